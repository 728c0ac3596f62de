/*
 * Bridges native game code to a platform SDK through one Activity-bound singleton: initSdk creates
 * it, which runs nativeInit, stores the Activity and starts the SDK, and getInstance returns null
 * until that has happened. Purchases, redemption codes and purchase restores all report back
 * through nativeOnPayResult with an IFPayCode status and an id string. In DEBUG mode the SDK is
 * skipped and debugSuccess picks the outcome. Switch and remote-config queries are forwarded to
 * the SDK, with a few keys decided by channel name. Promotion overlay views are inflated into the
 * Activity's content view on the UI thread, then shown, hidden or positioned by later calls.
 */
package com.garlavel.library.ares;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zeus.cdkey.api.OnUseCdKeyListener;
import com.zeus.config.api.ZeusConfig;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;

import java.util.List;

public class IFAres {

    /**
     * initSdk assigns this only while it is null, so the first Activity passed in is kept for the
     * life of the process.
     */
    protected static IFAres instance;
    /**
     * Used for toasts, UI-thread posting, view lookup and SDK calls; pay and checkPay return early
     * while it is null.
     */
    protected Activity context = null;
    public static String TAG = "IFAres.class";

    // 调试使用
    public boolean DEBUG = false;
    /**
     * In DEBUG mode, pay and useRedemptionCode report success when this is true and failure when
     * it is false, without calling the SDK.
     */
    public boolean debugSuccess = true;

    /**
     * When false, pay refuses to charge unless the "pay_estimate" switch is on.
     */
    public boolean hasCopyRight = true;
    /**
     * Product id that checkPay reports as restored in DEBUG mode; setDebugCheckPayProductID
     * replaces it.
     */
    public String  debugCheckPayProductID="4";

    // 计费点
    enum IFPayCode {
        /**
         * These numbers are the status codes sent as the first argument of nativeOnPayResult.
         */
        PURCHASE_SUCCESS(10),  /* 计费成功*/
        PURCHASE_FAILD(11), /* 计费失败*/
        PURCHASE_CANCEL(33); /* 计费取消*/

        private int _value;
        IFPayCode(int value) {
            _value = value;
        }

        public int getValue() {
            return _value;
        }
    }

    /**
     * Private, so instances come only from initSdk; nativeInit runs here, before initSdk assigns
     * context and calls init.
     */
    private IFAres () {
        nativeInit();
    }

    /**
     * Logs an error and returns null until initSdk has run, so callers must check the result.
     */
    public static synchronized IFAres getInstance() {
        if (instance == null) {
            Log.e(TAG, "getInstance: failed , you must call this method after initSdk");
            return null;
        }
        return instance;
    }

    /**
     * Synchronized on the same class lock as getInstance, so only one instance is created; a later
     * call with another Activity is ignored.
     */
    public static synchronized void initSdk(Activity con) {
        if (instance == null) {
            instance = new IFAres();
            // context must be set before init, because init passes it to the SDK.
            instance.context = con;
            instance.init();

            Log.i("IFAres Log", "initSdk--->");
        }
    }

    public void setDebugCheckPayProductID(String productID){
        this.debugCheckPayProductID = productID;
    }

    /**
     * 设置是否开启调试状态
     *
     * @param debug
     */
    public void setDEBUG(boolean debug) {
        DEBUG = debug;
    }

    public void setDebugSuccess(boolean success) {
        debugSuccess = success;
    }

    public void setHasCopyRight(boolean has){
        hasCopyRight = has;
    }

    // native 方法====================
    public native void nativeInit();
    /**
     * The single way results reach native code: status is an IFPayCode value, and id is a product
     * id, a redemption code, an error message or a fixed text, depending on the caller.
     */
    public native void nativeOnPayResult(int status, String id);

    // context set up
    public void init() {
        Log.i("IFAres Log", "AresPlatform init SDK");
        ZeusPlatform.getInstance().init(context);
    }

    // 支持渠道名字
    public String getChannelName(){
        // A null name from the SDK becomes an empty string, so callers need no null check.
        String channelName = ZeusPlatform.getInstance().getChannelName();
        return channelName == null ? "" : channelName;
    }

