/*
 * Round-trips one noise recording through an in-memory Room database: insert, read back through
 * the all-recordings flow, count, edit the notes and update, then delete. Each flow is read with
 * first, so only its current contents are checked, and single fails unless exactly one row is
 * stored.
 */
package com.solvevia.toolbox.database.decibel

import androidx.room.Room
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import recording.db.Recording
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class RecordingDatabaseTest {

    @Test
    fun recordingRoundTrip() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), RecordingDatabase::class.java).build()
        val dao = db.recordingDao()

        val recording = Recording("Street", 8.5f, Date(1_700_000_000_000), "Berlin", "Pixel", null, 0, 1, 2, 61f, 48f, 77f, 83f, "/data/street.dat", "/data/street.m4a")
        dao.insertRecording(recording)
        val saved = dao.getAllRecordings().first().single()
        // The saved row must equal the object as built, so every field given above must come back
        // unchanged.
        assertEquals(recording, saved)
        assertEquals(1, dao.countRecordings().first())

        saved.notes = "rush hour"
        dao.updateRecording(saved)
        assertEquals("rush hour", dao.getRecordingById(saved.recordingId).first().notes)

        dao.deleteRecording(saved)
        // After deletion, the lookup by id emits null rather than throwing.
        assertNull(dao.getRecordingById(saved.recordingId).first())
        db.close()
    }
}
