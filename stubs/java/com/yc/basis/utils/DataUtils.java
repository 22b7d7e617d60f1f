// Stand-in for the maker's base library (not published): text, number and date helpers.
package com.yc.basis.utils;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DataUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static int StrToInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getYuan() {
        return "¥";
    }

    public static String timeToData(long time, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(time);
    }

    /**
     * 文字时间转毫秒，无法解析时为 0
     */
    public static long timeToData(String time, String format) {
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    public static String addZero(int i) {
        return i < 10 ? "0" + i : "" + i;
    }

    public static int getInt(JSONObject object, String key) {
        return object.optInt(key);
    }

    public static String getString(JSONObject object, String key) {
        return object.optString(key);
    }
}
