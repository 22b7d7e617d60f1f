/*
 * Shows fasting stages as a pager of icons and fills the level label, name, hour range,
 * description and progress bar for whichever page is selected. The caller passes a "level" text
 * and a "pro" percent. initView takes the first run of digits in "level" as a one-based stage,
 * turns it into a clamped zero-based index and selects that page. The progress shown depends on
 * where the selected page sits against that index: earlier pages read 100%, later pages 0%, and
 * the current page reads "pro".
 */
package com.yc.fasting.ui;

import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.utils.DataUtils;
import com.yc.basis.widget.ViewPagerFixed;
import com.yc.fasting.R;
import com.yc.fasting.entity.BloodSugarEntity;
import com.yc.fasting.util.BloodSugarDataUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StatusActivity extends BasisBaseActivity {
    private int index, pro;
    private String level;
    private TextView lv, name, time, desc,jd;
    private ViewPagerFixed pager;
    private ProgressBar progressBar;
    private List<Integer> mData = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_status);
        // In this document FastingFragment passes its "Lv.N" label text here, and the stage
        // percent as "pro".
        level = getIntent().getStringExtra("level");
        pro = getIntent().getIntExtra("pro", 0);
        // The adapter and offscreen limit read this copy of the shared icon list, not the list
        // itself.
        mData.addAll(BloodSugarDataUtil.mData);
        lv = findViewById(R.id.tv_status_lv);
        progressBar = findViewById(R.id.pb_status);
        jd = findViewById(R.id.tv_status_bar);
        name = findViewById(R.id.tv_status_name);
        time = findViewById(R.id.tv_status_time);
        desc = findViewById(R.id.tv_status_desc);
        desc.setMovementMethod(ScrollingMovementMethod.getInstance());
        pager = findViewById(R.id.vp_status);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mData.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = LayoutInflater.from(StatusActivity.this).inflate(R.layout.activity_status_item, null, false);
                ImageView itemIcon = view.findViewById(R.id.iv_status_item_icon);
                ImageView itemJt = view.findViewById(R.id.iv_status_item_jt);
                // The position is stored as a tag so the shared click lambda can read back which
                // page was tapped and select it.
                view.setTag(position);
                // A -1 entry hides both the icon and the arrow. A real entry shows both, except
                // that the last page hides its arrow, so arrows appear only between stages.
                if (mData.get(position) == -1) {
                    itemIcon.setVisibility(View.INVISIBLE);
                    itemJt.setVisibility(View.INVISIBLE);
                } else {
                    itemIcon.setVisibility(View.VISIBLE);
                    itemJt.setVisibility(View.VISIBLE);
                    itemIcon.setImageResource(mData.get(position));
                    if (mData.size() - 1 == position)
                        itemJt.setVisibility(View.INVISIBLE);
                }
                view.setOnClickListener(v -> {
                    int p = (int) v.getTag();
                    pager.setCurrentItem(p);
                });
                // The page view is added to the container and returned as its own key, which
                // isViewFromObject matches by identity.
                container.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // A limit equal to the list size keeps every page instantiated instead of rebuilding pages
        // while swiping.
        pager.setOffscreenPageLimit(mData.size());
        ViewPagerFixed.pageChangeListener listener = new ViewPagerFixed.pageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Example: with index 2 and pro 40, pages 0 and 1 show 100%, page 2 shows 40%, and
                // pages 3 and up show 0%.
                if (index == position) {
                    progressBar.setProgress(pro);
                    jd.setText(pro+"%");
                } else if (index > position) {
                    progressBar.setProgress(100);
                    jd.setText("100%");
                } else {
                    progressBar.setProgress(0);
                    jd.setText("0%");
                }
                // Positions are zero-based, so the label adds one: position 2 reads "Lv.3".
                lv.setText("Lv." + (position + 1));
                BloodSugarEntity entity = BloodSugarDataUtil.getBloodSugarEntity(position);
                name.setText(entity.name);
                desc.setText(entity.desc);
                time.setText(entity.startTime + "h-" + entity.endTime + "h");
            }
        };
        pager.addOnPageChangeListener(listener);
        // Defaults to the first page when "level" is empty or holds no digits.
        index = 0;
        if (!DataUtils.isEmpty(level)) {
            // Example: "Lv.3" yields "3", so index becomes 2.
            Pattern pattern = Pattern.compile("\\d+");
            Matcher matcher = pattern.matcher(level);
            if (matcher.find()) {
                index = DataUtils.StrToInt(matcher.group()) - 1; //匹配数字
            }
        }
        // "Lv.0" would give -1 and becomes 0. A number past the last page becomes the last page.
        // An empty list leaves the index at 0.
        if (index < 0) index = 0;
        if (!mData.isEmpty() && index >= mData.size()) index = mData.size() - 1;
        pager.setCurrentItem(index);
        // setCurrentItem calls onPageSelected only when the page changes, so page 0 is filled here.
        if (index == 0) listener.onPageSelected(0);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void baseClick(View v) {
    }
}
