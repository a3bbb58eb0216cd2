/*
 * Exposes a single Room database saved in the file "timers-db", with timerDao for data access;
 * callers obtain it through getDatabase, which constructs it on the first request and caches it
 * for the whole process.
 */
package com.solvevia.toolbox.database.timer

import androidx.room.Room
import androidx.room.RoomDatabase
import app.timers.db.TimerDao
import android.content.Context

    abstract class TimerDatabase : RoomDatabase() {
    abstract fun timerDao(): TimerDao

    companion object {
        @Volatile
        private var INSTANCE: TimerDatabase? = null

        private fun buildDatabase(context: Context): TimerDatabase {
            // On a schema version change with no migration, destructive fallback wipes and
            // recreates the tables instead of failing, so stored rows are lost.
            return Room.databaseBuilder(context.applicationContext, TimerDatabase::class.java, "timers-db")
                .fallbackToDestructiveMigration()
                .build()
        }

        // Double-checked locking so that only one instance is ever built.
        fun getDatabase(context: Context): TimerDatabase {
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
