package recording.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A saved sound-level measurement: one row of `recordings`. Duration is in seconds; weighting,
 * response time and calibration are enum ordinals; levels are in dB. The histogram samples and
 * the audio are in the files at the two paths.
 */
@Entity(tableName = "recordings")
data class Recording(
    var name: String?,
    val duration: Float?,
    val date: Date?,
    var location: String?,
    var device: String?,
    var notes: String?,
    @ColumnInfo(name = "frequency_weighting") val frequencyWeighting: Int,
    @ColumnInfo(name = "response_time") val responseTime: Int,
    val calibration: Int,
    val avg: Float,
    val min: Float,
    val max: Float,
    val peak: Float,
    @ColumnInfo(name = "histogram_file_path") val histogramFilePath: String?,
    @ColumnInfo(name = "wave_file_path") val waveFilePath: String?,
) {
    /** 0 until the row is inserted; the table assigns it. */
    @PrimaryKey(autoGenerate = true)
    var recordingId: Long = 0
}
