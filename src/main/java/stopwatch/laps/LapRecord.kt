/*
 * Builds lap records from raw lap times by comparing each time with the list's minimum and
 * maximum.
 */
package stopwatch.laps

/**
 * One lap of the stopwatch: its own time, and whether it is the fastest or the slowest lap.
 */
data class LapRecord(val time: Long, val isFastest: Boolean, val isSlowest: Boolean) {
    companion object {
        /**
         * The laps of [times], in their order. Fastest and slowest are marked once there are two
         * laps to compare and they differ; laps that tie for either end all share the mark.
         */
        fun fromLapTimes(times: List<Long>): List<LapRecord> {
            val fastest = times.minOrNull()
            val slowest = times.maxOrNull()
            // For example, with [30, 20, 30] the 20 is fastest and both 30s are slowest; [5, 5]
            // marks nothing because the minimum equals the maximum.
            val marked = times.size >= 2 && fastest != slowest
            return times.map { LapRecord(it, marked && it == fastest, marked && it == slowest) }
        }
    }
}
