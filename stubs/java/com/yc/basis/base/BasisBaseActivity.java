// Stand-in for the maker's base library (not published): base activity, initView then initData.
package com.yc.basis.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

public abstract class BasisBaseActivity extends FragmentActivity implements View.OnClickListener {
    private View loadLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // 没有 @Subscribe 方法的界面不注册
        }
        initView();
        initData();
    }

    protected abstract void initView();

    protected abstract void initData();

    public abstract void baseClick(View v);

    @Override
    public void onClick(View v) {
        baseClick(v);
    }

    /**
     * 请求时盖在界面上的加载框
     */
    protected void showLoadLayout() {
        if (loadLayout == null) {
            loadLayout = new ProgressBar(this);
            ((ViewGroup) findViewById(android.R.id.content)).addView(loadLayout,
                    new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER));
        }
        loadLayout.setVisibility(View.VISIBLE);
    }

    protected void removeLoadLayout() {
        if (loadLayout != null) loadLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
