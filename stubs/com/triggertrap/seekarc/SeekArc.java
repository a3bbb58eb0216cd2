/*
 * Stand-in for com.triggertrap:seekarc (the SeekArc circular seek bar), which no registry here
 * serves: the members the app calls, a progress from 0 to 100 drawn as an arc over a circular
 * track, starting at the top and running clockwise.
 */
package com.triggertrap.seekarc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * No touch handling or change listener, unlike the library's draggable arc; only setProgress moves
 * it.
 */
public class SeekArc extends View {
    private static final int MAX = 100;

    private int progress = 0;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBox = new RectF();

    /**
     * Only View reads attrs; the library's own attributes, such as max, are ignored.
     */
    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(2 * density);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(0x33, 0xB5, 0xE5));
    }

    public int getProgress() {
        return progress;
    }

    /** Values outside 0..100 are held at the nearest end. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = progressPaint.getStrokeWidth() / 2 + getPaddingLeft();
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        arcBox.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawArc(arcBox, 0, 360, false, trackPaint);
        // Canvas angles start at 3 o'clock; -90 is the top
        canvas.drawArc(arcBox, -90, 360f * progress / MAX, false, progressPaint);
    }
}
