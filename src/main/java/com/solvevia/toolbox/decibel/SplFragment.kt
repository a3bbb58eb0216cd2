/*
 * Runs the sound level meter screen. It binds the layout, hands the views listener objects built
 * around this fragment, and observes the shared CalibrationViewModel and preference-backed
 * LiveData. Those observers update the gauge, stat labels, graphs and meter settings. Each new
 * reading goes through onSampleUpdate into lastReading, and updateStats formats it according to
 * showPeak and showMin. Saving stops the meter, shortens the length for free users and writes on
 * the IO dispatcher. The companion's @JvmStatic functions take the fragment as an argument and act
 * on its views and view models. binding and the two graph views must exist before any of them run.
 */
package com.solvevia.toolbox.decibel

import android.content.DialogInterface
import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.PagerAdapter
import app.databinding.DecibelMeterBinding
import app.databinding.HistogramScreenBinding
import app.decibel.listeners.BooleanCallback
import app.decibel.listeners.BooleanPrefCallback
import app.decibel.listeners.BooleanToggleCallback
import app.decibel.listeners.CalibrationViewModel
import app.decibel.listeners.CancelClickListener
import app.decibel.listeners.CancelDialogClickListener
import app.decibel.listeners.ChooseClickListener
import app.decibel.listeners.ClearViewClickListener
import app.decibel.listeners.CloseClickListener
import app.decibel.listeners.ColumnCallback
import app.decibel.listeners.ConfirmClickListener
import app.decibel.listeners.CopyClickListener
import app.decibel.listeners.DefaultClickListener
import app.decibel.listeners.DismissClickListener
import app.decibel.listeners.DismissOnlyClickListener
import app.decibel.listeners.DoubleCallback
import app.decibel.listeners.ExportClickListener
import app.decibel.listeners.FloatArrayCallback
import app.decibel.listeners.FloatCallback
import app.decibel.listeners.HelpClickListener
import app.decibel.listeners.HideClickListener
import app.decibel.listeners.InfoClickListener
import app.decibel.listeners.IntegerCallback
import app.decibel.listeners.IntegerPrefCallback
import app.decibel.listeners.LevelPredicate
import app.decibel.listeners.LimitCallback
import app.decibel.listeners.MenuItemSelectionListener
import app.decibel.listeners.OffsetCallback
import app.decibel.listeners.OptionsClickListener
import app.decibel.listeners.PlayClickListener
import app.decibel.listeners.RefreshClickListener
import app.decibel.listeners.ResetViewClickListener
import app.decibel.listeners.RetryClickListener
import app.decibel.listeners.SampleCallback
import app.decibel.listeners.ScaleCallback
import app.decibel.listeners.SelectionCallback
import app.decibel.listeners.SettingsClickListener
import app.decibel.listeners.SettingsConfirmClickListener
import app.decibel.listeners.ShareClickListener
import app.decibel.listeners.StringCallback
import app.decibel.listeners.TapClickListener
import app.decibel.listeners.ToggleClickListener
import app.decibel.listeners.ToggleViewClickListener
import app.decibel.listeners.VisibilityCallback
import app.equalizer.EqualizerBand
import app.spectrum.LevelReading
import app.waveform.WaveformView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.decibel.graphs.histogram.HistogramView
import com.solvevia.toolbox.utilities.FFTSize
import com.solvevia.toolbox.utilities.FrequencyFilter
import com.solvevia.toolbox.utilities.HistogramPlotType
import com.solvevia.toolbox.utilities.MenuType
import com.solvevia.toolbox.utilities.ResponseTime
import com.solvevia.toolbox.utilities.ToolListItem
import com.solvevia.toolbox.utilities.WindowFunction
import com.solvevia.toolbox.utilities.booleanLiveData
import com.solvevia.toolbox.utilities.floatLiveData
import com.solvevia.toolbox.utilities.formatDuration
import com.solvevia.toolbox.utilities.intLiveData
import com.solvevia.toolbox.utilities.shareFile
import com.solvevia.toolbox.utilities.stringLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import viewmodel.ActivityViewModel
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import kotlin.math.sqrt

/**
 * The sound level meter: the live level on the gauge with its minimum, average, maximum and
 * peak, the level history and the oscilloscope, start/stop, reset, save and the summary report.
 * The meter itself runs in the shared [CalibrationViewModel].
 */
class SplFragment : Fragment() {

    /**
     * Set in onCreateView. Any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DecibelMeterBinding
    /**
     * The view model is scoped to the activity, so the meter keeps running and keeps its records
     * across this fragment being recreated and across other screens of the same activity.
     */
    private val viewModel: CalibrationViewModel by activityViewModels()
    private val activityViewModel: ActivityViewModel by activityViewModels()

    /**
     * Both graph views are built in code in onCreateView and shown as the pager's two pages. Each
     * is a single View instance, so destroyItem must remove it before instantiateItem can add it
     * again.
     */
    private lateinit var histogramView: HistogramView
    private lateinit var waveformView: WaveformView

