/*
 * Draws one column per day of a week plan: a grey bar spanning 0 to 24 hours, a main-colour block
 * over the eating window, and the day of month above it. setData stamps each entry's day from the
 * start time and redraws. onDraw returns early while the list is empty.
 */
package com.yc.fasting.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.yc.basis.utils.DataUtils;
import com.yc.fasting.R;
import com.yc.fasting.entity.PlanTimeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一周计划：每天一列 0-24 点，彩色部分是用餐时间
 */
public class PlanView extends View {
    private List<PlanTimeEntity> mData = new ArrayList<>();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 按开始日期给每天填上日期 MM月dd日
     */
    public void setData(List<PlanTimeEntity> data, long startDay) {
        for (int i = 0; i < data.size(); i++) {
            // Day i is startDay plus i whole days; for example, the entry at i = 2 gets startDay +
            // 172,800,000 ms.
            data.get(i).day = DataUtils.timeToData(startDay + i * 1000L * 60 * 60 * 24, "MM月dd日");
        }
        mData = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData.isEmpty()) return;
        // Sizes scale with the view: 700 px wide with 7 days gives columns 100 wide, text size 25
        // and a margin of 37.5 above and below the bars.
        float w = getWidth() / (float) mData.size();
        float text = w / 4;
        float top = text * 1.5f, bottom = getHeight() - text * 1.5f;
        paint.setTextSize(text);
        for (int i = 0; i < mData.size(); i++) {
            PlanTimeEntity entity = mData.get(i);
            float x = w * i + w / 2;
            paint.setColor(0xFFE0E0E0);
            canvas.drawRect(x - w / 4, top, x + w / 4, bottom, paint);
            paint.setColor(getResources().getColor(R.color.main_color));
            float h = (bottom - top) / 24;
            // Each hour is a 24th of the bar's height, so start 12 and end 20 colour it from
            // halfway down to five sixths down.
            canvas.drawRect(x - w / 4, top + h * DataUtils.StrToInt(entity.startTime), x + w / 4, top + h * DataUtils.StrToInt(entity.endTime), paint);
            paint.setColor(0xFF333333);
            // substring(3) drops the "MM月" part, leaving "dd日".
            canvas.drawText(entity.day.substring(3), x, top - text / 2, paint);
        }
    }
}
