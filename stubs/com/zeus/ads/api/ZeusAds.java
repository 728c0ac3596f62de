// Stand-in for the Zeus platform SDK's ad settings: keeps the block flags and reads the ad settings from zeus.<key>.
package com.zeus.ads.api;

import android.app.Activity;
import android.util.Log;

import com.zeus.config.api.ZeusConfig;

public class ZeusAds {

    private static ZeusAds instance;

    Activity activity;
    private boolean blockA;
    private boolean blockB;

    public static ZeusAds getInstance() {
        if (instance == null) {
            instance = new ZeusAds();
        }
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    /** While both flags are true, every ad load and show answers an error and shows nothing. */
    public void setBlockAd(boolean blockA, boolean blockB) {
        this.blockA = blockA;
        this.blockB = blockB;
    }

    boolean isBlocked() {
        return blockA && blockB;
    }

    public float getNoAdAmount() {
        return ZeusConfig.getInstance().getFloat("no_ad_amount");
    }

    public float getPayAmount() {
        return ZeusConfig.getInstance().getFloat("pay_amount");
    }

    public boolean isIncludeAd() {
        return ZeusConfig.getInstance().getBoolean("include_ad");
    }

    public boolean showAdTip() {
        return ZeusConfig.getInstance().getBoolean("show_ad_tip");
    }

    public void gameUiShow(String scene) {
        Log.i("Zeus", "gameUiShow: " + scene);
    }

    public void gameUiClick(String scene) {
        Log.i("Zeus", "gameUiClick: " + scene);
    }
}
