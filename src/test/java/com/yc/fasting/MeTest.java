/*
 * Robolectric tests of the fourth main tab: logging in and out through LoginDialog, the card and
 * record list built from saved records, and the VIP row and ad switch. Each test opens the tab by
 * clicking tv_main_four. Some tests call startApp() again after changing stored state, so the
 * checks run against the rebuilt screen.
 */
package com.yc.fasting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.yc.basis.entity.User;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.utils.SPUtils;
import com.yc.fasting.dialog.LoginDialog;
import com.yc.fasting.entity.RecordEntity;
import com.yc.fasting.ui.FastingRecordActivity;
import com.yc.fasting.ui.MainActivity;
import com.yc.fasting.ui.VipActivity;
import com.yc.fasting.util.RecordUtil;

import org.junit.Test;

public class MeTest extends AppTest {
    /** Fills the open LoginDialog and presses 登录. */
    static void loginWith(String phone, String password) {
        ((EditText) dialog().findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) dialog().findViewById(R.id.et_login_password)).setText(password);
        clickDialog(R.id.tv_login_ok);
    }

    /**
     * Builds a record timed 08:00 to 20:00 on the given day. The day must be yyyy-MM-dd because
     * substring(5) keeps only MM-dd, so 2026-12-01 gives 12-01 08:00. The hour and minute
     * arguments set the shown length, apart from those two times.
     */
    static RecordEntity record(int type, String name, String day, int hour, int minute) {
        RecordEntity e = new RecordEntity();
        e.type = type;
        e.name = name;
        e.day = day;
        e.startTime = day.substring(5) + " 08:00";
        e.endTime = day.substring(5) + " 20:00";
        e.hour = hour;
        e.minute = minute;
        return e;
    }

    @Test
    public void loginOutlivesARestartAndLogoutEndsIt() {
        MainActivity a = startApp();
        click(a, R.id.tv_main_four);
        click(a, R.id.tv_me_login);
        assertTrue(dialog() instanceof LoginDialog);
        // HttpCommon.login refuses an empty phone or password before it looks up any account.
        loginWith("", "");
        assertEquals("请输入手机号和密码", toast());
        // The first login registers this phone with the password abc, and from then on only abc is
        // accepted for it.
        loginWith("13900000000", "abc");
        assertEquals("13900000000", text(a, R.id.tv_me_name));
        a = startApp();
        click(a, R.id.tv_main_four);
        assertEquals("退出登录", text(a, R.id.tv_me_login));
        click(a, R.id.tv_me_login);
        assertEquals("未登录", text(a, R.id.tv_me_name));
        click(a, R.id.tv_me_login);
        // A different password for the registered phone fails before HttpCommon.login sets any
        // token or user.
        loginWith("13900000000", "wrong");
        assertEquals("密码错误", toast());
        assertFalse(SPUtils.isLogin());
    }

    @Test
    public void cardTotalsAndRecordListNewestFirst() {
        RecordUtil.saveRecord(record(1, "16-8", "2026-12-01", 30, 45));
        RecordUtil.saveRecord(record(2, "28天计划", "2026-12-05", 0, 30));
        RecordUtil.saveWater(WaterTest.water("2026-12-06", 600));
        MainActivity a = startApp();
        click(a, R.id.tv_main_four);
        // The card follows the latest day, 12-05, not the first record saved.
        assertEquals("28天计划", text(a, R.id.tv_me_js_name));
        assertEquals("0小时30分钟", text(a, R.id.tv_me_js_time));
        // 31 is 30h45m plus 0h30m, which makes 31h15m, with the minutes dropped.
        assertEquals("31", text(a, R.id.tv_me_total_time));
        assertEquals("1", text(a, R.id.tv_me_total_day));
        click(a, R.id.tv_me_js_jl);
        ListView lv = openNext(FastingRecordActivity.class).findViewById(R.id.lv_record);
        // Rows run newest day first, and the water row shows the 600 kept in its hour field as ml.
        assertEquals("饮水|2026-12-06|600ml|", texts(lv.getChildAt(0)));
        assertEquals("28天计划|12-05 08:00 - 12-05 20:00|0小时30分钟|", texts(lv.getChildAt(1)));
        assertEquals("16-8|12-01 08:00 - 12-01 20:00|30小时45分钟|", texts(lv.getChildAt(2)));
    }

    @Test
    public void vipRowAndAdSwitch() {
        MainActivity a = startApp();
        click(a, R.id.tv_main_four);
        click(a, R.id.tv_me_vip);
        assertNotNull(openNext(VipActivity.class));
        click(a, R.id.iv_me_vipKg);
        assertNotNull(openNext(VipActivity.class));
        User user = new User();
        user.isVip = true;
        user.time = System.currentTimeMillis() + 24 * HOUR;
        // The token and user are stored the same way HttpCommon.login stores them after the right
        // password.
        SPUtils.setToken("t");
        SPUtils.setUser(user);
        a = startApp();
        click(a, R.id.tv_main_four);
        assertEquals("会员中心   到期时间:" + DataUtils.timeToData(user.time, "yyyy-MM-dd"), text(a, R.id.tv_me_vip));
        // Once the VIP user is stored, the first click selects the switch and the second leaves
        // SPUtils.getAd() false.
        click(a, R.id.iv_me_vipKg);
        assertTrue(a.findViewById(R.id.iv_me_vipKg).isSelected());
        click(a, R.id.iv_me_vipKg);
        assertFalse(SPUtils.getAd());
    }
}
