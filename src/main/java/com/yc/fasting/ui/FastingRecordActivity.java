/*
 * Loads all stored records, sorts them newest first with RecordEntity.compareTo, and shows them in
 * a ListView. An empty-state text is visible only when there are no records. Water records (type
 * 4) show their day and millilitres; every other type shows its name, start-end range and duration
 * in hours and minutes. initData and baseClick do nothing.
 */
package com.yc.fasting.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.base.CommonAdapter;
import com.yc.basis.base.ViewHolder;
import com.yc.fasting.R;
import com.yc.fasting.entity.RecordEntity;
import com.yc.fasting.util.RecordUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 全部记录，新的在前
 */
public class FastingRecordActivity extends BasisBaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_fasting_record);
        ArrayList<RecordEntity> mData = RecordUtil.getRecord();
        // The sort reorders the same list the adapter is then given, so the rows follow this
        // order.
        Collections.sort(mData);
        findViewById(R.id.tv_record_empty).setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
        ListView lv = findViewById(R.id.lv_record);
        lv.setAdapter(new CommonAdapter<RecordEntity>(this, mData, R.layout.item_record) {
            @Override
            public void convert(ViewHolder holder, RecordEntity entity, int position) {
                TextView name = holder.getView(R.id.tv_record_name);
                TextView time = holder.getView(R.id.tv_record_time);
                TextView value = holder.getView(R.id.tv_record_value);
                if (entity.type == 4) {//饮水 hour 为毫升
                    name.setText("饮水");
                    time.setText(entity.day);
                    value.setText(entity.hour + "ml");
                } else {
                    name.setText(entity.name);
                    time.setText(entity.startTime + " - " + entity.endTime);
                    // For example, a record with hour 2 and minute 5 shows "2小时5分钟".
                    value.setText(entity.hour + "小时" + entity.minute + "分钟");
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void baseClick(View v) {
    }
}
