// Stand-in for the Zeus platform SDK's entry point: keeps the activity, shows a plain payment sheet and opens outside apps.
package com.zeus.core.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.zeus.cdkey.api.OnUseCdKeyListener;
import com.zeus.config.api.ZeusConfig;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.impl.common.account.LoginStatus;
import com.zeus.core.impl.settings.SettingsDialog;
import com.zeus.pay.api.OnPayListener;
import com.zeus.pay.api.OnQueryPayOrderListener;
import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZeusPlatform {

    private static final String TAG = "Zeus";
    private static ZeusPlatform instance;

    private Activity activity;
    private boolean paid;
    private final List<PayOrderInfo> orders = new ArrayList<>();
    private final Map<String, String> cdKeys = new HashMap<>();

    public static ZeusPlatform getInstance() {
        if (instance == null) {
            instance = new ZeusPlatform();
        }
        return instance;
    }

    /** Keeps the activity and signs in a guest account. */
    public void init(Activity activity) {
        this.activity = activity;
        LoginStatus.setState(true, false);
    }

    public Activity getActivity() {
        return activity;
    }

    /** The property zeus.channel, or null when unset. */
    public String getChannelName() {
        String channel = ZeusConfig.getInstance().getString("channel");
        return channel.isEmpty() ? null : channel;
    }

    public boolean getSwitchState(String key) {
        return ZeusConfig.getInstance().getBoolean(key);
    }

    public long getStandardTime() {
        return System.currentTimeMillis();
    }

    /**
     * Used by tests only; nothing else in the program calls it. When true, the payment sheet's
     * pay button answers paid; otherwise it answers unpaid.
     */
    public void setPaidForTest(boolean paid) {
        this.paid = paid;
    }

    /**
     * Used by tests only; nothing else in the program calls it. Makes {@code code} redeemable
     * once, for {@code productId}.
     */
    public void registerCdKeyForTest(String code, String productId) {
        cdKeys.put(code, productId);
    }

    /** Shows a payment sheet for the product: 支付 answers paid or unpaid, 取消 answers cancelled. */
    public void pay(Activity activity, final PayParams params, final OnPayListener listener) {
        String message = "价格：" + params.getPrice();
        if (!TextUtils.isEmpty(params.getProductDesc())) {
            message += "\n" + params.getProductDesc();
        }
        new AlertDialog.Builder(activity)
                .setTitle(params.getProductName())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!paid) {
                            listener.onPayFailed(1, "未支付");
                            return;
                        }
                        PayOrderInfo order = new PayOrderInfo("zeus_order_" + (orders.size() + 1),
                                params.getProductId());
                        orders.add(order);
                        listener.onPaySuccess(order);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPayCancel();
                    }
                })
                .show();
    }

    public void gameReceivePaySuccess(PayOrderInfo order) {
        Log.i(TAG, "gameReceivePaySuccess: order " + order.getOrderId() + ", product " + order.getProductId());
    }

    public void reportOrderComplete(PayOrderInfo order, boolean restored) {
        Log.i(TAG, "reportOrderComplete: order " + order.getOrderId() + ", product " + order.getProductId()
                + ", restored " + restored);
    }

    /** Answers the orders paid so far. */
    public void queryPayOrderInfo(OnQueryPayOrderListener listener) {
        listener.onQuerySuccess(new ArrayList<>(orders));
    }

    /** Refuses every code but those registered for tests, each of which works once. */
    public void useCdKey(String code, OnUseCdKeyListener listener) {
        String productId = cdKeys.remove(code);
        if (productId == null) {
            listener.onFailed(1, "兑换码无效");
        } else {
            listener.onSuccess(productId);
        }
    }

    public void gotoMarket(OnRewardCallback callback) {
        if (activity != null) {
            open(Intent.ACTION_VIEW, "market://details?id=" + activity.getPackageName());
        }
    }

    public void showUserCenter(Activity activity) {
        new SettingsDialog(activity).show();
    }

    public void leisureGameSubject() {
        Log.i(TAG, "leisureGameSubject");
    }

    public void callPhone(String phone) {
        open(Intent.ACTION_DIAL, "tel:" + phone);
    }

    public void skipQQChat(String qq) {
        open(Intent.ACTION_VIEW, "mqqwpa://im/chat?chat_type=wpa&uin=" + qq);
    }

    public void joinQQGroup(String key) {
        open(Intent.ACTION_VIEW, "mqqapi://card/show_pslcard?src_type=internal&card_type=group&uin=" + key);
    }

    /** Starts {@code action} on {@code uri} from the kept activity; logs when that cannot be done. */
    private void open(String action, String uri) {
        if (activity == null) {
            Log.w(TAG, "no activity for " + uri);
            return;
        }
        Intent intent = new Intent(action, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no app for " + uri);
        }
    }
}
