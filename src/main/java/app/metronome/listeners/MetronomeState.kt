package app.metronome.listeners

import androidx.lifecycle.ViewModel
import com.solvevia.toolbox.utilities.MetronomeFlashingType
import database.setlist.SetlistDao
import database.setlist.SetlistRepository

/**
 * Defaults are 60 bpm, four beats per measure and quarter notes. The beats list starts empty.
 */
class MetronomeState : ViewModel() {
    var running: Boolean = false
    var currentBeat: Int = 0
    var lastTickTime: Long = 0
    var tickCount: Int = 0
    var flashEnabled: Boolean = false
    var listener: SetlistDao? = null
    var outputListener: SetlistRepository? = null
    var flashingType: MetronomeFlashingType = MetronomeFlashingType.FirstMainBeat
    var tempo: Int = 60
    var beatsPerMeasure: Int = 4
    var noteValue: NoteValue = NoteValue.NoteQuarter
    val beats: MutableList<MusicBeat> = mutableListOf()
}
