/*
 * Wraps the ZeusAds SDK so native game code can show, hide and query banner, interstitial,
 * full-screen video, rewarded and native ads, with SDK listener events sent back through the
 * native onAds* methods tagged with an IFAdsType code. initAdsSDK must run first: it stores the
 * Activity that every later load, show and UI-thread call uses, then registers all five listeners
 * and starts the first reward load. Banner state (visible flag, close count, last close time) is
 * static and drives the spacing rule in showBannerAds. The reward load flag keeps this class from
 * issuing a new reward load while one it started is still pending. Debug mode answers availability
 * checks with true and grants rewards without showing an ad.
 */
package com.garlavel.library.ares.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavel.library.ares.utils.IFUserDefault;
import com.zeus.ads.api.ZeusAds;
import com.zeus.ads.api.banner.BannerGravity;
import com.zeus.ads.api.banner.IBannerAdListener;
import com.zeus.ads.api.banner.ZeusBannerAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.fullscreenvideo.ZeusFullScreenVideoAd;
import com.zeus.ads.api.interstitial.ZeusInterstitialAd;
import com.zeus.ads.api.nativead.INativeAdListener;
import com.zeus.ads.api.nativead.ZeusNativeAd;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.plugin.IAdListener;
import com.zeus.ads.api.reward.IRewardVideoAdListener;
import com.zeus.ads.api.reward.ZeusRewardVideoAd;

/**
 * @module 广告渠道封装
 */
public class IFAdsManager{
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    protected static IFAdsManager instance = null;
    /**
     * Set true when a banner show is requested and false on hide, close or error;
     * setBannerAdsVisibility reads it to avoid requesting a banner twice.
     */
    private static boolean isBannerVisible = false; // banner是否可见
    /**
     * Epoch seconds of the latest banner close; showBannerAds subtracts it from the current time
     * to get the wait since that close.
     */
    private static long latestBannerCloseTimestamp = 0; // 最近关闭banner的时间戳
    /**
     * Grows by one per banner close and is not reset in this class, so after three closes
     * showBannerAds no longer requests banners.
     */
    private static int bannerCloseCount = 0; // banner关闭次数

    protected int inflateLayoutId; // 设置Native广告样式id
    protected FrameLayout.LayoutParams nativeLayoutParamsMain;//Native显示位置参数
    /**
     * 获取广告管理单例，如果没有实例，则新建一个
     */
    public static IFAdsManager getInstance(){
        if(instance == null)
            instance = new IFAdsManager();
        return instance;
    }
    protected IFAdsManager(){
    }

    /**
     * Each type carries an integer code, which is what the native callbacks receive, plus a
     * display name.
     */
    public enum IFAdsType{
        BANNER(3568, "Banner"),                  // banner广告
        INTERSTITIAL(3569, "Interstitial"),      // 插屏广告
        CROSSPROMO(3570, "Crosspromo"),          // crosspromo广告
        REWARD(3571, "Rewarded"),                // 奖励广告
        NONE(3572, "None");

        private int value;
        private String name;

        IFAdsType(int _value, String _name){
            this.value = _value;
            this.name = _name;
        }

        /**
         * Reverse lookup of the codes above, e.g. 3571 gives REWARD; any value not listed returns
         * null, so callers must handle null.
         */
        public static IFAdsType getTypeByValue(int value){
            switch(value){
                case 3568:
                    return BANNER;
                case 3569:
                    return INTERSTITIAL;
                case 3570:
                    return CROSSPROMO;
                case 3571:
                    return REWARD;
                case 3572:
                    return NONE;
            }
            return null;
        }

        public final String getName(){
            return this.name;
        }

        public final int getValue(){
            return this.value;
        }

    }

    /**
     * Preference key holding the epoch seconds of the last loading-page interstitial request, read
     * and written through IFUserDefault.
     */
    private static String Key_Latest_Show_LoadingInterstitial_Time = "Key_Latest_Show_LoadingInterstitial_Time";
    /**
     * Minimum gap in seconds between loading-page interstitial requests, compared with a strict
     * greater-than.
     */
    private static int LoadingInterstitialInterval = 30; // 单位：秒

