/*
 * Each unit multiplies a µT reading by its own factor; for example milliGauss.fromMicroTesla(48f)
 * gives 480f, and reordering the constants changes saved choices.
 */
package com.solvevia.toolbox.utilities

import com.solvevia.toolbox.R

/** Units of the magnetic field; stored by ordinal. The sensor gives µT, and 1 µT = 10 mG. */
enum class MagneticUnit(val titleResId: Int, val symbol: String, private val perMicroTesla: Float) {
    microTesla(R.string.magnetometer_unit_micro_tesla, "µT", 1f),
    milliGauss(R.string.magnetometer_unit_milli_gauss, "mG", 10f);

    fun fromMicroTesla(value: Float): Float = value * perMicroTesla
}
