// Stand-in for the app's gateway to its ad networks, which are not rebuilt here. No ad is ever
// served: the ad slots are hidden, and every ad that a screen waits for completes at once.
package ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAdLayout;
import com.mopub.mobileads.MoPubView;

public class AdManager {

    /** Runs once an ad is done, or at once when there is none to show. */
    public interface AdCallback {
        void onComplete();
    }

    public static boolean adsEnabled = true;

    public static void loadNativeAd(Activity activity, LinearLayout fullView, LinearLayout container, NativeAdLayout placeholder) {
        fullView.setVisibility(View.GONE);
    }

    public static void loadBannerAd(Activity activity, LinearLayout fullView, LinearLayout container, MoPubView adView) {
        fullView.setVisibility(View.GONE);
    }

    public static void showInterstitialAd(Activity activity, AdCallback callback) {
        callback.onComplete();
    }

    public static void showBackAd(Activity activity, AdCallback callback) {
        callback.onComplete();
    }
}