    /**
     * When true, isRewardAdsAvailable, isAdsVersionPack and needShowAdsTips return true, and
     * showRewardedAds grants the reward at once.
     */
    private boolean isDebugMode = false;
    public void setDebugMode(boolean isDebug){
        isDebugMode = isDebug;
    }

    /**
     * Null until initAdsSDK stores the Activity; hideNative and showNative call runOnUiThread on
     * it, so they need initialization first.
     */
    protected Activity contex = null;

    protected ViewGroup androidRootView = null; // 根view
    protected View nativeContainerViewMain = null;
    protected ImageView nativeAdIconMain = null;
    protected ImageView nativeAdLogoMain = null;
    private TextView nativeAdTitleMain;
    private TextView nativeAdDescMain;

    public void setLayout(int pInflateLayoutId){
    }
    /**
     * Called at the start of initAdsSDK, before the SDK is initialized; its boolean result is not
     * read there.
     */
    public native boolean navtiveInit();

    /**
     * True while a reward load started by this class is pending; the reward listener clears it on
     * load success or error.
     */
    private boolean _bIsRewardLoading = false;

    /**
     * banner广告监听
     */
    private final IBannerAdListener bannerAdListener = new IBannerAdListener() {

        @Override
        public void onAdLoaded() {
            onAdsLoaded(IFAdsType.BANNER.getValue());
        }

        @Override
        public void onAdShow(AdPlatform adPlatform, String ad_unit_id) {
            onAdsExpanded(IFAdsType.BANNER.getValue());
        }

        @Override
        public void onAdClick(AdPlatform adPlatform, String ad_unit_id) {
            onAdsClicked(IFAdsType.BANNER.getValue());
        }

        @Override
        public void onAdClose(AdPlatform adPlatform, String ad_unit_id) {
            // Notifies the native side first, then records the close time in seconds, increments
            // the close count and clears the visible flag, which together feed the spacing rule in
            // showBannerAds.
            onAdsCollapsed(IFAdsType.BANNER.getValue());

            // 关闭次数+1
            latestBannerCloseTimestamp = System.currentTimeMillis() / 1000;
            bannerCloseCount = bannerCloseCount + 1;
            isBannerVisible = false;
        }

        @Override
        public void onAdError(int code, String message) {
            // Clearing the flag lets a later setBannerAdsVisibility(true) request a banner again.
            isBannerVisible = false;
            onAdsFailed(IFAdsType.BANNER.getValue(), message);
        }
    };

    /**
     * Native ad events are only logged; none of them reach the native onAds* callbacks.
     */
    private final INativeAdListener nativeAdListener = new INativeAdListener() {

        @Override
        public void onAdLoaded() {
            Log.d("ContentValues","onNativeAdLoaded");
        }

        @Override
        public void onAdShow(AdPlatform adPlatform, String ad_unit_id) {
            Log.d("ContentValues","onNativeAdShow");
        }

        @Override
        public void onAdClick(AdPlatform adPlatform, String ad_unit_id) {
            Log.d("ContentValues","onNativeAdClick");
        }

        @Override
        public void onAdClose(AdPlatform adPlatform, String ad_unit_id) {
            Log.d("ContentValues","onNativeAdClose");
        }

        @Override
        public void onAdError(int code, String message) {
            Log.d("ContentValues","onNativeAdError");
        }
    };

    /**
     * 插屏广告监听
     */
    private final IAdListener interstitialAdListener = new IAdListener() {

        // Interstitial events are reported to the native side with the INTERSTITIAL code.
        @Override
        public void onAdLoaded() {
            onAdsLoaded(IFAdsType.INTERSTITIAL.getValue());
        }

        @Override
        public void onAdShow(AdPlatform adPlatform, String ad_unit_id) {
            onAdsExpanded(IFAdsType.INTERSTITIAL.getValue());
        }

        @Override
        public void onAdClick(AdPlatform adPlatform, String ad_unit_id) {
            onAdsClicked(IFAdsType.INTERSTITIAL.getValue());
        }

        @Override
        public void onAdClose(AdPlatform adPlatform, String ad_unit_id) {
            onAdsCollapsed(IFAdsType.INTERSTITIAL.getValue());
        }

        @Override
        public void onAdError(int code, String message) {
            onAdsFailed(IFAdsType.INTERSTITIAL.getValue(), message);
        }
    };

