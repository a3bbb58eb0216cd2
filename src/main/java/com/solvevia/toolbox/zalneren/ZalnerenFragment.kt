/*
 * Runs a live seismometer screen that reads the accelerometer, removes the slowly changing part of
 * each axis with a low-pass filter, plots the rest on a graph and raises a looping alarm sound
 * when the plotted position leaves a band set by a draggable slider. Recording state (samples,
 * pause flag, warm-up count, alarm flags, enabled axes, recorded duration) lives in an
 * activity-scoped view model, so it outlives this fragment's view. User actions mostly write
 * shared preferences, and the LiveData observers set up in observeSettings copy those values back
 * into the view model and redraw through refreshIndicators. onCreateView must inflate the binding
 * and fill the alarm sound list before the observers run, because both the observers and
 * refreshIndicators depend on them. Free users are stopped once recordedDuration passes
 * maxFreeDuration, and exporting the samples as a zipped text report needs premium.
 */
package com.solvevia.toolbox.zalneren

import app.zalneren.ZalnerenAlarmSheet
import android.content.pm.ActivityInfo
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.MenuType
import com.solvevia.toolbox.utilities.ToolListItem
import com.solvevia.toolbox.utilities.booleanLiveData
import com.solvevia.toolbox.utilities.createExportArchive
import com.solvevia.toolbox.utilities.floatLiveData
import com.solvevia.toolbox.utilities.intLiveData
import com.solvevia.toolbox.utilities.mapRange
import com.solvevia.toolbox.utilities.shareFile
import com.solvevia.toolbox.utilities.SettingsKey
import com.solvevia.toolbox.utilities.showMessage
import com.solvevia.toolbox.utilities.showPremiumDialog
import app.databinding.TwoTextBinding2
import app.databinding.SeismographNavBinding
import zalneren.SampleReading
import zalneren.ZalnerenViewModel
import viewmodel.ActivityViewModel
import java.io.IOException
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random

/**
 * Receives accelerometer events only between onResume, which registers this fragment with the
 * activity's sensor manager, and onPause, which unregisters it.
 */
