/*
 * Implements MagneticRecordingDao over Room's runtime helpers. The three writes share write, which
 * runs one adapter call inside a transaction through CoroutinesRoom.execute; each adapter supplies
 * its SQL and binds a MagneticRecordingInfo through bindColumns. The three reads build a Flow with
 * CoroutinesRoom.createFlow that reruns its query whenever magneticRecordings is invalidated and
 * maps rows through readRecording. The DateConverter carries the date column both ways, and
 * binding and reading must stay in step with the column lists in the SQL.
 */
package recordingdao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solvevia.toolbox.database.magnetometer.MagneticRecordingInfo;

import converters.DateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements MagneticRecordingDao against magneticRecordings; every write runs in its own
 * transaction and every read is a Flow over that table.
 */
@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class MagneticRecordingDao_Impl implements MagneticRecordingDao {
    private final RoomDatabase database;
    // Its timestamp result is bound through bindNullable, which binds anything that is not a
    // String or a Float as a Long.
    private final DateConverter dateConverter = new DateConverter();
    private final EntityInsertionAdapter<MagneticRecordingInfo> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<MagneticRecordingInfo> deletionAdapter;
    private final EntityDeletionOrUpdateAdapter<MagneticRecordingInfo> updateAdapter;

    public MagneticRecordingDao_Impl(RoomDatabase database) {
        this.database = database;

        // Room compiles the statement from createQuery and reuses it between calls.
        insertionAdapter = new EntityInsertionAdapter<MagneticRecordingInfo>(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid.
                return "INSERT OR ABORT INTO `magneticRecordings` (`name`,`duration`,`date`,"
                        + "`location`,`device`,`notes`,`unit`,`avg`,`min`,`max`,"
                        + "`timeline_file_path`,`id`) VALUES"
                        + " (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, MagneticRecordingInfo entity) {
                // The twelve parameters follow the column list above, id last.
                bindColumns(statement, entity);
            }
        };

        deletionAdapter = new EntityDeletionOrUpdateAdapter<MagneticRecordingInfo>(database) {
            @Override
            protected String createQuery() {
                // An id with no row deletes nothing and does not fail.
                return "DELETE FROM `magneticRecordings` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, MagneticRecordingInfo entity) {
                statement.bindLong(1, entity.getId());
            }
        };

        updateAdapter = new EntityDeletionOrUpdateAdapter<MagneticRecordingInfo>(database) {
            @Override
            protected String createQuery() {
                // id is set to the entity's own id and also matched in WHERE, so the row keeps its
                // key; OR ABORT fails on a constraint conflict.
                return "UPDATE OR ABORT `magneticRecordings` SET `name` = ?,`duration` = ?,"
                        + "`date` = ?,`location` = ?,`device` = ?,`notes` = ?,`unit` = ?,"
                        + "`avg` = ?,`min` = ?,`max` = ?,"
                        + "`timeline_file_path` = ?,`id` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, MagneticRecordingInfo entity) {
                bindColumns(statement, entity);
                // Parameter 13 is the WHERE id; bindColumns has already filled 1 to 12.
                statement.bindLong(13, entity.getId());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        // No converters are declared here; DateConverter is a plain field.
        return Collections.emptyList();
    }

    /** Binds the twelve columns in table order, the id last; nullable values as NULL. */
    private void bindColumns(SupportSQLiteStatement statement, MagneticRecordingInfo entity) {
        // name uses bindString rather than bindNullable, so it is bound as a required value.
        statement.bindString(1, entity.getName());
        bindNullable(statement, 2, entity.getDuration());
        // A null date becomes NULL; otherwise the converter's Long is bound with bindLong.
        bindNullable(statement, 3, dateConverter.dateToTimestamp(entity.getDate()));
        bindNullable(statement, 4, entity.getLocation());
        bindNullable(statement, 5, entity.getDevice());
        bindNullable(statement, 6, entity.getNotes());
        statement.bindLong(7, entity.getUnit());
        statement.bindDouble(8, entity.getAvg());
        statement.bindDouble(9, entity.getMin());
        statement.bindDouble(10, entity.getMax());
        bindNullable(statement, 11, entity.getTimelineFilePath());
        // On insert, nullif turns 0 into NULL for a new rowid; on update the id is bound as it is.
        statement.bindLong(12, entity.getId());
    }

    // Chooses the binder by runtime type: "notes" binds as text, 12.5f as the double 12.5, a Long
    // with bindLong. Any other non-null type fails the Long cast.
    private static void bindNullable(SupportSQLiteStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof String) {
            statement.bindString(index, (String) value);
        } else if (value instanceof Float) {
            statement.bindDouble(index, (Float) value);
        } else {
            statement.bindLong(index, (Long) value);
        }
    }

    /** Reads the cursor's current row; the columns are looked up by name. */
    private MagneticRecordingInfo readRecording(Cursor cursor) {
        // Indices are looked up by name, so the column order of SELECT * does not matter; each is
        // found again for every row, and a missing column throws.
        int duration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
        int date = CursorUtil.getColumnIndexOrThrow(cursor, "date");
        int location = CursorUtil.getColumnIndexOrThrow(cursor, "location");
        int device = CursorUtil.getColumnIndexOrThrow(cursor, "device");
        int notes = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
        int path = CursorUtil.getColumnIndexOrThrow(cursor, "timeline_file_path");
        // Nullable columns are checked with isNull first, so NULL becomes null rather than a
        // number; the argument order must match MagneticRecordingInfo's constructor.
        return new MagneticRecordingInfo(
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name")),
                cursor.isNull(duration) ? null : cursor.getFloat(duration),
                dateConverter.fromTimestamp(cursor.isNull(date) ? null : cursor.getLong(date)),
                cursor.isNull(location) ? null : cursor.getString(location),
                cursor.isNull(device) ? null : cursor.getString(device),
                cursor.isNull(notes) ? null : cursor.getString(notes),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "unit")),
                cursor.getFloat(CursorUtil.getColumnIndexOrThrow(cursor, "avg")),
                cursor.getFloat(CursorUtil.getColumnIndexOrThrow(cursor, "min")),
                cursor.getFloat(CursorUtil.getColumnIndexOrThrow(cursor, "max")),
                cursor.isNull(path) ? null : cursor.getString(path),
                cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
    }

    /** Runs one adapter call in its own transaction, off the caller's thread. */
    private Object write(Runnable work, Continuation<? super Unit> $completion) {
        // true runs the callable on Room's transaction executor; the returned Object is either the
        // result or the suspension marker for the caller.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // If work throws, setTransactionSuccessful is skipped and endTransaction rolls
                    // back; the exception reaches the suspended caller.
                    work.run();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertRecording(MagneticRecordingInfo recording, Continuation $completion) {
        // A duplicate id aborts the insert, and the exception propagates from the suspend call.
        return write(() -> insertionAdapter.insert(recording), $completion);
    }

    @Override
    public Object deleteRecording(MagneticRecordingInfo recording, Continuation $completion) {
        // handle's count of affected rows is discarded; the caller gets Unit.
        return write(() -> deletionAdapter.handle(recording), $completion);
    }

    @Override
    public Object updateRecording(MagneticRecordingInfo recording, Continuation $completion) {
        return write(() -> updateAdapter.handle(recording), $completion);
    }

    @Override
    public Flow getAllRecordings() {
        final RoomSQLiteQuery _statement =
                RoomSQLiteQuery.acquire("SELECT * FROM magneticRecordings ORDER BY id", 0);
        // false runs the query outside a transaction; the table array is what the Flow watches for
        // invalidation.
        return CoroutinesRoom.createFlow(database, false, new String[]{"magneticRecordings"},
                new Callable<List<MagneticRecordingInfo>>() {
                    @Override
                    public List<MagneticRecordingInfo> call() {
                        // No cancellation signal is passed, and false leaves the cursor uncopied.
                        Cursor _cursor = DBUtil.query(database, _statement, false, null);
                        try {
                            // getCount sizes the list up front to the number of rows.
                            List<MagneticRecordingInfo> _result = new ArrayList<>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                _result.add(readRecording(_cursor));
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                        }
                    }

                    @Override
                    protected void finalize() {
                        // Every rerun of the Flow reuses the statement, so it goes back to Room's
                        // pool only when this callable is collected.
                        _statement.release();
                    }
                });
    }

    @Override
    public Flow getRecordingById(long id) {
        final RoomSQLiteQuery _statement =
                RoomSQLiteQuery.acquire("SELECT * FROM magneticRecordings WHERE id = ?", 1);
        // Bound once, so every rerun queries the same id.
        _statement.bindLong(1, id);
        return CoroutinesRoom.createFlow(database, false, new String[]{"magneticRecordings"},
                new Callable<MagneticRecordingInfo>() {
                    @Override
                    public MagneticRecordingInfo call() {
                        Cursor _cursor = DBUtil.query(database, _statement, false, null);
                        try {
                            // No matching row gives null, which the Flow emits as is.
                            return _cursor.moveToFirst() ? readRecording(_cursor) : null;
                        } finally {
                            _cursor.close();
                        }
                    }

                    @Override
                    protected void finalize() {
                        _statement.release();
                    }
                });
    }

    @Override
    public Flow countRecordings() {
        final RoomSQLiteQuery _statement =
                RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM magneticRecordings", 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"magneticRecordings"},
                new Callable<Integer>() {
                    @Override
                    public Integer call() {
                        Cursor _cursor = DBUtil.query(database, _statement, false, null);
                        try {
                            // COUNT returns one row; 0 is only a fallback for an empty cursor.
                            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
                        } finally {
                            _cursor.close();
                        }
                    }

                    @Override
                    protected void finalize() {
                        _statement.release();
                    }
                });
    }
}
