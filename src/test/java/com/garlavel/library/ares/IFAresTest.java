/*
 * Robolectric tests of the IFAres bridge. They cover single-instance init, debug and sheet
 * payments, restore, redemption codes, channel and switch rules, remote config, the market link,
 * the user center and promotion views. Each test starts with a null instance, an empty
 * NativeSide.CALLS and an unpaid platform, and most results are read from the last recorded native
 * call. Channel and config values are fed in as zeus.* system properties, and tearDown clears them
 * so they do not carry into the next test.
 */
package com.garlavel.library.ares;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garlavel.NativeSide;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.settings.SettingsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IFAresTest {
    /**
     * Every key any test sets through set. tearDown clears each one under the zeus. prefix.
     */
    private static final String[] KEYS = {"channel", "MutualPush", "k", "s", "i", "b", "showMarket", "showRating"};
    private Activity a;

    @Before
    public void setUp() {
        // Clearing the static instance lets initSdk build a new one, so each test sees exactly one
        // nativeInit.
        IFAres.instance = null;
        NativeSide.CALLS.clear();
        a = Robolectric.buildActivity(Activity.class).setup().get();
        ZeusPlatform.getInstance().setPaidForTest(false);
    }

    @After
    public void tearDown() {
        for (String k : KEYS) System.clearProperty("zeus." + k);
    }

    private IFAres init() {
        IFAres.initSdk(a);
        return IFAres.getInstance();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void set(String k, String v) {
        // A null value removes the property, so the key reads as unset again.
        if (v == null) System.clearProperty("zeus." + k);
        else System.setProperty("zeus." + k, v);
    }

    /**
     * Builds the string record logs for a pay result; payResult(10, "p1") is
     * "IFAres.nativeOnPayResult[10, p1]".
     */
    private static String payResult(int s, String id) {
        return "IFAres.nativeOnPayResult[" + s + ", " + id + "]";
    }

    /**
     * Throws if nothing has been recorded.
     */
    private static String last() {
        List<String> c = NativeSide.CALLS;
        return c.get(c.size() - 1);
    }

    private static void pay(IFAres x) {
        // Pays 6.9 for product p1, with description d and title n, then idles so posted results
        // are recorded.
        x.pay(6.9f, "p1", 0, "d", "n");
        idle();
    }

    private static void tap(int which) {
        // Taps a button on the newest alert dialog and then idles, so the result it posts is
        // recorded.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle();
    }

    @Test
    public void initSdkCreatesInstanceOnce() {
        assertNull(IFAres.getInstance());
        IFAres x = init();
        assertNotNull(x);
        // A second initSdk keeps the same instance and logs no second nativeInit.
        IFAres.initSdk(a);
        assertSame(x, IFAres.getInstance());
        assertEquals(Arrays.asList("IFAres.nativeInit[]"), NativeSide.CALLS);
    }

    @Test
    public void debugPayReportsChosenResultWithoutSheet() {
        IFAres x = init();
        x.setDEBUG(true);
        // In debug mode the pay reports 10 at once, and after setDebugSuccess(false) it reports
        // 11; no sheet ever appears.
        pay(x);
        assertEquals(payResult(10, "p1"), last());
        x.setDebugSuccess(false);
        pay(x);
        assertEquals(payResult(11, "p1"), last());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void payWithoutCopyrightFailsWithToast() {
        IFAres x = init();
        x.setHasCopyRight(false);
        pay(x);
        assertEquals("计费暂不可用!", ShadowToast.getTextOfLatestToast());
        assertEquals(payResult(11, "p1"), last());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void paymentSheetResultsAndRestore() {
        IFAres x = init();
        pay(x);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("n", shadowOf(d).getTitle());
        // The 6.9 price appears as 价格：6, its whole part only, followed by the description on the
        // next line.
        assertEquals("价格：6\nd", shadowOf(d).getMessage());
        tap(AlertDialog.BUTTON_NEGATIVE);
        // Cancelling reports 33, with 支付取消 in the id position.
        assertEquals(payResult(33, "支付取消"), last());
        pay(x);
        tap(AlertDialog.BUTTON_POSITIVE);
        // Confirming while unpaid reports 11 with 未支付. Once the platform counts the purchase as
        // paid, confirming reports 10 with the product id.
        assertEquals(payResult(11, "未支付"), last());
        ZeusPlatform.getInstance().setPaidForTest(true);
        pay(x);
        tap(AlertDialog.BUTTON_POSITIVE);
        assertEquals(payResult(10, "p1"), last());
        NativeSide.CALLS.clear();
        // Restore reports the paid product p1 again.
        x.checkPay();
        idle();
        assertEquals(payResult(10, "p1"), last());
    }

    @Test
    public void redemptionCode() {
        IFAres x = init();
        x.useRedemptionCode("CODE");
        // An unknown code reports 11 with 兑换码无效. Once registered, the same code reports 10 with
        // its registered value 7.
        assertEquals(payResult(11, "兑换码无效"), last());
        ZeusPlatform.getInstance().registerCdKeyForTest("CODE", "7");
        x.useRedemptionCode("CODE");
        assertEquals(payResult(10, "7"), last());
    }

    @Test
    public void debugRestoreReportsConfiguredIdThenFive() {
        IFAres x = init();
        x.setDEBUG(true);
        x.checkPay();
        x.setDebugCheckPayProductID("8");
        x.checkPay();
        // In debug mode, each checkPay reports the configured product id and then 5. Before any id
        // is set, the first id reported is 4.
        assertEquals(Arrays.asList("IFAres.nativeInit[]", payResult(10, "4"), payResult(10, "5"), payResult(10, "8"), payResult(10, "5")),
                NativeSide.CALLS);
    }

    @Test
    public void channelAndSwitches() {
        IFAres x = init();
        set("MutualPush", "true");
        // A null channel reads back as "". showminigame is true on every listed channel except
        // huawei. MutualPush is set to true, yet it reads true only on oppo.
        for (String ch : new String[]{null, "oppo", "vivo", "huawei"}) {
            set("channel", ch);
            assertEquals(ch == null ? "" : ch, x.getChannelName());
            assertEquals(ch, !"huawei".equals(ch), x.getSwitchState("showminigame"));
            assertEquals(ch, "oppo".equals(ch), x.getSwitchState("MutualPush"));
        }
        // A key with no property reads false until its property becomes "true".
        assertFalse(x.getSwitchState("k"));
        set("k", "true");
        assertTrue(x.getSwitchState("k"));
    }

    @Test
    public void remoteConfigAndActivationSwitches() {
        IFAres x = init();
        set("s", "abc");
        set("i", "42");
        set("b", "true");
        set("showMarket", "true");
        assertEquals("abc", x.getRemoteConfigString("s"));
        assertEquals(42, x.getRemoteConfigInt("i"));
        assertTrue(x.getRemoteConfigBoolean("b"));
        // showBuyButton follows showMarket and showRatingentrance follows showRating; each is
        // false while its property is unset.
        assertTrue(x.showBuyButton());
        assertFalse(x.showRatingentrance());
        set("showMarket", null);
        set("showRating", "true");
        assertFalse(x.showBuyButton());
        assertTrue(x.showRatingentrance());
    }

    @Test
    public void marketAndUserCenter() {
        IFAres x = init();
        x.goMarket(null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=" + a.getPackageName(), i.getDataString());
        x.showUserCenter();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SettingsDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void promotionViewsAddedHiddenAndPositioned() {
        IFAres x = init();
        ViewGroup c = a.findViewById(android.R.id.content);
        int n = c.getChildCount();
        // Appends two views to the content frame: the main icon first and the list after it. Both
        // start GONE.
        x.showPromotion();
        idle();
        assertEquals(n + 2, c.getChildCount());
        View m = c.getChildAt(n), l = c.getChildAt(n + 1);
        assertNotNull(m.findViewById(R.id.main_icon));
        assertNotNull(l.findViewById(R.id.list_container));
        assertEquals(View.GONE, m.getVisibility());
        assertEquals(View.GONE, l.getVisibility());
        // true positions the main icon and false positions the list. Each margin is the fraction
        // times the screen size, cut to an int; a 0.25 width fraction on a 1080-pixel width gives
        // a left margin of 270.
        x.setPromotionViewPosition(true, 0.25f, 0.5f);
        x.setPromotionViewPosition(false, 0.5f, 0.75f);
        idle();
        DisplayMetrics dm = a.getResources().getDisplayMetrics();
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) m.getLayoutParams();
        assertEquals((int) (dm.widthPixels * 0.25f), p.leftMargin);
        assertEquals((int) (dm.heightPixels * 0.5f), p.topMargin);
        p = (FrameLayout.LayoutParams) l.getLayoutParams();
        assertEquals((int) (dm.widthPixels * 0.5f), p.leftMargin);
        assertEquals((int) (dm.heightPixels * 0.75f), p.topMargin);
    }
}
