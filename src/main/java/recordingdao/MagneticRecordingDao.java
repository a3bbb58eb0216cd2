/*
 * Declares the magneticRecordings queries for Room; the writes take explicit Continuation
 * parameters and return Object, the Java form of Kotlin suspend functions.
 * MagneticRecordingDao_Impl implements each one with the same SQL.
 */
package recordingdao;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.solvevia.toolbox.database.magnetometer.MagneticRecordingInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room data access for the magneticRecordings table; writes are suspend functions, reads are
 * Flows that re-emit on table change.
 */
@Dao
public interface MagneticRecordingDao {
    /**
     * ABORT makes an insert whose id already exists fail with a constraint error instead of
     * replacing the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Object insertRecording(
            @NonNull MagneticRecordingInfo recording,
            @NonNull Continuation<? super Unit> $completion);

    /**
     * Delete and update match the row by id alone.
     */
    @Delete
    Object deleteRecording(
            @NonNull MagneticRecordingInfo recording,
            @NonNull Continuation<? super Unit> $completion);

    @Update
    Object updateRecording(
            @NonNull MagneticRecordingInfo recording,
            @NonNull Continuation<? super Unit> $completion);

    @Query("SELECT * FROM magneticRecordings ORDER BY id")
    @NonNull
    Flow<List<MagneticRecordingInfo>> getAllRecordings();

    /** Emits null when no row has this id. */
    @Query("SELECT * FROM magneticRecordings WHERE id = :id")
    @NonNull
    Flow<MagneticRecordingInfo> getRecordingById(long id);

    /**
     * COUNT(id) yields one row even for an empty table, giving 0.
     */
    @Query("SELECT COUNT(id) FROM magneticRecordings")
    @NonNull
    Flow<Integer> countRecordings();
}
