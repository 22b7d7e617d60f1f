// Stand-in for the maker's base library (not published): one membership plan.
package com.yc.basis.entity;

public class VipEntity {
    public String id;
    public String name;
    public String zfbMoney;
    public String wxMoney;
    public int days;

    public VipEntity(String id, String name, String money, int days) {
        this.id = id;
        this.name = name;
        this.zfbMoney = money;
        this.wxMoney = money;
        this.days = days;
    }
}
