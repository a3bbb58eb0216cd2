/*
 * Reference illuminances in lux, rising from starlight at 0.0001 to direct sunlight at 32000, each
 * with a title and a description string resource. Every entry has alpha 255, so each row is drawn
 * fully opaque.
 */
package glossary

import com.solvevia.toolbox.R

/** Typical illuminances, from the darkest to the brightest. */
object GlossaryData {
    /**
     * The order is kept by hand, so a new level must go at its own lux position to keep the list
     * rising.
     */
    val items = listOf(
        GlossaryItem(0.0001f, R.string.lux_glossary_starlight, 255, R.string.lux_glossary_starlight_description),
        GlossaryItem(0.27f, R.string.lux_glossary_full_moon, 255, R.string.lux_glossary_full_moon_description),
        GlossaryItem(3.4f, R.string.lux_glossary_twilight, 255, R.string.lux_glossary_twilight_description),
        GlossaryItem(50f, R.string.lux_glossary_living_room, 255, R.string.lux_glossary_living_room_description),
        GlossaryItem(80f, R.string.lux_glossary_hallway, 255, R.string.lux_glossary_hallway_description),
        GlossaryItem(100f, R.string.lux_glossary_dark_day, 255, R.string.lux_glossary_dark_day_description),
        GlossaryItem(320f, R.string.lux_glossary_office, 255, R.string.lux_glossary_office_description),
        GlossaryItem(400f, R.string.lux_glossary_sunrise, 255, R.string.lux_glossary_sunrise_description),
        GlossaryItem(1000f, R.string.lux_glossary_overcast, 255, R.string.lux_glossary_overcast_description),
        GlossaryItem(10000f, R.string.lux_glossary_daylight, 255, R.string.lux_glossary_daylight_description),
        GlossaryItem(32000f, R.string.lux_glossary_sunlight, 255, R.string.lux_glossary_sunlight_description),
    )
}
