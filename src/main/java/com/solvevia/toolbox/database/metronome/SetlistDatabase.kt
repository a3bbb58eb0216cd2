package com.solvevia.toolbox.database.metronome

import E0.q_2
import E0.r_2
import setlists.SetlistDao
import android.content.Context

abstract class SetlistDatabase : r_2() {

    abstract fun setlistDao(): SetlistDao

    companion object {
        @Volatile
        private var INSTANCE: SetlistDatabase? = null

        private fun buildDatabase(context: Context): SetlistDatabase {
            // The application context keeps this shared instance from holding any caller's
            // context.
            var db =
                q_2.a(
                    context.applicationContext,
                    SetlistDatabase::class.java,
                    "setlists-db"
                ).f().d()
            return db
        }

        // Double-checked locking so that only one instance is ever built.
        fun getDatabase(context: Context): SetlistDatabase {
            // Return at once when an instance was already published, skipping the lock.
            var instance = INSTANCE
            if (instance != null) {
                return instance
            }
            synchronized(this) {
                // Re-checked under the lock, since another caller may have finished building
                // meanwhile.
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
