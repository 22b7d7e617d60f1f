/*
 * Runs the membership purchase screen on top of BasisVipActivity. initView builds the payment
 * launcher, the order listener that passes each created order to it, the plan grid and the
 * clickable agreement text. initData either asks the user to log in, or shows the stored user at
 * once and re-reads it after a user-info request succeeds. Login events replace or clear the user.
 * Plan selection, login changes and user reloads all end in refreshVipHeader, which shows the
 * remaining time and the matching plan name.
 */
package com.yc.fasting.ui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yc.basis.base.CommonAdapter;
import com.yc.basis.base.ViewHolder;
import com.yc.basis.entity.LoginEventEntity;
import com.yc.basis.entity.User;
import com.yc.basis.entity.VipEntity;
import com.yc.basis.http.BaseHttpListener;
import com.yc.basis.http.BasisInfo;
import com.yc.basis.http.response.HttpCommon;
import com.yc.basis.http.response.HttpVip;
import com.yc.basis.ui.BasisVipActivity;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.Toaster;
import com.yc.fasting.R;
import com.yc.fasting.dialog.LoginDialog;
import com.yc.fasting.pay.PayLauncher;
import com.yunchuan.mylibrary.bean.v2.OrderCreateResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipActivity extends BasisVipActivity {
    private TextView vipName, time;
    private User user;
    private GridView gv;
    private PayLauncher payLauncher;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_vip);
        // One launcher is built per screen, with a WeChat API created from the configured app id,
        // and it is reused for every order.
        payLauncher = new PayLauncher(this, WXAPIFactory.createWXAPI(this, BasisInfo.getWxId(), false));
        // Receives the created order from the inherited purchase flow. Success hides the loading
        // layout and hands the order to the launcher. A cancel stops the order poller and hides
        // the layout. A launcher error only shows its message.
        orderListener = new HttpVip.OrderListener() {
            @Override
            public void onOrder(OrderCreateResponse orderInfoEntity) {
                removeLoadLayout();
                payLauncher.launch(orderInfoEntity, new PayLauncher.Callback() {
                    @Override
                    public void onLaunched(String message) {

                    }

                    @Override
                    public void onCancelled() {
                        orderPoller.cancel();
                        removeLoadLayout();
                    }

                    @Override
                    public void onError(String message) {
                        Toaster.toast(message);
                    }
                });
            }

            @Override
            public void error() {
                removeLoadLayout();
            }
        };
        vipName = findViewById(R.id.tv_vip_name);
        time = findViewById(R.id.tv_vip_time);
        zfbZf = findViewById(R.id.tv_vip_zfb);
        wxZf = findViewById(R.id.tv_vip_wx);
        wxZfLayout = findViewById(R.id.fl_vip_wx);
        zfbZfLayout = findViewById(R.id.fl_vip_zfb);
        gv = findViewById(R.id.gv_vip);
        // Binds each plan cell. The cell is highlighted when its position equals the inherited
        // index. Both prices carry the DataUtils.getYuan prefix, each price row is shown only when
        // payType enables that channel, and the recommend tag is always hidden.
        adapter = new CommonAdapter<VipEntity>(this, mData, R.layout.activity_vip_item) {
            @Override
            public void convert(ViewHolder holder, VipEntity vipEntity, int position) {
                View ll = holder.getView(R.id.ll_vip_item);
                TextView itemName = holder.getView(R.id.tv_vip_item_name);
                TextView itemZfb = holder.getView(R.id.tv_vip_item_zfb);
                TextView itemWx = holder.getView(R.id.tv_vip_item_wx);
                ImageView itemTj = holder.getView(R.id.iv_vip_tj);
                ll.setSelected(position == index);
                itemName.setText(vipEntity.name);
                itemZfb.setText(DataUtils.getYuan() + vipEntity.zfbMoney);
                itemWx.setText(DataUtils.getYuan() + vipEntity.wxMoney);
                itemWx.setVisibility(payType.isWxPay ? View.VISIBLE : View.GONE);
                itemZfb.setVisibility(payType.isZfbPay ? View.VISIBLE : View.GONE);
                itemTj.setVisibility(View.GONE);
            }
        };
        gv.setAdapter(adapter);
        // Grid taps go through the overridden setIndex, so out-of-range positions are ignored but
        // the header still refreshes.
        gv.setOnItemClickListener((parent, view, position, id) -> {
            setIndex(position);
        });
        setPayAgreement();
    }

    private void refreshVipHeader() {
        // Called before the null check, so setTimeText may receive a null user.
        setTimeText(user, time);
        // A VIP whose vipId equals a loaded plan id shows that plan's name and returns early. A
        // VIP with no vipId or no match gets the generic activated label. A null or non-VIP user
        // gets the not-activated label.
        if (user != null && user.isVip) {
            if (!DataUtils.isEmpty(user.vipId)) {
                for (VipEntity v : mData) {
                    if (user.vipId.equals(v.id)) {
                        vipName.setText(v.name);
                        return;
                    }
                }
            }
            vipName.setText("已开通");
        } else {
            vipName.setText("未开通");
        }
    }

    @Override
    protected void setIndex(int position) {
        // Only positions inside mData reach the base class, but the header is refreshed either
        // way.
        if (position >= 0 && position < mData.size()) {
            super.setIndex(position);
        }
        refreshVipHeader();
    }

    private void setPayAgreement() {
        TextView tv = findViewById(R.id.tv_vip_agreement);
        // Returns quietly when the layout has no agreement view.
        if (tv == null) {
            return;
        }
        String v = "点击「购买」即表示您已阅读并同意《会员服务协议》";
        String hy = "《会员服务协议》";
        // The span covers exactly the bracketed title. Here the title starts at character 16 and
        // is 8 characters long, so both spans run from 16 to 24, the end of the text.
        int in = v.indexOf(hy);
        SpannableString spannable = new SpannableString(v);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                BasisInfo.startHYXY();
            }
        };
        spannable.setSpan(clickableSpan, in, in + hy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), in, in + hy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannable);
        tv.setHighlightColor(getResources().getColor(R.color.color_00000000));
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void baseClick(View v) {
    }

    @Override
    protected void initData() {
        // The base class setup runs first, before the login check.
        super.initData();
        if (!SPUtils.isLogin()) {
            new LoginDialog(this).myShow();
        } else {
            //根据需要请求会员信息
            user = SPUtils.getUser();
            // The stored user is shown at once, and the header is redrawn from storage after the
            // request succeeds. On failure the first view stays as it is.
            refreshVipHeader();
            HttpCommon.getUserInfo(new BaseHttpListener() {
                @Override
                public void success(Object data) {
                    user = SPUtils.getUser();
                    refreshVipHeader();
                }

                @Override
                public void error(String msg) {
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEventEntity event) {
        // Flag "1" reloads the stored user and "0" keeps the current one. Any other flag sets the
        // user to null, so the header shows not activated. Every branch refreshes the header.
        if ("1".equals(event.flag)) {
            Toaster.toast("登录成功");
            user = SPUtils.getUser();
        } else if ("0".equals(event.flag)) {
            Toaster.toast("登录失败");
        } else {
            user = null;
        }
        refreshVipHeader();
    }

    @Override
    protected void login() {
        new LoginDialog(this).myShow();
    }
}
