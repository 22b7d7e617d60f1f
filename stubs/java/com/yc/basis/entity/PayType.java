// Stand-in for the maker's base library (not published): the pay channels that are open.
package com.yc.basis.entity;

public class PayType {
    public boolean isWxPay;
    public boolean isZfbPay;
}
