// Stand-in for the MoPub SDK's MoPubView, which no registry here serves: a plain FrameLayout that
// layouts can inflate. No banner is ever placed in it.
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
