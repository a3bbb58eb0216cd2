/*
 * Wraps, shifts and folds angles in radians with floor-based modular arithmetic, and maps display
 * rotation and tilt to a pose index.
 */
package com.solvevia.toolbox.utilities

import android.view.Surface
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.floor

/**
 * Angle helpers for the level tools. Angles are in radians; the tools read them from atan2 of the
 * filtered accelerometer axes and show them as signed angles around 0.
 */
object AccelerometerUtility {

    /** Wraps an angle into (-PI, PI]. */
    fun normalizeAngle(angle: Double): Double {
        // Floor wraps into [0, 2PI) even for negatives; the next step moves the upper half down:
        // 3PI/2 becomes -PI/2, and -PI becomes PI.
        val wrapped = angle - floor(angle / (2 * PI)) * 2 * PI
        return if (wrapped > PI) wrapped - 2 * PI else wrapped
    }

    /** Turns an angle a quarter turn on, so that a device lying flat reads 0. */
    fun offsetAngle(angle: Double): Double = normalizeAngle(angle + PI / 2)

    /** The angle as seen from a display turned by rotation (a Surface.ROTATION_* value). */
    fun rotateAngle(angle: Double, rotation: Int): Double = normalizeAngle(angle + rotation * PI / 2)

    fun invertAngle(angle: Double): Double = -angle

    /** The angle from b to a, wrapped into (-PI, PI]. */
    fun angleDiff(a: Double, b: Double): Double = normalizeAngle(a - b)

    /** The signed angle in (-PI/2, PI/2] between a line at this angle and the vertical axis. */
    fun axisAngle(angle: Double): Double {
        val fromVertical = angle - PI / 2
        // Folds into [0, PI) so a line and its reverse agree: angle 0, a horizontal line, gives
        // -PI/2 and then PI/2; angle 3PI/4 gives PI/4.
        val folded = fromVertical - floor(fromVertical / PI) * PI
        return if (folded > PI / 2) folded - PI else folded
    }

    /**
     * One index per display rotation and pose: 2 * rotation while the device lies flat (the angle
     * across the screen under 45 degrees), 2 * rotation + 1 while it stands on an edge.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getOrientationIndex(rotation: Int, pitch: Double, roll: Double, azimuth: Double): Int {
        val across = if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) pitch else roll
        // Surface rotations run 0 to 3, so the index runs 0 to 7; rotation 1 with roll 1.0 rad,
        // over PI/4, gives 3.
        return rotation * 2 + if (abs(across) < PI / 4) 0 else 1
    }
}
