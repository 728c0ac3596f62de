/*
 * Closes the settings dialog when its close button is clicked, by dismissing it and then
 * cancelling it.
 */
package com.zeus.core.impl.settings;

import android.view.View;

/**
 * 文件描述：点击关闭
 */
class CloseClickListener implements View.OnClickListener {
    final SettingsDialog dialog;

    CloseClickListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.cancel();
    }
}
