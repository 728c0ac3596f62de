/*
 * Click handler that starts account deletion through AccountHelper, hosted by the activity held in
 * the owning settings dialog.
 */
package com.zeus.core.impl.settings;

import android.view.View;

import com.zeus.user.impl.common.account.AccountHelper;

/**
 * 文件描述：点击账号注销
 */
class AccountDestroyClickListener implements View.OnClickListener {
    final SettingsDialog dialog;

    AccountDestroyClickListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AccountHelper.destroyAccount(dialog.activity);
    }
}
