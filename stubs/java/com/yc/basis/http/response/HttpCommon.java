// Stand-in for the sign-in service (not rebuilt): accounts are kept on this device. A phone logs
// in with any non-empty password the first time, which registers it; later only that password.
package com.yc.basis.http.response;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.yc.basis.entity.User;
import com.yc.basis.entrance.MyApplication;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.SPUtils;

public class HttpCommon {
    static SharedPreferences accounts() {
        return MyApplication.context.getSharedPreferences("accounts", Context.MODE_PRIVATE);
    }

    static User getAccount(String phone) {
        return new Gson().fromJson(accounts().getString("user" + phone, ""), User.class);
    }

    static void saveAccount(User user) {
        accounts().edit().putString("user" + user.name, new Gson().toJson(user)).commit();
    }

    public static void login(String phone, String password, BaseHttpListener listener) {
        if (DataUtils.isEmpty(phone) || DataUtils.isEmpty(password)) {
            listener.error("请输入手机号和密码");
            return;
        }
        String saved = accounts().getString("password" + phone, null);
        if (saved == null) {
            User user = new User();
            user.name = phone;
            saveAccount(user);
            accounts().edit().putString("password" + phone, password).commit();
        } else if (!saved.equals(password)) {
            listener.error("密码错误");
            return;
        }
        User user = getAccount(phone);
        SPUtils.setToken(phone + ":" + System.currentTimeMillis());
        SPUtils.setUser(user);
        listener.success(user);
    }

    public static void getUserInfo(BaseHttpListener listener) {
        User user = SPUtils.isLogin() ? getAccount(SPUtils.getUser().name) : null;
        if (user == null) {
            listener.error("未登录");
            return;
        }
        SPUtils.setUser(user);
        listener.success(user);
    }
}
