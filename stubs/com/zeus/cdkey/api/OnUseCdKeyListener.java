// Stand-in for the Zeus platform SDK's redemption code listener: receives the result of ZeusPlatform.useCdKey.
package com.zeus.cdkey.api;

public interface OnUseCdKeyListener {

    void onSuccess(String productId);

    void onFailed(int code, String reason);
}
