/*
 * Holds a single Room database saved in the file "magnetic-fields-db" and read through
 * magneticDao; getDatabase creates it lazily on first use, and every later caller on any thread
 * receives that identical instance.
 */
package com.solvevia.toolbox.database.magnetometer

import androidx.room.Room
import androidx.room.RoomDatabase
import recordingdao.MagneticRecordingDao
import android.content.Context

abstract class MagneticRecordingDatabase : RoomDatabase() {

    abstract fun magneticDao(): MagneticRecordingDao

    companion object {
        /**
         * Volatile lets a thread on the unlocked fast path see an instance that another thread
         * assigned inside the lock.
         */
        @Volatile
        private var INSTANCE: MagneticRecordingDatabase? = null

        private fun buildDatabase(context: Context): MagneticRecordingDatabase {
            return Room.databaseBuilder(
                context.applicationContext,
                MagneticRecordingDatabase::class.java,
                "magnetic-fields-db"
            ).fallbackToDestructiveMigration().build()
        }

        // Double-checked locking so that only one instance is ever built.
        fun getDatabase(context: Context): MagneticRecordingDatabase {
            var instance = INSTANCE
            if (instance != null) {
                return instance
            }
            synchronized(this) {
                // Read again under the lock because another thread may have built the database
                // while this one waited.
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
