package com.solvevia.toolbox.altimeter.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.degreesToVector
import com.solvevia.toolbox.utilities.dpToPx
import com.solvevia.toolbox.utilities.pointOnCircle
import kotlin.math.min

/**
 * Round altimeter dial numbered 0 to 9 with five steps between numbers. The needle shows value
 * on that scale: one full turn is 10, so 2.5 points halfway between 2 and 3. The screen divides
 * the altitude by a power of ten and shows the factor beside the dial.
 */
class AltimeterGaugeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var value: Float = 0f
        set(newValue) {
            field = newValue
            invalidate()
        }

    private val edgeMargin = dpToPx(context, 4f)
    private val minorTickLength = dpToPx(context, 8f)
    private val majorTickLength = dpToPx(context, 16f)
    private val labelGap = dpToPx(context, 6f)
    private val needleWidth = dpToPx(context, 8f)

    private val facePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.altimeter_gauge_face)
    }

    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.altimeter_gauge_tick)
    }

    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isSubpixelText = true
        typeface = Typeface.DEFAULT_BOLD
        textAlign = Paint.Align.CENTER
        textSize = resources.getDimension(R.dimen.altimeter_gauge_text)
        color = ContextCompat.getColor(context, R.color.altimeter_gauge_tick)
    }

    private val needlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.altimeter_gauge_needle)
    }

    private val textBounds = Rect()
    private val needlePath = Path()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val center = PointF(width / 2f, height / 2f)
        val radius = min(center.x, center.y) - edgeMargin

        canvas.drawCircle(center.x, center.y, radius, facePaint)

        // 50 ticks, one per 0.2; canvas angles start at 3 o'clock, so 0 sits at -90.
        for (tick in 0 until 50) {
            val isMajor = tick % 5 == 0
            val dir = (tick * 7.2f - 90f).degreesToVector()
            tickPaint.strokeWidth = dpToPx(context, if (isMajor) 3f else 1.5f)
            val outer = center.pointOnCircle(dir, radius)
            val inner = center.pointOnCircle(dir, radius - if (isMajor) majorTickLength else minorTickLength)
            canvas.drawLine(inner.x, inner.y, outer.x, outer.y, tickPaint)

            if (isMajor) {
                val label = (tick / 5).toString()
                labelPaint.getTextBounds(label, 0, label.length, textBounds)
                val at = center.pointOnCircle(dir, radius - majorTickLength - labelGap - textBounds.height() / 2f)
                canvas.drawText(label, at.x, at.y + textBounds.height() / 2f, labelPaint)
            }
        }

        // The needle is drawn pointing up, then the canvas is turned to the value.
        val needleLength = radius - minorTickLength
        needlePath.reset()
        needlePath.moveTo(center.x, center.y - needleLength)
        needlePath.lineTo(center.x + needleWidth / 2f, center.y)
        needlePath.lineTo(center.x, center.y + needleLength / 5f)
        needlePath.lineTo(center.x - needleWidth / 2f, center.y)
        needlePath.close()
        canvas.save()
        canvas.rotate(value * 36f, center.x, center.y)
        canvas.drawPath(needlePath, needlePaint)
        canvas.restore()
        canvas.drawCircle(center.x, center.y, needleWidth / 2f, needlePaint)
    }
}
