/*
 * Builds ZeusDefaultDialog through its Builder and checks the views. Views whose text or URL is
 * empty or not set are hidden, while the given texts, URL and close button are shown. Each button
 * calls its listener with the dialog and a button number, then dismisses.
 */
package com.zeus.core.ui.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ZeusDefaultDialogTest {
    Activity a;
    ZeusDefaultDialog d;
    /**
     * Holds one entry per listener call, in order.
     */
    List<String> got = new ArrayList<>();

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private DialogInterface.OnClickListener recorder(String n) {
        // Records the name plus the which value, so "ok" with -1 gives "ok-1"; a call made with
        // any other dialog records "?".
        return (x, w) -> got.add(x == d ? n + w : "?");
    }

    private View view(String n) {
        return d.findViewById(a.getResources().getIdentifier("zeus_dialog_default_" + n, "id", a.getPackageName()));
    }

    private String text(String n) {
        // Fails with the view name if the view is not visible, so text() also checks visibility.
        assertEquals(n, View.VISIBLE, view(n).getVisibility());
        return ((TextView) view(n)).getText().toString();
    }

    private void tap(String n) {
        // The dialog is shown again before each tap because the previous tap dismissed it.
        d.show();
        view(n).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void emptyTextsHideTheirViews() {
        // Title is empty, and no message, URL or buttons are set, with close not requested, so
        // every optional view should be gone even though a close listener is set.
        d = new ZeusDefaultDialog.Builder(a).setTitle("").setCloseButtonListener(recorder("x")).build();
        d.show();
        for (String n : new String[]{"title", "content", "web", "btn_confirm", "btn_cancel", "close"})
            assertEquals(n, View.GONE, view(n).getVisibility());
    }

    @Test
    public void givenTextsShowAndButtonsReport() {
        String url = "https://policy.example/faq.html";
        d = new ZeusDefaultDialog.Builder(a).setTitle("T").setMessage("M").setUrl(url)
                .setConfirmButton("OK", recorder("ok")).setCancelButton("No", recorder("no"))
                .setCloseButtonListener(recorder("x")).isShowClose(true).build();
        d.show();
        assertEquals("T", text("title"));
        assertEquals("M", text("content"));
        assertEquals("OK", text("btn_confirm"));
        assertEquals("No", text("btn_cancel"));
        assertEquals(View.VISIBLE, view("close").getVisibility());
        assertEquals(View.VISIBLE, view("web").getVisibility());
        assertEquals(url, shadowOf((WebView) view("web")).getLastLoadedUrl());
        tap("btn_confirm");
        tap("btn_cancel");
        tap("close");
        // Confirm reports BUTTON_POSITIVE (-1), cancel reports BUTTON_NEGATIVE (-2), and close
        // also reports -1.
        assertEquals(Arrays.asList("ok-1", "no-2", "x-1"), got);
    }
}
