// Stand-in for the maker's base library (not published).
package com.yc.basis.entity;

public class User {
    public String name;
    public String photo;
    public boolean isVip;
    public String vipId;
    public long time;//会员到期时间 毫秒
}
