/*
 * Round-trips one magnetometer recording through an in-memory Room database. It inserts the
 * recording, reads it back as the only row, checks the count flow, edits and updates the notes,
 * and finally deletes it. Each flow is read once with first, so only its contents at that moment
 * are checked.
 */
package com.solvevia.toolbox.database.magnetometer

import androidx.room.Room
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MagneticRecordingDatabaseTest {

    @Test
    fun recordingRoundTrip() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MagneticRecordingDatabase::class.java).build()
        val dao = db.magneticDao()

        val recording = MagneticRecordingInfo("Desk", 12.5f, Date(1_700_000_000_000), null, "Pixel", null, 1, 48f, 31f, 60f, "/data/desk.dat")
        dao.insertRecording(recording)
        val saved = dao.getAllRecordings().first().single()
        // The id is copied from the saved row before comparing, since the stored id may differ
        // from the one built here; every other field must match the original.
        assertEquals(recording.copy(id = saved.id), saved)
        assertEquals(1, dao.countRecordings().first())

        saved.notes = "near the speaker"
        dao.updateRecording(saved)
        assertEquals("near the speaker", dao.getRecordingById(saved.id).first().notes)

        dao.deleteRecording(saved)
        // Once the row is deleted, the lookup by the same id emits null.
        assertNull(dao.getRecordingById(saved.id).first())
        db.close()
    }
}
