/*
 * Draws a sound-level trace as decibels against time, either as a trailing window of recent
 * samples or as a whole recording. Samples arrive through addPoint, or through setData, which
 * replays a list through addPoint. Each sample is stored with a level color and widens the decibel
 * range; Preview mode also widens the time range, and Rolling mode drops the oldest points that no
 * longer fit the window. onDraw draws the grid and labels from the current limits and steps, then
 * plots from the newest point at the right edge back to the oldest.
 */
package com.solvevia.toolbox.decibel.graphs.histogram

import app.spectrum.DecibelSample

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.HistogramDisplayMode
import com.solvevia.toolbox.utilities.HistogramPlotType
import com.solvevia.toolbox.utilities.ResponseTime
import com.solvevia.toolbox.utilities.dpToPx
import com.solvevia.toolbox.utilities.mapRange

import scalechart.ScaleChartLevels

import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class HistogramView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Seconds covered by the stored points, summed from the clamped gaps between timestamps; in
     * Preview mode it sets the time span drawn.
     */
    private var elapsedTime: Float = 0.0f
    /**
     * Set while addPoint runs; addPoint and setData return at once if they find it set.
     */
    private var addingPoints = false

    var displayMode: HistogramDisplayMode = HistogramDisplayMode.Rolling
        set(value) {
            field = value

            // Rolling mode shows the window before now, so its limits run from -rollingWindow to
            // 0. Preview starts at 0 with the smallest step as its upper limit and grows as points
            // arrive.
            xMin = if (value == HistogramDisplayMode.Rolling) -rollingWindow else 0.0f
            xMax = if (value == HistogramDisplayMode.Rolling) 0.0f else xSteps[0]

            background = if (value == HistogramDisplayMode.Rolling) {
                ContextCompat.getDrawable(context, R.drawable.round_back_tab)
            } else {
                ContextCompat.getDrawable(context, R.drawable.round_back)
            }

            invalidate()
        }

    var plotType: HistogramPlotType = HistogramPlotType.LinesAndDots

    var axisXName: String = "s"
    var axisYName: String = "dB"

    private var rollingWindow: Float = 30.0f
    private var xMin: Float = -rollingWindow
    private var xMax: Float = 0.0f

    private var xStep: Float  = 5.0f
    private val maxXTicks: Int = 10
    /**
     * Tried from smallest up; the first step giving at most maxXTicks intervals wins.
     */
    private val xSteps: List<Float> = listOf(
        0.5f, 1.0f, 2.0f, 5.0f, 10.0f, 20.0f, 50.0f, 100.0f, 200.0f, 500.0f, 1000.0f, 2000.0f, 5000.0f)

    private var yMin: Float = -10.0f
    private var yMax: Float = 120.0f

    private var yStep: Float = 20.0f
    private val maxYTicks: Int = 10
    private val ySteps: List<Float> = listOf(
        5.0f, 10.0f, 20.0f, 50.0f, 100.0f, 200.0f, 500.0f, 1000.0f, 2000.0f, 5000.0f)

    private var textBounds: Rect = Rect()
    /**
     * Each sample is paired with the color resource id of its scale chart level, which is resolved
     * only when a dot is drawn.
     */
    private val points: MutableList<Pair<DecibelSample, Int>> = mutableListOf()
    /**
     * Cap on stored points in Rolling mode, recomputed on every addPoint from the window length
     * and timeStep.
     */
    private var maxPoints: Int = 1000
    /**
     * Smallest clamped gap between samples seen so far, in seconds.
     */
    private var timeStep: Float = 0.050f
    private var timeFormat : SimpleDateFormat = SimpleDateFormat("m:ss", Locale.getDefault())

    private val gridPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.graph_shutter)
        alpha = 96
        strokeWidth = 1.0f
    }

    private val linePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
        color = ContextCompat.getColor(context, R.color.colorAccent)
        alpha = 255
        strokeWidth = dpToPx(context, 1.0f)
    }

    private val dotPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.colorPrimary)
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isSubpixelText = true
        textAlign = Paint.Align.LEFT
        typeface = Typeface.DEFAULT
        textSize = resources.getDimension(R.dimen.font_size_standard)
        color = ContextCompat.getColor(context, R.color.graph_shutter)
        alpha = 128
    }

    /**
     * Assigning the initial displayMode value does not run its setter, so the background is also
     * set here.
     */
    init {
        setClipToOutline(true)
        background = if (displayMode == HistogramDisplayMode.Rolling) {
            ContextCompat.getDrawable(context, R.drawable.round_back_tab)
        } else {
            ContextCompat.getDrawable(context, R.drawable.round_back)
        }
    }

    /**
     * Example: limits 0 and 37 give 74 intervals at 0.5, 37 at 1, 18.5 at 2 and 7.4 at 5, so the
     * step is 5. xMax then becomes round(7.4) * 5 = 35 and xMin becomes 0. If no step fits, the
     * previous one is kept.
     */
    private fun updateXScale(newXMin: Float, newXMax: Float) {
        xStep = xSteps.firstOrNull { abs(newXMax - newXMin) / it <= maxXTicks } ?: xStep
        xMax = (newXMax / xStep).roundToInt() * xStep
        xMin = (newXMin / xStep).roundToInt() * xStep

        invalidate()
    }

    /**
     * Example: limits -10 and 125 span 135, which needs step 20 (6.75 intervals). yMax then
     * becomes ceil(6.25) * 20 = 140 and yMin becomes floor(-0.5) * 20 = -20.
     */
    private fun updateYScale(newYMin: Float, newYMax: Float) {
        yStep = ySteps.firstOrNull { abs(newYMax - newYMin) / it <= maxYTicks } ?: yStep
        // ceil and floor round away from the data, so no sample lies outside the limits.
        yMax = ceil(newYMax / yStep) * yStep
        yMin = floor(newYMin / yStep) * yStep

        invalidate()
    }

    private fun drawGrid(canvas: Canvas) {
        canvas.drawColor(ContextCompat.getColor(context, R.color.colorBackground))
        canvas.drawRect(0.0f, 0.0f, width.toFloat(), height.toFloat(), gridPaint)

        // Pixels per decibel; pixel rows are flipped, so yMin sits at the bottom edge and yMax at
        // the top.
        val yRatio = height / abs(yMax - yMin)

        var ticks = 0
        var y = yMin
        // The tick counter caps the grid at maxYTicks + 1 lines even if the range would allow
        // more.
        while (y <= yMax && ticks <= maxYTicks) {
            val yp = height - (y - yMin) * yRatio
            canvas.drawLine(0.0f, yp, width.toFloat(), yp, gridPaint)

            if (displayMode == HistogramDisplayMode.Rolling) {
                val labelText = String.format(Locale.getDefault(), "%.0f %s", y, axisYName)
                textPaint.getTextBounds(labelText, 0, labelText.length, textBounds)
                canvas.drawText(labelText, 5.0f, yp + textBounds.height() + 5, textPaint)
            }

            y += yStep
            ticks += 1
        }

        // The time grid always starts at 0 and spans the window length in Rolling mode or the
        // elapsed time in Preview.
        val timeMin = 0.0f
        val timeMax = if (displayMode == HistogramDisplayMode.Rolling) rollingWindow else elapsedTime
        val xRatio = width / (timeMax - timeMin)

        ticks = 0
        var t = timeMin
        while (t <= timeMax && ticks <= maxXTicks) {
            val xp = (t - timeMin) * xRatio
            canvas.drawLine(xp, 0.0f, xp, height.toFloat(), gridPaint)

            if (displayMode == HistogramDisplayMode.Rolling) {
                // Labels are offset by xMin, so with xMin -30 and xStep 5 they read -30s, -25s and
                // so on up to 0s.
                val labelText = String.format(Locale.getDefault(), "%.0fs", (xMin + t))
                textPaint.getTextBounds(labelText, 0, labelText.length, textBounds)
                canvas.drawText(labelText, xp + 2, height - 5.0f, textPaint)
            } else if (displayMode == HistogramDisplayMode.Preview) {
                if (points.isNotEmpty()) {
                    // Timestamps are treated as milliseconds, so t seconds is added as t * 1000 to
                    // the first point's time and shown as a clock time in timeFormat.
                    val then = points[0].first.timestamp + (t * 1000.0f).toLong()
                    val labelText = String.format("%s", timeFormat.format(then))
                    textPaint.getTextBounds(labelText, 0, labelText.length, textBounds)
                    canvas.drawText(labelText, xp + 2, height - 5.0f, textPaint)
                }
            }

            t += xStep
            ticks += 1
        }
    }

    private fun drawPlot(canvas: Canvas) {
        if (points.size < 2) return

        val pointSpan = points.size
        val timeSpan = if (displayMode == HistogramDisplayMode.Rolling) rollingWindow else elapsedTime

        var timeOffset = 0.0f
        val radius = if (displayMode == HistogramDisplayMode.Rolling) dpToPx(context, 3.0f) else dpToPx(context, 1.5f)

        // Walk from the newest point back to the oldest, spacing points by their clamped time gaps
        var i = pointSpan - 1
        while (i > 0) {
            val a = Pair(
                mapRange(timeOffset, 0.0f, timeSpan, 1.0f * width, 0.0f),
                mapRange(points[i].first.decibel, yMin, yMax, 1.0f * height, 0.0f))

            // Gaps are clamped between the Impulse and Slow durations, the same way addPoint
            // clamps them. In Preview this means the oldest point reaches an offset equal to
            // elapsedTime and lands on the left edge.
            timeOffset += (abs(points[i].first.timestamp - points[i - 1].first.timestamp) / 1000.0f)
                .coerceIn(ResponseTime.Impulse.duration, ResponseTime.Slow.duration)

            val b = Pair(
                mapRange(timeOffset, 0.0f, timeSpan, 1.0f * width, 0.0f),
                mapRange(points[i - 1].first.decibel, yMin, yMax, 1.0f * height, 0.0f))

            // A segment is drawn only when its ends fall in different pixel columns, which skips
            // zero-width lines when points crowd together.
            if ((plotType == HistogramPlotType.LinesAndDots || plotType == HistogramPlotType.Lines) &&
                (a.first.toInt() != b.first.toInt())) {
                canvas.drawLine(a.first, a.second, b.first, b.second, linePaint)
            }

            if (displayMode == HistogramDisplayMode.Rolling) {
                if (plotType == HistogramPlotType.LinesAndDots || plotType == HistogramPlotType.Dots) {
                    if (a.first.toInt() != b.first.toInt()) {
                        dotPaint.color = ContextCompat.getColor(context, points[i].second)
                        canvas.drawCircle(a.first, a.second, radius, dotPaint)
                    }

                    // The loop stops before index 0, so the oldest point's dot is drawn here as
                    // the far end of the last segment.
                    if (i == 1) {
                        dotPaint.color = ContextCompat.getColor(context, points[0].second)
                        canvas.drawCircle(b.first, b.second, radius, dotPaint)
                    }
                }
            }

            i -= 1
        }
    }

    /**
     * Add a point to the plot and rescale the axes to take it in. The view is redrawn
     * right away only when [reflow] is set.
     */
    fun addPoint(splData: DecibelSample, reflow:Boolean) {
        if (addingPoints) {
            return
        }
        addingPoints = true

        // The first point has no predecessor and adds no time.
        val newTime = if (points.isEmpty()) {
            0.0f
        } else {
            (abs(splData.timestamp - points.last().first.timestamp) / 1000.0f)
                .coerceIn(ResponseTime.Impulse.duration, ResponseTime.Slow.duration)
        }

        // For the first point newTime is 0, so the clamp raises timeStep to the Impulse duration.
        timeStep = min(timeStep, newTime).coerceIn(ResponseTime.Impulse.duration, ResponseTime.Slow.duration)
        // Example: a 30 s span with a timeStep of 0.05 gives 600 points.
        maxPoints = (abs(xMax - xMin) / timeStep).toInt()

        // Color of the first level whose ceiling is at or above the sample, else the first level
        val configLevel = ScaleChartLevels.levels().firstOrNull { splData.decibel <= it.decibels }
            ?: ScaleChartLevels.levels()[0]

        points.add(Pair(splData, configLevel.color))

        if ((displayMode == HistogramDisplayMode.Rolling) && (points.size > maxPoints)) {
            // Removes the oldest entries so that exactly maxPoints remain.
            points.subList(0, points.size - maxPoints).clear()
        }

        elapsedTime += newTime

        if (displayMode == HistogramDisplayMode.Preview) {

            // Preview stretches the time axis to reach elapsedTime; these limits never shrink
            // here.
            updateXScale(kotlin.math.min(elapsedTime, xMin), max(elapsedTime, xMax))
        }

        // The decibel range only widens; neither clearData nor setData narrows it again.
        updateYScale(min(splData.decibel, yMin), kotlin.math.max(splData.decibel, yMax))

        addingPoints = false

        if (reflow) {
            invalidate()
        }
    }

    /**
     * Only the points and elapsedTime are reset; the axis limits, steps and timeStep stay as they
     * were.
     */
    fun clearData() {
        points.clear()
        elapsedTime = 0.0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawGrid(canvas)
        drawPlot(canvas)
    }

    /**
     * Returns the same list the view draws from, not a copy.
     */
    val data get() = points

    /**
     * Replays the samples into an empty list, so trimming, scaling and elapsedTime are rebuilt as
     * if the samples had arrived one by one.
     */
    fun setData(histoPoints: List<DecibelSample>) {
        if (addingPoints) {
            return
        }

        elapsedTime = 0.0f
        points.clear()
        histoPoints.forEach{
            addPoint(it, false)
        }

        // Example: 5400 seconds of data is at least 3600 but under 86400, so labels use H:m:ss.
        timeFormat = if (elapsedTime < 3600) {
            SimpleDateFormat("m:ss", Locale.getDefault())
        } else if (elapsedTime < 86400) {
            SimpleDateFormat("H:m:ss", Locale.getDefault())
        } else {
            SimpleDateFormat("d:H:m:ss", Locale.getDefault())
        }

        invalidate()
    }
}
