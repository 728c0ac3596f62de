/*
 * Click handler that starts an account switch through AccountHelper on the dialog's activity. It
 * passes a SwitchLoginListener that can reach this dialog back through this listener.
 */
package com.zeus.core.impl.settings;

import android.view.View;

import com.zeus.user.impl.common.account.AccountHelper;

/**
 * 文件描述：点击切换账号
 */
class AccountSwitchClickListener implements View.OnClickListener {
    final SettingsDialog dialog;

    AccountSwitchClickListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AccountHelper.switchAccount(dialog.activity, true, new SwitchLoginListener(this));
    }
}
