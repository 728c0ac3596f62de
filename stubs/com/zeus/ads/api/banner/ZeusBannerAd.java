// Stand-in for the Zeus platform SDK's banner ad: a placeholder bar at the bottom of the activity's content.
package com.zeus.ads.api.banner;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.zeus.ads.api.AdPlaceholder;

public class ZeusBannerAd {

    private static ZeusBannerAd instance;

    private final AdPlaceholder placeholder = new AdPlaceholder();
    private IBannerAdListener listener;

    public static ZeusBannerAd getInstance() {
        if (instance == null) {
            instance = new ZeusBannerAd();
        }
        return instance;
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    /** Shows a bar 50dp high across the bottom, replacing one already shown. */
    public void show(Activity activity, BannerGravity gravity, String scene) {
        int height = (int) (50 * activity.getResources().getDisplayMetrics().density);
        placeholder.showInContent(activity, listener, scene,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
    }

    public void hide() {
        placeholder.remove();
    }

    public void destroy() {
        placeholder.remove();
    }
}
