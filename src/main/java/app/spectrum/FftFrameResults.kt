/*
 * Bundles one FFT frame's output: bin, decibel and peak arrays plus the peak bin and frequency. A
 * data class would compare arrays by reference, so equals, hashCode and toString are overridden to
 * use array contents.
 */
package app.spectrum

import java.util.Arrays

data class FftFrameResults(
    var freqBins: FloatArray, var freqDBs: FloatArray,
    var freqPeaks: FloatArray,
    var peakBin: Float, var peakHz: Float
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FftFrameResults
        // Two results built from separate arrays with equal elements compare equal, and hashCode
        // folds the same contents with the 31 multiplier.
        if (!freqBins.contentEquals(other.freqBins)) return false
        if (!freqDBs.contentEquals(other.freqDBs)) return false
        if (!freqPeaks.contentEquals(other.freqPeaks)) return false
        if (peakBin != other.peakBin) return false
        return peakHz == other.peakHz
    }

    override fun hashCode(): Int {
        var result = freqBins.contentHashCode()
        result = 31 * result + freqDBs.contentHashCode()
        result = 31 * result + freqPeaks.contentHashCode()
        result = 31 * result + peakBin.hashCode()
        result = 31 * result + peakHz.hashCode()
        return result
    }

    override fun toString(): String {
        return "FFTFrameResults(freqBins=" + Arrays.toString(freqBins) + ", freqDBs=" + Arrays.toString(freqDBs) +
                ", freqPeaks=" + Arrays.toString(freqPeaks) + ", peakBin=" + peakBin + ", peakHz=" + peakHz + ")"
    }
}
