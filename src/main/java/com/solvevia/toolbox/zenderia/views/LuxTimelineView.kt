package com.solvevia.toolbox.zenderia.views

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.HistogramDisplayMode
import com.solvevia.toolbox.utilities.HistogramPlotType
import com.solvevia.toolbox.utilities.ResponseTime
import com.solvevia.toolbox.utilities.dpToPx
import com.solvevia.toolbox.utilities.mapRange
import i.xoYt.IYQjzUSBNXYern
import com.solvevia.toolbox.zenderia.LuxData
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.roundToInt

/*
 Programmer's notes:
 The LuxTimelineView draws a 2D plot of lux (y) against time (x), with its grid and axis labels.

 The LuxTimelineView can show two display modes, the Rolling and Preview
 - Rolling: shows a fixed time window; the newest sample is at the right hand side and older
   samples move towards the left.
 - Preview: shows all samples from zero; the x-axis grows with the accumulated sample time.
*/
class LuxTimelineView : View {
    /// Programmer's notes:
    /// Graphing - plotType parameter.  This controls whether the plot is rendered with
    /// * Connected lines
    /// * Dots
    /// * Both lines and dots
    private var plotType: HistogramPlotType = HistogramPlotType.LinesAndDots

    /// Programmer's notes
    /// Graphing mode parameter.
    /// * Preview mode will draw left to right from origin to liveX max
    /// * Rolling mode will scroll the time window for display
    private var displayMode: HistogramDisplayMode = HistogramDisplayMode.Rolling

    /// Graphing axis name parameters.
    /// * axisXName captures the name of the x-axis
    /// * axisYName captures the name of the y-axis; it is appended to the y-axis labels
    private var axisXNameValue: String = "s"
    private var axisYNameValue: String = "lux"

    /// Programmer's notes
    /// Visible time window in seconds - ROLLING MODE
    private var xDisplaySeconds = 30f
    /**
     * Rolling mode's window ends at 0 and starts xDisplaySeconds earlier.
     */
    private var xMin = -xDisplaySeconds

    /// Programmer's notes
    /// Maximum number of x grid lines and the current x grid step in seconds
    private val maxXTicks = 10
    private var xStep = 5f

    /// Programmer's notes: These are the possible grid scale in seconds to show (x-axis)
    private val xStepCandidates = listOf(
        0.5f, 1f, 2f, 5f, 10f, 20f, 50f, 100f, 200f, 500f, 1000f, 2000f, 5000f,
    )

    /// Programmer's notes
    /// Axis bounds
    private var xMax = 0f
    private var yMin = 0f
    private var yMax = 20_000f

    /// Maximum number of y grid lines and the current y grid step in lux
    private val maxYTicks = 10
    /**
     * With the defaults this is 2000 lux per grid line.
     */
    private var yStep = (yMax - yMin) / maxYTicks

    /// Programmer's notes:
    /// These are the possible grid scale in lux to show (y-axis)
    private val yStepCandidates =
        listOf(5f, 10f, 20f, 50f, 100f, 200f, 500f, 1000f, 2000f, 5000f)

    /// TextBounds - This is used to calculate the bounding box wh. for the font
    private var textBounds = android.graphics.Rect()

    /// Samples to plot, and the accumulated sample time in seconds
    private val samples = mutableListOf<LuxData>()
    private var liveX = 0f
    private var isAdding = false

    /// Maximum number of samples kept in Rolling mode
    private var maxSamples = 1000

    /// Minimum observed delta time between the samples
    private var minSampleInterval = 0.05f

    private lateinit var gridPaint: Paint           // Grid colour
    private lateinit var linePaint: Paint           // Color of the line (connecting each sample)
    private lateinit var dotPaint: Paint            // Color of the dot (each sample position)
    private lateinit var labelPaint: Paint          // Color of the axis text label

    /// Timestamp format used for xAxis label for "Preview" mode
    private var timeFormat = java.text.SimpleDateFormat("m:ss", Locale.getDefault())

