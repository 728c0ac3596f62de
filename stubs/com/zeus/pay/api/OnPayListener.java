// Stand-in for the Zeus platform SDK's payment listener: receives the result of ZeusPlatform.pay.
package com.zeus.pay.api;

import com.zeus.pay.api.entity.PayOrderInfo;

public interface OnPayListener {

    void onPaySuccess(PayOrderInfo orderInfo);

    void onPayFailed(int code, String message);

    void onPayCancel();
}
