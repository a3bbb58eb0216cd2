/*
 * Precomputes frequency-weighting curves as per-bin dB tables for FFT spectra. Each public object
 * builds its four tables from one curve function through Weighting.table when the object is first
 * used. Every entry is the curve evaluated at that bin's frequency.
 */
package app.curves

import kotlin.math.log10
import kotlin.math.sqrt

/**
 * Frequency weighting in dB for every FFT bin at 44100 Hz, one table per FFT size (1024, 2048,
 * 4096, 8192): bin i stands for i * 44100 / size Hz. A, B and C follow IEC 61672-1; the 468
 * curve follows ITU-R BS.468-4.
 */
internal object Weighting {
    /**
     * Only used to turn a bin index into a frequency.
     */
    private const val SAMPLE_RATE = 44100f

    fun a(f: Double): Double {
        val f2 = f * f
        val r = 12194.0 * 12194.0 * f2 * f2 /
            ((f2 + 20.6 * 20.6) * sqrt((f2 + 107.7 * 107.7) * (f2 + 737.9 * 737.9)) * (f2 + 12194.0 * 12194.0))
        // The +2.0 dB offset brings the curve to about 0 dB at 1000 Hz, as the small offsets in b
        // and c do for theirs.
        return 20.0 * log10(r) + 2.0
    }

    fun b(f: Double): Double {
        val f2 = f * f
        val r = 12194.0 * 12194.0 * f2 * f /
            ((f2 + 20.6 * 20.6) * sqrt(f2 + 158.5 * 158.5) * (f2 + 12194.0 * 12194.0))
        return 20.0 * log10(r) + 0.17
    }

    fun c(f: Double): Double {
        val f2 = f * f
        val r = 12194.0 * 12194.0 * f2 / ((f2 + 20.6 * 20.6) * (f2 + 12194.0 * 12194.0))
        return 20.0 * log10(r) + 0.06
    }

    fun itu468(f: Double): Double {
        val h1 = -4.737338981378384e-24 * Math.pow(f, 6.0) + 2.043828333606125e-15 * Math.pow(f, 4.0) -
            1.363894795463638e-7 * f * f + 1.0
        val h2 = 1.306612257412824e-19 * Math.pow(f, 5.0) - 2.118150887518656e-11 * f * f * f +
            5.559488023498642e-4 * f
        // The response magnitude is sqrt(h1² + h2²) from the two polynomials; its log is shifted
        // by 18.2 dB.
        return 18.2 + 20.0 * log10(1.246332637532143e-4 * f / sqrt(h1 * h1 + h2 * h2))
    }

    /**
     * Bin i is evaluated at i * 44100 / size Hz. For size 1024, bin 1 is about 43.07 Hz and bin
     * 512 is 22050 Hz, so entries past size / 2 lie above 22050 Hz. At bin 0 each curve here takes
     * log10 of 0, so entry 0 is negative infinity.
     */
    fun table(size: Int, curve: (Double) -> Double): FloatArray =
        FloatArray(size) { i -> curve(i * SAMPLE_RATE.toDouble() / size).toFloat() }
}

/** A-weighting. */
object WeightingTableA {
    val curveOne = Weighting.table(1024, Weighting::a)
    val curveTwo = Weighting.table(2048, Weighting::a)
    val curveThree = Weighting.table(4096, Weighting::a)
    val curveFour = Weighting.table(8192, Weighting::a)
}

/** B-weighting. */
object WeightingTableB {
    val curveOne = Weighting.table(1024, Weighting::b)
    val curveTwo = Weighting.table(2048, Weighting::b)
    val curveThree = Weighting.table(4096, Weighting::b)
    val curveFour = Weighting.table(8192, Weighting::b)
}

/** C-weighting. */
object WeightingTableC {
    val curveOne = Weighting.table(1024, Weighting::c)
    val curveTwo = Weighting.table(2048, Weighting::c)
    val curveThree = Weighting.table(4096, Weighting::c)
    val curveFour = Weighting.table(8192, Weighting::c)
}

/** ITU-R 468 weighting. */
object WeightingTable468 {
    val curveOne = Weighting.table(1024, Weighting::itu468)
    val curveTwo = Weighting.table(2048, Weighting::itu468)
    val curveThree = Weighting.table(4096, Weighting::itu468)
    val curveFour = Weighting.table(8192, Weighting::itu468)
}
