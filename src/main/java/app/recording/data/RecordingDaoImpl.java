/*
 * Implements RecordingDao on Room by pairing each operation with a prepared SQL statement and
 * mapping LuxRecording fields to and from table columns. Writes run through CoroutinesRoom.execute
 * inside an explicit transaction, so each statement either commits whole or rolls back when it
 * throws. Reads build a pooled query once per call and hand a Callable to
 * CoroutinesRoom.createFlow. The flow runs that Callable again after every change to luxRecordings
 * and emits each fresh result. One DateConverter instance is shared by the insert, update and read
 * paths, so dates pass through the same conversion in both directions.
 */
package app.recording.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.strings2.AppStrings;

import converters.DateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class RecordingDaoImpl implements RecordingDao {
    // Every statement, transaction and flow in this class is bound to this database. It is set
    // once in the constructor and never replaced.
    private final RoomDatabase database;
    // Converts between Date and a nullable Long. It is used when binding column 3 on insert and
    // update, and when reading the date column back.
    private final DateConverter dateConverter = new DateConverter();

    // Each adapter is a shared statement that Room compiles from its createQuery text and reuses
    // between calls, rather than recompiling per operation.
    private final EntityInsertionAdapter<LuxRecording> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<LuxRecording> deletionAdapter;
    private final EntityDeletionOrUpdateAdapter<LuxRecording> updateAdapter;
    private final SharedSQLiteStatement clearAllStatement;

    // Builds every write statement wrapper up front against the given database. The SQL text and
    // bind order set here stay fixed for the life of the DAO.
    public RecordingDaoImpl(RoomDatabase database) {
        this.database = database;

        insertionAdapter = new EntityInsertionAdapter<LuxRecording>(database) {
            @Override
            protected String createQuery() {
                // Twelve placeholders in column order, so the bind method below must fill indices
                // 1 to 12 in exactly this order, and adding a column means changing both places
                // together. The nullif(?, 0) stores NULL instead of 0 for id: an entity built with
                // id 0 is inserted with a NULL id, while id 7 is inserted as 7.
                return "INSERT OR ABORT INTO `luxRecordings` (`name`,`duration`,`date`,"
                        + "`location`,`device`,`notes`,`unit`,`avg`,`min`,`max`,"
                        + "`timeline_file_path`,`id`) VALUES"
                        + " (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LuxRecording entity) {
                // Name is bound with no null branch, so every recording passed in must carry a
                // non-null name.
                statement.bindString(1, entity.getName());
                // Nullable fields bind SQL NULL rather than a value. Duration is a Float widened
                // to double here and read back with getFloat, so it narrows to float again on the
                // way out.
                if (entity.getDuration() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindDouble(2, entity.getDuration());
                }
                // Date is stored as the converter's Long, and when the converter returns null the
                // column gets NULL.
                Long timestamp = dateConverter.dateToTimestamp(entity.getDate());
                if (timestamp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, timestamp);
                }
                if (entity.getLocation() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getLocation());
                }
                if (entity.getDevice() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDevice());
                }
                if (entity.getNotes() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getNotes());
                }
                // The unit, avg, min and max values are primitives with no null branch, so they
                // are always bound as numbers.
                statement.bindLong(7, entity.getUnit());
                statement.bindDouble(8, entity.getAvg());
                statement.bindDouble(9, entity.getMin());
                statement.bindDouble(10, entity.getMax());
                if (entity.getTimelineFilePath() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getTimelineFilePath());
                }
                // Id fills the last placeholder, the one wrapped by nullif in the SQL above.
                statement.bindLong(12, entity.getId());
            }
        };

        deletionAdapter =
                new EntityDeletionOrUpdateAdapter<LuxRecording>(database) {
                    @Override
                    protected String createQuery() {
                        // Only the id is bound, so every other field of the passed entity is
                        // ignored, and a recording whose id has no row deletes nothing.
                        return "DELETE FROM `luxRecordings` WHERE `id` = ?";
                    }

                    @Override
                    protected void bind(SupportSQLiteStatement statement, LuxRecording entity) {
                        statement.bindLong(1, entity.getId());
                    }
                };

        updateAdapter =
                new EntityDeletionOrUpdateAdapter<LuxRecording>(database) {
                    @Override
                    protected String createQuery() {
                        // Placeholders 1 to 12 set every column including id, and placeholder 13
                        // selects the row. OR ABORT makes a constraint violation fail the
                        // statement, and the surrounding transaction then rolls back.
                        return "UPDATE OR ABORT `luxRecordings` SET `name` = ?,`duration` = ?,"
                                + "`date` = ?,`location` = ?,`device` = ?,`notes` = ?,`unit` = ?,"
                                + "`avg` = ?,`min` = ?,`max` = ?,"
                                + "`timeline_file_path` = ?,`id` = ? WHERE `id` = ?";
                    }

                    @Override
                    protected void bind(SupportSQLiteStatement statement, LuxRecording entity) {
                        // Indices 1 to 11 follow the same order and null handling as the insert
                        // binding, so the two must be kept in step.
                        statement.bindString(1, entity.getName());
                        if (entity.getDuration() == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindDouble(2, entity.getDuration());
                        }
                        Long timestamp = dateConverter.dateToTimestamp(entity.getDate());
                        if (timestamp == null) {
                            statement.bindNull(3);
                        } else {
                            statement.bindLong(3, timestamp);
                        }
                        if (entity.getLocation() == null) {
                            statement.bindNull(4);
                        } else {
                            statement.bindString(4, entity.getLocation());
                        }
                        if (entity.getDevice() == null) {
                            statement.bindNull(5);
                        } else {
                            statement.bindString(5, entity.getDevice());
                        }
                        if (entity.getNotes() == null) {
                            statement.bindNull(6);
                        } else {
                            statement.bindString(6, entity.getNotes());
                        }
                        statement.bindLong(7, entity.getUnit());
                        statement.bindDouble(8, entity.getAvg());
                        statement.bindDouble(9, entity.getMin());
                        statement.bindDouble(10, entity.getMax());
                        if (entity.getTimelineFilePath() == null) {
                            statement.bindNull(11);
                        } else {
                            statement.bindString(11, entity.getTimelineFilePath());
                        }
                        // The same id is bound twice: as the new value of id and in WHERE. The key
                        // never changes, and the row is found by the entity's current id. For
                        // example, an entity with id 5 runs SET ..., id = 5 WHERE id = 5.
                        statement.bindLong(12, entity.getId());
                        statement.bindLong(13, entity.getId());
                    }
                };

        clearAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM luxRecordings";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Returns whatever CoroutinesRoom.execute returns for the continuation. To Kotlin callers this
    // is a suspending call that completes once the insert transaction has ended.
    @Override
    public Object insertRecording(LuxRecording recording, Continuation $completion) {
        // The true flag asks Room to run the Callable under its transaction handling. The explicit
        // begin and end pair inside still decides between commit and rollback.
        return CoroutinesRoom.execute(
                database,
                true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() {
                        // Commit happens only when setTransactionSuccessful is reached. If insert
                        // throws, for example on an ABORT conflict, endTransaction in finally
                        // rolls the insert back and the exception reaches the awaiting coroutine.
                        database.beginTransaction();
                        try {
                            insertionAdapter.insert(recording);
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                        }
                    }
                },
                $completion);
    }

    // Same transaction pattern as insert, with the delete statement in place of the insert.
    @Override
    public Object deleteRecording(LuxRecording recording, Continuation $completion) {
        return CoroutinesRoom.execute(
                database,
                true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() {
                        database.beginTransaction();
                        try {
                            // The row count returned by handle is discarded, so deleting a
                            // recording that has no row completes normally.
                            deletionAdapter.handle(recording);
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                        }
                    }
                },
                $completion);
    }

    // Same transaction pattern as insert, with the update statement in place of the insert.
    @Override
    public Object updateRecording(LuxRecording recording, Continuation $completion) {
        return CoroutinesRoom.execute(
                database,
                true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() {
                        database.beginTransaction();
                        try {
                            // As with delete, a recording with no matching id updates zero rows
                            // and still succeeds.
                            updateAdapter.handle(recording);
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                        }
                    }
                },
                $completion);
    }

    // Emits every recording in ascending id order, and emits a fresh list after each change to
    // luxRecordings.
    @Override
    public Flow getAllRecordings() {
        final String _sql = "SELECT * FROM luxRecordings ORDER BY id";
        // Taken from Room's shared query pool once per call and reused for every emission of the
        // returned flow. It goes back to the pool only when the Callable below is finalized.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The false flag runs each query outside a transaction. The table array tells Room which
        // invalidations trigger a fresh call.
        return CoroutinesRoom.createFlow(
                database,
                false,
                new String[]{"luxRecordings"},
                new Callable<List<LuxRecording>>() {
                    @Override
                    public List<LuxRecording> call() {
                        // The false argument asks DBUtil not to copy the cursor, and the null
                        // means no cancellation signal, so a running query cannot be stopped
                        // midway.
                        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                        try {
                            // Column positions are looked up by name on each run.
                            // getColumnIndexOrThrow throws if a column is absent, so renaming a
                            // schema column without updating these names breaks every read.
                            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                            // The device column is looked up by the name held in
                            // AppStrings.DEVICE. If that differs from the `device` column the
                            // write statements use, this lookup throws.
                            final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, AppStrings.DEVICE);
                            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
                            final int _cursorIndexOfAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "avg");
                            final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
                            final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max");
                            final int _cursorIndexOfTimelineFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "timeline_file_path");
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            // The list is presized to the row count, so an empty table yields an
                            // empty list, never null.
                            final List<LuxRecording> _result = new ArrayList<LuxRecording>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final String _tmpName = _cursor.getString(_cursorIndexOfName);
                                // Duration and the text columns turn SQL NULL into null, while
                                // unit, avg, min and max below are read as primitives with no NULL
                                // check.
                                final Float _tmpDuration;
                                if (_cursor.isNull(_cursorIndexOfDuration)) {
                                    _tmpDuration = null;
                                } else {
                                    _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
                                }
                                final Long _tmp;
                                if (_cursor.isNull(_cursorIndexOfDate)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                                }
                                // A NULL date column hands null to the converter, and the
                                // converter's result is used as the date.
                                final Date _tmpDate = dateConverter.fromTimestamp(_tmp);
                                final String _tmpLocation;
                                if (_cursor.isNull(_cursorIndexOfLocation)) {
                                    _tmpLocation = null;
                                } else {
                                    _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                                }
                                final String _tmpDevice;
                                if (_cursor.isNull(_cursorIndexOfDevice)) {
                                    _tmpDevice = null;
                                } else {
                                    _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
                                }
                                final String _tmpNotes;
                                if (_cursor.isNull(_cursorIndexOfNotes)) {
                                    _tmpNotes = null;
                                } else {
                                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                                }
                                final int _tmpUnit;
                                _tmpUnit = _cursor.getInt(_cursorIndexOfUnit);
                                final float _tmpAvg;
                                _tmpAvg = _cursor.getFloat(_cursorIndexOfAvg);
                                final float _tmpMin;
                                _tmpMin = _cursor.getFloat(_cursorIndexOfMin);
                                final float _tmpMax;
                                _tmpMax = _cursor.getFloat(_cursorIndexOfMax);
                                final String _tmpTimelineFilePath;
                                if (_cursor.isNull(_cursorIndexOfTimelineFilePath)) {
                                    _tmpTimelineFilePath = null;
                                } else {
                                    _tmpTimelineFilePath = _cursor.getString(_cursorIndexOfTimelineFilePath);
                                }
                                final long _tmpId;
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                                // Argument order must match LuxRecording's constructor: name,
                                // duration, date, location, device, notes, unit, avg, min, max,
                                // timeline path, then id.
                                _result.add(new LuxRecording(_tmpName, _tmpDuration,
                                        _tmpDate, _tmpLocation, _tmpDevice, _tmpNotes, _tmpUnit,
                                        _tmpAvg, _tmpMin, _tmpMax,
                                        _tmpTimelineFilePath, _tmpId));
                            }
                            return _result;
                        } finally {
                            // The cursor is closed in finally, so each re-run releases it even
                            // when a column lookup throws.
                            _cursor.close();
                        }
                    }

                    // The pooled statement is returned when this Callable is garbage collected.
                    // Its life is therefore tied to the flow holding it, not to any single query.
                    @Override
                    protected void finalize() {
                        _statement.release();
                    }
                });
    }

    // Each call binds its own id into a fresh pooled statement, so flows for different ids never
    // share arguments.
    @Override
    public Flow getRecordingById(long id) {
        final String _sql = "SELECT * FROM luxRecordings WHERE id = ?";
        // One argument slot, and the id bound here stays bound for every re-query the flow makes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return CoroutinesRoom.createFlow(
                database,
                false,
                new String[]{"luxRecordings"},
                new Callable<LuxRecording>() {
                    @Override
                    public LuxRecording call() {
                        final Cursor _cursor = DBUtil.query(database, _statement, false,
                                null);
                        try {
                            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                            final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, AppStrings.DEVICE);
                            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
                            final int _cursorIndexOfAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "avg");
                            final int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
                            final int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max");
                            final int _cursorIndexOfTimelineFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "timeline_file_path");
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final LuxRecording _result;
                            // Only the first row is read. When no row has this id the flow emits
                            // null, for example right after that recording is deleted.
                            if (_cursor.moveToFirst()) {
                                final String _tmpName;
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                                final Float _tmpDuration;
                                if (_cursor.isNull(_cursorIndexOfDuration)) {
                                    _tmpDuration = null;
                                } else {
                                    _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
                                }
                                final Long _tmp;
                                if (_cursor.isNull(_cursorIndexOfDate)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                                }
                                final Date _tmpDate = dateConverter.fromTimestamp(_tmp);
                                final String _tmpLocation;
                                if (_cursor.isNull(_cursorIndexOfLocation)) {
                                    _tmpLocation = null;
                                } else {
                                    _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                                }
                                final String _tmpDevice;
                                if (_cursor.isNull(_cursorIndexOfDevice)) {
                                    _tmpDevice = null;
                                } else {
                                    _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
                                }
                                final String _tmpNotes;
                                if (_cursor.isNull(_cursorIndexOfNotes)) {
                                    _tmpNotes = null;
                                } else {
                                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                                }
                                final int _tmpUnit;
                                _tmpUnit = _cursor.getInt(_cursorIndexOfUnit);
                                final float _tmpAvg;
                                _tmpAvg = _cursor.getFloat(_cursorIndexOfAvg);
                                final float _tmpMin;
                                _tmpMin = _cursor.getFloat(_cursorIndexOfMin);
                                final float _tmpMax;
                                _tmpMax = _cursor.getFloat(_cursorIndexOfMax);
                                final String _tmpTimelineFilePath;
                                if (_cursor.isNull(_cursorIndexOfTimelineFilePath)) {
                                    _tmpTimelineFilePath = null;
                                } else {
                                    _tmpTimelineFilePath = _cursor.getString(_cursorIndexOfTimelineFilePath);
                                }
                                final long _tmpId;
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                                _result = new LuxRecording(_tmpName, _tmpDuration,
                                        _tmpDate, _tmpLocation, _tmpDevice, _tmpNotes, _tmpUnit,
                                        _tmpAvg, _tmpMin, _tmpMax,
                                        _tmpTimelineFilePath, _tmpId);
                            } else {
                                _result = null;
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                        }
                    }

                    // Releases the pooled statement, as in getAllRecordings.
                    @Override
                    protected void finalize() {
                        _statement.release();
                    }
                });
    }

    // Emits the current row count and re-emits after every change to luxRecordings.
    @Override
    public Flow countRecordings() {
        final String _sql = "SELECT COUNT(id) FROM luxRecordings";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(
                database,
                false,
                new String[]{"luxRecordings"},
                new Callable<Integer>() {
                    @Override
                    public Integer call() {
                        final Cursor _cursor = DBUtil.query(database, _statement, false,
                                null);
                        try {
                            final Integer _result;
                            // COUNT always returns one row, even for an empty table, so the normal
                            // path reads 0 from column 0. The else branch supplies 0 only if no
                            // row comes back at all.
                            if (_cursor.moveToFirst()) {
                                final int _tmp;
                                _tmp = _cursor.getInt(0);
                                _result = _tmp;
                            } else {
                                _result = 0;
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                        }
                    }

                    // Same pooled-statement release as the other reads.
                    @Override
                    protected void finalize() {
                        _statement.release();
                    }
                });
    }
}
