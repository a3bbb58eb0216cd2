/*
 * Wraps MagneticRecordingDao: count is its count Flow, obtained once at construction, and
 * insertRecording forwards to its suspending insert.
 */
package recording

import com.solvevia.toolbox.database.magnetometer.MagneticRecordingInfo
import recordingdao.MagneticRecordingDao

/** The magnetometer's saved recordings, over the DAO: their count and saving a new one. */
class RecordingObserver(private val dao: MagneticRecordingDao) {
    val count = dao.countRecordings()

    suspend fun insertRecording(recording: MagneticRecordingInfo) = dao.insertRecording(recording)
}
