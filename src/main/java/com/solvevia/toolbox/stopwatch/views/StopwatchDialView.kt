/*
 * Draws the stopwatch dial on a Canvas: a circle, 60 tick marks with every fifth longer, and two
 * hands whose angles come from elapsedMillis as fractions of a revolution. Setting elapsedMillis
 * requests a redraw, so the caller only has to feed it the time.
 */
package com.solvevia.toolbox.stopwatch.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * The stopwatch's analog display: a dial with a second hand that turns once a minute and a
 * minute hand that turns once an hour.
 */
class StopwatchDialView(context: Context) : View(context) {

    var elapsedMillis = 0L
        set(value) {
            field = value
            invalidate()
        }

    private val facePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.LTGRAY
    }
    private val secondPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xFF, 0x70, 0x43) }
    private val minutePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // 90% of half the smaller side keeps the circle and its stroke inside the view.
        val radius = min(cx, cy) * 0.9f
        facePaint.strokeWidth = radius / 60f
        canvas.drawCircle(cx, cy, radius, facePaint)
        for (tick in 0 until 60) {
            val inner = if (tick % 5 == 0) radius * 0.85f else radius * 0.92f
            drawRay(canvas, cx, cy, tick / 60f, inner, radius, facePaint)
        }
        minutePaint.strokeWidth = radius / 25f
        secondPaint.strokeWidth = radius / 60f
        // The minute hand turns once an hour: 1_800_000 ms is half a turn, pointing straight down.
        drawRay(canvas, cx, cy, (elapsedMillis % 3_600_000L) / 3_600_000f, 0f, radius * 0.6f, minutePaint)
        drawRay(canvas, cx, cy, (elapsedMillis % 60_000L) / 60_000f, 0f, radius * 0.9f, secondPaint)
    }

    /** A line from [from] to [to] along the direction [turn] of a revolution, clockwise from the top. */
    private fun drawRay(canvas: Canvas, cx: Float, cy: Float, turn: Float, from: Float, to: Float, paint: Paint) {
        val angle = turn * 2 * Math.PI
        val dx = sin(angle).toFloat()
        // Canvas y grows downward, so minus cos puts turn 0 at the top; a quarter turn gives dx 1,
        // dy 0, pointing right.
        val dy = -cos(angle).toFloat()
        canvas.drawLine(cx + dx * from, cy + dy * from, cx + dx * to, cy + dy * to, paint)
    }
}
