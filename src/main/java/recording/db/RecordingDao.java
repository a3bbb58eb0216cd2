/*
 * Declares the recording store's operations: three suspending writes that take a Kotlin
 * Continuation and return Object, and three reads returned as Flows of a count, the full list, and
 * one recording by id.
 */
package recording.db;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface RecordingDao {

    Object insertRecording(Recording recording, Continuation<? super Unit> continuation);

    Object deleteRecording(Recording recording, Continuation<? super Unit> continuation);

    Object updateRecording(Recording recording, Continuation<? super Unit> continuation);

    Flow<Integer> countRecordings();

    Flow<List<Recording>> getAllRecordings();

    Flow<Recording> getRecordingById(long id);
}
