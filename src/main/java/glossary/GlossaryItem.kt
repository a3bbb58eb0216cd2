package glossary

import androidx.annotation.StringRes

/**
 * One reference level of the light meter's glossary: its illuminance in lux, its name and
 * description, and the alpha (0..255) its row is drawn with.
 */
data class GlossaryItem(
    val illuminance: Float,
    @StringRes val title: Int,
    val alpha: Int,
    @StringRes val description: Int,
)
