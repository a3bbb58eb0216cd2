package com.solvevia.toolbox.database.decibel;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import recording.db.RecordingDao;
import recording.db.RecordingDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for the `recordings` table. A change to the table must keep the CREATE
 * statement, the identity hash and the schema check in `onValidateSchema` in agreement.
 */
public final class RecordingDatabase_Impl extends RecordingDatabase {
    /**
     * This field is volatile so the unsynchronized read in `recordingDao` sees a fully built DAO
     * that another thread published.
     */
    private volatile RecordingDao _recordingDao;

    @Override // com.solvevia.toolbox.database.decibel.RecordingDatabase
    public RecordingDao recordingDao() {
        RecordingDao recordingDao;
        if (this._recordingDao != null) {
            return this._recordingDao;
        }
        synchronized (this) {
            if (this._recordingDao == null) {
                this._recordingDao = new RecordingDaoImpl(this);
            }
            recordingDao = this._recordingDao;
        }
        return recordingDao;
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `recordings`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected androidx.room.InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new androidx.room.InvalidationTracker(this, hashMap, hashMap2, "recordings");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db2) {
                // The column list and NOT NULL flags must match the entries built in
                // `onValidateSchema` exactly. Otherwise the schema check rejects any database
                // created by this statement.
                db2.execSQL("CREATE TABLE IF NOT EXISTS `recordings` (`name` TEXT, `duration` REAL, `date` INTEGER, `location` TEXT, `device` TEXT, `notes` TEXT, `frequency_weighting` INTEGER NOT NULL, `response_time` INTEGER NOT NULL, `calibration` INTEGER NOT NULL, `avg` REAL NOT NULL, `min` REAL NOT NULL, `max` REAL NOT NULL, `peak` REAL NOT NULL, `histogram_file_path` TEXT, `wave_file_path` TEXT, `recordingId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db2.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash. It must equal the first hash passed to the
                // helper below, or an existing file is treated as a different schema. INSERT OR
                // REPLACE keeps exactly one row when this runs again.
                db2.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6935fcd9da7b471c61ef4daf962d4857')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db2) {
                // This drops every table this schema created, then lets each callback in
                // `mCallbacks` react. The loop is skipped when `mCallbacks` is null.
                db2.execSQL("DROP TABLE IF EXISTS `recordings`");
                if (RecordingDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : RecordingDatabase_Impl.this.mCallbacks) {
                        callback.onDestructiveMigration(db2);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db2) {
                if (RecordingDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : RecordingDatabase_Impl.this.mCallbacks) {
                        callback.onCreate(db2);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db2) {
                // The connection is stored before `internalInitInvalidationTracker` and the
                // callbacks run, so code they reach can use it.
                RecordingDatabase_Impl.this.mDatabase = db2;
                RecordingDatabase_Impl.this.internalInitInvalidationTracker(db2);
                if (RecordingDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : RecordingDatabase_Impl.this.mCallbacks) {
                        callback.onOpen(db2);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db2) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db2) {
                DBUtil.dropFtsSyncTriggers(db2);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db2) {
                HashMap _columnsrecordings = new HashMap(16);
                _columnsrecordings.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsrecordings.put("duration", new TableInfo.Column("duration", "REAL", false, 0, null, 1));
                _columnsrecordings.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
                _columnsrecordings.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
                _columnsrecordings.put("device", new TableInfo.Column("device", "TEXT", false, 0, null, 1));
                _columnsrecordings.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
                _columnsrecordings.put("frequency_weighting", new TableInfo.Column("frequency_weighting", "INTEGER", true, 0, null, 1));
                _columnsrecordings.put("response_time", new TableInfo.Column("response_time", "INTEGER", true, 0, null, 1));
                _columnsrecordings.put("calibration", new TableInfo.Column("calibration", "INTEGER", true, 0, null, 1));
                _columnsrecordings.put("avg", new TableInfo.Column("avg", "REAL", true, 0, null, 1));
                _columnsrecordings.put("min", new TableInfo.Column("min", "REAL", true, 0, null, 1));
                _columnsrecordings.put("max", new TableInfo.Column("max", "REAL", true, 0, null, 1));
                _columnsrecordings.put("peak", new TableInfo.Column("peak", "REAL", true, 0, null, 1));
                _columnsrecordings.put("histogram_file_path", new TableInfo.Column("histogram_file_path", "TEXT", false, 0, null, 1));
                _columnsrecordings.put("wave_file_path", new TableInfo.Column("wave_file_path", "TEXT", false, 0, null, 1));
                // The 1 marks `recordingId` as the first primary-key column, matching PRIMARY KEY
                // AUTOINCREMENT above. All other columns pass 0.
                _columnsrecordings.put("recordingId", new TableInfo.Column("recordingId", "INTEGER", true, 1, null, 1));
                HashSet _foreignKeysrecordings = new HashSet(0);
                HashSet _indicesrecordings = new HashSet(0);
                TableInfo _inforecordings = new TableInfo("recordings", _columnsrecordings, _foreignKeysrecordings, _indicesrecordings);
                TableInfo _existingrecordings = TableInfo.read(db2, "recordings");
                // Foreign keys and indices are compared too. An index added outside this schema
                // makes the check fail.
                if (!_inforecordings.equals(_existingrecordings)) {
                    return new RoomOpenHelper.ValidationResult(false, "recordings(recording.db.Recording).\n Expected:\n" + _inforecordings + "\n Found:\n" + _existingrecordings);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6935fcd9da7b471c61ef4daf962d4857", "fa262f9bdb01745012fd77e6b1c8de92");
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        // With no auto-migrations, schema changes need explicit migrations.
        return new ArrayList();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(RecordingDao.class, RecordingDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
