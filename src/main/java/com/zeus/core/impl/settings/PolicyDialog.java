/*
 * Shows a policy text in a cancelable dialog without a title bar, and makes phone numbers, the
 * word QQ群, QQ numbers, web addresses and the word 设置 tappable in one link color. onCreate
 * resolves the layout, color and view ids by name in the host package, then runs LINKS over the
 * text. For each capture group that matched, createSpan chooses a span by the group's number. The
 * same method sets the personalization switch from SettingsUtil's stored value and wires the close
 * button to dismiss.
 */
package com.zeus.core.impl.settings;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zeus.core.impl.ui.dialog.BaseDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文件描述：协议弹窗
 */
public class PolicyDialog extends BaseDialog {

    /**
     * Groups: 1 phone number after 电话, 2 QQ群, 3 QQ number, 4 web address, 5 设置. QQ群 is tried
     * before the QQ number so that it gets the group span.
     */
    private static final Pattern LINKS = Pattern.compile(
            "电话[:：]?\\s*(\\d[\\d-]*\\d)|(QQ群)|QQ[:：]?\\s*(\\d+)|(https?://[\\w./?=&%#-]+)|(设置)");

    final Activity activity;
    /**
     * Matching runs on this original, while spans go on a SpannableString copy with the same
     * characters, so match offsets line up with the copy.
     */
    final CharSequence policy;
    /**
     * Null until onCreate looks it up.
     */
    ImageView personalizedSwitch;

    /**
     * Passes true for cancelable, so the back key can close the dialog.
     */
    public PolicyDialog(Activity activity, CharSequence policy) {
        super(activity, true);
        this.activity = activity;
        this.policy = policy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every name is looked up in the host app's package, so the layout, color and ids must
        // ship in that app; getIdentifier returns 0 for a missing name.
        final Resources res = mContext.getResources();
        final String pkg = mContext.getPackageName();
        setContentView(res.getIdentifier("zeus_dialog_policy", "layout", pkg));
        final int color = res.getColor(res.getIdentifier("zeus_color_link", "color", pkg));
        final SpannableString text = new SpannableString(policy);
        final Matcher matcher = LINKS.matcher(policy);
        // Each find resumes after the previous match, so matches never overlap; in a single match
        // only one alternative takes part.
        while (matcher.find()) {
            // For "电话: 010-8888", only group 1 is non-null and captures "010-8888", so the label
            // stays plain text. A one-digit number never matches, because group 1 needs a digit at
            // both ends. In a web address the ASCII-only \w stops the link at the first Chinese
            // character.
            for (int group = 1; group <= 5; group++) {
                if (matcher.group(group) != null) {
                    // The span covers just the captured group, such as the digits after QQ, and
                    // not the label in front of it.
                    text.setSpan(createSpan(group, matcher.group(group), color), matcher.start(group),
                            matcher.end(group), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        final TextView content = findViewById(res.getIdentifier("zeus_dialog_policy_content", "id", pkg));
        content.setText(text);
        // Without LinkMovementMethod the spans never receive taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        personalizedSwitch = findViewById(res.getIdentifier("zeus_dialog_policy_personalized_switch", "id", pkg));
        // Shows the stored setting before the click listener is attached, so the switch opens in
        // its saved state.
        SettingsUtil.updateSwitch(personalizedSwitch);
        personalizedSwitch.setOnClickListener(new PersonalizedToggleListener(this));
        // Tapping the close button only dismisses the dialog.
        findViewById(res.getIdentifier("zeus_dialog_policy_close", "id", pkg)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
    }

    /**
     * Turns the group number from onCreate into a span. Groups 2 and 5 match fixed words, so their
     * spans get no value. Any number other than 1 to 4 falls through to SettingsSpan, which is how
     * group 5 reaches it.
     */
    private ClickableSpan createSpan(int group, String value, int color) {
        switch (group) {
            case 1:
                return new PhoneSpan(this, value, color);
            case 2:
                return new QqGroupSpan(this, color);
            case 3:
                return new QqChatSpan(this, value, color);
            case 4:
                return new UrlSpan(this, value, color);
            default:
                return new SettingsSpan(this, color);
        }
    }
}
