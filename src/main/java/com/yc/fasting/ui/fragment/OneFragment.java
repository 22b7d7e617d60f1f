/*
 * Default home screen that lists four fixed fasting schemes and routes taps on them. The first
 * scheme is open to everyone; any other needs a login first and then VIP, and a failed check shows
 * a login dialog or a VIP prompt instead. A permitted tap sends the chosen FastingEntity to
 * FastingStartActivity under the extra key "FastingEntity".
 */
package com.yc.fasting.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.base.BaseFragment;
import com.yc.basis.dialog.BaseDialogListener;
import com.yc.basis.dialog.CommonDialog;
import com.yc.basis.satusbar.StatusBarUtil;
import com.yc.basis.utils.SPUtils;
import com.yc.fasting.R;
import com.yc.fasting.adapter.OneAdapter;
import com.yc.fasting.dialog.LoginDialog;
import com.yc.fasting.entity.FastingEntity;
import com.yc.fasting.ui.FastingStartActivity;
import com.yc.fasting.ui.VipActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用: 首页默认页面
 */
public class OneFragment extends BaseFragment {

    private RecyclerView rlv;
    private List<FastingEntity> mData = new ArrayList<>();
    private OneAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.fragment_one;
    }

    @Override
    public void baseClick(View view) {
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarHeight(findViewById(R.id.tv_one_title));
        // List order is the click position: index 0, the 14-10 scheme, is the only one that skips
        // the login and VIP checks.
        mData.add(new FastingEntity("14-10", 14, 10,1));
        mData.add(new FastingEntity("16-8", 16, 8,2));
        mData.add(new FastingEntity("18-6", 18, 6,3));
        mData.add(new FastingEntity("20-4", 20, 4,4));

        rlv = findViewById(R.id.rlv_one);
        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OneAdapter(getContext(), mData);
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The listener uses the adapter created in initView, so it depends on initView having run
        // first.
        adapter.setRecyclerOnIntemClickListener((view, position) -> {
            // Login is checked before VIP, so a logged-out user sees the login dialog even without
            // VIP.
            if (position > 0 && !SPUtils.isLogin()) {
                LoginDialog dialog = new LoginDialog(getActivity());
                dialog.myShow();
            } else if (position > 0 && !SPUtils.isVip()) {
                CommonDialog dialog = new CommonDialog(getActivity());
                dialog.setDesc( "开通vip解锁所有功能和资源哦！么么哒~");
                dialog.setOk( "开通VIP");
                dialog.setBaseDialogListener(new BaseDialogListener() {
                    @Override
                    public void ok(Object obj) {
                        // The VIP page opens only from the dialog's ok action.
                        startActivity(new Intent(getContext(),VipActivity.class));
                    }
                });
                dialog.myShow();
            } else {
                Intent intent = new Intent(getContext(), FastingStartActivity.class);
                // Passing the entity as an extra requires FastingEntity to be Serializable or
                // Parcelable.
                intent.putExtra("FastingEntity", mData.get(position));
                startActivity(intent);
            }
        });
    }
}
