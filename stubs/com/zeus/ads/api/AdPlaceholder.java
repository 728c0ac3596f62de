// Stand-in for the Zeus platform SDK's ad display: the plain placeholder every ad type shows, refused while ads are blocked.
package com.zeus.ads.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.IAdListener;

/**
 * One per ad type: holds the placeholder that type shows (a view in the activity's content, or a
 * full-screen dialog). A tap on it answers onAdClick; its close button removes it and answers
 * onAdClose.
 */
public class AdPlaceholder {

    private View view;
    private Dialog dialog;

    /** True after ZeusAds.init while ads are not blocked. */
    public static boolean isReady() {
        return ZeusAds.getInstance().activity != null && !ZeusAds.getInstance().isBlocked();
    }

    /** While ads are blocked, answers onAdError and returns true. */
    public static boolean refuse(IAdListener listener) {
        if (!ZeusAds.getInstance().isBlocked()) {
            return false;
        }
        listener.onAdError(-1, "ad blocked");
        return true;
    }

    /** Replaces the placeholder with one added to the activity's content view; false when blocked. */
    public boolean showInContent(Activity activity, IAdListener listener, String scene,
                                 FrameLayout.LayoutParams params) {
        remove();
        if (refuse(listener)) {
            return false;
        }
        view = create(activity, listener, scene, null);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, params);
        shown(listener, scene);
        return true;
    }

    /**
     * Replaces the placeholder with a full-screen dialog; false when blocked. Its close button
     * runs {@code onFinish} (when given) before onAdClose.
     */
    public boolean showFullScreen(Activity activity, IAdListener listener, String scene, Runnable onFinish) {
        remove();
        if (refuse(listener)) {
            return false;
        }
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(create(activity, listener, scene, onFinish));
        dialog.show();
        shown(listener, scene);
        return true;
    }

    /** Removes the placeholder without telling the listener. */
    public void remove() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        view = null;
        dialog = null;
    }

    private void shown(IAdListener listener, String scene) {
        listener.onAdLoaded();
        listener.onAdShow(AdPlatform.ZEUS_STAND_IN, scene);
    }

    /** A dark grey panel tagged "zeus_ad" with the text "AD" and a close button tagged "zeus_ad_close". */
    private View create(Context context, final IAdListener listener, final String scene, final Runnable onFinish) {
        FrameLayout root = new FrameLayout(context);
        root.setTag("zeus_ad");
        root.setBackgroundColor(0xFF333333);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(AdPlatform.ZEUS_STAND_IN, scene);
            }
        });
        TextView label = new TextView(context);
        label.setText("AD");
        label.setTextColor(Color.WHITE);
        root.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Button close = new Button(context);
        close.setTag("zeus_ad_close");
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
                if (onFinish != null) {
                    onFinish.run();
                }
                listener.onAdClose(AdPlatform.ZEUS_STAND_IN, scene);
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return root;
    }
}
