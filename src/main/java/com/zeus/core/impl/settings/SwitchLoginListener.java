/*
 * Receives the result of an account switch. On success it dismisses the settings dialog, reached
 * through the owning click listener; on failure it leaves the dialog open.
 */
package com.zeus.core.impl.settings;

import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;

/**
 * 文件描述：切换账号登录回调
 */
class SwitchLoginListener implements OnLoginListener {
    final AccountSwitchClickListener owner;

    SwitchLoginListener(AccountSwitchClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        owner.dialog.dismiss();
    }

    @Override
    public void onLoginFailed(int code, String message) {}
}
