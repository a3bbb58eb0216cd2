package converters

import android.net.Uri
import app.metronome.listeners.NoteValue
import java.util.Date

/** Room type conversions for the app's own column types. */
class DateConverter {

    fun fromUri(uri: Uri?): String? = uri?.toString()

    fun toUri(value: String?): Uri? = value?.let { Uri.parse(it) }

    /** A note is stored by its ordinal; an ordinal with no note reads back as null. */
    fun noteToInt(note: NoteValue?): Int? = note?.ordinal

    fun intToNote(value: Int?): NoteValue? = value?.let { NoteValue.entries.getOrNull(it) }

    fun dateToTimestamp(date: Date?): Long? = date?.time

    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }
}
