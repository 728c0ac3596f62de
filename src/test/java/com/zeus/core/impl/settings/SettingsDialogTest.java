/*
 * Checks SettingsDialog under Robolectric. Tests cover which rows show for the build flag
 * zeus.yunbu, the channel zeus.channel and the sign-in state, and what each row opens. Others
 * check that the personalized switch state is shared with the policy dialog and kept across
 * openings, and that the FAQ list survives a failed or empty fetch. Settings are passed as zeus.*
 * system properties and cleared after each test, and views are found by resource name with the
 * zeus_dialog_ prefix. open() builds and shows a new dialog, so each call picks up the properties
 * and sign-in state set before it.
 */
package com.zeus.core.impl.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.common.account.LoginStatus;
import com.zeus.core.impl.common.api.QuestionApi;
import com.zeus.core.ui.dialog.ZeusDefaultDialog;
import java.util.ArrayList;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogTest {
    Activity a;
    SettingsDialog d;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(Activity.class).setup().get();
        ZeusPlatform.getInstance().init(a);
    }

    @After
    public void tearDown() {
        // These are the keys the tests set; system properties outlive a test, so one left behind
        // would change the rows in later tests.
        for (String k : new String[]{"yunbu", "channel", "questions", "question_url"}) System.clearProperty("zeus." + k);
    }

    void open() { d = new SettingsDialog(a); d.show(); }

    View v(Dialog g, String n) { return g.findViewById(a.getResources().getIdentifier("zeus_dialog_" + n, "id", a.getPackageName())); }

    View s(String n) { return v(d, "settings_" + n); }

    String t(Dialog g, String n) { return ((TextView) v(g, n)).getText().toString(); }

    /**
     * Asserts that each named row has the given visibility, using the row name as the failure
     * message.
     */
    void vis(int e, String... ns) { for (String n : ns) assertEquals(n, e, s(n).getVisibility()); }

    void set(String k, String v) { System.setProperty("zeus." + k, v); }

    Dialog last() { return ShadowDialog.getLatestDialog(); }

    @Test
    public void rowsFollowBuildChannelAndSignIn() {
        set("channel", "other");
        // With channel "other" and no yunbu, only close, both policy rows and personalized show.
        open();
        vis(View.VISIBLE, "close", "policy_user", "policy", "personalized");
        vis(View.GONE, "third_sdk", "account_item", "bind_account", "account_switch", "account_destroy", "kefu_item", "common_question", "submit_question");
        set("yunbu", "true");
        // yunbu=true adds the third-party SDK, account, support, FAQ and account_destroy rows, but
        // still not bind or switch.
        open();
        vis(View.VISIBLE, "third_sdk", "account_item", "kefu_item", "common_question", "submit_question", "account_destroy");
        set("channel", "chaos");
        open();
        // The chaos channel adds bind_account and account_switch.
        vis(View.VISIBLE, "bind_account", "account_switch");
        // After LoginStatus.setState(true, true), bind_account is hidden; after setState(false,
        // false), switch, destroy and bind all hide.
        LoginStatus.setState(true, true);
        open();
        vis(View.GONE, "bind_account");
        LoginStatus.setState(false, false);
        open();
        vis(View.GONE, "account_switch", "account_destroy", "bind_account");
    }

    @Test
    public void closeAndPolicyRows() {
        set("yunbu", "true");
        // Each pair gives a row name and the string resource its policy dialog must show as
        // content.
        String[][] rows = {{"policy_user", "zeus_user_policy"}, {"policy", "zeus_privacy_policy"}, {"third_sdk", "zeus_third_sdk_list"}};
        for (String[] r : rows) {
            open();
            s(r[0]).performClick();
            Dialog p = last();
            assertTrue(p instanceof PolicyDialog);
            // The dialog content must equal the text of that string resource, looked up by name.
            assertEquals(a.getString(a.getResources().getIdentifier(r[1], "string", a.getPackageName())), t(p, "policy_content"));
        }
        open();
        s("close").performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void personalizedSwitchIsKept() {
        open();
        View sw = s("personalized_switch");
        // The switch starts selected, and turning it off must hold in the next dialog.
        assertTrue(sw.isSelected());
        sw.performClick();
        assertFalse(sw.isSelected());
        open();
        assertFalse(s("personalized_switch").isSelected());
        s("policy").performClick();
        // The policy dialog's own switch reflects the same state, and turning it on there shows as
        // on in a fresh settings dialog.
        View ps = ((PolicyDialog) last()).personalizedSwitch;
        assertFalse(ps.isSelected());
        ps.performClick();
        assertTrue(ps.isSelected());
        open();
        assertTrue(s("personalized_switch").isSelected());
    }

    @Test
    public void accountRows() {
        set("channel", "chaos");
        open();
        // Binding marks LoginStatus as bound, switching account closes the dialog and destroying
        // the account signs out.
        s("bind_account").performClick();
        assertTrue(LoginStatus.isBound());
        s("account_switch").performClick();
        assertFalse(d.isShowing());
        open();
        s("account_destroy").performClick();
        assertFalse(LoginStatus.isLoggedIn());
    }

    @Test
    public void faqKeepsListWhenFetchFailsOrIsEmpty() {
        set("yunbu", "true");
        set("questions", "Q1|A1;Q2|A2");
        open();
        // "Q1|A1;Q2|A2" splits on ";" into pairs and on "|" into question and answer, giving two
        // questions.
        assertEquals(2, d.questions.size());
        // With the property cleared, a fetch, a failure and an empty success follow, and none of
        // them may replace the two loaded questions.
        System.clearProperty("zeus.questions");
        QuestionApi.fetchQuestions(new QuestionListCallback(d));
        new QuestionListCallback(d).onFailed(1, "x");
        new QuestionListCallback(d).onSuccess(new ArrayList<>());
        s("common_question").performClick();
        Dialog q = last();
        assertTrue(q instanceof ZeusDefaultDialog);
        assertEquals("常见问题", t(q, "default_title"));
        // Each question and answer sits on its own line, with pairs separated by a blank line.
        assertEquals("Q1\nA1\n\nQ2\nA2", t(q, "default_content"));
    }

    @Test
    public void submitQuestionLoadsPage() {
        set("yunbu", "true");
        set("question_url", "https://policy.example/ask");
        open();
        s("submit_question").performClick();
        Dialog q = last();
        assertTrue(q instanceof ZeusDefaultDialog);
        // The page comes from zeus.question_url, and the close button is shown.
        assertEquals("https://policy.example/ask", shadowOf((WebView) v(q, "default_web")).getLastLoadedUrl());
        assertEquals(View.VISIBLE, v(q, "default_close").getVisibility());
    }
}
