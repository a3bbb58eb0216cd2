package com.solvevia.toolbox.zenderia.views

import android.content.Context
import android.util.AttributeSet
import com.solvevia.toolbox.magnetometer.views.MagneticAnalogView

/**
 * The light meter's dial: the magnetometer's two-range gauge, whose ranges the screen sets per
 * unit; the needle shows the latest reading, the marker the average.
 */
class LuxAnalogView(context: Context, attrs: AttributeSet?) : MagneticAnalogView(context, attrs) {

    fun setValues(latest: Float, average: Float, min: Float, max: Float) = setReadings(latest, average, min, max)
}
