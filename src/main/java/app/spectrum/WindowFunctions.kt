/*
 * Applies Hanning, Hamming or Blackman weights to a copy of a frame and leaves the input
 * untouched. Samples are indexed from the middle, so each weight is 1 at the centre and falls
 * toward both ends.
 */
package app.spectrum

import kotlin.math.PI
import kotlin.math.cos

object WindowFunctions {
    fun applyHanning(frame: FloatArray): FloatArray {
        val windowed = frame.copyOf()
        val N = windowed.size / 2
        // Dividing by N + 1 rather than N leaves the first weight just above zero instead of at
        // the cosine's minimum.
        val factor = PI / (N + 1)

        for (i in -N until N) {
            windowed[N + i] *=  (0.5 + 0.5 * cos(factor * (i)))
                .toFloat()
        }

        return windowed
    }

    fun applyHamming(frame: FloatArray): FloatArray {
        val windowed = frame.copyOf()
        val N = windowed.size / 2
        val factor = PI / N
        for (i in -N until N) {
            windowed[N + i] *= (0.54 + 0.46 * cos(factor * i)).toFloat()
        }
        return windowed
    }

    fun applyBlackman(frame: FloatArray): FloatArray {
        val windowed = frame.copyOf()
        val N = windowed.size / 2
        val factor = PI / N
        for (i in -N until N) {
            windowed[N + i] *= (0.42 + 0.5 * cos(factor * i) + 0.08 * cos(factor * 2 * i)).toFloat()
        }
        return windowed
    }
}
