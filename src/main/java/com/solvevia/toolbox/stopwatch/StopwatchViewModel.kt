/*
 * Keeps the stopwatch state and derives the time on demand from the last start reading plus the
 * time accumulated before it, so nothing ticks here.
 */
package com.solvevia.toolbox.stopwatch

import androidx.lifecycle.ViewModel
import stopwatch.laps.LapRecord

/**
 * The stopwatch: the time run while started, and the laps taken. Times are read from a monotonic
 * clock passed in as [now] (milliseconds), so the stopwatch keeps running while no screen shows it.
 */
class StopwatchViewModel : ViewModel() {

    var isRunning = false
        private set

    // Clock reading at the last start, and the time run before it
    private var startedAt = 0L
    private var accumulated = 0L

    private val lapTimes = mutableListOf<Long>()
    private var lapStart = 0L

    /**
     * E.g. accumulated 5_000, started at 100_000, now 102_500: 7_500.
     */
    fun elapsed(now: Long): Long = accumulated + if (isRunning) now - startedAt else 0L

    fun start(now: Long) {
        if (!isRunning) {
            startedAt = now
            isRunning = true
        }
    }

    fun stop(now: Long) {
        if (isRunning) {
            // Folds the current run into accumulated before clearing isRunning; the other order
            // would lose it.
            accumulated = elapsed(now)
            isRunning = false
        }
    }

    /** Ends the current lap at [now] and starts the next. */
    fun lap(now: Long) {
        val total = elapsed(now)
        // Lap length is the total minus the previous lap end: total 12_000 after a lap ending at
        // 7_000 gives 5_000.
        lapTimes.add(total - lapStart)
        lapStart = total
    }

    fun reset() {
        isRunning = false
        accumulated = 0L
        lapTimes.clear()
        lapStart = 0L
    }

    fun laps(): List<LapRecord> = LapRecord.fromLapTimes(lapTimes)
}
