package app.equalizer

/**
 * One band of the calibration equalizer: the gain (dB) added to frequencies from the previous
 * band's frequency up to this one (Hz).
 */
data class EqualizerBand(val frequency: Float, val gain: Float)