    /// Constructor, after laying out from XML
    @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
            super(context, attrs, defStyle) {

        gridPaint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
            style = android.graphics.Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.colorPrimaryDark)
            alpha = 96
            strokeWidth = 1f
        }

        linePaint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
            style = android.graphics.Paint.Style.FILL_AND_STROKE
            color = ContextCompat.getColor(context, R.color.colorChartLine)
            alpha = 255
            strokeWidth = dpToPx(context, 1.0f)
        }

        dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.colorChartDot)
        }

        labelPaint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
            isSubpixelText = true
            textAlign = android.graphics.Paint.Align.LEFT
            typeface = android.graphics.Typeface.DEFAULT
            textSize = resources.getDimension(R.dimen.adapter_font_normal_size)
            color = ContextCompat.getColor(context, R.color.colorPrimaryDark)
            alpha = 128
        }

        // Programmer's notes:
        // Clip the drawing to the view outline
        clipToOutline = true

        // Programmer's notes:
        // Set the background based on the display mode
        background = when (displayMode) {
            // displayMode is still its default here, so this always picks the Rolling background
            // until setDisplayMode is called.
            HistogramDisplayMode.Rolling -> ContextCompat.getDrawable(context, R.drawable.grid_xy_rolling)
            else                             -> ContextCompat.getDrawable(context, R.drawable.grid_xy)
        }
    }

    /// Programmer's notes:
    /// Update the x-axis scale.  The first candidate step that gives at most maxXTicks grid lines
    /// over the range is used, and the bounds are rounded to multiples of that step.
    private fun updateXScale(min: Float, max: Float) {
        // If no candidate gives at most maxXTicks lines, xStep keeps its previous value.
        for (d in xStepCandidates) { if (abs(max - min) / d <= maxXTicks) { xStep = d;break } }

        // Bounds round to the nearest step, not outward, so a bound can land just inside the data:
        // with a step of 5, 12 rounds to 10.
        xMax = xStep * (max / xStep).roundToInt()
        xMin = xStep * (min / xStep).roundToInt()
        invalidate()
    }

    /// Programmer's notes:
    /// Update the y-axis scale.  The first candidate step that gives at most maxYTicks grid lines
    /// over the range is used, and the bounds are rounded to multiples of that step.
    private fun updateYScale(min: Float, max: Float) {
        // A range above 5000 × maxYTicks (50,000 lux) scales the candidates up by tens until one
        // fits.
        var scale = 1f
        while (abs(max - min) / (yStepCandidates.last() * scale) > maxYTicks) scale *= 10f
        for (d in yStepCandidates) { if (abs(max - min) / (d * scale) <= maxYTicks) { yStep = d * scale;break } }

        // yMax rounds up to the next multiple, so it never ends up below the largest sample value.
        yMax = yStep * ceil(max / yStep)
        yMin = yStep * (min / yStep).roundToInt()
        invalidate()
    }

    /// Programmer's Note:
    /// drawGrid - This is used to draw the X and Y gridlines.
    private fun drawGrid(canvas: android.graphics.Canvas) {
        // Programmer's Note
        // Plot the background colour
        canvas.drawColor(ContextCompat.getColor(context, R.color.colorBackgroundPlot))

        // Programmer's note:
        // Draw a rectangle around my plot area
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), gridPaint)

        val yRange = abs(yMax - yMin)
        var scaledY: Float
        var toStringY: String
        // yRange is zero when yMin equals yMax, which makes yScale infinite.
        var yScale = height.toFloat() / yRange
        var yTick = 0
        var yValue = yMin
        // The loop compares yValue against the range width, not yMax, and stops after maxYTicks +
        // 1 lines at most.
        while (yValue <= yRange && yTick <= maxYTicks) {
            // Programmer's notes:
            // Screen y of the grid line, measured up from the bottom edge starting at yMin
            scaledY = (height - (yValue-yMin) * yScale)
            canvas.drawLine(0f, scaledY, width.toFloat(), scaledY, gridPaint)

            if (displayMode == HistogramDisplayMode.Rolling) {
                // Programmer's notes:
                // If the number of yValue is 1000 or above, the label will show in "1.1k" format
                // The labels on the y-axis are located interior the axes
                toStringY = if (yValue >= 1000f)
                    // Whole thousands print without a decimal, so 2000 shows as "2k lux" and 2500
                    // as "2.5k lux".
                    if (yValue.toInt() % 1000 == 0)
                        String.format(Locale.getDefault(),  "%.0fk %s", yValue / 1_000f, axisYNameValue)
                    else
                        String.format(Locale.getDefault(),  "%.1fk %s", yValue / 1_000f, axisYNameValue)
                else
                    String.format(Locale.getDefault(),  "%.0f %s", yValue, axisYNameValue)

                // Programmer's note:
                // Draw the label just below the grid line
                labelPaint.getTextBounds(toStringY, 0, toStringY.length, textBounds)
                // The label's top sits 5 px below the grid line, so the bottom line's label falls
                // outside the view and is clipped.
                canvas.drawText(toStringY, 5f, scaledY + (textBounds.height() + 5), labelPaint)
            }

            // Move to next yGrid line
            yValue += yStep
            yTick += 1
        }

        // In Preview mode liveX is 0 before any time has accumulated, giving an infinite scale and
        // placing grid lines off the view.
        val xScale = (width.toFloat()) / ( if (displayMode == HistogramDisplayMode.Rolling) xDisplaySeconds else liveX )
        var scaledX: Float
        var xTick = 0
        var xValue = 0f
        while (xValue <= ( if (displayMode == HistogramDisplayMode.Rolling) xDisplaySeconds else liveX ) &&
            xTick <= maxXTicks) {
            scaledX = (xScale * xValue)
            canvas.drawLine(scaledX, 0f , scaledX, height.toFloat(), gridPaint)
            when (displayMode) {
                HistogramDisplayMode.Rolling -> {
                    // Programmer's notes:
                    // Label in seconds relative to xMin
                    val toStringX = String.format(Locale.getDefault(), "%.0fs", xMin + xValue)
                    labelPaint.getTextBounds(toStringX, 0, toStringX.length, textBounds)
                    canvas.drawText(
                        toStringX,
                        scaledX + 2,
                        height - 5f,
                        labelPaint
                    )
                }
                HistogramDisplayMode.Preview -> {
                    // Programmer's notes:
                    // If a value is present in the list, label with the time of the first
                    // sample plus the offset of this grid line
                    if (samples.isNotEmpty()) {
                        // The label time is the first sample's timestamp plus this grid line's
                        // offset in milliseconds, formatted with timeFormat.
                        val toStringX = String.format("%s", timeFormat.format(samples[0].timestamp + (xValue * 1000).toLong()))

                        labelPaint.getTextBounds(toStringX, 0, toStringX.length, textBounds)
                        canvas.drawText(
                            toStringX,
                            scaledX + 2,
                            height - 5f,
                            labelPaint
                        )
                    }
                }
                else -> {
                    // Do nothing
                }
            }
            // Move to the next xGrid line
            xValue += xStep
            xTick += 1
        }
    }

    /// Programmer's Note:
    /// drawPlot - Draw the lines and dots to create the plot area
    private fun drawPlot(canvas: android.graphics.Canvas) {
        // Fewer than two samples give no segment to draw, so nothing is plotted; a single sample
        // shows no dot either.
        if (samples.size < 2)return

        // Programmer's Note:
        // Plot axis
        val sampleSize = samples.size
        val maxX = if ( displayMode == HistogramDisplayMode.Rolling ) xDisplaySeconds else liveX

        // Programmer's Note:
        // Dot radius
        val sampleWidth = (if ( displayMode == HistogramDisplayMode.Rolling ) 3f else 1.5f)
        var radius = dpToPx(context, sampleWidth)
        // This local liveX shadows the field and counts seconds back from the newest sample, so 0
        // maps to the right edge and maxX to the left.
        var liveX = 0f
        for (i in sampleSize-1 downTo  1) {

            // Programmer's note:
            // The newest sample is drawn at the right hand side; each older sample is placed
            // further left by the time delay to the next sample, clamped to the response times
            val p1 = samples[i].let { px ->
                Pair(
                    mapRange(liveX,0f,maxX * 1f,width * 1f, 0f),
                    mapRange(px.ch0,  yMin,  yMax, height.toFloat(), 0f)
                )
            }

            // Each gap is clamped to the response times, so a long pause between samples draws as
            // at most Slow.duration wide and a zero gap as Impulse.duration.
            liveX += (abs(samples[i].timestamp - samples[i - 1].timestamp) / 1000f)
                .coerceIn(ResponseTime.Impulse.duration, ResponseTime.Slow.duration)
            val p2 = Pair(
                mapRange(liveX, 0f, maxX, width.toFloat(), 0f),
                mapRange(samples[i-1].ch0, yMin, yMax, height.toFloat(), 0f)
            )

            // -----------------------------
            // Draw line connecting each dot
            // -----------------------------
            val sX1 = p1.first
            val sY1 = p1.second
            val sX2 = p2.first
            val sY2 = p2.second
            if  ((plotType == HistogramPlotType.LinesAndDots || plotType == HistogramPlotType.Lines)) {
                // Programmer's note
                // Skip the line when both points fall on the same whole pixel column
                if (sX1.toInt() != sX2.toInt())
                    canvas.drawLine(sX1, sY1, sX2, sY2, linePaint)

            }

            // ----------------------------------------------------------------
            // Draw circles at point of each sample in the sample series
            // (Rolling mode only); the oldest sample gets its dot as well
            // ----------------------------------------------------------------
            if  ( (displayMode == HistogramDisplayMode.Rolling) &&
                (plotType == HistogramPlotType.LinesAndDots || plotType == HistogramPlotType.Dots)) {
                if (sX1.toInt() != sX2.toInt())
                    canvas.drawCircle(sX1, sY1, radius, dotPaint)
                // The loop only draws dots at p1, so the oldest sample (index 0) gets its dot here
                // on the last pass.
                if (i == 1)
                    canvas.drawCircle(sX2, sY2, radius, dotPaint)
            }
        }
    }

    /// Programmer's Note
    /// addData - Append a sample and rescale the axes.  Calls made while another sample is being
    /// added are ignored.  The view is only redrawn when redraw is true.
    fun addData(luxData: LuxData, redraw:Boolean) {
        // Programmer's notes:
        // Not re-entrant.  We need to protect it.
        if (isAdding) return;
        // The guard is cleared only after both rescales; an exception between here and the reset
        // would leave isAdding true and every later addData and data set ignored.
        isAdding = true

        // Time since the previous sample, clamped to the response times; the smallest one
        // determines the max number of samples to fill one plot window
        val timeDelay = if (samples.isEmpty()) 0f else
            (abs(luxData.timestamp - samples.last().timestamp) / 1000f)
                .coerceIn(ResponseTime.Impulse.duration, ResponseTime.Slow.duration)
        // minSampleInterval can only shrink, and is kept within the response-time range even when
        // timeDelay is 0 for the first sample.
        minSampleInterval = minOf(minSampleInterval, timeDelay).coerceIn(
            ResponseTime.Impulse.duration, ResponseTime.Slow.duration)
        // Sample cap from the x-span and the smallest interval; with a 30 s span and 0.05 s
        // interval this gives 600 samples. A zero span gives a cap of 0.
        maxSamples = (abs(xMax - xMin) / minSampleInterval).toInt()

        // Add sample to the list
        samples.add(luxData)

        // In Rolling mode, only the newest maxSamples samples are kept
        if ((displayMode == HistogramDisplayMode.Rolling) &&
            (samples.size > maxSamples)) samples.subList(0, samples.size - maxSamples).clear()
        // liveX grows by the clamped gap, so after trimming in Rolling mode it still counts the
        // time of every sample ever added since the last clear.
        liveX += timeDelay;

        // Autoscale x-Axes
        if (displayMode == HistogramDisplayMode.Preview)
            // Preview widens the x-range to include liveX; the bounds only ever grow until
            // setDisplayMode resets them.
            updateXScale(minOf(liveX, xMin), maxOf(liveX, xMax))

        // Autoscale y-Axes
        updateYScale(minOf(luxData.ch0, yMin), maxOf(luxData.ch0, yMax))

        // Set to false will allow another iteration to be done
        isAdding = false

        // If redraw, call invalidate()
        if (redraw) invalidate()
    }

    /// clearData
    // Clear the samples and reset the accumulated time
    fun clearData()  {
        samples.clear()
        liveX = 0f
        invalidate()
    }

    /// getData returns the samples
    /// setData replaces the samples with the given list
    var data: List<LuxData>
        get() = samples
        set(histoPoints) {

            // Ignored while addData is running, so the list is never cleared in the middle of an
            // append.
            if (isAdding) return;

            // Programmer's notes:
            // Populate each sample the list without triggering a redraw/invalidate().
            liveX = 0f
            samples.clear()
            // Each sample goes through addData, so the trimming and axis rescaling apply exactly
            // as for live samples.
            histoPoints.forEach { data -> addData(luxData = data, redraw = false) }

            // Programmer's notes:
            // timeFormat format will adjust according to the total time span of the samples
            timeFormat = when {
                // The format is picked from the total span: under an hour minutes and seconds,
                // under a day hours are added.
                liveX < 3600      -> java.text.SimpleDateFormat("m:ss", Locale.getDefault())
                liveX < 3600 * 24 -> java.text.SimpleDateFormat("H:m:ss", Locale.getDefault())
                else -> java.text.SimpleDateFormat(IYQjzUSBNXYern.aKTyEADKQwXqbvG, Locale.getDefault())
            }

            invalidate()
        }

    fun setAxisXName(newAxisName: String) {
        axisXNameValue = newAxisName
    }

    fun setAxisYName(newAxisName: String) {
        axisYNameValue = newAxisName
    }

    /// setDisplayMode - Reset the x-axis bounds and the background for the new display mode
    fun setDisplayMode(displayMode: HistogramDisplayMode) {
        // Rolling keeps a window ending at 0; Preview starts at 0 with xMax at the smallest step,
        // so the first rescale grows from there.
        xMin = if (displayMode == HistogramDisplayMode.Rolling) -xDisplaySeconds else 0f
        xMax = if (displayMode != HistogramDisplayMode.Rolling) xStepCandidates[0] else 0f
        this.displayMode = displayMode
        background = if (displayMode == HistogramDisplayMode.Rolling)
            ContextCompat.getDrawable(context, R.drawable.grid_xy_rolling)
        else
            ContextCompat.getDrawable(context, R.drawable.grid_xy)
        invalidate()
    }

    fun setPlotType(plotType: HistogramPlotType) {
        this.plotType = plotType
    }

    /// onDraw() - Draw and update the plot.
    override fun onDraw(canvas: android.graphics.Canvas) {
        super.onDraw(canvas)

        // The grid is drawn first so the plot lines and dots stay on top of it.
        drawGrid(canvas)
        drawPlot(canvas)
    }
}
