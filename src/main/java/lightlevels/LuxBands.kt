package lightlevels

import androidx.annotation.StringRes
import com.solvevia.toolbox.R

/** The light levels up to [threshold] lux, named by [labelRes]. */
class LuxBand(private val threshold: Float, @StringRes private val labelRes: Int) {
    fun threshold() = threshold

    fun labelRes() = labelRes
}

/** The light meter's bands, darkest first; the last one takes every brighter reading. */
object LuxBands {
    private val bands = listOf(
        LuxBand(10f, R.string.lux_band_dark),
        LuxBand(50f, R.string.lux_band_dim),
        LuxBand(200f, R.string.lux_band_low),
        LuxBand(500f, R.string.lux_band_indoor),
        LuxBand(1000f, R.string.lux_band_bright_indoor),
        LuxBand(10000f, R.string.lux_band_overcast),
        LuxBand(32000f, R.string.lux_band_daylight),
        LuxBand(Float.MAX_VALUE, R.string.lux_band_sunlight),
    )

    fun all(): List<LuxBand> = bands
}
