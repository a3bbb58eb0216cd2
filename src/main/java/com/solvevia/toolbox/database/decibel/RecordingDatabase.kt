package com.solvevia.toolbox.database.decibel

import E0.q_2
import E0.r_2
import app.recording.data.RecordingDao
import android.content.Context

abstract class RecordingDatabase : r_2() {

    abstract fun recordingDao(): RecordingDao

    companion object {
        @Volatile
        private var INSTANCE: RecordingDatabase? = null

        private fun buildDatabase(context: Context): RecordingDatabase {
            // Uses the application context so the single instance never holds on to an activity;
            // the name "recordings-db" fixes which file is opened.
            var db =
                q_2.a(
                    context.applicationContext,
                    RecordingDatabase::class.java,
                    "recordings-db"
                ).f().d()
            return db
        }

        // Double-checked locking so that only one instance is ever built.
        fun getDatabase(context: Context): RecordingDatabase {
            // Fast path reads the volatile field once into a local, so a published instance is
            // returned without taking the lock.
            var instance = INSTANCE
            if (instance != null) {
                return instance
            }
            synchronized(this) {
                // Re-read under the lock: another thread may have built and stored the instance
                // between the first check and entering the block.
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
