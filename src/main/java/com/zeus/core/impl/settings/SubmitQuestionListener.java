/*
 * When tapped, opens a titled dialog that loads a web page for submitting a question. The page
 * address is read from the remote config key question_url on each click.
 */
package com.zeus.core.impl.settings;

import android.content.Context;
import android.view.View;

import com.zeus.config.api.ZeusConfig;
import com.zeus.core.ui.dialog.ZeusDefaultDialog;

/**
 * 文件描述：点击提交问题
 */
class SubmitQuestionListener implements View.OnClickListener {
    final SettingsDialog dialog;

    SubmitQuestionListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The page comes from remote config, shown with only the close button.
        final Context context = dialog.activity;
        // Whatever getString returns for the key is passed to setUrl unchecked.
        new ZeusDefaultDialog.Builder(context)
                .setTitle(context.getString(context.getResources().getIdentifier(
                        "zeus_settings_submit_question", "string", context.getPackageName())))
                .setUrl(ZeusConfig.getInstance().getString("question_url"))
                .isShowClose(true)
                .build().show();
    }
}
