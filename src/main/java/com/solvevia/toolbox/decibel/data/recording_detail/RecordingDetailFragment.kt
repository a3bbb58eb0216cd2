/*
 * Shows one stored recording and lets the user edit its name, location, device and notes, play its
 * audio, export it, or delete it. onCreateView wires the listeners and observes the recording
 * query as LiveData. Each emission goes through onRecordingChanged to bindRecording, which fills
 * the labels, loads the serialized samples into the histogram and prepares a MediaPlayer. The text
 * watchers, showLocation, the save item and the back path share hasUnsavedChanges and isEditable.
 * Together these decide when the save item appears and whether leaving asks for confirmation.
 * Playback keeps its state in mediaPlayer and durationMs, and a main-thread Handler reposts
 * progressTicker while audio plays; the exports and delete act on whatever recordingLiveData
 * currently holds.
 */
package com.solvevia.toolbox.decibel.data.recording_detail

import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.FrequencyResponseType
import com.solvevia.toolbox.utilities.HistogramDisplayMode
import com.solvevia.toolbox.utilities.captureBitmap
import com.solvevia.toolbox.utilities.createExportArchive
import com.solvevia.toolbox.utilities.formatDuration
import com.solvevia.toolbox.utilities.formatDurationValue
import com.solvevia.toolbox.utilities.prepareExportPath
import com.solvevia.toolbox.utilities.shareFile
import com.solvevia.toolbox.utilities.stringLiveData
import recording.db.Recording
import app.databinding.HistogramBinding
import i.xoYt.IYQjzUSBNXYern
import m2.vOX.GSvo
import app.spectrum.DecibelSample
import app.recording.RecordingDetailFragmentArgs
import o1.yG.CVzAFqu
import viewmodel.ActivityViewModel
import utils.ResourceUtils
import utils.encodeBitmap
import utils.encodeDrawable
import app.decibel.listeners.CalibrationViewModel
import Y0.EWe.zIcOOVRKJuzh
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import pdf.PdfConverter

/**
 * Every view reference goes through binding, which onCreateView assigns, so no method that touches
 * a view may run before onCreateView.
 */
class RecordingDetailFragment : Fragment() {
    /**
     * Supplies recordingId, the only key used to query the DAO for the recording shown here.
     */
    private val args by navArgs<RecordingDetailFragmentArgs>()
    /**
     * Shared with the activity. Its preferences hold the last resolved address, which both
     * refreshLocation and the location observer read.
     */
    private val activityViewModel: ActivityViewModel by activityViewModels()
    /**
     * Activity-scoped, so coroutines launched in its viewModelScope keep running after this
     * fragment navigates away; saveEdits and deleteRecording rely on that.
     */
    private val detailViewModel: CalibrationViewModel by activityViewModels()
    private lateinit var binding: HistogramBinding
    /**
     * Assigned once in onCreateView. Until the first emission arrives, value is null, so export,
     * share, save and delete find no recording and do little or nothing.
     */
    private var recordingLiveData: LiveData<Recording>? = null

    // Playback state
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Built from whole seconds of the stored duration: a duration of 12.7 becomes 12, then 12000
     * ms. It converts the seek bar's fraction of max into milliseconds for the elapsed label.
     */
    private var durationMs = 0
    /**
     * Bound to the main looper so that the reposted progressTicker updates views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs updateProgress, which posts this same Runnable again every 200 ms. Progress updates
     * stop only when removeCallbacks is called with it.
     */
    private val progressTicker = Runnable { updateProgress() }

    /**
     * Set by any text change and by showLocation; cleared by bindRecording and by the save item.
     * confirmDiscardOrExit reads it to decide whether to ask before leaving.
     */
    private var hasUnsavedChanges = false
    /**
     * False until the first bindRecording and set false again by saveEdits. While false, text
     * changes still count as unsaved but do not reveal the save item.
     */
    private var isEditable = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate layout
        binding = HistogramBinding.inflate(inflater, container, false)
        // Query recording LiveData
        recordingLiveData = detailViewModel.recordingDao.getRecordingById(args.recordingId).asLiveData()

        // Initialize time labels
        binding.imageButtonFieldTwoValue.text = "--"
        // Both time labels read "--" until bindRecording writes the real total and playback writes
        // the elapsed time.
        binding.buttonTwoValue.text = "--"

