// Stand-in for the Facebook Audience Network's NativeAdLayout, which no registry here serves:
// a plain FrameLayout that layouts can inflate. No ad is ever placed in it.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
