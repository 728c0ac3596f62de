/*
 * Names the four legal pages whose addresses PrivacyURLManager returns.
 */
package com.garlavel.privacy;

public enum URLType {

    /**
     * 隐私条款
     */
    PRIVACY,

    /**
     * 用户协议
     */
    USERPROTOCOL,

    /**
     * 儿童隐私条款
     */
    KIDS_PRIVACY,

    /**
     * 儿童用户协议
     */
    KIDS_USERPROTOCOL,
}