    /**
     * 全屏视频广告监听
     */
    private final IFullScreenVideoAdListener fullScreenVideoAdListener= new IFullScreenVideoAdListener() {

        // Full-screen video events also use the INTERSTITIAL code, so the native side receives
        // them exactly like interstitial events; video start and finish are ignored.
        @Override
        public void onAdLoaded() {
            onAdsLoaded(IFAdsType.INTERSTITIAL.getValue());
        }

        @Override
        public void onAdShow(AdPlatform adPlatform, String ad_unit_id) {
            onAdsExpanded(IFAdsType.INTERSTITIAL.getValue());
        }

        @Override
        public void onAdClick(AdPlatform adPlatform, String ad_unit_id) {
            onAdsClicked(IFAdsType.INTERSTITIAL.getValue());
        }

        @Override
        public void onAdClose(AdPlatform adPlatform, String ad_unit_id) {
            onAdsCollapsed(IFAdsType.INTERSTITIAL.getValue());
        }

        @Override
        public void onAdError(int code, String message) {
            onAdsFailed(IFAdsType.INTERSTITIAL.getValue(), message);
        }

        @Override
        public void onVideoPlayStart() {

        }

        @Override
        public void onVideoPlayFinish() {

        }
    };

    /**
     * 激励视频
     */
    private final IRewardVideoAdListener rewardVideoAdListener = new  IRewardVideoAdListener() {
        @Override
        public void onAdLoaded() {
            // Clearing the flag lets the next isRewardAdsAvailable or showRewardedAds call start a
            // new load when no ad is ready.
            _bIsRewardLoading = false;
            onAdsLoaded(IFAdsType.REWARD.getValue());
        }
        @Override
        public void onVideoPlayStart() {

        }
        @Override
        public void onAdShow(AdPlatform adPlatform, String ad_unit_id) {
            onAdsExpanded(IFAdsType.REWARD.getValue());
        }
        @Override
        public void onAdClick(AdPlatform adPlatform, String ad_unit_id) {
            onAdsClicked(IFAdsType.REWARD.getValue());
        }
        @Override
        public void onAdClose(AdPlatform adPlatform, String ad_unit_id) {
            onAdsCollapsed(IFAdsType.REWARD.getValue());
        }
        @Override
        public void onVideoPlayFinish() {

        }
        @Override
        public void onAdError(int code, String message) {
            _bIsRewardLoading = false;
            onAdsFailed(IFAdsType.REWARD.getValue(), message);
        }

        @Override
        public void onAdReward() {
            // A granted reward arrives with an empty name, amount 0 and failed set to false.
            onAdsRewarded("", 0, false);
        }

        @Override
        public void onAdRewardFailed() {
            // Same callback as a granted reward, but with failed set to true.
            onAdsRewarded("", 0, true);
        }
    };

    /**
     * The Activity is stored before anything else because the loads and shows below use it, and
     * listeners are registered before the first reward load so its result reaches
     * rewardVideoAdListener.
     */
    public void initAdsSDK(Activity activity){
        contex = activity;
        navtiveInit();
        ZeusAds.getInstance().init(activity);
        ZeusBannerAd.getInstance().setAdListener(bannerAdListener);
        ZeusInterstitialAd.getInstance().setAdListener(interstitialAdListener);
        ZeusFullScreenVideoAd.getInstance().setAdListener(fullScreenVideoAdListener);
        ZeusRewardVideoAd.getInstance().setAdListener(rewardVideoAdListener);
        ZeusNativeAd.getInstance().setAdListener(nativeAdListener);
        // Set before load so an isRewardAdsAvailable call made during this load does not start a
        // second one.
        _bIsRewardLoading = true;
        ZeusRewardVideoAd.getInstance().load(contex);
    }

    /**
     * Destroys the five SDK ad singletons; the banner counters and the reward load flag keep their
     * values.
     */
    public void destoryAllAds(){
        ZeusBannerAd.getInstance().destroy();
        ZeusInterstitialAd.getInstance().destroy();
        ZeusFullScreenVideoAd.getInstance().destroy();
        ZeusRewardVideoAd.getInstance().destroy();
        ZeusNativeAd.getInstance().destroy();
    }

    /**
     * Forwards both block flags to the SDK unchanged.
     */
    public void setBlockAd(boolean blockPandora, boolean blockMax) {
        ZeusAds.getInstance().setBlockAd(blockPandora, blockMax);
    }

