// Stand-in for the maker's base library (not published): main screen of fragment pages with tab labels.
package com.yc.basis.ui;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.widget.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public abstract class BasisMainVpActivity extends BasisBaseActivity {
    protected ViewPagerFixed pager;
    protected List<Fragment> mData = new ArrayList<>();
    protected List<TextView> textViews = new ArrayList<>();
    protected List<Drawable> drawablesY = new ArrayList<>();//选中的图标
    protected List<Drawable> drawablesN = new ArrayList<>();
    protected int colorY, colorN;

    @Override
    protected void initData() {
        pager.setOffscreenPageLimit(mData.size());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return mData.get(position);
            }

            @Override
            public int getCount() {
                return mData.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPagerFixed.pageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelect(position);
            }
        });
        for (int i = 0; i < textViews.size(); i++) {
            int position = i;
            textViews.get(i).setOnClickListener(v -> setSelect(position));
        }
        setSelect(0);
    }

    public void setSelect(int position) {
        pager.setCurrentItem(position, false);
        for (int i = 0; i < textViews.size(); i++) {
            TextView tv = textViews.get(i);
            tv.setTextColor(i == position ? colorY : colorN);
            tv.setCompoundDrawablesWithIntrinsicBounds(null, (i == position ? drawablesY : drawablesN).get(i), null, null);
        }
    }
}
