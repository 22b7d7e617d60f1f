/*
 * Drives the fasting flow: locked schemes on the home list, starting a fast, the countdown, level
 * and stage percent, the stage screen, and ending a fast early. Running fasts are planted with
 * saveStart using start times relative to now, so elapsed time is exact to within the few
 * milliseconds the test takes.
 */
package com.yc.fasting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.response.HttpCommon;
import com.yc.fasting.dialog.FastingSymptomDialog;
import com.yc.fasting.dialog.LoginDialog;
import com.yc.fasting.entity.FastingEntity;
import com.yc.fasting.entity.RecordEntity;
import com.yc.fasting.ui.FastingStartActivity;
import com.yc.fasting.ui.MainActivity;
import com.yc.fasting.ui.StatusActivity;
import com.yc.fasting.ui.VipActivity;
import com.yc.fasting.util.RecordUtil;
import com.yc.fasting.util.StartUtil;

import org.junit.Test;

public class FastingTest extends AppTest {
    /**
     * Logs in through HttpCommon and ignores the outcome; later row clicks then see a logged-in
     * account.
     */
    static void login(String phone) {
        HttpCommon.login(phone, "pw", new BaseHttpListener() {
            public void success(Object data) {
            }

            public void error(String msg) {
            }
        });
    }

    @Test
    public void lockedFastsNeedLoginThenVip() {
        MainActivity a = startApp();
        // Row 1 is locked: while logged out, tapping it opens the login dialog.
        clickRow(a, R.id.rlv_one, 1);
        assertTrue(dialog() instanceof LoginDialog);
        login("13800000000");
        // Once logged in, a locked row shows the VIP prompt instead, and that prompt's confirm
        // button starts VipActivity.
        clickRow(a, R.id.rlv_one, 2);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("开通vip解锁所有功能和资源哦！么么哒~"));
        clickDialog(R.id.tv_dialog_ok);
        assertNotNull(openNext(VipActivity.class));
        // Row 0 is free and goes straight to the start screen with its scheme.
        clickRow(a, R.id.rlv_one, 0);
        assertEquals("14-10", text(openNext(FastingStartActivity.class), R.id.tv_start_name));
    }

    @Test
    public void startedFastCountsDownAndOutlivesARestart() {
        MainActivity a = startApp();
        Intent intent = new Intent().putExtra("FastingEntity", new FastingEntity("16-8", 16, 8, 2));
        click(open(FastingStartActivity.class, intent), R.id.tv_start_ok);
        assertEquals(1, StartUtil.getStart().type);
        assertEquals(16, StartUtil.getStart().fastingHour);
        // A fresh MainActivity reads the saved start back, which shows the fast survives a
        // restart.
        a = startApp();
        assertEquals("禁食时间剩余", text(a, R.id.tv_fasting_typeDesc));
        String time = text(a, R.id.tv_fasting_time);
        assertTrue(time.startsWith("15:59:5"));
        idle(2);
        // Index 7 is the last seconds digit, so after 2 s "15:59:58" must read "15:59:56".
        assertEquals("15:59:5" + (time.charAt(7) - '0' - 2), text(a, R.id.tv_fasting_time));
        assertEquals("Lv.1", text(a, R.id.tv_fasting_lv));
        assertEquals("血糖上升", text(a, R.id.tv_fasting_name));
    }

    @Test
    public void levelAndStagePercentFollowWholeHoursFasted() {
        // 11 h 30 min into a 16 h fast: stage 10-12 h (Lv.5), three quarters through it
        saveStart(1, "16-8", System.currentTimeMillis() - 11 * HOUR - HOUR / 2, 16, 0);
        MainActivity a = startApp();
        // 11.5 h is 1.5 of the stage's 2 hours, which gives 75%.
        assertEquals("Lv.5", text(a, R.id.tv_fasting_lv));
        assertEquals("75%", text(a, R.id.tv_fasting_bar));
        // 30 s before 12 h: minute 0 of the last 4 h, still the start of stage 12-14 h (Lv.6)
        saveStart(1, "16-8", System.currentTimeMillis() - 12 * HOUR + 30_000, 16, 0);
        a = startApp();
        assertEquals("Lv.6", text(a, R.id.tv_fasting_lv));
        assertEquals("0%", text(a, R.id.tv_fasting_bar));
    }

    @Test
    public void countdownTurnsIntoOverrunAtTheEnd() {
        // The fast starts 5 s short of its 14 h target, so the countdown reads 00:00:0x. After 6 s
        // the target has passed, the label changes and the time gains a '+' prefix.
        saveStart(1, "14-10", System.currentTimeMillis() - 14 * HOUR + 5000, 14, 0);
        MainActivity a = startApp();
        assertTrue(text(a, R.id.tv_fasting_time).startsWith("00:00:0"));
        idle(6);
        assertEquals("已超时", text(a, R.id.tv_fasting_typeDesc));
        assertTrue(text(a, R.id.tv_fasting_time).startsWith("+00:00:0"));
        assertEquals("Lv.7", text(a, R.id.tv_fasting_lv));
    }

    @Test
    public void stagesOpenOnTheCurrentLevel() {
        // 9 h fasted falls in 8-10 h, so the stage screen opened from the blood-sugar block shows
        // Lv.4. Given a "level" extra, the stage screen shows that level instead.
        saveStart(1, "16-8", System.currentTimeMillis() - 9 * HOUR, 16, 0);
        click(startApp(), R.id.ll_fasting_xt);
        StatusActivity s = openNext(StatusActivity.class);
        assertEquals("Lv.4", text(s, R.id.tv_status_lv));
        assertEquals("糖异生", text(s, R.id.tv_status_name));
        assertEquals("8h-10h", text(s, R.id.tv_status_time));
        s = open(StatusActivity.class, new Intent().putExtra("level", "Lv.1"));
        assertEquals("血糖上升", text(s, R.id.tv_status_name));
        assertEquals("0h-2h", text(s, R.id.tv_status_time));
    }

    @Test
    public void endingEarlyUnderTenMinutesKeepsNoRecord() {
        saveStart(1, "14-10", System.currentTimeMillis() - 60_000, 14, 0);
        MainActivity a = startApp();
        // One minute in, ending the fast asks for confirmation. The dialog's cancel button ends
        // the fast, resetting the start to type 0 and saving no record.
        click(a, R.id.tv_fasting_ok);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("禁食时间太短"));
        clickDialog(R.id.tv_dialog_cancel);
        assertEquals(0, StartUtil.getStart().type);
        assertEquals(0, RecordUtil.getRecord().size());
        assertTrue(a.findViewById(R.id.rlv_one).isShown());
    }

    @Test
    public void endingEarlyLaterSavesARecord() {
        // After 2 h 5 min, ending the fast saves a type 1 record of 2 hours and 5 minutes. The
        // symptom dialog can still be opened from the tv_fasting_ts text.
        saveStart(1, "16-8", System.currentTimeMillis() - 2 * HOUR - 5 * 60_000, 16, 0);
        MainActivity a = startApp();
        click(a, R.id.tv_fasting_ok);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("目标尚未达成"));
        clickDialog(R.id.tv_dialog_cancel);
        RecordEntity r = RecordUtil.getRecord().get(0);
        assertEquals(1, r.type);
        assertEquals("16-8", r.name);
        assertEquals(2, r.hour);
        assertEquals(5, r.minute);
        assertTrue(a.findViewById(R.id.rlv_one).isShown());
        click(a, R.id.tv_fasting_ts);
        assertTrue(dialog() instanceof FastingSymptomDialog);
    }
}
