package com.solvevia.toolbox.database.metronome;

import E0.g_2;
import E0.r_2;
import E0.t_2;

import I0.h_2;

import setlistdao.SetlistDao;
import setlistdao.SetlistDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for the `setlists` table. The CREATE statement, the identity hash and the checks
 * in `g` must change together.
 */
public final class SetlistDatabase_Impl extends SetlistDatabase {
    /**
     * This field is volatile so the lock-free fast path in `setlistDao` never sees a partly built
     * DAO.
     */
    private volatile SetlistDao _setlistDao;

    @Override // com.solvevia.toolbox.database.metronome.SetlistDatabase
    public SetlistDao setlistDao() {
        SetlistDao setlistDao;
        if (this._setlistDao != null) {
            return this._setlistDao;
        }
        synchronized (this) {
            if (this._setlistDao == null) {
                this._setlistDao = new SetlistDao_Impl(this);
            }
            setlistDao = this._setlistDao;
        }
        return setlistDao;
    }

    @Override
    protected androidx.room.InvalidationTracker g() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // No shadow tables or views exist, so both maps are empty and only `setlists` is observed.
        return new androidx.room.InvalidationTracker(this, hashMap, hashMap2, "setlists");
    }

    @Override
    protected h_2 h(g_2 config) {
        t_2 openHelper = new t_2(config, new t_2.b_2(2) {
            @Override // E0.t_2.b_2
            public void a(I0.g_2 db2) {
                // Every column except `id` is NOT NULL. These flags must match the `true`
                // arguments in `g`.
                db2.q("CREATE TABLE IF NOT EXISTS `setlists` (`name` TEXT NOT NULL, `bpm` INTEGER NOT NULL, `beat` INTEGER NOT NULL, `note` INTEGER NOT NULL, `subdivisionIndex` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db2.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The value stored in row 42 must equal the first hash passed to the helper.
                // INSERT OR REPLACE leaves a single row on a repeat run.
                db2.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c1eb9273d323ab785a26741da15a5c8b')");
            }

            @Override // E0.t_2.b_2
            public void b(I0.g_2 db2) {
                // The table is dropped before the callbacks in `h` are told. No callback runs when
                // `h` is null.
                db2.q("DROP TABLE IF EXISTS `setlists`");
                if (SetlistDatabase_Impl.this.h != null) {
                    for (r_2.b_2 callback : SetlistDatabase_Impl.this.h) {
                        callback.b(db2);
                    }
                }
            }

            @Override // E0.t_2.b_2
            public void c(I0.g_2 db2) {
                if (SetlistDatabase_Impl.this.h != null) {
                    for (r_2.b_2 callback : SetlistDatabase_Impl.this.h) {
                        callback.a(db2);
                    }
                }
            }

            @Override // E0.t_2.b_2
            public void d(I0.g_2 db2) {
                // The connection is assigned before `w` and before the callbacks, so they can rely
                // on it.
                SetlistDatabase_Impl.this.a = db2;
                SetlistDatabase_Impl.this.w(db2);
                if (SetlistDatabase_Impl.this.h != null) {
                    for (r_2.b_2 callback : SetlistDatabase_Impl.this.h) {
                        callback.c(db2);
                    }
                }
            }

            @Override // E0.t_2.b_2
            public void e(I0.g_2 db2) {
            }

            @Override // E0.t_2.b_2
            public void f(I0.g_2 db2) {
                G0.b_2.a(db2);
            }

            @Override // E0.t_2.b_2
            public t_2.c_2 g(I0.g_2 db2) {
                HashMap _columnssetlists = new HashMap(6);
                _columnssetlists.put("name", new G0.d_2.a_2("name", "TEXT", true, 0, null, 1));
                _columnssetlists.put("bpm", new G0.d_2.a_2("bpm", "INTEGER", true, 0, null, 1));
                _columnssetlists.put("beat", new G0.d_2.a_2("beat", "INTEGER", true, 0, null, 1));
                _columnssetlists.put("note", new G0.d_2.a_2("note", "INTEGER", true, 0, null, 1));
                _columnssetlists.put("subdivisionIndex", new G0.d_2.a_2("subdivisionIndex", "INTEGER", true, 0, null, 1));
                // Only `id` carries primary-key position 1, in line with PRIMARY KEY
                // AUTOINCREMENT.
                _columnssetlists.put("id", new G0.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                HashSet _foreignKeyssetlists = new HashSet(0);
                HashSet _indicessetlists = new HashSet(0);
                G0.d_2 _infosetlists = new G0.d_2("setlists", _columnssetlists, _foreignKeyssetlists, _indicessetlists);
                G0.d_2 _existingsetlists = G0.d_2.a(db2, "setlists");
                if (!_infosetlists.equals(_existingsetlists)) {
                    return new t_2.c_2(false, "setlists(com.solvevia.toolbox.database.metronome.SetlistInfo).\n Expected:\n" + _infosetlists + "\n Found:\n" + _existingsetlists);
                }
                return new t_2.c_2(true, null);
            }
        }, "c1eb9273d323ab785a26741da15a5c8b", "8616173a1c3061182ca6a677e6a73865");
        h_2.b_2 helperConfig = h_2.b_2.a(config.a).d(config.b).c(openHelper).b();
        return config.c.a(helperConfig);
    }

    @Override
    public List j(Map autoMigrationSpecs) {
        // No auto-migrations are declared.
        return new ArrayList();
    }

    @Override
    public Set p() {
        return new HashSet();
    }

    @Override
    protected Map q() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(SetlistDao.class, SetlistDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
