/*
 * Draws a 240-degree pressure dial that is open at the bottom, with a minor tick every
 * minorTickStep and a labelled major tick on each multiple of majorTickStep. A needle image
 * rotates to the current value. The dial is painted in onDraw. The needle is a child ImageView in
 * an inner ConstraintLayout, with its base on a horizontal guideline at half height, which is the
 * dial centre. Callers set the range with configureScale and then pass readings to setValue; both
 * trigger a redraw.
 */
package com.solvevia.toolbox.barometer.views

import androidx.core.content.ContextCompat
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
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.degreesToVector
import com.solvevia.toolbox.utilities.dpToPx
import com.solvevia.toolbox.utilities.pointOnCircle

class BarometerGaugeView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

  private val innerPadding = dpToPx(context, 2f)
  private val strokeWidth = dpToPx(context, 2f)
  private val majorTickLength = dpToPx(context, 30f)
  private val minorTickLength = dpToPx(context, 12f)
  private val labelGap = dpToPx(context, 5f)
  private val imageMargin = dpToPx(context, 5f)
  /**
   * Extends the dial 30 degrees below horizontal on each side: range = 180 - 2 * (-30) = 240
   * degrees, starting at canvas angle -210.
   */
  private val angleOffset = -30f

  /**
   * With the defaults, (1140 - 900) / 2 = 120 minor steps of 2 degrees each, and a label every 20.
   */
  private var minPressure = 900
  private var maxPressure = 1140
  /** Tick values are the shown unit times this factor (psi x 100 puts 14.7 psi at tick 1470). */
  var labelScale = 1f
    private set
  private var majorTickStep = 20
  private var minorTickStep = 2

  private var currentValue = minPressure * 1.0f

  private var textBounds = Rect()
  /**
   * Height of the digit 0, measured once in init, that keeps the labels inside the ring of major
   * ticks.
   */
  private var textHeight: Int

  /**
   * Centre alignment makes drawTextOnPath centre each label on the 30-degree arc around its tick.
   */
  private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    setSubpixelText(true)
    typeface = Typeface.DEFAULT
    color = ContextCompat.getColor(context, R.color.solveviaFontColorDimmed)
    textSize = resources.getDimension(R.dimen.solvevia_text_regular)
    textAlign = Paint.Align.CENTER
  }

  private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    strokeWidth = this@BarometerGaugeView.strokeWidth
    color = ContextCompat.getColor(context, R.color.solveviaFontColorDimmed)
  }

  private val needleView = ImageView(context)
  private var labelPath = Path()

  init {
    // A ViewGroup skips onDraw unless this flag is cleared, and the dial is drawn there.
    setWillNotDraw(false)
    setBackgroundColor(Color.TRANSPARENT)

    textPaint.getTextBounds("0", 0, 1, textBounds)
    textHeight = textBounds.height()

    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        // Removed on its first call, so the needle is sized once, after the view has a width.
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        val needleDrawable = ContextCompat.getDrawable(context, R.drawable.needle)!!
        // The needle reaches from the centre to just inside the outer arc, and its width keeps the
        // drawable's aspect ratio: a 20x200 drawable at length 150 gets width 20 * 150 / 200 = 15.
        val maxLen = (width / 2) - innerPadding - imageMargin
        val needleWidth = needleDrawable.intrinsicWidth * maxLen / needleDrawable.intrinsicHeight
        layoutNeedle(needleView, needleWidth, maxLen, 0f)
      }
    })

    setupLayout()
  }

  private fun addNeedleView(layout: ConstraintLayout, view: ImageView, drawable: Drawable) {
    // Stays hidden until layoutNeedle gives it a real size.
    view.visibility = View.INVISIBLE
    view.id = View.generateViewId()
    view.scaleType = ImageView.ScaleType.FIT_XY
    view.setImageDrawable(drawable)
    view.layoutParams = ConstraintLayout.LayoutParams(
      LayoutParams.WRAP_CONTENT,
      LayoutParams.WRAP_CONTENT
    )
    layout.addView(view)
  }

  private fun drawDial(canvas: Canvas) {
    val center = PointF((width / 2f), (height / 2f))
    val angleRange = 180f - 2 * angleOffset
    // Integer division, so a range that is not a multiple of minorTickStep loses its last partial
    // step.
    val tickCount = (maxPressure - minPressure) / minorTickStep
    val angleStep = angleRange / tickCount
    val startAngle = -180f + angleOffset
    val dialRadius = (width / 2f) - innerPadding
    val sweep = tickCount * angleStep

    // currentAngle still equals startAngle for the three arcs below, so their sweep argument
    // reduces to sweep, which equals angleRange.
    var currentAngle = startAngle

    // Outer arc of the dial
    canvas.drawArc(
      RectF(center.x - dialRadius, center.y - dialRadius, center.x + dialRadius, center.y + dialRadius),
      currentAngle, currentAngle + sweep - startAngle, false, strokePaint
    )

    // Arc at the inner end of the minor ticks
    canvas.drawArc(
      RectF(
        center.x - dialRadius + minorTickLength,
        center.y - dialRadius + minorTickLength,
        center.x + dialRadius - minorTickLength,
        center.y + dialRadius - minorTickLength
      ),
      currentAngle, currentAngle + sweep - startAngle, false, strokePaint
    )

    // Arc at the inner end of the major ticks
    canvas.drawArc(
      RectF(
        center.x - dialRadius + majorTickLength,
        center.y - dialRadius + majorTickLength,
        center.x + dialRadius - majorTickLength,
        center.y + dialRadius - majorTickLength
      ),
      currentAngle, currentAngle + sweep - startAngle, false, strokePaint
    )

    // Subtracting textHeight leaves room for the glyphs, which rise outward from this clockwise
    // baseline and end labelGap inside the major ticks.
    val labelRadius = dialRadius - majorTickLength - labelGap - textHeight
    val labelArcRect = RectF(
      center.x - labelRadius,
      center.y - labelRadius,
      center.x + labelRadius,
      center.y + labelRadius
    )

    (minPressure..maxPressure step minorTickStep).forEachIndexed { index, pressure ->
      val isMajor = (pressure % majorTickStep == 0)
      // Equals startAngle + index * angleStep; with the defaults, 1020 is index 60 at -90, which
      // is straight up.
      currentAngle = index * angleStep + angleOffset + -180f
      val dir = currentAngle.degreesToVector()

      // Every tick ends at the inner edge of the outer arc's stroke, which is centred on
      // dialRadius.
      val tickEnd = center.pointOnCircle(dir, dialRadius - strokeWidth / 2f)
      // Majors are values divisible by majorTickStep, not offsets from minPressure; with the
      // defaults these are 900, 920 ... 1140, which gives 13 labels.
      if (isMajor) {
        val tickStart = center.pointOnCircle(dir, dialRadius - majorTickLength)
        canvas.drawLine(tickStart.x, tickStart.y, tickEnd.x, tickEnd.y, strokePaint)

        // With labelScale 100, tick 1470 becomes 14.7 and takes the %.1f branch.
        val scaledPressure = pressure / labelScale
        val label = when {
          labelScale > 1000f -> "%.3f".format(scaledPressure)
          labelScale > 100f -> "%.2f".format(scaledPressure)
          labelScale > 10f -> "%.1f".format(scaledPressure)
          // At scales of 0.1 or below, the label is in thousands with a k suffix: labelScale 0.01
          // turns tick 900 into 90000, which shows as 90k.
          labelScale > 0.1f -> "%.0f".format(scaledPressure)
          else -> "%.0fk".format(scaledPressure / 1000f)
        }

        textPaint.getTextBounds(label, 0, label.length, textBounds)

        labelPath.reset()
        // Starts 15 degrees before the tick and spans 30, so the centred label sits on the tick's
        // angle and follows the curve.
        labelPath.addArc(labelArcRect, currentAngle + -15f, 30f)
        canvas.drawTextOnPath(label, labelPath, 0f, 0f, textPaint)
      } else {
        val tickStart = center.pointOnCircle(dir, dialRadius - minorTickLength)
        canvas.drawLine(tickStart.x, tickStart.y, tickEnd.x, tickEnd.y, strokePaint)
      }
    }
  }

  private fun updateNeedleRotation(canvas: Canvas) {
    needleView.rotation = valueToAngle(currentValue)
  }

  /**
   * Returns a View rotation in which 0 is straight up and positive is clockwise, applied about the
   * needle's bottom-centre pivot.
   */
  private fun valueToAngle(value: Float): Float {
    val tickCount = (maxPressure - minPressure) / minorTickStep
    val angleRange = 180f - 2 * angleOffset
    val angleStep = angleRange / tickCount

    // Interpolate back from the first tick at or above the value
    (minPressure..maxPressure step minorTickStep).forEachIndexed { index, v ->
      if (value <= v) {
        // v is the first tick at or above value, so frac steps back part of one tick: with the
        // defaults, 1013 stops at 1014 (index 57), frac = -1, and the angle is -30 + 114 - 1 - 90
        // = -7.
        val frac = (value - v) * angleStep / minorTickStep
        // The -90 turns canvas angles (where up is -90) into rotations (where up is 0), so 900
        // gives -120 and 1140 gives 120, matching the dial ends.
        return angleOffset + index * angleStep + frac + -90f
      }
    }
    // Reached only when no tick is at or above value, which leaves the needle pointing straight
    // up.
    return 0f
  }

  /**
   * The ConstraintSet is cloned after the needle and guideline are added, so it knows their ids.
   */
  private fun setupLayout() {
    val layout = ConstraintLayout(context).apply {
      layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
      )
    }
    addView(layout)

    addNeedleView(layout, needleView, ContextCompat.getDrawable(context, R.drawable.needle)!!)

    val guideline = Guideline(context).apply {
      id = View.generateViewId()
    }
    layout.addView(guideline)

    val guidelineParams = ConstraintLayout.LayoutParams(
      LayoutParams.WRAP_CONTENT,
      LayoutParams.WRAP_CONTENT
    )
    guidelineParams.orientation = ConstraintLayout.LayoutParams.HORIZONTAL
    // Half the height matches the dial centre used in drawDial, so the needle's base sits at the
    // dial's pivot.
    guidelineParams.guidePercent = 0.5f
    guideline.layoutParams = guidelineParams

    val constraints = ConstraintSet()
    constraints.clone(layout)
    applyConstraints(constraints, needleView.id, guideline.id)
    constraints.applyTo(layout)
  }

  /**
   * Left and right constraints centre the needle horizontally, and its bottom edge meets the
   * guideline.
   */
  private fun applyConstraints(constraints: ConstraintSet, needleId: Int, guidelineId: Int) {
    constraints.connect(needleId, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
    constraints.connect(needleId, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
    constraints.connect(needleId, ConstraintSet.BOTTOM, guidelineId, ConstraintSet.TOP, 0)
    constraints.connect(needleId, ConstraintSet.BOTTOM, guidelineId, ConstraintSet.TOP, 0)
  }

  private fun layoutNeedle(view: ImageView, width: Float, height: Float, rotation: Float) {
    view.visibility = View.VISIBLE
    view.layoutParams = view.layoutParams.apply {
      this.height = height.toInt()
      this.width = width.toInt()
    }
    // A bottom-centre pivot makes the needle swing around the dial centre.
    view.pivotX = width / 2f
    view.pivotY = height * 1.0f
    view.rotation = rotation
  }

  /**
   * Values are in tick units, i.e. the shown unit times labelScale; the needle then shows
   * minPressure until the next setValue.
   */
  fun configureScale(
    minPressure: Int,
    maxPressure: Int,
    labelScale: Float,
    majorTickStep: Int,
    minorTickStep: Int
  ) {
    this.minPressure = minPressure
    this.maxPressure = maxPressure
    this.labelScale = labelScale
    this.majorTickStep = majorTickStep
    this.minorTickStep = minorTickStep
    currentValue = minPressure * 1.0f
    invalidate()
  }

  /**
   * Out-of-range readings are clamped, so with the defaults 1200 shows as 1140 and 850 as 900.
   */
  fun setValue(value: Float) {
    currentValue = value.coerceIn(minPressure * 1.0f, maxPressure * 1.0f)
    invalidate()
  }

  override fun onDraw(canvas: Canvas) {
    canvas.drawColor(Color.TRANSPARENT)
    drawDial(canvas)
    updateNeedleRotation(canvas)
  }
}
