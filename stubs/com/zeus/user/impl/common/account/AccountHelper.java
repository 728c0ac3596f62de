// Stand-in for the Zeus platform SDK's account actions: switching signs in a new guest, destroying signs out.
package com.zeus.user.impl.common.account;

import android.app.Activity;

import com.zeus.core.impl.common.account.LoginStatus;
import com.zeus.user.api.OnLoginListener;
import com.zeus.user.api.entity.UserInfo;

public class AccountHelper {

    public static void switchAccount(Activity activity, boolean showLogin, OnLoginListener listener) {
        LoginStatus.setState(true, false);
        listener.onLoginSuccess(new UserInfo());
    }

    public static void destroyAccount(Activity activity) {
        LoginStatus.setState(false, false);
    }
}
