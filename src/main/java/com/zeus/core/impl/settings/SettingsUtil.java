package com.zeus.core.impl.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.zeus.core.api.ZeusPlatform;

/**
 * 文件描述：个性化推荐设置
 */
class SettingsUtil {

    private static final String KEY_PERSONALIZED = "zeus_personalized";

    /**
     * Kept in the app's own preferences, reached through the platform's activity.
     */
    private static SharedPreferences getSP() {
        // This needs ZeusPlatform to already hold an activity. The file name and key are shared by
        // every caller in the app.
        return ZeusPlatform.getInstance().getActivity()
                .getSharedPreferences("zeus_settings", Context.MODE_PRIVATE);
    }

    /**
     * On until the player turns it off.
     */
    private static boolean isPersonalized() {
        return getSP().getBoolean(KEY_PERSONALIZED, true);
    }

    static void toggle() {
        // apply updates the in-memory value at once, so an updateSwitch right after sees the new
        // state.
        getSP().edit().putBoolean(KEY_PERSONALIZED, !isPersonalized()).apply();
    }

    /**
     * Selected draws the on state.
     */
    static void updateSwitch(ImageView switchView) {
        // The view is not redrawn on its own, so callers must call this again after toggle.
        switchView.setSelected(isPersonalized());
    }
}
