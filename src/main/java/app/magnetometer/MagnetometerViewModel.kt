/*
 * Holds the magnetometer screen's mutable state in a ViewModel, so it outlives configuration
 * changes: mode flags, calibration step, axis toggles, display unit, history and recording links.
 */
package app.magnetometer

import androidx.lifecycle.ViewModel
import com.solvevia.toolbox.utilities.MagneticUnit
import java.util.Date
import recordingdao.MagneticRecordingDao
import recording.RecordingObserver

class MagnetometerViewModel : ViewModel() {
    var calibrating = false
    var recording = false
    var calibrationStep = 0
    var axisXEnabled = true
    var axisYEnabled = true
    var axisZEnabled = true
    private var smoothingFactor = 0.5f
    var unit = MagneticUnit.microTesla
    val history = mutableListOf<Any?>()
    var lastUpdate = 0L
    var observer: RecordingObserver? = null
    var dataSource: MagneticRecordingDao? = null
    var startTime = Date()
    /**
     * 15 × 60 × 1000 gives 900,000 ms.
     */
    val intervalMillis = 15 * 60 * 1000L // 15 minutes
}
