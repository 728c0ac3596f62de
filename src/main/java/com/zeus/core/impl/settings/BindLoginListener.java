/*
 * Receives the login result of account binding. Both callbacks have empty bodies, so success or
 * failure leaves the settings dialog as it is.
 */
package com.zeus.core.impl.settings;

import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;

/**
 * 文件描述：绑定账号登录回调
 */
class BindLoginListener implements OnLoginListener {
    final BindAccountClickListener listener;

    BindLoginListener(BindAccountClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
    }

    @Override
    public void onLoginFailed(int code, String message) {
    }
}
