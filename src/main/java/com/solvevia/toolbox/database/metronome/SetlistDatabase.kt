/*
 * Supplies one shared Room database stored in the file "setlists-db", with setlistDao as its only
 * accessor; getDatabase builds it once, on demand, and hands the cached instance to every later
 * caller.
 */
package com.solvevia.toolbox.database.metronome

import androidx.room.Room
import androidx.room.RoomDatabase
import database.setlist.SetlistDao
import android.content.Context

abstract class SetlistDatabase : RoomDatabase() {

    abstract fun setlistDao(): SetlistDao

    companion object {
        @Volatile
        private var INSTANCE: SetlistDatabase? = null

        private fun buildDatabase(context: Context): SetlistDatabase {
            return Room.databaseBuilder(
                context.applicationContext,
                SetlistDatabase::class.java,
                "setlists-db"
            ).fallbackToDestructiveMigration().build()
        }

        // Double-checked locking so that only one instance is ever built.
        fun getDatabase(context: Context): SetlistDatabase {
            var instance = INSTANCE
            if (instance != null) {
                return instance
            }
            synchronized(this) {
                instance = INSTANCE
                // Only the first thread through the lock builds the database; threads that follow
                // find INSTANCE set and reuse it.
                if (instance == null) {
                    instance = buildDatabase(context)
                    INSTANCE = instance
                }
                // Never null here, because either INSTANCE was already set or it was just built
                // above.
                return instance!!
            }
        }
    }
}