    /** The stat labels show maximum or peak, average or minimum; a tap swaps them. */
    private var showPeak = false
    /**
     * When showMin is false, minText shows the average and averageText shows the minimum; true
     * swaps the pair.
     */
    private var showMin = false
    /**
     * The newest reading with a finite current level. It is null until the first one arrives, and
     * updateStats does nothing while it is null.
     */
    private var lastReading: LevelReading? = null
    /**
     * Follows the stored recording count from its observer. It names the next save (count + 1) and
     * enforces the free save limit.
     */
    private var recordingCount = 0
    /**
     * Null until onCreateMenu runs, so updateMenuItem does nothing before then.
     */
    private var toolbarMenu: Menu? = null

    fun getViewModelOf(): CalibrationViewModel = viewModel

    fun getActivityViewModelOf(): ActivityViewModel = activityViewModel

    /**
     * The binding must be inflated before the graph views and initUI use it. observeMeter comes
     * last because its callbacks draw into histogramView and waveformView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DecibelMeterBinding.inflate(inflater, container, false)
        histogramView = HistogramView(requireContext())
        waveformView = WaveformView(requireContext())
        initUI()
        observeMeter()
        return binding.root
    }

    private fun initUI() {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(OptionsClickListener(this, binding))
        // The drawer marks the tool that MainActivity reports as last used, and the selection
        // listener gets the same id to tell a re-selection apart.
        val menuId = (activity as MainActivity).getLastUsedToolLayoutId()
        binding.navView.setCheckedItem(menuId)
        binding.navView.setNavigationItemSelectedListener(MenuItemSelectionListener(menuId, this, binding))
        binding.gaugeIcon.viewTreeObserver.addOnGlobalLayoutListener(PivotRotateListener(binding))

        binding.stopButton.setOnClickListener(ExportClickListener(this))
        binding.resetButton.setOnClickListener(CopyClickListener(this))
        binding.saveButton.setOnClickListener(ClearViewClickListener(this))
        binding.helpButton.setOnClickListener(HelpClickListener(this))
        binding.playButton.setOnClickListener(InfoClickListener(this))
        binding.shareButton.setOnClickListener(PlayClickListener(this))
        binding.lockButton.setOnClickListener(RefreshClickListener(this))
        binding.zoomInButton.setOnClickListener(ToggleViewClickListener(this))
        binding.maxText.setOnClickListener(TapClickListener(this))
        binding.rangeText.setOnClickListener(ShareClickListener(this))
        binding.averageText.setOnClickListener(ResetViewClickListener(this))
        binding.valueLabel.setOnClickListener { navigate(SplDirections.toMinimal) }
        binding.gaugeView.setOnClickListener { navigate(SplDirections.toScaleChartReferences) }

        // The adapter must be set before currentItem. A stored index beyond the two pages is
        // clamped by ViewPager to the last page.
        binding.pager.adapter = GraphPagerAdapter()
        binding.pager.addOnPageChangeListener(NoOpPageListener())
        binding.tabs.setupWithViewPager(binding.pager)
        binding.pager.currentItem = activityViewModel.preferences.getInt("settingDecibelDefaultGraphIndex", 0)
        updateWeightingLabel()

        // The provider is tied to the view lifecycle at RESUMED, so its items appear only while
        // this screen is resumed and are removed when the view is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_decibel, menu)
                toolbarMenu = menu
                // The premium observer may have fired while toolbarMenu was still null, so the
                // item's visibility is set again once the menu exists.
                updateMenuItem(this@SplFragment, activityViewModel.isPremium())
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.decibel_menu_settings -> {
                        navigate(SplDirections.toSettings)
                        true
                    }
                    R.id.decibel_menu_premium -> {
                        (activity as MainActivity).showPaywall()
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Every observer uses viewLifecycleOwner, so each one is removed in onDestroyView and is not
     * stacked again when the view is recreated. Each preference has a default for when nothing has
     * been stored.
     */
    private fun observeMeter() {
        val owner = viewLifecycleOwner
        val preferences = activityViewModel.preferences
        viewModel.levelReading.observe(owner, FunctionObserver(SampleCallback(this)))
        viewModel.samples.observe(owner, FunctionObserver(FloatArrayCallback(this)))
        viewModel.isRecording.observe(owner, FunctionObserver(BooleanCallback(this)))
        viewModel.isSaving().observe(owner, FunctionObserver(BooleanToggleCallback(this)))
        viewModel.savePercent.observe(owner, FunctionObserver(DoubleCallback(this)))
        viewModel.recorder.sensitivityData.observe(owner, FunctionObserver(FloatCallback(this)))
        // The Flow of the row count is collected only while the observer is active, which keeps
        // recordingCount in step with the table.
        viewModel.recordingDao.countRecordings().asLiveData().observe(owner, FunctionObserver(IntegerCallback(this)))
        activityViewModel.microphonePermissionGranted.observe(owner, FunctionObserver(BooleanPrefCallback(this)))
        activityViewModel.premiumStatus.observe(owner, FunctionObserver(VisibilityCallback(this)))
        preferences.intLiveData("settingDecibelResponseTime", ResponseTime.Fast.ordinal)
            .observe(owner, FunctionObserver(LimitCallback(this)))
        preferences.intLiveData("settingDecibelWindowType", WindowFunction.Hanning.ordinal)
            .observe(owner, FunctionObserver(ColumnCallback(this)))
        preferences.intLiveData("settingDecibelFFTSizeType", FFTSize.S2048.ordinal)
            .observe(owner, FunctionObserver(SelectionCallback(this)))
        preferences.intLiveData("settingDecibelHistogramPlotType", HistogramPlotType.LinesAndDots.ordinal)
            .observe(owner, FunctionObserver(IntegerPrefCallback(this)))
        preferences.floatLiveData("settingDecibelMicGainOffsetByUserValue", 0f)
            .observe(owner, FunctionObserver(OffsetCallback(this)))
        // With DEFAULT_SENSITIVITY as the default, setMicGainOffset applies a correction of 0
        // until a reported sensitivity is stored.
        preferences.floatLiveData("settingDecibelMicGainOffsetByCodeValue", DEFAULT_SENSITIVITY)
            .observe(owner, FunctionObserver(ScaleCallback(this)))
        preferences.stringLiveData("settingDecibelFrequencyResponseInGson", "")
            .observe(owner, FunctionObserver(StringCallback(this)))
        // The screen-on flag defaults to true and is set or cleared on the activity window on
        // every change.
        preferences.booleanLiveData("settingDecibelPreventSleep", true).observe(owner) { keepOn ->
            if (keepOn) requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            else requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onResume() {
        super.onResume()
        // The weighting is read again on each resume, so a change made on the settings screen
        // reaches the meter and the unit label on return.
        val weighting = activityViewModel.preferences.getInt("settingDecibelFrequencyWeighting", FrequencyFilter.TypeA.ordinal)
        viewModel.meter().weighting = FrequencyFilter.getEntries()[weighting]
        updateWeightingLabel()
        // This only ever sets true. A permission granted while away lets the permission observer
        // start the meter, while a denial leaves the value unchanged.
        if ((activity as MainActivity).checkMicrophonePermission()) {
            activityViewModel.microphonePermissionGranted.value = true
        }
    }

    override fun onPause() {
        super.onPause()
        // Metering goes on in the background only when the setting allows it, or on the
        // other decibel screens, which show the same meter.
        val keepRunning = activityViewModel.preferences.getBoolean("settingDecibelKeepRunningInBackground", false)
        // isChangingConfigurations keeps a rotation from stopping the meter. The destination check
        // leaves it running when another screen has already become current.
        if (!keepRunning && !requireActivity().isChangingConfigurations && findNavController().currentDestination?.id == R.id.splFragment) {
            if (viewModel.recorder.isActive) viewModel.stop()
        }
    }

    private fun navigate(directions: androidx.navigation.NavDirections) {
        // A second tap that arrives after the first navigation finds another destination current
        // and is dropped, so the action is never looked up from a screen that may lack it.
        if (findNavController().currentDestination?.id == R.id.splFragment) {
            findNavController().navigate(directions)
        }
    }

    private fun updateWeightingLabel() {
        val weighting = activityViewModel.preferences.getInt("settingDecibelFrequencyWeighting", FrequencyFilter.TypeA.ordinal)
        // The same stored index selects the weighting enum entry and the unit text, so
        // frequencyFilterUnits must list units in FrequencyFilter order.
        binding.unitLabel.text = String.format("dB(%s)", resources.getStringArray(R.array.frequencyFilterUnits)[weighting])
    }

    private fun updateStats() {
        // Each pair of labels shows both values, and the flags only decide which label holds
        // which. For example, with showPeak true, maxText shows the peak and rangeText shows the
        // maximum.
        val reading = lastReading ?: return
        binding.minText.text = if (showMin) statText(R.string.decibel_min, reading.minLvl)
            else statText(R.string.decibel_avg, reading.avgLvl)
        binding.averageText.text = if (showMin) statText(R.string.decibel_avg, reading.avgLvl)
            else statText(R.string.decibel_min, reading.minLvl)
        binding.maxText.text = if (showPeak) statText(R.string.decibel_peak, reading.peakLvl)
            else statText(R.string.decibel_max, reading.maxLvl)
        binding.rangeText.text = if (showPeak) statText(R.string.decibel_max, reading.maxLvl)
            else statText(R.string.decibel_peak, reading.peakLvl)
    }

    private fun statText(label: Int, level: Float): String =
        String.format(Locale.getDefault(), "%s %.1f", getString(label), level)

    /** Stops the meter, writes the recording, its level history and its row, then shows the list count. */
    private fun save(wasPlaying: Boolean, isRefresh: Boolean) {
        // isSaving goes true first, so the permission observer will not call play while the save
        // runs.
        viewModel.isSaving().value = true
        // The meter stops before writing so its records do not change while they are saved.
        if (viewModel.recorder.isActive) viewModel.stop()
        // getExternalFilesDir returns null when external storage is unavailable, and the app's
        // internal files directory is then used instead.
        val directory = requireContext().getExternalFilesDir(Environment.DIRECTORY_MUSIC) ?: requireContext().filesDir
        directory.mkdirs()
        // The millisecond timestamp gives each recording its own file name.
        val audioFile = File(directory, "recording_${System.currentTimeMillis()}.m4a")
        // With three recordings already stored, the name is the decibel_recording string followed
        // by 4.
        val name = String.format("%s %d", getString(R.string.decibel_recording), recordingCount + 1)
        // Free users keep at most FREE_SAVE_SECONDS. For example, 120 s elapsed gives 60/120 =
        // 0.5, so 120 × 0.5 = 60 s are saved. At 40 s the ratio 1.5 is capped to 1, so all of it
        // is kept. At 0 s, 60/0 is Infinity and is also capped to 1.
        val percent = if (activityViewModel.isPremium()) 1f
            else (FREE_SAVE_SECONDS / viewModel.meter().elapsedTime).coerceAtMost(1f)
        // The write runs on the IO dispatcher, and lifecycleScope cancels it if the fragment is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            saveMeasurement(viewModel.meter().elapsedTime * percent, directory.absolutePath, audioFile,
                LevelPredicate(this@SplFragment), name, wasPlaying, isRefresh)
            // The check runs only after saveMeasurement returns. If no audio file exists, a retry
            // dialog on the main thread offers the same save again with the same wasPlaying.
            if (!audioFile.exists()) withContext(Dispatchers.Main) {
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(R.string.decibel_save_failed)
                    .setNegativeButton(R.string.Cancel, DismissOnlyClickListener())
                    .setPositiveButton(R.string.decibel_retry, RetryClickListener(wasPlaying, this@SplFragment))
                    .show()
            }
        }
    }

