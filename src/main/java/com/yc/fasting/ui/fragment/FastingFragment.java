/*
 * Displays a running fast loaded from StartUtil: start and end times, a countdown that switches to
 * an overrun count-up, the circular overall progress, and the current stage with its percent.
 * onStart reloads the start entity before onResume uses it. onResume derives the clock fields from
 * the system time, fills progress and level, and starts a one-second Handler tick. The tick
 * updates the fields in place, refreshes overall progress on each minute change and the level on
 * each hour change. The buttons open StatusActivity with the level text and stage percent, end the
 * fast early, or show the symptom dialog.
 */
package com.yc.fasting.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yc.basis.base.BaseFragment;
import com.yc.basis.dialog.BaseDialogListener;
import com.yc.basis.dialog.CommonDialog;
import com.yc.basis.satusbar.StatusBarUtil;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.widget.CircularProgressView;
import com.yc.fasting.R;
import com.yc.fasting.dialog.FastingSymptomDialog;
import com.yc.fasting.entity.BloodSugarEntity;
import com.yc.fasting.entity.RecordEntity;
import com.yc.fasting.entity.StartEntity;
import com.yc.fasting.entity.TimingEntity;
import com.yc.fasting.event.HomeEvent;
import com.yc.fasting.ui.StatusActivity;
import com.yc.fasting.util.BloodSugarDataUtil;
import com.yc.fasting.util.RecordUtil;
import com.yc.fasting.util.StartUtil;

import org.greenrobot.eventbus.EventBus;

public class FastingFragment extends BaseFragment {
    private TextView lv, bar, name, time, typeTime, startTime, endTime, title, typeDesc;
    private ProgressBar progressBar;
    private ImageView icon;
    private CircularProgressView progressView;
    private TimingEntity entity;
    private StartEntity startEntity;
    private int level = 1;
    private boolean isOver = false;//是否越过结束时间点-true越过了
    /**
     * Durations in milliseconds: 60,000 per minute and 3,600,000 per hour.
     */
    private long minuteTime = 1000 * 60;
    private long hourTime = minuteTime * 60;

