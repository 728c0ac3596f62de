/*
 * Click handler that shows the third-party SDK list through PolicyManager, hosted by the settings
 * dialog's activity.
 */
package com.zeus.core.impl.settings;

import android.view.View;

import com.zeus.policy.impl.common.PolicyManager;

/**
 * 文件描述：点击第三方SDK列表
 */
class ThirdSdkClickListener implements View.OnClickListener {
    final SettingsDialog dialog;

    ThirdSdkClickListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PolicyManager.showThirdSdkList(dialog.activity);
    }
}
