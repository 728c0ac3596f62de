/*
 * Robolectric tests of IFAdsManager. They cover init, banner show and close with its reshow
 * limits, visibility switching, interstitial and full-screen video dialogs, the loading-page
 * interstitial gap, rewarded ads, native ad placement, blocking, config flags and destroy. setUp
 * resets the manager's static banner fields and the IFUserDefault singleton through reflection,
 * clears CALLS, moves the fake clock ahead and initializes again, so each test starts after the
 * same init calls. Ad views are found in the content frame by the tag zeus_ad and closed through
 * the tag zeus_ad_close.
 */
package com.garlavel.library.ares.ads;

import static com.garlavel.NativeSide.CALLS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garlavel.library.ares.utils.IFUserDefault;
import com.zeus.ads.api.ZeusAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

// Main code reads Robolectric's fake clock (near 0 at start): advance it and read it through ShadowSystem.
@RunWith(RobolectricTestRunner.class)
public class IFAdsManagerTest {
    private static final String PREFIX = "IFAdsManager.";
    private Activity a;
    private IFAdsManager m;

    @Before
    public void setUp() throws Exception {
        // These statics outlive a test, so they are reset by reflection before the instance is
        // rebuilt.
        setStatic(IFAdsManager.class, "isBannerVisible", false);
        setStatic(IFAdsManager.class, "latestBannerCloseTimestamp", 0L);
        setStatic(IFAdsManager.class, "bannerCloseCount", 0);
        setStatic(IFUserDefault.class, "instance", null);
        IFAdsManager.instance = null;
        CALLS.clear();
        // Moving a day ahead makes now() minus the zeroed close timestamp about 86400 seconds, so
        // old closes cannot hold back the first banner.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        // Blocking is turned off before init, so no earlier test's block setting carries over.
        ZeusAds.getInstance().setBlockAd(false, false);
        a = Robolectric.buildActivity(Activity.class).setup().get();
        m = IFAdsManager.getInstance();
        m.initAdsSDK(a);
    }

    @After
    public void tearDown() {
        for (String k : new String[]{"include_ad", "show_ad_tip", "no_ad_amount", "pay_amount"})
            System.clearProperty("zeus." + k);
    }

    private static Field field(Class<?> c, String f) throws Exception {
        Field x = c.getDeclaredField(f);
        x.setAccessible(true);
        return x;
    }

    private static void setStatic(Class<?> c, String f, Object v) throws Exception {
        field(c, f).set(null, v);
    }

    private ViewGroup content() {
        return a.findViewById(android.R.id.content);
    }

    private View ad() {
        return content().findViewWithTag("zeus_ad");
    }

    private static void closeDialog() {
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("zeus_ad_close").performClick();
    }

    /**
     * Copies the calls made after index k, leaving out the init calls made in setUp.
     */
    private static List<String> since(int k) {
        return new ArrayList<>(CALLS.subList(k, CALLS.size()));
    }

    private static List<String> calls(String... s) {
        List<String> r = new ArrayList<>();
        for (String x : s) r.add(PREFIX + x);
        return r;
    }

