// Stand-in for the Zeus platform SDK's ad listener: the callbacks every ad type makes.
package com.zeus.ads.api.plugin;

public interface IAdListener {

    void onAdLoaded();

    void onAdShow(AdPlatform platform, String adUnitId);

    void onAdClick(AdPlatform platform, String adUnitId);

    void onAdClose(AdPlatform platform, String adUnitId);

    void onAdError(int code, String message);
}
