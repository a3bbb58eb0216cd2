/*
 * Declares the Room data-access contract for the luxRecordings table. Three writes take a
 * LuxRecording plus a Continuation, so callers await them as coroutines. Three reads return Flow
 * streams that emit again whenever the table changes. Insert aborts on a constraint conflict
 * instead of replacing the row. Delete and update find their row by the entity's primary key.
 */
package app.recording.data;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface RecordingDao {

    // ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
    // INSERT
    // ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Object insertRecording(
            @NonNull LuxRecording recording,
            @NonNull Continuation<? super Unit> $completion);

    // ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
    // DELETE
    // ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
    @Delete
    Object deleteRecording(
            @NonNull LuxRecording recording,
            @NonNull Continuation<? super Unit> $completion);

    // ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
    // UPDATE
    // ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
    @Update
    Object updateRecording(
            @NonNull LuxRecording recording,
            @NonNull Continuation<? super Unit> $completion);

    // ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
    // QUERY
    // ━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━
    @Query("SELECT * FROM luxRecordings ORDER BY id")
    @NonNull
    Flow<List<LuxRecording>> getAllRecordings();

    /**
     * Emits the matching recording, or null when no row has this id. It re-emits after any change
     * to the table.
     */
    @Query("SELECT * FROM luxRecordings WHERE id = :id")
    @NonNull
    Flow<LuxRecording> getRecordingById(long id);

    /**
     * COUNT(id) skips rows whose id is NULL, and an empty table yields 0.
     */
    @Query("SELECT COUNT(id) FROM luxRecordings")
    @NonNull
    Flow<Integer> countRecordings();
}
