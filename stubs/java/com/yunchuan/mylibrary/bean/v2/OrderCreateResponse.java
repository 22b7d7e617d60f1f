// Stand-in for the maker's billing library (not published): a created order and what its pay
// channel needs to start paying it.
package com.yunchuan.mylibrary.bean.v2;

public class OrderCreateResponse {
    public String orderNo;
    public String payWay;//wx 或 zfb
    public String orderInfo;//支付宝的订单信息
    public String appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign;//微信
}
