// Stand-in for the maker's base library (not published): app ids and the agreement page.
package com.yc.basis.http;

import android.content.Intent;
import android.net.Uri;

import com.yc.basis.entrance.MyApplication;

public class BasisInfo {
    /**
     * 会员服务协议的地址：这台机器上
     */
    public static String hyxyUrl = "http://127.0.0.1/hyxy.html";
    public static String getWxId() {
        return "";
    }

    public static void startHYXY() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(hyxyUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.context.startActivity(intent);
    }
}
