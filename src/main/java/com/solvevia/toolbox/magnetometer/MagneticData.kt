package com.solvevia.toolbox.magnetometer

import java.io.Serializable
import kotlin.math.sqrt

/**
 * One magnetometer reading per axis and its time (ms). Recordings store lists of these with
 * Java serialization.
 */
data class MagneticData(val x: Float, val y: Float, val z: Float, val timestamp: Long) : Serializable {
    /** Strength of the whole field, in the unit of the axes. */
    val magnitude: Float
        get() = sqrt(x * x + y * y + z * z)
}
