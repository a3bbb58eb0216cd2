package com.solvevia.toolbox.magnetometer.views

import androidx.core.content.ContextCompat

import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.dpToPx
import com.solvevia.toolbox.utilities.polarPoint
import com.solvevia.toolbox.utilities.rotateView
import com.solvevia.toolbox.utilities.degreeToRadian

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout

/**
 * With these defaults the lower range is 20..180 in steps of 20 (9 ticks) and the upper range is
 * 330..1980 in steps of 150 (12 ticks, since the upper end is exclusive). The gap of one upper
 * step between 180 and 330 is not drawn as a tick.
 */
open class MagneticAnalogView: RelativeLayout {
    // The scale is a finely stepped lower range followed by a coarsely stepped upper range
    var mGaugeLowerRangeFrom = 20; var mGaugeLowerRangeStep = 20; var mGaugeLowerRangeTo = (mGaugeLowerRangeFrom*8) + mGaugeLowerRangeFrom
    /**
     * The upper range bounds are derived from the lower ones at construction only. Reassigning a
     * "From" or "Step" later does not recompute the dependent "To"/"From" values, so they must be
     * kept consistent by hand.
     */
    var mGaugeUpperRangeStep = 150; var mGaugeUpperRangeFrom = (mGaugeLowerRangeTo) + mGaugeUpperRangeStep; var mGaugeUpperRangeTo = (mGaugeUpperRangeFrom) + (mGaugeUpperRangeStep * 12)
    // styles/sizes
    private val edgeMargin = dpToPx(context,10F)
    private val majorStrokeWidth = dpToPx(context,4F)
    private val majorTickLength  = dpToPx(context,30F)
    private val minorStrokeWidth = dpToPx(context,1.5F)
    private val minorTickLength  = dpToPx(context,15F)
    private val labelGap         = dpToPx(context, 5F)
    private val rangeArcStrokeWidth = dpToPx(context,4F)

    private val dialBottomOffset = dpToPx(context,45F)

    // position related
    private val startAngleOffset = (360F/9F) * (180F/360F)

    // for tick marks
    private val tickPaint: Paint
    private lateinit var displayText: String

    private val labelPaint: Paint
    private var textPath = Path()
    private var arcPath = Path()
    private var textBounds = Rect()
    private var textHeight: Int = 0

    // for range diff
    private val rangeArcPaint: Paint
    private val textPaint: Paint

    // for current value
    private var currentValue: Float = 0F
    private var needleDrawable: Drawable?
    private var needleView: ImageView

    // for min/max
    private var minValue = 200F; private var maxValue: Float = 0F

    // the value for the needle position, which may be different than
    // the value shown in textual diff (for example when out of range).
    private var needleValue: Float = 0F

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        tickPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        tickPaint.style = Paint.Style.STROKE

        labelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        labelPaint.isSubpixelText = true
        labelPaint.typeface = Typeface.DEFAULT
        labelPaint.textAlign = Paint.Align.CENTER

        rangeArcPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        rangeArcPaint.style = Paint.Style.STROKE
        rangeArcPaint.strokeWidth = rangeArcStrokeWidth
        rangeArcPaint.color = ContextCompat.getColor(context, R.color.textColorOnDarkBackground)
        rangeArcPaint.alpha = 128

        textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint.isSubpixelText = true
        textPaint.typeface = Typeface.DEFAULT
        textPaint.textSize = resources.getDimension(R.dimen.gaugeAnalogText)
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.color = ContextCompat.getColor(context, R.color.textColorOnDarkBackground)
        textPaint.alpha = 128

        this.setWillNotDraw(false) // need to call this otherwise onDraw method wont be called for custom view

        setBackgroundColor(Color.TRANSPARENT)

        labelPaint.textSize = resources.getDimension(R.dimen.gaugeAnalogMajorTickLabel)
        // Measured once with a three-digit sample so the label ring can reserve a fixed height for
        // labels in drawScaleTicks.
        labelPaint.getTextBounds("999", 0, 3, textBounds)
        textHeight = textBounds.height()

        needleDrawable = ContextCompat.getDrawable(context, R.drawable.meter_needle)
        needleView = ImageView(context)
        needleView.scaleType = ImageView.ScaleType.FIT_XY
        needleView.setImageDrawable(needleDrawable)
        this.addView(needleView)

