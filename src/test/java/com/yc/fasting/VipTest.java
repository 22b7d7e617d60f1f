/*
 * Robolectric tests of VipActivity working with HttpCommon and HttpVip: the login prompt shown
 * when logged out, choosing a plan and paying, a settled order making the user a VIP, and the
 * header for a plan id not in the list. Orders are settled with OrderPayer.payLastOrder, and the
 * main looper is idled before the checks.
 */
package com.yc.fasting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.GridView;
import android.widget.TextView;

import com.yc.basis.entity.LoginEventEntity;
import com.yc.basis.entity.User;
import com.yc.basis.http.response.OrderPayer;
import com.yc.basis.utils.SPUtils;
import com.yc.fasting.dialog.LoginDialog;
import com.yc.fasting.ui.VipActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class VipTest extends AppTest {
    static VipActivity openLoggedIn() {
        FastingTest.login("13700000000");
        return open(VipActivity.class, new Intent());
    }

    @Test
    public void openedLoggedOutAsksForALogin() {
        VipActivity v = open(VipActivity.class, new Intent());
        assertTrue(dialog() instanceof LoginDialog);
        // HttpCommon.login registers a new phone with any non-empty password. The new User has
        // isVip false, so the header stays 未开通.
        MeTest.loginWith("13600000000", "pw");
        assertEquals("登录成功", toast());
        assertEquals("未开通", text(v, R.id.tv_vip_name));
    }

    @Test
    public void choosingAndPayingEndsUnpaid() throws Exception {
        VipActivity v = openLoggedIn();
        GridView gv = v.findViewById(R.id.gv_vip);
        // HttpVip.plans() has three entries, and each VipEntity sets both of its prices from one
        // amount, hence ¥18 twice in the first row.
        assertEquals(3, gv.getCount());
        assertEquals("月度会员|¥18|¥18|", texts(gv.getChildAt(0)));
        gv.performItemClick(gv.getChildAt(1), 1, 1);
        // getView with a null convertView inflates a fresh row, so these checks read the adapter's
        // selection state rather than the row on screen.
        assertTrue(gv.getAdapter().getView(1, null, gv).findViewById(R.id.ll_vip_item).isSelected());
        assertFalse(gv.getAdapter().getView(0, null, gv).findViewById(R.id.ll_vip_item).isSelected());
        TextView agreement = v.findViewById(R.id.tv_vip_agreement);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        click(v, R.id.tv_vip_wx);
        assertEquals("请先安装微信", toast());
        click(v, R.id.tv_vip_zfb);
        // PayTask answers on its own thread, then on the main looper
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10);
        idle(0);
        OrderPayer.payLastOrder();
        idle(5);
        assertFalse(SPUtils.isVip());
        assertEquals("未开通", text(v, R.id.tv_vip_name));
    }

    @Test
    public void aPaidOrderMakesTheUserVip() {
        VipActivity v = openLoggedIn();
        click(v, R.id.tv_vip_wx);
        OrderPayer.payLastOrder();
        idle(3);
        assertEquals("支付成功", toast());
        assertTrue(SPUtils.isVip());
        assertEquals("月度会员", text(v, R.id.tv_vip_name));
        assertTrue(text(v, R.id.tv_vip_time).startsWith("到期时间:"));
    }

    @Test
    public void headerShowsVipWithoutAKnownPlanAndClearsOnLogout() {
        User user = new User();
        user.isVip = true;
        // Plan id 9 matches none of the three ids in HttpVip.plans(), so the header can only show
        // the generic opened state.
        user.vipId = "9";
        SPUtils.setToken("t");
        SPUtils.setUser(user);
        VipActivity v = open(VipActivity.class, new Intent());
        assertEquals("已开通", text(v, R.id.tv_vip_name));
        EventBus.getDefault().post(new LoginEventEntity("2"));
        assertEquals("未开通", text(v, R.id.tv_vip_name));
    }
}
