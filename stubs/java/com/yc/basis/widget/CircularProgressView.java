// Stand-in for the maker's base library (not published): a ring filled to a percent.
package com.yc.basis.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(w);
        rect.set(w / 2, w / 2, getWidth() - w / 2, getHeight() - w / 2);
        paint.setColor(0xFFE0E0E0);
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(getResources().getColor(com.yc.basis.R.color.main_color));
        canvas.drawArc(rect, -90, progress * 3.6f, false, paint);
    }
}
