/*
 * Clickable text span shown in a PolicyDialog that asks ZeusPlatform to call the stored phone
 * number when tapped.
 */
package com.zeus.core.impl.settings;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zeus.core.api.ZeusPlatform;

class PhoneSpan extends ClickableSpan {

    final PolicyDialog owner;
    final String phone;
    final int color;

    PhoneSpan(PolicyDialog owner, String phone, int color) {
        super();
        this.owner = owner;
        this.phone = phone;
        this.color = color;
    }

    @Override
    public void onClick(@NonNull View widget) {
        ZeusPlatform.getInstance().callPhone(phone);
    }

    /**
     * Draws the span text in the given color with an underline so it reads as a link, like the
     * other spans here.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(true);
    }
}
