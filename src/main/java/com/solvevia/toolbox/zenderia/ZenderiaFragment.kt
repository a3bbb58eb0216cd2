/*
 * Runs a light-meter screen: while recording is on, it takes light-sensor readings, converts them
 * to the chosen unit, adds a calibration offset and appends them to the sample list of a
 * `LuxmeterViewModel` scoped to the activity. Each reading then refreshes the gauge, the timeline
 * and the text readouts. Saving serializes the samples to a file on an IO coroutine, then inserts
 * a `LuxRecording` through the repository. Preferences drive the unit, the calibration offset and
 * the premium menu item. The sensor listener is registered in `onResume` and removed in `onPause`,
 * so readings arrive only while the screen is in front.
 */
package com.solvevia.toolbox.zenderia

import android.content.pm.ActivityInfo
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
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.database.zenderia.LuxRecordingDatabase
import com.solvevia.toolbox.utilities.LightIlluminanceUnit
import com.solvevia.toolbox.utilities.MenuType
import com.solvevia.toolbox.utilities.ToolListItem
import com.solvevia.toolbox.utilities.booleanLiveData
import com.solvevia.toolbox.utilities.floatLiveData
import com.solvevia.toolbox.utilities.formatLux
import com.solvevia.toolbox.utilities.intLiveData
import com.solvevia.toolbox.utilities.showConfirmDialog
import com.solvevia.toolbox.utilities.showMessage
import app.databinding.ZendeRiaScreenBinding
import app.databinding.TwoTextBinding2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.util.Date
import java.util.Locale
import lightlevels.LuxBand
import lightlevels.LuxBands
import lux.LuxmeterViewModel
import timber.log.Timber
import app.recording.data.LuxRecording
import recordings.LuxRecordingRepository
import viewmodel.ActivityViewModel

/**
 * The fragment is its own `SensorEventListener`, so the activity's sensor manager calls
 * `onSensorChanged` here directly.
 */
class ZenderiaFragment : Fragment(), SensorEventListener {

