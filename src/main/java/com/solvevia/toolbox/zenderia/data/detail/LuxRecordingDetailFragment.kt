/*
 * Shows one stored recording, chosen by the recordingId navigation argument, and lets the user
 * edit its name, device, notes and location. It can also export the recording as a zipped text
 * file, a zipped HTML report or a PDF, and share the result. The repository's flow is observed as
 * LiveData and feeds onRecordingLoaded, which keeps the object in currentRecording and fills the
 * views through updateUi. updateUi also loads the serialized sample list into timelineView, and
 * the report later reads its start time, end time and graph image from that view. Text edits set
 * hasUnsavedChanges and reveal the save item once dataLoaded is true; saving copies the fields
 * back into the same object and updates it on the IO dispatcher.
 */
package com.solvevia.toolbox.zenderia.data.detail

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.HistogramDisplayMode
import com.solvevia.toolbox.utilities.LightIlluminanceUnit
import com.solvevia.toolbox.utilities.formatDuration
import com.solvevia.toolbox.utilities.prepareExportPath
import com.solvevia.toolbox.utilities.shareFile
import com.solvevia.toolbox.utilities.createExportArchive
import com.solvevia.toolbox.utilities.captureBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.recording.RecordingDetailFragmentArgs
import app.recording.data.LuxRecording
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.solvevia.toolbox.zenderia.LuxData
import recordings.RecordingsViewModel
import viewmodel.ActivityViewModel
import app.databinding.ZendeRiaScreenBinding2
import helpers.RawResourceReader
import helpers.encodeBitmap
import helpers.encodeBitmapToBase64
import pdf.PdfConverter

class LuxRecordingDetailFragment : Fragment() {

    private lateinit var binding: ZendeRiaScreenBinding2
    /**
     * Both view models are shared with the hosting activity, so the repository and preferences
     * outlive this fragment. Save and delete jobs are launched in activityViewModel's scope, so
     * they keep running after this screen navigates up.
     */
    private val activityViewModel: ActivityViewModel by activityViewModels()
    private val recordingViewModel: RecordingsViewModel by activityViewModels()

    private val navArgs: RecordingDetailFragmentArgs by navArgs()
    /**
     * Stays null until the first non-null emission. Save, delete and the report builder skip their
     * work or return early while it is null, and saveRecordingChanges mutates this same instance.
     */
    private var currentRecording: LuxRecording? = null

