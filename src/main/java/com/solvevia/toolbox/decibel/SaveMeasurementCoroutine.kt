/*
 * Saves a sound-level measurement from an SplFragment. Meter records are walked from the last
 * index back and kept while their clamped spacings sum within a window scaled by peakNormalized,
 * and the kept list is serialized to a timestamped .dat file. The recorder then saves, and a
 * Recording built from meter statistics, preferences and the device name is inserted. The saving
 * flag is then cleared, the main thread shows the animation and toast, and the meter is resumed or
 * refreshed.
 */
package com.solvevia.toolbox.decibel

import recording.db.Recording
import app.spectrum.DecibelSample
import recorder.BaseRecorder
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.FrequencyResponseType
import com.solvevia.toolbox.utilities.ResponseTime
import android.os.Build
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.util.Date
import kotlin.math.abs

suspend fun SplFragment.saveMeasurement(
    dbInTimeRange: Float,
    histoPath: String,
    gpsFile: File,
    speedUnits: BaseRecorder.RecordCallback,
    audioPath: String,
    wasPlaying: Boolean,
    isRefresh: Boolean
) {
    // The ratio is clamped to 0..1; for example dbInTimeRange 30 over an elapsedTime of 60 gives
    // 0.5, while 90 over 60 gives 1.
    val peakNormalized = (dbInTimeRange / getViewModelOf().meter().elapsedTime).coerceIn(
        0.0f,
        1.0f
    )

    val histogram = mutableListOf<DecibelSample>()
    var timeSum = 0.0f
    var dbSample: DecibelSample
    var elapsedTime: Float
    var timeIndex: Float

    for (i in getViewModelOf().meter().records.indices.reversed()) {

        /*
            Walk the history backwards, summing the time between consecutive samples.
        */

        if (i == 0) {

            /*
                Always take the first sample
            */

            dbSample = getViewModelOf().meter().records[i]
            histogram.add(dbSample)

        } else {

            /*
                Spacing between this sample and the previous one, in seconds.
            */

            elapsedTime = (abs(
                getViewModelOf().meter().records[i].timestamp -
                    getViewModelOf().meter().records[i-1].timestamp
            ) / 1000.0f)

            /*
                Clamp the spacing between the impulse and slow response times.
            */

            timeIndex = elapsedTime.coerceIn(
                ResponseTime.Impulse.duration,
                ResponseTime.Slow.duration
            )

            // The check comes before adding, so the sample that pushes timeSum past the window is
            // still kept: with a window of 60 × 0.5 = 30 and each clamped spacing 1 s, 31 samples
            // are added and timeSum ends at 31.
            if (timeSum <= (getViewModelOf().meter().elapsedTime * peakNormalized)) {

                timeSum += timeIndex

                /*
                    Keep samples until the summed time exceeds the normalized window.
                */

                dbSample = getViewModelOf().meter().records[i]
                histogram.add(dbSample)

            } else {

                break

            }

        }

    }

    /*
        The histogram list is stored in a .dat file.
    */

    val histogramFile = "histogram_${Date().time}.dat"
    val histogramDatFile = File(histoPath, histogramFile)
    // Any failure is swallowed here, so the record below still stores this path even when no file
    // was written.
    runCatching {

        try {

            val objectOutputStream = ObjectOutputStream(
                FileOutputStream(histogramDatFile)
            )

            // ObjectOutputStream needs DecibelSample to be Serializable; otherwise writeObject
            // throws NotSerializableException, an IOException caught below.
            objectOutputStream.writeObject(histogram)
            objectOutputStream.close()

            Timber.d("Created histo file: $histogramFile")

        } catch (e: IOException) {

            e.printStackTrace()
        }
    }

    getViewModelOf().recorder.saveRecording(
        gpsFile,
        peakNormalized,
        speedUnits
    )

    /*
        Next, we build the record that is saved for this measurement.
    */

    val date = Date()
    val lastLocality = getActivityViewModelOf().preferences.getString(
        "settingKeyLastLocationAddress",
        ""
    )

    /*
        The device name is stored in the record's metadata field.
    */

    val manufacturer = Build.BRAND
    val device = Build.DEVICE

    /*
        Next, we uppercase the first character of the lowercased brand string
        and of the device string.
     */

    val deviceName = String.format(
        "%s %s",
        manufacturer.lowercase().replaceFirstChar {
            it.uppercase()
    },
        device.replaceFirstChar {
            it.uppercase()
        }
    )

    // For example, brand "SAMSUNG" and device "beyond1" give "Samsung Beyond1".
    val metadata = deviceName

    // Weighting and response time are stored as enum ordinals, so reordering those enum constants
    // changes how saved records read back.
    val weighting = getViewModelOf().meter().weighting.ordinal
    val network = getViewModelOf().meter().responseTime.ordinal
    // Falls back to the Linear ordinal when no calibration type has been saved.
    val calibration = getActivityViewModelOf().preferences.getInt(
        "settingDecibelCalibrationType",
        FrequencyResponseType.Linear.ordinal
    )
    val minDb = getViewModelOf().meter().minLevel
    val maxDb = getViewModelOf().meter().peakLevel
    val peakDb = getViewModelOf().meter().overallPeak
    val avgDb = getViewModelOf().meter().averageLevel

    val decibelRecord = Recording(
        audioPath,
        timeSum,
        date,
        lastLocality,
        metadata,
        "",
        weighting,
        network,
        calibration,
        min = minDb,
        max = maxDb,
        peak = peakDb,
        avg = avgDb,
        histogramFilePath = histogramDatFile.absolutePath,
        waveFilePath = gpsFile.absolutePath
    )

    getViewModelOf().recordingDao.insertRecording(decibelRecord)
    // postValue is used because this code may run off the main thread, as the switch below
    // suggests.
    getViewModelOf().isSaving().postValue(false)

    // UI calls need the main thread; the cast throws if the hosting activity is not MainActivity.
    withContext(Dispatchers.Main) {
        (activity as MainActivity).playScreenTransitionAnimation()
        val message = String.format("%s!", getString(R.string.screenshot))
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT ).show()
    }

    // Playing with refresh plays then resets; playing without refresh only plays; stopped with
    // refresh refreshes; stopped without refresh leaves the meter alone.
    if (wasPlaying) {

        getViewModelOf().play()

        if (isRefresh) {

            getViewModelOf().reset()

        }

    } else {

        if (isRefresh) {

            getViewModelOf().refresh()

        }
    }
}
