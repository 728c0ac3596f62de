/*
 * Clickable link span in a PolicyDialog that opens its URL in whatever app handles ACTION_VIEW for
 * that URI.
 */
package com.zeus.core.impl.settings;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class UrlSpan extends ClickableSpan {

    final PolicyDialog owner;
    final String url;
    final int color;

    UrlSpan(PolicyDialog owner, String url, int color) {
        super();
        this.owner = owner;
        this.url = url;
        this.color = color;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the widget's context is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        widget.getContext().startActivity(intent);
    }

    /**
     * Gives the span the same colored, underlined look as the other link spans.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(true);
    }
}
