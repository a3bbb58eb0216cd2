package zalneren

/**
 * One accelerometer reading with gravity removed (m/s² per axis), its time (ms) and the axes
 * that count (bit mask: 1 = X, 2 = Y, 4 = Z).
 */
class SampleReading(
    var x: Float = 0f,
    var y: Float = 0f,
    var z: Float = 0f,
    var timestamp: Long = 0L,
    var axes: Int = 7
) {
    /** The sum of the enabled axes, the value the seismograph plots. */
    fun combinedValue(): Float =
        (if (axes and 1 != 0) x else 0f) + (if (axes and 2 != 0) y else 0f) + (if (axes and 4 != 0) z else 0f)
}
