package com.solvevia.toolbox.database.metronome

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.metronome.listeners.NoteValue

/** A saved metronome setup: one row of `setlists`. An id of 0 lets the table assign one. */
@Entity(tableName = "setlists")
data class SetlistInfo(
    var name: String,
    val bpm: Int,
    val beat: Int,
    val note: NoteValue,
    val subdivisionIndex: Int,
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
)