        // --- Editable fields listeners ---
        binding.inputFieldOne.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, count: Int) {
                hasUnsavedChanges = true
                // The save item is shown only after bindRecording has run, which sets isEditable.
                // setText during binding still marks the edits as unsaved, and bindRecording
                // resets that flag only after it fills the text fields. The toolbar's menu is
                // built a frame after the toolbar is set, and until then has no save item.
                if (isEditable) binding.toolbar.menu.findItem(R.id.menu_item_id_save)?.isVisible = true
            }

            override fun afterTextChanged(e: Editable?) {}
        })
        // The location field is also written by refreshLocation and showLocation, so those writes
        // mark the screen as having unsaved edits too.
        binding.inputFieldTwo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, count: Int) {
                hasUnsavedChanges = true
                if (isEditable) binding.toolbar.menu.findItem(R.id.menu_item_id_save)?.isVisible = true
            }

            override fun afterTextChanged(e: Editable?) {}
        })
        binding.rightViewUp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, count: Int) {
                hasUnsavedChanges = true
                if (isEditable) binding.toolbar.menu.findItem(R.id.menu_item_id_save)?.isVisible = true
            }

            override fun afterTextChanged(e: Editable?) {}
        })
        binding.rightViewDown.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, count: Int) {
                hasUnsavedChanges = true
                if (isEditable) binding.toolbar.menu.findItem(R.id.menu_item_id_save)?.isVisible = true
            }

            override fun afterTextChanged(e: Editable?) {}
        })

        // Location Button
        binding.imageButtonFieldOne.setOnClickListener { refreshLocation() }

        // Play/Pause button (in details) triggers MediaPlayer
        binding.imageButtonFieldTwo.setOnClickListener {
            togglePlayback()
        }

        // Data histogram
        binding.histogramView.displayMode = HistogramDisplayMode.Preview

        // Reset play button state/icon
        updatePlayButton()

        // Observe recording LiveData
        recordingLiveData?.observe(viewLifecycleOwner) {
            onRecordingChanged(it)
        }
        // Watches the preference key under which the activity stores the last resolved address,
        // with an empty string as the default.
        val locationLiveData = activityViewModel.preferences.stringLiveData(
            "settingKeyLastLocationAddress",
            "",
        )

        // Each emitted address goes to showLocation, which writes the field and re-enables the
        // location button.
        locationLiveData.observe(viewLifecycleOwner) {
            showLocation(it)
        }

        // Enable action bar icons handling
        setHasOptionsMenu(true)
        // Hook up toolbar and back navigation
        val activity = activity as AppCompatActivity
        // Making the toolbar the action bar is what puts the inflated options menu into
        // binding.toolbar.menu, where the text watchers look for the save item.
        activity.setSupportActionBar(binding.toolbar)
        // The toolbar's up arrow goes through the unsaved-changes check instead of popping
        // straight away.
        binding.toolbar.setNavigationOnClickListener {
            confirmDiscardOrExit()
        }

        return binding.root
    }

    /**
     * A null emission, such as the one that follows deleting the row, is ignored and leaves the
     * last bound values on screen.
     */
    private fun onRecordingChanged(recording: Recording?) {
        recording?.let { bindRecording(it) }
    }

    /**
     * Runs on every emission, including the one that can follow an update made by saveEdits. The
     * setText calls fire the watchers, so hasUnsavedChanges is reset only after all four fields
     * are filled.
     */
    private fun bindRecording(recording: Recording) {
        // Title area
        binding.toolbar.title = recording.name
        binding.inputFieldOne.setText(recording.name)
        // Timing labels
        durationMs = (recording.duration?.toInt() ?: 0) * 1000
        binding.buttonTwoLabel.text = recording.duration?.let { formatDuration(it) } // Recording Duration

        // Shows the time first and then the date, both in the medium style of the default locale
        // and joined by ", ". A null date leaves the label empty.
        binding.buttonOneLabel.text = recording.date?.let {
            String.format(
                "%s, %s",
                DateFormat
                    .getTimeInstance(DateFormat.MEDIUM)
                    .format(it),
                DateFormat
                    .getDateInstance(DateFormat.MEDIUM)
                    .format(it),
            )
        }

        // These setText calls, like the name above, trigger the text watchers. Before the first
        // bind, isEditable is false, so they only set the flag that is reset further down.
        binding.inputFieldTwo.setText(recording.location)
        binding.rightViewUp.setText(recording.device)
        binding.rightViewDown.setText(recording.notes)

        // Recording info
        binding.leftViewLabel.text =
            resources.getStringArray(R.array.frequency_weighting_array)[recording.frequencyWeighting] // frequency index
        // frequencyWeighting and responseTime are used directly as array indexes, so they must lie
        // within the resource arrays or the lookup throws.
        binding.middleViewLabel.text =
            resources.getStringArray(R.array.response_time_label_array)[recording.responseTime] // Response time index
        // calibration is compared with the enum ordinals. For example, a value equal to
        // OctaveOneThird.ordinal shows the octave string followed by "1/3", and any unmatched
        // value shows the custom string.
        binding.rightViewLabel.text = // frequency response
            when (recording.calibration) {
                FrequencyResponseType.Linear.ordinal ->
                    String.format(
                        "%s",
                        getString(R.string.linear)
                    )

                FrequencyResponseType.OctaveSingle.ordinal ->
                    String.format(
                        "%s %s",
                        getString(R.string.octave),
                        "1/1"
                    )

                FrequencyResponseType.OctaveOneThird.ordinal ->
                    String.format(
                        "%s %s",
                        getString(R.string.octave),
                        "1/3"
                    )

                else -> String.format(
                    "%s",
                    getString(R.string.custom)
                )
            }

        // Editable (text box fields)
        hasUnsavedChanges = false
        isEditable = true

        // Chart data (load decibel samples)
        val dataFile = File(recording.histogramFilePath!!)
        // When the sample file is missing, the histogram keeps whatever data it already had.
        if (dataFile.exists()) {
            try {
                // The file holds one Java-serialized object. The safe cast yields null for any
                // other type, and the histogram is then left unchanged.
                FileInputStream(dataFile).use { fis ->
                    ObjectInputStream(fis).use { ois ->
                        @Suppress("UNCHECKED_CAST")
                        val samples =
                            ois.readObject() as? ArrayList<DecibelSample>
                        // The samples are reversed before they reach the histogram.
                        // buildReportText later takes its start time from the first entry of that
                        // data and its end time from the last.
                        samples?.let { binding.histogramView.setData(it.reversed()) }
                    }
                }
            } catch (e: Exception) {
                // ClassNotFoundException and IOException print a stack trace; every other
                // exception is caught and dropped, so a bad file never stops the rest of the
                // binding.
                when (e) {
                    is ClassNotFoundException, is IOException -> e.printStackTrace()
                }
            }
        }

        // Prepare MediaPlayer for the audio file (if exists)
        val audioPath = recording.waveFilePath!!
        // Each recording emission prepares a new MediaPlayer after releasing the previous one.
        if (File(audioPath).exists()) {
            // preparePlayer first calls stopPlayback, which releases any player left from an
            // earlier emission.
            preparePlayer(audioPath)
            binding.imageButtonFieldTwo.isClickable = true
            binding.imageButtonFieldTwo.setImageResource(R.drawable.baseline_play_arrow_50)
            binding.imageButtonFieldTwo.setOnClickListener {
                togglePlayback()
            }
        } else {
            // With no audio file, the button cannot be clicked and shows the block icon, even
            // though the click listener set in onCreateView is still attached.
            binding.imageButtonFieldTwo.isClickable = false
            binding.imageButtonFieldTwo.setImageResource(R.drawable.baseline_block_50)
        }

        // Seekbar behavior
        binding.histogramSeekBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean,
                ) {
                    if (fromUser) {
                        // Maps the thumb's fraction onto durationMs. For example, progress 500 of
                        // max 1000 with durationMs 12000 gives 6000 ms, so the label shows
                        // formatDuration(6.0).
                        val seekPos = (seekBar.progress.toFloat() / seekBar.max.toFloat()) * durationMs
                        mediaPlayer?.seekTo(seekPos.toInt())
                        binding.imageButtonFieldTwoValue.text = formatDuration(seekPos / 1000F)
                    }
                }

                // Pausing and calling updatePlayButton removes progressTicker, so updateProgress
                // does not pull the thumb back while the user drags it.
                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    if (mediaPlayer?.isPlaying == true) mediaPlayer?.pause()
                    updatePlayButton()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // Seeks to the raw progress value. Because loadDuration sets max to the file's
                    // length in milliseconds, progress is already in milliseconds. Playback is not
                    // resumed here.
                    mediaPlayer?.seekTo(seekBar.progress)
                }
            },
        )

        // Initialize time labels
        binding.imageButtonFieldTwoValue.text = "--"
        // Writes the total length into the second time label, replacing the "--" placeholder.
        binding.buttonTwoValue.text =
            String.format("%s", recording.duration?.let { formatDuration(it) })

        // Stats
        binding.leftViewValue.text = // AVG
            String.format(Locale.getDefault(), "%.1f dB", recording.avg)
        // Uses the default locale, so 54.26 appears as "54.3 dB" or "54,3 dB" depending on the
        // decimal separator.
        binding.middleViewValue.text = // MIN
            String.format(Locale.getDefault(), "%.1f dB", recording.min)
        binding.rightViewValue.text = // MAX
            String.format(Locale.getDefault(), "%.1f dB", recording.max)
        binding.buttonOneValue.text = // PEAK
            String.format(Locale.getDefault(), "%.1f dB", recording.peak)
    }

    // OVERFLOW MENU
    private fun onOverflowClick() {
        //  Menu for Overflow - > Export CSV, Export Html, Export PDF, Export Audio
        // Popup menu anchored to the overflow view
        val anchor = requireActivity().findViewById<View>(R.id.menu_item_id_overflow) ?: binding.toolbar

        // Anchored to the overflow action view when the activity can find it, otherwise to the
        // toolbar.
        val popup = PopupMenu(requireContext(), anchor)
        popup.menuInflater.inflate(R.menu.menu_recording_export, popup.menu)
        // Returns true for each of the four export items and false otherwise. CSV, HTML and audio
        // log an analytics event with an empty parameter bundle after the export; PDF logs none.
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.submenu_item_id_export_csv -> {
                    exportCsv()
                    Firebase.analytics.logEvent(CSV_EXPORTED, ParametersBuilder().bundle)
                    true
                }

                R.id.submenu_item_id_export_html -> {
                    exportHtml()
                    Firebase.analytics.logEvent(HTML_EXPORTED, ParametersBuilder().bundle)
                    true
                }

                R.id.submenu_item_id_export_pdf -> {
                    exportPdf()
                    true
                }

                R.id.submenu_item_id_export_waveform -> {
                    shareAudio()
                    Firebase.analytics.logEvent(WAVE_EXPORTED, ParametersBuilder().bundle)
                    true
                }

                else -> false
            }
        }
        popup.show()
    }

    /**
     * Builds the same HTML report as exportHtml, converts it to a PDF in the app's external
     * Downloads folder, and hands that file to shareFile.
     */
    private fun exportPdf() {
        // Convert the HTML report to a PDF file and share it

        val folder: File? = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        val myFolder = folder?.absolutePath
        // getExternalFilesDir returns null when shared storage is unavailable, and the !! then
        // throws before anything is written.
        prepareExportPath(myFolder!!, "zip")

        val folderPdf = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        val myFolderPdf = folderPdf?.absolutePath
        prepareExportPath(myFolderPdf!!, "pdf")

        // The name is the app name, a space and a minute-level stamp, so two PDF exports within
        // the same minute get the same file name.
        val pdfDateTimeFormat = SimpleDateFormat("yyMMMddHHmm", Locale.getDefault())
        val now = System.currentTimeMillis()
        val date = pdfDateTimeFormat.format(now)
        val fileName = String.format("%s %s", getString(R.string.app_name), date)
        // Returns an empty string when the template is missing or no recording has been loaded,
        // and that empty text is then converted.
        val reportText = buildReportText()

        val pdfWriter = PdfConverter.getInstance()
        val myFile = File("${requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath}${File.separator}$fileName.pdf")

        pdfWriter.convert(
            requireContext(),
            reportText,
            myFile
        )

        // The file is shared as soon as convert returns, so shareFile sees whatever convert has
        // written by then.
        requireContext().shareFile(myFile)
    }

    /**
     * Sends the raw audio file through a share chooser. Nothing happens when no recording is
     * loaded or its audio file is missing.
     */
    private fun shareAudio() {
        val audioPath = recordingLiveData?.value?.waveFilePath
        audioPath?.let {
            val audioFile =
                File(it)
            if (audioFile.exists()) {
                val shareIntent =
                    Intent(Intent.ACTION_SEND)
                shareIntent.type =
                    "audio/*"
                // FileProvider builds a content URI under the authority packageName + ".provider".
                // A provider with that authority must cover the file's folder, or getUriForFile
                // throws.
                shareIntent.putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(
                        requireContext(),
                        requireContext().packageName + ".provider",
                        audioFile,
                    ),
                )
                // The receiving app can read the content URI only because of this grant.
                shareIntent.addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION,
                )
                startActivity(shareIntent)
            }
        }
    }

    /**
     * Packs the HTML report into a zip archive holding one .html entry, named like the archive,
     * and shares the archive.
     */
    private fun exportHtml() {
        // Export zip archive of the HTML report
        val folder: File? = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        val myFolder = folder?.absolutePath
        prepareExportPath(myFolder!!, "zip")

        // The stamp uses "hh", a 12-hour clock, whereas the PDF name uses "HH".
        val htmlDateTimeFormat = SimpleDateFormat("yyMMMddhhmm", Locale.getDefault())
        val now = System.currentTimeMillis()
        val date = htmlDateTimeFormat.format(now)
        val fileName = String.format("%s %s", getString(R.string.app_name), date)
        val reportText = buildReportText()
        val myFile = requireContext().createExportArchive("$fileName.zip", "$fileName.html", reportText)

        requireContext().shareFile(myFile)
    }

    /**
     * Fills a raw HTML template by replacing keys that end in "@". Kotlin's replace swaps every
     * occurrence. The trailing "@" stops a label key such as "IDS_NAME@" from matching inside
     * "IDS_NAME_VALUE@", so the order of the replacements does not matter.
     */
    private fun buildReportText(): String {
        // 1. Load and prepare Html Data Template
        var html = ResourceUtils.loadRawTextResourceFile(requireContext(), R.raw.html_default_v4) ?: ""

        if (html.isNotEmpty()) {
            // With no recording loaded, the method falls through to the final return and yields an
            // empty string, even when the template was found.
            recordingLiveData?.value?.let { recording ->
                // 2. Populate Placeholder tag with values
                val glyph =
                    requireContext().encodeDrawable(
                        R.drawable.app_noise,
                        Bitmap.CompressFormat.PNG,
                    )
                // Embeds the app icon, encoded from the drawable as PNG, in place of the icon key.
                html = html!!.replace("IDS_ICON_VALUE@", glyph)

                val title =
                    String.format(
                        "%s - %s",
                        getString(R.string.app_name),
                        getString(R.string.report),
                    )
                html = html!!.replace("IDS_TITLE@", title)
                html = html!!.replace("IDS_NAME@", getString(R.string.name))
                // The name, duration, location, device and notes are dereferenced with !!, so a
                // null in any of them throws and no report is built.
                html = html!!.replace("IDS_NAME_VALUE@", recording.name!!)
                html = html!!.replace("IDS_START_TIME@", getString(R.string.start_time))
                // Start and end come from the first and last histogram entries. If the histogram
                // is empty, both fall back to the current time, so the report then shows the same
                // moment twice.
                val start =
                    if (binding.histogramView.data.isEmpty()) {
                        Date().time
                    } else {
                        binding.histogramView.data.first().first.timestamp
                    }
                html =
                    html!!.replace(
                        "IDS_START_TIME_VALUE@",
                        DateFormat
                            .getTimeInstance(DateFormat.MEDIUM)
                            .format(
                                Date(start),
                            ),
                    )
                val end =
                    if (binding.histogramView.data.isEmpty()) {
                        Date().time
                    } else {
                        binding.histogramView.data.last().first.timestamp
                    }
                html = html!!.replace("IDS_END_TIME@", getString(R.string.end_time))
                html =
                    html!!.replace(
                        "IDS_END_TIME_VALUE@",
                        DateFormat
                            .getTimeInstance(DateFormat.MEDIUM)
                            .format(
                                Date(end),
                            ),
                    )
                html = html!!.replace("IDS_DURATION@", getString(R.string.duration))
                // formatDurationValue takes the context, so the unit text can come from resources.
                html =
                    html!!.replace(
                        "IDS_DURATION_VALUE@",
                        formatDurationValue(requireContext(), recording.duration!!)
                    )
                html = html!!.replace("IDS_TIME@", getString(R.string.time))
                // This field shows the date before the time, the reverse of the label in
                // bindRecording, and falls back to now when the date is null.
                html =
                    html!!.replace(
                        "IDS_TIME_VALUE@",
                        String.format(
                            "%s %s",
                            DateFormat
                                .getDateInstance(
                                    DateFormat.MEDIUM,
                                ).format(
                                    recording.date ?: Date(),
                                ),
                            DateFormat
                                .getTimeInstance(
                                    DateFormat.MEDIUM,
                                ).format(
                                    recording.date ?: Date(),
                                ),
                        ),
                    )
                html = html!!.replace("IDS_LOCATION@", getString(R.string.location))
                html = html!!.replace("IDS_LOCATION_VALUE@", recording.location!!)
                html = html!!.replace("IDS_DEVICE@", getString(R.string.device))
                html = html!!.replace("IDS_DEVICE_VALUE@", recording.device!!)
                html = html!!.replace("IDS_NOTE@", getString(R.string.note))
                html = html!!.replace("IDS_NOTE_VALUE@", recording.notes!!)
                html = html!!.replace("IDS_TOOL_NAME@", getString(R.string.app_name))
                html =
                    html!!.replace(
                        "IDS_FREQUENCY_WEIGHTING@",
                        getString(R.string.frequency_weighting),
                    )
                // Uses the same index lookups as bindRecording, so the same range rule applies.
                html =
                    html!!.replace(
                        "IDS_FREQUENCY_WEIGHTING_VALUE@",
                        resources
                            .getStringArray(R.array.frequency_weighting_array)[recording.frequencyWeighting],
                    )
                html = html!!.replace("IDS_RESPONSE_TIME@", getString(R.string.response_time))
                // Joins the response-time label and its description, both taken from parallel
                // arrays at the same index.
                html =
                    html!!.replace(
                        "IDS_RESPONSE_TIME_VALUE@",
                        String.format(
                            "%s %s",
                            resources
                                .getStringArray(R.array.response_time_label_array)[recording.responseTime],
                            resources
                                .getStringArray(R.array.response_time_description_array)[recording.responseTime],
                        ),
                    )
                html = html!!.replace("IDS_CALIBRATION@", getString(R.string.calibration))
                // Here calibration indexes FrequencyResponseType.entries directly, so a value
                // outside the enum throws. In bindRecording such a value showed the custom text
                // instead.
                html =
                    when (
                        FrequencyResponseType.entries[
                            recording.calibration,
                        ]
                    ) {
                        FrequencyResponseType.Linear ->
                            html!!.replace(
                                "IDS_CALIBRATION_VALUE@",
                                String.format(
                                    "%s",
                                    getString(R.string.linear),
                                ),
                            )

                        FrequencyResponseType.OctaveSingle ->
                            html!!.replace(
                                "IDS_CALIBRATION_VALUE@",
                                String.format(
                                    "%s %s",
                                    getString(R.string.octave),
                                    "1/1",
                                ),
                            )

                        FrequencyResponseType.OctaveOneThird ->
                            html!!.replace(
                                "IDS_CALIBRATION_VALUE@",
                                String.format(
                                    "%s %s",
                                    getString(R.string.octave),
                                    "1/3",
                                ),
                            )

                        else ->
                            html!!.replace(
                                "IDS_CALIBRATION_VALUE@",
                                String.format(
                                    "%s",
                                    getString(R.string.custom),
                                ),
                            )
                    }

                // The stat labels are fixed English words rather than resource strings.
                html = html!!.replace("IDS_AVERAGE@", "AVG")
                // The values are formatted with the pattern in zIcOOVRKJuzh.AwedHmOJKbfMVer, and
                // String.format here uses the default locale.
                html =
                    html!!.replace(
                        "IDS_AVERAGE_VALUE@",
                        String.format(zIcOOVRKJuzh.AwedHmOJKbfMVer, recording.avg),
                    )
                html = html!!.replace("IDS_MIN@", "MIN")
                html =
                    html!!.replace(
                        "IDS_MIN_VALUE@",
                        String.format(zIcOOVRKJuzh.AwedHmOJKbfMVer, recording.min),
                    )
                html = html!!.replace("IDS_MAX@", "MAX")
                html =
                    html!!.replace(
                        "IDS_MAX_VALUE@",
                        String.format(zIcOOVRKJuzh.AwedHmOJKbfMVer, recording.max),
                    )
                html = html!!.replace("IDS_PEAK@", "PEAK")
                // The key for the peak value is taken from IYQjzUSBNXYern.jsllu rather than
                // written as a literal.
                html =
                    html!!.replace(
                        IYQjzUSBNXYern.jsllu,
                        String.format(zIcOOVRKJuzh.AwedHmOJKbfMVer, recording.peak),
                    )

                html = html!!.replace("IDS_GRAPH@", getString(R.string.graph))

                // Encode Bitmap
                val imageBitmap = binding.histogramView.captureBitmap()
                html =
                    html!!.replace(
                        "IDS_GRAPH_VALUE@",
                        imageBitmap?.encodeBitmap(
                            Bitmap.CompressFormat.PNG,
                        ) ?: "",
                    )

                // created_by is a format string that receives the short app name.
                html = html!!.replace("IDS_CREATED_BY@", String.format(getString(R.string.created_by), getString(R.string.app_name_short)))

                return html
            }
        }
        return ""
    }

    /**
     * Builds a plain-text export that begins with GSvo.BTxYcsoTLsoEF, adds summary lines and then
     * one line per sample, zips it as a .txt entry and shares the archive.
     */
    private fun exportCsv() {
        val folder: File? = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        val myFolder = folder?.absolutePath
        prepareExportPath(myFolder!!, "zip")

        val csvDateTimeFormat = SimpleDateFormat("yyMMMddhhmm", Locale.getDefault())
        val now = System.currentTimeMillis()
        val date = csvDateTimeFormat.format(now)
        val fileName = String.format("%s %s", getString(R.string.app_name), date)
        var body = GSvo.BTxYcsoTLsoEF
        // With no recording loaded, the archive holds only the initial text.
        recordingLiveData?.value?.let { recording ->
            body += String.format(
                "Recorded date: %s, %s\n",
                DateFormat
                    .getDateInstance(DateFormat.MEDIUM)
                    .format(recording.date!!),
                DateFormat
                    .getTimeInstance(DateFormat.MEDIUM)
                    .format(recording.date!!),
            )
            body += String.format(
                "Export date: %s, %s\n",
                DateFormat
                    .getDateInstance(DateFormat.MEDIUM)
                    .format(Date()),
                DateFormat
                    .getTimeInstance(DateFormat.MEDIUM)
                    .format(Date()),
            )
            // A "dB-" prefix followed by the weighting name from the same array bindRecording
            // uses; it labels each summary line.
            val label =
                String.format(
                    "dB-%s",
                    resources
                        .getStringArray(
                            R.array.frequency_weighting_array,
                        ).get(recording.frequencyWeighting),
                )
            body +=
                String.format(
                    Locale.getDefault(),
                    "Min (%s): %.1f\n",
                    label,
                    recording.min,
                )
            body +=
                String.format(
                    Locale.getDefault(),
                    "Max (%s): %.1f\n",
                    label,
                    recording.max,
                )
            body +=
                String.format(
                    Locale.getDefault(),
                    "Peak (%s): %.1f\n",
                    label,
                    recording.peak,
                )
            body +=
                String.format(
                    Locale.getDefault(),
                    "Avg (%s): %.1f\n",
                    label,
                    recording.avg,
                )
            // Unlike the lines above it, this header separates its two parts with a comma.
            body +=
                String.format(
                    "Leq (%s),%s\n",
                    label,
                    getString(R.string.leq),
                )

            // Read data
            val filepath = recording.histogramFilePath!!
            val file = File(filepath)
            // A missing sample file leaves only the summary lines in the export.
            if (file.exists()) {
                try {
                    FileInputStream(file).use { fis ->
                        ObjectInputStream(fis).use { ois ->
                            @Suppress("UNCHECKED_CAST")
                            val readObject =
                                ois.readObject() as ArrayList<DecibelSample>
                            // Samples are written in file order, not in the reversed order given
                            // to the histogram.
                            for (sample in readObject) {
                                // Each sample line uses the pattern in CVzAFqu.TFRXU with the
                                // default locale, given the decibel value first and the timestamp
                                // second.
                                body += String.format(Locale.getDefault(), CVzAFqu.TFRXU, sample.decibel, sample.timestamp)
                            }
                        }
                    }
                } catch (e: Exception) {
                    when (e) {
                        is ClassNotFoundException, is IOException -> e.printStackTrace()
                        else -> throw e
                    }
                }
            }
        }

        val myFile = requireContext().createExportArchive("$fileName.zip", "$fileName.txt", body)
        requireContext().shareFile(myFile)
    }

    /**
     * Inflates into the toolbar, because it was set as the action bar in onCreateView.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_recording_detail, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_id_overflow -> {
                onOverflowClick()
                true
            }

            // After saving, the item is hidden. The text watchers show it again only once
            // bindRecording has set isEditable back to true.
            R.id.menu_item_id_save -> {
                // Save changes to data store
                saveEdits()
                hasUnsavedChanges = false
                item.isVisible = false
                true
            }

            R.id.menu_item_id_delete -> {
                showDeleteDialog()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    // Prevent accidentally exiting with unsaved edits
    private fun confirmDiscardOrExit() {
        // Discarding leaves without touching the stored row, because edits exist only in the text
        // fields until saveEdits copies them.
        if (hasUnsavedChanges) {
            MaterialAlertDialogBuilder(
                requireContext(),
            ).setTitle(resources.getString(R.string.unsaved_changes_present))
                .setMessage(
                    String.format("%s", resources.getString(R.string.unsaved_changes_present_choice)),
                ).setNegativeButton(resources.getString(R.string.discard)) { _, _ ->
                    // Discard edits and leave
                    findNavController().navigateUp()
                }.setPositiveButton(resources.getString(R.string.save)) { _, _ ->
                    saveEdits()
                    findNavController().navigateUp()
                }.show()
        } else {
            findNavController().navigateUp()
        }
    }

    /**
     * Only OK deletes; Cancel just closes the dialog.
     */
    private fun showDeleteDialog() {
        // Show a confirmation dialog before deleting
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(
                String.format(
                    "%s\n%s",
                    resources.getString(R.string.delete_recording_q),
                    resources.getString(R.string.delete_recording_options),
                ),
            ).setNegativeButton(resources.getString(R.string.cancel)) { _, _ ->
                // User cancelled deletion
            }.setPositiveButton(resources.getString(R.string.ok)) { _, _ ->
                deleteRecording()
            }.show()
    }

    /**
     * With no recording loaded, the screen simply navigates back.
     */
    private fun deleteRecording() {
        // Delete recording and any files
        val r = recordingLiveData?.value ?: run { findNavController().navigateUp(); return }

        // Delete files (best-effort)
        r.waveFilePath?.let { File(it).delete() }
        // The results of both deletes are ignored, so a file that is missing or cannot be deleted
        // does not stop the row from being removed.
        r.histogramFilePath?.let { File(it).delete() }

        // Remove entry from the database; the toast comes after this screen has gone, so it
        // uses the application's context.
        val context = requireContext().applicationContext
        // The delete runs in the activity-scoped view model's scope, which is why it still
        // completes after navigateUp below removes this screen.
        detailViewModel.viewModelScope.launch {
            detailViewModel.recordingDao.deleteRecording(r)
            withContext(
                Dispatchers.Main,
            ) {
                Toast
                    .makeText(
                        context,
                        String.format("%s!", context.getString(R.string.deleted)),
                        Toast.LENGTH_SHORT,
                    ).show()
            }
        }

        // Navigate back
        findNavController().navigateUp()
    }

    /**
     * Fills the location field with the stored address right away, then asks MainActivity for a
     * fresh location or for the permission it needs.
     */
    private fun refreshLocation() {
        // Disable the button until a new address arrives
        binding.imageButtonFieldOne.isEnabled = false
        // The button stays disabled until showLocation receives a non-null address.
        binding.imageButtonFieldOne.alpha = 0.3F

        val address = activityViewModel.preferences.getString(
            "settingKeyLastLocationAddress",
            "",
        )

        // This setText marks the edits unsaved through the location field's watcher.
        binding.inputFieldTwo.setText(address)

        (activity as? MainActivity)?.let { main ->
            if (main.hasLocationPermission()) {
                // Start the formal location update request
                main.requestCurrentLocation()
            } else {
                // Check for location permissions
                main.checkLocationPermission()
            }
        }
    }

    /**
     * A null address changes nothing, and the button stays disabled. An address, even an empty
     * one, is written, re-enables the button and counts as an unsaved edit.
     */
    private fun showLocation(address: String?) {
        address?.let {
            binding.inputFieldTwo.setText(it)
            binding.imageButtonFieldOne.isEnabled = true
            binding.imageButtonFieldOne.alpha = 1.0F
            hasUnsavedChanges = true
        }
    }

    // PLAYER CONTROLS
    private fun togglePlayback() {
        // Copied into a local val so the null check and the calls below act on the same player.
        val mp = mediaPlayer
        // With no player, this tap only prepares one and does not start it; a later tap starts
        // playback.
        if (mp != null) {
            if (mp.isPlaying) {
                mp.pause()
            } else {
                mp.start()
            }
            updatePlayButton()
        } else {
            // If player not prepared, try to prepare
            recordingLiveData?.value?.let { preparePlayer(it.waveFilePath!!) }
        }
    }

    /**
     * Keeps the icon and the progress ticker in step with the player. While it plays, the first
     * tick comes after 100 ms and updateProgress then reposts every 200 ms.
     */
    private fun updatePlayButton() {
        val mp = mediaPlayer
        mp?.let { player ->
            if (player.isPlaying) {
                // When playing, replace button image with pause icon and start seek progress updates
                handler.postDelayed(progressTicker, 100)
                binding.imageButtonFieldTwo.setImageResource(R.drawable.baseline_pause_50)
            } else {
                // When paused, replace image drawable back to play icon and stop progress updates
                handler.removeCallbacks(progressTicker)
                binding.imageButtonFieldTwo.setImageResource(R.drawable.baseline_play_arrow_50)
            }
        }
    }

    /**
     * Every call first tears down the current player through stopPlayback, so at most one player
     * is held at a time.
     */
    private fun preparePlayer(path: String) {
        stopPlayback()
        val mp = MediaPlayer()
        // On a setup failure the player is released and not stored, so mediaPlayer stays null
        // and the next toggle tries to prepare again.
        try {
            mp.setDataSource(path)
            // Preparation continues in the background; the prepared listener below runs when the
            // player is ready.
            mp.prepareAsync()
        } catch (e: Exception) {
            mp.release()
            return
        }
        // Once prepared, loadDuration sets the seek bar's max from the file's metadata, in
        // milliseconds.
        mp.setOnPreparedListener {
            // Set seekbar range from the duration
            loadDuration(path, it)
        }
        // When playback ends, stopPlayback resets the UI and releases the player, so the next
        // toggle prepares a new one.
        mp.setOnCompletionListener {
            stopPlayback()
        }
        // The player is stored before preparation finishes, so togglePlayback can reach it while
        // it is still preparing.
        mediaPlayer = mp
    }

    /**
     * Reads the length from the file's metadata instead of from the player passed in, and uses it
     * as the seek bar's range.
     */
    private fun loadDuration(path: String, mp: MediaPlayer) {
        // Retrieve duration in ms and use it as the seekbar range
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(path)
        try {
            val durMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            // A missing duration becomes "0", which gives max 0. A value that is not an integer
            // leaves the previous max in place.
            binding.histogramSeekBar.max = (durMs ?: "0").toInt()
        } catch (nfe: NumberFormatException) {
            // leave the range unchanged
        }
    }

    /**
     * Sets progress to the player's position in milliseconds and derives the elapsed label from
     * progress / max × durationMs. For example, position 3000 with max 12340 and durationMs 12000
     * gives about 2917 ms, shown as formatDuration(2.917).
     */
    private fun updateProgress() {
        val mp = mediaPlayer
        binding.histogramSeekBar.progress = mp?.currentPosition ?: 0
        val seekPos = (binding.histogramSeekBar.progress.toFloat() / binding.histogramSeekBar.max.toFloat()) * durationMs
        // Elapsed
        binding.imageButtonFieldTwoValue.text = formatDuration(seekPos / 1000F)

        // Reposting here keeps the ticker alive until stopPlayback or updatePlayButton removes it.
        handler.postDelayed(progressTicker, 200)
    }

    private fun stopPlayback() {
        // The ticker is removed first so that it cannot read mediaPlayer after the release below.
        handler.removeCallbacks(progressTicker)
        binding.histogramSeekBar.progress = 0
        // The elapsed label is reset to "0s" rather than back to "--".
        binding.imageButtonFieldTwoValue.text = "0s"
        // Reset play button image to play icon
        binding.imageButtonFieldTwo.setImageResource(R.drawable.baseline_play_arrow_50)
        // Release and clear the player so the next toggle prepares a fresh one. This runs on
        // completion, on every pause of the fragment and before a new player is prepared.
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Leaving the screen or backgrounding the app ends playback and frees the player, so playback
     * never continues off screen.
     */
    override fun onPause() {
        super.onPause()
        // Release any active playback when fragment pauses
        stopPlayback()
    }

    // Save edits to the recording and update it in the database
    private fun saveEdits() {
        // Stops the watchers from showing the save item again until the next bindRecording.
        isEditable = false
        // The edited values are written into the object held by the LiveData, in place. The update
        // below sends that same object.
        val old = recordingLiveData?.value
        old?.let {
            it.name = binding.inputFieldOne.text.toString()
            it.location = binding.inputFieldTwo.text.toString()
            it.device = binding.rightViewUp.text.toString()
            it.notes = binding.rightViewDown.text.toString()
        }
        // Saving on the way out ends this screen before the update does, so the coroutine's toast
        // uses the application's context.
        val context = requireContext().applicationContext
        // Does nothing when no recording is loaded. The second toast is shown on the main thread
        // only after the DAO update returns.
        recordingLiveData?.value?.let { updated ->
            // update in background; the observed LiveData will reflect the change
            detailViewModel.viewModelScope.launch {
                detailViewModel.recordingDao.updateRecording(updated)
                withContext(
                    Dispatchers.Main,
                ) {
                    Toast
                        .makeText(
                            context,
                            String.format("%s!", context.getString(R.string.changes_saved)),
                            Toast.LENGTH_SHORT,
                        ).show()
                }
            }
        }
        // Shown at once with the fragment's context, before the background update has run.
        Toast.makeText(requireContext(), R.string.changes_saved, Toast.LENGTH_SHORT).show()
    }

    /**
     * Analytics event names logged by the export menu; PDF export has none.
     */
    companion object {
        private const val CSV_EXPORTED = "recording_export_csv"
        private const val HTML_EXPORTED = "recording_export_html"
        private const val WAVE_EXPORTED = "recording_export_wave"
    }
}
