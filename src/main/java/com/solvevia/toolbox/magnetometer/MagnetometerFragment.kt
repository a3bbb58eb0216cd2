package com.solvevia.toolbox.magnetometer

import android.content.DialogInterface
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.databinding.MagnetometerScreenBinding
import app.databinding.TwoTextBinding2
import app.magnetometer.MagnetometerViewModel
import app.magnetometer.UnitDialogNegativeClickListener
import app.magnetometer.UnitDialogPositiveClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.database.magnetometer.MagneticRecordingDatabase
import com.solvevia.toolbox.database.magnetometer.MagneticRecordingInfo
import com.solvevia.toolbox.utilities.MagneticUnit
import com.solvevia.toolbox.utilities.MenuType
import com.solvevia.toolbox.utilities.ToolListItem
import com.solvevia.toolbox.utilities.booleanLiveData
import com.solvevia.toolbox.utilities.formatLux
import com.solvevia.toolbox.utilities.intLiveData
import com.solvevia.toolbox.utilities.showMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.ObjectOutputStream
import java.util.Date
import kotlin.jvm.internal.Ref
import recording.RecordingObserver
import viewmodel.ActivityViewModel

/**
 * The magnetometer: the live field per axis and its strength on the gauge and the timeline, the
 * unit, axis toggles, and recording the field to save it as a recording.
 */
class MagnetometerFragment : Fragment(), SensorEventListener {