    private static long now() {
        // Seconds, the same unit as the close timestamps shows writes.
        return ShadowSystem.currentTimeMillis() / 1000;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Removes any banner, fakes n earlier closes with the last one ago seconds back, then reports
     * whether showBannerAds put an ad in the content frame.
     */
    private boolean shows(int n, long ago) throws Exception {
        m.removeBannerAds();
        setStatic(IFAdsManager.class, "bannerCloseCount", n);
        setStatic(IFAdsManager.class, "latestBannerCloseTimestamp", now() - ago);
        m.showBannerAds("main");
        return ad() != null;
    }

    @Test
    public void initLoadsRewarded() {
        // Init logs navtiveInit and then onAdsLoaded with 3571, the code the rewarded checks below
        // also carry.
        assertEquals(calls("navtiveInit[]", "onAdsLoaded[3571]"), CALLS);
    }

    @Test
    public void bannerShowCloseAndRules() throws Exception {
        int k = CALLS.size();
        m.showBannerAds("main");
        assertNotNull(ad());
        // A banner show logs a load and then an expand, both with 3568.
        assertEquals(calls("onAdsLoaded[3568]", "onAdsExpanded[3568]"), since(k));
        ad().findViewWithTag("zeus_ad_close").performClick();
        assertNull(ad());
        assertEquals(PREFIX + "onAdsCollapsed[3568]", CALLS.get(CALLS.size() - 1));
        // The close raises the close count to 1, and showing again at once adds no banner.
        assertEquals(1, field(IFAdsManager.class, "bannerCloseCount").get(null));
        m.showBannerAds("main");
        assertNull(ad());
        // With one earlier close, 61 seconds are enough. With two, 61 are not but 121 are. After
        // three closes, even 100000 seconds later no banner appears.
        assertTrue(shows(1, 61));
        assertFalse(shows(2, 61));
        assertTrue(shows(2, 121));
        assertFalse(shows(3, 100000));
    }

    @Test
    public void bannerVisibility() {
        m.setBannerAdsVisibility(true);
        assertNotNull(ad());
        int k = CALLS.size();
        m.setBannerAdsVisibility(true);
        // Asking for a visible banner while one is already visible records nothing.
        assertEquals(k, CALLS.size());
        m.setBannerAdsVisibility(false);
        assertNull(ad());
        m.setBannerAdsVisibility(true);
        assertNotNull(ad());
        // setAdsActive(true) also removes the banner.
        m.setAdsActive(true);
        assertNull(ad());
    }

    @Test
    public void interstitialAndFullScreenVideo() {
        int k = CALLS.size();
        m.showInterstitialAds("x");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        closeDialog();
        assertFalse(d.isShowing());
        m.showFullScreenVideoAd("x");
        closeDialog();
        // Interstitial and full-screen video each log load, expand and collapse with 3569, so the
        // expected list is that triple twice.
        List<String> one = calls("onAdsLoaded[3569]", "onAdsExpanded[3569]", "onAdsCollapsed[3569]");
        List<String> two = new ArrayList<>(one);
        two.addAll(one);
        assertEquals(two, since(k));
    }

    @Test
    public void loadingPageInterstitialEvery30s() {
        String e = PREFIX + "onAdsExpanded[3569]";
        m.showLoadingPageInterstitialAds();
        // The second call right after the first does not expand again.
        m.showLoadingPageInterstitialAds();
        assertEquals(1, CALLS.stream().filter(e::equals).count());
        // Writing the stored show time 31 seconds back lets the next call show again.
        IFUserDefault.getInstance(a).setLongForKey("Key_Latest_Show_LoadingInterstitial_Time",
                now() - 31);
        m.showLoadingPageInterstitialAds();
        assertEquals(2, CALLS.stream().filter(e::equals).count());
    }

    @Test
    public void rewarded() {
        assertTrue(m.isRewardAdsAvailable("r"));
        int k = CALLS.size();
        assertTrue(m.showRewardedAds("r"));
        assertEquals(calls("onAdsLoaded[3571]", "onAdsExpanded[3571]"), since(k));
        k = CALLS.size();
        closeDialog();
        // Closing the rewarded dialog logs the reward, with an empty name, 0 and false, before the
        // collapse.
        assertEquals(calls("onAdsRewarded[, 0, false]", "onAdsCollapsed[3571]"), since(k));
        k = CALLS.size();
        // After one rewarded show, the next show returns false and only logs a load. In debug mode
        // it returns true and logs only the reward.
        assertFalse(m.showRewardedAds("r"));
        assertEquals(calls("onAdsLoaded[3571]"), since(k));
        m.destoryAllAds();
        m.setDebugMode(true);
        assertTrue(m.isRewardAdsAvailable("r"));
        k = CALLS.size();
        assertTrue(m.showRewardedAds("r"));
        assertEquals(calls("onAdsRewarded[, 0, false]"), since(k));
    }

    @Test
    public void nativeAdPosition() {
        // Positions map from a 640 by 960 space, with y counted from the bottom. Here left is
        // 64/640 = 0.1 of the width, top is (960-96-480)/960 = 0.4 of the height, and the size is
        // half the width by half the height.
        m.showNative(64, 96, 320, 480, "s");
        idle();
        DisplayMetrics dm = a.getResources().getDisplayMetrics();
        int w = dm.widthPixels, h = dm.heightPixels;
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) ad().getLayoutParams();
        assertEquals((int) (64 / 640f * w), p.leftMargin);
        assertEquals((int) ((float) (960.0 - 96 - 480) / 960f * h), p.topMargin);
        assertEquals((int) (320 / 640f * w), p.width);
        assertEquals((int) (480 / 960f * h), p.height);
        // While a native ad is showing, hasNativeAd is true for any name.
        assertTrue(m.hasNativeAd("any"));
        m.hideNative();
        idle();
        assertNull(ad());
    }

    @Test
    public void blockedAds() {
        m.setBlockAd(true, true);
        int k = CALLS.size();
        m.showBannerAds("main");
        m.showInterstitialAds("x");
        // With both flags true, the banner and the interstitial each report onAdsFailed with "ad
        // blocked" and nothing shows. With the second flag false, a banner shows again.
        assertEquals(calls("onAdsFailed[3568, ad blocked]", "onAdsFailed[3569, ad blocked]"), since(k));
        assertNull(ad());
        m.setBlockAd(true, false);
        m.showBannerAds("main");
        assertNotNull(ad());
    }

    @Test
    public void flagsAndAmounts() {
        System.setProperty("zeus.include_ad", "true");
        System.setProperty("zeus.show_ad_tip", "true");
        System.setProperty("zeus.no_ad_amount", "6");
        System.setProperty("zeus.pay_amount", "12.5");
        assertTrue(m.isAdsVersionPack());
        assertTrue(m.needShowAdsTips());
        // The amount properties are read as floats, so "12.5" gives 12.5.
        assertEquals(6f, m.getNoAdAmount(), 0);
        assertEquals(12.5f, m.getPayAmount(), 0);
        System.clearProperty("zeus.include_ad");
        System.clearProperty("zeus.show_ad_tip");
        assertFalse(m.isAdsVersionPack());
        assertFalse(m.needShowAdsTips());
        // Debug mode makes both flags true even with their properties cleared.
        m.setDebugMode(true);
        assertTrue(m.isAdsVersionPack());
        assertTrue(m.needShowAdsTips());
    }

    @Test
    public void destroyRemovesBannerAndNative() {
        int n = content().getChildCount();
        m.showBannerAds("main");
        m.showNative(0, 0, 64, 96, "s");
        idle();
        assertEquals(n + 2, content().getChildCount());
        // Destroy removes both the banner view and the native view, so the content frame returns
        // to its starting child count.
        m.destoryAllAds();
        assertEquals(n, content().getChildCount());
    }
}
