/*
 * Clickable span that reads the QQ group key saved in ZeusStorageManager under "qqgroup_key" when
 * tapped. It then asks ZeusPlatform to join that group.
 */
package com.zeus.core.impl.settings;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.storage.ZeusStorageManager;

class QqGroupSpan extends ClickableSpan {

    final PolicyDialog owner;
    final int color;

    QqGroupSpan(PolicyDialog owner, int color) {
        super();
        this.owner = owner;
        this.color = color;
    }

    @Override
    public void onClick(@NonNull View widget) {
        String key = ZeusStorageManager.getInstance().getString("qqgroup_key");
        // TextUtils.isEmpty covers both null and "", so when no key was stored the tap does
        // nothing.
        if (!TextUtils.isEmpty(key)) {
            ZeusPlatform.getInstance().joinQQGroup(key);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(true);
    }
}
