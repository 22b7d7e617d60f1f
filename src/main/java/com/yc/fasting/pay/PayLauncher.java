/*
 * Hands a server-created order to WeChat or Alipay and reports the outcome through Callback. A
 * payWay of "wx" builds a PayReq from the order's fields and sends it through the IWXAPI. Any
 * other value, null included, goes to Alipay with order.orderInfo. WeChat callbacks fire on the
 * calling thread straight after the request. Alipay callbacks are posted to the UI thread once
 * payV2 returns.
 */
package com.yc.fasting.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.yunchuan.mylibrary.bean.v2.OrderCreateResponse;

import java.util.Map;

/**
 * 把创建好的订单交给微信或支付宝去支付
 */
public class PayLauncher {
    private Activity activity;
    private IWXAPI api;

    public interface Callback {
        void onLaunched(String message);

        void onCancelled();

        void onError(String message);
    }

    public PayLauncher(Activity activity, IWXAPI api) {
        this.activity = activity;
        this.api = api;
    }

    public void launch(OrderCreateResponse order, Callback callback) {
        if ("wx".equals(order.payWay)) {
            if (!api.isWXAppInstalled()) {
                callback.onError("请先安装微信");
                return;
            }
            PayReq req = new PayReq();
            req.appId = order.appId;
            req.partnerId = order.partnerId;
            req.prepayId = order.prepayId;
            req.packageValue = order.packageValue;
            req.nonceStr = order.nonceStr;
            req.timeStamp = order.timeStamp;
            req.sign = order.sign;
            // A true result from sendReq leads to onLaunched before any payment result is known.
            if (api.sendReq(req)) {
                callback.onLaunched("已打开微信支付");
            } else {
                callback.onError("微信支付打开失败");
            }
        } else {
            // 支付宝的 payV2 会阻塞，放在子线程里
            new Thread(() -> {
                Map<String, String> result = new PayTask(activity).payV2(order.orderInfo, true);
                activity.runOnUiThread(() -> {
                    String status = result.get("resultStatus");
                    // resultStatus "9000" maps to onLaunched and "6001" to onCancelled. Every
                    // other status, including a missing one, goes to onError with the memo text.
                    if ("9000".equals(status)) {
                        callback.onLaunched("支付完成");
                    } else if ("6001".equals(status)) {
                        callback.onCancelled();
                    } else {
                        callback.onError(result.get("memo"));
                    }
                });
            }).start();
        }
    }
}
