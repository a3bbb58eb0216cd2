/*
 * Opens the Room database that keeps one table, `setlists`, and hands out its single DAO.
 * RoomOpenHelper drives the anonymous delegate built in `createOpenHelper`. It calls
 * `createAllTables` and `onCreate` for a new file; `onPreMigrate`, the migrations,
 * `onValidateSchema` and `onPostMigrate` on an upgrade; and `onOpen` on every open. The DAO is
 * created once on first request and bound to this instance. `clearAllTables` deletes every row in
 * one transaction and leaves the schema.
 */
package com.solvevia.toolbox.database.metronome;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import database.setlist.SetlistDao;
import database.setlist.SetlistDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for the `setlists` table. The CREATE statement, the identity hash and the checks
 * in `onValidateSchema` must change together.
 */
public final class SetlistDatabase_Impl extends SetlistDatabase {
    /**
     * Lazily filled by `setlistDao`. `volatile` ensures the unlocked read in that method never
     * sees a half-built DAO.
     */
    private volatile SetlistDao _setlistDao;

    @Override // com.solvevia.toolbox.database.metronome.SetlistDatabase
    public SetlistDao setlistDao() {
        SetlistDao setlistDao;
        if (this._setlistDao != null) {
            return this._setlistDao;
        }
        synchronized (this) {
            // Checked again under the lock, since two threads that both passed the first check
            // would otherwise each build a `SetlistDao_Impl`.
            if (this._setlistDao == null) {
                this._setlistDao = new SetlistDao_Impl(this);
            }
            setlistDao = this._setlistDao;
        }
        return setlistDao;
    }

    @Override
    public void clearAllTables() {
        // Fails fast on the main thread unless main-thread queries were allowed for this database.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Rows go but the table stays, so the schema needs no re-creation. If the DELETE
            // throws, the success mark is skipped and `endTransaction` rolls back, leaving every
            // row in place.
            db.execSQL("DELETE FROM `setlists`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected androidx.room.InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // No shadow tables or views, so invalidation is tracked for `setlists` alone.
        return new androidx.room.InvalidationTracker(this, hashMap, hashMap2, "setlists");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 2 is what this delegate describes. A file at a lower version goes through the
        // upgrade path instead of `createAllTables`.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db2) {
                // Every column except `id` is NOT NULL. These flags must match the `true`
                // arguments in `onValidateSchema`.
                db2.execSQL("CREATE TABLE IF NOT EXISTS `setlists` (`name` TEXT NOT NULL, `bpm` INTEGER NOT NULL, `beat` INTEGER NOT NULL, `note` INTEGER NOT NULL, `subdivisionIndex` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db2.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the identity string that RoomOpenHelper, given the same value below,
                // compares on each open.
                db2.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c1eb9273d323ab785a26741da15a5c8b')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db2) {
                // The table is dropped before the callbacks in `mCallbacks` are told. No callback
                // runs when `mCallbacks` is null.
                db2.execSQL("DROP TABLE IF EXISTS `setlists`");
                if (SetlistDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : SetlistDatabase_Impl.this.mCallbacks) {
                        callback.onDestructiveMigration(db2);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db2) {
                if (SetlistDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : SetlistDatabase_Impl.this.mCallbacks) {
                        callback.onCreate(db2);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db2) {
                // The connection is assigned before `internalInitInvalidationTracker` and before
                // the callbacks, so they can rely on it.
                SetlistDatabase_Impl.this.mDatabase = db2;
                SetlistDatabase_Impl.this.internalInitInvalidationTracker(db2);
                if (SetlistDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : SetlistDatabase_Impl.this.mCallbacks) {
                        callback.onOpen(db2);
                    }
                }
            }

            // Nothing runs after migrations; validation has already passed by then.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db2) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db2) {
                // Drops any Room FTS sync triggers before migrations. With no FTS table here, it
                // normally finds none.
                DBUtil.dropFtsSyncTriggers(db2);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db2) {
                // Six expected columns, keyed by name. The third argument is the NOT NULL flag and
                // the fourth the primary key position; `id` alone is position 1, and all others
                // are 0.
                HashMap _columnssetlists = new HashMap(6);
                _columnssetlists.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnssetlists.put("bpm", new TableInfo.Column("bpm", "INTEGER", true, 0, null, 1));
                _columnssetlists.put("beat", new TableInfo.Column("beat", "INTEGER", true, 0, null, 1));
                _columnssetlists.put("note", new TableInfo.Column("note", "INTEGER", true, 0, null, 1));
                _columnssetlists.put("subdivisionIndex", new TableInfo.Column("subdivisionIndex", "INTEGER", true, 0, null, 1));
                _columnssetlists.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                HashSet _foreignKeyssetlists = new HashSet(0);
                HashSet _indicessetlists = new HashSet(0);
                TableInfo _infosetlists = new TableInfo("setlists", _columnssetlists, _foreignKeyssetlists, _indicessetlists);
                TableInfo _existingsetlists = TableInfo.read(db2, "setlists");
                // For example, a file whose `setlists` table lacks `subdivisionIndex` reads back
                // with five columns. Equality then fails and the open is refused with both shapes
                // printed.
                if (!_infosetlists.equals(_existingsetlists)) {
                    return new RoomOpenHelper.ValidationResult(false, "setlists(com.solvevia.toolbox.database.metronome.SetlistInfo).\n Expected:\n" + _infosetlists + "\n Found:\n" + _existingsetlists);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c1eb9273d323ab785a26741da15a5c8b", "8616173a1c3061182ca6a677e6a73865");
        // Routes every create, upgrade and open event of the file named `config.name` through the
        // delegate above; the configured factory supplies the SQLite implementation.
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        // No auto-migrations; upgrades rely on migrations passed in the configuration.
        return new ArrayList();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    protected Map getRequiredTypeConverters() {
        // Lists the converters `SetlistDao_Impl` requires, so Room can check that each was
        // registered with the builder.
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(SetlistDao.class, SetlistDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