  /**
   * Assigned in `onCreateView`; every helper that touches views relies on it being set first.
   */
  private lateinit var binding: ZendeRiaScreenBinding
  private val activityViewModel: ActivityViewModel by activityViewModels()
  /**
   * Both view models are activity-scoped, so samples, the recording flag and elapsed time outlive
   * a recreated fragment view, and `initUI` redraws from them.
   */
  private val zenderiaViewModel: LuxmeterViewModel by activityViewModels()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = ZendeRiaScreenBinding.inflate(inflater, container, false)
    // Locks the screen to portrait, following the sensor between normal and reversed portrait.
    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    initUI()
    // `setupDatabase` must run before `observeRecordings`, because the count observer is reached
    // through the repository and its `?.` chain would silently skip observing while the repository
    // is still null.
    setupDatabase()
    observeSettings()
    observeRecordings()
    return binding.root
  }

  private fun setupDatabase() {
    // The DAO is stored on the view model, and the repository is built from it right away, so the
    // `!!` cannot meet a null here.
    zenderiaViewModel.recordingDao =
      LuxRecordingDatabase.getDatabase(requireContext()).luxDao()
    zenderiaViewModel.recordingRepository =
      LuxRecordingRepository(zenderiaViewModel.recordingDao!!)
  }

  private fun observeSettings() {
    val settings = activityViewModel.preferences
    binding.run {
      settings.booleanLiveData("settingKeyIsPremium", false)
        .observe(viewLifecycleOwner) {
          // The premium menu item is hidden once the premium flag is true. The first value comes
          // at STARTED, before the menu is inflated at RESUMED, when there is no item yet.
          binding.toolbar.menu.findItem(R.id.menuItemPremium)?.isVisible = it == false
        }
      // The unit is stored as an enum ordinal that defaults to Lux. Every emitted value, including
      // the first, reconfigures the gauge through `applyLightUnit`.
      settings.intLiveData("settingKeyZenderiaUnit",
        LightIlluminanceUnit.Lux.ordinal)
        .observe(viewLifecycleOwner) {
          applyLightUnit(this, it)
        }
      // The offset is added to each reading in `onSensorChanged`; with the default of 0, readings
      // pass through unchanged.
      settings.floatLiveData("settingKeyZenderiaCalibOffsetValue",
        0f)
        .observe(viewLifecycleOwner) {
          zenderiaViewModel.calibrationOffset = it
        }
    }
  }

  private fun observeRecordings() {
    // `sessionCount` feeds the default session name and the free save limit in `showSaveDialog`.
    zenderiaViewModel.recordingRepository?.count
      ?.asLiveData()?.observe(viewLifecycleOwner) {
        zenderiaViewModel.sessionCount = it
      }
  }

  /**
   * Maps a stored unit ordinal to a unit, then derives the gauge's two ranges from the unit's step
   * sizes.
   */
  private fun applyLightUnit(binding: ZendeRiaScreenBinding, index: Int) {

    // An out-of-range stored ordinal is clamped, so a negative value picks the first unit and a
    // value that is too large picks the last.
    val unitIndex = index.coerceIn(0, LightIlluminanceUnit.entries.size - 1)
    val unit = LightIlluminanceUnit.entries[unitIndex]
    zenderiaViewModel.unit = unit
    binding.subtitleText.text = getString(unit.stringResId)

    when (unit) {
      LightIlluminanceUnit.Lux -> {
        binding.analogView.mGaugeLowerRangeFrom = 0
        binding.analogView.mGaugeLowerRangeStep = 400
        binding.analogView.mGaugeUpperRangeStep = 3000
      }
      LightIlluminanceUnit.FC -> {
        binding.analogView.mGaugeLowerRangeFrom = 0
        binding.analogView.mGaugeLowerRangeStep = 40
        binding.analogView.mGaugeUpperRangeStep = 300
      }
      else -> {
      }
    }
    binding.run {
      // For Lux, the lower range is 0 to 0 + 400×10 = 4000, the upper range starts at 4000 + 3000
      // = 7000 and ends at 7000 + 3000×12 = 43000. For FC, the same steps give 0–400 and 700–4300.
      analogView.mGaugeLowerRangeTo =
        analogView.mGaugeLowerRangeFrom + analogView.mGaugeLowerRangeStep * 10
      analogView.mGaugeUpperRangeFrom =
        analogView.mGaugeLowerRangeTo + analogView.mGaugeUpperRangeStep
      analogView.mGaugeUpperRangeTo =
        analogView.mGaugeUpperRangeFrom + analogView.mGaugeUpperRangeStep * 12

      analogView.invalidate()
      timelineView.setAxisYName(unit.unit)
      timelineView.data = zenderiaViewModel.samples
    }
  }

  private fun initUI() {
    // The provider is bound to `viewLifecycleOwner` at RESUMED, so the items exist only while the
    // view is resumed and are removed with the view.
    requireActivity().addMenuProvider(object : MenuProvider {
      override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.zenderia, menu)
        binding.toolbar.menu.findItem(R.id.menuItemPremium).isVisible =
          !activityViewModel.isPremium()
      }
      override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
          // The report item opens the reset confirmation, not a report.
          R.id.reportItem -> {
            showResetConfirmation()
            true
          }
          R.id.infoItem -> {
            navigateToInfo()
            true
          }
          R.id.menuItemPremium -> {
            (activity as MainActivity).showPaywall()
            true
          }
          else -> false
        }
      }
    }, viewLifecycleOwner, Lifecycle.State.RESUMED)

    (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)

    binding.run {
      toolbar.setNavigationOnClickListener { showMenuOrDrawer(binding) }

      // The checked drawer entry comes from the last-used tool id, which is then compared with
      // each item's `order`.
      val startItemId = (activity as MainActivity).getLastUsedToolLayoutId()
      navigationView.setCheckedItem(startItemId)
      navigationView.setNavigationItemSelectedListener {
        // Items whose order differs from `startItemId` and lies from Protractor up to, but not
        // including, Settings are handed to `MainActivity.showToolPage`, with Zenderia's ordinal
        // passed as the second argument.
        if (startItemId != it.order) {
          if (ToolListItem.Protractor.ordinal <= it.order &&
            it.order < ToolListItem.Settings.ordinal) {
            (activity as MainActivity).run {
              showToolPage(it.order, ToolListItem.Zenderia.ordinal)
            }
            it.isChecked = true
            drawerLayout.closeDrawers()
            return@setNavigationItemSelectedListener true
          }
        }
        // Settings navigates in place; any other order is only checked before the drawer closes.
        if (it.order == ToolListItem.Settings.ordinal) {
          findNavController().navigate(R.id.settings)
        }
        it.isChecked = true
        drawerLayout.closeDrawers()
        true
      }
      // The drawer's first header view is bound to show the short app name and a version line.
      TwoTextBinding2.bind(navigationView.getHeaderView(0)).run {
        titleView.text = getString(R.string.app_name_short)
        subtitleView.text = String.format("%s %s", getString(R.string.version_number_prefix), "4.0.2")
      }

      // The history button starts or stops recording, the share button opens history, the help
      // button opens saving, and the menu button opens calibration.
      historyButton.setOnClickListener { toggleRecording() }
      shareButton.setOnClickListener { navigateToHistory() }
      helpButton.setOnClickListener { showSaveDialog() }
      menuButton.setOnClickListener { navigateToCalibrate() }
      subtitleText.setOnClickListener { showUnitDialog() }
      modeText.setOnClickListener { openGlossary() }

      // After view recreation, the timeline, the record button and the readouts are restored from
      // the samples kept in the view model.
      timelineView.data = zenderiaViewModel.samples
      updateRecordingIndicator()
      updateReadouts()
    }
  }

  override fun onResume() {
    super.onResume()
    // Events are delivered at `SENSOR_DELAY_UI` rate, and only between `onResume` and `onPause`.
    val sensorManager = (activity as MainActivity).sensorManager
    sensorManager.registerListener(this, (activity as MainActivity).lightSensor,
      SensorManager.SENSOR_DELAY_UI)
  }

  override fun onPause() {
    super.onPause()
    (activity as MainActivity).sensorManager.unregisterListener(this)
  }

  override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
  }

  override fun onSensorChanged(event: SensorEvent) {
    // While recording is off, readings are dropped entirely, so even the live `illuminance` value
    // stops updating.
    if (!zenderiaViewModel.recording) return

    // The limit is checked before storing, so the event that finds `elapsedMillis` over the limit
    // is discarded and recording stops.
    if (isOverLimit()) {
      requireContext().showMessage(getString(R.string.lux_max_recorded_items))
      stopRecording()
      return
    }

    event.run {
      if (this.sensor.type == Sensor.TYPE_LIGHT) {
        // A reading is stored in the unit shown: the sensor gives lux, which FC turns into
        // foot-candles.
        val luxValue = if (zenderiaViewModel.unit == LightIlluminanceUnit.Lux) {
          this.values[0]
        } else {
          zenderiaViewModel.luxToFootCandle(this.values[0])
        }

        // The offset is applied after conversion, so it acts in the unit on display: with FC
        // selected, an offset of 2 adds 2 fc.
        val calibratedLux = zenderiaViewModel.calibrationOffset + luxValue
        zenderiaViewModel.illuminance.value = calibratedLux

        // The first sample has no predecessor, so its delta is 0, which the clamp raises to 5 ms.
        // A 250 ms gap adds 100 ms, and a 40 ms gap adds 40.
        val date = Date()
        val deltaTime = date.time - (zenderiaViewModel.samples.lastOrNull()?.timestamp
          ?: date.time)
        // Each sample adds between 5 and 100 ms to the recorded duration
        zenderiaViewModel.elapsedMillis += deltaTime.coerceIn(5, 100)

        // `startedAt` marks the first sample after a reset.
        if (zenderiaViewModel.samples.isEmpty()) {
          zenderiaViewModel.startedAt = date
        }
        val sample = LuxData(calibratedLux, date.time)
        zenderiaViewModel.samples.add(sample)

        binding.timelineView.addData(sample, true)
        updateReadouts()
      }
    }
  }

  /**
   * With no light sensor, only a message is shown. When the limit is already exceeded, a dialog
   * offers cancel, reset via `resetMeasurements`, or saving.
   */
  private fun toggleRecording() {
    val sensor = (activity as MainActivity).lightSensor
    if (sensor == null) {
      requireContext().showMessage(getString(R.string.lux_meter_not_available))
      return
    }

    if (zenderiaViewModel.recording) {
      stopRecording()
    } else {
      if (isOverLimit()) {
        MaterialAlertDialogBuilder(requireContext())
          .setMessage(getString(R.string.lux_max_recorded_items))
          .setCancelable(false)
          .setNegativeButton(resources.getString(R.string.cancel_button)) { _, _ -> }
          .setNeutralButton(getString(R.string.positive_button_save_and_reset)) { _, _ -> resetMeasurements() }
          .setPositiveButton(resources.getString(R.string.positive_button_save)) { _, _ -> showSaveDialog() }
          .show()
      } else {
        startRecording()
      }
    }
  }

  private fun startRecording() {
    zenderiaViewModel.recording = true
    updateRecordingIndicator()
  }

  private fun stopRecording() {
    zenderiaViewModel.recording = false
    updateRecordingIndicator()
  }

  /**
   * While idle, the button shows a red record icon; while recording, it shows a grey pause icon.
   * `titleText` is visible only when the device has no light sensor.
   */
  private fun updateRecordingIndicator() {
    binding.run {
      historyButton.background = ContextCompat.getDrawable(
        requireContext(),
        if (!zenderiaViewModel.recording) R.drawable.button_selector_red else R.drawable.button_selector_gray
      )
      historyButton.setImageResource(if (!zenderiaViewModel.recording) R.drawable.ic_baseline_fiber_manual_record_24 else R.drawable.ic_baseline_pause_40)

      val sensor = (activity as MainActivity).lightSensor
      titleText.visibility = if (sensor != null) View.GONE else View.VISIBLE
    }
  }

  /**
   * Returns before touching any view when there are no samples, so the old texts stay. Otherwise
   * it computes the average, minimum and maximum in one pass.
   */
  private fun updateReadouts() {
    val readings = zenderiaViewModel.samples
    val latest = readings.lastOrNull()?.ch0 ?: return

    var sum = 0f
    var minVal = Float.MAX_VALUE
    var maxVal = Float.MIN_VALUE
    for (reading in readings) {
      val lux = reading.ch0
      if (lux < minVal) minVal = lux
      if (lux > maxVal) maxVal = lux
      sum += lux
    }
    // The guard only matters for an empty list, which the early return already excludes.
    val avg = sum / readings.size.coerceAtLeast(1)

    binding.run {
      // Values of 1000 or more are shown in thousands. 1500 gives "1.5k"; 2000.4 truncates to
      // 2000, which divides evenly by 1000, so it gives "2k"; 850 gives "850".
      luxValueText.text = if (latest >= 1000f) {
        if (latest.toInt() % 1000 == 0) {
          String.format(Locale.getDefault(), "%.0fk", latest / 1000f)
        } else {
          String.format(Locale.getDefault(), "%.1fk", latest / 1000f)
        }
      } else {
        String.format(Locale.getDefault(), "%.0f", latest)
      }
      // The average goes to `timeText` and the maximum to `dateText`, using the same thousands
      // formatting as the latest value.
      timeText.text = if (avg >= 1000f) {
        if (avg.toInt() % 1000 == 0) {
          String.format(Locale.getDefault(), "%.0fk", avg / 1000f)
        } else {
          String.format(Locale.getDefault(), "%.1fk", avg / 1000f)
        }
      } else {
        String.format(Locale.getDefault(), "%.0f", avg)
      }
      dateText.text = if (maxVal >= 1000f) {
        if (maxVal.toInt() % 1000 == 0) {
          String.format(Locale.getDefault(), "%.0fk", maxVal / 1000f)
        } else {
          String.format(Locale.getDefault(), "%.1fk", maxVal / 1000f)
        }
      } else {
        String.format(Locale.getDefault(), "%.0f", maxVal)
      }
      analogView.setValues(latest, avg, minVal, maxVal)

      // `elapsedMillis` is shown in seconds, so 12500 ms is passed as 12.5.
      unitText.text = formatLux(zenderiaViewModel.elapsedMillis / 1000f)

      var latestValue = latest
      // The band thresholds are in lux, so in FC mode the reading is converted back to lux first.
      if (zenderiaViewModel.unit == LightIlluminanceUnit.FC) {
            latestValue = zenderiaViewModel.footCandleToLux(latestValue)
      }

      // First band whose threshold covers the reading, else the first band
      var band: LuxBand? = null
      // The first band in list order whose threshold is at least the reading wins. A reading above
      // every threshold also falls back to index 0.
      for (b in LuxBands.all()) {
        if (latestValue <= b.threshold()) { band = b; break }
      }
      val effectiveBand = band ?: LuxBands.all()[0]
      modeText.text = getString(effectiveBand.labelRes())
    }
  }

  /**
   * Strictly greater, so reaching the limit exactly still allows one more sample.
   */
  private fun isOverLimit() =
    zenderiaViewModel.elapsedMillis > zenderiaViewModel.limitMillis

  /**
   * Clears the samples and the elapsed time and stops recording. Only the average and maximum
   * texts get placeholders; the other readouts change on the next reading.
   */
  private fun resetMeasurements() {
    zenderiaViewModel.run {
      samples.clear()
      elapsedMillis = 0
    }
    stopRecording()
    binding.timeText.text = "--.-"
    binding.dateText.text = "--.-"
    binding.timelineView.clearData()
    binding.analogView.reset()
  }

  /**
   * Does nothing when there are no samples. The name field is prefilled with the default name plus
   * `sessionCount + 1`, so with 2 saved sessions it ends in "3".
   */
  private fun showSaveDialog() {
    val sensor = (activity as MainActivity).lightSensor
    if (sensor == null) {
      requireContext().showMessage(getString(R.string.lux_meter_not_available))
      return
    }

    if (zenderiaViewModel.samples.isNotEmpty()) {
      val saveDialog = TextInputEditText(requireContext())
      saveDialog.setTextColor(
        ContextCompat.getColor(
          requireContext(),
          R.color.neutral_text
        )
      )
      saveDialog.setHighlightColor(
        ContextCompat.getColor(
          requireContext(),
          R.color.neutral_dr
        )
      )
      saveDialog.append(
        "${resources.getString(R.string.default_session_name)} ${zenderiaViewModel.sessionCount + 1}"
      )

      // With `MAX_SESSIONS` at 2, a non-premium user with two or more saved sessions gets the
      // limit dialog instead of a save. That dialog's confirm action opens the paywall and logs an
      // analytics event.
      val needConfirm = zenderiaViewModel.sessionCount >= MAX_SESSIONS
      val wasRecording = zenderiaViewModel.recording
      // Recording is paused while the dialog is open; cancelling, or hitting the limit path,
      // resumes it only if it was running before.
      stopRecording()

      MaterialAlertDialogBuilder(requireContext())
        .setMessage(resources.getString(R.string.save_button))
        .setView(saveDialog)
        .setCancelable(false)
        .setNeutralButton(resources.getString(R.string.cancel_button)) { _, _ ->
          if (wasRecording) startRecording()
        }
        .setPositiveButton(getString(R.string.positive_button_save)) { _, _ ->
          if (!activityViewModel.isPremium() && needConfirm) {
            if (needConfirm) {
              showConfirmDialog(
                requireActivity(),
                getString(R.string.save_limit_title),
                getString(R.string.save_limit_message)
              ) { _, _ ->
                (activity as? MainActivity)?.showPaywall()
                Firebase.analytics.logEvent("paywall_zenderia_save_exceed_count", ParametersBuilder().bundle)
              }
              if (wasRecording) startRecording()
            }
          } else {
            saveRecord(saveDialog.text.toString())
            (activity as? MainActivity)?.showRateAppDialog()
            // A further rating prompt needs `settingNumSessions` of at least 10 and at least
            // 180000 ms since `lastRatingPromptTime`.
            if (activityViewModel.preferences.getInt("settingNumSessions", 0) >= 10 &&
              System.currentTimeMillis() - activityViewModel.lastRatingPromptTime >= 180000L) {
              (activity as? MainActivity)?.showRateAppDialog()
            }
          }
        }
        .show()
    }
  }

  /**
   * Work runs on the activity view model's scope with `Dispatchers.IO`, so it can finish after the
   * fragment is gone. The method returns true at once, before the outcome is known.
   */
  private fun saveRecord(description: String): Boolean {
    val fileDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath
    activityViewModel.viewModelScope.launch(Dispatchers.IO) {
      var average = 0f
      var minVal = Float.MAX_VALUE
      var maxVal = Float.MIN_VALUE
      for (reading in zenderiaViewModel.samples) {
        val lux = reading.ch0
        if (lux < minVal) minVal = lux
        if (lux > maxVal) maxVal = lux
        average += lux
      }
      average /= zenderiaViewModel.samples.size.coerceAtLeast(1)

      val timestamp = Date().time
      val fileName = "zenderia_data_${timestamp}.dat"
      val dataFile = File(fileDir, fileName)
      // open streams
      val written = runCatching {
        try {
          val oos = ObjectOutputStream(FileOutputStream(dataFile))
          oos.writeObject(zenderiaViewModel.samples)
          Timber.d("Created histo file: $fileName")
          oos.close()
          true
        } catch (e: IOException) {
          e.printStackTrace()
          false
        }
      }.getOrDefault(false)
      if (!written) return@launch

      // The duration is stored in seconds, and the device label capitalises the first letter of
      // brand and device, so "abc" and "xyz" become "Abc Xyz". The unit ordinal records how the
      // stored values were measured.
      val newRecording = LuxRecording(
        description,
        zenderiaViewModel.elapsedMillis / 1000f,
        Date(),
        activityViewModel.preferences.getString("settingKeyLastLocationAddress", ""),
        String.format(
          "%s %s",
          Build.BRAND.lowercase()
            .replaceFirstChar { char -> char.uppercase() },
          Build.DEVICE.replaceFirstChar { char -> char.uppercase() }
        ),
        "",
        zenderiaViewModel.unit.ordinal,
        average,
        minVal,
        maxVal,
        dataFile.absolutePath
      )

      // When the repository is null, the insert is skipped, but the toast and reset below still
      // run.
      zenderiaViewModel.recordingRepository?.insertRecording(newRecording)
      withContext(Dispatchers.Main) {
        // A detached fragment has no context, so the toast and reset are skipped, and the samples
        // remain in the view model.
        val ctx = context ?: return@withContext
        Toast.makeText(
          ctx,
          String.format("%s!", ctx.getString(R.string.session_saved)),
          Toast.LENGTH_SHORT
        ).show()
        resetMeasurements()
      }
    }

    return true
  }

  private fun showResetConfirmation() {
    val sensor = (activity as MainActivity).lightSensor
    if (sensor == null) {
      requireContext().showMessage(getString(R.string.lux_meter_not_available))
      return
    }

    MaterialAlertDialogBuilder(requireContext())
      .setTitle(resources.getString(R.string.warning_reset))
      .setMessage(String.format("%s\n\n%s", resources.getString(R.string.warning_reset_dialog), resources.getString(R.string.cancel_button_press_and_hold)))
      .setCancelable(false)
      .setNegativeButton(resources.getString(R.string.cancel_button)) { _, _ -> }
      .setPositiveButton(resources.getString(R.string.positive_button_reset)) { _, _ -> resetMeasurements() }
      .show()
  }

  /**
   * Each choice shows the unit name and its symbol, and the current preference is preselected. The
   * analytics event is logged when the dialog opens, whatever is chosen.
   */
  private fun showUnitDialog() {
    val items = LightIlluminanceUnit.entries.map {
      "${getString(it.stringResId)} (${it.unit})"
    }.toTypedArray<CharSequence>()
    var checkedItem =
      activityViewModel.preferences.getInt("settingKeyZenderiaUnit", LightIlluminanceUnit.Lux.ordinal)

    MaterialAlertDialogBuilder(requireContext())
      .setTitle(getString(R.string.light_meter_units))
      .setSingleChoiceItems(items, checkedItem) { _, selectedItem ->
        checkedItem = selectedItem
      }
      .setNegativeButton(resources.getString(R.string.cancel_button)) { _, _ -> }
      .setPositiveButton(resources.getString(R.string.positive_button_reset)) { _, _ -> saveUnitAndReset(checkedItem) }
      .show()
    Firebase.analytics.logEvent("lux_btn_unit", ParametersBuilder().bundle)
  }

  /**
   * Samples are cleared before the preference changes. Writing the preference then triggers the
   * unit observer, so old readings are never shown in the new unit.
   */
  private fun saveUnitAndReset(unit: Int) {
    resetMeasurements()
    activityViewModel.preferences.edit {
      putInt("settingKeyZenderiaUnit", unit)
    }
  }

  /**
   * The stored menu type is an ordinal that defaults to Wheel; Drawer opens the side drawer, and
   * any other type navigates to the menu screen.
   */
  private fun showMenuOrDrawer(binding: ZendeRiaScreenBinding) {
    val menuType = activityViewModel.preferences.getInt("settingKeyMenuType", MenuType.Wheel.ordinal)
    if (MenuType.entries[menuType] == MenuType.Drawer) {
      binding.drawerLayout.open()
    } else {
      findNavController().navigate(R.id.menuFragment)
    }
  }

  private fun navigateToCalibrate() {
    val current = findNavController().currentDestination
    // Navigates only while this fragment is the current destination, so a second tap after
    // navigation has already started does not fire an action unknown to the new destination.
    if (current != null && current.id == R.id.zenderiaFragment) {
      findNavController().navigate(ZenderiaDirections.toCalibration())
    }
  }

  private fun navigateToInfo() {
    val current = findNavController().currentDestination
    if (current != null && current.id == R.id.zenderiaFragment) {
      findNavController().navigate(ZenderiaDirections.toInfo())
    }
  }

  private fun openGlossary() {
    val current = findNavController().currentDestination
    if (current != null && current.id == R.id.zenderiaFragment) {
      findNavController().navigate(ZenderiaDirections.toGlossary())
    }
    // The glossary event is logged even when the navigation is skipped.
    Firebase.analytics.logEvent("lux_btn_glossary", ParametersBuilder().bundle)
  }

  private fun navigateToHistory() {
    val current = findNavController().currentDestination
    if (current != null && current.id == R.id.zenderiaFragment) {
      findNavController().navigate(ZenderiaDirections.toHistory())
    }
  }

  companion object {
    /**
     * Number of saved sessions at which non-premium users are blocked from saving.
     */
    private const val MAX_SESSIONS = 2
  }
}
