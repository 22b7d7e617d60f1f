// Stand-in for the maker's base library (not published): the VIP centre's plans, choice and
// payment. A pay label creates an order for the chosen plan and polls it until it is paid.
package com.yc.basis.ui;

import android.view.View;
import android.widget.TextView;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.base.CommonAdapter;
import com.yc.basis.entity.PayType;
import com.yc.basis.entity.User;
import com.yc.basis.entity.VipEntity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.response.HttpVip;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.Toaster;
import com.yunchuan.mylibrary.bean.v2.OrderCreateResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class BasisVipActivity extends BasisBaseActivity {
    protected List<VipEntity> mData = new ArrayList<>();
    protected int index;//选中的会员
    protected PayType payType = new PayType();
    protected CommonAdapter<VipEntity> adapter;
    protected HttpVip.OrderListener orderListener;
    protected HttpVip.OrderPoller orderPoller = new HttpVip.OrderPoller();
    protected TextView zfbZf, wxZf;
    protected View zfbZfLayout, wxZfLayout;

    @Override
    protected void initData() {
        HttpVip.getVipList(new BaseHttpListener() {
            @Override
            public void success(Object data) {
                mData.clear();
                mData.addAll((List<VipEntity>) data);
                payType = HttpVip.getPayType();
                wxZfLayout.setVisibility(payType.isWxPay ? View.VISIBLE : View.GONE);
                zfbZfLayout.setVisibility(payType.isZfbPay ? View.VISIBLE : View.GONE);
                setIndex(index);
            }

            @Override
            public void error(String msg) {
                Toaster.toast(msg);
            }
        });
        wxZf.setOnClickListener(v -> pay("wx"));
        zfbZf.setOnClickListener(v -> pay("zfb"));
    }

    protected void setIndex(int position) {
        index = position;
        adapter.notifyDataSetChanged();
    }

    protected void setTimeText(User user, TextView tv) {
        if (user != null && user.isVip && user.time > 0) {
            tv.setText("到期时间:" + DataUtils.timeToData(user.time, "yyyy-MM-dd"));
        } else {
            tv.setText("");
        }
    }

    private void pay(String payWay) {
        if (!SPUtils.isLogin()) {
            login();
            return;
        }
        if (mData.isEmpty()) return;
        showLoadLayout();
        orderPoller.cancel();
        HttpVip.createOrder(mData.get(index), payWay, new HttpVip.OrderListener() {
            @Override
            public void onOrder(OrderCreateResponse order) {
                orderPoller = HttpVip.pollOrder(order.orderNo, new BaseHttpListener() {
                    @Override
                    public void success(Object data) {
                        Toaster.toast("支付成功");
                        initData();
                    }

                    @Override
                    public void error(String msg) {
                        Toaster.toast(msg);
                    }
                });
                orderListener.onOrder(order);
            }

            @Override
            public void error() {
                orderListener.error();
            }
        });
    }

    protected abstract void login();

    @Override
    protected void onDestroy() {
        orderPoller.cancel();
        super.onDestroy();
    }
}
