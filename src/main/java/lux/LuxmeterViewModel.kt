package lux

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.recording.data.RecordingDao
import com.solvevia.toolbox.utilities.LightIlluminanceUnit
import com.solvevia.toolbox.zenderia.LuxData
import recordings.LuxRecordingRepository
import java.util.Date

/**
 * The light meter's state, shared by its screens: the session's samples (in the unit shown), the
 * recording flag and time, the unit, the calibration offset and the calibrated live reading.
 */
class LuxmeterViewModel : ViewModel() {
    var recordingDao: RecordingDao? = null
    var recordingRepository: LuxRecordingRepository? = null

    /** An ArrayList, as sessions are saved and read back as one serialized list. */
    val samples = ArrayList<LuxData>()
    var recording = false
    var unit = LightIlluminanceUnit.Lux

    /** Recorded time: each sample adds its gap to the previous one, kept within 5..100 ms. */
    var elapsedMillis = 0L
    val limitMillis = 60 * 60 * 1000L
    var startedAt: Date? = null

    /** Added to each reading for the live value; set from the calibration screen. */
    var calibrationOffset = 0f
    var sessionCount = 0

    /** The latest reading plus the calibration offset, in the unit shown. */
    val illuminance = MutableLiveData<Float>()

    fun luxToFootCandle(lux: Float): Float = lux / LUX_PER_FOOT_CANDLE

    fun footCandleToLux(footCandle: Float): Float = footCandle * LUX_PER_FOOT_CANDLE

    companion object {
        /** One foot-candle is one lumen per square foot: 10.7639 lumen per square metre. */
        const val LUX_PER_FOOT_CANDLE = 10.7639f
    }
}