class ZalnerenFragment : Fragment(), SensorEventListener {
    /**
     * Assigned in onCreateView, and read by nearly every other method, so none of them may run
     * before the view is inflated.
     */
    private lateinit var binding: SeismographNavBinding
    /**
     * Holds one looping alarm player at a time. prepareAlarmPlayer and the alarm sound observer
     * each release the previous player before storing a new one.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var alarmPlaying: Boolean = false
    private var alarmLinePosition: Float = 0.0f
    /**
     * Distance between the slider's x and the finger's raw x at ACTION_DOWN, added during
     * ACTION_MOVE so the slider does not jump under the finger.
     */
    private var touchOffset = 0f
    private val activityViewModel: ActivityViewModel by activityViewModels()
    private val zalnerenViewModel: ZalnerenViewModel by activityViewModels()
    /**
     * Running low-pass state for x, y and z, carried from one sensor event to the next.
     */
    private var filteredReading = SampleReading()
    /**
     * Asset file names under the alarm sounds folder. The stored sound setting is used as an index
     * into this list.
     */
    private val alarmSoundFiles = mutableListOf<String>()
    /**
     * Time of the last ACTION_DOWN on the slider, compared at release to tell a tap from a drag.
     * It stays at -1 until the first touch.
     */
    private var lastTouchTime = -1L
    /**
     * A release sooner than this many milliseconds after ACTION_DOWN counts as a tap and opens the
     * alarm sheet.
     */
    private val longPressDelay = 200L

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        binding = SeismographNavBinding.inflate(inflater, container, false)
        // Must run before observeSettings, because the sound observer indexes alarmSoundFiles,
        // which only this call fills.
        prepareAlarmPlayer()
        initUI()
        // Before layout all view widths are 0, so the positions set here are provisional. The
        // global layout listener in initUI refreshes them once more after layout.
        refreshIndicators()
        observeSettings()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pauses first so the player is stopped before its resources are released.
        pauseAlarmSound()
        mediaPlayer?.release()
    }

    override fun onPause() {
        super.onPause()
        // startRecording sets isPaused to true, so sampling stays paused when the screen returns,
        // and unregistering stops sensor delivery while it is hidden.
        startRecording()
        (activity as MainActivity).sensorManager.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Hands the graph the view model's sample list, which was kept while the view was away.
        binding.seismoGraphView.setData(zalnerenViewModel.samples)
        (activity as MainActivity).sensorManager.let {
            // SENSOR_DELAY_UI asks for a moderate event rate that suits on-screen updates.
            it.registerListener(this, (activity as MainActivity).accelerometerSensor, SensorManager.SENSOR_DELAY_UI)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent) {
        // While paused, events return before the filter runs, so filteredReading keeps its last
        // values until sampling resumes.
        if (zalnerenViewModel.isPaused) {
            return
        } else if (isSessionLimitReached()) {
            requireContext().showMessage(getString(R.string.zalneren_limit_warning))
            startRecording()
            return
        }
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            val sample = SampleReading()
            // Low-pass filter follows gravity; the sample keeps what is left over.
            filteredReading.x = event.values[0] * 0.6f + filteredReading.x * 0.39999998f
            // Worked example: with filteredReading.x at 0 and a reading of 9.8, the filter becomes
            // 5.88 and sample.x becomes 3.92. Repeated steady readings push the filter toward 9.8
            // and the sample toward 0.
            sample.x = event.values[0] - filteredReading.x
            filteredReading.y = event.values[1] * 0.6f + filteredReading.y * 0.39999998f
            sample.y = event.values[1] - filteredReading.y
            filteredReading.z = event.values[2] * 0.6f + filteredReading.z * 0.39999998f
            sample.z = event.values[2] - filteredReading.z
            sample.timestamp = Date().time
            // Stores the current axis bit mask with each sample, so each stored sample records
            // which axes were on when it was taken.
            sample.axes = zalnerenViewModel.enabledAxes
            // The first readings only let the filter settle.
            if (zalnerenViewModel.warmupCount > 10) {
                plotSample(sample)
            } else {
                // prepareAlarmPlayer sets the counter to 0, so eleven readings only increment it.
                // The twelfth reading, seen with a count of 11, is the first one plotted.
                zalnerenViewModel.warmupCount = zalnerenViewModel.warmupCount + 1
            }
        }
    }

    private fun plotSample(reading: SampleReading) {
        val volts = reading.combinedValue()
        // Passes the combined value to mapRange with an input range of -10 to 10 and an output
        // range of 0 to the graph width, which gives the horizontal position shared by the markers
        // and the alarm check.
        val position =
                mapRange(volts, -10.0f, 10.0f, 0.0f, binding.seismoGraphView.width.toFloat())
        alarmLinePosition = position
        binding.seismoGraphView.addSample(reading)
        // Both indicators sit 6 px to the right of imageD, which is placed exactly at the
        // position.
        binding.indicatorOne.x = position + 6.0f
        binding.indicatorTwo.x = position + 6.0f
        binding.imageD.x = position
        // Each sample gives indicatorTwo a new random scale from 0.30 to 1.50, an alpha from 0.30
        // to 1.00 and a rotation from 0 to 360 degrees. The integer ranges are inclusive.
        val randomScale = (30..150).random(Random.Default) / 100.0f
        binding.indicatorTwo.scaleX = randomScale
        binding.indicatorTwo.scaleY = randomScale
        binding.indicatorTwo.alpha = (30..100).random(Random.Default) / 100f
        // Putting the pivot at the view's centre makes the scale and rotation happen about its
        // middle rather than its corner.
        binding.indicatorTwo.pivotX = binding.indicatorTwo.width / 2.0f
        binding.indicatorTwo.pivotY = binding.indicatorTwo.height / 2.0f
        binding.indicatorTwo.rotation = (0..360).random(Random.Default).toFloat()
        // Once triggered, the alarm stays on and is not re-checked until stopAlarm clears
        // isAlarmTriggered.
        if (!zalnerenViewModel.isAlarmTriggered) {
            if (zalnerenViewModel.isAlarmEnabled) {
                // The band edges come from refreshIndicators or the slider. With an overlay width
                // of 1000, a slider x of 200 and a slider width of 80, the band runs from 240 to
                // 840, and any position outside it triggers the alarm.
                if (position < binding.iconOne.x || position > binding.iconTwo.x) {
                    zalnerenViewModel.isAlarmTriggered = true
                    val timeStamp =
                            DateFormat.getTimeInstance(DateFormat.MEDIUM)
                                    .format(Date())
                    val message = String.format(getString(R.string.alert_alarm_display), timeStamp)
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    // Starts the looping sound, then refreshes the UI so the action button that
                    // stops the alarm becomes visible.
                    resumeAlarmSound()
                    refreshIndicators()
                }
            }
        }
        val now = Date()
        val start =
                zalnerenViewModel.samples.lastOrNull()?.timestamp
                        ?: now.time
        // elapsed is measured from the previous stored sample.
        val elapsed = now.time - start
        // Each sample adds its gap to the previous one, between 5 and 100 ms. The first sample
        // adds 5, and a longer pause adds only 100.
        zalnerenViewModel.recordedDuration = zalnerenViewModel.recordedDuration +
                elapsed.coerceIn(5L, 100L)
        // The first sample after a fresh start or a reset sets the report's start time.
        if (zalnerenViewModel.samples.isEmpty()) {
            zalnerenViewModel.recordingStartDate = now
        }
        zalnerenViewModel.samples.add(reading)
    }

    private fun refreshIndicators() {
        // Each of the three axes follows the same pattern: when enabled, its button gets the
        // filled background with white text and its image is shown; when disabled, its button is
        // greyed and its image is removed from the layout.
        if (zalnerenViewModel.isAxisXEnabled) {
            binding.firstButton.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_round_x)
            binding.firstButton.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.base_white)
            )
            binding.imageA.visibility = View.VISIBLE
        } else {
            binding.firstButton.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.axis_x_bkg)
            binding.firstButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.grey_lighter
                    )
            )
            binding.imageA.visibility = View.GONE
        }
        if (zalnerenViewModel.isAxisYEnabled) {
            binding.secondButton.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_round_x)
            binding.secondButton.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.base_white)
            )
            binding.imageB.visibility = View.VISIBLE
        } else {
            binding.secondButton.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.axis_x_bkg)
            binding.secondButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.grey_lighter
                    )
            )
            binding.imageB.visibility = View.GONE
        }
        if (zalnerenViewModel.isAxisZEnabled) {
            binding.thirdButton.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_round_x)
            binding.thirdButton.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.base_white)
            )
            binding.imageC.visibility = View.VISIBLE
        } else {
            binding.thirdButton.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.axis_x_bkg)
            binding.thirdButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.grey_lighter
                    )
            )
            binding.imageC.visibility = View.GONE
        }
        // The start button shows a green play icon while paused and a red stop icon while
        // sampling.
        binding.startButton.background =
                if (zalnerenViewModel.isPaused) {
                    ContextCompat.getDrawable(requireContext(), R.drawable.round_button_green)
                } else {
                    ContextCompat.getDrawable(requireContext(), R.drawable.round_button_red)
                }
        binding.startButton.setImageResource(
                if (zalnerenViewModel.isPaused) R.drawable.ic_play
                else R.drawable.ic_stop
        )
        binding.backButton.setImageResource(
                if (zalnerenViewModel.isAlarmEnabled) R.drawable.ic_alarm_g
                else R.drawable.ic_alarm
        )
        binding.iconOne.visibility =
                if (zalnerenViewModel.isAlarmEnabled) View.VISIBLE
                else View.GONE
        binding.iconTwo.visibility =
                if (zalnerenViewModel.isAlarmEnabled) View.VISIBLE
                else View.GONE
        // Passes the saved threshold (0 to 1) to mapRange with an output range from half the
        // overlay width down to 0. ACTION_UP in handleAlarmSliderTouch calls mapRange with the
        // reverse ranges when it saves the value.
        binding.backButton.x =
                mapRange(zalnerenViewModel.alarmThreshold, 0.0f, 1.0f,
                        binding.overlay.width / 2.0f, 0.0f)
        binding.iconOne.x =
                (binding.backButton.x + binding.backButton.width / 2.0f)
        // Mirrors the left edge about the overlay's centre, so the two alarm markers sit the same
        // distance from the middle.
        binding.iconTwo.x =
                (binding.overlay.width - binding.backButton.x +
                        binding.backButton.width / 2.0f)
        // The stop-alarm button is only visible while an alarm is active.
        binding.actionButton.visibility =
                if (zalnerenViewModel.isAlarmTriggered) View.VISIBLE
                else View.GONE
    }

    private fun exportData() {
        // Only premium users get the report. Others see a dialog whose action calls openSettings,
        // which shows the paywall.
        if (activityViewModel.isPremium()) shareReport()
        else
                requireActivity()
                        .showPremiumDialog(
                                getString(R.string.app_name),
                                getString(R.string.dialog_message_premium_feature_csv)
                        ) { _, _ -> openSettings() }
        // Logged on every press, whether the report was shared or the premium dialog was shown.
        Firebase.analytics.logEvent("seis_export_csv") {}
    }

    private fun shareReport() {
        var output = ""
        output +=
                String.format(
                        "Zalneren Data Report\n\n",
                )
        output +=
                String.format(
                        "Recording Start Time: %s, %s\n",
                        DateFormat.getDateInstance(
                                DateFormat.MEDIUM
                        )
                                .format(zalnerenViewModel.recordingStartDate),
                        DateFormat.getTimeInstance(
                                DateFormat.MEDIUM
                        )
                                .format(zalnerenViewModel.recordingStartDate)

                )
        // The end time is the moment of export, not the timestamp of the last sample.
        output +=
                String.format(
                        "Recording End Time: %s, %s\n\n",
                        DateFormat.getDateInstance(
                                DateFormat.MEDIUM
                        )
                                .format(Date()),
                        DateFormat.getTimeInstance(
                                DateFormat.MEDIUM
                        )
                                .format(Date())
                )
        // A header line naming the three columns comes before the rows.
        output +=
                String.format(
                        "X axis, Y axis, Z axis\n"
                )
        // Each row formats x, y and z to two decimals with a point as the decimal separator, so
        // it cannot be confused with the column separator.
        for (reading in zalnerenViewModel.samples) {
            output +=
                    String.format(
                            Locale.US,
                            "%.2f,%.2f,%.2f\n",
                            reading.x,
                            reading.y,
                            reading.z
                    )
        }
        // Passes the archive name, the entry name and the report text to the helper, then hands
        // the returned file to the share helper.
        val file =
                requireContext().createExportArchive(
                        "ZalnerenData.zip",
                        "ZalnerenData.txt",
                        output
                )
        requireContext().shareFile(file)
    }

    /**
     * Resets the alarm and warm-up state, lists the sound assets, and builds a looping player for
     * the sound chosen in settings.
     */
    private fun prepareAlarmPlayer() {
        alarmPlaying = false
        zalnerenViewModel.warmupCount = 0
        try {
            // If listing the folder fails, the exception is swallowed and the list stays as it
            // was, so the lookup below may have no entry for the chosen index.
            requireActivity().assets.list("sounds/zalneren/alarm")?.forEach {
                alarmSoundFiles.add(it)
            }
        } catch (e: IOException) {}
        val chosenSound =
                activityViewModel.preferences.getInt("settingKeyZalnerenAlarmSound", 0)
        pauseAlarmSound()
        mediaPlayer?.release()
        val mp = MediaPlayer()
        try {
            val descriptor =
                    requireActivity().assets.openFd("sounds/zalneren/alarm/${alarmSoundFiles[chosenSound]}")
            mp.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
            descriptor.close()
            // The sound keeps looping until pauseAlarmSound is called from stopAlarm or onDestroy.
            mp.isLooping = true
            mp.prepare()
        } catch (e: Exception) {}
        mediaPlayer = mp
    }

    private fun initUI() =
            with(binding) {
                // Registering the menu provider with the view lifecycle owner and RESUMED means
                // the toolbar menu exists only while the view is resumed and is removed with the
                // view.
                requireActivity()
                        .addMenuProvider(
                                object : MenuProvider {
                                    override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                                            when (menuItem.itemId) {
                                                // Despite its id, this item calls
                                                // openPaywallFromAlarm, which navigates to settings.
                                                // The upgrade item shows the paywall.
                                                R.id.menuReset -> {
                                                    openPaywallFromAlarm()
                                                    true
                                                }
                                                R.id.menuUpgrade -> {
                                                    (activity as MainActivity).showPaywall()
                                                    true
                                                }
                                                else -> false
                                            }
                                    override fun onCreateMenu(
                                            menu: Menu,
                                            menuInflater: MenuInflater
                                    ) {
                                        menuInflater.inflate(R.menu.toolbar, menu)
                                        // Hides the upgrade item for premium users when the menu
                                        // is built. The premium observer keeps it in sync
                                        // afterwards.
                                        toolbar.menu.findItem(R.id.menuUpgrade)
                                                .isVisible = !activityViewModel.isPremium()
                                    }
                                },
                                viewLifecycleOwner,
                                Lifecycle.State.RESUMED
                        )
                (activity as AppCompatActivity).setSupportActionBar(toolbar)
                // The navigation icon opens either the drawer or the menu screen, depending on the
                // saved menu type.
                toolbar.setNavigationOnClickListener { openMenuOrDrawer() }
                // Marks the last used tool in the drawer, and passes it to the item handler so
                // choosing the current tool does not reopen it.
                val selectedMenu = (activity as MainActivity).getLastUsedToolLayoutId()
                navigationView.setCheckedItem(selectedMenu)
                navigationView.setNavigationItemSelectedListener { menuItem ->
                    handleNavigationItem(selectedMenu, menuItem)
                }
                TwoTextBinding2.bind(navigationView.getHeaderView(0))
                        .run {
                            titleView.text =
                                    getString(R.string.drawer_brand)
                            subtitleView.text =
                                    String.format(
                                            "%s %s",
                                            getString(R.string.drawer_version),
                                            "4.0.2"
                                    )
                        }
                // Axis buttons only flip preferences. The observers in observeSettings then update
                // the view model and the UI.
                startButton.setOnClickListener { toggleRecording() }
                firstButton.setOnClickListener { toggleAxisX() }
                secondButton.setOnClickListener { toggleAxisY() }
                thirdButton.setOnClickListener { toggleAxisZ() }
                // The slider uses a raw touch listener so it can tell drags, which move the alarm
                // band, from taps, which open the alarm sheet.
                backButton.setOnTouchListener { view, event -> handleAlarmSliderTouch(view, event) }
                actionButton.setOnClickListener { stopAlarm() }
                closeButton.setOnClickListener { exportData() }
                helpButton.setOnClickListener { showResetConfirmation() }
                // Positions depend on view widths, so refresh once the layout is done.
                backButton.viewTreeObserver.addOnGlobalLayoutListener(
                        object : ViewTreeObserver.OnGlobalLayoutListener {
                            // The listener removes itself after the first layout pass, so this
                            // refresh runs once per view.
                            override fun onGlobalLayout() {
                                refreshIndicators()
                                backButton
                                        .viewTreeObserver
                                        .removeOnGlobalLayoutListener(this)
                            }
                        }
                )
            }

    /**
     * Shows the paywall and logs that it was opened from the data export prompt.
     */
    private fun openSettings() {
        (activity as MainActivity).showPaywall()
        Firebase.analytics.logEvent("paywall_from_seis_data") {}
    }

    /**
     * Turns each preference into LiveData tied to the view lifecycle. Each observer copies its
     * value into the view model or a view and redraws, and each one fires with the current value
     * once observation begins.
     */
    private fun observeSettings() =
            with(activityViewModel) {
                preferences
                        .booleanLiveData(
                                "settingKeyIsPremium",
                                false
                        )
                        .observe(viewLifecycleOwner) { premium ->
                            // The menu is inflated only once the view resumes, after the first value arrives.
                            binding.toolbar.menu.findItem(R.id.menuUpgrade)?.isVisible = premium == false
                        }
                preferences
                        .booleanLiveData(
                                "settingKeyZalnerenIsEnabledAxisX",
                                true
                        )
                        .observe(viewLifecycleOwner) { enabled ->
                            zalnerenViewModel.isAxisXEnabled = enabled
                            // Rebuilds the whole mask from all three flags, not just the one that
                            // changed. For example, X and Z on with Y off gives 1 or 4 = 5.
                            zalnerenViewModel.enabledAxes =
                                    (if (zalnerenViewModel.isAxisXEnabled) 1 else 0) or
                                            (if (zalnerenViewModel.isAxisYEnabled) 2 else 0) or
                                            (if (zalnerenViewModel.isAxisZEnabled) 4 else 0)
                            refreshIndicators()
                        }
                preferences
                        .booleanLiveData(
                                "settingKeyZalnerenIsEnabledAxisY",
                                true
                        )
                        .observe(viewLifecycleOwner) { enabled ->
                            zalnerenViewModel.isAxisYEnabled = enabled
                            zalnerenViewModel.enabledAxes =
                                    (if (zalnerenViewModel.isAxisXEnabled) 1 else 0) or
                                            (if (zalnerenViewModel.isAxisYEnabled) 2 else 0) or
                                            (if (zalnerenViewModel.isAxisZEnabled) 4 else 0)
                            refreshIndicators()
                        }
                preferences
                        .booleanLiveData(
                                "settingKeyZalnerenIsEnabledAxisZ",
                                true
                        )
                        .observe(viewLifecycleOwner) { enabled ->
                            zalnerenViewModel.isAxisZEnabled = enabled
                            zalnerenViewModel.enabledAxes =
                                    (if (zalnerenViewModel.isAxisXEnabled) 1 else 0) or
                                            (if (zalnerenViewModel.isAxisYEnabled) 2 else 0) or
                                            (if (zalnerenViewModel.isAxisZEnabled) 4 else 0)
                            refreshIndicators()
                        }
                preferences
                        .booleanLiveData(
                                "settingKeyZalnerenIsEnabledAlarm",
                                false
                        )
                        .observe(viewLifecycleOwner) { enabled ->
                            zalnerenViewModel.isAlarmEnabled = enabled
                            refreshIndicators()
                            // A review is requested only when the alarm is off, there have been at
                            // least 10 sessions, and at least 180000 ms (3 minutes) have passed
                            // since the app was installed.
                            if (!zalnerenViewModel.isAlarmEnabled &&
                                    preferences.getInt("settingNumSessions", 0) >= 10 &&
                                    System.currentTimeMillis() - getInstallTime() >= 180000L
                            ) {
                                (activity as? MainActivity)?.launchInAppReview()
                            }
                        }
                preferences
                        .booleanLiveData(
                                "settingKeyZalnerenIsShownTimeline",
                                false
                        )
                        .observe(viewLifecycleOwner) { show ->
                            binding.seismoGraphView.setShowTimeline(show)
                            refreshIndicators()
                        }
                preferences
                        .floatLiveData(
                                "settingKeyZalnerenAlarmThreshold",
                                0.6f
                        )
                        .observe(viewLifecycleOwner) { threshold ->
                            zalnerenViewModel.alarmThreshold = threshold
                            refreshIndicators()
                        }
                preferences
                        .intLiveData(
                                "settingKeyZalnerenAlarmSound",
                                0
                        )
                        .observe(viewLifecycleOwner) { soundIndex ->
                            mediaPlayer?.release()
                            val mp = MediaPlayer()
                            try {
                                val descriptor =
                                        requireActivity().assets.openFd("sounds/zalneren/alarm/" + alarmSoundFiles[soundIndex])
                                mp.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
                                descriptor.close()
                                mp.isLooping = true
                                mp.prepare()
                            } catch (e: Exception) {}
                            mediaPlayer = mp
                        }
                // Bit mask of the enabled axes: 1 = X, 2 = Y, 4 = Z.
                zalnerenViewModel.enabledAxes =
                        (if (zalnerenViewModel.isAxisXEnabled) 1 else 0) or
                                (if (zalnerenViewModel.isAxisYEnabled) 2 else 0) or
                                (if (zalnerenViewModel.isAxisZEnabled) 4 else 0)
            }

    private fun showAlarmDialog() {
        // Opens the alarm settings sheet on the activity's fragment manager and logs the tap.
        val fragment = ZalnerenAlarmSheet()
        fragment.show(requireActivity().supportFragmentManager, "ZalnerenAlarmFragment")
        Firebase.analytics.logEvent("seis_btn_alarm") {}
    }

    private fun toggleAxisX() {
        // Reads the current value with the same default of true used by the observer, writes its
        // negation and applies it asynchronously. The UI changes only when the observer fires.
        val toggled = !activityViewModel.preferences.getBoolean("settingKeyZalnerenIsEnabledAxisX", true)
        activityViewModel.preferences.edit()?.run {
            putBoolean("settingKeyZalnerenIsEnabledAxisX", toggled)
            apply()
        }
        Firebase.analytics.logEvent("seis_btn_axis_x") {}
    }

    private fun toggleAxisY() {
        val toggled = !activityViewModel.preferences.getBoolean("settingKeyZalnerenIsEnabledAxisY", true)
        activityViewModel.preferences.edit()?.run {
            putBoolean("settingKeyZalnerenIsEnabledAxisY", toggled)
            apply()
        }
        Firebase.analytics.logEvent("seis_btn_axis_y") {}
    }

    private fun toggleAxisZ() {
        val toggled = !activityViewModel.preferences.getBoolean("settingKeyZalnerenIsEnabledAxisZ", true)
        activityViewModel.preferences.edit()?.run {
            putBoolean("settingKeyZalnerenIsEnabledAxisZ", toggled)
            apply()
        }
        Firebase.analytics.logEvent("seis_btn_axis_z") {}
    }

    private fun showResetConfirmation() {
        // The dialog cannot be dismissed by tapping outside it. Only the reset button clears data,
        // and the ask event is logged each time the dialog is shown.
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(resources.getString(R.string.menu_item_zalneren_recording))
                .setMessage(String.format("%s\n\n%s", resources.getString(R.string.dialog_message_zalneren_reset), resources.getString(R.string.ok_to_confirm_please)))
                .setCancelable(false)
                .setNegativeButton(resources.getString(R.string.cancel)) { _, _ -> }
                .setPositiveButton(resources.getString(R.string.reset_uppercase)) { _, _ ->
                    resetRecording()
                    Firebase.analytics.logEvent("seis_reset_recording_yes") {}
                }
                .show()
        Firebase.analytics.logEvent("seis_reset_recording_ask") {}
    }

    private fun openPaywallFromAlarm() {
        // Navigates only while the seismometer is the current destination, which keeps a repeated
        // tap from navigating from the settings screen again.
        if (findNavController()
                        .currentDestination
                        ?.id == R.id.zalnerenFragment
        ) {
            findNavController().navigate(ZalnerenFragmentDirections.actionToSettings())
            Firebase.analytics.logEvent("seis_btn_settings") {}
        }
    }

    private fun toggleRecording() {
        (activity as MainActivity).accelerometerSensor?.run {
            if (zalnerenViewModel.isPaused) {
                // Resuming is blocked once the free duration is used up. The dialog offers cancel,
                // a reset under the settings label, and export.
                if (isSessionLimitReached()) {
                    MaterialAlertDialogBuilder(requireContext())
                            .setMessage(getString(R.string.zalneren_limit_warning))
                            .setCancelable(false)
                            .setNegativeButton(resources.getString(R.string.cancel)) { _, _ -> }
                            .setNeutralButton(getString(R.string.alert_button_settings)) { _, _ -> resetRecording() }
                            .setPositiveButton(resources.getString(R.string.action_export)) { _, _ -> exportData() }
                            .show()
                } else {
                    // stopRecording clears isPaused, which resumes sampling.
                    stopRecording()
                }
            } else {
                // startRecording sets isPaused, which pauses sampling.
                startRecording()
            }
        } ?: requireContext().showMessage(getString(R.string.toast_axis_unavailable))
    }

    /**
     * Clears the samples and the duration but leaves recordingStartDate as it is. plotSample
     * replaces it with the next sample, because the list is then empty. Alarm flags are left
     * unchanged.
     */
    fun resetRecording() {
        zalnerenViewModel.samples.clear()
        zalnerenViewModel.recordedDuration = 0L
        binding.seismoGraphView.clear()
        refreshIndicators()
    }

    fun stopRecording() {
        // With isPaused false, onSensorChanged goes on past its first check and samples again.
        zalnerenViewModel.isPaused = false
        refreshIndicators()
    }

    fun startRecording() {
        // Setting isPaused makes onSensorChanged return early for every event.
        zalnerenViewModel.isPaused = true
        refreshIndicators()
    }

    private fun resumeAlarmSound() {
        // Does nothing when there is no player, or when the player is already playing.
        if (mediaPlayer?.isPlaying == false) {
            mediaPlayer?.start()
        }
    }

    private fun pauseAlarmSound() {
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
        }
    }

    private fun stopAlarm() {
        // Clearing the flag re-arms the alarm, so the next position outside the band triggers it
        // again.
        zalnerenViewModel.isAlarmTriggered = false
        pauseAlarmSound()
        refreshIndicators()
        Firebase.analytics.logEvent("seis_btn_alarm_stop") {}
    }

    private fun handleAlarmSliderTouch(view: View, event: MotionEvent): Boolean =
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    binding.backButton.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.alarm_back_pressed)
                    // Records the grab offset and the press time used by the move and release
                    // branches.
                    touchOffset = binding.backButton.x - event.rawX
                    lastTouchTime = System.currentTimeMillis()
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    // Passes fixed fractions of 0.90 and 0.20 to mapRange in place of the
                    // threshold, to get the slider's allowed x range. coerceIn below keeps drags
                    // within it.
                    val maxAlarmRadius =
                            mapRange(0.90f, 0.0f, 1.0f,
                                    binding.overlay.width / 2.0f, 0.0f)
                    val minAlarmRadius =
                            mapRange(0.20f, 0.0f, 1.0f,
                                    binding.overlay.width / 2.0f, 0.0f)
                    binding.backButton.x =
                            (event.rawX + touchOffset).coerceIn(
                                    maxAlarmRadius, minAlarmRadius
                            )
                    // Moves both markers with the slider, using the same formula as
                    // refreshIndicators.
                    binding.iconOne.x =
                            (binding.backButton.x + binding.backButton.width / 2.0f)
                    binding.iconTwo.x =
                            (binding.overlay.width - binding.backButton.x +
                                    binding.backButton.width / 2.0f)
                    true
                }
                // User has finished touching the back button.
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    binding.backButton.background =
                            ContextCompat.getDrawable(requireActivity(), R.drawable.alarm_back)
                    // Converts the slider's x back to a 0 to 1 threshold and saves it. The
                    // threshold observer then updates the view model and redraws. The value is
                    // saved on taps as well as drags.
                    val threshold =
                            mapRange(binding.backButton.x,
                                    binding.overlay.width / 2.0f,
                                    0.0f,
                                    0.0f, 1.0f
                            )
                    activityViewModel.preferences
                            .edit { putFloat("settingKeyZalnerenAlarmThreshold", threshold) }
                    // A quick tap opens the alarm dialog.
                    if (System.currentTimeMillis() - lastTouchTime < longPressDelay) {
                        // Returns false after a tap, so the event is reported as not consumed.
                        showAlarmDialog()
                        false
                    } else {
                        true
                    }
                }
                else -> true
            }

    private fun openMenuOrDrawer() {
        // The stored integer is used directly as an index into MenuType.entries, with the Wheel
        // ordinal as the default, so it must hold a valid ordinal.
        val menuType =
                MenuType.entries[
                        activityViewModel.preferences.getInt(
                                SettingsKey.settingKeyMenuType,
                                MenuType.Wheel.ordinal
                        )
                ]
        if (menuType == MenuType.Drawer) binding.drawerLayout.open()
        else findNavController().navigate(R.id.menuFragment)
    }

    private fun handleNavigationItem(
            selectedMenu: Int,
            menuItem: MenuItem
    ): Boolean {
        // Item order values from Protractor up to, but not including, Settings switch to another
        // tool page unless that tool is already selected. The Settings order navigates to
        // settings. In every case the item is checked, the drawer closes and true is returned.
        when {
            selectedMenu != menuItem.order &&
                    ToolListItem.Protractor.ordinal <= menuItem.order &&
                    menuItem.order < ToolListItem.Settings.ordinal -> {
                (activity as MainActivity).showToolPage(
                        menuItem.order,
                        ToolListItem.Zalneren.ordinal
                )
                menuItem.isChecked = true
                binding.drawerLayout.close()
                return true
            }
            menuItem.order == ToolListItem.Settings.ordinal ->
                    findNavController().navigate(R.id.settings)
        }
        menuItem.isChecked = true
        binding.drawerLayout.close()
        return true
    }

    private fun isSessionLimitReached() =
        zalnerenViewModel.recordedDuration >
                zalnerenViewModel.maxFreeDuration
}
