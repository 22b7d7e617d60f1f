/*
 * Shows the scheme passed as the "FastingEntity" extra. When its start text is tapped, it saves
 * the scheme as the running fast and returns to the home screen. The extra must be present,
 * because initView reads its fields at once.
 */
package com.yc.fasting.ui;

import android.view.View;
import android.widget.TextView;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.fasting.R;
import com.yc.fasting.entity.FastingEntity;
import com.yc.fasting.entity.StartEntity;
import com.yc.fasting.event.HomeEvent;
import com.yc.fasting.util.StartUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 开始一次禁食
 */
public class FastingStartActivity extends BasisBaseActivity {
    private FastingEntity entity;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_fasting_start);
        entity = (FastingEntity) getIntent().getSerializableExtra("FastingEntity");
        ((TextView) findViewById(R.id.tv_start_name)).setText(entity.name);
        ((TextView) findViewById(R.id.tv_start_desc)).setText("禁食" + entity.fastingHour + "小时，用餐" + entity.eatingHour + "小时");
        findViewById(R.id.tv_start_ok).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void baseClick(View v) {
        if (v.getId() == R.id.tv_start_ok) {
            // Type 1 marks a fast and level stays 0. The current time becomes the start that the
            // countdown is measured from.
            StartEntity start = new StartEntity();
            start.type = 1;
            start.name = entity.name;
            start.fastingHour = entity.fastingHour;
            start.startDay = System.currentTimeMillis();
            StartUtil.save(start);
            // The home screen is told to switch to its fasting view before this screen closes.
            EventBus.getDefault().post(new HomeEvent("显示禁食界面"));
            finish();
        }
    }
}
