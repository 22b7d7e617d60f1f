// Stand-in for the billing service (not rebuilt): lists the plans and creates orders. Every order
// stays unpaid: nothing here pays one; only test code (under src/test/java) marks one paid.
package com.yc.basis.http.response;

import android.os.Handler;
import android.os.Looper;

import com.yc.basis.entity.PayType;
import com.yc.basis.entity.VipEntity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.utils.SPUtils;
import com.yunchuan.mylibrary.bean.v2.OrderCreateResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpVip {
    static final Map<String, String[]> orders = new LinkedHashMap<>();//订单号 -> 手机号, 会员id, 是否已支付

    public interface OrderListener {
        void onOrder(OrderCreateResponse orderInfoEntity);

        void error();
    }

    public static List<VipEntity> plans() {
        List<VipEntity> list = new ArrayList<>();
        list.add(new VipEntity("1", "月度会员", "18", 30));
        list.add(new VipEntity("2", "季度会员", "45", 90));
        list.add(new VipEntity("3", "年度会员", "128", 365));
        return list;
    }

    public static void getVipList(BaseHttpListener listener) {
        listener.success(plans());
    }

    public static PayType getPayType() {
        PayType payType = new PayType();
        payType.isWxPay = true;
        payType.isZfbPay = true;
        return payType;
    }

    public static void createOrder(VipEntity vip, String payWay, OrderListener listener) {
        if (!SPUtils.isLogin()) {
            listener.error();
            return;
        }
        OrderCreateResponse order = new OrderCreateResponse();
        order.orderNo = "V" + System.nanoTime();
        order.payWay = payWay;
        order.orderInfo = "out_trade_no=" + order.orderNo + "&subject=" + vip.name + "&total_amount=" + vip.zfbMoney;
        order.prepayId = order.orderNo;
        order.packageValue = "Sign=WXPay";
        order.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        orders.put(order.orderNo, new String[]{SPUtils.getUser().name, vip.id, "0"});
        listener.onOrder(order);
    }

    public static void queryOrder(String orderNo, BaseHttpListener listener) {
        String[] order = orders.get(orderNo);
        if (order == null) {
            listener.error("订单不存在");
        } else {
            listener.success("1".equals(order[2]));
        }
    }

    /**
     * 每两秒查一次订单，直到支付成功（success）或 cancel()
     */
    public static OrderPoller pollOrder(String orderNo, BaseHttpListener listener) {
        OrderPoller poller = new OrderPoller();
        poller.run = () -> queryOrder(orderNo, new BaseHttpListener() {
            @Override
            public void success(Object data) {
                if ((Boolean) data) listener.success(orderNo);
                else poller.handler.postDelayed(poller.run, 2000);
            }

            @Override
            public void error(String msg) {
                listener.error(msg);
            }
        });
        poller.handler.postDelayed(poller.run, 2000);
        return poller;
    }

    public static class OrderPoller {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private Runnable run;

        public void cancel() {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
