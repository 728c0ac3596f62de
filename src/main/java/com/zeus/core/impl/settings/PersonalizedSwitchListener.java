/*
 * Flips the personalized setting through SettingsUtil, then redraws the switch image passed in at
 * construction. The redraw runs after the toggle so the image follows the change.
 */
package com.zeus.core.impl.settings;

import android.view.View;
import android.widget.ImageView;

/**
 * 文件描述：个性化设置开关
 */
class PersonalizedSwitchListener implements View.OnClickListener {
    final SettingsDialog dialog;
    final ImageView switchView;

    PersonalizedSwitchListener(SettingsDialog dialog, ImageView switchView) {
        this.dialog = dialog;
        this.switchView = switchView;
    }

    @Override
    public void onClick(View view) {
        SettingsUtil.toggle();
        SettingsUtil.updateSwitch(switchView);
    }
}
