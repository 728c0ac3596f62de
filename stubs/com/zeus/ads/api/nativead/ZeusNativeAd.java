// Stand-in for the Zeus platform SDK's native ad: a placeholder at the given place in the activity's content.
package com.zeus.ads.api.nativead;

import android.app.Activity;
import android.widget.FrameLayout;

import com.zeus.ads.api.AdPlaceholder;

public class ZeusNativeAd {

    private static ZeusNativeAd instance;

    private final AdPlaceholder placeholder = new AdPlaceholder();
    private INativeAdListener listener;

    public static ZeusNativeAd getInstance() {
        if (instance == null) {
            instance = new ZeusNativeAd();
        }
        return instance;
    }

    public void setAdListener(INativeAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return AdPlaceholder.isReady();
    }

    /** Shows a placeholder w by h pixels whose top left corner is at x, y. */
    public void loadAndShow(Activity activity, String scene, int x, int y, int w, int h) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
        params.leftMargin = x;
        params.topMargin = y;
        placeholder.showInContent(activity, listener, scene, params);
    }

    public void destroy() {
        placeholder.remove();
    }

    public void hide() {
        placeholder.remove();
    }
}
