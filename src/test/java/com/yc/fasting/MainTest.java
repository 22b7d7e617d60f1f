/*
 * Checks the home screen at start: four fasting rows, tab switching by click and by paging, the
 * selected tab in the main colour with the rest grey, the plan and water list sizes, and the
 * logged-out name.
 */
package com.yc.fasting;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yc.basis.widget.ViewPagerFixed;
import com.yc.fasting.ui.MainActivity;

import org.junit.Test;

public class MainTest extends AppTest {
    @Test
    public void startShowsFourTabsThatSwitchAndRecolour() {
        MainActivity a = startApp();
        ViewPagerFixed pager = a.findViewById(R.id.vp_main);
        int colorY = a.getResources().getColor(R.color.main_color);
        int colorN = a.getResources().getColor(R.color.color_AAAAAA);
        RecyclerView one = a.findViewById(R.id.rlv_one);
        assertEquals(4, one.getAdapter().getItemCount());
        assertEquals("14-10|禁食14小时  用餐10小时|", texts(one.getChildAt(0)));

        int[] tabs = {R.id.tv_main_one, R.id.tv_main_two, R.id.tv_main_three, R.id.tv_main_four};
        for (int i = 0; i < 4; i++) {
            // Tab 2 is reached through the pager itself, so the colours must follow page changes
            // and not only clicks.
            if (i == 2) pager.setCurrentItem(i);//滑动
            else click(a, tabs[i]);
            assertEquals(i, pager.getCurrentItem());
            for (int j = 0; j < 4; j++) {
                assertEquals(i == j ? colorY : colorN, ((TextView) a.findViewById(tabs[j])).getCurrentTextColor());
            }
        }
        assertEquals(4, ((RecyclerView) a.findViewById(R.id.rlv_two)).getAdapter().getItemCount());
        // The water list has one row per day of the last seven.
        assertEquals(7, ((RecyclerView) a.findViewById(R.id.rlv_three)).getAdapter().getItemCount());
        assertEquals("未登录", text(a, R.id.tv_me_name));
    }
}
