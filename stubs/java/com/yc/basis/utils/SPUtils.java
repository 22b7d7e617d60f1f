// Stand-in for the maker's base library (not published): the signed-in user and settings on this device.
package com.yc.basis.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.yc.basis.entity.User;
import com.yc.basis.entrance.MyApplication;

public class SPUtils {
    private static SharedPreferences sp() {
        return MyApplication.context.getSharedPreferences("basis", Context.MODE_PRIVATE);
    }

    public static boolean isLogin() {
        return !DataUtils.isEmpty(getToken());
    }

    public static String getToken() {
        return sp().getString("token", "");
    }

    public static void setToken(String token) {
        sp().edit().putString("token", token).commit();
    }

    public static User getUser() {
        User user = new Gson().fromJson(sp().getString("user", ""), User.class);
        return user == null ? new User() : user;
    }

    public static void setUser(User user) {
        sp().edit().putString("user", new Gson().toJson(user)).commit();
    }

    public static void exitLogin() {
        sp().edit().remove("token").remove("user").commit();
    }

    /**
     * 会员到期后不再是会员
     */
    public static boolean isVip() {
        User user = getUser();
        return isLogin() && user.isVip && user.time > System.currentTimeMillis();
    }

    public static boolean getAd() {
        return sp().getBoolean("ad", false);
    }

    public static void setAd(boolean ad) {
        sp().edit().putBoolean("ad", ad).commit();
    }
}
