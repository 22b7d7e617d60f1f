/*
 * Profile screen built on MeBasisFragment: it fills the base hooks for the user header, VIP text,
 * login action and VIP page, and adds a fasting summary. On every resume setData reads the stored
 * records, sorts them, puts the first record with type at most 2 into the latest-fasting card, and
 * sums hours and minutes over all such records into total hours and days. The record link opens
 * FastingRecordActivity.
 */
package com.yc.fasting.ui.fragment;

import android.content.Intent;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.yc.basis.entity.User;
import com.yc.basis.ui.fragment.MeBasisFragment;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.GlideUtil;
import com.yc.basis.utils.SPUtils;
import com.yc.basis.utils.SpannableUtils;
import com.yc.fasting.R;
import com.yc.fasting.dialog.LoginDialog;
import com.yc.fasting.entity.RecordEntity;
import com.yc.fasting.ui.FastingRecordActivity;
import com.yc.fasting.ui.VipActivity;
import com.yc.fasting.util.RecordUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 作用: 我的
 */
public class MeFragment extends MeBasisFragment {

    private View layoutJs;

    private TextView dayJs;
    private TextView nameJs;
    private TextView timeJs;
    private TextView startJs;
    private TextView endJs;

    private View layoutNj;

    private TextView timeNj;
    private TextView dayNj;

    /**
     * Copy of the records last drawn; its size is compared with each fresh read to decide whether
     * to redraw.
     */
    private ArrayList<RecordEntity> mData = new ArrayList<>();


    @Override
    protected void initView() {
        super.initView();
        vivo();
        layoutJs = findViewById(R.id.ll_me_js);
        layoutNj = findViewById(R.id.fl_me_nj);

        dayJs = findViewById(R.id.tv_me_ds_tian);
        nameJs = findViewById(R.id.tv_me_js_name);
        timeJs = findViewById(R.id.tv_me_js_time);
        startJs = findViewById(R.id.tv_me_js_startTime);
        endJs = findViewById(R.id.tv_me_js_endTime);

        timeNj = findViewById(R.id.tv_me_total_time);
        dayNj = findViewById(R.id.tv_me_total_day);

        findViewById(R.id.tv_me_js_jl).setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), FastingRecordActivity.class));
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        setData();
    }

    private void setData() {
        ArrayList<RecordEntity> record = RecordUtil.getRecord();
        // The card and totals are rebuilt only when the stored count differs from the cached
        // count; with no records on the first resume both sizes are 0, so the views keep their
        // layout values.
        if(record.size() == mData.size())return;
        mData.clear();
        mData.addAll(record);
        // The sort order, defined by RecordEntity's comparison, decides which qualifying record
        // fills the card.
        Collections.sort(mData);
        int hours = 0;
        int minutes = 0;
        boolean latestShown = false;
        // The card stays hidden unless the loop finds a record with type at most 2.
        layoutJs.setVisibility(View.GONE);
        for (int i = 0; i < mData.size(); i++) {
            // Records with a type above 2 are skipped for both the card and the totals.
            if (mData.get(i).type <= 2) {
                if(!latestShown){
                    layoutJs.setVisibility(View.VISIBLE);
                    latestShown = true;
                    RecordEntity entity = mData.get(i);
                    // Whole days by integer division, e.g. 50 hours shows 2.
                    dayJs.setText(entity.hour/24+"");
                    nameJs.setText(entity.name);

                    // The same hour and minute numbers built into this text are the ones passed to
                    // setTextSize below.
                    SpannableUtils utils = new SpannableUtils(entity.hour + "小时" + entity.minute + "分钟");
                    utils.setTextSize(20, entity.hour + "");
                    utils.setTextSize(20, entity.minute + "");
                    timeJs.setText(utils.getSpannableString());
                    startJs.setText(entity.startTime);
                    endJs.setText(entity.endTime);
                }
                hours = hours+mData.get(i).hour;
                minutes = minutes+mData.get(i).minute;
            }
        }
        // Leftover minutes are folded into hours and any remainder dropped, e.g. 10h20m plus 5h50m
        // gives 15 hours and 70 minutes, so 16 hours and 0 days.
        hours = hours+minutes/60;
        timeNj.setText(hours+"");
        dayNj.setText(hours/24+"");
    }

    @Override
    protected void setUser() {

        // An empty stored token is treated as logged out and shows the default photo and labels.
        if (DataUtils.isEmpty(SPUtils.getToken())) {
            userPhoto.setImageResource(R.drawable.user_default);
            userName.setText("未登录");
            login.setText("登录");
        } else {
            User user = SPUtils.getUser();
            GlideUtil.userPhoto(user.photo, userPhoto);
            userName.setText(user.name);
            login.setText("退出登录");
        }
    }

    @Override
    protected void setVipText() {
        if (SPUtils.isVip()) {
            vipKg.setSelected(SPUtils.getAd());
            long time = SPUtils.getUser().time;
            // Only a time above 1000 is formatted as an expiry date; smaller values show the plain
            // title.
            if(time>1000){
                vip.setText("会员中心   到期时间:" + DataUtils.timeToData(time, "yyyy-MM-dd"));
            }else{
                vip.setText("会员中心");
            }

        } else {
            vipKg.setSelected(false);
            vip.setText("会员中心");
        }
        // Linkify turns recognised web, email, phone and map text in linkTv into links, and reruns
        // on every call.
        Linkify.addLinks((TextView) findViewById(R.id.linkTv), Linkify.ALL);
    }

    @Override
    protected void login() {
        // The login dialog opens only when no user is logged in; otherwise this does nothing.
        if (!SPUtils.isLogin()) {
            LoginDialog dialog = new LoginDialog(getActivity());
            dialog.myShow();
        }
    }

    @Override
    protected void startVipActivity() {
        startActivity(new Intent(getContext(), VipActivity.class));
    }


}
