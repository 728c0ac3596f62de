/*
 * Does the same toggle for PolicyDialog: it flips the setting, then refreshes that dialog's
 * personalizedSwitch view.
 */
package com.zeus.core.impl.settings;

import android.view.View;

/**
 * 文件描述：切换开关
 */
class PersonalizedToggleListener implements View.OnClickListener {

    final PolicyDialog owner;

    PersonalizedToggleListener(PolicyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SettingsUtil.toggle();
        SettingsUtil.updateSwitch(owner.personalizedSwitch);
    }
}
