/*
 * Persists a single start state as Gson JSON in the "start" preferences. Unlike the record stores,
 * save uses commit, so it writes synchronously before returning.
 */
package com.yc.fasting.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.yc.basis.entrance.MyApplication;
import com.yc.basis.utils.DataUtils;
import com.yc.fasting.entity.StartEntity;

public class StartUtil {
    private static SharedPreferences sp = MyApplication.context.getSharedPreferences("start", Context.MODE_PRIVATE);
    private static SharedPreferences.Editor editor = sp.edit();

    public static void save(StartEntity data) {
        String ret = new Gson().toJson(data);
        editor.putString("data", ret);
        editor.commit();
    }

    /**
     * A missing value or unreadable JSON yields a new default StartEntity, so callers never
     * receive null from a parse failure.
     */
    public static StartEntity getStart() {
        try {
            String ret = sp.getString("data", "");
            if (DataUtils.isEmpty(ret)) {
                return new StartEntity();
            } else {
                return new Gson().fromJson(ret, StartEntity.class);
            }
        } catch (Exception e) {
            return new StartEntity();
        }
    }
}
