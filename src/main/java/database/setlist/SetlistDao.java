/*
 * Data access contract for stored setlists: reads return Flows of all rows, one row by id, or the
 * row count, while insert, update and delete take a Continuation and so are suspend functions
 * called from a coroutine.
 */
package database.setlist;

import com.solvevia.toolbox.database.metronome.SetlistInfo;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface SetlistDao {
    Flow<List<SetlistInfo>> getAll();

    Flow<SetlistInfo> getById(long id);

    Flow<Integer> count();

    Object insert(SetlistInfo setlist, Continuation<? super Unit> continuation);

    Object update(SetlistInfo setlist, Continuation<? super Unit> continuation);

    Object delete(SetlistInfo setlist, Continuation<? super Unit> continuation);
}
