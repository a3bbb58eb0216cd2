/*
 * Opens the Room database that keeps one table, `magneticRecordings`, and hands out its single
 * DAO. `createOpenHelper` wires an anonymous delegate into a RoomOpenHelper. That helper calls
 * `createAllTables` and `onCreate` for a new file; `onPreMigrate`, the migrations,
 * `onValidateSchema` and `onPostMigrate` on an upgrade; and `onOpen` each time the file opens. The
 * DAO is built on first request and then reused, sharing this instance's connection.
 * `clearAllTables` empties the table inside one transaction but keeps the schema.
 */
package com.solvevia.toolbox.database.magnetometer;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import constants.StringConstants;

import recordingdao.MagneticRecordingDao;
import recordingdao.MagneticRecordingDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for the `magneticRecordings` table. A change to the table must keep the CREATE
 * statement, the identity hash and the schema check in `onValidateSchema` in agreement.
 */
public final class MagneticRecordingDatabase_Impl extends MagneticRecordingDatabase {
    /**
     * Null until the first `magneticDao` call. `volatile` lets a thread that sees it non-null also
     * see the fully built DAO.
     */
    private volatile MagneticRecordingDao _magneticRecordingDao;

    @Override // com.solvevia.toolbox.database.magnetometer.MagneticRecordingDatabase
    public MagneticRecordingDao magneticDao() {
        MagneticRecordingDao magneticRecordingDao;
        // Lock-free path once the DAO exists. Otherwise the check repeats under the lock, so
        // threads racing here still create only one `MagneticRecordingDao_Impl`.
        if (this._magneticRecordingDao != null) {
            return this._magneticRecordingDao;
        }
        synchronized (this) {
            if (this._magneticRecordingDao == null) {
                this._magneticRecordingDao = new MagneticRecordingDao_Impl(this);
            }
            magneticRecordingDao = this._magneticRecordingDao;
        }
        return magneticRecordingDao;
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // DELETE keeps the table and `room_master_table`, so the next open still passes the
            // identity check. It does not reset the AUTOINCREMENT counter: after rows with ids 1
            // to 5 are cleared, the next insert gets id 6. If this statement throws, the success
            // mark is skipped and the finally block rolls back.
            db.execSQL("DELETE FROM `magneticRecordings`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected androidx.room.InvalidationTracker createInvalidationTracker() {
        // The two maps name shadow tables and views. Both are empty, so observers are told only
        // about writes to `magneticRecordings` itself.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new androidx.room.InvalidationTracker(this, hashMap, hashMap2, "magneticRecordings");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 3 is the schema version handed to the SQLite open helper, which compares it with the
        // file's version to choose between create, upgrade and plain open.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db2) {
                // The column list and NOT NULL flags must match the entries built in
                // `onValidateSchema` exactly. Otherwise the schema check rejects any database
                // created by this statement.
                db2.execSQL("CREATE TABLE IF NOT EXISTS `magneticRecordings` (`name` TEXT NOT NULL, `duration` REAL, `date` INTEGER, `location` TEXT, `device` TEXT, `notes` TEXT, `unit` INTEGER NOT NULL, `avg` REAL NOT NULL, `min` REAL NOT NULL, `max` REAL NOT NULL, `timeline_file_path` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db2.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash in row 42 is the same string passed first to RoomOpenHelper below. On
                // open the helper reads this row and rejects a file whose stored value differs.
                db2.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '354d4770be66766e031a8fea86897cc3')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db2) {
                // This drops every table this schema created, then lets each callback in
                // `mCallbacks` react. The loop is skipped when `mCallbacks` is null.
                db2.execSQL("DROP TABLE IF EXISTS `magneticRecordings`");
                if (MagneticRecordingDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : MagneticRecordingDatabase_Impl.this.mCallbacks) {
                        callback.onDestructiveMigration(db2);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db2) {
                if (MagneticRecordingDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : MagneticRecordingDatabase_Impl.this.mCallbacks) {
                        callback.onCreate(db2);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db2) {
                // The connection is stored before `internalInitInvalidationTracker` and the
                // callbacks run, so code they reach can use it.
                MagneticRecordingDatabase_Impl.this.mDatabase = db2;
                MagneticRecordingDatabase_Impl.this.internalInitInvalidationTracker(db2);
                if (MagneticRecordingDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : MagneticRecordingDatabase_Impl.this.mCallbacks) {
                        callback.onOpen(db2);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db2) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db2) {
                // Removes Room's FTS sync triggers before migrations run; this schema defines no
                // FTS table.
                DBUtil.dropFtsSyncTriggers(db2);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db2) {
                // Expected shape of the table, keyed by column name. Each Column takes the name,
                // declared type, NOT NULL flag and primary key position, where 0 means outside the
                // key and only `id` has 1. For example, `duration` is REAL with the flag false, as
                // in `duration REAL`.
                HashMap _columnsmagneticRecordings = new HashMap(12);
                // The expected name is read from `StringConstants.nameKey`, so changing that
                // constant changes what this check expects for the first column.
                _columnsmagneticRecordings.put("name", new TableInfo.Column(StringConstants.nameKey, "TEXT", true, 0, null, 1));
                _columnsmagneticRecordings.put("duration", new TableInfo.Column("duration", "REAL", false, 0, null, 1));
                _columnsmagneticRecordings.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
                _columnsmagneticRecordings.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
                _columnsmagneticRecordings.put("device", new TableInfo.Column("device", "TEXT", false, 0, null, 1));
                _columnsmagneticRecordings.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
                _columnsmagneticRecordings.put("unit", new TableInfo.Column("unit", "INTEGER", true, 0, null, 1));
                // The key is the column's own name, as for every other entry.
                TableInfo.Column _avgColumn = new TableInfo.Column("avg", "REAL", true, 0, null, 1);
                _columnsmagneticRecordings.put(_avgColumn.name, _avgColumn);
                _columnsmagneticRecordings.put("min", new TableInfo.Column("min", "REAL", true, 0, null, 1));
                _columnsmagneticRecordings.put("max", new TableInfo.Column("max", "REAL", true, 0, null, 1));
                _columnsmagneticRecordings.put("timeline_file_path", new TableInfo.Column("timeline_file_path", "TEXT", false, 0, null, 1));
                _columnsmagneticRecordings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                HashSet _foreignKeysmagneticRecordings = new HashSet(0);
                HashSet _indicesmagneticRecordings = new HashSet(0);
                TableInfo _infomagneticRecordings = new TableInfo("magneticRecordings", _columnsmagneticRecordings, _foreignKeysmagneticRecordings, _indicesmagneticRecordings);
                TableInfo _existingmagneticRecordings = TableInfo.read(db2, "magneticRecordings");
                // Equality covers the columns, foreign keys and indices. If a file on disk
                // declared `notes` NOT NULL, its Column would carry true where this one has false.
                // The check then fails, and RoomOpenHelper refuses to open with the message below
                // listing both shapes.
                if (!_infomagneticRecordings.equals(_existingmagneticRecordings)) {
                    return new RoomOpenHelper.ValidationResult(false, "magneticRecordings(com.solvevia.toolbox.database.magnetometer.MagneticRecordingInfo).\n Expected:\n" + _infomagneticRecordings + "\n Found:\n" + _existingmagneticRecordings);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "354d4770be66766e031a8fea86897cc3", "da6d40b9115e779a32b994fc029267ce");
        // The file name comes from `config.name` and the callback is this RoomOpenHelper, so every
        // create, upgrade and open event reaches the delegate above.
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        // No auto-migrations exist, so version changes depend on migrations supplied through the
        // configuration.
        return new ArrayList();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map getRequiredTypeConverters() {
        // Ties the DAO class to the converter classes its code uses; Room checks on initialization
        // that each one was given to the builder.
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(MagneticRecordingDao.class, MagneticRecordingDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
