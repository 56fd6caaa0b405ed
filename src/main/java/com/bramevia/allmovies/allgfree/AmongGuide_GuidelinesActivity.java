/*
 * Builds the guidelines list screen, with two promo slots that hold either native ads loaded by
 * AdManager or static card images, depending on the "isNative" and "qureka_type" preferences.
 * Seven promo views open Chrome Custom Tabs: the two cards, the two animated images and the three
 * banner images. Each passes its intent to TrackingLinkHelper.applyLink together with one of the
 * keys "qurekalink", "qurekalink1" or "qurekalink2". Eight guide rows each show an interstitial,
 * and from its completion callback they store their number, 1 to 8, in the static
 * NavigationState.selectedGuide and start AmongGuide_DiscriptionActivity. No listener here is
 * debounced, so each tap runs its handler again.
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
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;
import com.bramevia.allmovies.allgfree.adutils.Guide_AppClass;

import util.NavigationState;
import util.ThemeColorProvider;
import util.TrackingLinkHelper;

import ads.AdManager;

/**
 * Every listener is an anonymous class created in onCreate; unlike the home screen there is no
 * shared click handler and no click timestamp.
 */
public class AmongGuide_GuidelinesActivity extends Activity {

    /**
     * The fields come in pairs: the unsuffixed set is the first promo slot and the set ending in 1
     * is the second. Each slot has a static card, an ad layout toggled for visibility, a
     * container, a full-view layout and a NativeAdLayout placeholder handed to
     * AdManager.loadNativeAd.
     */
    public CardView nativeCardView;
    public CardView nativeCardView1;
    public LinearLayout adsContainer;
    public LinearLayout nativeAdFullView;
    public LinearLayout adsLayout;
    public NativeAdLayout facebookAdPlaceholder;
    public LinearLayout adsContainer1;
    public LinearLayout nativeAdFullView1;
    public LinearLayout adsLayout1;
    public NativeAdLayout facebookAdPlaceholder1;
    /**
     * Images inside the two cards; their drawables are set only in the non-native branch.
     */
    public ImageView mainImage;
    public ImageView mainImage1;
    /**
     * The eight guide rows; their listeners differ only in the number stored in
     * NavigationState.selectedGuide.
     */
    public RelativeLayout guideItem1;
    public RelativeLayout guideItem2;
    public RelativeLayout guideItem3;
    public RelativeLayout guideItem4;
    public RelativeLayout guideItem5;
    public RelativeLayout guideItem6;
    public RelativeLayout guideItem7;
    public RelativeLayout guideItem8;
    public ImageView secondGifImage;
    public ImageView firstGifImage;

    /**
     * Three banner images whose drawables and link keys are set regardless of isNative, so they
     * appear in both ad modes.
     */
    public ImageView quirekaImage1;
    public ImageView quirekaImage2;
    public ImageView quirekaImage3;

