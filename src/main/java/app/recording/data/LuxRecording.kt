package app.recording.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A saved light-meter session: one row of `luxRecordings`. Duration is in seconds, unit a
 * LightIlluminanceUnit ordinal; the samples are in the file at timelineFilePath.
 */
@Entity(tableName = "luxRecordings")
data class LuxRecording(
    var name: String,
    val duration: Float?,
    val date: Date?,
    var location: String?,
    var device: String?,
    var notes: String?,
    val unit: Int,
    val avg: Float,
    val min: Float,
    val max: Float,
    @ColumnInfo(name = "timeline_file_path") val timelineFilePath: String?,
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
)
