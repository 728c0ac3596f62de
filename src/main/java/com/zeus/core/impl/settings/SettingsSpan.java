/*
 * Clickable span in the policy dialog that replaces that dialog with the settings center. It logs
 * a click event, dismisses the PolicyDialog, opens a SettingsDialog on the same activity, and logs
 * a show event.
 */
package com.zeus.core.impl.settings;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zeus.analytics.impl.common.AnalyticsManager;

/**
 * 文件描述：点击打开设置
 */
class SettingsSpan extends ClickableSpan {

    final PolicyDialog owner;
    final int color;

    SettingsSpan(PolicyDialog owner, int color) {
        super();
        this.owner = owner;
        this.color = color;
    }

    @Override
    public void onClick(@NonNull View widget) {
        AnalyticsManager.getInstance().onEvent("click_settings");
        // The policy dialog is dismissed before the settings dialog is shown, so the new dialog
        // replaces it instead of stacking over it.
        owner.dismiss();
        final SettingsDialog dialog = new SettingsDialog(owner.activity);
        dialog.show();
        AnalyticsManager.getInstance().onEvent("show_settings");
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(true);
    }

}
