package com.solvevia.toolbox.database.magnetometer;

import E0.g_2;
import E0.r_2;
import E0.t_2;

import I0.h_2;

import com.google.firebase.sessions.Hr.FEotCshdjgn;

import constants.qxBkkCR;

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
 * statement, the identity hash and the schema check in `g` in agreement.
 */
public final class MagneticRecordingDatabase_Impl extends MagneticRecordingDatabase {
    /**
     * This field is volatile so the unsynchronized read in `magneticDao` sees a fully built DAO
     * that another thread published.
     */
    private volatile MagneticRecordingDao _magneticRecordingDao;

    @Override // com.solvevia.toolbox.database.magnetometer.MagneticRecordingDatabase
    public MagneticRecordingDao magneticDao() {
        MagneticRecordingDao magneticRecordingDao;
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
    protected androidx.room.InvalidationTracker g() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new androidx.room.InvalidationTracker(this, hashMap, hashMap2, "magneticRecordings");
    }

    @Override
    protected h_2 h(g_2 config) {
        t_2 openHelper = new t_2(config, new t_2.b_2(3) {
            @Override // E0.t_2.b_2
            public void a(I0.g_2 db2) {
                // The column list and NOT NULL flags must match the entries built in `g` exactly.
                // Otherwise the schema check rejects any database created by this statement.
                db2.q("CREATE TABLE IF NOT EXISTS `magneticRecordings` (`name` TEXT NOT NULL, `duration` REAL, `date` INTEGER, `location` TEXT, `device` TEXT, `notes` TEXT, `unit` INTEGER NOT NULL, `avg` REAL NOT NULL, `min` REAL NOT NULL, `max` REAL NOT NULL, `timeline_file_path` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db2.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash. It must equal the first hash passed to the
                // helper below, or an existing file is treated as a different schema. INSERT OR
                // REPLACE keeps exactly one row when this runs again.
                db2.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '354d4770be66766e031a8fea86897cc3')");
            }

            @Override // E0.t_2.b_2
            public void b(I0.g_2 db2) {
                // This drops every table this schema created, then lets each callback in `h`
                // react. The loop is skipped when `h` is null.
                db2.q("DROP TABLE IF EXISTS `magneticRecordings`");
                if (MagneticRecordingDatabase_Impl.this.h != null) {
                    for (r_2.b_2 callback : MagneticRecordingDatabase_Impl.this.h) {
                        callback.b(db2);
                    }
                }
            }

            @Override // E0.t_2.b_2
            public void c(I0.g_2 db2) {
                if (MagneticRecordingDatabase_Impl.this.h != null) {
                    for (r_2.b_2 callback : MagneticRecordingDatabase_Impl.this.h) {
                        callback.a(db2);
                    }
                }
            }

            @Override // E0.t_2.b_2
            public void d(I0.g_2 db2) {
                // The connection is stored before `w` and the callbacks run, so code they reach
                // can use it.
                MagneticRecordingDatabase_Impl.this.a = db2;
                MagneticRecordingDatabase_Impl.this.w(db2);
                if (MagneticRecordingDatabase_Impl.this.h != null) {
                    for (r_2.b_2 callback : MagneticRecordingDatabase_Impl.this.h) {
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
                HashMap _columnsmagneticRecordings = new HashMap(12);
                // The column name here is a constant rather than a literal. It must still be the
                // text `name` used as the key, or the match fails.
                _columnsmagneticRecordings.put("name", new G0.d_2.a_2(qxBkkCR.MmlIZes, "TEXT", true, 0, null, 1));
                _columnsmagneticRecordings.put("duration", new G0.d_2.a_2("duration", "REAL", false, 0, null, 1));
                _columnsmagneticRecordings.put("date", new G0.d_2.a_2("date", "INTEGER", false, 0, null, 1));
                _columnsmagneticRecordings.put("location", new G0.d_2.a_2("location", "TEXT", false, 0, null, 1));
                _columnsmagneticRecordings.put("device", new G0.d_2.a_2("device", "TEXT", false, 0, null, 1));
                _columnsmagneticRecordings.put("notes", new G0.d_2.a_2("notes", "TEXT", false, 0, null, 1));
                _columnsmagneticRecordings.put("unit", new G0.d_2.a_2("unit", "INTEGER", true, 0, null, 1));
                // The key here is a constant and the column is `avg`. The two must resolve to the
                // same text, or the map gets a stray key and the check fails.
                _columnsmagneticRecordings.put(FEotCshdjgn.WTKuscBZEsOYi, new G0.d_2.a_2("avg", "REAL", true, 0, null, 1));
                _columnsmagneticRecordings.put("min", new G0.d_2.a_2("min", "REAL", true, 0, null, 1));
                _columnsmagneticRecordings.put("max", new G0.d_2.a_2("max", "REAL", true, 0, null, 1));
                _columnsmagneticRecordings.put("timeline_file_path", new G0.d_2.a_2("timeline_file_path", "TEXT", false, 0, null, 1));
                // The 1 marks `id` as the first primary-key column, matching PRIMARY KEY
                // AUTOINCREMENT above. All other columns pass 0.
                _columnsmagneticRecordings.put("id", new G0.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                HashSet _foreignKeysmagneticRecordings = new HashSet(0);
                HashSet _indicesmagneticRecordings = new HashSet(0);
                G0.d_2 _infomagneticRecordings = new G0.d_2("magneticRecordings", _columnsmagneticRecordings, _foreignKeysmagneticRecordings, _indicesmagneticRecordings);
                G0.d_2 _existingmagneticRecordings = G0.d_2.a(db2, "magneticRecordings");
                // Foreign keys and indices are compared too. An index added outside this schema
                // makes the check fail.
                if (!_infomagneticRecordings.equals(_existingmagneticRecordings)) {
                    return new t_2.c_2(false, "magneticRecordings(com.solvevia.toolbox.database.magnetometer.MagneticRecordingInfo).\n Expected:\n" + _infomagneticRecordings + "\n Found:\n" + _existingmagneticRecordings);
                }
                return new t_2.c_2(true, null);
            }
        }, "354d4770be66766e031a8fea86897cc3", "da6d40b9115e779a32b994fc029267ce");
        h_2.b_2 helperConfig = h_2.b_2.a(config.a).d(config.b).c(openHelper).b();
        return config.c.a(helperConfig);
    }

    @Override
    public List j(Map autoMigrationSpecs) {
        // With no auto-migrations, schema changes need explicit migrations.
        return new ArrayList();
    }

    @Override
    public Set p() {
        return new HashSet();
    }

    @Override
    protected Map q() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(MagneticRecordingDao.class, MagneticRecordingDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
