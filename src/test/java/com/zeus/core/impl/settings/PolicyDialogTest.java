/*
 * Opens the privacy policy dialog through PolicyManager after ZeusPlatform init, then checks each
 * clickable span in its content. The phone span dials, the QQ chat and QQ group spans open a view
 * intent, and the URL span opens its page. The settings span replaces this dialog with a
 * SettingsDialog. Views are found by resource name with the zeus_dialog_policy_ prefix, and the QQ
 * group key comes from a system property that tearDown clears.
 */
package com.zeus.core.impl.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.policy.impl.common.PolicyManager;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PolicyDialogTest {
    Activity a;
    PolicyDialog p;
    TextView t;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(Activity.class).setup().get();
        ZeusPlatform.getInstance().init(a);
        PolicyManager.showPrivacyPolicy(a);
        p = (PolicyDialog) ShadowDialog.getLatestDialog();
        t = (TextView) v("content");
    }

    @After
    public void tearDown() {
        // System properties last for the whole JVM, so clearing the key stops a value set in one
        // test from leaking into the next.
        System.clearProperty("zeus.qqgroup_key");
    }

    /**
     * Looks up the id by name at run time; for example, "close" becomes zeus_dialog_policy_close.
     */
    android.view.View v(String n) { return p.findViewById(a.getResources().getIdentifier("zeus_dialog_policy_" + n, "id", a.getPackageName())); }

    <T> T span(Class<T> c) {
        Spanned s = (Spanned) t.getText();
        // Returns the first span of the requested class, or fails the test naming that class when
        // the text has none.
        for (ClickableSpan x : s.getSpans(0, s.length(), ClickableSpan.class)) if (c.isInstance(x)) return c.cast(x);
        throw new AssertionError(c.getSimpleName());
    }

    Intent next(String action) {
        // Takes the next intent the activity started and fails if its action differs.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(action, i.getAction());
        return i;
    }

    @Test
    public void spansDoTheirWork() {
        PhoneSpan ph = span(PhoneSpan.class);
        assertEquals("400-800-1234", ph.phone);
        ph.onClick(t);
        assertEquals("tel:400-800-1234", next(Intent.ACTION_DIAL).getDataString());
        QqChatSpan qq = span(QqChatSpan.class);
        assertEquals("800012345", qq.qq);
        qq.onClick(t);
        assertTrue(next(Intent.ACTION_VIEW).getDataString().contains("800012345"));
        // With no zeus.qqgroup_key set, the group span starts nothing; once the key is set, its
        // value appears in the intent data.
        span(QqGroupSpan.class).onClick(t);
        assertNull(shadowOf(a).getNextStartedActivity());
        System.setProperty("zeus.qqgroup_key", "K123");
        span(QqGroupSpan.class).onClick(t);
        assertTrue(next(Intent.ACTION_VIEW).getDataString().contains("K123"));
        UrlSpan u = span(UrlSpan.class);
        assertEquals("https://policy.example/privacy.html", u.url);
        u.onClick(t);
        assertEquals(u.url, next(Intent.ACTION_VIEW).getDataString());
        // The settings span dismisses the policy dialog and shows a SettingsDialog, which becomes
        // the latest dialog.
        span(SettingsSpan.class).onClick(t);
        assertFalse(p.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof SettingsDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void closeDismisses() {
        v("close").performClick();
        assertFalse(p.isShowing());
    }
}
