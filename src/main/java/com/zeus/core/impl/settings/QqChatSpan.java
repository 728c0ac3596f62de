/*
 * Clickable span in a PolicyDialog that asks ZeusPlatform to open a QQ chat with the stored
 * account when tapped.
 */
package com.zeus.core.impl.settings;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zeus.core.api.ZeusPlatform;

class QqChatSpan extends ClickableSpan {

    final PolicyDialog owner;
    final String qq;
    final int color;

    QqChatSpan(PolicyDialog owner, String qq, int color) {
        super();
        this.owner = owner;
        this.qq = qq;
        this.color = color;
    }

    @Override
    public void onClick(@NonNull View widget) {
        ZeusPlatform.getInstance().skipQQChat(qq);
    }

    /**
     * Colors and underlines the text so the span looks like the other link spans.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(true);
    }
}
