/*
 * Shows the consent prompt: colored text with four tappable links to the legal pages, plus accept
 * and refuse buttons. Each link takes its address from PrivacyURLManager and opens a
 * PrivacyDetailDialog on top, while this dialog stays open. Accept calls the PrivacyDialogListener
 * passed in, which is IFPrivacyManager here, and then closes; refuse ends the whole process. The
 * back key is swallowed, so one of the two buttons must be used.
 */
package com.garlavel.privacy.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garlavel.privacy.PrivacyURLManager;
import com.garlavel.privacy.R;
import com.garlavel.privacy.URLType;

public class PrivacyDialog extends Dialog {
    private PrivacyDialogListener listener = null;
    /**
     * Used for resources and as the parent context of the detail dialogs.
     */
    private Context context = null;

    public PrivacyDialog(@NonNull Context context, PrivacyDialogListener listener) {
        super(context, R.style.garlavel_privacy_dialog_style);
        this.listener = listener;
        this.context = context;
    }

    /**
     * Same as building and showing the dialog, except that the window animations are taken from
     * the dialog style.
     */
    public static void showExit(Context context, PrivacyDialogListener listener) {
        Dialog dialog = new PrivacyDialog(context, listener);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.garlavel_privacy_dialog_style);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garlavel_privacy_dialog);
        setCanotBackPress();
        // Runs after setContentView so findViewById can find the text view.
        initClickText();
        TextView btnAccept = findViewById(R.id.garlavel_privacy_policy_accept);
        TextView btnRefuse = findViewById(R.id.garlavel_privacy_policy_refuse);
        btnAccept.setOnClickListener(btnListener);
        btnRefuse.setOnClickListener(btnListener);
    }

    /**
     * Appends six pieces in order: the lead text, the user agreement, privacy, children's
     * agreement and children's privacy links, then the closing text. Each piece's spans cover its
     * whole string, from 0 to its length, so a link of 8 characters is clickable across all 8.
     * onCreate runs once per dialog, so the text is not appended twice.
     */
    private void initClickText() {
        TextView textView = findViewById(R.id.garlavel_privacy_policy_content);

        //编写设置颜色之前的内容文字
        int colorInt = context.getResources().getColor(R.color.garlavel_color_privacy_text);
        SpannableString spContentBefore = new SpannableString(context.getResources().getText(R.string.garlavel_privacy_content_before));
        // Exclusive bounds keep the color from spreading to text appended next to this piece.
        spContentBefore.setSpan(new ForegroundColorSpan(colorInt), 0, spContentBefore.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spContentBefore);

        int hTextColor = context.getResources().getColor(R.color.garlavel_color_purple);
        //设置可点击的用户协议以及其他的协议内容，每个分别处理
        SpannableString protocolSS = new SpannableString(context.getString(R.string.privacy_user_protocol));
        // Tapping opens the user agreement page over this dialog, using the owning context.
        protocolSS.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url = PrivacyURLManager.getInstance().getURLByType(URLType.USERPROTOCOL);
                PrivacyDetailDialog.showDetail(context, url);
            }
        }, 0, protocolSS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colors the link with the highlight color so it stands apart from the plain text.
        protocolSS.setSpan(new ForegroundColorSpan(hTextColor), 0, protocolSS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(protocolSS);

        SpannableString privacySS = new SpannableString(context.getString(R.string.privacy_description));
        // Tapping opens the privacy page.
        privacySS.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url = PrivacyURLManager.getInstance().getURLByType(URLType.PRIVACY);
                PrivacyDetailDialog.showDetail(context, url);
            }
        }, 0, privacySS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacySS.setSpan(new ForegroundColorSpan(hTextColor), 0, privacySS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(privacySS);

        SpannableString kidprotocolSS = new SpannableString(context.getString(R.string.privacy_kids_user_protocol));
        // Tapping opens the children's user agreement page.
        kidprotocolSS.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url = PrivacyURLManager.getInstance().getURLByType(URLType.KIDS_USERPROTOCOL);
                PrivacyDetailDialog.showDetail(context, url);
            }
        }, 0, kidprotocolSS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        kidprotocolSS.setSpan(new ForegroundColorSpan(hTextColor), 0, kidprotocolSS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(kidprotocolSS);

        SpannableString kidprivacySS = new SpannableString(context.getString(R.string.privacy_kids_description));
        // Tapping opens the children's privacy page.
        kidprivacySS.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url = PrivacyURLManager.getInstance().getURLByType(URLType.KIDS_PRIVACY);
                PrivacyDetailDialog.showDetail(context, url);
            }
        }, 0, kidprivacySS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        kidprivacySS.setSpan(new ForegroundColorSpan(hTextColor), 0, kidprivacySS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(kidprivacySS);

        //编写设置颜色之后的内容文字
        SpannableString spContentAfter = new SpannableString(context.getResources().getText(R.string.garlavel_privacy_content_after));
        spContentAfter.setSpan(new ForegroundColorSpan(colorInt), 0, spContentAfter.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spContentAfter);
        // Without LinkMovementMethod the text view does not pass taps to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 点击事件的回调
     */
    View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.garlavel_privacy_policy_accept) {
                if (listener != null) {
                    // The listener runs before dismiss; with a null listener the dialog just
                    // closes and nothing is stored.
                    listener.onAccept();
                }
                dismiss();
            } else if (id == R.id.garlavel_privacy_policy_refuse) {
                //退出应用
                android.os.Process.killProcess(android.os.Process.myPid());
                // Nothing is stored on refusal, so the prompt appears again on the next launch.
                System.exit(0);
            }
        }
    };

    /**
     * 禁止按返回键关闭对话框
     *
     */
    public void setCanotBackPress() {
        // Consumes the back key's release so the dialog cannot be closed with back; other keys
        // pass on.
        setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                } else {
                    return false;
                }

            }
        });
    }
}
