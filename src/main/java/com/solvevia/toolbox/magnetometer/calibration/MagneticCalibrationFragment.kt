/*
 * Shows live magnetic field strength during calibration. The host MainActivity's sensor manager
 * feeds magnetometer readings to this fragment, which writes each magnitude both as text and as a
 * progress value. Listening is tied to the resume/pause cycle, and the toolbar's navigation icon
 * pops back through the companion helpers.
 */
package com.solvevia.toolbox.magnetometer.calibration

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.solvevia.toolbox.MainActivity
import app.databinding.ProgressScreenBinding
import com.solvevia.toolbox.magnetometer.MagneticData
import java.util.Date
import java.util.Locale

class MagneticCalibrationFragment : Fragment(), SensorEventListener {

    private lateinit var binding: ProgressScreenBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProgressScreenBinding.inflate(inflater, container, false)
        initUI()
        return binding.root
    }

    // -------------------------------------------------------------------------------------------
    // Public Methods
    // -------------------------------------------------------------------------------------------

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * Only magnetic field events are handled, and events of any other sensor type change nothing.
     * Each reading is stamped with the current wall-clock time in milliseconds, not with the
     * event's own timestamp.
     */
    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            Sensor.TYPE_MAGNETIC_FIELD -> {
                val mag = MagneticData(event.values[0], event.values[1], event.values[2], Date().time)
                // %.0f rounds to a whole number, so a magnitude of 51.7 shows as 52 (µT), while
                // the bar below uses the truncated value.
                binding.statusText.text = String.format(Locale.getDefault(), "%.0f (µT)", mag.magnitude)
                // The magnitude is truncated to an Int and halved with integer division. For
                // example, 51.7 gives 51 and then a progress of 25, so the bar shows readings
                // scaled down by two.
                binding.progress.progress = mag.magnitude.toInt() / 2
            }
        }
    }

    override fun onPause() {
        super.onPause()
        (activity as MainActivity).sensorManager.unregisterListener(this)
    }

    /**
     * Registering here and unregistering in onPause means events only arrive while the fragment is
     * in the foreground. Both casts require the host activity to be MainActivity, otherwise they
     * throw a ClassCastException.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).sensorManager.registerListener(this, (activity as MainActivity).magnetometerSensor, SensorManager.SENSOR_DELAY_UI)
    }

    // -------------------------------------------------------------------------------------------
    // Private Methods
    // -------------------------------------------------------------------------------------------

    private fun initUI() {
        // Set up the toolbar
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onNavigateClick(this, it) }
    }

    // -------------------------------------------------------------------------------------------
    // Companion Methods
    // -------------------------------------------------------------------------------------------

    companion object {
        // Handle navigation up click
        fun onNavigateClick(fragment: MagneticCalibrationFragment, view: View) {
            navigateBack(fragment, view)
        }

        // Navigate back to the previous screen
        private fun navigateBack(fragment: MagneticCalibrationFragment, view: View) {
            fragment.findNavController().navigateUp()
        }
    }
}
