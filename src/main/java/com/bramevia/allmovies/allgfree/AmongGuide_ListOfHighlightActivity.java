/*
 * Shows a two-column grid of eleven fixed channel labels, framed by the same ad-or-promo area as
 * the other guide screens. The "isNative" preference decides between native and banner ads loaded
 * through AdManager, promo artwork chosen by "qureka_type", or the layout's own defaults.
 * ChannelAdapter binds each label to an inflated item and gives it a click handler that builds the
 * same browser view intent as the promo card and coins. The label list is built once in onCreate
 * and shared by reference with the adapter. Pressing back goes through AdManager, which is handed
 * finish as a callback.
 */
package com.bramevia.allmovies.allgfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.bramevia.allmovies.allgfree.adutils.Guide_AppClass;
import com.mopub.mobileads.MoPubView;

import helpers.CustomTabsIntentHelper;
import util.ThemeColorProvider;
import util.TrackingLinkHelper;

import ads.AdManager;

import java.util.ArrayList;

public class AmongGuide_ListOfHighlightActivity extends Activity {

    /**
     * Filled once in onCreate and passed to ChannelAdapter without copying, so this field and the
     * adapter's channels field are the same list; a later change would need an adapter notify call
     * before it shows.
     */
    public ArrayList<String> channelNames;
    /**
     * adsLayout and adsBannerLayout switch each ad area on or off as a whole, and the remaining
     * containers are passed to AdManager to hold the loaded ads.
     */
    public LinearLayout adsContainer, nativeAdFullContainer, adsLayout, bannerAdsContainer,nativeAdBannerContainer, adsBannerLayout;
    public RecyclerView channelList;
    public ImageView img,imgBottombar,coinGifLeft,coinGifRight;
    public CardView cardNative;
    public NativeAdLayout nativeAdPlaceholder;
    public MoPubView mopubAdview;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amongguide_activity_list_of_highlight);

        img=findViewById(R.id.img);
        cardNative=findViewById(R.id.cardNative);
        imgBottombar=findViewById(R.id.imgBottombar);

        adsContainer=findViewById(R.id.lnr_ads);
        nativeAdFullContainer=findViewById(R.id.ll_nativeadfullview);
        adsLayout=findViewById(R.id.ll_ads);
        nativeAdPlaceholder=findViewById(R.id.fb_fl_adplaceholder);
        bannerAdsContainer=findViewById(R.id.lnr_adsBanner);
        nativeAdBannerContainer=findViewById(R.id.ll_nativeadfullviewBanner);
        adsBannerLayout=findViewById(R.id.ll_adsBanner);
        mopubAdview=findViewById(R.id.mopubAdview);

        // A missing key yields "", which matches neither branch below, so no ad loads and the
        // views keep their layout-declared visibility.
        String isNative = Guide_AppClass.sharedPreferences.getString("isNative","");

        // "True" shows real ads, "False" shows the promo images instead
        if(isNative.equalsIgnoreCase("True")) {
            cardNative.setVisibility(View.GONE);
            imgBottombar.setVisibility(View.GONE);
            nativeAdPlaceholder=findViewById(R.id.fb_fl_adplaceholder);

            // The native ad is loaded only while AdManager.adsEnabled is set. Otherwise its
            // container is collapsed with GONE.
            if (AdManager.adsEnabled){
                adsLayout.setVisibility(View.VISIBLE);
                AdManager.loadNativeAd(this, nativeAdFullContainer, adsContainer, nativeAdPlaceholder);
            } else {
                adsLayout.setVisibility(View.GONE);
            }

            // Both ad areas test the same static flag, so they are always loaded together or
            // collapsed together.
            if (AdManager.adsEnabled){
                adsBannerLayout.setVisibility(View.VISIBLE);
                AdManager.loadBannerAd(this, nativeAdBannerContainer, bannerAdsContainer, mopubAdview);
            } else {
                adsBannerLayout.setVisibility(View.GONE);
            }

        } else if(Guide_AppClass.sharedPreferences.getString("isNative", "").equalsIgnoreCase("False")) {
            cardNative.setVisibility(View.VISIBLE);
            imgBottombar.setVisibility(View.VISIBLE);
            adsLayout.setVisibility(View.GONE);
            adsBannerLayout.setVisibility(View.GONE);
            // Only a qureka_type equal to the tested string, in any casing, selects the first
            // artwork set; a missing or different value takes the else set.
            String qureka = Guide_AppClass.sharedPreferences.getString("qureka_type","");
            if(qureka.equalsIgnoreCase("qureka")){
                img.setImageResource(R.drawable.ic_native2);
                imgBottombar.setImageResource(R.drawable.ic_banner3);
            } else {
                img.setImageResource(R.drawable.atme2);
                imgBottombar.setImageResource(R.drawable.atmebanner1);
            }
        }

        cardNative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Custom tab intent for Chrome, its link taken from the preferences
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The helper receives the Custom Tabs session key with a null value; a Custom Tabs
                // browser treats a view intent carrying that key as a tab request even without a
                // bound session.
                CustomTabsIntentHelper.putExtra("android.support.customtabs.extra.SESSION", null, intent);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                        ThemeColorProvider.getToolbarColor(AmongGuide_ListOfHighlightActivity.this));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                // Resolution is limited to this one package, so the link opens only if that
                // package is installed and handles the intent.
                intent.setPackage("com.android.chrome");
                // On this screen the promo card, the bottom banner, the left coin and every grid
                // cell read "qurekalink"; only the right coin reads "qurekalink1", and an empty
                // string is the default for a missing key.
                TrackingLinkHelper.applyLink(Guide_AppClass.sharedPreferences, "qurekalink", "", intent);
                AmongGuide_ListOfHighlightActivity.this.startActivity(intent, null);

            }
        });

        imgBottombar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                CustomTabsIntentHelper.putExtra("android.support.customtabs.extra.SESSION", null, intent);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                        ThemeColorProvider.getToolbarColor(AmongGuide_ListOfHighlightActivity.this));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.setPackage("com.android.chrome");
                TrackingLinkHelper.applyLink(Guide_AppClass.sharedPreferences, "qurekalink", "", intent);
                AmongGuide_ListOfHighlightActivity.this.startActivity(intent, null);

            }
        });

        coinGifLeft = findViewById(R.id.gifImageView1);
        coinGifRight = findViewById(R.id.gifImageView2);

        // This is read independently of the "isNative" branches, so the coins receive artwork even
        // when neither branch ran.
        String qureka = Guide_AppClass.sharedPreferences.getString("qureka_type","");
        if(qureka.equalsIgnoreCase("qureka")){
            coinGifLeft.setImageResource(R.drawable.ic_qure3);
            coinGifRight.setImageResource(R.drawable.ic_qure4);
        } else {
            coinGifLeft.setImageResource(R.drawable.atmecoin7);
            coinGifRight.setImageResource(R.drawable.atmecoin10);
        }
        // The same Animation object drives both coins, so they blink and rotate in step.
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blinkroate);
        coinGifLeft.startAnimation(anim);
        coinGifRight.startAnimation(anim);
        coinGifLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                CustomTabsIntentHelper.putExtra("android.support.customtabs.extra.SESSION", null, intent);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                        ThemeColorProvider.getToolbarColor(AmongGuide_ListOfHighlightActivity.this));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.setPackage("com.android.chrome");
                TrackingLinkHelper.applyLink(Guide_AppClass.sharedPreferences, "qurekalink", "", intent);
                AmongGuide_ListOfHighlightActivity.this.startActivity(intent, null);

            }
        });
        coinGifRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                CustomTabsIntentHelper.putExtra("android.support.customtabs.extra.SESSION", null, intent);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                        ThemeColorProvider.getToolbarColor(AmongGuide_ListOfHighlightActivity.this));
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.setPackage("com.android.chrome");
                TrackingLinkHelper.applyLink(Guide_AppClass.sharedPreferences, "qurekalink1", "", intent);
                AmongGuide_ListOfHighlightActivity.this.startActivity(intent, null);

            }
        });
        // Eleven labels are added in order. With two columns the grid lays them out in six rows,
        // and the last row holds only the eleventh label.
        channelNames = new ArrayList<>();
        channelNames.add("Sports Hindi");
        channelNames.add("Sony Sports");
        channelNames.add("DD Sony Sports");
        channelNames.add("Sony Ten 2");
        channelNames.add("Sony Six");
        channelNames.add("Sony Match");
        channelNames.add("Sony");
        channelNames.add("Sony Hindi");
        channelNames.add("Sony English");
        channelNames.add("Sony Bengali");
        channelNames.add("Sony Tv");
        channelList = findViewById(R.id.recyclerview);
        ChannelAdapter channelAdapter = new ChannelAdapter(this,channelNames);
        // With span count 2 and no span lookup, each item takes one cell: positions 0 and 1 share
        // the first row, 2 and 3 the second, and so on up to position 10 alone in row six.
        channelList.setLayoutManager(new GridLayoutManager(this, 2));
        channelList.setAdapter(channelAdapter);
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called, so the activity finishes only when AdManager invokes
        // the callback.
        AdManager.showBackAd(AmongGuide_ListOfHighlightActivity.this, () -> finish());
    }

    /**
     * Turns the shared label list into grid cells; the label text is the only thing that differs
     * between positions, since every cell opens the same link.
     */
    public final class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {


        public Activity activity;
        public ArrayList<String> channels;

        public ChannelAdapter(Activity activity, ArrayList<String> channels) {
            this.channels = channels;
            this.activity = activity;

        }

        @Override
        public final int getItemCount() {
            // Reads the live size of the shared list on each call, so the count follows
            // channelNames as long as the adapter is notified of changes.
            return channels.size();
        }

        @Override
        public final ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item is inflated with a null root, so it is not attached here; the RecyclerView
            // attaches it and gives it layout params when the view is added.
            return new ChannelViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.amongguide_items, null));
        }

        @Override
        public final void onBindViewHolder(ChannelViewHolder holder, final int position) {
            // Holders are recycled, so each bind replaces the previous listener. The handler never
            // uses position, so a reused holder cannot open a stale target.
            holder.buttonLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    CustomTabsIntentHelper.putExtra("android.support.customtabs.extra.SESSION", null, intent);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                            ThemeColorProvider.getToolbarColor(activity));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.setPackage("com.android.chrome");
                    TrackingLinkHelper.applyLink(Guide_AppClass.sharedPreferences, "qurekalink", "", intent);
                    activity.startActivity(intent, null);

                }
            });
            // The label is looked up by adapter position; for example, position 4 shows the fifth
            // name added in onCreate.
            holder.labelText.setText(channels.get(position));
        }

        /**
         * Looks up the clickable container and the label once per holder, so each bind reuses them
         * instead of searching the item view again.
         */
        public final class ChannelViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout buttonLayout;
            public TextView labelText;

            public ChannelViewHolder(View itemView) {
                super(itemView);
                this.buttonLayout = itemView.findViewById(R.id.btn);
                this.labelText = itemView.findViewById(R.id.text);
            }
        }
    }
}
