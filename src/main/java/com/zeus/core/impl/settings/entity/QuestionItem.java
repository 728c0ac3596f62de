/*
 * An immutable pair of a question and its answer, which QuestionClickListener lists in order.
 */
package com.zeus.core.impl.settings.entity;

/**
 * 文件描述：常见问题
 */
public class QuestionItem {

    private final String question;
    private final String answer;

    public QuestionItem(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
