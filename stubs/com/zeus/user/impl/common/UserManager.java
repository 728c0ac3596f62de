// Stand-in for the Zeus platform SDK's user manager: an account can be switched while one is signed in.
package com.zeus.user.impl.common;

import com.zeus.core.impl.common.account.LoginStatus;

public class UserManager {

    private static UserManager instance;

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public boolean canSwitchAccount() {
        return LoginStatus.isLoggedIn();
    }
}
