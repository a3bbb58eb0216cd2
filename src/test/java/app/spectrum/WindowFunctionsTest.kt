/*
 * Feeds an all-ones frame to each window, so every output value equals the window's weight at that
 * position.
 */
package app.spectrum

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WindowFunctionsTest {

    @Test
    fun windowsWeighTheCentreFullyAndTheEdgesLessWithoutChangingTheInput() {
        val frame = FloatArray(8) { 1f }
        val hanning = WindowFunctions.applyHanning(frame)
        val hamming = WindowFunctions.applyHamming(frame)
        val blackman = WindowFunctions.applyBlackman(frame)

        // The input must come back unchanged, so each window has to return a new array.
        assertArrayEquals(FloatArray(8) { 1f }, frame, 0f)
        for (window in listOf(hanning, hamming, blackman)) {
            assertEquals(1f, window[4], 1e-6f)
            assertTrue(window[0] < window[2] && window[2] < window[4])
        }
        // Hanning divides by N + 1, so its first weight stays above zero: 0.5 + 0.5 cos(-4π/5).
        assertEquals(0.0955f, hanning[0], 1e-3f)
        // A Hamming edge weight is 0.54 − 0.46 = 0.08.
        assertEquals(0.08f, hamming[0], 1e-6f)
    }
}