    @Override
    protected int setLayout() {
        return R.layout.fragment_fasting;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.tv_fasting_title);
        StatusBarUtil.setStatusBarHeight(title);
        typeDesc = findViewById(R.id.tv_fasting_typeDesc);
        lv = findViewById(R.id.tv_fasting_lv);
        bar = findViewById(R.id.tv_fasting_bar);
        name = findViewById(R.id.tv_fasting_name);
        time = findViewById(R.id.tv_fasting_time);
        typeTime = findViewById(R.id.tv_fasting_typeTime);
        startTime = findViewById(R.id.tv_fasting_startTime);
        endTime = findViewById(R.id.tv_fasting_endTime);
        icon = findViewById(R.id.iv_fasting_lv);
        progressBar = findViewById(R.id.pb_fasting);
        progressView = findViewById(R.id.progress_fasting);
    }

    @Override
    public void onStart() {
        super.onStart();
        startEntity = StartUtil.getStart();
        setData();
    }

    private void setData() {
        startTime.setText(DataUtils.timeToData(startEntity.startDay, "MM-dd HH:mm"));
        // The end time is the start plus the planned hours; a 16 h fast adds 57,600,000 ms.
        String s = DataUtils.timeToData(startEntity.startDay + startEntity.fastingHour * hourTime, "MM-dd HH:mm");
        endTime.setText(s);
        typeTime.setText("结束时间\n" + s);
    }

    /**
     * Level is the number of whole hours fasted. For a 16 h fast with 5 h left it is 11, with
     * 5 h 30 min left it is 10, and 3 h past the end it is 19. A start in the future would go
     * negative, so it is clamped to 0.
     */
    private void setLv() {
        if (isOver) {
            level = startEntity.fastingHour + entity.hour;
        } else {
            level = startEntity.fastingHour - entity.hour - (entity.minute > 0 ? 1 : 0);
        }
        if (level < 0) level = 0;
        // The whole-hour count is mapped to a stage, and the label and icon use that stage's own
        // level number.
        BloodSugarEntity stage = BloodSugarDataUtil.getLevel(level);
        lv.setText("Lv." + stage.level);
        name.setText(stage.name);
        icon.setImageResource(BloodSugarDataUtil.getIcon(stage.level));
    }

    private void setLvPro() {
        // The bar text is read back from the bar, so it shows the value after ProgressBar limits
        // it to its range.
        progressBar.setProgress(BloodSugarDataUtil.getPro(entity, startEntity.fastingHour, isOver));
        bar.setText(progressBar.getProgress() + "%");
    }

    private void setProgressBar() {
        setLvPro();
        // After the end, the ring stays full.
        if (isOver) {
            progressView.setProgress(100);
        } else {
            // Example: a 16 h fast 4 h in gives 14,400,000 × 100 / 57,600,000 = 25. A start in the
            // future goes below 0 and is clamped, as are values above 100.
            long total = startEntity.fastingHour * hourTime;
            long elapsed = System.currentTimeMillis() - startEntity.startDay;
            int progress = (int) (elapsed * 100 / total);
            if (progress < 0) {
                progress = 0;
            } else if (progress > 100) {
                progress = 100;
            }
            progressView.setProgress(progress);
        }
    }

    private void setTimeText() {
        if (isOver) {
            typeDesc.setText("已超时");
            time.setText("+" + DataUtils.addZero(entity.hour) + ":" + DataUtils.addZero(entity.minute) + ":" + DataUtils.addZero(entity.second));
        } else {
            typeDesc.setText("禁食时间剩余");
            time.setText(DataUtils.addZero(entity.hour) + ":" + DataUtils.addZero(entity.minute) + ":" + DataUtils.addZero(entity.second));
        }
    }

    private void setTime() {
        entity = new TimingEntity();
        long toEnd = startEntity.startDay + startEntity.fastingHour * hourTime - System.currentTimeMillis();
        // An exact zero counts as over, and the absolute value turns the gap into time past the
        // end.
        if (toEnd <= 0) {
            isOver = true;
            toEnd = Math.abs(toEnd);
        } else {
            isOver = false;
        }
        // Splits toEnd into clock fields. For example, 3,725,000 ms gives 1 h, 2 min, 5 s.
        entity.hour = (int) (toEnd / hourTime);
        entity.minute = (int) ((toEnd - (entity.hour * hourTime)) / minuteTime);
        entity.second = (int) ((toEnd - (entity.hour * hourTime) - (entity.minute * minuteTime)) / 1000);
        setTimeText();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTime();
        setProgressBar();
        setLv();
        setLvPro();
        // Any pending tick is removed first, so repeated resumes keep a single one-second chain.
        // Nothing stops the chain in onPause; the next onResume recomputes the fields from the
        // clock.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    protected void initData() {
        findViewById(R.id.ll_fasting_xt).setOnClickListener(this);
        findViewById(R.id.tv_fasting_ok).setOnClickListener(this);
        findViewById(R.id.tv_fasting_ts).setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        // Drops every pending tick so the handler no longer updates views after they are
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Before the first onResume there are no clock fields yet, so the tick only
            // reschedules itself.
            if (entity == null) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
                return;
            }
            if (!isOver) {
                // Countdown with borrow. Example: 01:00:00 becomes 00:59:59. The second borrows
                // from the minute, which refreshes the ring; the minute then borrows from the
                // hour, which recomputes the level.
                entity.second--;
                if (entity.second < 0) {
                    entity.second = 59;
                    entity.minute--;//每分钟更新一次
                    setProgressBar();
                    if (entity.minute < 0) {
                        entity.minute = 59;
                        entity.hour--;
                        if (entity.hour < 0) {
                            // The end was reached a second ago: count up the overrun from +00:00:01.
                            isOver = true;
                            entity.hour = entity.minute = 0;
                            entity.second = 1;
                        }
                        setLv();
                    }
                }
            } else {
                // Count-up with carry. Example: +00:59:59 becomes +01:00:00, and the level is
                // recomputed because a whole overrun hour has passed.
                entity.second++;
                if (entity.second > 59) {
                    entity.second = 0;
                    entity.minute++;
                    if (entity.minute > 59) {
                        entity.minute = 0;
                        entity.hour++;
                        setLv();
                    }
                }
            }
            // Reschedules itself each second; the view null check guards the text update.
            if (handler != null) {
                handler.sendEmptyMessageDelayed(1, 1000);
            }
            if (time != null) {
                setTimeText();
            }
        }
    };

    private boolean isClose() {
        // A fast shorter than 10 minutes (600,000 ms) gets a discard dialog in place of the normal
        // end, and returning true stops the caller.
        if (System.currentTimeMillis() - startEntity.startDay < 10 * minuteTime) {
            CommonDialog dialog = new CommonDialog(getActivity());
            dialog.setDesc("禁食时间太短，不计入统计\n确认结束么?");
            // The "是" label sits on the cancel button, so the cancel callback is the confirm
            // action.
            dialog.setcancel("是");
            dialog.setOk("否");
            dialog.setBaseDialogListener(new BaseDialogListener() {
                @Override
                public void cancel(Object object) {
                    // Saving an empty StartEntity clears the fast without writing a record, and
                    // the event asks the home screen to show its default view.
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
        int k = v.getId();
        if (k == R.id.ll_fasting_xt) {
            Intent intent = new Intent(getContext(), StatusActivity.class);
            // Passes the "Lv.N" label that StatusActivity parses, together with the current stage
            // percent.
            intent.putExtra("level", lv.getText().toString());
            intent.putExtra("pro", progressBar.getProgress());
            startActivity(intent);
        } else if (k == R.id.tv_fasting_ok) {
            if (isClose()) return;
            CommonDialog dialog = new CommonDialog(getActivity());
            dialog.setDesc("目标尚未达成，确定要\n提前结束禁食吗？");
            dialog.setcancel("是");
            dialog.setOk("否");
            dialog.setBaseDialogListener(new BaseDialogListener() {
                @Override
                public void cancel(Object object) {
                    // Records the fast up to now as type 1. Example: 5,430,000 ms elapsed gives 1
                    // h and 1,830,000 ms left over, which is 30 min.
                    RecordEntity recordEntity = new RecordEntity();
                    recordEntity.type = 1;
                    recordEntity.name = startEntity.name;
                    recordEntity.day = DataUtils.timeToData(startEntity.startDay, "yyyy-MM-dd");
                    recordEntity.startTime = DataUtils.timeToData(startEntity.startDay, "MM-dd HH:mm");
                    recordEntity.endTime = DataUtils.timeToData(System.currentTimeMillis(), "MM-dd HH:mm");
                    long day = System.currentTimeMillis() - startEntity.startDay;
                    recordEntity.hour = (int) (day / hourTime);
                    recordEntity.minute = (int) ((day - (recordEntity.hour * hourTime)) / minuteTime);
                    RecordUtil.saveRecord(recordEntity);
                    // The record is saved before the start is cleared, then the home screen is
                    // told to show its default view.
                    StartUtil.save(new StartEntity());
                    EventBus.getDefault().post(new HomeEvent("显示默认界面"));
                }
            });
            dialog.myShow();
        } else if (k == R.id.tv_fasting_ts) {
            new FastingSymptomDialog(getActivity()).myShow();
        }
    }
}
