/*
 * Draws a ring progress indicator: a light full circle with an arc in the main colour over it.
 * setProgress stores a percentage and redraws.
 */
package com.jiangjun.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jiangjun.library.R;
import com.jiangjun.library.utils.DensityUtil;

/**
 * 圆环进度 (0-100)
 */
public class CircularProgressView extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both rings share an 8dp stroke, and onDraw reads it back from backPaint.
        float width = DensityUtil.dip2px(context, 8);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(width);
        backPaint.setColor(getResources().getColor(R.color.color_eeeeee));
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeWidth(width);
        // Round caps give the progress arc rounded ends.
        progPaint.setStrokeCap(Paint.Cap.ROUND);
        progPaint.setColor(getResources().getColor(R.color.mainColor));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = backPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // Insetting by half the stroke keeps the ring inside the view. The square uses the shorter
        // side from the top-left corner.
        rect.set(half, half, size - half, size - half);
        canvas.drawArc(rect, 0, 360, false, backPaint);
        // The arc starts at -90 degrees, the top, and runs clockwise. Progress 25 sweeps 360 * 25
        // / 100 = 90 degrees. The value is not clamped.
        canvas.drawArc(rect, -90, 360f * progress / 100, false, progPaint);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // invalidate schedules onDraw with the new value.
        invalidate();
    }
}
