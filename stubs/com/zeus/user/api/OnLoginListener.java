// Stand-in for the Zeus platform SDK's sign-in listener: receives the result of binding or switching an account.
package com.zeus.user.api;

import com.zeus.user.api.entity.UserInfo;

public interface OnLoginListener {

    void onLoginSuccess(UserInfo userInfo);

    void onLoginFailed(int code, String message);
}
