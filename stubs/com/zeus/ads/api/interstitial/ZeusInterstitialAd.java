// Stand-in for the Zeus platform SDK's interstitial ad: a full-screen placeholder.
package com.zeus.ads.api.interstitial;

import android.app.Activity;

import com.zeus.ads.api.AdPlaceholder;
import com.zeus.ads.api.plugin.IAdListener;

public class ZeusInterstitialAd {

    private static ZeusInterstitialAd instance;

    private final AdPlaceholder placeholder = new AdPlaceholder();
    private IAdListener listener;

    public static ZeusInterstitialAd getInstance() {
        if (instance == null) {
            instance = new ZeusInterstitialAd();
        }
        return instance;
    }

    public void setAdListener(IAdListener listener) {
        this.listener = listener;
    }

    public void loadAndShow(Activity activity, String scene) {
        placeholder.showFullScreen(activity, listener, scene, null);
    }

    public void destroy() {
        placeholder.remove();
    }
}
