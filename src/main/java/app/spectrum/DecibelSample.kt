/*
 * Holds one decibel reading and its timestamp as a serializable value, with equality over both
 * fields.
 */
package app.spectrum

import java.io.Serializable

class DecibelSample(var decibel : Float, var timestamp : Long) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DecibelSample) return false
        // Float.compareTo treats NaN as equal to itself, which matches the Float.hashCode used
        // below.
        if (decibel.compareTo(other.decibel) == 0
            && timestamp == other.timestamp) return true
        return false
    }

    override fun hashCode(): Int {
        return java.lang.Float.valueOf(decibel).hashCode() * 31 + java.lang.Long.valueOf(timestamp).hashCode()
    }

    override fun toString(): String {
        return String.format("dB: %.1f, timestamp: %d", decibel, timestamp)
    }

}
