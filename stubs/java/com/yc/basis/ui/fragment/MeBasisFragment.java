// Stand-in for the maker's base library (not published): the "me" page's user, login and VIP rows.
package com.yc.basis.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.basis.R;
import com.yc.basis.base.BaseFragment;
import com.yc.basis.entity.LoginEventEntity;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.channel.WalleChannelReader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MeBasisFragment extends BaseFragment {
    protected ImageView userPhoto;
    protected TextView userName, login, vip;
    protected View vipKg;//会员免广告开关

    @Override
    protected int setLayout() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        userPhoto = findViewById(R.id.iv_me_photo);
        userName = findViewById(R.id.tv_me_name);
        login = findViewById(R.id.tv_me_login);
        vip = findViewById(R.id.tv_me_vip);
        vipKg = findViewById(R.id.iv_me_vipKg);
        login.setOnClickListener(this);
        vip.setOnClickListener(this);
        vipKg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    /**
     * vivo 渠道的包不显示会员入口
     */
    protected void vivo() {
        if ("vivo".equalsIgnoreCase(WalleChannelReader.getChannel(getContext()))) {
            findViewById(R.id.ll_me_vip).setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setUser();
        setVipText();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEventEntity event) {
        setUser();
        setVipText();
    }

    @Override
    public void baseClick(View v) {
        if (v == login) {
            if (SPUtils.isLogin()) {
                SPUtils.exitLogin();
                EventBus.getDefault().post(new LoginEventEntity("2"));
            } else {
                login();
            }
        } else if (v == vip) {
            startVipActivity();
        } else if (v == vipKg) {
            if (SPUtils.isVip()) {
                SPUtils.setAd(!SPUtils.getAd());
                vipKg.setSelected(SPUtils.getAd());
            } else {
                startVipActivity();
            }
        }
    }

    protected abstract void setUser();

    protected abstract void setVipText();

    protected abstract void login();

    protected abstract void startVipActivity();

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
