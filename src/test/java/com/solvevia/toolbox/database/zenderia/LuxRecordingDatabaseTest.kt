/*
 * Round-trips one light-level recording through an in-memory Room database: insert, read it back
 * as the only row, count it, change the device name and update, then delete. Flows are read once
 * with first, so each check sees only the contents at that moment.
 */
package com.solvevia.toolbox.database.zenderia

import androidx.room.Room
import app.recording.data.LuxRecording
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
class LuxRecordingDatabaseTest {

    @Test
    fun recordingRoundTrip() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LuxRecordingDatabase::class.java).build()
        val dao = db.luxDao()

        val recording = LuxRecording("Office", 30f, Date(1_700_000_000_000), "Berlin", "Pixel", null, 0, 320f, 290f, 355f, "/data/office.dat")
        dao.insertRecording(recording)
        val saved = dao.getAllRecordings().first().single()
        // Copying the saved id into the original makes the comparison cover every field except the
        // key.
        assertEquals(recording.copy(id = saved.id), saved)
        assertEquals(1, dao.countRecordings().first())

        saved.device = "Tablet"
        dao.updateRecording(saved)
        // The update is matched by the saved row's id, so the edited device name is what the
        // lookup returns.
        assertEquals("Tablet", dao.getRecordingById(saved.id).first().device)

        dao.deleteRecording(saved)
        // Once the row is deleted, the lookup by the same id emits null.
        assertNull(dao.getRecordingById(saved.id).first())
        db.close()
    }
}