    private fun summaryStatistics(dialog: HistogramScreenBinding) {
        // Non-finite levels are left out of every statistic and the list is sorted ascending, so
        // first and last are the minimum and maximum.
        val levels = viewModel.meter().records.map { it.decibel }.filter { it.isFinite() }.sorted()
        dialog.histogramView.displayMode = com.solvevia.toolbox.utilities.HistogramDisplayMode.Preview
        // The histogram receives every record, including non-finite ones, while the figures below
        // use only the filtered levels.
        dialog.histogramView.setData(viewModel.meter().records.toList())
        dialog.countLabel.text = getString(R.string.decibel_summary_count, levels.size)
        // The count label is set before this return, so with no finite levels it shows 0 and the
        // other labels keep their inflated text.
        if (levels.isEmpty()) return
        val mean = levels.average()
        // Population standard deviation: it divides by n, not n − 1.
        val deviation = sqrt(levels.sumOf { (it - mean) * (it - mean) } / levels.size)
        val bins = IntArray(10)
        val low = levels.first()
        // Ten equal bins span the minimum to the maximum. With levels from 40 to 90 the width is
        // 5. When every level is equal, the width would be 0, so it is raised to 0.1 to avoid
        // dividing by zero.
        val width = ((levels.last() - low) / bins.size).coerceAtLeast(0.1f)
        // The maximum lands exactly on index 10, for example (90 − 40)/5 = 10, so the index is
        // capped to put it in the last bin.
        levels.forEach { bins[((it - low) / width).toInt().coerceAtMost(bins.size - 1)]++ }
        // The mode is the centre of the fullest bin: bin 3 with low 40 and width 5 gives 40 + 5 ×
        // 3.5 = 57.5. maxByOrNull picks the first bin on ties, and bins always has ten indices, so
        // it returns a value.
        val mode = low + width * (bins.indices.maxByOrNull { bins[it] }!! + 0.5f)
        dialog.minLabel.text = statText(R.string.decibel_min, low)
        dialog.maxLabel.text = statText(R.string.decibel_max, levels.last())
        dialog.rangeLabel.text = statText(R.string.decibel_summary_range, levels.last() - low)
        dialog.meanLabel.text = statText(R.string.decibel_summary_mean, mean.toFloat())
        // For an even count this takes the upper of the two middle values; for example, four
        // levels give index 2.
        dialog.medianLabel.text = statText(R.string.decibel_summary_median, levels[levels.size / 2])
        dialog.modeLabel.text = statText(R.string.decibel_summary_mode, mode)
        dialog.stdDevLabel.text = statText(R.string.decibel_summary_deviation, deviation.toFloat())
        val binTexts = listOf(dialog.binOneText, dialog.binTwoText, dialog.binThreeText, dialog.binFourText,
            dialog.binFiveText, dialog.binSixText, dialog.binSevenText, dialog.binEightText, dialog.binNineText, dialog.binTenText)
        binTexts.forEachIndexed { i, text ->
            text.text = String.format(Locale.getDefault(), "%.0f-%.0f: %d", low + i * width, low + (i + 1) * width, bins[i])
        }
    }

