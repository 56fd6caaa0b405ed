/*
 * Builds the home screen. onCreate reads the "isNative" and "qureka_type" strings from
 * Guide_AppClass.sharedPreferences and uses them to choose between native and banner ads loaded by
 * AdManager or static promo images, then wires up the clicks. Promo views open a Chrome Custom Tab
 * and pass the intent to TrackingLinkHelper.applyLink along with a preference key. The two menu
 * entries show an interstitial through AdManager and start the next screen only from its
 * completion callback. Clicks routed through this class's onClick share lastClickTime, and the
 * back press also waits for AdManager's callback before finishing.
 */
package com.bramevia.allmovies.allgfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;
import com.bramevia.allmovies.allgfree.adutils.Guide_AppClass;
import com.mopub.mobileads.MoPubView;

import util.ThemeColorProvider;
import util.TrackingLinkHelper;

import ads.AdManager;

/**
 * This class is registered as the listener for the livetips and guide entries and for both
 * animated images, so those four views go through the 2-second debounce in onClick; the promo card
 * and the bottom bar have their own listeners and are not debounced.
 */
public class AmongGuide_FirstActivity extends Activity implements View.OnClickListener {
    public CardView nativeCardView;
    public ImageView bottomBarImage;
    public LinearLayout nativeAdsContainer;
    public LinearLayout nativeAdFullView;
    public LinearLayout adsLayout;
    public NativeAdLayout facebookAdPlaceholder;
    public LinearLayout bannerAdsContainer;
    public LinearLayout bannerNativeAdFullView;
    public LinearLayout bannerAdsLayout;
    public MoPubView mopubAdView;
    public ImageView mainImage;
    public ImageView secondGifImage;
    public ImageView firstGifImage;
    /**
     * Uptime in milliseconds of the last click that onClick accepted; starting at 0 means the
     * first click passes unless the device booted less than 2 seconds earlier.
     */
    public long lastClickTime = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amongguide_activity_first);
        mainImage = findViewById(R.id.img);
        findViewById(R.id.livetips).setOnClickListener(this);
        findViewById(R.id.guide).setOnClickListener(this);

        //native ad views and bottom bar
        nativeCardView = findViewById(R.id.cardNative);
        bottomBarImage = findViewById(R.id.imgBottombar);
        nativeAdsContainer = findViewById(R.id.lnr_ads);
        nativeAdFullView = findViewById(R.id.ll_nativeadfullview);
        adsLayout = findViewById(R.id.ll_ads);
        facebookAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);

        bannerAdsContainer = findViewById(R.id.lnr_adsBanner);
        bannerNativeAdFullView = findViewById(R.id.ll_nativeadfullviewBanner);
        bannerAdsLayout = findViewById(R.id.ll_adsBanner);
        mopubAdView = findViewById(R.id.mopubAdview);

        // Matched ignoring case, so "TRUE" also counts; any other value, including the empty
        // default for a missing key, takes neither branch and leaves every view's visibility and
        // image as the layout declares them.
        if (Guide_AppClass.sharedPreferences.getString("isNative", "").equalsIgnoreCase("True")) {
            nativeCardView.setVisibility(View.GONE);
            bottomBarImage.setVisibility(View.GONE);
            facebookAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);

            // Both slots test the same AdManager.adsEnabled value at this moment, so the native
            // and banner layouts show or hide together; a later change to the flag does not reach
            // this screen until it is recreated.
            if (AdManager.adsEnabled) {
                this.adsLayout.setVisibility(View.VISIBLE);
                AdManager.loadNativeAd(this, nativeAdFullView, nativeAdsContainer, facebookAdPlaceholder);
            } else {
                adsLayout.setVisibility(View.GONE);
            }

            if (AdManager.adsEnabled) {
                this.bannerAdsLayout.setVisibility(View.VISIBLE);
                AdManager.loadBannerAd(this, bannerNativeAdFullView, bannerAdsContainer, mopubAdView);
            } else {
                bannerAdsLayout.setVisibility(View.GONE);
            }
        } else if (Guide_AppClass.sharedPreferences.getString("isNative", "").equalsIgnoreCase("False")) {
            // In promo mode the static card and the bottom bar replace both ad layouts; any
            // qureka_type other than "qureka" (ignoring case), including a missing key, takes the
            // second drawable set.
            nativeCardView.setVisibility(View.VISIBLE);
            bottomBarImage.setVisibility(View.VISIBLE);
            adsLayout.setVisibility(View.GONE);
            bannerAdsLayout.setVisibility(View.GONE);

            if (Guide_AppClass.sharedPreferences.getString("qureka_type", "").equalsIgnoreCase("qureka")) {
                mainImage.setImageResource(R.drawable.ic_native2);
                bottomBarImage.setImageResource(R.drawable.ic_banner1);
            } else {
                mainImage.setImageResource(R.drawable.atme3);
                bottomBarImage.setImageResource(R.drawable.atmebanner2);
            }
        }
        // The card and the bottom bar build the same intent with the "qurekalink" key, so both
        // lead to the same destination.
        nativeCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);

                Bundle extras = new Bundle();
                // Putting the Custom Tabs session key, even with a null binder, is what marks this
                // VIEW intent as a Custom Tabs request, so the toolbar colour extra is applied
                // instead of the page opening as a plain browser tab.
                extras.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(extras);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ThemeColorProvider.getToolbarColor(AmongGuide_FirstActivity.this));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                // The intent is bound to the Chrome package, so startActivity throws
                // ActivityNotFoundException on a device where Chrome is not installed or is
                // disabled.
                intent.setPackage("com.android.chrome");

                // Runs after the extras are in place and receives the preference store, the key
                // and an empty default; the key is the only thing that differs between the promo
                // views.
                TrackingLinkHelper.applyLink(Guide_AppClass.sharedPreferences, "qurekalink", "", intent);

                startActivity(intent, null);
            }
        });

        bottomBarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);

                Bundle extras = new Bundle();
                extras.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(extras);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ThemeColorProvider.getToolbarColor(AmongGuide_FirstActivity.this));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.setPackage("com.android.chrome");

                TrackingLinkHelper.applyLink(Guide_AppClass.sharedPreferences, "qurekalink", "", intent);

                startActivity(intent, null);
            }
        });


        //gifImages animation and images by qureka type
        firstGifImage = findViewById(R.id.gifImageView1);
        firstGifImage.setOnClickListener(this);
        secondGifImage = findViewById(R.id.gifImageView2);
        secondGifImage.setOnClickListener(this);

        if (Guide_AppClass.sharedPreferences.getString("qureka_type", "").equalsIgnoreCase("qureka")) {
            firstGifImage.setImageResource(R.drawable.ic_qure1);
            secondGifImage.setImageResource(R.drawable.ic_qure2);
        } else {
            firstGifImage.setImageResource(R.drawable.atmecoin7);
            secondGifImage.setImageResource(R.drawable.atmecoin10);
        }

        // A single Animation instance drives both images, so they blink and rotate in step; the
        // application context is enough because only a resource is read.
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blinkroate);
        firstGifImage.startAnimation(anim);
        secondGifImage.startAnimation(anim);
    }

    //Button onClick function
    public void pressedOnClick(View v) {
        // Ids not listed here fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.gifImageView1:
                Intent intent = new Intent(Intent.ACTION_VIEW);

                Bundle extras = new Bundle();
                extras.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(extras);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ThemeColorProvider.getToolbarColor(this));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.setPackage("com.android.chrome");

                TrackingLinkHelper.applyLink(Guide_AppClass.sharedPreferences, "qurekalink", "", intent);

                startActivity(intent, null);
                break;
            // Uses the same Custom Tab recipe as the first image but with the "qurekalink1" key,
            // so the two images can lead to different links.
            case R.id.gifImageView2:
                Intent intent1 = new Intent(Intent.ACTION_VIEW);

                Bundle extras1 = new Bundle();
                extras1.putBinder("android.support.customtabs.extra.SESSION", null);
                intent1.putExtras(extras1);
                intent1.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ThemeColorProvider.getToolbarColor(this));
                intent1.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent1.setPackage("com.android.chrome");

                TrackingLinkHelper.applyLink(Guide_AppClass.sharedPreferences, "qurekalink1", "", intent1);

                startActivity(intent1, null);
                break;
            case R.id.livetips:
                // The target screen is started only inside onComplete, so it opens when AdManager
                // invokes the callback and not directly on the tap.
                AdManager.showInterstitialAd(this, new AdManager.AdCallback() {
                    @Override
                    public final void onComplete() {
                        startActivity(new Intent(AmongGuide_FirstActivity.this, AmongGuide_ListOfHighlightActivity.class));
                    }
                });
                break;
            case R.id.guide:
                AdManager.showInterstitialAd(this, new AdManager.AdCallback() {
                    @Override
                    public final void onComplete() {
                        startActivity(new Intent(AmongGuide_FirstActivity.this, AmongGuide_HotstarTips.class));
                    }
                });
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called, so the activity closes only when AdManager invokes
        // onComplete.
        AdManager.showBackAd(this, new AdManager.AdCallback() {
            @Override
            public final void onComplete() {
                finish();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // elapsedRealtime is monotonic, so wall-clock changes cannot upset the debounce. For
        // example, with the last accepted click at 10000 ms, a tap at 11500 gives 1500 < 2000 and
        // is dropped without updating lastClickTime, while a tap at 12100 gives 2100 and is passed
        // on.
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        pressedOnClick(view);
    }
}
