/*
 * Click handler that starts account binding through BindAccountHelper on the settings dialog's
 * activity. A BindLoginListener receives the result.
 */
package com.zeus.core.impl.settings;

import android.view.View;

import com.zeus.user.impl.common.bind.BindAccountHelper;

/**
 * 文件描述：点击绑定账号
 */
class BindAccountClickListener implements View.OnClickListener {
    final SettingsDialog dialog;

    BindAccountClickListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        BindAccountHelper.bindAccount(dialog.activity, new BindLoginListener(this));
    }
}
