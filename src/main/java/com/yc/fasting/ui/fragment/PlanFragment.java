/*
 * Shows the running fasting plan as a live countdown. onStart loads the saved start record and the
 * current week of the named plan. onResume then calls setTime, which finds today's plan day,
 * decides whether the user is fasting or eating, and works out the time left until the next
 * switch. A Handler ticks once a second, counting the shared TimingEntity down, refreshing the
 * progress ring and clock text, and calling setTime again when the count passes zero. The isOk
 * flag, set once the plan is treated as over, stops the ticking. Two buttons end the plan early
 * and open a symptom dialog.
 */
package com.yc.fasting.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.yc.basis.base.BaseFragment;
import com.yc.basis.dialog.BaseDialogListener;
import com.yc.basis.dialog.CommonDialog;
import com.yc.basis.satusbar.StatusBarUtil;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.MyLog;
import com.yc.basis.widget.CircularProgressView;
import com.yc.fasting.R;
import com.yc.fasting.dialog.FastingSymptomDialog;
import com.yc.fasting.entity.PlanTimeEntity;
import com.yc.fasting.entity.PlanWeekEntity;
import com.yc.fasting.entity.RecordEntity;
import com.yc.fasting.entity.StartEntity;
import com.yc.fasting.entity.TimingEntity;
import com.yc.fasting.event.HomeEvent;
import com.yc.fasting.util.PlanDataUtil;
import com.yc.fasting.util.RecordUtil;
import com.yc.fasting.util.StartUtil;
import com.yc.fasting.widget.PlanView;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class PlanFragment extends BaseFragment {

    private TextView title;//标题
    private TextView name;//计划名  计划 + 第几天
    private TextView typeTime;//下次状态切换的时间
    private CircularProgressView progressView;//进度条
    private TextView typeDesc;//用餐/禁食 时间：剩余 或 已完成
    private TextView time;//剩余时间 时:分:秒 或 已完成
    private PlanView planView;

    private StartEntity startEntity;
    private PlanWeekEntity weekEntity;
    /**
     * Millisecond lengths of a minute, hour and day, used both to step through plan days from
     * startDay and to split a remaining span into hours, minutes and seconds.
     */
    private long minuteTime = 1000 * 60;
    private long hourTime = 1000 * 60 * 60;
    private long dayTime = 1000 * 60 * 60 * 24;
    /**
     * True once the plan is treated as finished; while set, the clock shows the done text,
     * setProgressBar does nothing and the handler stops rescheduling itself.
     */
    private boolean isOk = false;

    @Override
    protected int setLayout() {
        return R.layout.fragment_plan;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.tv_plan_title);
        StatusBarUtil.setStatusBarHeight(title);
        name = findViewById(R.id.tv_plan_name);
        typeTime = findViewById(R.id.tv_plan_typeTime);
        progressView = findViewById(R.id.progress_plan);
        typeDesc = findViewById(R.id.tv_plan_typeDesc);
        time = findViewById(R.id.tv_plan_time);
        planView = findViewById(R.id.plan_view);
    }

    @Override
    public void onStart() {
        super.onStart();
        MyLog.i(" onStart ");
        startEntity = StartUtil.getStart();
        // Once the plan has ended this page stays hidden, and the last week keeps showing as done.
        if (startEntity.type != 2) return;
        // level is one-based, so level 1 reads the first entry of the plan's weeks list.
        weekEntity = PlanDataUtil.getPlanEntity(startEntity.name).weeks.get(startEntity.level - 1);
        planView.setData(weekEntity.times, startEntity.startDay);
    }

    /**
     * Total length of the current phase, taken from today's fastingTime or noFastingTime and
     * compared with the remaining hours and minutes in setProgressBar.
     */
    private int downTime;//当前阶段的总时长

    private void setProgressBar() {
        if (isOk) {
            return;
        }
        // Progress is the used share of the phase: with 2 h 30 min left and downTime 600, the
        // remaining 150 is 0.25 of the phase, giving 75; seconds are ignored, so the bar moves
        // once a minute.
        int progress = (int) ((1 - ((float) (entity.hour * 60 + entity.minute) / downTime)) * 100);
        // The clamp keeps the value inside 0..100, for example when the remaining time is longer
        // than downTime and the share used comes out negative.
        if (progress < 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }
        progressView.setProgress(progress);
    }


    //倒计时
    private TimingEntity entity;
    /**
     * Set to 7 when no plan day matches today, which setTime treats as a finished plan; the
     * forward searches in setTime can also move it past the last day.
     */
    private int dayIndex = 0;//当前所在计划天的下标
    private int state = 1;//1 是禁食  2 是用餐

    private void setTimeText() {
        if (isOk) {
            time.setText("已完成");
            name.setText(startEntity.name + "计划-第" + startEntity.level + "周-已完成");
        } else {
            time.setText(DataUtils.addZero(entity.hour) + ":" + DataUtils.addZero(entity.minute) + ":" + DataUtils.addZero(entity.second));
        }
    }

    private void setTime() {
        // Cleared first so a fresh calculation can resume ticking; each path below that finds the
        // plan over sets it again.
        isOk = false;
        long currentTime = System.currentTimeMillis();
        // Plan days are matched by calendar date text rather than by elapsed milliseconds, so a
        // plan started at any hour counts that whole date as day 1.
        String currentDay = DataUtils.timeToData(currentTime, "yyyy-MM-dd");
        Date currentDate = new Date(currentTime);
        //1.找到当前时间在计划的哪一天  超过计划天数则视为已完成
        for (int i = 0; i < weekEntity.times.size(); i++) {
            String data = DataUtils.timeToData(startEntity.startDay + i * dayTime, "yyyy-MM-dd");
            if (currentDay.equals(data)) {
                name.setText(startEntity.name + "计划-第" + startEntity.level + "周-第" + (i + 1) + "天");
                //判断是否禁食
                PlanTimeEntity today = weekEntity.times.get(i);
                int startH = Integer.parseInt(today.startTime);
                // Eating when the current hour lies in [startTime, endTime): with startTime 12 and
                // endTime 20, 19:59 is eating and 20:00 is fasting.
                if (currentDate.getHours() >= startH && Integer.parseInt(today.endTime) > currentDate.getHours()) {
                    state = 2;
                    downTime = today.noFastingTime;
                } else {
                    state = 1;
                    downTime = today.fastingTime;
                }
                dayIndex = i;
                break;
            }
            // Reached on the last pass only when no plan day matched today's date; the plan is
            // then shown as finished below.
            if (i == weekEntity.times.size() - 1) {
                dayIndex = 7;
                state = 2;
            }
        }
        //2.根据当前时间计算出下次状态切换的时间
        entity = new TimingEntity();
        if (dayIndex >= 7) {//说明已经完成计划
            title.setText("当前可用餐");
            typeDesc.setText("用餐时间");
            typeTime.setText("已完成");
            this.time.setText("已完成");
            isOk = true;
            progressView.setProgress(100);
            name.setText(startEntity.name + "计划-第" + startEntity.level + "周-已完成");
            return;
        }
        // Every branch below sets endTime to the start of an hour on some plan day, built as that
        // day's date plus the hour text and parsed with the pattern yyyy-MM-dd H; startTime 18
        // gives 18:00 of that day.
        long endTime = 0;
        PlanTimeEntity entity1 = weekEntity.times.get(dayIndex);
        if (state == 1) {//禁食阶段
            // A day with no eating time: the fast runs on to the first later day that has an
            // eating window. If none is left, dayIndex ends at the list size and the countdown
            // runs to midnight after the last plan day, leaving typeTime as it was.
            if (entity1.noFastingTime == 0) {//全禁食  向后寻找有用餐事件的时间
                while (++dayIndex < weekEntity.times.size()) {
                    entity1 = weekEntity.times.get(dayIndex);
                    if (entity1.noFastingTime != 0) {
                        endTime = DataUtils.timeToData(DataUtils.timeToData(startEntity.startDay + ((long) dayIndex * dayTime), "yyyy-MM-dd") + " " + entity1.startTime, "yyyy-MM-dd H");
                        typeTime.setText("下次用餐开始于\n" + entity1.day + entity1.startTime + "点");
                        break;
                    }
                }
                if (dayIndex >= weekEntity.times.size()) {
                    endTime = DataUtils.timeToData(DataUtils.timeToData(startEntity.startDay + ((long) dayIndex * dayTime), "yyyy-MM-dd") + " " + 0, "yyyy-MM-dd H");
                }
            } else {
                // Step 1 chose fasting only outside [startTime, endTime), so here the hour is
                // either before today's window or at or after its end, and the two branches cover
                // both.
                int startH = Integer.parseInt(entity1.startTime);
                if (currentDate.getHours() < startH) {//今天的用餐时间还未开始
                    endTime = DataUtils.timeToData(DataUtils.timeToData(startEntity.startDay + ((long) dayIndex * dayTime), "yyyy-MM-dd") + " " + entity1.startTime, "yyyy-MM-dd H");
                    typeTime.setText("下次用餐开始于\n" + entity1.day + entity1.startTime + "点");
                } else if (currentDate.getHours() >= Integer.parseInt(entity1.endTime)) {//用餐时间已过  寻找下次用餐开始时间
                    // Days without an eating window are passed over. With no eating day left,
                    // count down to the midnight that ends the plan.
                    while (++dayIndex < weekEntity.times.size() && weekEntity.times.get(dayIndex).noFastingTime == 0) ;
                    if (dayIndex >= weekEntity.times.size()) {
                        endTime = DataUtils.timeToData(DataUtils.timeToData(startEntity.startDay + ((long) dayIndex * dayTime), "yyyy-MM-dd") + " " + 0, "yyyy-MM-dd H");
                        typeTime.setText("已完成");
                    } else {
                        entity1 = weekEntity.times.get(dayIndex);
                        endTime = DataUtils.timeToData(DataUtils.timeToData(startEntity.startDay + ((long) dayIndex * dayTime), "yyyy-MM-dd") + " " + entity1.startTime, "yyyy-MM-dd H");
                        typeTime.setText("下次用餐开始于\n" + entity1.day + entity1.startTime + "点");
                    }
                }
            }
        } else {
            // Step 1 chose eating only inside today's window, so the first two tests are false on
            // this path; it is taken when the window ends at 24 or the day has no fasting, and the
            // countdown then runs to the next later day that has fasting.
            int startH = Integer.parseInt(entity1.startTime);
            if (currentDate.getHours() < startH || currentDate.getHours() >= Integer.parseInt(entity1.endTime) || entity1.endTime.equals("24") || entity1.fastingTime == 0) {
                //不在用餐时段内  向后寻找下次禁食开始时间
                while (++dayIndex < weekEntity.times.size()) {
                    entity1 = weekEntity.times.get(dayIndex);
                    if (entity1.fastingTime == 0) {
                        continue;
                    }
                    // On that day fasting is taken to begin at startTime, or at endTime when
                    // startTime is 0.
                    if (!entity1.startTime.equals("0")) {
                        endTime = DataUtils.timeToData(DataUtils.timeToData(startEntity.startDay + ((long) dayIndex * dayTime), "yyyy-MM-dd") + " " + entity1.startTime, "yyyy-MM-dd H");
                        typeTime.setText("下次禁食开始于\n" + entity1.day + entity1.startTime + "点");
                    } else {
                        endTime = DataUtils.timeToData(DataUtils.timeToData(startEntity.startDay + ((long) dayIndex * dayTime), "yyyy-MM-dd") + " " + entity1.endTime, "yyyy-MM-dd H");
                        typeTime.setText("下次禁食开始于\n" + entity1.day + entity1.endTime + "点");
                    }
                    break;
                }
                // No later day has fasting: count down to midnight after the last plan day.
                if (dayIndex >= weekEntity.times.size()) {
                    endTime = DataUtils.timeToData(DataUtils.timeToData(startEntity.startDay + ((long) dayIndex * dayTime), "yyyy-MM-dd") + " " + 0, "yyyy-MM-dd H");
                }
            } else {
                // Inside an ordinary window, eating ends at today's endTime.
                endTime = DataUtils.timeToData(DataUtils.timeToData(startEntity.startDay + ((long) dayIndex * dayTime), "yyyy-MM-dd") + " " + entity1.endTime, "yyyy-MM-dd H");
                typeTime.setText("下次禁食开始于\n" + entity1.day + entity1.endTime + "点");
            }
        }
        // A switch time already in the past ends the countdown and shows the plan as done.
        long timing = endTime - currentTime;
        if (timing < 0) {
            title.setText("当前可用餐");
            typeDesc.setText("用餐时间");
            typeTime.setText("已完成");
            isOk = true;
            progressView.setProgress(100);
            name.setText(startEntity.name + "计划-第" + startEntity.level + "周-已完成");
            return;
        }
        // Example: timing 5,430,000 ms gives 1 hour, leaving 1,830,000 ms; that gives 30 minutes,
        // leaving 30,000 ms, which is 30 seconds.
        entity.hour = (int) (timing / hourTime);
        entity.minute = (int) ((timing - entity.hour * hourTime) / minuteTime);
        entity.second = (int) ((timing - entity.hour * hourTime - entity.minute * minuteTime) / 1000);
        if (state == 1) {
            title.setText("当前正在禁食");
            typeDesc.setText("禁食时间剩余");
        } else {
            title.setText("当前可用餐");
            typeDesc.setText("用餐时间剩余");
            // While eating, the forward search can leave dayIndex past the last day; once it
            // reaches 7 the phase is marked finished, ticking stops and the clock shows the done
            // text.
            if (dayIndex >= 7) {
                typeTime.setText("已完成");
                typeDesc.setText("已完成");
                isOk = true;
                progressView.setProgress(100);
            }
        }
        setTimeText();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTime();
        setProgressBar();
        // Drops any tick still queued from an earlier resume so only one once-a-second chain runs.
        handler.removeMessages(1);
        if (!isOk) {
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the tick chain before the views go away, since handleMessage writes to them.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    protected void initData() {
        // Both buttons route to baseClick.
        findViewById(R.id.tv_plan_ok).setOnClickListener(this);
        findViewById(R.id.tv_plan_ts).setOnClickListener(this);
    }

    //开始不足10分钟就结束时提示不计入统计
    private boolean isClose() {
        // Measured from startDay; under 10 minutes (600,000 ms) the plan is ended without saving a
        // record, and returning true makes baseClick skip its own dialog.
        if (System.currentTimeMillis() - startEntity.startDay < 10 * minuteTime) {
            CommonDialog dialog = new CommonDialog(getActivity());
            dialog.setDesc("禁食时间太短，不计入统计\n确认结束么?");
            // The cancel button carries 是, so cancel() is the confirm path: it clears the stored
            // start and posts a HomeEvent for the home screen's default view.
            dialog.setcancel("是");
            dialog.setOk("否");
            dialog.setBaseDialogListener(new BaseDialogListener() {
                @Override
                public void cancel(Object s) {
                    StartUtil.save(new StartEntity());
                    EventBus.getDefault().post(new HomeEvent("显示默认界面"));
                }
            });
            dialog.myShow();
            return true;
        }
        return false;
    }

    @Override
    public void baseClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_plan_ok) {//提前结束
            if (isClose()) {
                return;
            }
            CommonDialog dialog = new CommonDialog(getActivity());
            dialog.setDesc("目标尚未达成，确定要\n提前结束禁食吗？");
            dialog.setcancel("是");
            dialog.setOk("否");
            dialog.setBaseDialogListener(new BaseDialogListener() {
                @Override
                public void cancel(Object s) {
                    // Confirming saves a type 2 record spanning startDay to now before clearing
                    // the start; 90 minutes elapsed is 5,400,000 ms, stored as hour 1 and minute
                    // 30.
                    RecordEntity entity = new RecordEntity();
                    entity.type = 2;
                    entity.name = "28天计划";
                    entity.day = DataUtils.timeToData(startEntity.startDay, "yyyy-MM-dd");
                    entity.startTime = DataUtils.timeToData(startEntity.startDay, "MM-dd HH:mm");
                    entity.endTime = DataUtils.timeToData(System.currentTimeMillis(), "MM-dd HH:mm");
                    long time = System.currentTimeMillis() - startEntity.startDay;
                    entity.hour = (int) (time / hourTime);
                    entity.minute = (int) ((time - entity.hour * hourTime) / minuteTime);
                    RecordUtil.saveRecord(entity);
                    StartUtil.save(new StartEntity());
                    EventBus.getDefault().post(new HomeEvent("显示默认界面"));
                }
            });
            dialog.myShow();
        } else if (id == R.id.tv_plan_ts) {//禁食症状
            new FastingSymptomDialog(getActivity()).myShow();
        }
    }

    /**
     * Bound to the looper of the thread that creates the fragment; each message is one tick of the
     * countdown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (entity != null) {
                // Seconds are decremented first and borrowed from minutes and hours; the progress
                // update reads only hours and minutes, so a momentary second of -1 does not affect
                // it.
                entity.second--;
                setProgressBar();
                if (entity.second < 0) {
                    entity.second = 59;
                    entity.minute--;
                    if (entity.minute < 0) {
                        entity.minute = 59;
                        entity.hour--;
                        // Going below zero hours means the phase has ended; setTime works out the
                        // next phase and replaces entity, possibly setting isOk.
                        if (entity.hour < 0) {
                            setTime();
                        }
                    }
                }
            }
            // Each tick schedules the next, so the chain stops as soon as isOk is set.
            if (handler != null && !isOk) {
                handler.sendEmptyMessageDelayed(1, 1000);
            }
            if (time != null) {
                setTimeText();
            }
        }
    };
}
