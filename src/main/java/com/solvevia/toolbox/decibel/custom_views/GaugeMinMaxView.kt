package com.solvevia.toolbox.decibel.custom_views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.degreesToVector
import com.solvevia.toolbox.utilities.dpToPx
import com.solvevia.toolbox.utilities.mapRange
import com.solvevia.toolbox.utilities.pointOnCircle
import scalechart.ScaleChartLevels
import kotlin.math.min

/**
 * Dial of the sound level meter, drawn about the bottom centre where the needle image pivots:
 * 0 to 130 dB over 120 degrees (60 either side of straight up), a band in each level's colour,
 * a tick every 2 dB and a labelled one every 10.
 */
class GaugeMinMaxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val minDecibel = 0f
    private val maxDecibel = 130f
    // Canvas angles, clockwise from 3 o'clock: straight up is -90
    private val startAngle = -150f
    private val sweepAngle = 120f

    private val edgeMargin = dpToPx(context, 4f)
    private val bandWidth = dpToPx(context, 8f)
    private val minorTickLength = dpToPx(context, 8f)
    private val majorTickLength = dpToPx(context, 16f)
    private val labelGap = dpToPx(context, 4f)

    private val bandPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = bandWidth
    }

    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.decibel_gauge_tick)
    }

    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isSubpixelText = true
        typeface = Typeface.DEFAULT
        textAlign = Paint.Align.CENTER
        textSize = resources.getDimension(R.dimen.decibel_gauge_text)
        color = ContextCompat.getColor(context, R.color.decibel_gauge_tick)
    }

    private val textBounds = Rect()
    private val labelPath = Path()

    private fun angleOf(decibels: Float): Float =
        mapRange(decibels, minDecibel, maxDecibel, startAngle, startAngle + sweepAngle)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val center = PointF(width / 2f, height.toFloat())
        val radius = min(center.x, center.y) - edgeMargin

        // Each level's colour runs from its own level up to the next one
        val bandRadius = radius - bandWidth / 2f
        val bandBox = RectF(center.x - bandRadius, center.y - bandRadius, center.x + bandRadius, center.y + bandRadius)
        val levels = ScaleChartLevels.levels()
        for (index in 0 until levels.size - 1) {
            bandPaint.color = ContextCompat.getColor(context, levels[index].color)
            val from = angleOf(levels[index].decibels)
            canvas.drawArc(bandBox, from, angleOf(levels[index + 1].decibels) - from, false, bandPaint)
        }

        val tickRadius = radius - bandWidth
        labelPaint.getTextBounds("130", 0, 3, textBounds)
        val labelRadius = tickRadius - majorTickLength - labelGap - textBounds.height()
        val labelBox = RectF(center.x - labelRadius, center.y - labelRadius, center.x + labelRadius, center.y + labelRadius)
        var decibels = minDecibel.toInt()
        while (decibels <= maxDecibel) {
            val isMajor = decibels % 10 == 0
            val angle = angleOf(decibels.toFloat())
            val dir = angle.degreesToVector()
            tickPaint.strokeWidth = dpToPx(context, if (isMajor) 2f else 1f)
            val outer = center.pointOnCircle(dir, tickRadius)
            val inner = center.pointOnCircle(dir, tickRadius - if (isMajor) majorTickLength else minorTickLength)
            canvas.drawLine(inner.x, inner.y, outer.x, outer.y, tickPaint)

            if (isMajor) {
                // Written along a short arc centred on the tick, so the number follows the dial
                labelPath.reset()
                labelPath.addArc(labelBox, angle - 10f, 20f)
                canvas.drawTextOnPath(decibels.toString(), labelPath, 0f, 0f, labelPaint)
            }
            decibels += 2
        }
    }
}
