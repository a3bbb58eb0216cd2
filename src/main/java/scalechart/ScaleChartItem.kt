package scalechart

/**
 * One step of the sound level scale: its level in dB, a familiar sound at that level (string
 * resource), how opaque it is shown (0..255) and its colour (colour resource).
 */
data class ScaleChartItem(
    val decibels: Float,
    val label: Int,
    val alpha: Int,
    val color: Int
)
