/*
 * Checks the four weighting tables at chosen frequencies, each within a small dB tolerance.
 */
package app.curves

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * at() picks the entry nearest the frequency: with 2048 entries, 1000 Hz gives round(46.44) = 46,
 * which stands for about 990.5 Hz.
 */
class WeightingTest {

    /** Bin i of a 2048-point FFT at 44100 Hz stands for i * 44100 / 2048 Hz. */
    private fun at(table: FloatArray, hz: Double) = table[Math.round(hz * table.size / 44100).toInt()]

    @Test
    fun weightingsFollowTheStandardCurves() {
        // IEC 61672: every curve is about 0 dB at 1 kHz; A cuts 100 Hz by 19.1 dB, B by 5.6, C by 0.3.
        assertEquals(0f, at(WeightingTableA.curveFour, 1000.0), 0.1f)
        assertEquals(-19.1f, at(WeightingTableA.curveFour, 100.0), 0.3f)
        assertEquals(-5.6f, at(WeightingTableB.curveFour, 100.0), 0.3f)
        assertEquals(-0.3f, at(WeightingTableC.curveFour, 100.0), 0.2f)
        // ITU-R 468 peaks at +12.2 dB near 6.3 kHz and is 0 dB at 1 kHz.
        assertEquals(12.2f, at(WeightingTable468.curveFour, 6300.0), 0.3f)
        assertEquals(0f, at(WeightingTable468.curveFour, 1000.0), 0.2f)
    }
}
