/*
 * Plain mutable holder, as a ViewModel, for the metronome's playback, tap-tempo, flash and setlist
 * settings; it has no methods, so callers set the fields directly and must keep them consistent
 * themselves.
 */
package app.metronome.listeners

import androidx.lifecycle.ViewModel
import com.solvevia.toolbox.utilities.MetronomeFlashingType
import database.setlist.SetlistDao
import database.setlist.SetlistRepository

class MetronomeState : ViewModel() {
    var running: Boolean = false
    var currentBeat: Int = 0
    var lastTapTime: Long = 0
    var tickCount: Int = 0
    var flashEnabled: Boolean = false
    var dao: SetlistDao? = null
    var setlistRepository: SetlistRepository? = null
    var flashingType: MetronomeFlashingType = MetronomeFlashingType.FirstMainBeat
    var tempo: Int = 60
    var beatsPerMeasure: Int = 4
    var noteValue: NoteValue = NoteValue.NoteQuarter
    /**
     * The val fixes only the list instance; callers add and clear its entries.
     */
    val beats: MutableList<MusicBeat> = mutableListOf()
    var subdivisionIndex: Int = 0
    /** The gaps between the taps of the current tap-tempo series, in milliseconds. */
    val tapTimes: MutableList<Long> = mutableListOf()
    var setlistCount: Int = 0
    var setlistEnabled: Boolean = false
}
