/*
 * Draws a single straight line through the centre of the view, running along its longer side. The
 * constructor prepares two paints and a reusable path, and onDraw rebuilds the path from the
 * current size and strokes it twice. A solid white stroke goes down first and a black dashed
 * stroke of the same width goes on top, so the line shows alternating black dashes and white gaps.
 */
package com.solvevia.toolbox.custom_controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

// Used to draw a line 
public class LineView extends View
{
    private Path path;
    private Paint linePaint;
    private Paint dashPaint;

    public LineView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        configure(context, attrs, 0);
    }

    private void configure(Context context, AttributeSet attrs, int fallbackStyleResource)
    {
        DisplayMetrics metrics = new DisplayMetrics(); 
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE); 
        wm.getDefaultDisplay().getMetrics(metrics);

        // Stroke width follows screen density, e.g. density 2.0 gives 3.5 pixels.
        float DEFAULT_STROKE_WIDTH = metrics.density + 1.5F;

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DEFAULT_STROKE_WIDTH);
        linePaint.setColor(Color.WHITE);
        linePaint.setAntiAlias(true);

        dashPaint = new Paint();
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(DEFAULT_STROKE_WIDTH);
        dashPaint.setColor(Color.BLACK);
        dashPaint.setAntiAlias(true);
        // 20 pixels drawn, 10 skipped, starting with no phase offset.
        dashPaint.setPathEffect(new DashPathEffect(new float[] { 20, 10 }, 0));

        path = new Path();
    }

    @Override protected void onDraw(Canvas canvas)
    {
        // The path is rebuilt on each draw, so clearing it keeps old segments from piling up after
        // a resize.
        path.reset();

        int viewheight = getHeight();
        int viewwidth = getWidth();

        // If viewheight less than or equal to viewwidth will draw horizontal line
        if (viewheight <= viewwidth)
        {
            path.moveTo(viewwidth, viewheight / 2.0f);
            path.lineTo(0, viewheight / 2.0f);
        }
        // Else (viewheight greater than viewwidth) will draw vertical line
        else
        {
            path.moveTo(viewwidth / 2.0f, viewheight);
            path.lineTo(viewwidth / 2.0f, 0);
        }

        // White first, then dashes, so the gaps in the black dashes show the white line beneath.
        canvas.drawPath(path, linePaint);
        canvas.drawPath(path, dashPaint);
        setDrawingCacheEnabled(true);
    }
}
