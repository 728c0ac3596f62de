// Stand-in for the Zeus platform SDK's rewarded video ad: a full-screen placeholder whose close ends the video and grants the reward.
package com.zeus.ads.api.reward;

import android.app.Activity;

import com.zeus.ads.api.AdPlaceholder;

public class ZeusRewardVideoAd {

    private static ZeusRewardVideoAd instance;

    private final AdPlaceholder placeholder = new AdPlaceholder();
    private IRewardVideoAdListener listener;
    private boolean ready;

    public static ZeusRewardVideoAd getInstance() {
        if (instance == null) {
            instance = new ZeusRewardVideoAd();
        }
        return instance;
    }

    public void setAdListener(IRewardVideoAdListener listener) {
        this.listener = listener;
    }

    /** Makes the ad ready until the next show or destroy, unless ads are blocked. */
    public void load(Activity activity) {
        if (!AdPlaceholder.refuse(listener)) {
            ready = true;
            listener.onAdLoaded();
        }
    }

    public void loadAndShow(Activity activity, String scene) {
        ready = false;
        if (placeholder.showFullScreen(activity, listener, scene, new Runnable() {
            @Override
            public void run() {
                listener.onVideoPlayFinish();
                listener.onAdReward();
            }
        })) {
            listener.onVideoPlayStart();
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
        placeholder.remove();
    }
}
