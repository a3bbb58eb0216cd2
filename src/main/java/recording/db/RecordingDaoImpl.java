/*
 * Implements RecordingDao on a Room database, mapping Recording objects to the recordings table
 * and back. The constructor compiles one SQL statement per write kind, each with a binder that
 * copies entity fields into numbered placeholders. The Date field goes through the shared
 * DateConverter both when binding and when reading. Reads build a Flow with
 * CoroutinesRoom.createFlow that watches the recordings table and reruns a Callable, which opens a
 * cursor, maps rows and closes it. Writes hand a Callable to CoroutinesRoom.execute, and each
 * Callable wraps its adapter call in an explicit transaction.
 */
package recording.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlinx.coroutines.flow.Flow;

import constants.StringConstants;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import converters.DateConverter;

import kotlin.coroutines.Continuation;

public final class RecordingDaoImpl implements RecordingDao {
    /**
     * Converts between Date and Long timestamps for the date column: a Date becomes a Long before
     * binding, and a stored Long becomes a Date when rows are read.
     */
    private final DateConverter converter = new DateConverter();
    private final RoomDatabase database;
    /**
     * Insert, delete and update each have their own adapter with its own SQL and binder, all bound
     * to the database passed to the constructor.
     */
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter deletionAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Holds a statement that deletes every row of recordings.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only builds the adapter objects with their SQL and binders. The database reference is stored
     * so that the read and write methods below can query through it.
     */
    public RecordingDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter(__db) {
            @Override
            protected String createQuery() {
                // Sixteen placeholders, one per listed column in this order, matched by bind
                // indexes 1 to 16 below. The last one is wrapped in nullif, so a recordingId of 0
                // is stored as NULL rather than 0. OR ABORT makes a constraint violation abort the
                // statement and surface as an error.
                return "INSERT OR ABORT INTO `recordings` (`name`,`duration`,`date`,`location`,`device`,`notes`,`frequency_weighting`,`response_time`,`calibration`,`avg`,`min`,`max`,`peak`,`histogram_file_path`,`wave_file_path`,`recordingId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(SupportSQLiteStatement s, Object o) {
                // Room hands the entity over as Object; the cast assumes only Recording instances
                // reach this adapter.
                bindInsertValues(s, (Recording) o);
            }

            // Absent reference fields are bound as NULL. The int and float fields are bound
            // directly, ints with bindLong and floats with bindDouble, since the statement offers
            // only long and double numeric binders.
            protected void bindInsertValues(final SupportSQLiteStatement statement, final Recording entity) {
                if (entity.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getName());
                }
                if (entity.getDuration() == null) {
                    statement.bindNull(2);
                } else {
                    // The Float is unboxed with floatValue and widened to double for binding;
                    // reads take it back with getFloat.
                    statement.bindDouble(2, entity.getDuration().floatValue());
                }
                Long _tmp;
                // The converter's Long result is checked for null before binding, since bindLong
                // takes a primitive and unboxing null would throw.
                _tmp = RecordingDaoImpl.this.converter.dateToTimestamp(entity.getDate());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp);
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
                statement.bindLong(7, entity.getFrequencyWeighting());
                statement.bindLong(8, entity.getResponseTime());
                statement.bindLong(9, entity.getCalibration());
                statement.bindDouble(10, entity.getAvg());
                statement.bindDouble(11, entity.getMin());
                statement.bindDouble(12, entity.getMax());
                statement.bindDouble(13, entity.getPeak());
                if (entity.getHistogramFilePath() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getHistogramFilePath());
                }
                if (entity.getWaveFilePath() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getWaveFilePath());
                }
                // Index 16 feeds nullif(?, 0) in the query, so an entity whose id is still 0 is
                // inserted with a NULL id.
                statement.bindLong(16, entity.getRecordingId());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                // Rows are matched on recordingId alone; no other field of the passed Recording is
                // read.
                return "DELETE FROM `recordings` WHERE `recordingId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement s, Object o) {
                bindDeleteValues(s, (Recording) o);
            }

            protected void bindDeleteValues(final SupportSQLiteStatement statement, final Recording entity) {
                // Binds the single WHERE placeholder; a Recording whose id matches no row deletes
                // nothing.
                statement.bindLong(1, entity.getRecordingId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            protected String createQuery() {
                // Seventeen placeholders: 1 to 16 set every column including recordingId, and 17
                // selects the row. Unlike insert, no nullif is applied, so an id of 0 is bound as
                // 0.
                return "UPDATE OR ABORT `recordings` SET `name` = ?,`duration` = ?,`date` = ?,`location` = ?,`device` = ?,`notes` = ?,`frequency_weighting` = ?,`response_time` = ?,`calibration` = ?,`avg` = ?,`min` = ?,`max` = ?,`peak` = ?,`histogram_file_path` = ?,`wave_file_path` = ?,`recordingId` = ? WHERE `recordingId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement s, Object o) {
                bindUpdateValues(s, (Recording) o);
            }

            // Indexes 1 to 16 follow the same order and null handling as the insert binder, so a
            // column change has to be made in both binders and both queries.
            protected void bindUpdateValues(final SupportSQLiteStatement statement, final Recording entity) {
                if (entity.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getName());
                }
                if (entity.getDuration() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindDouble(2, entity.getDuration().floatValue());
                }
                Long _tmp;
                _tmp = RecordingDaoImpl.this.converter.dateToTimestamp(entity.getDate());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp);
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
                statement.bindLong(7, entity.getFrequencyWeighting());
                statement.bindLong(8, entity.getResponseTime());
                statement.bindLong(9, entity.getCalibration());
                statement.bindDouble(10, entity.getAvg());
                statement.bindDouble(11, entity.getMin());
                statement.bindDouble(12, entity.getMax());
                statement.bindDouble(13, entity.getPeak());
                if (entity.getHistogramFilePath() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getHistogramFilePath());
                }
                if (entity.getWaveFilePath() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getWaveFilePath());
                }
                statement.bindLong(16, entity.getRecordingId());
                // The WHERE id is the same value as the SET id, so the key is rewritten with its
                // current value and update never moves a recording to another id.
                statement.bindLong(17, entity.getRecordingId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No placeholders, so the statement needs no binding before it runs.
                return "DELETE FROM recordings";
            }
        };
    }

    @Override
    public Flow countRecordings() {
        // Acquired once per call of this method and shared by every rerun of the Callable below,
        // so it is not released after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(recordingId) FROM recordings", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"recordings"}, new Callable() {
            @Override
            public Integer call() {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // COUNT yields one row, so the 0 fallback is used only if the cursor has no
                    // first row.
                    return _cursor.moveToFirst() ? Integer.valueOf(_cursor.getInt(0)) : Integer.valueOf(0);
                } finally {
                    // Closing in finally releases the cursor even when reading the value throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the pooled query only when the Callable is finalized, keeping it usable
                // for as long as the Flow may rerun.
                _statement.release();
            }
        });
    }

    @Override
    public Flow getAllRecordings() {
        // Rows come back in ascending recordingId order, and the list keeps that order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM recordings ORDER BY recordingId", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"recordings"}, new Callable() {
            @Override
            public List call() {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The name column's name comes from a constant, not a literal.
                    int _cursorIndexOfFirstColumn = CursorUtil.getColumnIndexOrThrow(_cursor, StringConstants.nameKey);
                    // Indexes are resolved once per run, before the row loop;
                    // getColumnIndexOrThrow throws instead of returning -1 when a column is
                    // missing from the result.
                    int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
                    int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                    int _cursorIndexOfFrequencyWeighting = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_weighting");
                    int _cursorIndexOfResponseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "response_time");
                    int _cursorIndexOfCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration");
                    int _cursorIndexOfAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "avg");
                    int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
                    int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max");
                    int _cursorIndexOfPeak = CursorUtil.getColumnIndexOrThrow(_cursor, "peak");
                    int _cursorIndexOfHistogramFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "histogram_file_path");
                    int _cursorIndexOfWaveFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "wave_file_path");
                    int _cursorIndexOfRecordingId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingId");
                    // Sized from the cursor's row count so the list need not grow while rows are
                    // added.
                    List<Recording> _result = new ArrayList<>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        String _tmpFirstColumn;
                        // Each reference-typed column is checked with isNull first, so a SQL NULL
                        // becomes a Java null instead of a default value.
                        if (_cursor.isNull(_cursorIndexOfFirstColumn)) {
                            _tmpFirstColumn = null;
                        } else {
                            _tmpFirstColumn = _cursor.getString(_cursorIndexOfFirstColumn);
                        }

                        Float _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            // Read as float, the same precision the binders stored through
                            // floatValue.
                            _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
                        }

                        Long _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        }

                        // The possibly null Long is handed to the converter, which decides what
                        // Date a NULL date column maps to.
                        Date _tmpDate_1 = converter.fromTimestamp(_tmpDate);
                        String _tmpLocation;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmpLocation = null;
                        } else {
                            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                        }

                        String _tmpDevice;
                        if (_cursor.isNull(_cursorIndexOfDevice)) {
                            _tmpDevice = null;
                        } else {
                            _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
                        }

                        String _tmpNotes;
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmpNotes = null;
                        } else {
                            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        }

                        // The int and float columns are read without an isNull check, unlike the
                        // reference-typed ones above.
                        int _tmpFrequencyWeighting = _cursor.getInt(_cursorIndexOfFrequencyWeighting);
                        int _tmpResponseTime = _cursor.getInt(_cursorIndexOfResponseTime);
                        int _tmpCalibration = _cursor.getInt(_cursorIndexOfCalibration);
                        float _tmpAvg = _cursor.getFloat(_cursorIndexOfAvg);
                        float _tmpMin = _cursor.getFloat(_cursorIndexOfMin);
                        float _tmpMax = _cursor.getFloat(_cursorIndexOfMax);
                        float _tmpPeak = _cursor.getFloat(_cursorIndexOfPeak);
                        String _tmpHistogramFilePath;
                        if (_cursor.isNull(_cursorIndexOfHistogramFilePath)) {
                            _tmpHistogramFilePath = null;
                        } else {
                            _tmpHistogramFilePath = _cursor.getString(_cursorIndexOfHistogramFilePath);
                        }

                        String _tmpWaveFilePath;
                        if (_cursor.isNull(_cursorIndexOfWaveFilePath)) {
                            _tmpWaveFilePath = null;
                        } else {
                            _tmpWaveFilePath = _cursor.getString(_cursorIndexOfWaveFilePath);
                        }

                        // The constructor takes the fifteen non-key values in table column order;
                        // the key is not among them.
                        Recording _item = new Recording(_tmpFirstColumn, _tmpDuration, _tmpDate_1, _tmpLocation, _tmpDevice, _tmpNotes, _tmpFrequencyWeighting, _tmpResponseTime, _tmpCalibration, _tmpAvg, _tmpMin, _tmpMax, _tmpPeak, _tmpHistogramFilePath, _tmpWaveFilePath);
                        // The id is set after construction from its own column, so each returned
                        // Recording carries the key that update and delete bind.
                        _item.setRecordingId(_cursor.getLong(_cursorIndexOfRecordingId));
                        _result.add(_item);
                    }

                    return _result;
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
    public Flow getRecordingById(long id) {
        // The id is bound once here, so every rerun of this Flow queries the same recording.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM recordings WHERE recordingId = ?", 1);
        _statement.bindLong(1, id);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"recordings"}, new Callable() {
            @Override
            public Recording call() {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
                    int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                    int _cursorIndexOfFrequencyWeighting = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_weighting");
                    int _cursorIndexOfResponseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "response_time");
                    int _cursorIndexOfCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "calibration");
                    int _cursorIndexOfAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "avg");
                    int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
                    int _cursorIndexOfMax = CursorUtil.getColumnIndexOrThrow(_cursor, "max");
                    int _cursorIndexOfPeak = CursorUtil.getColumnIndexOrThrow(_cursor, "peak");
                    int _cursorIndexOfHistogramFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "histogram_file_path");
                    int _cursorIndexOfWaveFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "wave_file_path");
                    int _cursorIndexOfRecordingId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingId");
                    Recording _result;
                    // Only the first row is mapped; any further rows are ignored.
                    if (_cursor.moveToFirst()) {
                        String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        Float _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
                        }
                        Long _tmpDate;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        }
                        Date _tmpDate_1 = converter.fromTimestamp(_tmpDate);
                        String _tmpLocation;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmpLocation = null;
                        } else {
                            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                        }
                        String _tmpDevice;
                        if (_cursor.isNull(_cursorIndexOfDevice)) {
                            _tmpDevice = null;
                        } else {
                            _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
                        }
                        String _tmpNotes;
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmpNotes = null;
                        } else {
                            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        }
                        int _tmpFrequencyWeighting = _cursor.getInt(_cursorIndexOfFrequencyWeighting);
                        int _tmpResponseTime = _cursor.getInt(_cursorIndexOfResponseTime);
                        int _tmpCalibration = _cursor.getInt(_cursorIndexOfCalibration);
                        float _tmpAvg = _cursor.getFloat(_cursorIndexOfAvg);
                        float _tmpMin = _cursor.getFloat(_cursorIndexOfMin);
                        float _tmpMax = _cursor.getFloat(_cursorIndexOfMax);
                        float _tmpPeak = _cursor.getFloat(_cursorIndexOfPeak);
                        String _tmpHistogramFilePath;
                        if (_cursor.isNull(_cursorIndexOfHistogramFilePath)) {
                            _tmpHistogramFilePath = null;
                        } else {
                            _tmpHistogramFilePath = _cursor.getString(_cursorIndexOfHistogramFilePath);
                        }
                        String _tmpWaveFilePath;
                        if (_cursor.isNull(_cursorIndexOfWaveFilePath)) {
                            _tmpWaveFilePath = null;
                        } else {
                            _tmpWaveFilePath = _cursor.getString(_cursorIndexOfWaveFilePath);
                        }
                        _result = new Recording(_tmpName, _tmpDuration, _tmpDate_1, _tmpLocation, _tmpDevice, _tmpNotes, _tmpFrequencyWeighting, _tmpResponseTime, _tmpCalibration, _tmpAvg, _tmpMin, _tmpMax, _tmpPeak, _tmpHistogramFilePath, _tmpWaveFilePath);
                        _result.setRecordingId(_cursor.getLong(_cursorIndexOfRecordingId));
                    } else {
                        // With no matching row the Flow emits null, and the query reruns on any
                        // later change to recordings.
                        _result = null;
                    }
                    return _result;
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
    public Object insertRecording(final Recording recording, Continuation continuation) {
        // Runs the Callable as a suspending call, with true marking it as a transaction. The
        // returned Object follows the Kotlin suspend convention, with the Unit result delivered
        // through the continuation.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                // setTransactionSuccessful is reached only when the insert returns normally.
                // endTransaction in finally then commits; after an exception it rolls the insert
                // back before the exception propagates.
                database.beginTransaction();
                try {
                    // Runs the insert SQL built in the constructor; a conflicting row makes OR
                    // ABORT fail this call, which rolls back the transaction.
                    insertionAdapter.insert(recording);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateRecording(final Recording recording, Continuation continuation) {
        // Same suspending, transactional wrapper as insertRecording, applied to the update
        // adapter.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // handle returns how many rows changed, which is not used here; an id that
                    // matches no row changes nothing and raises no error.
                    updateAdapter.handle(recording);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteRecording(final Recording recording, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // Same transaction shape as insert and update; the delete binder reads only
                    // the recording's id.
                    deletionAdapter.handle(recording);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns an empty list; the only converter this class uses is created in its converter field.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
