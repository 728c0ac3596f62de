/*
 * Drives the whole flow the way a host game would, under Robolectric. It accepts the privacy
 * prompt, which starts the Ares and ads bridges from its callback. It then pays, shows a banner
 * and a rewarded ad, closes the rewarded ad and opens the user center, printing each step. Each
 * dialog is taken with ShadowDialog.getLatestDialog right after the call that shows it. The main
 * looper is idled after every tap so posted work runs before the next step. Nothing is asserted;
 * the last line prints how many native calls NativeSide.CALLS recorded.
 */
package com.garlavel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garlavel.library.ares.IFAres;
import com.garlavel.library.ares.ads.IFAdsManager;
import com.garlavel.privacy.IFPrivacyManager;
import com.garlavel.privacy.R;
import com.garlavel.privacy.listener.IFPrivacyListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: plays the host game's Activity as the game would, through the privacy prompt into
 * the bridges, and prints what the native side received and which dialog is showing.
 * Run with: mvn -B test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IFPrivacyManager.initSdk(activity, true);
        // The Ares and ads bridges are started only from this callback, so none of the later steps
        // have a bridge until the accept tap triggers it.
        boolean shown = IFPrivacyManager.getInstance(activity).showLoginPrivacyDialog(new IFPrivacyListener() {
            @Override
            public void onAcceptPrivacy() {
                System.out.println("game: privacy accepted, starting the bridges");
                IFAres.initSdk(activity);
                IFAdsManager.getInstance().initAdsSDK(activity);
            }
        });
        // Only the newest dialog is returned, so this lookup must come straight after the call
        // that shows the prompt.
        Dialog prompt = ShadowDialog.getLatestDialog();
        System.out.println("prompt shown: " + shown + "\n  "
                + ((TextView) prompt.findViewById(R.id.garlavel_privacy_policy_content)).getText());
        System.out.println("player taps 同意");
        prompt.findViewById(R.id.garlavel_privacy_policy_accept).performClick();
        // Lets work posted by the accept tap run before the bridges are used.
        idle();

        IFAres ares = IFAres.getInstance();
        System.out.println("game: pay 6 for product 1");
        // The last argument becomes the sheet's title and the description goes under the price.
        // Here that prints 宝石 / 价格：6\n100 gems.
        ares.pay(6, "1", 0, "100 gems", "宝石");
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("showing: payment sheet, " + shadowOf(sheet).getTitle() + " / " + shadowOf(sheet).getMessage());
        System.out.println("player taps 支付");
        sheet.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        IFAdsManager ads = IFAdsManager.getInstance();
        System.out.println("game: banner");
        ads.showBannerAds("main");
        System.out.println("game: rewarded ad available " + ads.isRewardAdsAvailable("main"));
        ads.showRewardedAds("main");
        Dialog rewarded = ShadowDialog.getLatestDialog();
        System.out.println("showing: rewarded ad placeholder, player closes it");
        // The close control is found by its tag anywhere in the dialog's view tree.
        rewarded.getWindow().getDecorView().findViewWithTag("zeus_ad_close").performClick();
        idle();

        System.out.println("game: user center");
        ares.showUserCenter();
        // Idles before taking the dialog, so the user center is the one showing.
        idle();
        Dialog center = ShadowDialog.getLatestDialog();
        StringBuilder rows = new StringBuilder();
        collectTexts(center.getWindow().getDecorView(), rows);
        System.out.println("showing: " + center.getClass().getSimpleName() + " with" + rows);
        System.out.println("native side received " + NativeSide.CALLS.size() + " calls");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the tree depth first and skips any view that is not VISIBLE, together with its
     * children. Each TextView adds " [text]", and buttons do too because they are TextViews. Any
     * other ViewGroup is searched in child order.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
