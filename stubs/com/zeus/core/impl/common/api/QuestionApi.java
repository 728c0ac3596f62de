// Stand-in for the Zeus platform SDK's FAQ server: serves the questions in the property zeus.questions ("question|answer;...").
package com.zeus.core.impl.common.api;

import com.zeus.config.api.ZeusConfig;
import com.zeus.core.impl.base.net.Callback;
import com.zeus.core.impl.settings.entity.QuestionItem;

import java.util.ArrayList;
import java.util.List;

public class QuestionApi {

    /** Answers the questions of zeus.questions, or fails when that property is unset or empty. */
    public static void fetchQuestions(Callback<List<QuestionItem>> callback) {
        String text = ZeusConfig.getInstance().getString("questions").trim();
        if (text.isEmpty()) {
            callback.onFailed(1, "没有常见问题");
            return;
        }
        List<QuestionItem> questions = new ArrayList<>();
        for (String entry : text.split(";")) {
            if (!entry.trim().isEmpty()) {
                String[] parts = entry.split("\\|", 2);
                questions.add(new QuestionItem(parts[0].trim(), parts.length > 1 ? parts[1].trim() : ""));
            }
        }
        callback.onSuccess(questions);
    }
}
