/*
 * Room-backed implementation of the setlist DAO over the `setlists` table. The constructor builds
 * one insert, one update and one delete adapter, each pairing an SQL statement with a binder that
 * copies SetlistInfo fields into it; the suspend writes run an adapter inside an explicit
 * transaction through CoroutinesRoom.execute. The read methods return Flows from
 * CoroutinesRoom.createFlow that rerun their query whenever `setlists` changes, mapping cursor
 * rows back into SetlistInfo, with the note column passed through the converter in both
 * directions.
 */
package database.setlist;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import android.database.Cursor;

import com.solvevia.toolbox.database.metronome.SetlistInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import app.metronome.listeners.NoteValue;

import converters.DateConverter;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

@SuppressWarnings("unchecked")
public final class SetlistDao_Impl implements SetlistDao {
  /**
   * Database that every adapter, query and transaction runs against; it is also what the Flows
   * observe for table changes.
   */
  private final RoomDatabase __db;

  /**
   * Converts the note between NoteValue and a nullable Integer column value.
   */
  private final DateConverter __converters = new DateConverter();

  private final EntityDeletionOrUpdateAdapter<SetlistInfo> __deletionAdapterOfSetlistInfo;

  private final EntityInsertionAdapter<SetlistInfo> __insertionAdapterOfSetlistInfo;

  private final EntityDeletionOrUpdateAdapter<SetlistInfo> __updateAdapterOfSetlistInfo;

