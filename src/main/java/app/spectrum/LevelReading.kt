package app.spectrum

/**
 * One level reading of the sound level meter, sent once per response period: the period in
 * seconds, then the current, minimum, maximum, running average and peak levels in dB.
 */
data class LevelReading(
    val duration: Float,
    val currLvl: Float,
    val minLvl: Float,
    val maxLvl: Float,
    val avgLvl: Float,
    val peakLvl: Float
)
