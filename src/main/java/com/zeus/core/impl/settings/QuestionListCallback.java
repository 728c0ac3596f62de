/*
 * Receives the question list fetched for the settings dialog and copies it into the dialog's
 * questions list.
 */
package com.zeus.core.impl.settings;

import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.settings.entity.QuestionItem;

import java.util.List;

/**
 * 文件描述：拉取问题列表结果
 */
class QuestionListCallback implements Callback<List<QuestionItem>> {
    final SettingsDialog dialog;

    QuestionListCallback(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(List<QuestionItem> data) {
        // A null or empty result keeps the earlier list instead of clearing it. Failures are
        // ignored the same way.
        if (data != null && data.size() > 0) {
            dialog.questions.clear();
            dialog.questions.addAll(data);
        }
    }

    @Override
    public void onFailed(int code, String message) {}
}