    boolean hasNativeAd(final String adName)
    {
        return ZeusNativeAd.getInstance().isReady();
    }

    public void hideNative() {

        // View visibility must change on the UI thread, so both our own container and the SDK
        // native ad are hidden inside a posted Runnable.
        contex.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                if(nativeContainerViewMain!=null){
                    nativeContainerViewMain.setVisibility(View.GONE);
                }
                ZeusNativeAd.getInstance().hide();
            }
        });

    }

    /**
     * Polling doubles as a retry: when no ad is ready, it starts a load unless one is already
     * pending and returns false.
     */
    public  boolean isRewardAdsAvailable(final String adName){
        if (isDebugMode) {
            return true;
        }

        if (ZeusRewardVideoAd.getInstance().isReady()) {
            return true;
        }else{
            if (!_bIsRewardLoading) {
                _bIsRewardLoading = true;
                ZeusRewardVideoAd.getInstance().load(contex);
            }
            return false;
        }
    }

    /**
     * A true result only means a show was requested; the reward itself reaches the native side
     * later through onAdsRewarded. The same name is also reported to the SDK as a game UI click.
     */
    public boolean showRewardedAds(final String adName) {
        if (isDebugMode) {
            onAdsRewarded("", 0, false);
            return true;
        }

        if (ZeusRewardVideoAd.getInstance().isReady()) {
            ZeusRewardVideoAd.getInstance().loadAndShow(contex, adName);
            ZeusAds.getInstance().gameUiClick(adName);
            return true;
        } else {
            // The rewarded ad is not ready.
            if (!_bIsRewardLoading) {
                _bIsRewardLoading = true;
                ZeusRewardVideoAd.getInstance().load(contex);
            }
            return false;
        }
    }

    public void setAdsActive(boolean active)
    {
        // Delegates to setBannerAdsVisibility(false), which clears the visible flag and hides the
        // banner.
        setBannerAdsVisibility(false);
    }

    public float getNoAdAmount()
    {
        return ZeusAds.getInstance().getNoAdAmount();
    }

    public float getPayAmount()
    {
        return ZeusAds.getInstance().getPayAmount();
    }

    public void preload(int inAdType)
    {
    }

    public boolean isAdsVersionPack() {
        if (isDebugMode){
            return true;
        }
        // Outside debug mode the SDK decides whether this build includes ads.
        return ZeusAds.getInstance().isIncludeAd();
    }

    public boolean needShowAdsTips() {
        if (isDebugMode){
            return true;
        }
        return ZeusAds.getInstance().showAdTip();
    }

    public void rewardUiShow(String rewardSceneName){
        // Reports the reward scene name to the SDK as a shown game UI.
        ZeusAds.getInstance().gameUiShow(rewardSceneName);
    }

    /* 展示banner广告 */
    public void showBannerAds(String bannerSceneName) {
        // Seconds since the last close; before any close the timestamp is 0, but then the count is
        // 0 and the first clause already allows the show.
        long dt = System.currentTimeMillis() / 1000 - latestBannerCloseTimestamp;

        // banner广告的展示次数规则：最多展示3次，第1次立即展示；第2次至少间隔一分钟；第3次至少间隔2分钟
        boolean isValid = bannerCloseCount < 1
                || (bannerCloseCount < 2 && dt > 60)
                || (bannerCloseCount < 3 && dt > 120);

        // Example: after one close at 1000 s, a call at 1050 gives dt 50, so no clause holds and
        // nothing shows; at 1070, dt 70 passes the one-close rule. After two closes dt must exceed
        // 120; after three, no clause can hold.
        if (isValid) {
            // The flag is set when the request is made, before the SDK reports the banner as
            // shown.
            isBannerVisible = true;
            ZeusBannerAd.getInstance().show(contex, BannerGravity.BOTTOM, bannerSceneName);
        }
    }

    /*
      去掉所有已经显示的banner
     */
    public void removeBannerAds() {
        isBannerVisible = false;
        // Clearing the flag first lets a later setBannerAdsVisibility(true) request a new banner.
        ZeusBannerAd.getInstance().hide();
    }

    /*
设置Banner的可见属性
    true 可以展示Banner，没有的话，立即展示
    false 隐藏Banner
     */
    public void setBannerAdsVisibility(boolean visibility) {
        if (visibility) {   // 展示广告
            // Requests the "main" scene only when not already flagged visible; the close-count
            // rule in showBannerAds can still block it.
            if (!isBannerVisible){
                showBannerAds("main");
            }

        } else { // 隐藏广告
            removeBannerAds();
        }
    }

    public void showNative(final int x, final int y, final int nwidth, final int nheight, String scene) {
        if(isDebugMode){
            Log.i(getClass().getName(), "garlaVelLog show Native Ads.");
        }

        // Screen metrics are read inside the UI-thread Runnable, and the SDK call is made there
        // too.
        contex.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                DisplayMetrics metrics = contex.getResources().getDisplayMetrics();
                int screenWidth = metrics.widthPixels;
                int screenHeight = metrics.heightPixels;

                // 坐标以640x960的设计尺寸为基准，y轴自底向上
                float ox = x / 640.0F;
                // Converts the bottom-up design y into a top-down fraction. Example: on a
                // 1080x1920 screen, x 0, y 0, width 640, height 200 gives oy 760/960, about
                // 0.7917, so nativeY 1520, w 1080 and h 400; the int casts truncate.
                float oy = (float) (960.0 - y - nheight) / 960.0F;
                float scaleWidth = nwidth / 640.0F;
                float scaleHeight = nheight / 960.0F;

                int nativeX = (int)(ox * screenWidth);
                int nativeY = (int)(oy * screenHeight);
                int w = (int)(scaleWidth * screenWidth);
                int h = (int)(scaleHeight * screenHeight);
                ZeusNativeAd.getInstance().loadAndShow(contex,scene,nativeX,nativeY,w,h);

            }
        });
    }

    public void showCrosspromoAds() {
    }

    /* 插屏  */

    /**
     * @return 插屏是否正在展示（始终返回false）
     */
    public boolean isInterstitialShowing() {
        // Always returns false, whatever the interstitial state.
        return false;
    }
    /**
     * 展示插屏广告
     */
    public void showInterstitialAds(String interstitialSceneName) {
        // Load and show happen in one SDK call; the results arrive through interstitialAdListener.
        ZeusInterstitialAd.getInstance().loadAndShow(contex, interstitialSceneName);
    }

    public void preloadAllAds(){
    }

    /*
    Loading 插屏展示
     */
    public void showLoadingPageInterstitialAds() {
        // The default of 0 means the very first call always passes the interval check.
        long latestTs = IFUserDefault.getInstance(contex).getLongForKey(Key_Latest_Show_LoadingInterstitial_Time, 0);
        long currentTs = System.currentTimeMillis() / 1000; // 单位：秒
        // Example: last request at 1000 s, a call at 1030 gives 30, which is not greater than 30,
        // so it is skipped; at 1031 the time is saved and the ad requested. The time is saved
        // before the show, so a failed show still starts a new interval.
        if (currentTs - latestTs > LoadingInterstitialInterval) {
            // 超过Loading插屏展示间隔，发起请求
            IFUserDefault.getInstance(contex).setLongForKey(Key_Latest_Show_LoadingInterstitial_Time, currentTs);

            showInterstitialAds("main");
        } else {
            // 未超过Loading插屏展示间隔，不发起请求
            Log.e("ContentValues", "showLoadingPageInterstitialAds: 未超过Loading插屏展示间隔，不发起展示广告请求");
        }

    }

    /**
     * These callbacks run on the native side and receive the IFAdsType codes sent by the SDK
     * listeners above.
     */
    public native void onAdsClicked(int inAdType);
    public native void onAdsFailed(int inAdType, String inData);
    public native void onAdsLoaded(int inAdType);
    public native void onAdsExpanded(int inAdType);
    public native void onAdsCollapsed(int inAdType);
    /**
     * The name is always empty and the amount always 0 from this class; only failed tells grant
     * from failure.
     */
    public native void onAdsRewarded(String name, int amount, boolean failed);

    /**
     * Events from this show come through fullScreenVideoAdListener and therefore reach the native
     * side as INTERSTITIAL.
     */
    public void showFullScreenVideoAd(String adName) { ZeusFullScreenVideoAd.getInstance().loadAndShow(contex, adName);}

}
