// Test code only: the billing stand-in leaves every order unpaid; this pays one, as a paid order would.
package com.yc.basis.http.response;

import com.yc.basis.entity.User;
import com.yc.basis.entity.VipEntity;

public class OrderPayer {
    /**
     * 把最近创建的订单记为已支付，账号开通对应的会员
     */
    public static void payLastOrder() {
        String[] order = null;
        for (String[] o : HttpVip.orders.values()) order = o;
        order[2] = "1";
        User user = HttpCommon.getAccount(order[0]);
        for (VipEntity vip : HttpVip.plans()) {
            if (vip.id.equals(order[1])) {
                user.isVip = true;
                user.vipId = vip.id;
                user.time = Math.max(user.time, System.currentTimeMillis()) + vip.days * 24L * 60 * 60 * 1000;
            }
        }
        HttpCommon.saveAccount(user);
    }
}
