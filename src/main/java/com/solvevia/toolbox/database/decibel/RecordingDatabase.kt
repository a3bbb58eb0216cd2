/*
 * Keeps one Room database per process, stored in the file "recordings-db" and reached through
 * recordingDao; callers get it only through getDatabase, which builds it on the first call and
 * returns that same object afterwards.
 */
package com.solvevia.toolbox.database.decibel

import androidx.room.Room
import androidx.room.RoomDatabase
import recording.db.RecordingDao
import android.content.Context

abstract class RecordingDatabase : RoomDatabase() {

    abstract fun recordingDao(): RecordingDao

    companion object {
        @Volatile
        private var INSTANCE: RecordingDatabase? = null

        /**
         * The application context keeps any Activity passed in from being held, and destructive
         * fallback drops and recreates the tables after a schema change that has no migration,
         * deleting saved rows.
         */
        private fun buildDatabase(context: Context): RecordingDatabase {
            return Room.databaseBuilder(
                context.applicationContext,
                RecordingDatabase::class.java,
                "recordings-db"
            ).fallbackToDestructiveMigration().build()
        }

        // Double-checked locking so that only one instance is ever built.
        fun getDatabase(context: Context): RecordingDatabase {
            var instance = INSTANCE
            if (instance != null) {
                return instance
            }
            synchronized(this) {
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
