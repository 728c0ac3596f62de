/*
 * Drives IFPrivacyManager under Robolectric. The login privacy prompt shows only until it is
 * accepted, and acceptance survives a new manager instance. The Cocos path reports its calls
 * through NativeSide, and each link or detail call opens a detail dialog on its own page. last()
 * drains the main looper so that dialogs posted there exist before they are inspected, while
 * prompt() and detail() check which dialog is on top. Each test resets the singleton and the
 * recorded native calls.
 */
package com.garlavel.privacy;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;
import com.garlavel.NativeSide;
import com.garlavel.privacy.view.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    /**
     * These are the entries NativeSide.CALLS is expected to hold after initSdk and after accepting
     * the prompt.
     */
    static final String INIT = "IFPrivacyManager.nativeInit[]", ACC = "IFPrivacyManager.onAcceptPrivacy[]";
    Activity a;
    /**
     * Counts how often the accept callback has run.
     */
    int n;

    @Before
    public void setUp() {
        IFPrivacyManager.instance = null;
        NativeSide.CALLS.clear();
        a = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Dialog last() {
        // Runs pending main-looper tasks first, so a dialog shown from a posted task is already
        // created when the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private Dialog prompt() {
        Dialog d = last();
        assertTrue(d instanceof PrivacyDialog && d.isShowing());
        return d;
    }

    private void detail(String url) {
        Dialog d = last();
        assertTrue(d instanceof PrivacyDetailDialog && d.isShowing());
        WebView w = d.findViewById(R.id.garlavel_privacy_policy_detail_web);
        assertEquals(url, shadowOf(w).getLastLoadedUrl());
        // The close button must dismiss the detail dialog before the next link is tried.
        d.findViewById(R.id.garlavel_privacy_policy_detail_close).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void promptShowsOnceAndAcceptIsStored() {
        // true means the prompt was shown, and the callback must not run until accept is tapped.
        assertTrue(IFPrivacyManager.getInstance(a).showLoginPrivacyDialog(() -> n++));
        Dialog d = prompt();
        d.findViewById(R.id.garlavel_privacy_policy_accept).performClick();
        assertEquals(1, n);
        assertFalse(d.isShowing());
        // Dropping the singleton forces a new manager, so the second call proves acceptance is
        // kept outside the instance: it returns false, runs the callback at once and shows no new
        // dialog.
        IFPrivacyManager.instance = null;
        assertFalse(IFPrivacyManager.getInstance(a).showLoginPrivacyDialog(() -> n++));
        assertEquals(2, n);
        assertSame(d, last());
        // Without initSdk, nothing is reported to the native side.
        assertTrue(NativeSide.CALLS.isEmpty());
    }

    @Test
    public void cocosNotifiesNative() {
        // initSdk with true makes the manager report INIT to NativeSide, and ACC follows only on
        // accept.
        IFPrivacyManager.initSdk(a, true);
        assertTrue(IFPrivacyManager.getInstance(a).showLoginPrivacyDialog());
        assertEquals(asList(INIT), NativeSide.CALLS);
        prompt().findViewById(R.id.garlavel_privacy_policy_accept).performClick();
        assertEquals(asList(INIT, ACC), NativeSide.CALLS);
        IFPrivacyManager.instance = null;
        NativeSide.CALLS.clear();
        IFPrivacyManager.initSdk(a, true);
        // Captures the current top dialog, so the check after the call proves no new prompt
        // appeared.
        Dialog d = last();
        assertFalse(IFPrivacyManager.getInstance(a).showLoginPrivacyDialog());
        assertSame(d, last());
        // With the list cleared, the second init and the stored acceptance alone produce INIT then
        // ACC, with no tap.
        assertEquals(asList(INIT, ACC), NativeSide.CALLS);
    }

    @Test
    public void linksOpenTheirPages() {
        // A null callback is passed, since only the dialog content is inspected.
        IFPrivacyManager.getInstance(a).showLoginPrivacyDialog(null);
        TextView t = prompt().findViewById(R.id.garlavel_privacy_policy_content);
        // The loop pairs spans with u by index, so the spans must come back in the same order as
        // u.
        ClickableSpan[] s = ((Spanned) t.getText()).getSpans(0, t.length(), ClickableSpan.class);
        String[] u = {Constants.User_Protocol_URL, Constants.Privacy_URL,
                Constants.KIDS_User_Protocol_URL, Constants.KIDS_Privacy_URL};
        assertEquals(4, s.length);
        for (int i = 0; i < 4; i++) {
            s[i].onClick(t);
            detail(u[i]);
        }
    }

    @Test
    public void detailCallsOpenTheirPages() {
        IFPrivacyManager m = IFPrivacyManager.getInstance(a);
        m.showPrivacyDetail();
        detail(Constants.Privacy_URL);
        m.showUserProtocolDetail();
        detail(Constants.User_Protocol_URL);
        m.showKidsPrivacyDetail();
        detail(Constants.KIDS_Privacy_URL);
        m.showKidsUserProtocolDetail();
        detail(Constants.KIDS_User_Protocol_URL);
    }
}
