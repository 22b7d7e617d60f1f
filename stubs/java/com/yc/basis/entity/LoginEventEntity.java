// Stand-in for the maker's base library (not published): flag "1" logged in, "0" failed, other logged out.
package com.yc.basis.entity;

public class LoginEventEntity {
    public String flag;

    public LoginEventEntity(String flag) {
        this.flag = flag;
    }
}