    // pay
    public void pay(float price, final String productId, int leftCoinSum, final String productDesc, final String productName) {
        // Without an Activity nothing is reported to native code, so the caller receives no result
        // at all.
        if (context == null) {
            Log.i(TAG, "context obj is null");
            return;
        }

        // The debug path reports the chosen outcome at once, using the requested productId.
        if (DEBUG) {
            if (debugSuccess) {
                nativeOnPayResult(IFPayCode.PURCHASE_SUCCESS.getValue(), productId);
            } else
                nativeOnPayResult(IFPayCode.PURCHASE_FAILD.getValue(), productId);
        }
        else {
            // 版权未购买获得开关未打开则禁止计费
            if(!hasCopyRight&&!this.getSwitchState("pay_estimate")){
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "计费暂不可用!", Toast.LENGTH_LONG).show();
                    }
                });
                nativeOnPayResult(IFPayCode.PURCHASE_FAILD.getValue(), productId);
                return;
            }

            PayParams params = new PayParams();
            params.setProductId(productId);
            // The cast truncates toward zero, so a price of 6.9 is sent as 6.
            params.setPrice((int) price);
            params.setProductName(productName);
            params.setProductDesc(productDesc);

            // The result arrives later through this listener, and each branch shows a toast and
            // reports exactly one status.
            ZeusPlatform.getInstance().pay(context, params, new OnPayListener() {
                @Override
                public void onPaySuccess(PayOrderInfo orderInfo) {
                    Toast.makeText(context, "支付成功", Toast.LENGTH_LONG).show();
                    // The id comes from the returned order, not from the requested productId.
                    nativeOnPayResult(IFPayCode.PURCHASE_SUCCESS.getValue(), orderInfo.getProductId());
                    // After native code is told, the order is acknowledged to the SDK and reported
                    // complete with false, whereas checkPay passes true for restored orders.
                    ZeusPlatform.getInstance().gameReceivePaySuccess(orderInfo);

                    // report
                    ZeusPlatform.getInstance().reportOrderComplete(orderInfo, false);
                }

                @Override
                public void onPayFailed(int errorCode, String errorMsg) {
                    Toast.makeText(context, "支付失败", Toast.LENGTH_LONG).show();
                    // On failure, id carries the SDK error message rather than a product id, so
                    // native code must not look it up as a product.
                    nativeOnPayResult(IFPayCode.PURCHASE_FAILD.getValue(), errorMsg);
                }

                @Override
                public void onPayCancel() {
                    Toast.makeText(context, "支付取消", Toast.LENGTH_LONG).show();
                    // Cancel reports a fixed text instead of the product id.
                    nativeOnPayResult(IFPayCode.PURCHASE_CANCEL.getValue(), "支付取消");
                }
            });
            // Logged once the payment has been started, not when it finishes.
            Log.i(TAG, "pay: price: " + price + " productId: " + productId + " leftCoinSum: "+leftCoinSum);
            Log.i(TAG, "native");
        }
    }

    // 去测评接口
    public void goMarket(final OnRewardCallback callback) {
        // The callback is handed to the SDK unchanged.
        ZeusPlatform.getInstance().gotoMarket(callback);
    }

    //显示获取用户信息视图
    public void showUserCenter() {
        ZeusPlatform.getInstance().showUserCenter(context);
    }

    // 兑换码验证,因为要根据得到结果决定是否发放奖励于是计费点复用
    public void useRedemptionCode(final String redemptionCode) {
        // 返回结果失败的情况下,则与尝试计费结果失败相同

        if (DEBUG) {
            if (debugSuccess) {
                nativeOnPayResult(IFPayCode.PURCHASE_SUCCESS.getValue(), redemptionCode);
            } else
                nativeOnPayResult(IFPayCode.PURCHASE_FAILD.getValue(), redemptionCode);
        }
        else {
                // The SDK returns the product granted by the code, and success reuses the
                // purchase-success status, so native code grants it exactly as if it had been
                // bought.
                ZeusPlatform.getInstance().useCdKey(redemptionCode, new OnUseCdKeyListener() {
                @Override
                public void onSuccess(String productId) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "兑换成功", Toast.LENGTH_LONG).show();
                        }
                    });
                    nativeOnPayResult(IFPayCode.PURCHASE_SUCCESS.getValue(), productId);
                }
                @Override
                public void onFailed(int resultCode, String reason) {
                    // As with a failed purchase, reason is sent as the id.
                    Log.e(TAG, "Failed,code:"+resultCode + " ,msg:" +reason);
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "兑换失败", Toast.LENGTH_LONG).show();
                        }
                    });
                    nativeOnPayResult(IFPayCode.PURCHASE_FAILD.getValue(), reason);
                }
            });
        }
    }

    // 恢复购买的情况
    public void checkPay(){
        // Same guard as pay: with no Activity, no result is reported.
        if (context == null) {
            Log.i(TAG, "context obj is null");
            return;
        }

        if (DEBUG) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "恢复购买成功!", Toast.LENGTH_LONG).show();
                }
            });
            // DEBUG mode sends two successes: one for debugCheckPayProductID ("4" by default) and
            // one for the fixed id "5".
            nativeOnPayResult(IFPayCode.PURCHASE_SUCCESS.getValue(), debugCheckPayProductID);
            nativeOnPayResult(IFPayCode.PURCHASE_SUCCESS.getValue(), "5");
        }
       else {
            ZeusPlatform.getInstance().queryPayOrderInfo(new OnQueryPayOrderListener() {

                @Override
                public void onQuerySuccess(List<PayOrderInfo> orderInfos) {
                    // The success toast appears even for an empty list, in which case native code
                    // receives no callback.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "恢复购买成功!", Toast.LENGTH_LONG).show();
                        }
                    });
                    for (PayOrderInfo orderInfo : orderInfos) {
                        // Each order is reported complete with true before its product is sent,
                        // giving one success callback per restored order.
                        ZeusPlatform.getInstance().reportOrderComplete(orderInfo,true);
                        nativeOnPayResult(IFPayCode.PURCHASE_SUCCESS.getValue(), orderInfo.getProductId());
                    }
                }

                @Override
                public void onQueryFailed(int resultCode, String reason) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "恢复购买失败", Toast.LENGTH_LONG).show();
                        }
                    });
                    // A failed query gives a single failure, with reason as the id.
                    nativeOnPayResult(IFPayCode.PURCHASE_FAILD.getValue(), reason);
                }
            });
        }
    }

    /** 默认返回0 **/
    public int getUserCostValue() {
        // Always 0; nothing is queried.
        return 0;
    }

    /** 用于获取SDK服务器获取当前时间戳 **/
    public long getServerTime() {return ZeusPlatform.getInstance().getStandardTime();}

    // 开关状态
    public boolean getSwitchState(String key){

        // key must not be null, since equals is called on it. "showminigame" never reaches the
        // SDK: it is true for every channel but one fixed name, and comparing from the constant
        // makes a null channel name give true.
        if(key.equals("showminigame")){
            return !"huawei".equals(ZeusPlatform.getInstance().getChannelName());
        }
         // The SDK is queried for every other key, including "MutualPush", whose queried value is
         // then discarded.
         boolean state =  ZeusPlatform.getInstance().getSwitchState(key);
         // For "MutualPush" only the channel decides: true for one fixed channel name, false for
         // any other name or a null one.
         if(key.equals("MutualPush")){
             String channelName = ZeusPlatform.getInstance().getChannelName();
             return channelName == null ? false : channelName.equals("oppo");
         }
         return state;

    }

    public String getRemoteConfigString(String key){
        // Thin pass-through; missing keys yield whatever ZeusConfig returns.
        return  ZeusConfig.getInstance().getString(key);
    }

    public int getRemoteConfigInt(String key){
        return ZeusConfig.getInstance().getInt(key);
    }

    public boolean getRemoteConfigBoolean(String key){
        return  ZeusConfig.getInstance().getBoolean(key);
    }

    // 激活配置
    public boolean showBuyButton(){
        // Reads the SDK switch "showMarket".
        return ZeusPlatform.getInstance().getSwitchState("showMarket");
    }

    public boolean showRatingentrance(){
        // Reads the SDK switch "showRating".
        return ZeusPlatform.getInstance().getSwitchState("showRating");
    }

    /////////////////////////////////////////////////////////////

    public void showOppoMoreGame(){
        // Forwarded without the Activity.
        ZeusPlatform.getInstance().leisureGameSubject();
    }

    //////////////////广告///////////////////////////////////////////////////

    private ViewGroup androidRootView;
    private ImageView mainIconImage;
    private LinearLayout listContainer;
    private View promotionMainView;
    private View promotionListView;
    /**
     * The visibility setters do nothing while the matching flag is false.
     */
    private boolean isPromotionMainGetSuccess = false;
    private boolean isPromotionListGetSuccess = false;

    /**
     * The root is the Activity's content view. The main/list pair is inflated and added once;
     * later calls keep it.
     */
    private void initPromotionView() {
        // Checks only the main view, because both views are created and added in the same call.
        if(promotionMainView!=null)
            return;
        if(androidRootView==null)
        {
            // Looked up once and cached for later calls.
            androidRootView = context.findViewById(android.R.id.content);
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so its layout params come from addView on the content root;
        // setViewPosition later casts them to FrameLayout.LayoutParams, which holds only if that
        // root is a FrameLayout.
        promotionMainView = inflater.inflate(R.layout.promotion_main_layout,null);
        // Starts hidden; only setPromotionVisible shows it.
        promotionMainView.setVisibility(View.GONE);

        promotionListView = inflater.inflate(R.layout.promotion_list_layout,null);
        promotionListView.setVisibility(View.GONE);

        androidRootView.addView(promotionMainView);
        androidRootView.addView(promotionListView);

        // Child views are cached for filling the promotion content.
        mainIconImage = promotionMainView.findViewById(R.id.main_icon);
        listContainer = promotionListView.findViewById(R.id.list_container);
    }

    private void loadMainRecommendGame() {
    }

    private void loadGalleryRecommendGame() {
    }

    private void setPromotionMainVisible(boolean visible){
        // Requests are ignored until the main promotion is flagged as loaded.
        if(!isPromotionMainGetSuccess)
            return;
        if(visible){
            promotionMainView.setVisibility(View.VISIBLE);
        }else{
            promotionMainView.setVisibility(View.GONE);
        }
    }

    private void setPromotionListVisible(boolean visible){
        // Requests are ignored until the list promotion is flagged as loaded.
        if(!isPromotionListGetSuccess)
            return;
        if(visible){
            promotionListView.setVisibility(View.VISIBLE);
        }else{
            promotionListView.setVisibility(View.GONE);
        }
    }

    /**
     * Percentages are fractions of the screen: 0.25 on a 1080-pixel-wide display gives a left
     * margin of 270, truncated to an int. The view must already exist.
     */
    private void setViewPosition(View view, float hWidthPercent, float vHeightPercent) {
        FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) view.getLayoutParams();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float w = displayMetrics.widthPixels;
        float h = displayMetrics.heightPixels;
        fl.leftMargin = (int) (w * hWidthPercent);
        fl.topMargin = (int) (h * vHeightPercent);
        view.setLayoutParams(fl);
    }

    // 按情况使用集成方案
    public void showPromotion() {
        // View creation touches the view hierarchy, so it is posted to the Activity's UI thread.
        this.context.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        initPromotionView();
                        loadMainRecommendGame();
                        loadGalleryRecommendGame();
                    }
                }
        );
    }

    /**
     * Runs on the UI thread; isMain selects which view is changed.
     */
    public void setPromotionVisible(boolean isMain,boolean isVisible){
        this.context.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if(isMain){
                            setPromotionMainVisible(isVisible);
                        }else{
                            setPromotionListVisible(isVisible);
                        }
                    }
                }
        );
    }

    /**
     * Expects showPromotion to have run first, because the chosen view is created there; it is
     * positioned with margins inside the content root.
     */
    public void setPromotionViewPosition( final boolean isMain, final float hWidthPercent, final float vHeightPercent){
        this.context.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if(isMain){
                            setViewPosition(promotionMainView, hWidthPercent, vHeightPercent);
                        }else{
                            setViewPosition(promotionListView,hWidthPercent, vHeightPercent);
                        }
                    }
                }
        );
    }

}