    /**
     * The order matters here: views are looked up before the isNative check uses them, and
     * listeners are attached after the images are chosen. Every lookup assumes its id exists in
     * amongguide_activity_guidelines; if one is missing, findViewById returns null and the next
     * call on that field throws NullPointerException.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amongguide_activity_guidelines);

        //native ad views and images
        mainImage = findViewById(R.id.img);
        mainImage1 = findViewById(R.id.img1);
        nativeCardView = findViewById(R.id.cardNative);
        nativeCardView1 = findViewById(R.id.cardNative1);
        adsContainer = findViewById(R.id.lnr_ads);
        nativeAdFullView = findViewById(R.id.ll_nativeadfullview);
        adsLayout = findViewById(R.id.ll_ads);
        facebookAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);
        adsContainer1 = findViewById(R.id.lnr_ads1);
        nativeAdFullView1 = findViewById(R.id.ll_nativeadfullview1);
        adsLayout1 = findViewById(R.id.ll_ads1);
        facebookAdPlaceholder1 = findViewById(R.id.fb_fl_adplaceholder1);

        // Matched ignoring case; any other value, including the empty default for a missing key,
        // takes neither branch, so the cards and ad layouts keep their layout-declared visibility
        // and the card images keep their layout drawables.
        if (Guide_AppClass.sharedPreferences.getString("isNative", "").equalsIgnoreCase("True")) {
            nativeCardView.setVisibility(View.GONE);
            nativeCardView1.setVisibility(View.GONE);
            facebookAdPlaceholder = findViewById(R.id.fb_fl_adplaceholder);

            // Each slot tests AdManager.adsEnabled at the same moment, so both slots show or hide
            // together.
            if (AdManager.adsEnabled) {
                this.adsLayout.setVisibility(View.VISIBLE);
                AdManager.loadNativeAd(this, nativeAdFullView, adsContainer, facebookAdPlaceholder);
            } else {
                adsLayout.setVisibility(View.GONE);
            }

            if (AdManager.adsEnabled) {
                this.adsLayout1.setVisibility(View.VISIBLE);
                // The second slot passes its own full view, container and placeholder, so two
                // separate native ad loads start and render into separate views.
                AdManager.loadNativeAd(this, nativeAdFullView1, adsContainer1, facebookAdPlaceholder1);
            } else {
                adsLayout1.setVisibility(View.GONE);
            }

        } else if (Guide_AppClass.sharedPreferences.getString("isNative", "").equalsIgnoreCase("False")) {
            // In static mode both cards show and both ad layouts hide; the card drawables take the
            // qureka set only when qureka_type equals "qureka" ignoring case, and the second set
            // otherwise, including when the key is missing.
            nativeCardView.setVisibility(View.VISIBLE);
            nativeCardView1.setVisibility(View.VISIBLE);
            adsLayout.setVisibility(View.GONE);
            adsLayout1.setVisibility(View.GONE);

            if (Guide_AppClass.sharedPreferences.getString("qureka_type", "").equalsIgnoreCase("qureka")) {
                mainImage.setImageResource(R.drawable.ic_native2);
                mainImage1.setImageResource(R.drawable.ic_native3);
            } else {
                mainImage.setImageResource(R.drawable.atme1);
                mainImage1.setImageResource(R.drawable.atme2);
            }
        }
        // The first card uses the "qurekalink" key and the second card "qurekalink1"; every promo
        // listener below repeats this intent recipe and changes only the key.
        nativeCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);

                Bundle b = new Bundle();
                // Including the session extra, even with a null binder, marks the VIEW intent as a
                // Custom Tabs request, so the toolbar colour extra takes effect.
                b.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(b);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ThemeColorProvider.getToolbarColor(AmongGuide_GuidelinesActivity.this));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                // Binds resolution to Chrome, so startActivity throws ActivityNotFoundException
                // when that package is not installed or is disabled.
                intent.setPackage("com.android.chrome");

                TrackingLinkHelper.applyLink(Guide_AppClass.sharedPreferences, "qurekalink", "", intent);

                startActivity(intent, null);
            }
        });

        nativeCardView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);

                Bundle b = new Bundle();
                b.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(b);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ThemeColorProvider.getToolbarColor(AmongGuide_GuidelinesActivity.this));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.setPackage("com.android.chrome");

                // The "qurekalink1" key sets this card's link apart from the first card's.
                TrackingLinkHelper.applyLink(Guide_AppClass.sharedPreferences, "qurekalink1", "", intent);

                startActivity(intent, null);
            }
        });

        //gif images and qureka images by qureka type
        firstGifImage = findViewById(R.id.gifImageView1);
        secondGifImage = findViewById(R.id.gifImageView2);
        quirekaImage1 = findViewById(R.id.imgQuereka1);
        quirekaImage2 = findViewById(R.id.imgQuereka2);
        quirekaImage3 = findViewById(R.id.imgQuereka3);

        // Only a qureka_type equal to "qureka", ignoring case, selects the first drawable set for
        // the animated and banner images; every other value, including a missing key, takes the
        // second set.
        if (Guide_AppClass.sharedPreferences.getString("qureka_type", "").equalsIgnoreCase("qureka")) {
            firstGifImage.setImageResource(R.drawable.ic_qure1);
            secondGifImage.setImageResource(R.drawable.ic_qure2);
            quirekaImage1.setImageResource(R.drawable.ic_banner1);
            quirekaImage2.setImageResource(R.drawable.ic_banner2);
            quirekaImage3.setImageResource(R.drawable.ic_banner3);
        } else {
            firstGifImage.setImageResource(R.drawable.atmecoin7);
            secondGifImage.setImageResource(R.drawable.atmecoin10);
            quirekaImage1.setImageResource(R.drawable.atmebanner1);
            quirekaImage2.setImageResource(R.drawable.atmebanner2);
            quirekaImage3.setImageResource(R.drawable.atmebanner3);
        }


        // One shared Animation instance keeps the two images blinking in step.
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blinkroate);

        //Animation
        firstGifImage.startAnimation(anim);
        secondGifImage.startAnimation(anim);


        // The animated images reuse the cards' keys: the first uses "qurekalink" and the second
        // "qurekalink1".
        firstGifImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);

                Bundle b = new Bundle();
                b.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(b);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ThemeColorProvider.getToolbarColor(AmongGuide_GuidelinesActivity.this));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.setPackage("com.android.chrome");

                TrackingLinkHelper.applyLink(Guide_AppClass.sharedPreferences, "qurekalink", "", intent);

                startActivity(intent, null);
            }
        });

        secondGifImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);

                Bundle b = new Bundle();
                b.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(b);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ThemeColorProvider.getToolbarColor(AmongGuide_GuidelinesActivity.this));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.setPackage("com.android.chrome");

                TrackingLinkHelper.applyLink(Guide_AppClass.sharedPreferences, "qurekalink1", "", intent);

                startActivity(intent, null);
            }
        });

        // The first banner is the only view on this screen with the "qurekalink2" key.
        quirekaImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);

                Bundle b = new Bundle();
                b.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(b);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ThemeColorProvider.getToolbarColor(AmongGuide_GuidelinesActivity.this));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.setPackage("com.android.chrome");

                TrackingLinkHelper.applyLink(Guide_AppClass.sharedPreferences, "qurekalink2", "", intent);

                startActivity(intent, null);
            }
        });

        // Uses the same key as the first card and the first animated image.
        quirekaImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);

                Bundle b = new Bundle();
                b.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(b);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ThemeColorProvider.getToolbarColor(AmongGuide_GuidelinesActivity.this));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.setPackage("com.android.chrome");

                TrackingLinkHelper.applyLink(Guide_AppClass.sharedPreferences, "qurekalink", "", intent);

                startActivity(intent, null);
            }
        });

        // Uses the same key as the second card and the second animated image.
        quirekaImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);

                Bundle b = new Bundle();
                b.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(b);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ThemeColorProvider.getToolbarColor(AmongGuide_GuidelinesActivity.this));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.setPackage("com.android.chrome");

                TrackingLinkHelper.applyLink(Guide_AppClass.sharedPreferences, "qurekalink1", "", intent);

                startActivity(intent, null);
            }
        });

        //each guide item opens the description screen for its number

        guideItem1 = findViewById(R.id.guide1);
        guideItem2 = findViewById(R.id.guide2);
        guideItem3 = findViewById(R.id.guide3);
        guideItem4 = findViewById(R.id.guide4);
        guideItem5 = findViewById(R.id.guide5);
        guideItem6 = findViewById(R.id.guide6);
        guideItem7 = findViewById(R.id.guide7);
        guideItem8 = findViewById(R.id.guide8);

        // The work happens in two steps: the tap only asks AdManager for an interstitial, and the
        // row number is stored and the next screen started once onComplete runs. For example,
        // tapping row 3 leaves selectedGuide unchanged until the callback sets it to 3, just
        // before startActivity.
        guideItem1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AdManager.showInterstitialAd(AmongGuide_GuidelinesActivity.this, new AdManager.AdCallback() {
                    @Override
                    public final void onComplete() {
                        // Written before startActivity, so the value is already set when the
                        // description screen is created; because the field is static, the last
                        // callback to run decides the value.
                        NavigationState.selectedGuide = 1;
                        startActivity(new Intent(AmongGuide_GuidelinesActivity.this, AmongGuide_DiscriptionActivity.class));
                    }
                });
            }
        });

        // Same as row 1 except that it stores 2.
        guideItem2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AdManager.showInterstitialAd(AmongGuide_GuidelinesActivity.this, new AdManager.AdCallback() {
                    @Override
                    public final void onComplete() {
                        NavigationState.selectedGuide = 2;
                        startActivity(new Intent(AmongGuide_GuidelinesActivity.this, AmongGuide_DiscriptionActivity.class));
                    }
                });
            }
        });

        // Same as row 1 except that it stores 3.
        guideItem3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AdManager.showInterstitialAd(AmongGuide_GuidelinesActivity.this, new AdManager.AdCallback() {
                    @Override
                    public final void onComplete() {
                        NavigationState.selectedGuide = 3;
                        startActivity(new Intent(AmongGuide_GuidelinesActivity.this, AmongGuide_DiscriptionActivity.class));
                    }
                });
            }
        });

        guideItem4.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AdManager.showInterstitialAd(AmongGuide_GuidelinesActivity.this, new AdManager.AdCallback() {
                    @Override
                    public final void onComplete() {
                        NavigationState.selectedGuide = 4;
                        startActivity(new Intent(AmongGuide_GuidelinesActivity.this, AmongGuide_DiscriptionActivity.class));
                    }
                });
            }
        });

        guideItem5.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AdManager.showInterstitialAd(AmongGuide_GuidelinesActivity.this, new AdManager.AdCallback() {
                    @Override
                    public final void onComplete() {
                        // Row 5 stores 5; the rows follow the ids guide1 to guide8 in order.
                        NavigationState.selectedGuide = 5;
                        startActivity(new Intent(AmongGuide_GuidelinesActivity.this, AmongGuide_DiscriptionActivity.class));
                    }
                });
            }
        });

        guideItem6.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AdManager.showInterstitialAd(AmongGuide_GuidelinesActivity.this, new AdManager.AdCallback() {
                    @Override
                    public final void onComplete() {
                        NavigationState.selectedGuide = 6;
                        startActivity(new Intent(AmongGuide_GuidelinesActivity.this, AmongGuide_DiscriptionActivity.class));
                    }
                });
            }
        });

        guideItem7.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AdManager.showInterstitialAd(AmongGuide_GuidelinesActivity.this, new AdManager.AdCallback() {
                    @Override
                    public final void onComplete() {
                        NavigationState.selectedGuide = 7;
                        startActivity(new Intent(AmongGuide_GuidelinesActivity.this, AmongGuide_DiscriptionActivity.class));
                    }
                });
            }
        });

        // Last row; adding a row needs a new layout id, field, lookup, listener and number,
        // keeping the number in step with its id.
        guideItem8.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AdManager.showInterstitialAd(AmongGuide_GuidelinesActivity.this, new AdManager.AdCallback() {
                    @Override
                    public final void onComplete() {
                        NavigationState.selectedGuide = 8;
                        startActivity(new Intent(AmongGuide_GuidelinesActivity.this, AmongGuide_DiscriptionActivity.class));
                    }
                });
            }
        });
    }

    //go the previous screen
    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called, so the screen closes only when AdManager invokes
        // onComplete.
        AdManager.showBackAd(this, new AdManager.AdCallback() {
            @Override
            public final void onComplete() {
                finish();
            }
        });
    }
}
