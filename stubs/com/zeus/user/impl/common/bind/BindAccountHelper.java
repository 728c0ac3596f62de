// Stand-in for the Zeus platform SDK's account binding: binds the signed-in guest account at once.
package com.zeus.user.impl.common.bind;

import android.app.Activity;

import com.zeus.core.impl.common.account.LoginStatus;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;

public class BindAccountHelper {

    /** True while the signed-in account is an unbound guest. */
    public static boolean canBind() {
        return LoginStatus.isLoggedIn() && !LoginStatus.isBound();
    }

    public static void bindAccount(Activity activity, OnLoginListener listener) {
        if (!LoginStatus.isLoggedIn()) {
            listener.onLoginFailed(1, "未登录");
            return;
        }
        LoginStatus.setState(true, true);
        listener.onLoginSuccess(new UserInfo());
    }
}
