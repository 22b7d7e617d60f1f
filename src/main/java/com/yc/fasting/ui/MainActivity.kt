/*
 * Sets up a four-page main screen by filling lists inherited from BasisMainVpActivity: fragments,
 * tab text views, selected and unselected tab icons, and two tab text colors. It also listens for
 * HomeEvent on EventBus and jumps back to the first page when a matching flag arrives.
 */
package com.yc.fasting.ui

import android.view.View
import com.yc.basis.ui.BasisMainVpActivity
import com.yc.basis.utils.DrawableUtil
import com.yc.basis.utils.MyLog
import com.yc.fasting.R
import com.yc.fasting.event.HomeEvent
import com.yc.fasting.ui.fragment.HomeFragment
import com.yc.fasting.ui.fragment.MeFragment
import com.yc.fasting.ui.fragment.ThreeFragment
import com.yc.fasting.ui.fragment.TwoFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BasisMainVpActivity() {
    override fun initView() {
        setContentView(R.layout.activity_main)
        pager = findViewById(R.id.vp_main)
        // These lists are parallel by index: entry 0 of each describes the home page, so a change
        // to one list needs the same change in the others.
        mData.add(HomeFragment())
        mData.add(TwoFragment())
        mData.add(ThreeFragment())
        mData.add(MeFragment())

        textViews.add(findViewById(R.id.tv_main_one))
        textViews.add(findViewById(R.id.tv_main_two))
        textViews.add(findViewById(R.id.tv_main_three))
        textViews.add(findViewById(R.id.tv_main_four))

        // drawablesY holds the selected icons (the _s resources), and drawablesN holds the plain
        // ones, in the same tab order.
        drawablesY.add(DrawableUtil.getDrawable(R.drawable.jinshi_s))
        drawablesY.add(DrawableUtil.getDrawable(R.drawable.jihua_s))
        drawablesY.add(DrawableUtil.getDrawable(R.drawable.yinshui_s))
        drawablesY.add(DrawableUtil.getDrawable(R.drawable.wode_s))

        drawablesN.add(DrawableUtil.getDrawable(R.drawable.jinshi))
        drawablesN.add(DrawableUtil.getDrawable(R.drawable.jihua))
        drawablesN.add(DrawableUtil.getDrawable(R.drawable.yinshui))
        drawablesN.add(DrawableUtil.getDrawable(R.drawable.wode))
        colorY = resources.getColor(R.color.main_color)
        colorN = resources.getColor(R.color.color_AAAAAA)
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so setSelect may update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(entity: HomeEvent) {
        MyLog.i("来这里了么")
        // Only this exact flag string selects page 0. Any other flag is ignored.
        when (entity.flag) {
            "有数据的时候直接显示首页" -> {
                setSelect(0)
            }
        }
    }

    override fun baseClick(v: View?) {

    }
}
