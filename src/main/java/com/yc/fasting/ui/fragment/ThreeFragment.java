/*
 * Tracks daily water intake. A week of per-day entries, today and the six days before, is built
 * when the view is created, filled with stored amounts and shown in a horizontal list, while the
 * ring and label show today's total against a 2000 ml target. Each tap on the add button adds 200
 * ml to today's entry, saves it through DrinkWaterUtil and RecordUtil, refreshes the list,
 * vibrates and shows a toast. RecordEntity's hour field holds the millilitre amount throughout.
 */
package com.yc.fasting.ui.fragment;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.base.BaseFragment;
import com.yc.basis.satusbar.StatusBarUtil;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.Toaster;
import com.yc.basis.widget.CircularProgressView;
import com.yc.fasting.R;
import com.yc.fasting.adapter.ThreeAdapter;
import com.yc.fasting.entity.RecordEntity;
import com.yc.fasting.util.DrinkWaterUtil;
import com.yc.fasting.util.RecordUtil;

import java.util.ArrayList;
import java.util.List;

public class ThreeFragment extends BaseFragment {

    private CircularProgressView progressView;
    private TextView ml;//饮水量
    private RecyclerView rlv;
    private ThreeAdapter adapter;
    private List<RecordEntity> mData = new ArrayList<>();
    private Vibrator vibrator;
    /**
     * Vibration timings in milliseconds, alternating off and on: wait 100, vibrate 400, wait 100,
     * vibrate 400.
     */
    private long[] pattern = new long[]{100, 400, 100, 400};

    @Override
    protected int setLayout() {
        return R.layout.fragment_three;
    }


    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarHeight(findViewById(R.id.tv_three_title));
        progressView = findViewById(R.id.progress_view);
        findViewById(R.id.tv_three_add).setOnClickListener(this::baseClick);
        // Fills mData before the adapter below is created over the same list.
        setData();//添加数据
        ml = findViewById(R.id.tv_three_ml);

        rlv = findViewById(R.id.rlv_three);
        rlv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new ThreeAdapter(getContext(), mData);
        rlv.setAdapter(adapter);
    }

    private void setData() {
        List<RecordEntity> list = new ArrayList<>();
        long time = System.currentTimeMillis();
        // Seven entries, today and the six days before it; inserting each at index 0 leaves the
        // oldest day first. The offset i * 86,400,000 is int arithmetic but stays in range,
        // reaching 518,400,000 at i = 6.
        for (int i = 0; i < 7; i++) {
            RecordEntity entity = new RecordEntity();
            entity.hour = 0;
            long time2 = time - i * 1000 * 60 * 60 * 24;
            entity.day = DataUtils.timeToData(time2, "yyyy-MM-dd");
            entity.name = DataUtils.timeToData(time2, "MM-dd");
            entity.type = 4;
            list.add(0, entity);
        }
        ArrayList<RecordEntity> listWater = DrinkWaterUtil.get();
        // Stored entries overwrite the zero amount of the matching day; stored days outside this
        // week are left out.
        for (int i = 0; i < listWater.size(); i++) {
            for (int i1 = 0; i1 < list.size(); i1++) {
                if (listWater.get(i).day.equals(list.get(i1).day)) {
                    list.get(i1).hour = listWater.get(i).hour;
                    break;
                }
            }
        }
        mData.addAll(list);
    }

    @Override
    protected void initData() {
        for (int i = 0; i < mData.size(); i++) {
            RecordEntity entity = mData.get(i);
            if (DataUtils.timeToData(System.currentTimeMillis(), "yyyy-MM-dd").equals(entity.day)) {
                // Percent of a 2000 ml target: 600 ml gives 30.
                int progress = (int) (entity.hour / 2000.0f * 100);
                progressView.setProgress(progress);
                ml.setText(entity.hour + "ml");
                break;
            }
        }
    }

    @Override
    public void baseClick(View v) {
        if (v.getId() == R.id.tv_three_add) {
            RecordEntity entity = null;
            // No break, so if today's date appears more than once the last entry wins.
            for (int i = 0; i < mData.size(); i++) {
                RecordEntity entity1 = mData.get(i);
                if (DataUtils.timeToData(System.currentTimeMillis(), "yyyy-MM-dd").equals(entity1.day)) {
                    entity = entity1;
                }
            }
            // Today is missing, for example when the date changed after the week was built: a new
            // 200 ml entry is saved on its own and appended to the list.
            if (entity == null) {
                entity = new RecordEntity();
                entity.hour = 200;
                entity.day = DataUtils.timeToData(System.currentTimeMillis(), "yyyy-MM-dd");
                entity.name = DataUtils.timeToData(System.currentTimeMillis(), "MM-dd");
                entity.type = 4;
                DrinkWaterUtil.save(entity);
                mData.add(entity);
            } else {
                // An existing entry grows in place and the whole list is written back.
                entity.hour += 200;
                DrinkWaterUtil.save(mData);
            }
            adapter.notifyDataSetChanged();
            RecordUtil.saveWater(entity);
            int progress = (int) (entity.hour / 2000.0f * 100);
            progressView.setProgress(progress);
            ml.setText(entity.hour + "ml");
            if (vibrator == null) {
                vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            }
            // Repeat index -1 plays the pattern once.
            vibrator.vibrate(pattern, -1);
            Toaster.toast("又喝了200ml水咯。");
        }
    }
}
