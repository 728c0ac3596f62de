/*
 * Click handler that opens the privacy policy through PolicyManager, hosted by the activity held
 * in the settings dialog.
 */
package com.zeus.core.impl.settings;

import android.view.View;

import com.zeus.policy.impl.common.PolicyManager;

/**
 * 文件描述：点击隐私政策
 */
class PolicyClickListener implements View.OnClickListener {
    final SettingsDialog dialog;

    PolicyClickListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PolicyManager.showPrivacyPolicy(dialog.activity);
    }
}
