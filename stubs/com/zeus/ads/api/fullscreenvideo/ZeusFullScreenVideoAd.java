// Stand-in for the Zeus platform SDK's full-screen video ad: a full-screen placeholder whose close ends the video.
package com.zeus.ads.api.fullscreenvideo;

import android.app.Activity;

import com.zeus.ads.api.AdPlaceholder;

public class ZeusFullScreenVideoAd {

    private static ZeusFullScreenVideoAd instance;

    private final AdPlaceholder placeholder = new AdPlaceholder();
    private IFullScreenVideoAdListener listener;

    public static ZeusFullScreenVideoAd getInstance() {
        if (instance == null) {
            instance = new ZeusFullScreenVideoAd();
        }
        return instance;
    }

    public void setAdListener(IFullScreenVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAndShow(Activity activity, String scene) {
        if (placeholder.showFullScreen(activity, listener, scene, new Runnable() {
            @Override
            public void run() {
                listener.onVideoPlayFinish();
            }
        })) {
            listener.onVideoPlayStart();
        }
    }

    public void destroy() {
        placeholder.remove();
    }
}
