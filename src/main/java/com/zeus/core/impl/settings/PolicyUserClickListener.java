/*
 * Click handler that opens the user agreement through PolicyManager, hosted by the settings
 * dialog's activity.
 */
package com.zeus.core.impl.settings;

import android.view.View;

import com.zeus.policy.impl.common.PolicyManager;

/**
 * 文件描述：点击用户协议
 */
class PolicyUserClickListener implements View.OnClickListener {
    final SettingsDialog dialog;

    PolicyUserClickListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PolicyManager.showUserPolicy(dialog.activity);
    }
}
