/*
 * Round-trips one metronome setlist through an in-memory Room database using the dao's insert,
 * getAll, count, update, getById and delete. Each flow is read once with first, and single
 * requires the table to hold exactly one setlist after the insert.
 */
package com.solvevia.toolbox.database.metronome

import androidx.room.Room
import app.metronome.listeners.NoteValue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SetlistDatabaseTest {

    @Test
    fun setlistRoundTrip() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SetlistDatabase::class.java).build()
        val dao = db.setlistDao()

        dao.insert(SetlistInfo("Warm-up", 96, 3, NoteValue.NoteEighth, 2))
        val saved = dao.getAll().first().single()
        // The expected value repeats the inserted fields and takes the id from the saved row, so
        // every field except the key is compared.
        assertEquals(SetlistInfo("Warm-up", 96, 3, NoteValue.NoteEighth, 2, saved.id), saved)
        assertEquals(1, dao.count().first())

        saved.name = "Ballad"
        dao.update(saved)
        assertEquals("Ballad", dao.getById(saved.id).first().name)

        dao.delete(saved)
        assertNull(dao.getById(saved.id).first())
        // After deletion, the lookup emits null and the count flow drops back to 0.
        assertEquals(0, dao.count().first())
        db.close()
    }
}
