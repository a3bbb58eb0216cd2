/*
 * Draws a scrolling chart of magnetometer samples: a grid with axis labels, then line segments for
 * the x, y, z and magnitude values, with the newest sample at the right edge. addData appends a
 * sample, trims the list to fit the visible time window, widens the y range to cover the new
 * values and invalidates the view, and onDraw then paints the grid followed by the lines. The y
 * limits, the y grid step and the sample cap are shared state: addData and updateAxisRange write
 * them, and drawing reads them. In any mode other than Rolling, only the magnitude line is drawn,
 * labels are left out, and the horizontal span is elapsedTime instead of the axis window.
 */
package com.solvevia.toolbox.magnetometer.views

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.HistogramDisplayMode
import com.solvevia.toolbox.utilities.mapRange
import com.solvevia.toolbox.magnetometer.MagneticData
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.truncate

class MagneticTimelineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {


    /**
     * Samples are kept oldest first; drawing walks from the end so that the newest sample lands on
     * the right.
     */
    private val dataSet = ArrayList<MagneticData>()

    /**
     * Recomputed on every addData as window milliseconds divided by timeStep; for example, a 30 s
     * window with a 200 ms step gives 150 samples.
     */
    private var maxDataPoints = 1000
    /**
     * Smallest gap seen so far, in ms, clamped to 5..1000; because addData takes min with the new
     * gap, it never grows back.
     */
    private var timeStep = 200
    /**
     * While true, addData and setDataSet return at once without touching the data.
     */
    private var dataUpdating = false

    // axis names
    var mAxisXName = "s"
    var mAxisYName = "mG"

    // x axis variables
    private var elapsedTime = 0F
    /**
     * The x window is in seconds and its width is max minus min (30 s by default); the grid labels
     * read mAxisXMin plus the offset from the left edge.
     */
    var mAxisXMax = 0F
    var mAxisXMin = -30F
    private var xGridStep = 5F
    /**
     * The tick loop runs while i is 0..10, so at most 11 vertical lines are drawn.
     */
    private val maxXTicks = 10
    private val xScaleSteps = listOf(.5F, 1F, 2F, 5F, 10F, 20F, 50F, 100F, 200F, 500F, 1000F, 2000F, 5000F)

    // y axis variables
    var mAxisYMax = 1000F
    var mAxisYMin = -1000F
    private var yStep = 100F
    private val maxYTicks = 10
    /**
     * updateAxisRange takes the first entry that splits the data span into at most maxYTicks
     * intervals.
     */
    private val yScaleSteps = listOf(10F, 20F, 50F, 100F, 200F, 500F, 1000F, 2000F, 5000F)

    // lines variables
    var mShowX = true
    var mShowY = true
    var mShowZ = true

    private val gridPaint: Paint
    private val xLinePaint: Paint
    private val yLinePaint: Paint
    private val zLinePaint: Paint
    private val totalLinePaint: Paint
    private val labelPaint: Paint
    private val textBounds: Rect = Rect()

    private var displayMode = HistogramDisplayMode.Rolling


