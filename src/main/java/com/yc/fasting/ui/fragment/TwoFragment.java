/*
 * Lists four plan levels and opens PlanListActivity for the one tapped, passing its label under
 * the extra key name; the inherited click handler does nothing here.
 */
package com.yc.fasting.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.base.BaseFragment;
import com.yc.basis.satusbar.StatusBarUtil;
import com.yc.fasting.R;
import com.yc.fasting.adapter.TwoAdapter;
import com.yc.fasting.ui.PlanListActivity;

import java.util.ArrayList;
import java.util.List;

public class TwoFragment extends BaseFragment {

    private RecyclerView rlv;
    private TwoAdapter adapter;
    private List<String> mData = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.fragment_two;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarHeight(findViewById(R.id.tv_two_title));
        mData.add("初级");
        mData.add("中级");
        mData.add("高级");
        mData.add("自噬");
        rlv = findViewById(R.id.rlv_two);
        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TwoAdapter(getContext(), mData);
        rlv.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // position indexes mData, the same list the adapter shows, so the extra carries the exact
        // label of the tapped row.
        adapter.setRecyclerOnIntemClickListener((v, position) -> {
            Intent intent = new Intent(getContext(), PlanListActivity.class);
            intent.putExtra("name", mData.get(position));
            startActivity(intent);
        });
    }


    @Override
    public void baseClick(View v) {

    }
}
