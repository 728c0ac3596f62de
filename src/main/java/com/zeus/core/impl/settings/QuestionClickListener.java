/*
 * When tapped, shows every question and answer held by the SettingsDialog in one message dialog.
 * The dialog has a title and a confirm button, with both strings looked up by name in the host
 * package.
 */
package com.zeus.core.impl.settings;

import android.content.Context;
import android.view.View;

import com.zeus.core.impl.settings.entity.QuestionItem;
import com.zeus.core.ui.dialog.ZeusDefaultDialog;

/**
 * 文件描述：点击常见问题
 */
class QuestionClickListener implements View.OnClickListener {
    /**
     * Read at click time, so the message holds whatever questions the dialog has at that moment.
     */
    final SettingsDialog dialog;

    QuestionClickListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Lists the questions fetched so far, each followed by its answer.
        StringBuilder message = new StringBuilder();
        // An empty list gives an empty message.
        for (QuestionItem item : dialog.questions) {
            // Two items give "Q1\nA1\n\nQ2\nA2\n\n", and trim then drops the trailing blank lines.
            message.append(item.getQuestion()).append('\n').append(item.getAnswer()).append("\n\n");
        }
        final Context context = dialog.activity;
        // The confirm button is given no listener.
        new ZeusDefaultDialog.Builder(context)
                .setTitle(context.getString(context.getResources().getIdentifier(
                        "zeus_settings_common_question", "string", context.getPackageName())))
                .setMessage(message.toString().trim())
                .setConfirmButton(context.getString(context.getResources().getIdentifier(
                        "zeus_confirm", "string", context.getPackageName())), null)
                .build().show();
    }
}