  /**
   * Adapters are built once here and reused for every write; in each binder the bind order must
   * match the placeholder order of its SQL.
   */
  public SetlistDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSetlistInfo = new EntityInsertionAdapter<SetlistInfo>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new row id; any other id is
        // stored as given, and OR ABORT makes an insert with an existing id fail with a constraint
        // error.
        return "INSERT OR ABORT INTO `setlists` (`name`,`bpm`,`beat`,`note`,`subdivisionIndex`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, SetlistInfo entity) {
        statement.bindString(1, entity.getName());
        statement.bindLong(2, entity.getBpm());
        statement.bindLong(3, entity.getBeat());
        // The converter may return null for a note, in which case the column is bound as SQL NULL
        // instead of through bindLong.
        final Integer _tmp = __converters.noteToInt(entity.getNote());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        statement.bindLong(5, entity.getSubdivisionIndex());
        statement.bindLong(6, entity.getId());
      }
    };
    this.__deletionAdapterOfSetlistInfo = new EntityDeletionOrUpdateAdapter<SetlistInfo>(__db) {
      @Override
      protected String createQuery() {
        // Only the id is matched, so other fields of the passed entity are ignored; an id with no
        // row deletes nothing.
        return "DELETE FROM `setlists` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, SetlistInfo entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfSetlistInfo = new EntityDeletionOrUpdateAdapter<SetlistInfo>(__db) {
      @Override
      protected String createQuery() {
        // The id is bound twice, as the new value and in the WHERE clause, both from the same
        // getter, so the key never changes; an entity with no matching row updates nothing.
        return "UPDATE OR ABORT `setlists` SET `name` = ?,`bpm` = ?,`beat` = ?,`note` = ?,`subdivisionIndex` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, SetlistInfo entity) {
        statement.bindString(1, entity.getName());
        statement.bindLong(2, entity.getBpm());
        statement.bindLong(3, entity.getBeat());
        final Integer _tmp = __converters.noteToInt(entity.getNote());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        statement.bindLong(5, entity.getSubdivisionIndex());
        statement.bindLong(6, entity.getId());
        statement.bindLong(7, entity.getId());
      }
    };
  }

  /**
   * No extra type converters are declared for Room to supply.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Runs with inTransaction true and suspends the caller until done. If handle throws,
   * setTransactionSuccessful is skipped and endTransaction rolls the delete back.
   */
  @Override
  public Object delete(final SetlistInfo setlist,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfSetlistInfo.handle(setlist);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<SetlistInfo>> getAll() {
    // Rows come ordered by id. The single acquired statement is reused by every rerun of the
    // query, one per invalidation of the `setlists` table.
    final String _sql = "SELECT * FROM setlists ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"setlists"}, new Callable<List<SetlistInfo>>() {
      @Override
      public List<SetlistInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name on each run; a missing column throws instead of
          // reading a wrong index.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "bpm");
          final int _cursorIndexOfBeat = CursorUtil.getColumnIndexOrThrow(_cursor, "beat");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfSubdivisionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subdivisionIndex");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<SetlistInfo> _result = new ArrayList<SetlistInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SetlistInfo _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpBpm;
            _tmpBpm = _cursor.getInt(_cursorIndexOfBpm);
            final int _tmpBeat;
            _tmpBeat = _cursor.getInt(_cursorIndexOfBeat);
            final Integer _tmpNote;
            // A NULL note column becomes a null Integer before conversion; if the converter then
            // yields no NoteValue, the whole emission fails with IllegalStateException instead of
            // skipping the row.
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getInt(_cursorIndexOfNote);
            }
            final NoteValue _tmpNoteValue;
            final NoteValue _result_1 = __converters.intToNote(_tmpNote);
            if (_result_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.metronome.listeners.NoteValue', but it was NULL.");
            } else {
              _tmpNoteValue = _result_1;
            }
            final int _tmpSubdivisionIndex;
            _tmpSubdivisionIndex = _cursor.getInt(_cursorIndexOfSubdivisionIndex);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item = new SetlistInfo(_tmpName,_tmpBpm,_tmpBeat,_tmpNoteValue,_tmpSubdivisionIndex,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is shared by all reruns, so it is released only when this Callable is
      // finalized, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<SetlistInfo> getById(final long id) {
    final String _sql = "SELECT * FROM setlists WHERE id = ?";
    // The id is bound once when the Flow is created, so every rerun queries the same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"setlists"}, new Callable<SetlistInfo>() {
      @Override
      public SetlistInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBpm = CursorUtil.getColumnIndexOrThrow(_cursor, "bpm");
          final int _cursorIndexOfBeat = CursorUtil.getColumnIndexOrThrow(_cursor, "beat");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfSubdivisionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subdivisionIndex");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final SetlistInfo _result;
          // Only the first row is read; when no row has the id, the Flow emits null even though
          // its element type is SetlistInfo.
          if (_cursor.moveToFirst()) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpBpm;
            _tmpBpm = _cursor.getInt(_cursorIndexOfBpm);
            final int _tmpBeat;
            _tmpBeat = _cursor.getInt(_cursorIndexOfBeat);
            final Integer _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getInt(_cursorIndexOfNote);
            }
            final NoteValue _tmpNoteValue;
            // Same mapping as in getAll, including the failure when the note converts to null.
            final NoteValue _result_1 = __converters.intToNote(_tmpNote);
            if (_result_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'app.metronome.listeners.NoteValue', but it was NULL.");
            } else {
              _tmpNoteValue = _result_1;
            }
            final int _tmpSubdivisionIndex;
            _tmpSubdivisionIndex = _cursor.getInt(_cursorIndexOfSubdivisionIndex);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result = new SetlistInfo(_tmpName,_tmpBpm,_tmpBeat,_tmpNoteValue,_tmpSubdivisionIndex,_tmpId);
          } else {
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
  public Flow<Integer> count() {
    // An aggregate without GROUP BY yields one row; COUNT(id) counts only rows with a non-null id.
    final String _sql = "SELECT COUNT(id) FROM setlists";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"setlists"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            // Column 0 is the query's only column, the count.
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // Fallback for a cursor with no rows.
            _result = 0;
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
  public Object insert(final SetlistInfo setlist,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The row id SQLite assigns is not returned by this method; callers get only Unit.
          __insertionAdapterOfSetlistInfo.insert(setlist);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final SetlistInfo setlist,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE for this one entity; as in delete, a thrown error skips
          // setTransactionSuccessful and the change is rolled back.
          __updateAdapterOfSetlistInfo.handle(setlist);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

}
