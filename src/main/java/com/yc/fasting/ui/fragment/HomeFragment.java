/*
 * Hosts one of three child screens in the fl_home container and switches between them. In initView
 * the stored start state picks the first screen: type 1 opens the fasting screen, type 2 the plan
 * screen, and any other value the default screen. After that, HomeEvent messages posted on
 * EventBus choose the screen by their flag string. Each switch runs one transaction that hides
 * every other screen already created, then shows the target or adds it the first time. The
 * EventBus registration in initView is undone in onDestroyView, so the two calls must stay paired.
 */
package com.yc.fasting.ui.fragment;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.yc.basis.base.BaseFragment;
import com.yc.fasting.R;
import com.yc.fasting.entity.StartEntity;
import com.yc.fasting.event.HomeEvent;
import com.yc.fasting.util.StartUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 作用: 首页
 */
public class HomeFragment extends BaseFragment {

    /**
     * Each child reference stays null until its screen is first shown; the show methods rely on
     * that null to choose between adding and showing.
     */
    private OneFragment oneFragment;
    private FragmentManager manager;
    private FastingFragment fastingFragment;
    private PlanFragment planFragment;

    @Override
    protected int setLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void baseClick(View view) {
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // The child manager keeps these screens inside this fragment's own fl_home container.
        manager = getChildFragmentManager();
        StartEntity start = StartUtil.getStart();
        if(start.type == 1){
            showFastingFragment();
        }else if(start.type == 2){
            showPlanFragment();
        }else{
            // Nothing else has been added yet, so the default screen is added directly with no
            // hide step.
            oneFragment = new OneFragment();
            manager.beginTransaction().add(R.id.fl_home,oneFragment).commitAllowingStateLoss();
        }

    }

    @Override
    protected void initData() {

    }

    /**
     * Screens are hidden rather than removed, so each keeps its state across switches;
     * commitAllowingStateLoss avoids an exception when committing after state is saved, at the
     * cost that such a change can be lost on restore.
     */
    private void showOneFragment() {
        FragmentTransaction transaction = manager.beginTransaction();
        if (fastingFragment != null) transaction.hide(fastingFragment);
        if (planFragment != null) transaction.hide(planFragment);
        if (oneFragment != null) {
            transaction.show(oneFragment).commitAllowingStateLoss();
        } else {
            oneFragment = new OneFragment();
            transaction.add(R.id.fl_home, oneFragment).commitAllowingStateLoss();
        }
    }

    private void showFastingFragment() {
        FragmentTransaction transaction = manager.beginTransaction();
        if (oneFragment != null) transaction.hide(oneFragment);
        if (planFragment != null) transaction.hide(planFragment);
        if (fastingFragment != null) {
            transaction.show(fastingFragment).commitAllowingStateLoss();
        } else {
            fastingFragment = new FastingFragment();
            transaction.add(R.id.fl_home, fastingFragment).commitAllowingStateLoss();
        }
    }

    private void showPlanFragment() {
        FragmentTransaction transaction = manager.beginTransaction();
        if (oneFragment != null) transaction.hide(oneFragment);
        if (fastingFragment != null) transaction.hide(fastingFragment);
        if (planFragment != null) {
            transaction.show(planFragment).commitAllowingStateLoss();
        } else {
            planFragment = new PlanFragment();
            transaction.add(R.id.fl_home, planFragment).commitAllowingStateLoss();
        }
    }


    /**
     * MAIN mode delivers on the main thread, which fragment transactions need; a flag matching
     * none of the three strings is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeEvent event) {
        if ("显示默认界面".equals(event.flag)) {
            showOneFragment();
        } else if ("显示禁食界面".equals(event.flag)) {
            showFastingFragment();
        } else if ("显示计划界面".equals(event.flag)) {
            showPlanFragment();
        }

    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops later events from driving transactions on a view that is going
        // away.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();

    }
}
