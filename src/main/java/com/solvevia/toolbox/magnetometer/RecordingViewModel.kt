package com.solvevia.toolbox.magnetometer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.solvevia.toolbox.database.magnetometer.MagneticRecordingDatabase
import recordingdao.MagneticRecordingDao

/** The magnetometer's recordings, for the list and the detail: their DAO. */
class RecordingViewModel(application: Application) : AndroidViewModel(application) {
    private val dao = MagneticRecordingDatabase.getDatabase(application).magneticDao()

    fun getRepository(): MagneticRecordingDao? = dao
}
