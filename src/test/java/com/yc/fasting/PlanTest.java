/*
 * Robolectric tests of fasting plans: choosing a week from the second tab, the home header's phase
 * and next change derived from the plan's start time, and ending a running plan early. Plan state
 * is written through saveStart and read back through StartUtil and RecordUtil. Times come from
 * System.currentTimeMillis() and HOUR, so the expected dates follow the clock.
 */
package com.yc.fasting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.yc.basis.utils.DataUtils;
import com.yc.basis.widget.ViewPagerFixed;
import com.yc.fasting.dialog.FastingSymptomDialog;
import com.yc.fasting.entity.FastingEntity;
import com.yc.fasting.entity.RecordEntity;
import com.yc.fasting.ui.FastingStartActivity;
import com.yc.fasting.ui.MainActivity;
import com.yc.fasting.ui.PlanListActivity;
import com.yc.fasting.util.RecordUtil;
import com.yc.fasting.util.StartUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;

public class PlanTest extends AppTest {
    /**
     * Formats the day that lies i days after startDay as MM月dd日. For example, i = 2 with a start
     * yesterday gives tomorrow.
     */
    static String day(long startDay, int i) {
        return DataUtils.timeToData(startDay + i * 24 * HOUR, "MM月dd日");
    }

    @Test
    public void choosingAWeekShowsThePlanOnHome() {
        MainActivity a = startApp();
        click(a, R.id.tv_main_two);
        clickRow(a, R.id.rlv_two, 0);
        PlanListActivity list = openNext(PlanListActivity.class);
        assertEquals("初级计划", text(list, R.id.tv_plan_list_name));
        ListView lv = list.findViewById(R.id.lv_plan_list);
        assertEquals(4, lv.getCount());
        // Row 1 is the second week, so starting it should save type 2 and level 2 and return the
        // pager to its first page.
        lv.getChildAt(1).findViewById(R.id.tv_week_start).performClick();
        idle(0);
        assertEquals(2, StartUtil.getStart().type);
        assertEquals(2, StartUtil.getStart().level);
        assertEquals(0, ((ViewPagerFixed) a.findViewById(R.id.vp_main)).getCurrentItem());
        assertEquals("初级计划-第2周-第1天", text(startApp(), R.id.tv_plan_name));
    }

    @Test
    public void phaseFollowsTheDayOfThePlan() {
        // 自噬 week 1: day 2 has no eating window, day 3 eats 14-18
        long start = System.currentTimeMillis() - 24 * HOUR;
        // The plan started 24 hours ago, so today is its second day and the next meal falls on the
        // third day, which is index 2 for day().
        saveStart(2, "自噬", start, 0, 1);
        MainActivity a = startApp();
        assertEquals("自噬计划-第1周-第2天", text(a, R.id.tv_plan_name));
        assertEquals("当前正在禁食", text(a, R.id.tv_plan_title));
        assertEquals("下次用餐开始于\n" + day(start, 2) + "14点", text(a, R.id.tv_plan_typeTime));
        // the first day eats 14-18; after it comes the day without a window
        start = System.currentTimeMillis();
        saveStart(2, "自噬", start, 0, 1);
        a = startApp();
        // The expectation depends on the local hour. Before 14 the meal is later today, and from
        // 14 to 18 eating is open until 18. After 18 the next meal skips the windowless second day
        // and falls on index 2.
        int h = new Date().getHours();
        assertEquals(h >= 14 && h < 18 ? "当前可用餐" : "当前正在禁食", text(a, R.id.tv_plan_title));
        assertEquals(h < 14 ? "下次用餐开始于\n" + day(start, 0) + "14点"
                : h < 18 ? "下次禁食开始于\n" + day(start, 0) + "18点"
                : "下次用餐开始于\n" + day(start, 2) + "14点", text(a, R.id.tv_plan_typeTime));
        // past the seventh day
        saveStart(2, "中级", System.currentTimeMillis() - 8 * 24 * HOUR, 0, 2);
        // Eight days back is past the seventh day of the week, so the header marks the week as
        // finished.
        a = startApp();
        assertEquals("已完成", text(a, R.id.tv_plan_time));
        assertEquals("中级计划-第2周-已完成", text(a, R.id.tv_plan_name));
    }

    @Test
    public void afterAPlanEndsTheAppGoesOn() {
        // A plan ended one minute after it started saves no record, unlike the one-hour run in the
        // next test.
        saveStart(2, "初级", System.currentTimeMillis() - 60_000, 0, 1);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        click(c.get(), R.id.tv_plan_ok);
        clickDialog(R.id.tv_dialog_cancel);
        assertEquals(0, RecordUtil.getRecord().size());
        // The lifecycle is cycled from pause through resume, both before and after starting a
        // 14-10 fast from FastingStartActivity.
        c.pause().stop().restart().start().resume();
        Intent intent = new Intent().putExtra("FastingEntity", new FastingEntity("14-10", 14, 10, 1));
        click(open(FastingStartActivity.class, intent), R.id.tv_start_ok);
        c.pause().stop().restart().start().resume();
        idle(0);
        assertTrue(c.get().findViewById(R.id.tv_fasting_time).isShown());
    }

    @Test
    public void endingAPlanLaterSavesARecord() {
        // One hour into the plan, ending it asks for confirmation. Pressing the dialog's cancel
        // button then ends the plan and saves a record.
        saveStart(2, "初级", System.currentTimeMillis() - HOUR, 0, 1);
        MainActivity a = startApp();
        click(a, R.id.tv_plan_ok);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("目标尚未达成"));
        clickDialog(R.id.tv_dialog_cancel);
        // The record has type 2 and the name 28天计划, although saveStart was given 初级, and hour 1
        // comes from the elapsed hour.
        RecordEntity r = RecordUtil.getRecord().get(0);
        assertEquals(2, r.type);
        assertEquals("28天计划", r.name);
        assertEquals(1, r.hour);
        assertTrue(a.findViewById(R.id.rlv_one).isShown());
        click(a, R.id.tv_plan_ts);
        assertTrue(dialog() instanceof FastingSymptomDialog);
    }
}
