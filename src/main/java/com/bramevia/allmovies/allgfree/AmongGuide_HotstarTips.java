/*
 * Builds a tips screen whose lower area depends on the stored "isNative" preference. With "True"
 * it hides the promo card and banner image and hands the ad containers to AdManager. With "False"
 * it shows promo artwork picked by "qureka_type". With any other value it leaves every view as the
 * layout declares it. The promo images and both animated coins all open a browser view built the
 * same way, differing only in the preference key passed to TrackingLinkHelper. The two buttons and
 * the back key go through AdManager first and pass the next step as a callback, so navigation
 * happens only when AdManager runs that callback.
 */
package com.bramevia.allmovies.allgfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;
import com.bramevia.allmovies.allgfree.adutils.Guide_AppClass;
import com.mopub.mobileads.MoPubView;

import helpers.CustomTabsIntentHelper;
import util.NavigationState;
import util.ThemeColorProvider;
import util.TrackingLinkHelper;

import ads.AdManager;

public class AmongGuide_HotstarTips extends Activity {

    /**
     * Containers found in onCreate. adsLayout and adsBannerLayout are the outer wrappers whose
     * visibility switches the native and banner areas on and off; the inner containers are handed
     * to AdManager.
     */
    public LinearLayout subscriptionsButton, guidelinesButton,adsContainer,nativeAdFullContainer, adsLayout,bannerAdsContainer,nativeAdBannerContainer,
            adsBannerLayout;

    /**
     * img and imgBottombar carry promo artwork in the "False" case, while the two coin views get
     * an image and an animation whatever the preference holds.
     */
    public ImageView img,imgBottombar,coinGifLeft,coinGifRight;

