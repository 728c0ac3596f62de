// Stand-in for the Zeus platform SDK's order query listener: receives the orders paid so far.
package com.zeus.pay.api;

import com.zeus.pay.api.entity.PayOrderInfo;

import java.util.List;

public interface OnQueryPayOrderListener {

    void onQuerySuccess(List<PayOrderInfo> orderInfos);

    void onQueryFailed(int code, String message);
}
