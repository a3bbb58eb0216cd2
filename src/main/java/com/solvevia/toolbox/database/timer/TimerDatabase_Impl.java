/*
 * Opens the Room database that keeps one table, `timers`, and hands out its single DAO.
 * RoomOpenHelper calls the anonymous delegate from `createOpenHelper` to create, upgrade, validate
 * and open the file. `onOpen` records the connection before starting invalidation tracking. The
 * DAO is built on first request and shared afterwards. `clearAllTables` deletes every row in one
 * transaction without touching the schema.
 */
package com.solvevia.toolbox.database.timer;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.solvevia.toolbox.magnetometer.views.strings.StringConstants;

import app.timers.db.TimerDao;
import app.timers.db.TimerDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TimerDatabase_Impl extends TimerDatabase {
    /**
     * Null until `timerDao` first runs. `volatile` makes the unlocked read there see a fully built
     * DAO.
     */
    private volatile TimerDao _timerDao;

    @Override // com.solvevia.toolbox.database.timer.TimerDatabase
    public TimerDao timerDao() {
        TimerDao timerDao;
        // Skips the lock once the DAO exists. The repeated check inside the lock keeps racing
        // threads from building two `TimerDao_Impl` objects.
        if (this._timerDao != null) {
            return this._timerDao;
        }
        synchronized (this) {
            if (this._timerDao == null) {
                this._timerDao = new TimerDao_Impl(this);
            }
            timerDao = this._timerDao;
        }
        return timerDao;
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Removes rows only, keeping the table and its identity row. On an exception the
            // success mark is skipped and the finally block rolls the delete back.
            db.execSQL("DELETE FROM `timers`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected androidx.room.InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // The shadow-table and view maps are empty, so only writes to `timers` notify observers.
        return new androidx.room.InvalidationTracker(this, hashMap, hashMap2, "timers");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1, the version a newly created file receives.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db2) {
                // `id` is a plain INTEGER PRIMARY KEY without AUTOINCREMENT, and every column
                // except `alarmUri` is NOT NULL. `onValidateSchema` expects exactly these flags.
                db2.execSQL("CREATE TABLE IF NOT EXISTS `timers` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `elapsedMillis` INTEGER NOT NULL, `isRunning` INTEGER NOT NULL, `durationMillis` INTEGER NOT NULL, `alarmUri` TEXT, PRIMARY KEY(`id`))");
                db2.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored identity string must equal the first hash passed to RoomOpenHelper
                // below, or the next open is rejected.
                db2.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4d662206bd7d6401e64d55c62ca6f793')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db2) {
                // The table is dropped before callbacks hear of the destructive migration. When
                // `mCallbacks` is null, no callback runs.
                db2.execSQL("DROP TABLE IF EXISTS `timers`");
                if (TimerDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : TimerDatabase_Impl.this.mCallbacks) {
                        callback.onDestructiveMigration(db2);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db2) {
                if (TimerDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : TimerDatabase_Impl.this.mCallbacks) {
                        callback.onCreate(db2);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db2) {
                // The connection is set before tracking starts and before callbacks run, so
                // anything they call can already use it.
                TimerDatabase_Impl.this.mDatabase = db2;
                TimerDatabase_Impl.this.internalInitInvalidationTracker(db2);
                if (TimerDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : TimerDatabase_Impl.this.mCallbacks) {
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
                // Expected columns keyed by name. The arguments after the type are the NOT NULL
                // flag and the primary key position, so `id` is true and 1 and `alarmUri` is false
                // and 0.
                HashMap _columnstimers = new HashMap(6);
                _columnstimers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnstimers.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnstimers.put("elapsedMillis", new TableInfo.Column("elapsedMillis", "INTEGER", true, 0, null, 1));
                // The declared type comes from `StringConstants.integerTypeName`. The Column
                // derives its affinity from that string, so changing the constant changes what
                // `isRunning` must look like on disk.
                _columnstimers.put("isRunning", new TableInfo.Column("isRunning", StringConstants.integerTypeName, true, 0, null, 1));
                _columnstimers.put("durationMillis", new TableInfo.Column("durationMillis", "INTEGER", true, 0, null, 1));
                _columnstimers.put("alarmUri", new TableInfo.Column("alarmUri", "TEXT", false, 0, null, 1));
                HashSet _foreignKeystimers = new HashSet(0);
                HashSet _indicestimers = new HashSet(0);
                TableInfo _infotimers = new TableInfo("timers", _columnstimers, _foreignKeystimers, _indicestimers);
                TableInfo _existingtimers = TableInfo.read(db2, "timers");
                // For example, a file whose `name` column allows NULL reads back with notNull
                // false. Equality then fails and RoomOpenHelper refuses the open with both shapes
                // in the message.
                if (!_infotimers.equals(_existingtimers)) {
                    return new RoomOpenHelper.ValidationResult(false, "timers(com.solvevia.toolbox.database.timer.TimerInfo).\n Expected:\n" + _infotimers + "\n Found:\n" + _existingtimers);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4d662206bd7d6401e64d55c62ca6f793", "98c96a0d97ee465c804c6735b9bfb775");
        // Hands the file name and this RoomOpenHelper to the configured factory, which builds the
        // SQLite helper that fires the delegate's callbacks.
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Tells Room which converters `TimerDao_Impl` needs so it can check they were registered.
        _typeConvertersMap.put(TimerDao.class, TimerDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
