/*
 * Builds an in-memory catalogue of fasting plans from the PlanDetailJson.json asset once, at class
 * initialisation, and then looks plans up by name. Each plan nests weeks, and each week nests
 * fasting time slots, copied field by field from the matching JSON arrays. MyApp.context must be
 * set before first use. Any exception stops loading and is only logged. Plans already added stay,
 * while the plan being parsed is lost. Lookups never return null: an unknown name gives an empty
 * PlanEntity.
 */
package com.yc.fasting.util;

import android.content.res.AssetManager;

import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.MyLog;
import com.yc.fasting.MyApp;
import com.yc.fasting.entity.PlanEntity;
import com.yc.fasting.entity.PlanTimeEntity;
import com.yc.fasting.entity.PlanWeekEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class PlanDataUtil {
    private static ArrayList<PlanEntity> list = new ArrayList<>();

    static {
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager assetManager = MyApp.context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("PlanDetailJson.json")));
            String line;
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
            bf.close();
            JSONObject jsonObject1 = new JSONObject(sb.toString());
            JSONArray jsonArray = jsonObject1.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object2 = jsonArray.getJSONObject(i);
                PlanEntity planEntity = new PlanEntity();
                planEntity.name = DataUtils.getString(object2, "name");
                planEntity.desc = DataUtils.getString(object2, "plan_description");
                // The nested "data" and "fast_time_data" arrays are required. getJSONArray throws
                // when either is missing, which ends loading of all remaining plans.
                JSONArray array = object2.getJSONArray("data");
                for (int j = 0; j < array.length(); j++) {
                    JSONObject object = array.getJSONObject(j);
                    PlanWeekEntity e = new PlanWeekEntity();
                    e.week = DataUtils.getInt(object, "week");
                    e.jumpOver = DataUtils.getString(object, "type_name");
                    JSONArray array1 = object.getJSONArray("fast_time_data");
                    for (int k = 0; k < array1.length(); k++) {
                        JSONObject object1 = array1.getJSONObject(k);
                        PlanTimeEntity planTimeEntity = new PlanTimeEntity();
                        planTimeEntity.startTime = DataUtils.getString(object1, "start_eat_time");
                        planTimeEntity.endTime = DataUtils.getString(object1, "end_eat_time");
                        planTimeEntity.noFastingTime = DataUtils.getInt(object1, "no_fasting_time");
                        planTimeEntity.fastingTime = DataUtils.getInt(object1, "fasting_time");
                        e.times.add(planTimeEntity);
                    }
                    planEntity.weeks.add(e);
                }
                // A plan is added only after all its weeks and time slots have parsed.
                list.add(planEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.e("获取计划数据错误");
        }
    }

    public static PlanEntity getPlanEntity(String name) {
        // This is a linear scan by exact, case-sensitive name. If names repeat, the first plan in
        // asset order is returned.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.equals(name)) {
                return list.get(i);
            }
        }
        return new PlanEntity();
    }
}
