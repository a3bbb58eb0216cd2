/*
 * Holds fourteen ScaleChartItem entries from 0 to 130 dB, each fully opaque with alpha 255 and
 * using the string and colour resources named after its level; levels() hands out that single
 * list.
 */
package scalechart

import com.solvevia.toolbox.R

/**
 * The sound level scale from the threshold of hearing to the threshold of pain, in steps of
 * 10 dB, quietest first.
 */
object ScaleChartLevels {
    /**
     * Kept in ascending order, so index i holds i times 10 dB: index 8 is 80 dB, and the last,
     * index 13, is 130 dB.
     */
    private val levels = listOf(
        ScaleChartItem(0f, R.string.scale_chart_level_0, 255, R.color.scale_chart_level_0),
        ScaleChartItem(10f, R.string.scale_chart_level_10, 255, R.color.scale_chart_level_10),
        ScaleChartItem(20f, R.string.scale_chart_level_20, 255, R.color.scale_chart_level_20),
        ScaleChartItem(30f, R.string.scale_chart_level_30, 255, R.color.scale_chart_level_30),
        ScaleChartItem(40f, R.string.scale_chart_level_40, 255, R.color.scale_chart_level_40),
        ScaleChartItem(50f, R.string.scale_chart_level_50, 255, R.color.scale_chart_level_50),
        ScaleChartItem(60f, R.string.scale_chart_level_60, 255, R.color.scale_chart_level_60),
        ScaleChartItem(70f, R.string.scale_chart_level_70, 255, R.color.scale_chart_level_70),
        ScaleChartItem(80f, R.string.scale_chart_level_80, 255, R.color.scale_chart_level_80),
        ScaleChartItem(90f, R.string.scale_chart_level_90, 255, R.color.scale_chart_level_90),
        ScaleChartItem(100f, R.string.scale_chart_level_100, 255, R.color.scale_chart_level_100),
        ScaleChartItem(110f, R.string.scale_chart_level_110, 255, R.color.scale_chart_level_110),
        ScaleChartItem(120f, R.string.scale_chart_level_120, 255, R.color.scale_chart_level_120),
        ScaleChartItem(130f, R.string.scale_chart_level_130, 255, R.color.scale_chart_level_130)
    )

    /**
     * Returns the same read-only list on every call; nothing is copied.
     */
    fun levels(): List<ScaleChartItem> = levels
}
