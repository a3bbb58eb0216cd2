/*
 * Keeps one Room database saved in the file "lux-db", accessed through luxDao; getDatabase builds
 * it the first time it is asked for and then returns that cached instance to all callers.
 */
package com.solvevia.toolbox.database.zenderia

import androidx.room.Room
import androidx.room.RoomDatabase
import app.recording.data.RecordingDao
import android.content.Context

abstract class LuxRecordingDatabase : RoomDatabase() {

    abstract fun luxDao(): RecordingDao

    companion object {
        @Volatile
        private var INSTANCE: LuxRecordingDatabase? = null

        private fun buildDatabase(context: Context): LuxRecordingDatabase {
            return Room.databaseBuilder(
                context.applicationContext,
                LuxRecordingDatabase::class.java,
                "lux-db"
            ).fallbackToDestructiveMigration().build()
        }

        // Double-checked locking so that only one instance is ever built.
        fun getDatabase(context: Context): LuxRecordingDatabase {
            // Fast path: once the database exists, callers return it without taking the lock.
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
                // Non-null at this point, since INSTANCE was either found set or assigned just
                // above.
                return instance!!
            }
        }
    }
}
