package com.garlavel.library.ares.ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garlavel.NativeSide;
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
    private static final List<String> C = NativeSide.CALLS;
    private static final String P = "IFAdsManager.";
    private Activity a;
    private IFAdsManager m;

    @Before
    public void setUp() throws Exception {
        st(IFAdsManager.class, "isBannerVisible", false);
        st(IFAdsManager.class, "latestBannerCloseTimestamp", 0L);
        st(IFAdsManager.class, "bannerCloseCount", 0);
        st(IFUserDefault.class, "instance", null);
        IFAdsManager.instance = null;
        C.clear();
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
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

    private static Field fd(Class<?> c, String f) throws Exception {
        Field x = c.getDeclaredField(f);
        x.setAccessible(true);
        return x;
    }

    private static void st(Class<?> c, String f, Object v) throws Exception {
        fd(c, f).set(null, v);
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

    private static List<String> since(int k) {
        return new ArrayList<>(C.subList(k, C.size()));
    }

    private static List<String> l(String... s) {
        List<String> r = new ArrayList<>();
        for (String x : s) r.add(P + x);
        return r;
    }

    private static long now() {
        return ShadowSystem.currentTimeMillis() / 1000;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean shows(int n, long ago) throws Exception {
        m.removeBannerAds();
        st(IFAdsManager.class, "bannerCloseCount", n);
        st(IFAdsManager.class, "latestBannerCloseTimestamp", now() - ago);
        m.showBannerAds("main");
        return ad() != null;
    }

    @Test
    public void initLoadsRewarded() {
        assertEquals(l("navtiveInit[]", "onAdsLoaded[3571]"), C);
    }

    @Test
    public void bannerShowCloseAndRules() throws Exception {
        int k = C.size();
        m.showBannerAds("main");
        assertNotNull(ad());
        assertEquals(l("onAdsLoaded[3568]", "onAdsExpanded[3568]"), since(k));
        ad().findViewWithTag("zeus_ad_close").performClick();
        assertNull(ad());
        assertEquals(P + "onAdsCollapsed[3568]", C.get(C.size() - 1));
        assertEquals(1, fd(IFAdsManager.class, "bannerCloseCount").get(null));
        m.showBannerAds("main");
        assertNull(ad());
        assertTrue(shows(1, 61));
        assertFalse(shows(2, 61));
        assertTrue(shows(2, 121));
        assertFalse(shows(3, 100000));
    }

    @Test
    public void bannerVisibility() {
        m.setBannerAdsVisibility(true);
        assertNotNull(ad());
        int k = C.size();
        m.setBannerAdsVisibility(true);
        assertEquals(k, C.size());
        m.setBannerAdsVisibility(false);
        assertNull(ad());
        m.setBannerAdsVisibility(true);
        assertNotNull(ad());
        m.setAdsActive(true);
        assertNull(ad());
    }

    @Test
    public void interstitialAndFullScreenVideo() {
        int k = C.size();
        m.showInterstitialAds("x");
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        closeDialog();
        assertFalse(d.isShowing());
        m.showFullScreenVideoAd("x");
        closeDialog();
        List<String> one = l("onAdsLoaded[3569]", "onAdsExpanded[3569]", "onAdsCollapsed[3569]");
        List<String> two = new ArrayList<>(one);
        two.addAll(one);
        assertEquals(two, since(k));
    }

    @Test
    public void loadingPageInterstitialEvery30s() {
        String e = P + "onAdsExpanded[3569]";
        m.showLoadingPageInterstitialAds();
        m.showLoadingPageInterstitialAds();
        assertEquals(1, C.stream().filter(e::equals).count());
        IFUserDefault.getInstance(a).setLongForKey("Key_Latest_Show_LoadingInterstitial_Time",
                now() - 31);
        m.showLoadingPageInterstitialAds();
        assertEquals(2, C.stream().filter(e::equals).count());
    }

    @Test
    public void rewarded() {
        assertTrue(m.isRewardAdsAvailable("r"));
        int k = C.size();
        assertTrue(m.showRewardedAds("r"));
        assertEquals(l("onAdsLoaded[3571]", "onAdsExpanded[3571]"), since(k));
        k = C.size();
        closeDialog();
        assertEquals(l("onAdsRewarded[, 0, false]", "onAdsCollapsed[3571]"), since(k));
        k = C.size();
        assertFalse(m.showRewardedAds("r"));
        assertEquals(l("onAdsLoaded[3571]"), since(k));
        m.destoryAllAds();
        m.setDebugMode(true);
        assertTrue(m.isRewardAdsAvailable("r"));
        k = C.size();
        assertTrue(m.showRewardedAds("r"));
        assertEquals(l("onAdsRewarded[, 0, false]"), since(k));
    }

    @Test
    public void nativeAdPosition() {
        m.showNative(64, 96, 320, 480, "s");
        idle();
        DisplayMetrics dm = a.getResources().getDisplayMetrics();
        int w = dm.widthPixels, h = dm.heightPixels;
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) ad().getLayoutParams();
        assertEquals((int) (64 / 640f * w), p.leftMargin);
        assertEquals((int) ((float) (960.0 - 96 - 480) / 960f * h), p.topMargin);
        assertEquals((int) (320 / 640f * w), p.width);
        assertEquals((int) (480 / 960f * h), p.height);
        assertTrue(m.hasNativeAd("any"));
        m.hideNative();
        idle();
        assertNull(ad());
    }

    @Test
    public void blockedAds() {
        m.setBlockAd(true, true);
        int k = C.size();
        m.showBannerAds("main");
        m.showInterstitialAds("x");
        assertEquals(l("onAdsFailed[3568, ad blocked]", "onAdsFailed[3569, ad blocked]"), since(k));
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
        assertEquals(6f, m.getNoAdAmount(), 0);
        assertEquals(12.5f, m.getPayAmount(), 0);
        System.clearProperty("zeus.include_ad");
        System.clearProperty("zeus.show_ad_tip");
        assertFalse(m.isAdsVersionPack());
        assertFalse(m.needShowAdsTips());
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
        m.destoryAllAds();
        assertEquals(n, content().getChildCount());
    }
}
