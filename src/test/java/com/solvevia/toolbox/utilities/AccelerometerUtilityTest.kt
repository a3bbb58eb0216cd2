/*
 * Plain JUnit tests, without the Robolectric runner, of AccelerometerUtility's angle functions and
 * of Matrix. Expected values are exact, up to 1e-9 of round-off. They fix the range of
 * normalizeAngle, the offset for a flat device, the correction for each display rotation, the
 * symmetry of axisAngle, the orientation indices, and a row vector multiplied by a 4×4 calibration
 * matrix.
 */
package com.solvevia.toolbox.utilities

import android.view.Surface
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.math.PI
import kotlin.math.atan2

class AccelerometerUtilityTest {

    private val eps = 1e-9

    @Test
    fun normalizeAngleWrapsIntoMinusPiToPi() {
        // 3π/2 becomes -π/2. -π becomes +π, so the range excludes -π and includes π. 0.1 + 4π
        // gives back 0.1, with two full turns removed.
        assertEquals(-PI / 2, AccelerometerUtility.normalizeAngle(3 * PI / 2), eps)
        assertEquals(PI, AccelerometerUtility.normalizeAngle(-PI), eps)
        assertEquals(0.1, AccelerometerUtility.normalizeAngle(0.1 + 4 * PI), eps)
    }

    @Test
    fun aDeviceLyingFlatReadsZeroAfterTheQuarterTurn() {
        // Gravity straight through the screen: atan2(-g, 0) on both flat axes.
        assertEquals(0.0, AccelerometerUtility.offsetAngle(atan2(-9.81, 0.0)), eps)
        // atan2(-9.81, 0) is -π/2, which maps to 0. A 0.05 change passes through unchanged.
        assertEquals(0.05, AccelerometerUtility.offsetAngle(atan2(-9.81, 0.0) + 0.05), eps)
    }

    @Test
    fun eachDisplayRotationTurnsItsUprightPoseToZero() {
        // Upright in each rotation, the in-plane angle after the quarter turn is -PI/2 * rotation.
        for (rotation in listOf(Surface.ROTATION_0, Surface.ROTATION_90, Surface.ROTATION_180, Surface.ROTATION_270)) {
            // Rotation r is upright at -r·π/2, normalized. For ROTATION_270, which is 3, -3π/2
            // becomes π/2.
            val upright = AccelerometerUtility.normalizeAngle(-rotation * PI / 2)
            assertEquals(0.0, AccelerometerUtility.rotateAngle(upright + 0.02, rotation), 0.02 + eps)
            assertEquals(0.02, AccelerometerUtility.rotateAngle(upright + 0.02, rotation), eps)
        }
    }

    @Test
    fun axisAngleIsTheTurnFromVerticalWhicheverWayTheLinePoints() {
        // Lines pointing opposite ways, π/2 + 0.1 and -π/2 + 0.1, give the same 0.1. A horizontal
        // line at π gives π/2.
        assertEquals(0.1, AccelerometerUtility.axisAngle(PI / 2 + 0.1), eps)
        assertEquals(0.1, AccelerometerUtility.axisAngle(-PI / 2 + 0.1), eps)
        assertEquals(PI / 2, AccelerometerUtility.axisAngle(PI), eps)
        // Matches angleDiff(π/2, 0.2) returning an angle 0.2 short of vertical, which axisAngle
        // turns into -0.2.
        assertEquals(-0.2, AccelerometerUtility.axisAngle(AccelerometerUtility.angleDiff(PI / 2, 0.2)), eps)
    }

    @Test
    fun orientationIndexTellsTheRotationAndFlatFromEdge() {
        // With ROTATION_0, a larger y gives 0 and a larger x gives 1. The same larger x gives 2 at
        // ROTATION_90. A negative y gives 7 at ROTATION_270.
        assertEquals(0, AccelerometerUtility.getOrientationIndex(Surface.ROTATION_0, 0.1, 1.2, 0.0))
        assertEquals(1, AccelerometerUtility.getOrientationIndex(Surface.ROTATION_0, 1.2, 0.1, 0.0))
        assertEquals(2, AccelerometerUtility.getOrientationIndex(Surface.ROTATION_90, 1.2, 0.1, 0.0))
        assertEquals(7, AccelerometerUtility.getOrientationIndex(Surface.ROTATION_270, 0.1, -1.2, 0.0))
    }

    @Test
    fun matrixTakesTheRowThroughTheCalibration() {
        val row = Matrix(arrayOf(doubleArrayOf(1.0, 2.0, 3.0, 1.0)))
        // multiply changes the row in place: the same reference is read afterwards. The identity
        // leaves it as it was.
        row.multiply(Matrix.identity(4))
        assertEquals(listOf(1.0, 2.0, 3.0, 1.0), (0..3).map { row[0, it] })

        // Halves every axis and shifts x by 0.5 through the fourth row.
        val calibration = Matrix.identity(4)
        for (i in 0..2) calibration[i, i] = 0.5f
        calibration[3, 0] = 0.5f
        // [1, 2, 3, 1] times the calibration gives x = 0.5 + 1·0.5 = 1.0, y = 1.0, z = 1.5 and w =
        // 1.0.
        row.multiply(calibration)
        assertEquals(listOf(1.0, 1.0, 1.5, 1.0), (0..3).map { row[0, it] })
    }
}