        // set layout params and width/height of our needle image view
        val needleViewParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // The needle bottom is aligned with the view bottom, which is the dial centre (cY =
        // height). The needle rotates about its bottom middle in updateNeedle.
        needleViewParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        needleViewParams.addRule(
            RelativeLayout.ALIGN_PARENT_BOTTOM
        )
        needleView.layoutParams = needleViewParams

        val needleLayoutParams = needleView.layoutParams as ViewGroup.LayoutParams
        needleLayoutParams.width = dpToPx(context, 20F).toInt() // number of pixels to set width
        needleLayoutParams.height = dpToPx(context, 140F).toInt() // number of pixels to set height
        needleView.layoutParams = needleLayoutParams

        // Puts min above max so drawMinMaxMarkers draws nothing until real readings arrive.
        reset()
    }

    private fun drawScaleTicks(canvas: Canvas) {
        // length is the major tick length
        // circleRadiusOuter is used for drawing the line along which tick mark labels are drawn
        // circleRadiusInner is the starting point from which tick marks are drawn outwards
        val circleRadiusOuter = (Math.min(width/2.0, height*1.0 - edgeMargin) - edgeMargin - textHeight).toFloat()
        val circleRadiusInner = circleRadiusOuter - labelGap - majorTickLength - majorStrokeWidth
        val length = majorTickLength
        val cX = width/2F
        val cY = height/1F

        // Used for drawing the range arcs
        val circleBoundBoxInner = RectF(
            cX - circleRadiusInner, cY - circleRadiusInner,
            cX + circleRadiusInner, cY + circleRadiusInner
        )

        // For drawing the tick labels
        val circleBoundBoxOuter = RectF(
            cX - circleRadiusOuter, cY - circleRadiusOuter,
            cX + circleRadiusOuter, cY + circleRadiusOuter
        )

        // These constants describe the range and spacing of the ticks and how they are drawn/scaled
        var tickCount = 0
        // These are intervals, not ticks: 8 + 12 = 20 by default, while 21 ticks are drawn. Index
        // 0 sits at the start offset and index 20 at the far end.
        tickCount += ((mGaugeLowerRangeTo - mGaugeLowerRangeFrom)/mGaugeLowerRangeStep)
        tickCount += ((mGaugeUpperRangeTo - mGaugeUpperRangeFrom)/mGaugeUpperRangeStep)

        // By default this is (180 - 40) / 20 = 7° per tick.
        val tickStep = (180F - startAngleOffset*2)/tickCount

        var lowerRangeEndAngle = 0F

        tickPaint.strokeWidth = majorStrokeWidth

        // Arc under the lower range ticks
        tickPaint.color = ContextCompat.getColor(context, R.color.middleColorOnDarkBackground)
        canvas.drawArc(circleBoundBoxInner, -180F + startAngleOffset, ((mGaugeLowerRangeTo - mGaugeLowerRangeFrom)/mGaugeLowerRangeStep) * tickStep, false, tickPaint)
        // By default this is -180 + 20 + 8*7 = -104°, the angle of the last lower tick.
        lowerRangeEndAngle = -180F + startAngleOffset + ((mGaugeLowerRangeTo - mGaugeLowerRangeFrom)/mGaugeLowerRangeStep) * tickStep

        // Arc under the upper range ticks
        tickPaint.color = ContextCompat.getColor(context, R.color.colorOnDarkBackground)
        // Starts one tick later, skipping the 180→330 gap, and spans 11 intervals: -97° to -20° by
        // default.
        canvas.drawArc(circleBoundBoxInner, (lowerRangeEndAngle + tickStep), (((mGaugeUpperRangeTo - mGaugeUpperRangeFrom)/mGaugeUpperRangeStep)-1) * tickStep, false, tickPaint)

        // This sequence and its indices must match the one in angleFor exactly, or the needle will
        // not line up with the ticks.
        for ((index, degree) in ((mGaugeLowerRangeFrom..mGaugeLowerRangeTo step mGaugeLowerRangeStep) + (mGaugeUpperRangeFrom until mGaugeUpperRangeTo step mGaugeUpperRangeStep)).withIndex()) {
            // see if we're on a range tick
            var isRangeTick = false
            // Every second tick is a range tick. In the lower range that gives 20, 60, 100, 140
            // and 180. In the upper range, degree - 180 must be a multiple of 300, giving 480,
            // 780, … 1980.
            if (degree <= mGaugeLowerRangeTo) { isRangeTick = ((degree-mGaugeLowerRangeFrom) % (mGaugeLowerRangeStep*2)) == 0} // at a complete step in lower range
            else { isRangeTick = ((degree-mGaugeUpperRangeFrom+mGaugeUpperRangeStep) % (mGaugeUpperRangeStep*2)) == 0 } // at a complete step in upper range

            tickPaint.color = if (degree <= mGaugeLowerRangeTo) ContextCompat.getColor(context, R.color.middleColorOnDarkBackground)
                                     else ContextCompat.getColor(context, R.color.colorOnDarkBackground)

            tickPaint.strokeWidth = if (isRangeTick) majorStrokeWidth else minorStrokeWidth
            labelPaint.color = if (degree <= mGaugeLowerRangeTo) ContextCompat.getColor(context, R.color.middleColorOnDarkBackground)
                                      else ContextCompat.getColor(context, R.color.colorOnDarkBackground)

            labelPaint.textSize = resources.getDimension(R.dimen.gaugeAnalogMajorTickLabel)

            // Canvas angles are measured clockwise from 3 o'clock, so -180 puts index 0 at the
            // left. With defaults, index 0 is at -160° and index 20 at -20°.
            val startAngleRadians = degreeToRadian(tickStep * index + startAngleOffset - 180F)

            // Stroke is centered on the line so we want to move inward by half it's length so it isn't centered on line, since the line runs along the stroke
            val pointA = polarPoint(PointF(cX, cY), startAngleRadians, circleRadiusInner - majorStrokeWidth/2)
            val pointB = polarPoint(PointF(cX, cY), startAngleRadians, circleRadiusInner + (if (isRangeTick) length else minorTickLength))
            canvas.drawLine(
                pointA.x, pointA.y,
                pointB.x, pointB.y,
                tickPaint
            )

            // For every range tick, draw its label along the outer circle, centered on the tick angle.
            var offsetY = 0F

            if (isRangeTick) {
                // Values of 1000 and above are shown in thousands, for example 1380 becomes
                // "1.4k".
                displayText = if (degree >= 1000) {
                    if (degree % 1000 == 0) "%.0fk".format(degree*1F / 1000F)
                    else "%.1fk".format(degree*1F / 1000F)
                }
                else "%d".format(degree)

                textPath.reset()
                // A 20° arc centred on the tick angle, so the centre-aligned label is centred over
                // the tick.
                textPath.addArc(circleBoundBoxOuter, (tickStep * index + startAngleOffset - 180F) - 10F, 20F)
                canvas.drawTextOnPath(displayText, textPath, 0F,  offsetY, labelPaint)
            }
        }
    }

    // -----------------------------------------------------------------------------
    // If the min/max range is wide enough, draw arc starting from minimum angle up to maximum.  Show a little triangle at the
    // angle indicating the current value.
    private fun drawMinMaxMarkers(canvas: Canvas) {
        // The radius is capped at 30 px, so this ring stays near the needle pivot.
        val mCircleRadius = (height-edgeMargin-textHeight-labelGap-majorTickLength-majorStrokeWidth-dialBottomOffset).coerceAtMost(30F)

        // Markers are skipped when the spread is under two lower steps (40 by default). This
        // includes the reset state, where max is below min.
        if (maxValue-minValue < mGaugeLowerRangeStep*2) return

        val angleMin = angleFor(minValue)
        val angleMax = angleFor(maxValue)
        val angleCurrent = angleFor(currentValue)

        val cX = (width / 2).toFloat(); val cY = (height).toFloat()
        val circleBoundBox = RectF(cX-mCircleRadius, cY-mCircleRadius, cX+mCircleRadius, cY+mCircleRadius)

        // angleFor returns needle rotation, where 0 points up. Subtracting 90 converts it to
        // canvas angles, where -90 is up.
        canvas.drawArc(circleBoundBox, angleMin -90F, angleMax -angleMin, false, rangeArcPaint)

        displayText = "MIN"
        textPaint.getTextBounds("MIN", 0, displayText.length, textBounds)

        arcPath.reset(); arcPath.addArc(circleBoundBox, (-90F + angleMin) - 10F, 20F)
        // A negative vertical offset puts the caption outside the arc. The numeric value below
        // uses a positive offset of its text height plus 11 so it sits inside.
        canvas.drawTextOnPath("MIN", arcPath, 0F, -12F/2F - 5F, textPaint)

        displayText = "%.1f".format(minValue)
        textPaint.getTextBounds(displayText, 0, displayText.length, textBounds)

        arcPath.reset(); arcPath.addArc(circleBoundBox, -90F + angleMin - 10F, 20F)
        canvas.drawTextOnPath(displayText, arcPath, 0F + 0F,  textBounds.height() + 12F/2F + 5F, textPaint)

        displayText = "MAX"
        textPaint.getTextBounds("MAX", 0, displayText.length, textBounds)

        arcPath.reset(); arcPath.addArc(circleBoundBox, (-90F + angleMax) - 10F, 20F)
        canvas.drawTextOnPath(displayText, arcPath, 0F, -12F/2F - 5F, textPaint)

        displayText = "%.1f".format(maxValue)
        textPaint.getTextBounds(displayText, 0, displayText.length, textBounds)
        arcPath.reset(); arcPath.addArc(circleBoundBox, -90F + angleMax - 10F, 20F)
        canvas.drawTextOnPath(displayText, arcPath, 0F, textBounds.height() + 12F/2F + 5F, textPaint)

        // Finally draw a little triangular marker at the current value
        displayText = "\u25B2"
        textPaint.getTextBounds(displayText, 0, displayText.length, textBounds)
        arcPath.reset(); arcPath.addArc(circleBoundBox, (-90F + angleCurrent) - 10F, 20F)
        canvas.drawTextOnPath(displayText, arcPath, 0F, textBounds.height() + 12F/2F + 5F, textPaint)

        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    private fun updateNeedle(canvas: Canvas) {
        // The pivot is the bottom centre of the needle image, which is placed on the dial centre.
        needleView.rotateView(angleFor(needleValue), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f)
    }

    // Maps a value to its angle on the dial: finds the first tick at or above the value
    // and interpolates back from it within that tick's step
    private fun angleFor(value: Float): Float {
        // NB: You must iterate the points in the same way as the ticks are drawn for this to work
        var tickCount = 0
        tickCount += ((mGaugeLowerRangeTo - mGaugeLowerRangeFrom)/mGaugeLowerRangeStep)
        tickCount += ((mGaugeUpperRangeTo - mGaugeUpperRangeFrom)/mGaugeUpperRangeStep)

        val tickStep = (180F - startAngleOffset*2)/tickCount

        for ((index, degree) in ((mGaugeLowerRangeFrom..mGaugeLowerRangeTo step mGaugeLowerRangeStep) + (mGaugeUpperRangeFrom until mGaugeUpperRangeTo step mGaugeUpperRangeStep)).withIndex()) {
            // Values below the first tick give an angle before index 0 by interpolating backwards
            // from it.
            if (value.toFloat() <= degree) {
                val degreeValue = degree.toFloat()

                return ((value.toFloat() - degreeValue) *
                        tickStep /
                        // Take the value of the step, which will be either the upperStep or lowerStep depending
                        // on the span from which it is taken.
                        (if (degree <= mGaugeLowerRangeTo) mGaugeLowerRangeStep else mGaugeUpperRangeStep).toFloat()) +
                        startAngleOffset + /* The start angle along the ring for the tick rendering */
                        tickStep * index + /* The angle of the tick we are positioning */
                        (-90) // Account for the needle view pointing up at zero rotation
            }
        }

        // Reached for any value above the last drawn tick (1980 by default), including needle
        // values clamped up to mGaugeUpperRangeTo.
        return startAngleOffset + tickStep * tickCount + (-90)
    }

    fun reset() {
        currentValue = 0F

        // Float.MIN_VALUE is the smallest positive float, not the most negative one. Max stays
        // below min until setReadings supplies real values.
        minValue = Float.MAX_VALUE; maxValue = Float.MIN_VALUE

        needleValue = 0F

        invalidate()
    }

    fun setReadings(value: Float, current: Float, min: Float, max: Float) {

        // clamp the needle to the gauge range
        this.needleValue = (value).coerceIn(mGaugeLowerRangeFrom * 1F, mGaugeUpperRangeTo * 1F)

        currentValue = current
        this.minValue = min
        this.maxValue = max

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.TRANSPARENT)  // Reset the background canvas to transparent before drawing anything

        // In the order of from most-background to most-foreground
        drawScaleTicks(canvas)

        drawMinMaxMarkers(canvas)

        updateNeedle(canvas)
    }
}
