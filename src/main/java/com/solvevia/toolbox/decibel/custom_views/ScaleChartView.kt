package com.solvevia.toolbox.decibel.custom_views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.dpToPx
import com.solvevia.toolbox.utilities.mapRange
import scalechart.ScaleChartLevels

/**
 * The sound level scale as a colour bar: from the quietest level at the left to the loudest at
 * the right, each level in its colour, with its level in dB under the bar.
 */
class ScaleChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val barHeight = dpToPx(context, 10f)
    private val labelGap = dpToPx(context, 4f)

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isSubpixelText = true
        typeface = Typeface.DEFAULT
        textAlign = Paint.Align.CENTER
        textSize = resources.getDimension(R.dimen.decibel_gauge_text)
        color = ContextCompat.getColor(context, R.color.decibel_gauge_tick)
    }

    private val textBounds = Rect()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val levels = ScaleChartLevels.levels()
        val first = levels.first().decibels
        val last = levels.last().decibels
        // Room at both ends for the outermost labels
        labelPaint.getTextBounds("130", 0, 3, textBounds)
        val left = textBounds.width() / 2f
        val right = width - textBounds.width() / 2f

        for (index in 0 until levels.size - 1) {
            barPaint.color = ContextCompat.getColor(context, levels[index].color)
            val x1 = mapRange(levels[index].decibels, first, last, left, right)
            val x2 = mapRange(levels[index + 1].decibels, first, last, left, right)
            canvas.drawRect(x1, 0f, x2, barHeight, barPaint)
        }

        for (level in levels) {
            val label = "%.0f".format(level.decibels)
            val x = mapRange(level.decibels, first, last, left, right)
            canvas.drawText(label, x, barHeight + labelGap + textBounds.height(), labelPaint)
        }
    }
}
