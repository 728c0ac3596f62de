/*
 * Callback that IFPrivacyManager calls once privacy consent is known to exist.
 */
package com.garlavel.privacy.listener;

public interface IFPrivacyListener {
    /**
     * 点击确定回调
     */
    void onAcceptPrivacy();

}
