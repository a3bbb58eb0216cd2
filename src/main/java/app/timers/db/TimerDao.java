/*
 * Data access contract for stored timers. Each write takes a Continuation and returns Object, as a
 * Kotlin suspend function does, while each read returns a Flow of results.
 */
package app.timers.db;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface TimerDao {
    Object insert(TimerInfo timerInfo, Continuation<? super Unit> continuation);

    Object update(TimerInfo timerInfo, Continuation<? super Unit> continuation);

    /**
     * Emits a single TimerInfo for the id; in the implementation this is null when no row matches.
     */
    Flow<TimerInfo> getTimerById(long id);

    Flow<List<TimerInfo>> getAllTimers();

    Object delete(TimerInfo timerInfo, Continuation<? super Unit> continuation);
}
