/*
 * Implements timer storage on a Room database with hand-built SQLite statements. The constructor
 * prepares the insert, update and delete adapters once. Each write method runs its adapter inside
 * a transaction through CoroutinesRoom.execute and completes the caller's continuation with Unit.
 * The two reads build a pooled query and hand it to CoroutinesRoom.createFlow, which runs the
 * query again whenever the timers table changes and maps each row to a TimerInfo. Column order in
 * every query must match the bind indexes and the TimerInfo constructor arguments. The converter
 * translates alarmUri between Uri and text in both directions.
 */
package app.timers.db;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import converters.DateConverter;

import kotlinx.coroutines.flow.Flow;

import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The adapters and Flow return types are used raw, so their casts are unchecked.
 */
@SuppressWarnings("unchecked")
public final class TimerDao_Impl implements TimerDao {
    /**
     * Shared by the statement binders (fromUri) and the row mappers (toUri); it is the only place
     * alarmUri changes form.
     */
    private final DateConverter converter = new DateConverter();
    private final RoomDatabase database;
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    private final SharedSQLiteStatement deleteAllStatement;
    private final EntityInsertionAdapter insertAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Reports no converter classes for the database to supply; this DAO creates its own
     * DateConverter in the field above.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public TimerDao_Impl(RoomDatabase __db) {
        this.database = __db;
        // OR ABORT makes SQLite abort the statement and raise a constraint error on a conflict.
        // The surrounding transaction then rolls back.
        this.insertAdapter = new EntityInsertionAdapter(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `timers` (`id`,`name`,`elapsedMillis`,`isRunning`,`durationMillis`,`alarmUri`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                TimerInfo timer = (TimerInfo) entity;
                // Bind indexes are 1-based and follow the column list in the query: id, name,
                // elapsedMillis, isRunning, durationMillis, alarmUri.
                statement.bindLong(1, timer.getId());
                statement.bindString(2, timer.getName());
                statement.bindLong(3, timer.getElapsedMillis());
                // SQLite has no boolean type, so running is stored as 1 and stopped as 0. The
                // readers turn any nonzero value back into true.
                statement.bindLong(4, timer.isRunning() ? 1L : 0L);
                statement.bindLong(5, timer.getDurationMillis());
                String uriString = TimerDao_Impl.this.converter.fromUri(timer.getAlarmUri());
                // A null Uri, or a null result from fromUri, is stored as SQL NULL rather than as
                // text.
                if (uriString == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, uriString);
                }
            }
        };
        // Rewrites all six columns of the row whose id matches. If no row has that id, nothing
        // changes and no error is raised.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `timers` SET `id` = ?,`name` = ?,`elapsedMillis` = ?,`isRunning` = ?,`durationMillis` = ?,`alarmUri` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                TimerInfo timer = (TimerInfo) entity;
                statement.bindLong(1, timer.getId());
                statement.bindString(2, timer.getName());
                statement.bindLong(3, timer.getElapsedMillis());
                statement.bindLong(4, timer.isRunning() ? 1L : 0L);
                statement.bindLong(5, timer.getDurationMillis());
                String uriString = TimerDao_Impl.this.converter.fromUri(timer.getAlarmUri());
                if (uriString == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, uriString);
                }
                // Parameter 7 fills the WHERE clause. It uses the same id as parameter 1, so the
                // id column is rewritten with its own value and the row keeps its key.
                statement.bindLong(7, timer.getId());
            }
        };
        // Only the id is bound, so the other TimerInfo fields play no part in which row is
        // deleted.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `timers` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Object entity) {
                TimerInfo timer = (TimerInfo) entity;
                statement.bindLong(1, timer.getId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM timers";
            }
        };
    }

    @Override
    public Object insert(final TimerInfo timer, Continuation<? super Unit> continuation) {
        // The true flag runs the Callable as a transaction on Room's executor, off the calling
        // thread, and resumes the continuation when it finishes.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // If the adapter throws, setTransactionSuccessful is skipped. endTransaction in
                // the finally block then rolls the insert back and the exception reaches the
                // caller.
                TimerDao_Impl.this.database.beginTransaction();
                try {
                    TimerDao_Impl.this.insertAdapter.insert(timer);
                    TimerDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TimerDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final TimerInfo timer, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                TimerDao_Impl.this.database.beginTransaction();
                try {
                    // handle runs the update statement. The count of changed rows that it returns
                    // is ignored here.
                    TimerDao_Impl.this.updateAdapter.handle(timer);
                    TimerDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TimerDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final TimerInfo timer, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                TimerDao_Impl.this.database.beginTransaction();
                try {
                    // The delete uses the same begin, mark-successful and end pattern, so a
                    // failure leaves the table unchanged.
                    TimerDao_Impl.this.deleteAdapter.handle(timer);
                    TimerDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TimerDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow getAllTimers() {
        // Takes a statement with zero arguments from Room's query pool. It is not released after
        // the first run because the flow runs it again on every table change.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM timers ORDER BY id", 0);
        // The query runs again whenever Room reports a write to the timers table, and each run
        // emits a new list. Flow collection starts only when the flow is collected.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"timers"}, new Callable<List<TimerInfo>>() {
            @Override
            protected void finalize() {
                // Returns the pooled statement only when the Callable is garbage-collected, that
                // is, after the flow can no longer run it.
                statement.release();
            }

            @Override
            public List<TimerInfo> call() {
                Cursor cursor = DBUtil.query(TimerDao_Impl.this.database, statement, false, null);
                try {
                    // Column positions are looked up by name on each run; if a column is missing,
                    // the lookup throws.
                    int idCol = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameCol = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int elapsedCol = CursorUtil.getColumnIndexOrThrow(cursor, "elapsedMillis");
                    int runningCol = CursorUtil.getColumnIndexOrThrow(cursor, "isRunning");
                    int durationCol = CursorUtil.getColumnIndexOrThrow(cursor, "durationMillis");
                    int uriCol = CursorUtil.getColumnIndexOrThrow(cursor, "alarmUri");

                    // Sizes the list to the row count, so an empty table yields an empty list,
                    // never null.
                    ArrayList<TimerInfo> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idCol);
                        String name = cursor.getString(nameCol);
                        long elapsed = cursor.getLong(elapsedCol);
                        // Reverses the binder's encoding: a stored 1 gives true and a stored 0
                        // gives false.
                        boolean running = cursor.getInt(runningCol) != 0;
                        long duration = cursor.getLong(durationCol);
                        // A NULL alarmUri column passes null to toUri instead of a string.
                        String uriString = cursor.isNull(uriCol) ? null : cursor.getString(uriCol);
                        Uri uri = TimerDao_Impl.this.converter.toUri(uriString);

                        result.add(new TimerInfo(id, name, elapsed, running, duration, uri));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Flow getTimerById(long id) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM timers WHERE id = ?", 1);
        statement.bindLong(1, id);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"timers"}, new Callable<TimerInfo>() {
            @Override
            protected void finalize() {
                statement.release();
            }

            @Override
            public TimerInfo call() {
                Cursor cursor = DBUtil.query(TimerDao_Impl.this.database, statement, false, null);
                try {
                    int idCol = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameCol = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int elapsedCol = CursorUtil.getColumnIndexOrThrow(cursor, "elapsedMillis");
                    int runningCol = CursorUtil.getColumnIndexOrThrow(cursor, "isRunning");
                    int durationCol = CursorUtil.getColumnIndexOrThrow(cursor, "durationMillis");
                    int uriCol = CursorUtil.getColumnIndexOrThrow(cursor, "alarmUri");

                    TimerInfo result = null;
                    // Only the first row is read, so at most one TimerInfo is returned. For
                    // example, getTimerById(5) with no row 5 emits null, and after a timer with id
                    // 5 is inserted, the table change makes the flow emit that timer.
                    if (cursor.moveToFirst()) {
                        long timerId = cursor.getLong(idCol);
                        String timerName = cursor.getString(nameCol);
                        long elapsed = cursor.getLong(elapsedCol);
                        boolean running = cursor.getInt(runningCol) != 0;
                        long duration = cursor.getLong(durationCol);
                        String uriString = cursor.isNull(uriCol) ? null : cursor.getString(uriCol);
                        Uri uri = TimerDao_Impl.this.converter.toUri(uriString);

                        result = new TimerInfo(timerId, timerName, elapsed, running, duration, uri);
                    }
                    return result;
                } finally {
                    // The cursor is closed in finally, even when a column lookup throws.
                    cursor.close();
                }
            }
        });
    }
}