    public CardView cardNative;
    public NativeAdLayout nativeAdPlaceholder;
    public MoPubView mopubAdview;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amongguide_activity_hotstar_tips);

        cardNative=findViewById(R.id.cardNative);
        imgBottombar=findViewById(R.id.imgBottombar);
        img=findViewById(R.id.img);

        adsContainer=findViewById(R.id.lnr_ads);
        nativeAdFullContainer=findViewById(R.id.ll_nativeadfullview);
        adsLayout=findViewById(R.id.ll_ads);
        nativeAdPlaceholder=findViewById(R.id.fb_fl_adplaceholder);
        bannerAdsContainer=findViewById(R.id.lnr_adsBanner);
        nativeAdBannerContainer=findViewById(R.id.ll_nativeadfullviewBanner);
        adsBannerLayout=findViewById(R.id.ll_adsBanner);
        mopubAdview=findViewById(R.id.mopubAdview);

        // The default "" matches neither "True" nor "False", so a missing key skips both branches:
        // no ad loads and each view keeps the visibility given in the layout file.
        String isNative = Guide_AppClass.sharedPreferences.getString("isNative","");

        // "True" shows real ads, "False" shows the promo images instead
        if(isNative.equalsIgnoreCase("True")) {
            cardNative.setVisibility(View.GONE);
            imgBottombar.setVisibility(View.GONE);
            nativeAdPlaceholder=findViewById(R.id.fb_fl_adplaceholder);
            // The native slot is shown only while AdManager.adsEnabled is set. Otherwise it is
            // collapsed with GONE so it takes no space.
            if (AdManager.adsEnabled){
                adsLayout.setVisibility(View.VISIBLE);
                AdManager.loadNativeAd(this, nativeAdFullContainer, adsContainer, nativeAdPlaceholder);
            } else {
                adsLayout.setVisibility(View.GONE);
            }

            // This reads the same static flag as the native check above, so with it set both the
            // native and banner loads start, and with it cleared both areas collapse.
            if (AdManager.adsEnabled){
                adsBannerLayout.setVisibility(View.VISIBLE);
                AdManager.loadBannerAd(this, nativeAdBannerContainer, bannerAdsContainer, mopubAdview);
            } else {
                adsBannerLayout.setVisibility(View.GONE);
            }

        } else if(Guide_AppClass.sharedPreferences.getString("isNative","").equalsIgnoreCase("False")) {
            cardNative.setVisibility(View.VISIBLE);
            imgBottombar.setVisibility(View.VISIBLE);
            adsLayout.setVisibility(View.GONE);
            adsBannerLayout.setVisibility(View.GONE);

            // Only a qureka_type equal to the tested string, in any casing, picks the first
            // artwork set; a missing or different value takes the else set.
            String qureka = Guide_AppClass.sharedPreferences.getString("qureka_type","");
            if(qureka.equalsIgnoreCase("qureka")){
                img.setImageResource(R.drawable.ic_native3);
                imgBottombar.setImageResource(R.drawable.ic_banner3);
            } else {
                img.setImageResource(R.drawable.atme2);
                imgBottombar.setImageResource(R.drawable.atmebanner3);
            }
        }

        cardNative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Custom tab intent for Chrome, its link taken from the preferences
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The helper is given the Custom Tabs session key with a null value; a Custom Tabs
                // browser treats a view intent carrying that key as a tab request even when no
                // session is bound.
                CustomTabsIntentHelper.putExtra("android.support.customtabs.extra.SESSION", null, intent);
                // The toolbar colour is fetched from ThemeColorProvider on each click with this
                // activity as context, not stored once in a field.
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ThemeColorProvider.getToolbarColor(AmongGuide_HotstarTips.this));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                // setPackage limits resolution to that one package, so the link opens only if that
                // package is installed and accepts the intent.
                intent.setPackage("com.android.chrome");
                // The promo card reads its link from "qurekalink1", the same key as the right
                // coin, while the bottom banner and the left coin read "qurekalink". An empty
                // string is the default for a missing key.
                TrackingLinkHelper.applyLink(Guide_AppClass.sharedPreferences, "qurekalink1", "", intent);
                // A null options Bundle starts the view with no extra launch options.
                AmongGuide_HotstarTips.this.startActivity(intent, null);

            }
        });

        imgBottombar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                CustomTabsIntentHelper.putExtra("android.support.customtabs.extra.SESSION", null, intent);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ThemeColorProvider.getToolbarColor(AmongGuide_HotstarTips.this));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.setPackage("com.android.chrome");
                TrackingLinkHelper.applyLink(Guide_AppClass.sharedPreferences, "qurekalink", "", intent);
                AmongGuide_HotstarTips.this.startActivity(intent, null);
            }
        });

        coinGifLeft = findViewById(R.id.gifImageView1);
        coinGifRight = findViewById(R.id.gifImageView2);

        // qureka_type is read again here, outside the "isNative" branches, so the coins get
        // artwork even when neither branch ran.
        String qureka = Guide_AppClass.sharedPreferences.getString("qureka_type","");
        if(qureka.equalsIgnoreCase("qureka")){
            coinGifLeft.setImageResource(R.drawable.ic_qure1);
            coinGifRight.setImageResource(R.drawable.ic_qure2);
        } else {
            coinGifLeft.setImageResource(R.drawable.atmecoin1);
            coinGifRight.setImageResource(R.drawable.atmecoin2);
        }


        // One Animation instance is started on both coins, so they share its timing and run in
        // step.
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blinkroate);
        coinGifLeft.startAnimation(anim);
        coinGifRight.startAnimation(anim);

        coinGifLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                CustomTabsIntentHelper.putExtra("android.support.customtabs.extra.SESSION", null, intent);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ThemeColorProvider.getToolbarColor(AmongGuide_HotstarTips.this));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.setPackage("com.android.chrome");
                TrackingLinkHelper.applyLink(Guide_AppClass.sharedPreferences, "qurekalink", "", intent);
                AmongGuide_HotstarTips.this.startActivity(intent, null);
            }
        });
        coinGifRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                CustomTabsIntentHelper.putExtra("android.support.customtabs.extra.SESSION", null, intent);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ThemeColorProvider.getToolbarColor(AmongGuide_HotstarTips.this));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.setPackage("com.android.chrome");
                TrackingLinkHelper.applyLink(Guide_AppClass.sharedPreferences, "qurekalink1", "", intent);
                AmongGuide_HotstarTips.this.startActivity(intent, null);

            }
        });

        subscriptionsButton = findViewById(R.id.subscriptions);
        guidelinesButton = findViewById(R.id.guidelines);

        // Opening the guidelines screen is wrapped in a callback to showInterstitialAd; if
        // AdManager never calls it, the screen does not open.
        guidelinesButton.setOnClickListener(view -> {
        AdManager.showInterstitialAd(AmongGuide_HotstarTips.this,
                () -> {
                    Intent i = new Intent(AmongGuide_HotstarTips.this,
                            AmongGuide_GuidelinesActivity.class);
                    startActivity(i);
                });
        });
        subscriptionsButton.setOnClickListener(view -> {
            AdManager.showInterstitialAd(AmongGuide_HotstarTips.this,
                    () -> {
                        // selectedGuide is set before the intent starts, so the description screen
                        // can read which entry to show when it opens.
                        NavigationState.selectedGuide = 9;
                        Intent i = new Intent(AmongGuide_HotstarTips.this,
                                AmongGuide_DiscriptionActivity.class);
                        startActivity(i);
                    });
         });
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called, so the activity closes only when AdManager runs the
        // finish callback.
        AdManager.showBackAd(AmongGuide_HotstarTips.this, () -> finish());
    }
}
