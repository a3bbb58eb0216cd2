package com.solvevia.toolbox.database.magnetometer

import E0.q_2
import E0.r_2
import magneticrecordings.MagneticRecordingDao
import android.content.Context

abstract class MagneticRecordingDatabase : r_2() {

    abstract fun magneticDao(): MagneticRecordingDao

    companion object {
        @Volatile
        private var INSTANCE: MagneticRecordingDatabase? = null

        private fun buildDatabase(context: Context): MagneticRecordingDatabase {
            // Application context avoids tying the process-wide instance to a short-lived
            // component.
            var db =
                q_2.a(
                    context.applicationContext,
                    MagneticRecordingDatabase::class.java,
                    "magnetic-fields-db"
                ).f().d()
            return db
        }

        // Double-checked locking so that only one instance is ever built.
        fun getDatabase(context: Context): MagneticRecordingDatabase {
            // A single volatile read; once non-null, callers never synchronize again.
            var instance = INSTANCE
            if (instance != null) {
                return instance
            }
            synchronized(this) {
                // Checked again inside the lock so only the first caller builds; later callers get
                // the stored instance.
                instance = INSTANCE
                if (instance == null) {
                    instance = buildDatabase(context)
                    INSTANCE = instance
                }
                return instance!!
            }
        }
    }
}