    /**
     * Page 0 is the level history and page 1 is the waveform. instantiateItem returns the view
     * itself, which is why isViewFromObject compares identity.
     */
    private inner class GraphPagerAdapter : PagerAdapter() {
        override fun getCount(): Int = 2

        override fun getPageTitle(position: Int): CharSequence =
            getString(if (position == 0) R.string.decibel_graph_history else R.string.decibel_graph_waveform)

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = if (position == 0) histogramView else waveformView
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
            container.removeView(page as View)
        }

        override fun isViewFromObject(view: View, page: Any): Boolean = view === page
    }

    companion object {
        /** The microphone sensitivity the calibration assumes (dB), as the recorder reports it. */
        private const val DEFAULT_SENSITIVITY = 36f
        /** Free users keep this many recordings, and the last this many seconds of each. */
        private const val FREE_SAVE_COUNT = 3
        private const val FREE_SAVE_SECONDS = 60f

        @JvmStatic
        fun onSampleUpdate(f: SplFragment, reading: LevelReading) {
            // A non-finite level is dropped before any state changes, so lastReading and every
            // label keep the previous good reading.
            if (!reading.currLvl.isFinite()) return
            f.lastReading = reading
            f.binding.valueLabel.text = String.format(Locale.getDefault(), "%.1f", reading.currLvl)
            // The level is clamped to 0–130 dB and mapped onto −60° to +60°. For example, 0 gives
            // −60°, 65 gives 0° and 130 gives +60°.
            f.binding.gaugeIcon.rotation = -60f + reading.currLvl.coerceIn(0f, 130f) / 130f * 120f
            f.binding.timeText.text = formatDuration(f.viewModel.meter().elapsedTime)
            f.updateStats()
            // Only the newest record is appended to the history graph on each reading.
            f.viewModel.meter().records.lastOrNull()?.let { f.histogramView.addPoint(it, true) }
        }

        @JvmStatic
        fun onNewSamplesForwarder(f: SplFragment, samples: FloatArray) {
            f.waveformView.addSamples(samples)
        }

        @JvmStatic
        fun setRecordingEnabledForwarder(f: SplFragment, recording: Boolean?) {
            // A null value counts as not recording.
            val on = recording == true
            f.binding.stopButton.setImageResource(if (on) R.drawable.decibel_stop else R.drawable.decibel_start)
            f.binding.stopButton.contentDescription = f.getString(if (on) R.string.decibel_stop else R.string.decibel_start)
            f.binding.statusText.text = f.getString(if (on) R.string.decibel_status_running else R.string.decibel_status_stopped)
        }

        @JvmStatic
        fun updateMicPermissionViewsForwarder(f: SplFragment, granted: Boolean?) {
            if (granted == true) {
                // The meter starts only when it is idle and no save is running, so a permission
                // re-check during a save does not restart it.
                if (!f.viewModel.recorder.isActive && f.viewModel.isSaving().value != true) f.viewModel.play()
            } else {
                f.binding.statusText.text = f.getString(R.string.decibel_status_no_microphone)
            }
        }

        @JvmStatic
        fun updateSavePercentLabelForwarder(f: SplFragment, saving: Boolean?) {
            // The save button stays disabled until saving becomes false, which stops a second save
            // from starting.
            f.binding.saveButton.isEnabled = saving != true
            if (saving == true) f.binding.statusText.text = f.getString(R.string.decibel_status_saving)
        }

        @JvmStatic
        fun updateSavePercentForwarder(f: SplFragment, percent: Double?) {
            // Progress that arrives after saving has ended is ignored, so it cannot overwrite the
            // status. A value of 0.42 is shown as 42%.
            if (f.viewModel.isSaving().value == true && percent != null) {
                f.binding.statusText.text = String.format(Locale.getDefault(), "%s %.0f%%",
                    f.getString(R.string.decibel_status_saving), percent * 100)
            }
        }

        /** The save's progress, from the recorder's writing thread. */
        @JvmStatic
        fun setLiveDecibelValueForwarder(f: SplFragment, fraction: Double): Boolean {
            // postValue is safe from a background thread, but values posted before the main thread
            // runs are merged, so only the latest one reaches the observer. The result is always
            // true.
            f.viewModel.savePercent.postValue(fraction)
            return true
        }

        @JvmStatic
        fun onStartStopClickForwarder(f: SplFragment, view: View) {
            if (f.viewModel.recorder.isActive) {
                // Any elapsed time counts as unsaved data, which decides whether the save choice
                // actually saves or only stops.
                val unsaved = f.viewModel.meter().elapsedTime > 0f
                MaterialAlertDialogBuilder(f.requireContext())
                    .setMessage(R.string.decibel_stop_save_question)
                    .setNegativeButton(R.string.decibel_stop_discard, CancelClickListener(unsaved, f))
                    .setPositiveButton(R.string.decibel_save, ConfirmClickListener(unsaved, f))
                    .show()
            } else if ((f.activity as MainActivity).checkMicrophonePermission()) {
                // Starting always begins a fresh measurement: the meter's records and the history
                // graph are cleared before play.
                f.viewModel.reset()
                f.histogramView.clearData()
                f.viewModel.play()
            }
        }

        /** Stops without saving. */
        @JvmStatic
        fun stopRecordingIfNeededForwarder(unsaved: Boolean, f: SplFragment, dialog: DialogInterface?, which: Int) {
            f.viewModel.stop()
        }

        /** Saves what was measured, then stops. */
        @JvmStatic
        fun stopRecordingIfNotSavedForwarder(unsaved: Boolean, f: SplFragment, dialog: DialogInterface?, which: Int) {
            // Unsaved data goes through the save click path, so the free count and duration limits
            // apply there, and save itself stops the meter.
            if (unsaved) onSaveRecordingClickForwarder(f, f.binding.saveButton) else f.viewModel.stop()
        }

        @JvmStatic
        fun onResetMaxClickForwarder(f: SplFragment, view: View) {
            MaterialAlertDialogBuilder(f.requireContext())
                .setMessage(R.string.decibel_reset_question)
                .setPositiveButton(R.string.decibel_reset_max, CloseClickListener(f))
                .setNeutralButton(R.string.decibel_reset_recording, DismissClickListener(f))
                .setNegativeButton(R.string.Cancel, DefaultClickListener())
                .show()
        }

        @JvmStatic
        fun resetMaxConfirmedForwarder(f: SplFragment, dialog: DialogInterface?, which: Int) {
            // Only the peak values are reset; the recording and the history graph are kept.
            f.viewModel.meter().resetPeaks()
        }

        @JvmStatic
        fun resetRecordingConfirmedForwarder(f: SplFragment, dialog: DialogInterface?, which: Int) {
            // The meter and the history graph are cleared together, so the graph does not show
            // points from the discarded recording.
            f.viewModel.reset()
            f.histogramView.clearData()
        }

        @JvmStatic
        fun noOpDialogClickForwarder(dialog: DialogInterface?, which: Int) {}

        @JvmStatic
        fun noOpDialogClickAlt(dialog: DialogInterface?, which: Int) {}

        @JvmStatic
        fun onSaveRecordingClickForwarder(f: SplFragment, view: View) {
            val premium = f.activityViewModel.isPremium()
            // The count limit is checked before the duration limit. A free user with three stored
            // recordings gets the upgrade prompt even for a short recording.
            if (!premium && f.recordingCount >= FREE_SAVE_COUNT) {
                MaterialAlertDialogBuilder(f.requireContext())
                    .setMessage(f.getString(R.string.decibel_free_save_count, FREE_SAVE_COUNT))
                    .setNegativeButton(R.string.Cancel, DefaultClickListener())
                    .setPositiveButton(R.string.decibel_upgrade, CancelDialogClickListener(f))
                    .show()
            } else if (!premium && f.viewModel.meter().elapsedTime > FREE_SAVE_SECONDS) {
                val running = f.viewModel.recorder.isActive
                MaterialAlertDialogBuilder(f.requireContext())
                    .setMessage(f.getString(R.string.decibel_free_save_duration, FREE_SAVE_SECONDS.toInt()))
                    .setNegativeButton(R.string.decibel_save, RetryClickListener(running, f))
                    .setPositiveButton(R.string.decibel_upgrade, HideClickListener(f))
                    .show()
            } else {
                // Whether the meter was running is captured before save stops it.
                f.save(f.viewModel.recorder.isActive, true)
            }
        }

        @JvmStatic
        fun onRetryDialogClickForwarder(wasPlaying: Boolean, f: SplFragment, dialog: DialogInterface?, which: Int) {
            f.save(wasPlaying, true)
        }

        @JvmStatic
        fun paywallOnExceedCountForwarder(f: SplFragment, dialog: DialogInterface?, which: Int) {
            (f.activity as MainActivity).showPaywall()
        }

        @JvmStatic
        fun paywallOnExceedCountAlt(f: SplFragment, dialog: DialogInterface?, which: Int) {
            (f.activity as MainActivity).showPaywall()
        }

        @JvmStatic
        fun paywallOnSaveDurationForwarder(f: SplFragment, dialog: DialogInterface?, which: Int) {
            (f.activity as MainActivity).showPaywall()
        }

        @JvmStatic
        fun paywallOnFreqWeightingForwarder(f: SplFragment, dialog: DialogInterface?, which: Int) {
            (f.activity as MainActivity).showPaywall()
        }

        @JvmStatic
        fun setRecordingIndexForwarder(f: SplFragment, count: Int?) {
            // A null count is treated as no recordings.
            f.recordingCount = count ?: 0
        }

        @JvmStatic
        fun onFrequencyWeightingButtonClick(f: SplFragment, view: View) {
            val preferences = f.activityViewModel.preferences
            val premium = f.activityViewModel.isPremium()
            val names = f.resources.getStringArray(R.array.Decibel_Weighting_Types)
            // The names array is matched to the FrequencyFilter entries by index. For free users,
            // locked entries get an extra suffix on their label.
            val items = Array<CharSequence>(names.size) { i ->
                if (!premium && isLockedWeighting(FrequencyFilter.getEntries()[i])) "%s - \uD83D\uDD12".format(names[i]) else names[i]
            }
            val current = preferences.getInt("settingDecibelFrequencyWeighting", FrequencyFilter.TypeA.ordinal)
            MaterialAlertDialogBuilder(f.requireContext())
                .setTitle(R.string.Frequency_Weighting_Capitalised)
                .setSingleChoiceItems(items, current) { dialog, which ->
                    val filter = FrequencyFilter.getEntries()[which]
                    dialog.dismiss()
                    // Picking a locked weighting as a free user leaves the stored preference and
                    // the meter unchanged and shows the upgrade prompt instead.
                    if (!premium && isLockedWeighting(filter)) {
                        MaterialAlertDialogBuilder(f.requireContext())
                            .setTitle(R.string.Frequency_Weighting_Capitalised)
                            .setMessage(R.string.Upgrade_to_Premium_to_Unlock_This_Feature)
                            .setNegativeButton(R.string.Cancel, DefaultClickListener())
                            .setPositiveButton(R.string.decibel_upgrade, ChooseClickListener(f))
                            .show()
                    } else {
                        // apply() writes the preference in the background, so the meter and the
                        // label are updated directly rather than waiting for a re-read.
                        preferences.edit().putInt("settingDecibelFrequencyWeighting", which).apply()
                        f.viewModel.meter().weighting = filter
                        f.updateWeightingLabel()
                    }
                }
                .show()
        }

        private fun isLockedWeighting(filter: FrequencyFilter) =
            filter == FrequencyFilter.TypeC || filter == FrequencyFilter.Type468

        @JvmStatic
        fun setResponseTimeForwarder(f: SplFragment, index: Int?) {
            // A null index falls back to Fast, the same default as the preference.
            f.viewModel.meter().responseTime = ResponseTime.getEntries()[index ?: ResponseTime.Fast.ordinal]
        }

        @JvmStatic
        fun setWindowTypeForwarder(f: SplFragment, index: Int?) {
            // A null index falls back to the first window function, and a null FFT size index
            // below falls back to S2048.
            f.viewModel.meter().setWindowFunction(WindowFunction.getEntries()[index ?: 0] as WindowFunction)
        }

        @JvmStatic
        fun setFftSizeForwarder(f: SplFragment, index: Int?) {
            f.viewModel.meter().setFftSize(FFTSize.getEntries()[index ?: FFTSize.S2048.ordinal] as FFTSize)
        }

        @JvmStatic
        fun setPlotTypeForwarder(f: SplFragment, index: Int?) {
            f.histogramView.plotType = HistogramPlotType.getEntries()[index ?: 0]
            // invalidate() makes the histogram redraw right away in the new plot style.
            f.histogramView.invalidate()
        }

        /** The user's own microphone gain offset, from the calibration screen. */
        @JvmStatic
        fun setMicGainOffsetByUserForwarder(f: SplFragment, offset: Float?) {
            f.viewModel.meter().setInputOffset(offset ?: 0f)
        }

        /** Keeps the sensitivity that the microphone reports. */
        @JvmStatic
        fun saveMicGainOffsetByCodeForwarder(f: SplFragment, sensitivity: Float?) {
            // Null and zero are ignored, so a missing reading does not replace the stored
            // sensitivity with 0.
            if (sensitivity != null && sensitivity != 0f) {
                f.activityViewModel.preferences.edit().putFloat("settingDecibelMicGainOffsetByCodeValue", sensitivity).apply()
            }
        }

        /** A more sensitive microphone than the calibration assumes reads higher: correct by the difference. */
        @JvmStatic
        fun setMicGainOffset(f: SplFragment, sensitivity: Float?) {
            // The correction is the reported sensitivity minus 36. For example, 39 gives +3 dB,
            // and null gives 0.
            f.viewModel.meter().setCorrection((sensitivity ?: DEFAULT_SENSITIVITY) - DEFAULT_SENSITIVITY)
        }

        /** The calibration screen's band gains, stored as JSON, applied to the meter. */
        @JvmStatic
        fun restoreFrequencyResponseForwarder(f: SplFragment, json: String?) {
            // Text that does not parse as a JSON array of objects with numeric frequency and gain
            // throws JSONException, which leaves the meter with no bands.
            val bands = try {
                val array = JSONArray(json ?: "")
                List(array.length()) { i ->
                    val band = array.getJSONObject(i)
                    EqualizerBand(band.getDouble("frequency").toFloat(), band.getDouble("gain").toFloat())
                }
            } catch (e: JSONException) {
                emptyList()
            }
            f.viewModel.meter().setFrequencyBands(bands)
        }

        @JvmStatic
        fun onMaxPeakClick(f: SplFragment, view: View) {
            f.showPeak = !f.showPeak
            f.updateStats()
        }

        @JvmStatic
        fun onMaxPeakLabelClickForwarder(f: SplFragment, view: View) {
            f.showPeak = !f.showPeak
            f.updateStats()
        }

        @JvmStatic
        fun onAvgMinLabelClick(f: SplFragment, view: View) {
            f.showMin = !f.showMin
            f.updateStats()
        }

        @JvmStatic
        fun onPrevGraphClickForwarder(f: SplFragment, view: View) {
            val count = f.binding.pager.adapter?.count ?: return
            // Moves to the previous page and wraps around: with two pages, page 0 goes to (0 + 2 −
            // 1) % 2 = 1.
            f.binding.pager.currentItem = (f.binding.pager.currentItem + count - 1) % count
        }

        @JvmStatic
        fun onDataClickForwarder(f: SplFragment, view: View) {
            f.navigate(SplDirections.toRecordings)
        }

        @JvmStatic
        fun onCalibrationClick(f: SplFragment, view: View) {
            f.navigate(SplDirections.toCalibration)
        }

        @JvmStatic
        fun onMenuClick(f: SplFragment, binding: DecibelMeterBinding, view: View) {
            val menuType = f.activityViewModel.preferences.getInt("settingKeyMenuType", MenuType.Wheel.ordinal)
            // When nothing is stored, the menu type defaults to Wheel, which opens the menu screen
            // instead of the drawer.
            if (MenuType.values()[menuType] == MenuType.Drawer) {
                binding.drawerLayout.open()
            } else {
                f.findNavController().navigate(R.id.menuFragment)
            }
        }

        @JvmStatic
        fun onNavigationItemSelectedForwarder(menuId: Int, f: SplFragment, binding: DecibelMeterBinding, item: MenuItem): Boolean {
            // Tools between Protractor and Settings open their page unless the item is the current
            // tool, and Settings navigates to the settings screen. Any other item is only checked.
            if (menuId != item.itemId && ToolListItem.Protractor.ordinal <= item.order && item.order < ToolListItem.Settings.ordinal) {
                (f.activity as MainActivity).showToolPage(item.order, ToolListItem.Decibel.ordinal)
            } else if (item.order == ToolListItem.Settings.ordinal) {
                f.findNavController().navigate(R.id.settings)
            }
            item.isChecked = true
            binding.drawerLayout.closeDrawers()
            return true
        }

        /** The premium item shows only while premium is not bought. */
        @JvmStatic
        fun updateMenuItem(f: SplFragment, premium: Boolean?) {
            // A null premium status counts as not premium, so the item stays visible.
            f.toolbarMenu?.findItem(R.id.decibel_menu_premium)?.isVisible = premium != true
        }

        @JvmStatic
        fun onPdfClickForwarder(f: SplFragment, view: View) {
            val dialog = HistogramScreenBinding.inflate(f.layoutInflater)
            // The statistics are filled in before the dialog is shown, and the PDF is later drawn
            // from this same view.
            f.summaryStatistics(dialog)
            val premium = f.activityViewModel.isPremium()
            MaterialAlertDialogBuilder(f.requireContext())
                .setTitle(R.string.decibel_summary_title)
                .setView(dialog.root)
                .setNegativeButton(R.string.Cancel, DefaultClickListener())
                .setPositiveButton(if (premium) R.string.decibel_export_pdf else R.string.decibel_export_pdf_locked,
                    SettingsClickListener(f, premium, dialog, false))
                .show()
        }

        /** Free users get the paywall; premium users get the report as a PDF. */
        @JvmStatic
        fun exportPdfConfirmedForwarder(f: SplFragment, premium: Boolean, dialog: HistogramScreenBinding, forced: Boolean, di: DialogInterface?, which: Int) {
            // forced skips the premium check.
            if (premium || forced) {
                MaterialAlertDialogBuilder(f.requireContext())
                    .setMessage(R.string.decibel_export_pdf_question)
                    .setNegativeButton(R.string.Cancel, DefaultClickListener())
                    .setPositiveButton(R.string.decibel_export_pdf, SettingsConfirmClickListener(f, dialog))
                    .show()
            } else {
                MaterialAlertDialogBuilder(f.requireContext())
                    .setMessage(R.string.Upgrade_to_Premium_to_Unlock_This_Feature)
                    .setNegativeButton(R.string.Cancel, DefaultClickListener())
                    .setPositiveButton(R.string.decibel_upgrade, ToggleClickListener(f))
                    .show()
            }
        }

        /** Draws the summary report onto a PDF page and shares the file. */
        @JvmStatic
        fun exportRecordingPdfForwarder(f: SplFragment, dialog: HistogramScreenBinding, di: DialogInterface?, which: Int) {
            val view = dialog.root
            // The page takes the view's laid-out pixel size. It is raised to at least 1 because
            // PageInfo.Builder rejects a width or height that is not positive.
            val width = view.width.coerceAtLeast(1)
            val height = view.height.coerceAtLeast(1)
            val document = PdfDocument()
            val page = document.startPage(PdfDocument.PageInfo.Builder(width, height, 1).create())
            view.draw(page.canvas)
            document.finishPage(page)
            val folder = f.requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: f.requireContext().filesDir
            folder.mkdirs()
            val file = File(folder, "decibel_summary_${System.currentTimeMillis()}.pdf")
            // The document is written before close, and close frees its native resources. use
            // closes the file stream even when writeTo throws.
            FileOutputStream(file).use { document.writeTo(it) }
            document.close()
            f.requireContext().shareFile(file)
        }
    }
}
