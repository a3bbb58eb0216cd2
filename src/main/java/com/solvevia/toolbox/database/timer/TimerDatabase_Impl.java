package com.solvevia.toolbox.database.timer;

import E0.g_2;
import E0.r_2;
import E0.t_2;

import I0.h_2;

import android.support.v4.app.SPLR.DZPpivNFFUSx;

import app.timers.db.TimerDao;
import app.timers.db.TimerDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for the `timers` table. Keep the CREATE statement, the identity hash and the
 * checks in `g` in step.
 */
public final class TimerDatabase_Impl extends TimerDatabase {
    /**
     * This field is volatile so a thread taking the unsynchronized path sees the DAO fully
     * constructed.
     */
    private volatile TimerDao _timerDao;

    @Override // com.solvevia.toolbox.database.timer.TimerDatabase
    public TimerDao timerDao() {
        TimerDao timerDao;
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
    protected androidx.room.InvalidationTracker g() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // The maps are empty because there are no shadow tables or views. Only `timers` is
        // tracked.
        return new androidx.room.InvalidationTracker(this, hashMap, hashMap2, "timers");
    }

    @Override
    protected h_2 h(g_2 config) {
        t_2 openHelper = new t_2(config, new t_2.b_2(1) {
            @Override // E0.t_2.b_2
            public void a(I0.g_2 db2) {
                // Here `id` has no AUTOINCREMENT, so callers must supply unique ids. Only
                // `alarmUri` may be null.
                db2.q("CREATE TABLE IF NOT EXISTS `timers` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `elapsedMillis` INTEGER NOT NULL, `isRunning` INTEGER NOT NULL, `durationMillis` INTEGER NOT NULL, `alarmUri` TEXT, PRIMARY KEY(`id`))");
                db2.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 must carry the same hash as the first one passed to the helper. INSERT OR
                // REPLACE keeps one row.
                db2.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4d662206bd7d6401e64d55c62ca6f793')");
            }

            @Override // E0.t_2.b_2
            public void b(I0.g_2 db2) {
                // The table is dropped first, then each callback in `h` runs. This is skipped when
                // `h` is null.
                db2.q("DROP TABLE IF EXISTS `timers`");
                if (TimerDatabase_Impl.this.h != null) {
                    for (r_2.b_2 callback : TimerDatabase_Impl.this.h) {
                        callback.b(db2);
                    }
                }
            }

            @Override // E0.t_2.b_2
            public void c(I0.g_2 db2) {
                if (TimerDatabase_Impl.this.h != null) {
                    for (r_2.b_2 callback : TimerDatabase_Impl.this.h) {
                        callback.a(db2);
                    }
                }
            }

            @Override // E0.t_2.b_2
            public void d(I0.g_2 db2) {
                // The connection is set before `w` and the callbacks run.
                TimerDatabase_Impl.this.a = db2;
                TimerDatabase_Impl.this.w(db2);
                if (TimerDatabase_Impl.this.h != null) {
                    for (r_2.b_2 callback : TimerDatabase_Impl.this.h) {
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
                HashMap _columnstimers = new HashMap(6);
                // Primary-key position 1 matches PRIMARY KEY(`id`) in the CREATE statement.
                _columnstimers.put("id", new G0.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnstimers.put("name", new G0.d_2.a_2("name", "TEXT", true, 0, null, 1));
                _columnstimers.put("elapsedMillis", new G0.d_2.a_2("elapsedMillis", "INTEGER", true, 0, null, 1));
                // The type here is a constant, not a literal. It must resolve to the type text the
                // column has in the file, or the check fails.
                _columnstimers.put("isRunning", new G0.d_2.a_2("isRunning", DZPpivNFFUSx.tzpWKGmQSUQVAbG, true, 0, null, 1));
                _columnstimers.put("durationMillis", new G0.d_2.a_2("durationMillis", "INTEGER", true, 0, null, 1));
                _columnstimers.put("alarmUri", new G0.d_2.a_2("alarmUri", "TEXT", false, 0, null, 1));
                HashSet _foreignKeystimers = new HashSet(0);
                HashSet _indicestimers = new HashSet(0);
                G0.d_2 _infotimers = new G0.d_2("timers", _columnstimers, _foreignKeystimers, _indicestimers);
                G0.d_2 _existingtimers = G0.d_2.a(db2, "timers");
                if (!_infotimers.equals(_existingtimers)) {
                    return new t_2.c_2(false, "timers(com.solvevia.toolbox.database.timer.TimerInfo).\n Expected:\n" + _infotimers + "\n Found:\n" + _existingtimers);
                }
                return new t_2.c_2(true, null);
            }
        }, "4d662206bd7d6401e64d55c62ca6f793", "98c96a0d97ee465c804c6735b9bfb775");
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
        _typeConvertersMap.put(TimerDao.class, TimerDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
