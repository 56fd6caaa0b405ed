/*
 * Robolectric tests that start each screen after writing isNative and qureka_type into
 * Guide_AppClass.sharedPreferences, then check which promo views show, what art they carry, which
 * link or screen each click opens, and that back finishes every screen. The SCREENS table holds
 * each screen's view ids and expected drawables, so one loop checks all four screens per mode. The
 * helpers share one pattern: start commits preferences before the activity is built, idle moves
 * the paused main-looper clock, and click returns the next started intent. Choreographer frames
 * are paused in setUp, so time passes only through idle.
 */
package com.bramevia.allmovies.allgfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevia.allmovies.allgfree.adutils.Guide_AppClass;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import ads.AdManager;
import util.NavigationState;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** One screen's promo views: ids, then the art each shows for qureka_type "qureka" and for any other. */
    static final class Screen {
        final Class<? extends Activity> type;
        /**
         * The art arrays are parallel: the view art[i] should show qurekaArt[i] when qureka_type
         * matches "qureka", and otherArt[i] otherwise. Index 2 is always the gifImageView1 coin.
         */
        final int[] cards, slots, fullViews, art, qurekaArt, otherArt;

        Screen(Class<? extends Activity> type, int[] cards, int[] slots, int[] fullViews, int[] art, int[] qurekaArt, int[] otherArt) {
            this.type = type; this.cards = cards; this.slots = slots; this.fullViews = fullViews;
            this.art = art; this.qurekaArt = qurekaArt; this.otherArt = otherArt;
        }
    }

    /**
     * Varargs lets the tables write int[] values inline; the array the caller builds is returned
     * as is.
     */
    static int[] ids(int... ids) {
        return ids;
    }

    static final int[] ONE_CARD = ids(R.id.cardNative, R.id.imgBottombar);
    static final int[] NATIVE_AND_BANNER = ids(R.id.ll_ads, R.id.ll_adsBanner);
    static final int[] NATIVE_AND_BANNER_FULL = ids(R.id.ll_nativeadfullview, R.id.ll_nativeadfullviewBanner);
    static final int[] ART = ids(R.id.img, R.id.imgBottombar, R.id.gifImageView1, R.id.gifImageView2);

    /**
     * Guidelines differs from the other three: two native cards, two slot pairs and seven art
     * views, three of them the imgQuereka banners.
     */
    static final List<Screen> SCREENS = Arrays.asList(
            new Screen(AmongGuide_FirstActivity.class, ONE_CARD, NATIVE_AND_BANNER, NATIVE_AND_BANNER_FULL, ART,
                    ids(R.drawable.ic_native2, R.drawable.ic_banner1, R.drawable.ic_qure1, R.drawable.ic_qure2),
                    ids(R.drawable.atme3, R.drawable.atmebanner2, R.drawable.atmecoin7, R.drawable.atmecoin10)),
            new Screen(AmongGuide_HotstarTips.class, ONE_CARD, NATIVE_AND_BANNER, NATIVE_AND_BANNER_FULL, ART,
                    ids(R.drawable.ic_native3, R.drawable.ic_banner3, R.drawable.ic_qure1, R.drawable.ic_qure2),
                    ids(R.drawable.atme2, R.drawable.atmebanner3, R.drawable.atmecoin1, R.drawable.atmecoin2)),
            new Screen(AmongGuide_GuidelinesActivity.class, ids(R.id.cardNative, R.id.cardNative1),
                    ids(R.id.ll_ads, R.id.ll_ads1), ids(R.id.ll_nativeadfullview, R.id.ll_nativeadfullview1),
                    ids(R.id.img, R.id.img1, R.id.gifImageView1, R.id.gifImageView2, R.id.imgQuereka1, R.id.imgQuereka2, R.id.imgQuereka3),
                    ids(R.drawable.ic_native2, R.drawable.ic_native3, R.drawable.ic_qure1, R.drawable.ic_qure2,
                            R.drawable.ic_banner1, R.drawable.ic_banner2, R.drawable.ic_banner3),
                    ids(R.drawable.atme1, R.drawable.atme2, R.drawable.atmecoin7, R.drawable.atmecoin10,
                            R.drawable.atmebanner1, R.drawable.atmebanner2, R.drawable.atmebanner3)),
            new Screen(AmongGuide_ListOfHighlightActivity.class, ONE_CARD, NATIVE_AND_BANNER, NATIVE_AND_BANNER_FULL, ART,
                    ids(R.drawable.ic_native2, R.drawable.ic_banner3, R.drawable.ic_qure3, R.drawable.ic_qure4),
                    ids(R.drawable.atme2, R.drawable.atmebanner1, R.drawable.atmecoin7, R.drawable.atmecoin10)));

    /**
     * The Robolectric application; its shadow hands out the intents that clicks start.
     */
    Application app;

    @Before
    public void setUp() {
        // The coins' animation repeats forever: frames run only as the clock is moved.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        // The link keys are written once per test; start writes isNative and qureka_type
        // separately, so the links stay fixed while the modes vary. commit is synchronous, so the
        // values are in place before any screen reads them.
        Guide_AppClass.sharedPreferences.edit()
                .putString("qurekalink", "https://example.org/0")
                .putString("qurekalink1", "https://example.org/1")
                .putString("qurekalink2", "https://example.org/2")
                .commit();
    }

    @After
    public void tearDown() {
        // adsEnabled is static and outlives one test, so it is reset here after
        // trueCollapsesAdSlotsWhenAdsAreOff sets it false.
        AdManager.adsEnabled = true;
    }

    <T extends Activity> T start(Class<T> type, String isNative, String qurekaType) {
        // The modes must be committed before the activity is built, because the screens read them
        // during setup.
        Guide_AppClass.sharedPreferences.edit().putString("isNative", isNative).putString("qureka_type", qurekaType).commit();
        T activity = Robolectric.buildActivity(type).setup().get();
        // 100 ms lets work posted during setup run, since the paused Choreographer runs nothing on
        // its own.
        idle(100);
        return activity;
    }

    void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns null when the click started nothing, and each call consumes the intent it returns,
     * so one click is checked at a time.
     */
    Intent click(View view) {
        view.performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    static void assertVisibility(Activity activity, int visibility, int... ids) {
        for (int id : ids) {
            // The view's resource entry name is the failure message, so a failing id is named in
            // the report.
            assertEquals(activity.getResources().getResourceEntryName(id), visibility, activity.findViewById(id).getVisibility());
        }
    }

    static void assertArt(Activity activity, int[] ids, int[] drawables) {
        for (int i = 0; i < ids.length; i++) {
            ImageView image = activity.findViewById(ids[i]);
            // Compares resource entry names rather than raw ids, so a mismatch reads as, for
            // example, atme3 against ic_native2. drawables must be at least as long as ids.
            assertEquals(activity.getResources().getResourceEntryName(ids[i]),
                    activity.getResources().getResourceEntryName(drawables[i]),
                    activity.getResources().getResourceEntryName(shadowOf(image.getDrawable()).getCreatedFromResId()));
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherIntentOpensTheFirstScreen() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AmongGuide_FirstActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(AmongGuide_FirstActivity.class, launch).setup().get();
        assertTrue(activity.findViewById(R.id.livetips).isShown());
    }

    /**
     * "false" and "False" both select house cards, and "QUREKA" still counts as qureka, so both
     * values are compared without case.
     */
    @Test
    public void falseShowsHouseCardsWithArtByQurekaType() {
        for (Screen screen : SCREENS) {
            Activity activity = start(screen.type, "false", "QUREKA");
            assertVisibility(activity, View.VISIBLE, screen.cards);
            assertVisibility(activity, View.GONE, screen.slots);
            assertArt(activity, screen.art, screen.qurekaArt);

            assertArt(start(screen.type, "False", ""), screen.art, screen.otherArt);
        }
    }

    @Test
    public void trueShowsAdSlotsLoadedThroughAdManager() {
        for (Screen screen : SCREENS) {
            Activity activity = start(screen.type, "TRUE", "qureka");
            // "TRUE" and "qureka" show that the mode value and the type value are also compared
            // without case.
            assertVisibility(activity, View.GONE, screen.cards);
            assertVisibility(activity, View.VISIBLE, screen.slots);
            // No ad is served here, and AdManager hides the full view it was handed to load into.
            assertVisibility(activity, View.GONE, screen.fullViews);
            // The coins follow qureka_type whatever the mode.
            assertArt(activity, ids(R.id.gifImageView1), ids(screen.qurekaArt[2]));
        }
    }

    @Test
    public void trueCollapsesAdSlotsWhenAdsAreOff() {
        // With ads off, mode "True" hides the slots as well as the cards, so neither promo shows.
        AdManager.adsEnabled = false;
        for (Screen screen : SCREENS) {
            Activity activity = start(screen.type, "True", "");
            assertVisibility(activity, View.GONE, screen.cards);
            assertVisibility(activity, View.GONE, screen.slots);
        }
    }

    @Test
    public void anyOtherModeKeepsTheLayoutAsDeclared() {
        for (Screen screen : SCREENS) {
            // An empty mode matches neither "true" nor "false": every card, slot and full view
            // stays visible as the layout declares, and only the coin art changes.
            Activity activity = start(screen.type, "", "");
            assertVisibility(activity, View.VISIBLE, screen.cards);
            assertVisibility(activity, View.VISIBLE, screen.slots);
            assertVisibility(activity, View.VISIBLE, screen.fullViews);
            // copyOfRange(otherArt, 2, 4) keeps the two coin drawables; for the first screen that
            // is atmecoin7 and atmecoin10.
            assertArt(activity, ids(R.id.gifImageView1, R.id.gifImageView2), Arrays.copyOfRange(screen.otherArt, 2, 4));
        }
    }

    @Test
    public void everyPromoOpensTheLinkStoredUnderItsKeyInChrome() {
        Object[][] links = {
                {AmongGuide_FirstActivity.class, ids(R.id.cardNative, R.id.imgBottombar, R.id.gifImageView1, R.id.gifImageView2), ids(0, 0, 0, 1)},
                {AmongGuide_HotstarTips.class, ids(R.id.cardNative, R.id.imgBottombar, R.id.gifImageView1, R.id.gifImageView2), ids(1, 0, 0, 1)},
                {AmongGuide_GuidelinesActivity.class, ids(R.id.cardNative, R.id.cardNative1, R.id.gifImageView1, R.id.gifImageView2,
                        R.id.imgQuereka1, R.id.imgQuereka2, R.id.imgQuereka3), ids(0, 1, 0, 1, 2, 0, 1)},
                {AmongGuide_ListOfHighlightActivity.class, ids(R.id.cardNative, R.id.imgBottombar, R.id.gifImageView1, R.id.gifImageView2), ids(0, 0, 0, 1)}};
        for (Object[] screen : links) {
            @SuppressWarnings("unchecked")
            Activity activity = start((Class<? extends Activity>) screen[0], "False", "");
            int[] views = (int[]) screen[1], keys = (int[]) screen[2];
            for (int i = 0; i < views.length; i++) {
                idle(2100); // past the first screen's click debounce
                assertOpensInChrome(click(activity.findViewById(views[i])), "https://example.org/" + keys[i]);
            }
        }
        // A channel cell also opens a custom tab; position 5 reads qurekalink.
        RecyclerView channels = start(AmongGuide_ListOfHighlightActivity.class, "False", "").findViewById(R.id.recyclerview);
        assertOpensInChrome(click(cell(channels, 5)), "https://example.org/0");
    }

    /**
     * Checks the intent for a Chrome custom tab: a VIEW intent aimed at the Chrome package, a
     * session extra, a toolbar colour and instant apps enabled.
     */
    static void assertOpensInChrome(Intent intent, String link) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.android.chrome", intent.getPackage());
        assertEquals(link, intent.getDataString());
        assertTrue(intent.getExtras().containsKey("android.support.customtabs.extra.SESSION"));
        // >>> 24 keeps the alpha byte of the ARGB colour; 0xff means the toolbar colour is fully
        // opaque.
        assertEquals(0xff, intent.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0) >>> 24);
        assertTrue(intent.getBooleanExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", false));
    }

    /**
     * Trace: after 2100 ms the livetips click is accepted at time t. At t + 1900 both further
     * clicks are dropped, and at t + 2100 the guide click opens. So the two-second window runs
     * from the last accepted click, and the dropped clicks do not restart it.
     */
    @Test
    public void firstScreenOpensChannelsAndTipsAndDropsASecondClickWithinTwoSeconds() {
        Activity first = start(AmongGuide_FirstActivity.class, "", "");
        idle(2100);
        assertEquals(AmongGuide_ListOfHighlightActivity.class.getName(), click(first.findViewById(R.id.livetips)).getComponent().getClassName());
        idle(1900);
        assertNull(click(first.findViewById(R.id.guide)));
        assertNull(click(first.findViewById(R.id.gifImageView1)));
        idle(200);
        assertEquals(AmongGuide_HotstarTips.class.getName(), click(first.findViewById(R.id.guide)).getComponent().getClassName());
    }

    @Test
    public void tipsOpensGuidelinesAndSubscriptions() {
        Activity tips = start(AmongGuide_HotstarTips.class, "", "");
        assertEquals(AmongGuide_GuidelinesActivity.class.getName(), click(tips.findViewById(R.id.guidelines)).getComponent().getClassName());
        // Subscriptions is the ninth entry of the guides array, the one the description screen
        // shows for 9.
        assertEquals("Subscriptions", text(describe(click(tips.findViewById(R.id.subscriptions))), R.id.description));
    }

    /**
     * The clicked screen has already set NavigationState.selectedGuide, so the description screen
     * built from the intent reads that value in onCreate.
     */
    Activity describe(Intent intent) {
        assertEquals(AmongGuide_DiscriptionActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AmongGuide_DiscriptionActivity.class, intent).setup().get();
    }

    @Test
    public void eachGuideOpensItsOwnDescription() {
        Activity guidelines = start(AmongGuide_GuidelinesActivity.class, "", "");
        int[] guides = ids(R.id.guide1, R.id.guide2, R.id.guide3, R.id.guide4, R.id.guide5, R.id.guide6, R.id.guide7, R.id.guide8);
        for (int i = 0; i < guides.length; i++) {
            // Button guide(i + 1) should show "Guide i+1": guide1 maps to array index 0.
            assertEquals("Guide " + (i + 1), text(describe(click(guidelines.findViewById(guides[i]))), R.id.description));
        }
    }

    @Test
    public void channelListShowsElevenChannelsInTwoColumns() {
        RecyclerView channels = start(AmongGuide_ListOfHighlightActivity.class, "", "").findViewById(R.id.recyclerview);
        assertEquals(2, ((GridLayoutManager) channels.getLayoutManager()).getSpanCount());
        // Cells 0 and 1 share a top and 1 lies to the right, while cell 2 starts a new row, which
        // confirms two items per row.
        View[] firstRows = {cell(channels, 0), cell(channels, 1), cell(channels, 2)};
        assertEquals(firstRows[0].getTop(), firstRows[1].getTop());
        assertTrue(firstRows[1].getLeft() > firstRows[0].getLeft());
        assertTrue(firstRows[2].getTop() > firstRows[0].getTop());
        List<String> names = Arrays.asList("Sports Hindi", "Sony Sports", "DD Sony Sports", "Sony Ten 2", "Sony Six",
                "Sony Match", "Sony", "Sony Hindi", "Sony English", "Sony Bengali", "Sony Tv");
        assertEquals(names.size(), channels.getAdapter().getItemCount());
        for (int i = 0; i < names.size(); i++) {
            // findViewHolderForAdapterPosition returns null for positions not laid out, so each
            // position is scrolled into view and the layout gets time to run first.
            channels.scrollToPosition(i);
            idle(100);
            assertEquals(names.get(i), ((TextView) cell(channels, i).findViewById(R.id.text)).getText().toString());
        }
    }

    static View cell(RecyclerView channels, int position) {
        // position must already be laid out; otherwise the null holder throws
        // NullPointerException.
        return channels.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void backFinishesEveryScreenThroughTheAdCallback() {
        // The description screen indexes guides by selectedGuide - 1, so the value must be valid
        // before that screen is started.
        NavigationState.selectedGuide = 1;
        List<Class<? extends Activity>> screens = Arrays.asList(AmongGuide_FirstActivity.class, AmongGuide_HotstarTips.class,
                AmongGuide_GuidelinesActivity.class, AmongGuide_ListOfHighlightActivity.class, AmongGuide_DiscriptionActivity.class);
        for (Class<? extends Activity> type : screens) {
            Activity activity = start(type, "", "");
            activity.onBackPressed();
            // isFinishing is already true here because showBackAd runs onComplete before
            // returning, and that callback calls finish.
            assertTrue(type.getSimpleName(), activity.isFinishing());
        }
    }
}
