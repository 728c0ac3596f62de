package com.zeus.policy.impl.common;

import android.app.Activity;

import com.zeus.core.impl.settings.PolicyDialog;

/**
 * 文件描述：协议展示
 */
public class PolicyManager {

    public static void showPrivacyPolicy(Activity activity) {
        show(activity, "zeus_privacy_policy");
    }

    public static void showUserPolicy(Activity activity) {
        show(activity, "zeus_user_policy");
    }

    public static void showThirdSdkList(Activity activity) {
        show(activity, "zeus_third_sdk_list");
    }

    /**
     * The text is looked up by name in the host package, like the SDK's layouts.
     */
    private static void show(Activity activity, String name) {
        // getText keeps any styling in the string resource. A name missing from the host package
        // gives id 0, and the lookup throws.
        new PolicyDialog(activity, activity.getText(activity.getResources().getIdentifier(
                name, "string", activity.getPackageName()))).show();
    }
}