    /**
     * Paints are built once here, and the background starts as the Rolling drawable.
     */
    init {
        gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.jetwhite_primary)
            alpha = 96
            strokeWidth = 1f
        }
        xLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = ContextCompat.getColor(context, R.color.cerulean_primary)
            strokeWidth = 1.5f
        }
        yLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = ContextCompat.getColor(context, R.color.siren_primary)
            strokeWidth = 1.5f
        }
        zLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = ContextCompat.getColor(context, R.color.amber_primary)
            strokeWidth = 1.5f
        }
        totalLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = ContextCompat.getColor(context, R.color.jetwhite_secondary)
            strokeWidth = 3.0f
        }
        labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            isSubpixelText = true
            textAlign = Paint.Align.LEFT
            typeface = Typeface.DEFAULT
            textSize = resources.getDimension(R.dimen.text_size_caption)
            color = ContextCompat.getColor(context, R.color.jetwhite_primary)
            alpha = 128
        }
        displayMode = HistogramDisplayMode.Rolling
        // Clips the drawing to the outline, which a view takes from its background by default.
        clipToOutline = true
        background =
            if (displayMode == HistogramDisplayMode.Rolling)
                ContextCompat.getDrawable(context, R.drawable.rolling_view_background)
            else
                ContextCompat.getDrawable(context, R.drawable.cumulative_view_background)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawGrid(canvas)
        drawDataLines(canvas)
    }

    private fun drawGrid(canvas: Canvas) {
        canvas.drawColor(ContextCompat.getColor(context, R.color.slate_primary))
        // Strokes a border around the whole view.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), gridPaint)

        val yStepCount = abs(mAxisYMax - mAxisYMin)
        // Pixels per unit of value; for example, a range of -1000..1000 on a 400 px tall view
        // gives 0.2 px per mG.
        val yPixelsPer = height / yStepCount
        var i = 0
        var y = mAxisYMin
        while (y <= mAxisYMax && i <= maxYTicks) {
            // Flips the axis so that mAxisYMin sits at the bottom edge.
            val ypos = height - (y - mAxisYMin) * yPixelsPer
            canvas.drawLine(0f, ypos, width.toFloat(), ypos, gridPaint)
            if (displayMode == HistogramDisplayMode.Rolling) {
                // Values from 1000 up are shown in thousands, so 1000 becomes "1k mG" and 1500
                // becomes "1.5k mG"; negative values such as -2000 take the plain form "-2000 mG".
                val label = if (y >= 1000) {
                    if (y.toInt() % 1000 == 0) {
                        String.format(
                            Locale.getDefault(), "%.0fk %s", y / 1000F, mAxisYName
                        )
                    } else {
                        String.format(
                            Locale.getDefault(), "%.1fk %s", y / 1000F, mAxisYName
                        )
                    }

                } else String.format(Locale.getDefault(), "%.0f %s", y, mAxisYName)
                labelPaint.getTextBounds(label, 0, label.length, textBounds)
                // Drawn just below its grid line, shifted down by the text height plus 5 px.
                canvas.drawText(label, 5f, ypos + textBounds.height() + 5, labelPaint)
            }
            y += yStep
            i++
        }

        val xStepCount = abs(mAxisXMax - mAxisXMin)
        val xPixelsPer = width / xStepCount
        i = 0
        var x = 0F
        // x counts seconds from the left edge, so the default window is labelled -30s, -25s, ...
        // 0s.
        while (x <= xStepCount && i <= maxXTicks) {
            val xpos = x * xPixelsPer
            canvas.drawLine(xpos, 0f, xpos, height.toFloat(), gridPaint)
            if (displayMode == HistogramDisplayMode.Rolling) {
                val label = String.format(Locale.getDefault(), "%.0fs", mAxisXMin + x)
                labelPaint.getTextBounds(label, 0, label.length, textBounds)
                canvas.drawText(label, xpos + 5, height - 5f, labelPaint)
            }
            x += xGridStep
            i++
        }
    }

    private fun drawDataLines(canvas: Canvas) {
        // A segment needs two samples, so nothing is drawn with fewer.
        if (dataSet.size < 2) return
        var x = 0f
        var i = dataSet.size - 1

        // Span in ms that fills the width: the window width times 1000 in Rolling mode (30000 by
        // default), otherwise the accumulated elapsedTime.
        val timeScale = if (displayMode == HistogramDisplayMode.Rolling)
            abs(mAxisXMax - mAxisXMin) * 1000
        else elapsedTime

        // walk from the newest sample back, advancing x by the clamped time gap
        while (i > 0) {
            // x is the offset in ms back from the newest sample, passed with output bounds of
            // width down to 0, so an offset of 0 belongs at the right edge.
            val posStartX = mapRange(x, 0f, timeScale, width * 1f, 0f)
            val startPointX = Pair(
                posStartX,
                mapRange(dataSet[i].x, mAxisYMin, mAxisYMax, height.toFloat(), 0f)
            )
            val startPointY = Pair(
                posStartX,
                mapRange(dataSet[i].y, mAxisYMin, mAxisYMax, height.toFloat(), 0f)
            )
            val startPointZ = Pair(
                posStartX,
                mapRange(dataSet[i].z, mAxisYMin, mAxisYMax, height.toFloat(), 0f)
            )
            val startPointMagnitude = Pair(
                posStartX,
                mapRange(dataSet[i].magnitude, mAxisYMin, mAxisYMax, height.toFloat(), 0f)
            )
            // Clamping to 5..1000 ms means a long pause moves the line back at most one second,
            // and equal timestamps still step 5 ms.
            val timeDelta = abs(dataSet[i].timestamp - dataSet[i - 1].timestamp).coerceIn(5L, 1000L)

            x += timeDelta
            val posX = mapRange(x, 0f, timeScale, width.toFloat(), 0f)
            val endPointX = Pair(
                posX,
                mapRange(dataSet[i - 1].x, mAxisYMin, mAxisYMax, height.toFloat(), 0f)
            )
            val endPointY = Pair(
                posX,
                mapRange(dataSet[i - 1].y, mAxisYMin, mAxisYMax, height.toFloat(), 0f)
            )
            val endPointZ = Pair(
                posX,
                mapRange(dataSet[i - 1].z, mAxisYMin, mAxisYMax, height.toFloat(), 0f)
            )
            val endPointMagnitude = Pair(
                posX,
                mapRange(dataSet[i - 1].magnitude, mAxisYMin, mAxisYMax, height.toFloat(), 0f)
            )

            // The component lines appear only in Rolling mode.
            if (mShowX && displayMode == HistogramDisplayMode.Rolling)
                canvas.drawLine(
                    startPointX.first,
                    startPointX.second,
                    endPointX.first,
                    endPointX.second,
                    xLinePaint
                )
            if (mShowY && displayMode == HistogramDisplayMode.Rolling)
                canvas.drawLine(
                    startPointY.first,
                    startPointY.second,
                    endPointY.first,
                    endPointY.second,
                    yLinePaint
                )
            if (mShowZ && displayMode == HistogramDisplayMode.Rolling)
                canvas.drawLine(
                    startPointZ.first,
                    startPointZ.second,
                    endPointZ.first,
                    endPointZ.second,
                    zLinePaint
                )

            // The magnitude line is drawn in every mode and as long as the visibility flags allow
            // nothing else.
            canvas.drawLine(
                startPointMagnitude.first,
                startPointMagnitude.second,
                endPointMagnitude.first,
                endPointMagnitude.second,
                totalLinePaint
            )
            i--
        }
    }

    fun addData(magneticData: MagneticData, redraw: Boolean = true) {
        // Guards against re-entry while an update is already in progress.
        if (dataUpdating) return
        dataUpdating = true
        var timeDelta = 0
        if (dataSet.isNotEmpty()) {
            // The first sample leaves timeDelta at 0; later gaps are clamped like the ones in
            // drawDataLines.
            timeDelta = abs(magneticData.timestamp - dataSet.last().timestamp).coerceIn(
                5L,
                1000L
            ).toInt()
        }

        // Because the first sample brings a delta of 0, min gives 0 and the clamp turns it into 5,
        // so the cap becomes 30000 / 5 = 6000 for the default window.
        timeStep = min(timeStep, timeDelta).coerceIn(5, 1000)
        maxDataPoints = (abs(mAxisXMax - mAxisXMin) * 1000 / timeStep).toInt()

        dataSet.add(magneticData)

        if (dataSet.size > maxDataPoints) {
            // Drops the oldest samples from the front so that only maxDataPoints remain.
            dataSet.subList(0, dataSet.size - maxDataPoints).clear()
        }

        elapsedTime += timeDelta

        // The current limits are included in both lists, so the range only ever widens; for
        // example, -1000..1000 with a 1500 sample passes -1000 and 1500.
        updateAxisRange(
            listOf(
                magneticData.x,
                magneticData.y,
                magneticData.z,
                magneticData.magnitude,
                mAxisYMin
            ).min(),
            listOf(
                magneticData.x,
                magneticData.y,
                magneticData.z,
                magneticData.magnitude,
                mAxisYMax
            ).max()
        )
        dataUpdating = false
        if (redraw) invalidate()
    }

    fun updateAxisRange(min: Float, max: Float) {
        // Continuing that example, a span of 2500 gives 12.5 intervals at step 200 but 5 at step
        // 500, so 500 is chosen and the limits become -1000..1500; if no step fits (a span above
        // 50000), the previous yStep stays.
        yStep = (yScaleSteps.firstOrNull { abs(max - min) / it <= maxYTicks } ?: yStep)
        // ceil and floor round away from the data, so the limits snap outward to a multiple of
        // yStep; e.g. max 950 with step 200 gives 1000.
        mAxisYMax = ceil(max / yStep) * yStep
        mAxisYMin = floor(min / yStep) * yStep
        invalidate()
    }


    /**
     * Leaves the y limits, yStep and timeStep as they are.
     */
    fun clearData() {
        dataSet.clear()
        elapsedTime = 0F
        invalidate()
    }

    /**
     * Returns the internal list itself, so callers see later additions and trimming.
     */
    fun getDataSet(): List<MagneticData> = dataSet

    /**
     * Replays each sample through addData without redrawing, which rebuilds the trimming and
     * elapsedTime; the y limits still only widen from their current values.
     */
    fun setDataSet(dataSet: List<MagneticData>) {
        if (dataUpdating) return

        elapsedTime = 0F
        this.dataSet.clear()
        dataSet.forEach { magneticReportData -> addData(magneticReportData, false) }
        invalidate()
    }

    /**
     * Swaps the background drawable and redraws; the stored samples are kept.
     */
    fun setDisplayMode(displayMode: HistogramDisplayMode) {
        this.displayMode = displayMode
        background =
            if (displayMode == HistogramDisplayMode.Rolling)
                ContextCompat.getDrawable(context, R.drawable.rolling_view_background)
            else
                ContextCompat.getDrawable(context, R.drawable.cumulative_view_background)
        invalidate()
    }
}