    /**
     * Set by every text change, including the setText calls in updateUi. updateUi therefore clears
     * it again after filling the fields, so loaded values do not count as edits.
     */
    private var hasUnsavedChanges = false
    /**
     * False until the first updateUi call finishes and never set back afterwards. While it is
     * false, text changes mark the screen dirty but do not show the save item.
     */
    private var dataLoaded = false
    /**
     * Recording duration times 1000, truncated to whole units first. For example, 12.7 becomes 12
     * and then 12000; a null duration gives 0.
     */
    private var durationMs: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ZendeRiaScreenBinding2.inflate(inflater, container, false)
        // Without this the options callbacks below are not called. The toolbar then becomes the
        // action bar, so the inflated menu lives in binding.toolbar.menu, where the text watchers
        // look up the save item.
        setHasOptionsMenu(true)

        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // The toolbar's navigation icon goes through confirmExit so pending edits trigger a prompt
        // instead of being silently dropped.
        binding.toolbar.setNavigationOnClickListener {
            confirmExit()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The watchers must be attached before observeRecording delivers data, which is why
        // updateUi has to reset hasUnsavedChanges after its own setText calls.
        initUI()
        observeRecording()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_view_recording, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The save item is hidden after saving and shows again on the next edit. The update
            // itself runs asynchronously, so returning true does not mean it has been stored yet.
            R.id.menu_action_save -> {
                saveRecordingChanges()
                hasUnsavedChanges = false
                item.isVisible = false
                return true
            }

            R.id.menu_action_more -> {
                onMoreClicked()
                return true
            }

            R.id.menu_action_delete -> {
                confirmDelete()
                return true
            }
        }
        // Any other item, such as the home button, falls through to the default handling.
        return super.onOptionsItemSelected(item)
    }

    private fun initUI() {
        binding.apply {
            // All four fields use the same watcher: any change marks the screen dirty, and the
            // save item is revealed only after the first load completed.
            nameInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    hasUnsavedChanges = true
                    if (dataLoaded) {
                        binding.toolbar.menu.findItem(R.id.menu_action_save).isVisible = true
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            valueInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    hasUnsavedChanges = true
                    if (dataLoaded) {
                        binding.toolbar.menu.findItem(R.id.menu_action_save).isVisible = true
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            noteInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    hasUnsavedChanges = true
                    if (dataLoaded) {
                        binding.toolbar.menu.findItem(R.id.menu_action_save).isVisible = true
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            rangeInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    hasUnsavedChanges = true
                    if (dataLoaded) {
                        binding.toolbar.menu.findItem(R.id.menu_action_save).isVisible = true
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            // The timeline shows stored samples in preview mode; its data is set later from the
            // recording's file.
            binding.timelineView.setDisplayMode(HistogramDisplayMode.Preview)

            binding.backButton.setOnClickListener {
                useLastLocation()
            }
        }
    }

    private fun observeRecording() {
        // If the repository or the returned flow is null, nothing is observed and the fields stay
        // empty.
        val store = recordingViewModel.repository
        val flow = store?.get(navArgs.recordingId)
        // Tied to the view lifecycle, so observation stops when the view is destroyed. Every later
        // emission runs updateUi again and overwrites the fields.
        flow?.asLiveData()
            ?.observe(viewLifecycleOwner) { recording ->
                onRecordingLoaded(recording)
            }
    }

    /**
     * A null emission closes the screen by navigating up instead of showing empty fields.
     */
    private fun onRecordingLoaded(recording: LuxRecording?) {
        if (recording != null) {
            currentRecording = recording
            updateUi(recording)
        } else {
            findNavController().navigateUp()
        }
    }

    private fun updateUi(recording: LuxRecording) {
        binding.apply {
            toolbar.title = recording.name
            nameInput.setText(recording.name)

            durationMs = recording.duration?.toInt()?.times(1000) ?: 0

            // Left empty when the recording has no duration. The header line below shows the time
            // first and then the date, both in medium style and the default locale.
            footerText.text = recording.duration?.toFloat()?.let(::formatDuration)
            statusText.text = recording.date?.let {
                String.format(
                    "%s, %s",
                    DateFormat.getTimeInstance(DateFormat.MEDIUM).format(it),
                    DateFormat.getDateInstance(DateFormat.MEDIUM).format(it)
                )
            }

            valueInput.setText(recording.device)

            noteInput.setText(recording.notes)
            
            rangeInput.setText(recording.location)
            
            // recording.unit is used as an index into the enum entries, so a value outside that
            // range throws.
            unitText.text = LightIlluminanceUnit.entries[recording.unit].name

            // The setText calls above already fired the watchers while dataLoaded was still false.
            // Clearing the flag here makes the loaded state count as unchanged.
            hasUnsavedChanges = false
            dataLoaded = true
            
            // timelineFilePath must be non-null, or the assertion throws. The file holds a
            // Java-serialized list; the safe cast leaves the view's data unchanged if the object
            // is some other type, and the element type is not checked.
            if (File(recording.timelineFilePath!!).exists()) {
                try {
                    val fileInput = FileInputStream(File(recording.timelineFilePath!!))
                    val inputStream = ObjectInputStream(fileInput)

                    @Suppress("UNCHECKED_CAST")
                    (inputStream.readObject() as? ArrayList<LuxData>)?.let {
                        timelineView.data = it
                    }
                    inputStream.close()
                } catch (ex: Exception) {
                    // Read or class errors are printed, and any other exception is swallowed too,
                    // so a damaged file only leaves the timeline as it was.
                    when (ex) {
                        is ClassNotFoundException,
                        is IOException -> ex.printStackTrace()

                        else -> {}
                    }
                }
            }

            // Average, minimum and maximum are shown with one decimal in the default locale. For
            // example, 123.456 becomes "123.5", or "123,5" where the comma is the decimal mark.
            titleText.text = String.format(
                Locale.getDefault(),
                "%.1f",
                recording.avg
            )

            hintText.text = String.format(
                Locale.getDefault(),
                "%.1f",
                recording.min
            )

            labelText.text = String.format(
                Locale.getDefault(),
                "%.1f",
                recording.max
            )
        }
    }

    /**
     * After one use the button is disabled and dimmed for the life of this view. The field gets
     * the stored address string, or an empty string when the key is missing. The activity is then
     * asked for the current location, or for permission first.
     */
    private fun useLastLocation() {
        binding.apply {
            backButton.isEnabled = false
            backButton.alpha = 0.3f
            val place = activityViewModel.preferences.getString(
                "settingKeyLastLocationAddress", ""
            )
            rangeInput.setText(place)

            (activity as? MainActivity)?.apply {
                if (hasLocationPermission()) {
                    requestCurrentLocation()
                } else {
                    checkLocationPermission()
                }
            }
        }
    }

    /**
     * The positive button is labelled Cancel and does nothing. The negative button deletes the
     * record and navigates up straight away without waiting for the delete to finish.
     */
    private fun confirmDelete() {
        val format = String.format(
            "%s\n%s",
            resources.getString(R.string.ConfirmRecordingDeletionQustion),
            resources.getString(R.string.AskDeleteRecordingWarning)
        )

        MaterialAlertDialogBuilder(requireContext())
            .setMessage(format)
            .setPositiveButton(resources.getString(R.string.Cancel)) { _, _ -> }
            .setNegativeButton(resources.getString(R.string.Delete)) { _, _ ->
                currentRecording?.let {
                    activityViewModel.viewModelScope.launch(Dispatchers.IO) {
                        recordingViewModel.repository?.delete(it)
                    }
                }
                findNavController().navigateUp()
            }
            .show()
    }

    /**
     * "No save" leaves without writing anything. "Yes save" starts the asynchronous save and then
     * navigates up immediately.
     */
    private fun confirmExit() {
        if (hasUnsavedChanges) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(resources.getString(R.string.menu_title_confirm_cancel))
                .setMessage(
                    String.format(
                        "%s",
                        resources.getString(R.string.ask_confirm_exit_unsaved_changes)
                    )
                )
                .setPositiveButton(resources.getString(R.string.menu_action_no_save)) { _, _ ->
                    findNavController().navigateUp()
                }
                .setNegativeButton(resources.getString(R.string.menu_action_yes_save)) { _, _ ->
                    saveRecordingChanges()
                    findNavController().navigateUp()
                }
                .show()
        } else {
            findNavController().navigateUp()
        }
    }

    private fun onMoreClicked() {
        showExportMenu()
    }

    private fun showExportMenu() {
        // Find the anchor view for the popup menu
        val toolbar = requireActivity().findViewById<View>(R.id.menu_action_more)!!

        // The anchor comes from the activity's view hierarchy by the menu item's id; the non-null
        // assertion throws if that action view is not present.
        val popupMenu = PopupMenu(requireContext(), toolbar)
        popupMenu.menuInflater.inflate(R.menu.peak_exports, popupMenu.menu)

        popupMenu.setOnMenuItemClickListener { item ->

            when (item.itemId) {
                // Each export runs synchronously on the main thread before its analytics event is
                // logged with an empty parameter bundle. If an export throws, no event is logged.
                R.id.export_html -> {
                    exportHtml()
                    Firebase.analytics.logEvent(
                        "lux_recording_export_html",
                        ParametersBuilder().bundle
                    )
                    true
                }

                R.id.export_wave -> {
                    exportPdf()

                    Firebase.analytics.logEvent(
                        "lux_recording_export_wave",
                        ParametersBuilder().bundle
                    )
                    true
                }

                R.id.export_wave_csv -> {
                    exportCsv()

                    Firebase.analytics.logEvent(
                        "lux_recording_export_csv",
                        ParametersBuilder().bundle
                    )
                    true
                }

                else -> false
            }
        }
        popupMenu.show()
    }

    /**
     * The fields are copied into the loaded object itself, so currentRecording matches the inputs
     * even before the background update completes. Nothing happens when no recording is loaded.
     */
    private fun saveRecordingChanges() {
        val recording = currentRecording ?: return

        recording.name = binding.nameInput.text.toString()
        recording.device = binding.valueInput.text.toString()
        recording.notes = binding.noteInput.text.toString()
        recording.location = binding.rangeInput.text.toString()

        activityViewModel.viewModelScope.launch(Dispatchers.IO) {
            recordingViewModel.repository?.update(recording)
        }
    }

    /**
     * Builds plain text, with header lines followed by one comma-separated line per sample, and
     * stores it as a .txt entry inside a zip that is then shared.
     */
    private fun exportCsv() {
        var rows = ""
        val path = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath!!
        prepareExportPath(path, "zip")
        // The file name is the tool name plus a timestamp of the current time in this pattern,
        // formatted in the default locale.
        val timeFormat = SimpleDateFormat("yyMMMddhhmm", Locale.getDefault())
        val timeString = timeFormat.format(Date(System.currentTimeMillis()))
        val fileName = String.format("%s %s", getString(R.string.ToolName_ZendeRia), timeString)

        val item = currentRecording

        // Without a loaded recording an empty report is still exported
        if (item != null) {
            // The recording date must be non-null here, because the assertion throws otherwise;
            // the second use relies on the smart cast.
            rows += String.format(
                "Recorded date: %s, %s\n",
                DateFormat.getDateInstance(DateFormat.MEDIUM).format(item.date!!),
                DateFormat.getTimeInstance(DateFormat.MEDIUM).format(item.date)
            )
            rows += String.format(
                "Export date: %s, %s\n",
                DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date()),
                DateFormat.getTimeInstance(DateFormat.MEDIUM).format(Date())
            )

            val unitString = String.format("%s", LightIlluminanceUnit.entries[item.unit].unit)

            rows += String.format(Locale.getDefault(), "Avg (%s): %.1f\n", unitString, item.avg)
            rows += String.format(Locale.getDefault(), "Min (%s): %.1f\n", unitString, item.min)
            rows += String.format(Locale.getDefault(), "Max (%s): %.1f\n", unitString, item.max)
            // This header names the column order used by the sample lines: value, then time.
            rows += String.format("Value: (%s), %s\n", unitString, getString(R.string.Time))

            val recordFile = item.timelineFilePath!!
            if (File(recordFile).exists()) {
                try {
                    val fileInput = FileInputStream(File(item.timelineFilePath!!))
                    val inputStream = ObjectInputStream(fileInput)
                    @Suppress("UNCHECKED_CAST")

                    (inputStream.readObject() as ArrayList<LuxData>).forEach { sample ->
                        rows += String.format(
                            Locale.getDefault(),
                            "%.0f,%d\n",
                            sample.ch0,
                            sample.timestamp
                        )
                    }
                    inputStream.close()
                } catch (ex: Exception) {
                    // Read and class errors only print, and the export goes on with the lines
                    // gathered so far; every other exception propagates.
                    when (ex) {
                        is ClassNotFoundException,
                        is IOException -> ex.printStackTrace()

                        else -> throw ex
                    }
                }
            }
        }

        val file = requireContext().createExportArchive("$fileName.zip", "$fileName.txt", rows)

        requireContext().shareFile(file)
    }

    /**
     * buildHtmlReport returns an empty string when the template cannot be read or no recording is
     * loaded, so the zip may then hold an empty .html file.
     */
    private fun exportHtml() {
        val path = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath!!
        prepareExportPath(path, "zip")
        val timeFormat = SimpleDateFormat("yyMMMddhhmm", Locale.getDefault())
        val timeString = timeFormat.format(Date(System.currentTimeMillis()))
        val fileName = String.format(
            "%s %s",
            getString(R.string.ToolName_ZendeRia),
            timeString
        )

        val content = buildHtmlReport()

        val file = requireContext().createExportArchive("$fileName.zip", "$fileName.html", content)

        requireContext().shareFile(file)
    }

    /**
     * The PDF is written straight into the app's downloads folder without a zip. Its name uses a
     * 24-hour timestamp pattern, unlike the two zipped exports.
     */
    private fun exportPdf() {
        val path =
            requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath!!
        prepareExportPath(path, "zip")

        val path1 =
            requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath!!
        prepareExportPath(path1, "pdf")

        val timeFormat = SimpleDateFormat("yyMMMddHHmm", Locale.getDefault())
        val timeString = timeFormat.format(Date(System.currentTimeMillis()))

        val fileName = String.format(
            "%s %s",
            getString(R.string.ToolName_ZendeRia),
            timeString
        )

        val content = buildHtmlReport()

        val converter = PdfConverter.getInstance()
        // The folder was already asserted non-null above, so this path uses the same directory.
        val file =
            File("${requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath}${File.separator}$fileName.pdf")
        // The file is shared right after this call returns. This assumes convert has written
        // the file by then.
        converter.convert(requireContext(), content, file)

        requireContext().shareFile(file)
    }

    /**
     * Fills placeholders in the raw HTML template one by one. Each replace changes every
     * case-sensitive occurrence. The trailing @ keeps a label key such as IDS_NAME@ from matching
     * inside IDS_NAME_VALUE@, so the order of replacements does not matter.
     */
    private fun buildHtmlReport(): String {
        val htmlReportTemplate: String =
            RawResourceReader.readFileFromRaw(requireContext(), R.raw.html_report) ?: ""
        if (htmlReportTemplate.isEmpty()) {
            return ""
        }

        val recording = currentRecording ?: return ""

        // The placeholder is replaced with the string that encodeBitmapToBase64 produces for the
        // drawable in PNG format.
        var content = htmlReportTemplate.replace(
            "IDS_ICON_VALUE@",
            encodeBitmapToBase64(
                requireContext(),
                R.drawable.experiment_luminance,
                Bitmap.CompressFormat.PNG
            ),
            false
        )

        content = content.replace(
            "IDS_TITLE@",
            String.format(
                "%s - %s",
                getString(R.string.ToolName_ZendeRia),
                getString(R.string.ReportZendeRia)
            ),
            false
        )

        content = content.replace(
            "IDS_NAME@", getString(R.string.Name),
            false
        )
        // Name, location, device, notes and duration must all be non-null here, because each
        // assertion throws otherwise.
        content = content.replace("IDS_NAME_VALUE@", recording.name!!, false)

        content = content.replace(
            "IDS_START_TIME@", getString(R.string.MeasurementStartTime),
            false
        )
        // Start and end times come from the first and last samples that updateUi loaded into
        // timelineView. When the view has no samples, both fall back to the current time.
        content = content.replace(
            "IDS_START_TIME_VALUE@",
            DateFormat.getTimeInstance(DateFormat.MEDIUM).format(
                Date(
                    if (binding.timelineView.data.isEmpty()) Date().time else binding.timelineView.data.first().timestamp
                )
            ),
            false
        )
        content = content.replace(
            "IDS_END_TIME@", getString(R.string.MeasurementEndTime),
            false
        )
        content = content.replace(
            "IDS_END_TIME_VALUE@",
            DateFormat.getTimeInstance(DateFormat.MEDIUM).format(
                Date(
                    if (binding.timelineView.data.isEmpty()) Date().time else binding.timelineView.data.last().timestamp
                )
            ),
            false
        )

        content = content.replace(
            "IDS_DURATION@", getString(R.string.Duration),
            false
        )
        content = content.replace(
            "IDS_DURATION_VALUE@", formatDuration(recording.duration!!),
            false
        )


        content = content.replace(
            "IDS_TIME@", getString(R.string.Date),
            false
        )
        // When the recording has no date, both the date and time fall back to now.
        content = content.replace(
            "IDS_TIME_VALUE@",
            String.format(
                "%s %s",
                DateFormat.getDateInstance(DateFormat.MEDIUM).format(recording.date ?: Date()),
                DateFormat.getTimeInstance(DateFormat.MEDIUM).format(recording.date ?: Date()),
            ),
            false
        )

        content = content.replace(
            "IDS_LOCATION@", getString(R.string.Location),
            false
        )
        content = content.replace(
            "IDS_LOCATION_VALUE@", recording.location!!,
            false
        )


        content = content.replace(
            "IDS_DEVICE@", getString(R.string.Device),
            false
        )
        content = content.replace(
            "IDS_DEVICE_VALUE@", recording.device!!,
            false
        )
        
        content = content.replace(
            "IDS_NOTE@", getString(R.string.Note),
            false
        )
        content = content.replace(
            "IDS_NOTE_VALUE@", recording.notes!!,
            false
        )
        

        content = content.replace(
            "IDS_TOOL_NAME@", getString(R.string.ToolName_ZendeRia),
            false
        )

        content = content.replace("IDS_UNIT@", getString(R.string.Unit), false)
        // The report shows the enum constant's name, while the text export uses its unit property.
        content = content.replace(
            "IDS_UNIT_VALUE@",
            LightIlluminanceUnit.entries[recording.unit].name,
            false
        )

        // The AVG, MIN and MAX labels are fixed strings and are not read from resources.
        content = content.replace("IDS_AVERAGE@", "AVG", false)
        content = content.replace(
            "IDS_AVERAGE_VALUE@",
            String.format(Locale.getDefault(), "%.1f", recording.avg),
            false
        )
        content = content.replace("IDS_MIN@", "MIN", false)
        content = content.replace(
            "IDS_MIN_VALUE@",
            String.format(
                Locale.getDefault(),
                "%.1f",
                recording.min
            ),
            false
        )
        content = content.replace("IDS_MAX@", "MAX", false)
        content = content.replace(
            "IDS_MAX_VALUE@",
            String.format(
                Locale.getDefault(),
                "%.1f",
                recording.max
            ),
            false
        )
        content = content.replace("IDS_GRAPH@", getString(R.string.Graph), false)

        // The graph is whatever timelineView currently shows, encoded as PNG. If the capture
        // returns null, the placeholder is replaced with an empty string.
        content = content.replace(
            "IDS_GRAPH_VALUE@",
            binding.timelineView.captureBitmap()?.let {
                encodeBitmap(
                    it,
                    Bitmap.CompressFormat.PNG
                )
            } ?: "",
            false
        )
        // The CreatedBy resource is used as a format string, with the app name filled into it.
        content = content.replace(
            "IDS_CREATED_BY@",
            String.format(
                getString(R.string.CreatedBy),
                getString(R.string.AppName)
            ),
            false
        )
        return content
    }
}
