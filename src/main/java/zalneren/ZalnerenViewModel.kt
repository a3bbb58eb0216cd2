/*
 * Plain mutable fields with no logic; the screen reads and writes them directly.
 */
package zalneren

import androidx.lifecycle.ViewModel
import java.util.Date

/**
 * The seismometer's state, kept while the activity lives: the readings of the current recording
 * and how long it has run (ms), the pause and alarm flags, the enabled axes (bit mask: 1 = X,
 * 2 = Y, 4 = Z), the readings that warm the gravity filter and the alarm threshold (0.2 to 1.0).
 */
class ZalnerenViewModel : ViewModel() {
    val samples = mutableListOf<SampleReading>()
    var isPaused = false
    var isAlarmEnabled = false
    var isAlarmTriggered = false
    var isAxisXEnabled = true
    var isAxisYEnabled = true
    var isAxisZEnabled = true
    /**
     * 7 sets all three axis bits, while X and Z alone would be 5. Nothing here keeps this value in
     * step with the three isAxis flags.
     */
    var enabledAxes = 7
    var warmupCount = 0
    var recordedDuration = 0L
    var recordingStartDate = Date()
    var alarmThreshold = 0.6f

    // The longest recording (ms) before the screen asks to export or reset it
    val maxFreeDuration = 300_000L
}
