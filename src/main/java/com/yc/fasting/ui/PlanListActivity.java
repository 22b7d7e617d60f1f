/*
 * Shows one plan level, found from the "name" extra through PlanDataUtil, with one row per week
 * listing each day's eating window. Tapping a week's start text saves that week as the running
 * plan, posts two HomeEvents to the home screen and closes.
 */
package com.yc.fasting.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.base.CommonAdapter;
import com.yc.basis.base.ViewHolder;
import com.yc.fasting.R;
import com.yc.fasting.entity.PlanEntity;
import com.yc.fasting.entity.PlanTimeEntity;
import com.yc.fasting.entity.PlanWeekEntity;
import com.yc.fasting.entity.StartEntity;
import com.yc.fasting.event.HomeEvent;
import com.yc.fasting.util.PlanDataUtil;
import com.yc.fasting.util.StartUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 一个计划等级的四周，选择一周开始
 */
public class PlanListActivity extends BasisBaseActivity {
    private PlanEntity plan;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_plan_list);
        plan = PlanDataUtil.getPlanEntity(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_plan_list_name)).setText(plan.name + "计划");
        ((TextView) findViewById(R.id.tv_plan_list_desc)).setText(plan.desc);
        ListView lv = findViewById(R.id.lv_plan_list);
        lv.setAdapter(new CommonAdapter<PlanWeekEntity>(this, plan.weeks, R.layout.item_plan_week) {
            @Override
            public void convert(ViewHolder holder, PlanWeekEntity week, int position) {
                ((TextView) holder.getView(R.id.tv_week_name)).setText("第" + week.week + "周 " + week.jumpOver);
                // Each day becomes one line. A day with noFastingTime 0 reads "全天禁食"; otherwise
                // start "12" and end "20" give "12-20点用餐". trim then drops the final newline.
                StringBuilder days = new StringBuilder();
                for (PlanTimeEntity time : week.times) {
                    days.append(time.noFastingTime == 0 ? "全天禁食" : time.startTime + "-" + time.endTime + "点用餐").append("\n");
                }
                ((TextView) holder.getView(R.id.tv_week_days)).setText(days.toString().trim());
                // The listener is set on every bind and captures the week shown in that row.
                holder.getView(R.id.tv_week_start).setOnClickListener(v -> start(week));
            }
        });
    }

    private void start(PlanWeekEntity week) {
        StartEntity start = new StartEntity();
        start.type = 2;
        start.name = plan.name;
        // Type 2 marks a plan, and level stores the chosen week's number.
        start.level = week.week;
        start.startDay = System.currentTimeMillis();
        StartUtil.save(start);
        // Both events go out before finish, in this order: first the plan view, then the flag for
        // showing the home page when data exists.
        EventBus.getDefault().post(new HomeEvent("显示计划界面"));
        EventBus.getDefault().post(new HomeEvent("有数据的时候直接显示首页"));
        finish();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void baseClick(View v) {
    }
}
