/*
 * Backs the `luxRecordings` table with a Room database at schema version 1. Room calls
 * createOpenHelper once to get a helper. Its delegate creates the table and the master row on
 * first open and checks an existing file against the expected columns on later opens. It also
 * passes create, open and destructive-migration events to the registered callbacks. The DAO is
 * built lazily and then shared. clearAllTables empties the one table inside a transaction, and the
 * invalidation tracker watches that same table.
 */
package com.solvevia.toolbox.database.zenderia;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.recording.data.RecordingDao;
import app.recording.data.RecordingDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for the `luxRecordings` table. A change to the table must keep the CREATE
 * statement, the identity hash and the schema check in `onValidateSchema` in agreement.
 */
public final class LuxRecordingDatabase_Impl extends LuxRecordingDatabase {
    /**
     * This field is volatile so the unsynchronized read in `luxDao` sees a fully built DAO
     * that another thread published.
     */
    private volatile RecordingDao _luxDao;

    @Override // com.solvevia.toolbox.database.zenderia.LuxRecordingDatabase
    public RecordingDao luxDao() {
        RecordingDao luxDao;
        if (this._luxDao != null) {
            return this._luxDao;
        }
        // The lock and second null check make sure that two threads which both saw null still
        // build only one RecordingDaoImpl. After that, callers take the fast path above without
        // locking.
        synchronized (this) {
            if (this._luxDao == null) {
                this._luxDao = new RecordingDaoImpl(this);
            }
            luxDao = this._luxDao;
        }
        return luxDao;
    }

    @Override
    public void clearAllTables() {
        // Room's assertNotMainThread throws when this runs on the main thread, unless the builder
        // allowed main-thread queries, because the delete blocks on disk work.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction, so it either happens fully or not at all.
            // endTransaction in the finally block rolls back when setTransactionSuccessful was not
            // reached, for example when execSQL throws.
            super.beginTransaction();
            db.execSQL("DELETE FROM `luxRecordings`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected androidx.room.InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: there are no shadow tables and no views, so the tracker watches
        // only `luxRecordings`.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new androidx.room.InvalidationTracker(this, hashMap, hashMap2, "luxRecordings");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 is the schema version. The two strings after the delegate are the identity hash,
        // which must equal the value written to row 42, and a legacy hash. An existing file whose
        // stored hash equals neither is rejected.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db2) {
                // The column list and NOT NULL flags must match the entries built in
                // `onValidateSchema` exactly. Otherwise the schema check rejects any database
                // created by this statement.
                db2.execSQL("CREATE TABLE IF NOT EXISTS `luxRecordings` (`name` TEXT NOT NULL, `duration` REAL, `date` INTEGER, `location` TEXT, `device` TEXT, `notes` TEXT, `unit` INTEGER NOT NULL, `avg` REAL NOT NULL, `min` REAL NOT NULL, `max` REAL NOT NULL, `timeline_file_path` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db2.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash. It must equal the first hash passed to the
                // helper below, or an existing file is treated as a different schema. INSERT OR
                // REPLACE keeps exactly one row when this runs again.
                db2.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd209b9b641ed868183ef4fd71c568fdd')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db2) {
                // This drops every table this schema created, then lets each callback in
                // `mCallbacks` react. The loop is skipped when `mCallbacks` is null.
                db2.execSQL("DROP TABLE IF EXISTS `luxRecordings`");
                if (LuxRecordingDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : LuxRecordingDatabase_Impl.this.mCallbacks) {
                        callback.onDestructiveMigration(db2);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db2) {
                if (LuxRecordingDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : LuxRecordingDatabase_Impl.this.mCallbacks) {
                        callback.onCreate(db2);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db2) {
                // The connection is stored before `internalInitInvalidationTracker` and the
                // callbacks run, so code they reach can use it.
                LuxRecordingDatabase_Impl.this.mDatabase = db2;
                LuxRecordingDatabase_Impl.this.internalInitInvalidationTracker(db2);
                if (LuxRecordingDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : LuxRecordingDatabase_Impl.this.mCallbacks) {
                        callback.onOpen(db2);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db2) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db2) {
                // Removes Room's FTS content-sync triggers before migrations run, so migration SQL
                // that changes tables does not fire them.
                DBUtil.dropFtsSyncTriggers(db2);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db2) {
                // The capacity of 12 matches the twelve columns. Each Column takes the name, SQL
                // type, NOT NULL flag, primary-key position and default value. A null default
                // means no DEFAULT clause is expected.
                HashMap _columnsluxRecordings = new HashMap(12);
                _columnsluxRecordings.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsluxRecordings.put("duration", new TableInfo.Column("duration", "REAL", false, 0, null, 1));
                _columnsluxRecordings.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
                _columnsluxRecordings.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
                _columnsluxRecordings.put("device", new TableInfo.Column("device", "TEXT", false, 0, null, 1));
                _columnsluxRecordings.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
                _columnsluxRecordings.put("unit", new TableInfo.Column("unit", "INTEGER", true, 0, null, 1));
                _columnsluxRecordings.put("avg", new TableInfo.Column("avg", "REAL", true, 0, null, 1));
                _columnsluxRecordings.put("min", new TableInfo.Column("min", "REAL", true, 0, null, 1));
                _columnsluxRecordings.put("max", new TableInfo.Column("max", "REAL", true, 0, null, 1));
                _columnsluxRecordings.put("timeline_file_path", new TableInfo.Column("timeline_file_path", "TEXT", false, 0, null, 1));
                // The 1 marks `id` as the first primary-key column, matching PRIMARY KEY
                // AUTOINCREMENT above. All other columns pass 0.
                _columnsluxRecordings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                HashSet _foreignKeysluxRecordings = new HashSet(0);
                HashSet _indicesluxRecordings = new HashSet(0);
                TableInfo _infoluxRecordings = new TableInfo("luxRecordings", _columnsluxRecordings, _foreignKeysluxRecordings, _indicesluxRecordings);
                // TableInfo.read describes the table as it exists in the file, so this check also
                // covers tables that a migration produced.
                TableInfo _existingluxRecordings = TableInfo.read(db2, "luxRecordings");
                // Foreign keys and indices are compared too. An index added outside this schema
                // makes the check fail.
                if (!_infoluxRecordings.equals(_existingluxRecordings)) {
                    // A false result makes Room refuse to open the database. The message holds
                    // both table descriptions so the differing column can be found.
                    return new RoomOpenHelper.ValidationResult(false, "luxRecordings(app.recording.data.LuxRecording).\n Expected:\n" + _infoluxRecordings + "\n Found:\n" + _existingluxRecordings);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d209b9b641ed868183ef4fd71c568fdd", "fa91437c1b5a1a8f10c34530bf1acb16");
        // The file name comes from the Room configuration, and a null name gives an in-memory
        // database. The factory from the configuration supplies the SQLite implementation.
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
        // No auto-migration needs a spec class, so this set is empty.
        return new HashSet();
    }

    @Override
    protected Map getRequiredTypeConverters() {
        // Maps each DAO class to the type converters it needs, so Room can check that all of them
        // were supplied when the database is built.
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(RecordingDao.class, RecordingDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