    private lateinit var binding: MagnetometerScreenBinding
    private val activityViewModel: ActivityViewModel by activityViewModels()
    private val viewModel: MagnetometerViewModel by activityViewModels()
    private var recordingCount = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MagnetometerScreenBinding.inflate(inflater, container, false)
        val dao = MagneticRecordingDatabase.getDatabase(requireContext()).magneticDao()
        viewModel.dataSource = dao
        viewModel.observer = RecordingObserver(dao)
        initUI()
        observeSettings()
        // The binding's field root is the coordinator; the layout's root is the drawer.
        return binding.drawerLayout
    }

    private fun initUI() {
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.main_menu, menu)
                menu.findItem(R.id.main_menu_paywall).isVisible = !activityViewModel.isPremium()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                R.id.main_menu_paywall -> { (activity as MainActivity).showPaywall(); true }
                R.id.main_menu_settings -> { navigate(MagnetometerDirections.toSettings()); true }
                else -> false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)

        binding.run {
            toolbar.setNavigationOnClickListener { showMenuOrDrawer() }
            val currentTool = (activity as MainActivity).getLastUsedToolLayoutId()
            navigationView.setCheckedItem(currentTool)
            navigationView.setNavigationItemSelectedListener {
                if (it.order in ToolListItem.Protractor.ordinal until ToolListItem.Settings.ordinal) {
                    (activity as MainActivity).showToolPage(it.order, ToolListItem.Magnetometer.ordinal)
                } else if (it.order == ToolListItem.Settings.ordinal) {
                    findNavController().navigate(R.id.settings)
                }
                drawerLayout.closeDrawers()
                true
            }
            TwoTextBinding2.bind(navigationView.getHeaderView(0)).titleView.text = getString(R.string.app_name)

            unitText.setOnClickListener { showUnitDialog() }
            firstButton.setOnClickListener { toggleAxis("settingKeyMagnetometerIsEnabledAxisX", viewModel.axisXEnabled) }
            secondButton.setOnClickListener { toggleAxis("settingKeyMagnetometerIsEnabledAxisY", viewModel.axisYEnabled) }
            thirdButton.setOnClickListener { toggleAxis("settingKeyMagnetometerIsEnabledAxisZ", viewModel.axisZEnabled) }
            refreshButton.setOnClickListener { toggleRecording() }
            helpButton.setOnClickListener { showSaveDialog() }
            menuButton.setOnClickListener { navigate(MagnetometerDirections.toData()) }
            settingsButton.setOnClickListener { navigate(MagnetometerDirections.toCalibration()) }
            closeButton.setOnClickListener { navigate(MagnetometerDirections.toGlossary()) }
            timelineLabel.visibility = if ((activity as MainActivity).magnetometerSensor == null) View.VISIBLE else View.GONE
        }
        updateRecordingViews()
    }

    private fun observeSettings() {
        val preferences = activityViewModel.preferences
        preferences.intLiveData("settingKeyMagnetometerUnit", MagneticUnit.microTesla.ordinal)
            .observe(viewLifecycleOwner) { applyUnit(MagneticUnit.entries[it.coerceIn(0, MagneticUnit.entries.size - 1)]) }
        preferences.booleanLiveData("settingKeyMagnetometerIsEnabledAxisX", true).observe(viewLifecycleOwner) {
            viewModel.axisXEnabled = it
            applyAxes()
        }
        preferences.booleanLiveData("settingKeyMagnetometerIsEnabledAxisY", true).observe(viewLifecycleOwner) {
            viewModel.axisYEnabled = it
            applyAxes()
        }
        preferences.booleanLiveData("settingKeyMagnetometerIsEnabledAxisZ", true).observe(viewLifecycleOwner) {
            viewModel.axisZEnabled = it
            applyAxes()
        }
        viewModel.observer?.count?.asLiveData()?.observe(viewLifecycleOwner) { recordingCount = it }
    }

    /** A unit change clears the samples, so that a recording never mixes units. */
    private fun applyUnit(unit: MagneticUnit) {
        if (unit != viewModel.unit) resetMeasurements()
        viewModel.unit = unit
        binding.unitText.text = unit.symbol
        binding.timelineView.mAxisYName = unit.symbol
        val range = unit.fromMicroTesla(100f)
        binding.timelineView.updateAxisRange(-range, range)
    }

    private fun applyAxes() {
        binding.timelineView.mShowX = viewModel.axisXEnabled
        binding.timelineView.mShowY = viewModel.axisYEnabled
        binding.timelineView.mShowZ = viewModel.axisZEnabled
        binding.firstButton.alpha = if (viewModel.axisXEnabled) 1f else 0.4f
        binding.secondButton.alpha = if (viewModel.axisYEnabled) 1f else 0.4f
        binding.thirdButton.alpha = if (viewModel.axisZEnabled) 1f else 0.4f
        binding.timelineView.invalidate()
    }

    private fun toggleAxis(key: String, enabled: Boolean) {
        activityViewModel.preferences.edit { putBoolean(key, !enabled) }
    }

    override fun onResume() {
        super.onResume()
        val mainActivity = activity as MainActivity
        mainActivity.sensorManager.registerListener(this, mainActivity.magnetometerSensor, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onPause() {
        super.onPause()
        (activity as MainActivity).sensorManager.unregisterListener(this)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type != Sensor.TYPE_MAGNETIC_FIELD) return
        val unit = viewModel.unit
        val sample = MagneticData(unit.fromMicroTesla(event.values[0]), unit.fromMicroTesla(event.values[1]),
            unit.fromMicroTesla(event.values[2]), Date().time)
        viewModel.lastUpdate = sample.timestamp
        if (viewModel.recording) record(sample)

        val samples = samples()
        val magnitudes = if (samples.isEmpty()) listOf(sample.magnitude) else samples.map { it.magnitude }
        binding.run {
            titleText.text = getString(R.string.magnetometer_axis_x, formatLux(sample.x))
            subtitleText.text = getString(R.string.magnetometer_axis_y, formatLux(sample.y))
            headingText.text = getString(R.string.magnetometer_axis_z, formatLux(sample.z))
            valueText.text = formatLux(sample.magnitude)
            analogView.setReadings(sample.magnitude, sample.magnitude, magnitudes.min(), magnitudes.max())
            timelineView.addData(sample, true)
        }
    }

    /** Adds a sample; past the recording interval it stops recording instead. */
    private fun record(sample: MagneticData) {
        val samples = samples()
        if (samples.isEmpty()) viewModel.startTime = Date(sample.timestamp)
        if (sample.timestamp - viewModel.startTime.time > viewModel.intervalMillis) {
            requireContext().showMessage(getString(R.string.magnetometer_max_recorded))
            viewModel.recording = false
            updateRecordingViews()
            return
        }
        viewModel.history.add(sample)
        binding.axisText.text = formatLux((sample.timestamp - viewModel.startTime.time) / 1000f)
    }

    @Suppress("UNCHECKED_CAST")
    private fun samples() = viewModel.history as MutableList<MagneticData>

    private fun toggleRecording() {
        if ((activity as MainActivity).magnetometerSensor == null) {
            requireContext().showMessage(getString(R.string.magnetometer_not_available))
            return
        }
        viewModel.recording = !viewModel.recording
        updateRecordingViews()
    }

    private fun updateRecordingViews() {
        binding.refreshButton.setImageResource(
            if (viewModel.recording) R.drawable.magnetometer_pause else R.drawable.magnetometer_record
        )
    }

    private fun resetMeasurements() {
        viewModel.history.clear()
        viewModel.recording = false
        binding.axisText.text = ""
        binding.timelineView.clearData()
        binding.analogView.reset()
        updateRecordingViews()
    }

    private fun showSaveDialog() {
        if (viewModel.history.isEmpty()) {
            requireContext().showMessage(getString(R.string.magnetometer_nothing_recorded))
            return
        }
        viewModel.recording = false
        updateRecordingViews()
        val nameInput = EditText(requireContext())
        nameInput.setText(getString(R.string.magnetometer_default_name, recordingCount + 1))
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.magnetometer_save))
            .setView(nameInput)
            .setNegativeButton(getString(R.string.cancel), null)
            .setPositiveButton(getString(R.string.ok)) { _, _ -> saveRecording(nameInput.text.toString()) }
            .show()
    }

    /** Writes the samples to a file and a row for them to the database, then clears the screen. */
    private fun saveRecording(name: String) {
        val samples = ArrayList(samples())
        val magnitudes = samples.map { it.magnitude }
        val folder = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: requireContext().filesDir
        val file = File(folder, "magnetometer_data_${Date().time}.dat")
        val recording = MagneticRecordingInfo(
            name,
            (samples.last().timestamp - samples.first().timestamp) / 1000f,
            viewModel.startTime,
            activityViewModel.preferences.getString("settingKeyLastLocationAddress", ""),
            "${Build.BRAND} ${Build.DEVICE}",
            "",
            viewModel.unit.ordinal,
            magnitudes.average().toFloat(),
            magnitudes.min(),
            magnitudes.max(),
            file.absolutePath
        )
        val context = requireContext().applicationContext
        val message = getString(R.string.magnetometer_saved)
        resetMeasurements()
        activityViewModel.viewModelScope.launch(Dispatchers.IO) {
            folder.mkdirs()
            ObjectOutputStream(FileOutputStream(file)).use { it.writeObject(samples) }
            viewModel.observer?.insertRecording(recording)
            withContext(Dispatchers.Main) { context.showMessage(message) }
        }
    }

    private fun showUnitDialog() {
        val items = MagneticUnit.entries.map { "${getString(it.titleResId)} (${it.symbol})" }.toTypedArray<CharSequence>()
        val selection = Ref.IntRef()
        selection.element = viewModel.unit.ordinal
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.magneticUnit))
            .setSingleChoiceItems(items, selection.element, UnitDialogNegativeClickListener(selection))
            .setNegativeButton(getString(R.string.cancel), null)
            .setPositiveButton(getString(R.string.ok), UnitDialogPositiveClickListener(this, selection))
            .show()
    }

    private fun showMenuOrDrawer() {
        val menuType = activityViewModel.preferences.getInt("settingKeyMenuType", MenuType.Wheel.ordinal)
        if (MenuType.entries[menuType] == MenuType.Drawer) {
            binding.drawerLayout.open()
        } else {
            findNavController().navigate(R.id.menuFragment)
        }
    }

    /** Navigates only while this screen is shown, so a second quick tap does nothing. */
    private fun navigate(directions: NavDirections) {
        if (findNavController().currentDestination?.id == R.id.magnetometerFragment) {
            findNavController().navigate(directions)
        }
    }

    companion object {
        /** The unit list's choice, kept until OK. */
        @JvmStatic
        fun onUnitDialogNegative(selection: Ref.IntRef, dialog: DialogInterface, which: Int) {
            selection.element = which
        }

        /** OK stores the chosen unit; the screen follows the setting. */
        @JvmStatic
        fun onUnitDialogPositive(fragment: MagnetometerFragment, selection: Ref.IntRef, dialog: DialogInterface, which: Int) {
            fragment.activityViewModel.preferences.edit { putInt("settingKeyMagnetometerUnit", selection.element) }
        }
    }
}
