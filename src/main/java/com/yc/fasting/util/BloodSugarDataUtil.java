/*
 * Loads a table of fasting stages from the bundled StateDataJson.json asset once, when the class
 * is first used, and keeps a fixed, ordered list of stage icons. Lookups then find a stage by
 * elapsed hour, by list position or by 1-based icon level, and measure progress through the
 * matched stage. MyApp.context must already be set before any member is touched, because the
 * static block reads assets through it. If loading fails, the error is only logged, so the stage
 * list may be empty or partly filled.
 */
package com.yc.fasting.util;

import android.content.res.AssetManager;

import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.MyLog;
import com.yc.fasting.MyApp;
import com.yc.fasting.R;
import com.yc.fasting.entity.BloodSugarEntity;
import com.yc.fasting.entity.TimingEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class BloodSugarDataUtil {
    /**
     * Stages stay in asset order, and getLevel and getPro scan them in that order, so the first
     * half-open range [startTime, endTime) that contains the hour wins.
     */
    private static ArrayList<BloodSugarEntity> list = new ArrayList<>();
    /**
     * Icon drawables in a fixed order; getIcon maps level 1 to the first entry.
     */
    public static List<Integer> mData = new ArrayList<>();

    static {
        list.clear();
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager assetManager = MyApp.context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("StateDataJson.json")));
            String line;
            while ((line = bf.readLine()) != null) {
                // Line breaks are dropped while joining, which the JSON parser tolerates between
                // tokens.
                sb.append(line);
            }
            bf.close();
            JSONObject jsonObject1 = new JSONObject(sb.toString());
            JSONArray jsonArray = jsonObject1.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object2 = jsonArray.getJSONObject(i);
                BloodSugarEntity sugarEntity = new BloodSugarEntity();
                sugarEntity.level = DataUtils.getInt(object2, "level");
                sugarEntity.startTime = DataUtils.getInt(object2, "start_time");
                sugarEntity.endTime = DataUtils.getInt(object2, "end_time");
                sugarEntity.name = DataUtils.getString(object2, "title");
                sugarEntity.desc = DataUtils.getString(object2, "description");
                list.add(sugarEntity);
            }
            // Icons are added only after every stage has parsed, so a parse failure leaves this
            // list empty and getIcon returns 0.
            mData.add(R.drawable.xtsg);
            mData.add(R.drawable.xtxj);
            mData.add(R.drawable.tycbxj);
            mData.add(R.drawable.tys);
            mData.add(R.drawable.sxslyt);
            mData.add(R.drawable.tzzt);
            mData.add(R.drawable.rszf);
            mData.add(R.drawable.bs);
            mData.add(R.drawable.szjszj);
            mData.add(R.drawable.ydsmg);
            mData.add(R.drawable.myxbzs);
        } catch (Exception e) {
            e.printStackTrace();
            MyLog.e("获取血糖数据错误");
        }
    }

    // 获取状态
    public static BloodSugarEntity getLevel(int time) {
        // With stages 0–4 and 4–8, time 4 matches the second stage because endTime is exclusive.
        for (int i = 0; i < list.size(); i++) {
            if (time >= list.get(i).startTime && time < list.get(i).endTime) {
                return list.get(i);
            }
        }
        // A time outside every range falls back to the last stage; only an empty table yields a
        // blank entity.
        if (list.isEmpty()) {
            return new BloodSugarEntity();
        } else
            return list.get(list.size() - 1);
    }

    // 获取状态
    public static BloodSugarEntity getBloodSugarEntity(int level) {
        // The argument is used as a list position, not compared with each entity's level field.
        if (level >= 0 && level < list.size()) {
            return list.get(level);
        } else {
            return new BloodSugarEntity();
        }
    }

    public static int getIcon(int level) {
        // Level 1 maps to index 0; level 0 or anything past the last icon gives 0.
        int position = level - 1;
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        } else {
            return 0;
        }
    }

    /**
     * Percent of the matched stage covered, with stage bounds in hours and elapsed time in
     * minutes. For example, with isOver, hour 3, fastingHour 10 and minute 30, begin is 13. In
     * stage 12–16 that gives (60 + 30) * 100 / 240 = 37.
     */
    public static int getPro(TimingEntity timingEntity, int fastingHour, boolean isOver) {
        // When counting down, elapsed hours are derived from the hours left. With fastingHour 16,
        // hour 5 and minute 20 left, one hour is partly used, so begin is 16 - 5 - 1 = 10. With
        // minute 0 it would be 11.
        int begin = isOver ? timingEntity.hour + fastingHour :
                timingEntity.minute == 0 ? fastingHour - timingEntity.hour :
                        fastingHour - timingEntity.hour - 1;
        int beginTime = 0, endTime = 0;
        // Matching works as in getLevel and falls back to the last stage. An empty table leaves
        // both bounds 0.
        for (int i = 0; i < list.size(); i++) {
            if (begin >= list.get(i).startTime && begin < list.get(i).endTime) {
                beginTime = list.get(i).startTime;
                endTime = list.get(i).endTime;
                break;
            } else if (i == list.size() - 1) {
                beginTime = list.get(i).startTime;
                endTime = list.get(i).endTime;
            }
        }
        // This is the stage length in minutes; for example, stage 12–16 gives 240.
        float time = (endTime - beginTime) * 60;
        // Guards against an empty table or a zero-width stage, which would otherwise divide by
        // zero.
        if (time <= 0) {
            return 0;
        }
        if (isOver) {
            return (int) (((begin - beginTime) * 60 + timingEntity.minute) * 100.0f / time);
        } else {
            // Counting down, the minutes left are taken from the hour begun; a whole hour left
            // (minute 0) adds nothing.
            return (int) (((begin - beginTime) * 60 + (60 - timingEntity.minute) % 60) * 100.0f / time);
        }
    }
}
