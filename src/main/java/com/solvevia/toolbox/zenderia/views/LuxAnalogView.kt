package com.solvevia.toolbox.zenderia.views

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
import com.solvevia.toolbox.utilities.degreeToRadian
import com.solvevia.toolbox.utilities.dpToPx
import com.solvevia.toolbox.utilities.polarPoint
import kotlin.math.min

/**
 * Half-round light meter dial about the bottom centre. The scale is a finely stepped lower range
 * followed by a coarsely stepped upper range (the screen sets both per unit); the needle shows
 * the latest reading, a marker the average and an inner arc the span from minimum to maximum.
 */
class LuxAnalogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // With these defaults the lower range is 0..4000 in steps of 400 and the upper range
    // 7000..43000 in steps of 3000 (the Lux scale).
    var mGaugeLowerRangeFrom = 0; var mGaugeLowerRangeStep = 400; var mGaugeLowerRangeTo = mGaugeLowerRangeFrom + mGaugeLowerRangeStep * 10
    var mGaugeUpperRangeStep = 3000; var mGaugeUpperRangeFrom = mGaugeLowerRangeTo + mGaugeUpperRangeStep; var mGaugeUpperRangeTo = mGaugeUpperRangeFrom + mGaugeUpperRangeStep * 12

    private val edgeMargin = dpToPx(context, 10f)
    private val majorStrokeWidth = dpToPx(context, 4f)
    private val minorStrokeWidth = dpToPx(context, 1.5f)
    private val majorTickLength = dpToPx(context, 30f)
    private val minorTickLength = dpToPx(context, 15f)
    private val labelGap = dpToPx(context, 5f)
    private val rangeArcStrokeWidth = dpToPx(context, 4f)
    private val needleWidth = dpToPx(context, 6f)
    private val markerSize = dpToPx(context, 10f)

    // The dial leaves this many degrees free at each end of the half circle
    private val startAngleOffset = 20f

    private var latestValue = 0f
    private var averageValue = 0f
    private var minValue = Float.MAX_VALUE
    private var maxValue = Float.MIN_VALUE

    private val lowerColor = ContextCompat.getColor(context, R.color.middleColorOnDarkBackground)
    private val upperColor = ContextCompat.getColor(context, R.color.colorOnDarkBackground)

    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isSubpixelText = true
        typeface = Typeface.DEFAULT
        textAlign = Paint.Align.CENTER
        textSize = resources.getDimension(R.dimen.gaugeAnalogMajorTickLabel)
    }

    private val rangeArcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = rangeArcStrokeWidth
        color = ContextCompat.getColor(context, R.color.textColorOnDarkBackground)
        alpha = 128
    }

    private val needlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.lux_gauge_needle)
    }

    private val averagePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.textColorOnDarkBackground)
    }

    private val textBounds = Rect()
    private val path = Path()

    /** The scale values in drawing order; each one's index sets its angle. */
    private fun ticks(): List<Int> =
        (mGaugeLowerRangeFrom..mGaugeLowerRangeTo step mGaugeLowerRangeStep) +
            (mGaugeUpperRangeFrom until mGaugeUpperRangeTo step mGaugeUpperRangeStep)

    private fun tickStep(): Float {
        val intervals = (mGaugeLowerRangeTo - mGaugeLowerRangeFrom) / mGaugeLowerRangeStep +
            (mGaugeUpperRangeTo - mGaugeUpperRangeFrom) / mGaugeUpperRangeStep
        return (180f - startAngleOffset * 2) / intervals
    }

    /**
     * Canvas angle of a value: found from the first tick at or above it, stepping back within
     * that tick's range. Values past the last tick stay at its end.
     */
    private fun angleFor(value: Float): Float {
        val step = tickStep()
        for ((index, tick) in ticks().withIndex()) {
            if (value <= tick) {
                val rangeStep = if (tick <= mGaugeLowerRangeTo) mGaugeLowerRangeStep else mGaugeUpperRangeStep
                return -180f + startAngleOffset + step * index + (value - tick) * step / rangeStep
            }
        }
        return -startAngleOffset
    }

    fun setValues(latest: Float, average: Float, min: Float, max: Float) {
        latestValue = latest
        averageValue = average
        minValue = min
        maxValue = max
        invalidate()
    }

    fun reset() {
        latestValue = 0f
        averageValue = 0f
        // Max below min until setValues brings readings, so no range is drawn
        minValue = Float.MAX_VALUE
        maxValue = Float.MIN_VALUE
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val center = PointF(width / 2f, height.toFloat())
        labelPaint.getTextBounds("999", 0, 3, textBounds)
        val labelRadius = min(width / 2f, height - edgeMargin) - edgeMargin - textBounds.height()
        val tickRadius = labelRadius - labelGap - majorTickLength - majorStrokeWidth
        val labelBox = RectF(center.x - labelRadius, center.y - labelRadius, center.x + labelRadius, center.y + labelRadius)
        val step = tickStep()

        for ((index, tick) in ticks().withIndex()) {
            val isLower = tick <= mGaugeLowerRangeTo
            // Every second tick of each range is long and labelled
            val isMajor = if (isLower) (tick - mGaugeLowerRangeFrom) % (mGaugeLowerRangeStep * 2) == 0
                else (tick - mGaugeUpperRangeFrom + mGaugeUpperRangeStep) % (mGaugeUpperRangeStep * 2) == 0
            val angle = -180f + startAngleOffset + step * index
            tickPaint.color = if (isLower) lowerColor else upperColor
            tickPaint.strokeWidth = if (isMajor) majorStrokeWidth else minorStrokeWidth
            val radians = degreeToRadian(angle)
            val inner = polarPoint(center, radians, tickRadius)
            val outer = polarPoint(center, radians, tickRadius + if (isMajor) majorTickLength else minorTickLength)
            canvas.drawLine(inner.x, inner.y, outer.x, outer.y, tickPaint)

            if (isMajor) {
                labelPaint.color = tickPaint.color
                val label = if (tick >= 1000) {
                    if (tick % 1000 == 0) "%.0fk".format(tick / 1000f) else "%.1fk".format(tick / 1000f)
                } else tick.toString()
                path.reset()
                path.addArc(labelBox, angle - 10f, 20f)
                canvas.drawTextOnPath(label, path, 0f, 0f, labelPaint)
            }
        }

        // Minimum to maximum, inside the ticks
        if (maxValue >= minValue) {
            val arcRadius = tickRadius - labelGap - rangeArcStrokeWidth
            val arcBox = RectF(center.x - arcRadius, center.y - arcRadius, center.x + arcRadius, center.y + arcRadius)
            val from = angleFor(minValue)
            canvas.drawArc(arcBox, from, angleFor(maxValue) - from, false, rangeArcPaint)

            // The average as a small triangle pointing out at the arc
            val averageRadians = degreeToRadian(angleFor(averageValue))
            val tip = polarPoint(center, averageRadians, arcRadius - rangeArcStrokeWidth)
            val baseCenter = polarPoint(center, averageRadians, arcRadius - rangeArcStrokeWidth - markerSize)
            val side = degreeToRadian(angleFor(averageValue) + 90f)
            path.reset()
            path.moveTo(tip.x, tip.y)
            path.lineTo(polarPoint(baseCenter, side, markerSize / 2f).x, polarPoint(baseCenter, side, markerSize / 2f).y)
            path.lineTo(polarPoint(baseCenter, side, -markerSize / 2f).x, polarPoint(baseCenter, side, -markerSize / 2f).y)
            path.close()
            canvas.drawPath(path, averagePaint)
        }

        // The needle, from the pivot to the ticks
        val needleRadians = degreeToRadian(angleFor(latestValue))
        val side = degreeToRadian(angleFor(latestValue) + 90f)
        val tip = polarPoint(center, needleRadians, tickRadius + minorTickLength)
        path.reset()
        path.moveTo(tip.x, tip.y)
        path.lineTo(polarPoint(center, side, needleWidth / 2f).x, polarPoint(center, side, needleWidth / 2f).y)
        path.lineTo(polarPoint(center, side, -needleWidth / 2f).x, polarPoint(center, side, -needleWidth / 2f).y)
        path.close()
        canvas.drawPath(path, needlePaint)
        canvas.drawCircle(center.x, center.y, needleWidth, needlePaint)
    }
}
