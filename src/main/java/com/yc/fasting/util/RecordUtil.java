/*
 * Keeps all user records as one Gson JSON list in the "Record" preferences. Each change rereads
 * the whole list, edits it in memory and writes it all back, with no size limit.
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

public class RecordUtil {
    private static SharedPreferences sp = MyApplication.context.getSharedPreferences("Record",
            Context.MODE_PRIVATE);
    /**
     * This single editor is shared by every write and is applied asynchronously.
     */
    private static SharedPreferences.Editor editor = sp.edit();

    public static void saveAllRecord(ArrayList<RecordEntity> data) {
        String emp = new Gson().toJson(data);
        editor.putString("data", emp);
        editor.apply();
    }

    public static void saveRecord(RecordEntity e) {
        ArrayList<RecordEntity> data = getRecord();
        data.add(e);
        saveAllRecord(data);
    }


    // Replaces the water record of the same day, or appends a new one
    public static void saveWater(RecordEntity e) {
        // Water records are type 4, with at most one per day. A repeat save for the same day
        // changes only the stored hour, and the other fields of the new record are ignored.
        ArrayList<RecordEntity> data = getRecord();
        boolean found = false;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).type == 4 && data.get(i).day.equals(e.day)) {
                data.get(i).hour = e.hour;
                found = true;
                break;
            }
        }
        // If no water record exists for that day, the whole new record is appended at the end.
        if (!found) {
            data.add(e);
        }
        saveAllRecord(data);
    }

    public static ArrayList<RecordEntity> getRecord() {
        try {
            String ret = sp.getString("data", "");
            // A missing value or a parse failure gives an empty list.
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
