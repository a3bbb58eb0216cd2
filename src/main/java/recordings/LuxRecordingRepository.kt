/*
 * Forwards light-meter session reads and writes to RecordingDao without change; the recordings and
 * count Flows are taken from the DAO once, at construction, and shared by every collector.
 */
package recordings

import app.recording.data.LuxRecording
import app.recording.data.RecordingDao
import kotlinx.coroutines.flow.Flow

/** Pass-through to the DAO for the light meter's session screens. */
class LuxRecordingRepository(private val recordingDao: RecordingDao) {

    /** All saved sessions, ordered by id; emits again after every change. */
    val recordings: Flow<List<LuxRecording>> = recordingDao.getAllRecordings()

    /** The number of saved sessions (free users may keep two). */
    val count: Flow<Int> = recordingDao.countRecordings()

    /** Emits null once the session is deleted. */
    fun get(id: Long): Flow<LuxRecording?> = recordingDao.getRecordingById(id)

    /**
     * The writes suspend for as long as the DAO's versions do and return what those return.
     */
    suspend fun insertRecording(recording: LuxRecording) = recordingDao.insertRecording(recording)

    suspend fun update(recording: LuxRecording) = recordingDao.updateRecording(recording)

    suspend fun delete(recording: LuxRecording) = recordingDao.deleteRecording(recording)
}
