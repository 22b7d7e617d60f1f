/*
 * Stores drink-water records as one Gson JSON string in the "DrinkWater" preferences. Each
 * single-record save reads the whole list, appends, trims and writes it back.
 */
package com.yc.fasting.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yc.basis.entrance.MyApplication;
import com.yc.basis.utils.DataUtils;
import com.yc.fasting.entity.RecordEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DrinkWaterUtil {
    /**
     * Created at class load, so MyApplication.context must be set before first use. The one editor
     * is shared by every save.
     */
    private static SharedPreferences sp = MyApplication.context.getSharedPreferences("DrinkWater",
            Context.MODE_PRIVATE);
    private static SharedPreferences.Editor editor = sp.edit();

    public static void save(List<RecordEntity> data) {
        String emp = new Gson().toJson(data);
        editor.putString("data", emp);
        editor.apply();
    }

    public static void save(RecordEntity e) {
        ArrayList<RecordEntity> data = get();
        data.add(e);
        // Keeps only the newest seven records by dropping the oldest from the front. An eighth
        // save, for example, removes the first record.
        while (data.size() > 7) {
            data.remove(0);
        }
        save(data);
    }

    public static ArrayList<RecordEntity> get() {
        try {
            String ret = sp.getString("data", "");
            // A missing value or JSON that fails to parse gives a new empty list, so callers can
            // append without a null check.
            if (DataUtils.isEmpty(ret)) {
                return new ArrayList<>();
            } else {
                Type type = new TypeToken<ArrayList<RecordEntity>>() {
                }.getType();
                return new Gson().fromJson(ret, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }
}
