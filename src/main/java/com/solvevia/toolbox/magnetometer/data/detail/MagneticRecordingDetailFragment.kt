/*
 * Shows one stored magnetic recording chosen by a navigation argument, lets the user edit its
 * name, device, notes and location, and saves, deletes or exports it. observeRecording turns the
 * repository's query for the id into LiveData; each non-null result is kept in recording and
 * passed to populateViews, which fills the fields, sets the chart's y range and loads the
 * serialized samples from the timeline file into the chart. The four text watchers set
 * hasUnsavedChanges, and the toolbar's navigation button checks that flag before leaving. The
 * exports read recording, and the HTML and PDF ones also read the chart's data set, so they only
 * produce full output after populateViews has run.
 */
package com.solvevia.toolbox.magnetometer.data.detail

import O5.xAkf.EbPDYYSiPTfsYN
import android.content.DialogInterface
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
import app.databinding.MagneticInputBinding
import com.amazon.d.a.JP.mjozkpfyfz
import com.amazon.device.iap.internal.constants.IwmguqEbcluaPz
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import viewmodel.ActivityViewModel
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.magnetometer.MagneticData
import com.solvevia.toolbox.database.magnetometer.MagneticRecordingInfo
import app.recording.RecordingDetailFragmentArgs
import com.solvevia.toolbox.magnetometer.RecordingViewModel
import com.solvevia.toolbox.utilities.HistogramDisplayMode
import com.solvevia.toolbox.utilities.MagneticUnit
import com.solvevia.toolbox.utilities.createExportArchive
import com.solvevia.toolbox.utilities.captureBitmap
import com.solvevia.toolbox.utilities.prepareExportPath
import com.solvevia.toolbox.utilities.formatDuration
import com.solvevia.toolbox.utilities.shareFile
import helpers.RawResourceReader
import helpers.encodeBitmap
import helpers.encodeBitmapToBase64
import pdf.PdfConverter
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

class MagneticRecordingDetailFragment : Fragment() {

    /**
     * recordingId from these arguments selects the recording that observeRecording loads.
     */
    private val navArgs by navArgs<RecordingDetailFragmentArgs>()
    /**
     * Both view models are scoped to the activity, so repository work launched on
     * activityViewModel's scope keeps running after this fragment is popped.
     */
    private val activityViewModel: ActivityViewModel by activityViewModels()
    private val recordingViewModel: RecordingViewModel by activityViewModels()

    /**
     * Assigned in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: MagneticInputBinding
    /**
     * Stays null until the first non-null database emission; saving, deleting and exporting skip
     * their recording-dependent work while it is null.
     */
    private var recording: MagneticRecordingInfo? = null
    /**
     * Duration in whole seconds times 1000, e.g. a duration of 12 gives 12000; a null duration
     * gives 0.
     */
    private var durationMillis: Int = 0
    /**
     * Set by any edit in the four text fields and cleared after populating or saving;
     * confirmDiscardChanges reads it.
     */
    private var hasUnsavedChanges = false
    /**
     * Becomes true at the end of the first populateViews call, so the setText calls of that first
     * fill never reveal the save item.
     */
    private var recordingLoaded = false

    // region Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        binding = MagneticInputBinding.inflate(inflater, container, false)
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true)

        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // The toolbar's up arrow goes through the unsaved-changes check instead of navigating
        // directly.
        binding.toolbar.setNavigationOnClickListener { onNavigationClick() }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Watchers and the chart mode are set up before observing, so the first emission already
        // finds them in place.
        initUI()
        observeRecording()
    }

    // endregion

    // region UI Initialization

    private fun initUI() {
        // Fires for programmatic setText as well as for typing, which is why populateViews clears
        // hasUnsavedChanges after its own setText calls.
        binding.textInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                hasUnsavedChanges = true
                if (recordingLoaded) binding.toolbar.menu.findItem(R.id.save).isVisible = true
            }
        })

        // Same dirty-marking rule as the first watcher, applied to the device field.
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                hasUnsavedChanges = true
                if (recordingLoaded) binding.toolbar.menu.findItem(R.id.save).isVisible = true
            }
        })

        // Same dirty-marking rule, applied to the notes field.
        binding.thirdInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                hasUnsavedChanges = true
                if (recordingLoaded) binding.toolbar.menu.findItem(R.id.save).isVisible = true
            }
        })

        // Same dirty-marking rule, applied to the location field.
        binding.secondInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                hasUnsavedChanges = true
                if (recordingLoaded) binding.toolbar.menu.findItem(R.id.save).isVisible = true
            }
        })

        // This button triggers filling the location field from stored settings and the current
        // location.
        binding.backButton.setOnClickListener { onLocationButtonClick() }

        binding.timelineView.setDisplayMode(HistogramDisplayMode.Preview)
    }

    // endregion

    // region UI Updates

    private fun populateViews(rec: MagneticRecordingInfo) {

        binding.toolbar.title = rec.name
        binding.textInput.setText(rec.name)
        // duration is converted to Int before scaling, e.g. 7 becomes 7000; null falls back to 0.
        durationMillis = (rec.duration?.toInt() ?: 0) * 1000
        binding.titleText.text = rec.duration?.let(::formatDuration)
        // Builds "time, date" in medium style for the device locale; a null date leaves the text
        // null.
        binding.hintText.text = rec.date?.let { date ->
            "${DateFormat.getTimeInstance(DateFormat.MEDIUM)
                .format(date)}, ${DateFormat.getDateInstance(DateFormat.MEDIUM)
                .format(date)}"
        }
        binding.searchInput.setText(rec.device)
        binding.thirdInput.setText(rec.notes)
        binding.secondInput.setText(rec.location)
        // rec.unit is used as an index into MagneticUnit.entries, so a value outside that range
        // throws IndexOutOfBoundsException.
        binding.unitText.text = MagneticUnit.entries[rec.unit].symbol
        // Cleared after the setText calls above, because each of them triggered a watcher that set
        // the flag.
        hasUnsavedChanges = false
        // From here on every text change, including those from later emissions, can reveal the
        // save item.
        recordingLoaded = true

        // Set Graph axis limits
        if (MagneticUnit.entries[rec.unit] == MagneticUnit.milliGauss) {
            // milliGauss range; the microTesla range below is one tenth of it, matching 1 µT = 10
            // mG.
            binding.timelineView.mAxisYMin = -400f
            binding.timelineView.mAxisYMax = 1000f
        } else if (MagneticUnit.entries[rec.unit] == MagneticUnit.microTesla) {
            binding.timelineView.mAxisYMin = -40f
            binding.timelineView.mAxisYMax = 100f
        }
        // Other units fall through both branches and keep the chart's current limits, which are
        // then applied again here.
        binding.timelineView.updateAxisRange(
            binding.timelineView.mAxisYMin,
            binding.timelineView.mAxisYMax
        )

        // Histogram
        if (File(rec.timelineFilePath!!).exists()) {
            try {
                val fileIn = File(rec.timelineFilePath!!)
                val fis = FileInputStream(fileIn)
                val ois = ObjectInputStream(fis)
                val data = ois.readObject()
                // The safe cast only checks for ArrayList, not its element type, and any other
                // object leaves the chart's data unchanged.
                val dataSet = data as? ArrayList<MagneticData>
                if (dataSet != null) {
                    binding.timelineView.setDataSet(dataSet)
                }
                ois.close()
            } catch (e: Exception) {
                // Every exception is caught; ClassNotFoundException and IOException print a stack
                // trace and the rest are dropped silently.
                if (e is ClassNotFoundException || e is IOException) {
                    e.printStackTrace()
                }
            }
        }

        // One decimal in the default locale, e.g. 45.67 shows as "45.7".
        binding.footerText.text = String.format("%.1f", rec.avg)
        binding.valueText.text = String.format("%.1f", rec.min)
        binding.labelText.text = String.format("%.1f", rec.max)
    }

    // endregion

    // region Data

    private fun observeRecording() {
        // If getRepository() returns null, nothing is observed and the view stays empty; a null
        // emission, as after this recording is deleted, leaves the screen.
        recordingViewModel.getRepository()?.getRecordingById(navArgs.recordingId)?.asLiveData()
            ?.observe(viewLifecycleOwner) { loaded ->
                if (loaded != null) {
                    recording = loaded
                    populateViews(loaded)
                } else {
                    findNavController().navigateUp()
                }
            }
    }

    /**
     * Writes the field texts into the held object before the update, so the in-memory copy changes
     * even if the database write fails.
     */
    private fun saveRecordingEdits() {
        recording?.let { rec ->
            rec.name = binding.textInput.text.toString()
            rec.device = binding.searchInput.text.toString()
            rec.notes = binding.thirdInput.text.toString()
            rec.location = binding.secondInput.text.toString()

            // Launched on the activity-scoped view model with Dispatchers.Default so the write is
            // not cancelled when this fragment's view goes away.
            activityViewModel.viewModelScope.launch(Dispatchers.Default) {
                recordingViewModel.getRepository()?.updateRecording(rec)
            }
        }
    }

    // endregion

    // region Position Fill

    // Autofill GPS
    private fun fillLocationFromSettings() {
        // Disable the location button
        binding.backButton.isEnabled = false
        // Dimmed together with disabling so the button reads as inactive while the location is
        // being fetched.
        binding.backButton.alpha = 0.3f

        // Lookup last known address
        val address =
            activityViewModel.preferences.getString("settingKeyLastLocationAddress", "")
        binding.secondInput.setText(address)

        // Request location updates, or the permission first
        (activity as? MainActivity)?.let { mainActivity ->
            if (mainActivity.hasLocationPermission()) {
                mainActivity.requestCurrentLocation()
            } else {
                mainActivity.checkLocationPermission()
            }
        }
    }

    // endregion

    // region Menu

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Items from this menu are handled by onOptionsItemSelected below.
        inflater.inflate(R.menu.recording_detail_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each handled item returns true to mark the click consumed; other ids go to the
        // superclass.
        return when (item.itemId) {
            R.id.exportBtnMenu -> {
                showExportPopup()
                true
            }
            // This item id opens the delete confirmation.
            R.id.saveBtnMenu -> {
                showDeleteConfirmation()
                true
            }
            // The item hides itself after saving and stays hidden until the next edit shows it
            // again.
            R.id.save -> {
                saveRecordingEdits()
                hasUnsavedChanges = false
                item.isVisible = false
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // endregion

    // region Popups / Dialogs

    private fun showExportPopup() {
        // The toolbar action's view is looked up by its menu item id to anchor the popup; it is
        // asserted non-null.
        val anchorView = requireActivity().findViewById<View>(R.id.exportBtnMenu)
        val popupMenu = PopupMenu(requireContext(), anchorView!!)
        popupMenu.menuInflater.inflate(R.menu.recording_edit_export_menu, popupMenu.menu)
        // Each choice runs its export synchronously first and only then logs its analytics event.
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.csv -> {
                    exportTextArchive()
                    Firebase.analytics.logEvent("magnetometer_recording_export_csv") {}
                    true
                }
                R.id.html -> {
                    exportHtmlArchive()
                    Firebase.analytics.logEvent("magnetometer_recording_export_html") {}
                    true
                }
                // This entry produces the PDF report.
                R.id.wave -> {
                    exportPdfReport()
                    Firebase.analytics.logEvent("magnetometer_recording_export_wave") {}
                    true
                }
                else -> false
            }
        }
        popupMenu.show()
    }

    /**
     * Title and sentence go into one message separated by a newline; cancel only dismisses, and
     * delete runs onDeleteConfirmed.
     */
    private fun showDeleteConfirmation() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(resources.getString(R.string.delete_recording_title) + "\n" + resources.getString(R.string.delete_recording_sentence))
            .setNegativeButton(resources.getString(R.string.cancel)) { _: DialogInterface?, _: Int -> }
            .setPositiveButton(resources.getString(R.string.delete)) { _: DialogInterface?, _: Int -> onDeleteConfirmed() }
            .show()
    }

    /**
     * With no edits it leaves directly; otherwise discard leaves without saving and save goes
     * through onSaveAndExit.
     */
    private fun confirmDiscardChanges() {
        if (hasUnsavedChanges) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(resources.getString(R.string.save_changes))
                .setMessage(String.format("%s", resources.getString(R.string.save_changes_sentence)))
                .setNegativeButton(resources.getString(R.string.discard)) { _: DialogInterface?, _: Int ->
                    findNavController().navigateUp()
                }
                .setPositiveButton(resources.getString(R.string.save)) { _: DialogInterface?, _: Int ->
                    onSaveAndExit()
                }
                .show()
        } else {
            findNavController().navigateUp()
        }
    }

    /**
     * The save runs asynchronously, so navigation does not wait for the database write.
     */
    private fun onSaveAndExit() {
        saveRecordingEdits()
        findNavController().navigateUp()
    }

    /**
     * Leaves even when recording is null; the delete itself continues on the activity scope after
     * this fragment is gone.
     */
    private fun onDeleteConfirmed() {
        recording?.let { rec ->
            activityViewModel.viewModelScope.launch(Dispatchers.Default) {
                recordingViewModel.getRepository()?.deleteRecording(rec)
            }
        }
        findNavController().navigateUp()
    }

    // endregion

    // region Callbacks

    private fun onLocationButtonClick() {
        // Routes the button click to the location fill.
        fillLocationFromSettings()
    }

    private fun onNavigationClick() {
        // Routes the toolbar navigation click to the unsaved-changes check.
        confirmDiscardChanges()
    }

    // endregion

    // region Export

    private fun exportHtmlArchive() {
        // getExternalFilesDir returns null when shared storage is unavailable, which makes the
        // assertion below throw.
        val archivePath =
            requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath

        prepareExportPath(archivePath!!, "zip")
        // hh is the 12-hour field, so 15:05 gives "0305" here, while the PDF export uses HH and
        // gives "1505".
        val sdf = SimpleDateFormat("yyMMMddhhmm", Locale.getDefault())
        // The zip and the HTML file inside it share one base name: the app name, a space, then the
        // timestamp.
        val fileName = "${getString(R.string.app_name)} ${sdf.format(System.currentTimeMillis())}"
        val archiveName = "$fileName.zip"
        val htmlName = "$fileName.html"

        val htmlTxt = buildHtmlContent()

        // The archive holds one entry named htmlName with the generated report, and the result is
        // offered through a share intent.
        val archiveFile = requireContext().createExportArchive(archiveName, htmlName, htmlTxt)
        requireContext().shareFile(archiveFile)
    }

    /**
     * Builds the same HTML as the archive export and converts it into a PDF named after the app
     * and the current time.
     */
    private fun exportPdfReport() {
        val archivePath =
            requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath

        prepareExportPath(archivePath!!, "zip")
        val reportPath =
            requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath

        prepareExportPath(reportPath!!, IwmguqEbcluaPz.dmNnRcVYlB)
        // Uses the 24-hour HH field, unlike the two archive exports.
        val sdf = SimpleDateFormat("yyMMMddHHmm", Locale.getDefault())
        val fileName = "${getString(R.string.app_name)} ${sdf.format(System.currentTimeMillis())}"
        val reportName = fileName

        val htmlText = buildHtmlContent()

        val pdfConverter = PdfConverter.getInstance()

        // Same downloads directory as the paths prepared above, with a .pdf suffix on the
        // timestamped name.
        val pdfFile = File(
            "${requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath}${File.separator}${reportName}.pdf"
        )
        // The PDF is written from the HTML before the file is shared.
        pdfConverter.convert(requireContext(), htmlText, pdfFile)

        requireContext().shareFile(pdfFile)
    }

    /**
     * Builds a plain-text export that has a header block followed by one line per sample, zips it
     * and shares the zip.
     */
    private fun exportTextArchive() {
        val archivePath =
            requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath

        prepareExportPath(archivePath!!, "zip")
        val sdf = SimpleDateFormat("yyMMMddhhmm", Locale.getDefault())
        val fileName = "${getString(R.string.app_name)} ${sdf.format(System.currentTimeMillis())}"
        val archiveName = "$fileName.zip"
        val textName = "$fileName.txt"

        // Text starts from a constant and grows by string concatenation, so large recordings
        // rebuild the string once per line.
        var spreadSheet = EbPDYYSiPTfsYN.YMKJtKH
        // With no loaded recording only the starting constant is archived.
        recording?.let { rec ->
            spreadSheet += String.format(
                "Recorded date: %s, %s\n",
                DateFormat.getDateInstance(DateFormat.MEDIUM).format(rec.date!!),
                DateFormat.getTimeInstance(DateFormat.MEDIUM).format(rec.date)
            )
            // Two separate Date() calls are used for date and time, so a midnight rollover between
            // them could mismatch the two parts.
            spreadSheet += String.format(
                "Export date: %s, %s\n",
                DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date()),
                DateFormat.getTimeInstance(DateFormat.MEDIUM).format(Date())
            )
            // Uses the unit symbol here, while the HTML report uses the enum name.
            val unitLabel = String.format(
                "%s",
                MagneticUnit.entries[rec.unit].symbol
            )
            // Summary lines use one decimal, e.g. "Avg (µT): 45.7".
            spreadSheet += String.format(
                Locale.getDefault(), "Avg (%s): %.1f\n", unitLabel, rec.avg
            )
            spreadSheet += String.format(
                Locale.getDefault(), "Min (%s): %.1f\n", unitLabel, rec.min
            )
            spreadSheet += String.format(
                Locale.getDefault(), "Max (%s): %.1f\n", unitLabel, rec.max
            )
            // Column header naming the unit for x, y and z, with the localized time label last.
            spreadSheet += String.format(
                "x: (%s), y: (%s), z: (%s), %s\n", unitLabel, unitLabel, unitLabel,
                getString(R.string.time)
            )
            // Samples are read again from the timeline file rather than from the chart.
            if (File(rec.timelineFilePath!!).exists()) {
                try {
                    val fileIn = File(rec.timelineFilePath!!)
                    val fis = FileInputStream(fileIn)
                    val ois = ObjectInputStream(fis)
                    // Unchecked cast: a non-ArrayList object throws ClassCastException, which the
                    // catch below rethrows.
                    val data = ois.readObject() as ArrayList<MagneticData>
                    for (sample in data) {
                        // One line per sample, e.g. x 1.25, y -3.4, z 45 and timestamp 1000 give
                        // "1.3,-3.4,45.0,1000" in a locale using a dot.
                        spreadSheet += String.format(
                            Locale.getDefault(),
                            "%.1f,%.1f,%.1f,%d\n",
                            sample.x,
                            sample.y,
                            sample.z,
                            sample.timestamp
                        )
                    }
                    ois.close()
                } catch (e: Exception) {
                    // Only ClassNotFoundException and IOException are logged and skipped; the rows
                    // written before the failure are kept.
                    if (e !is ClassNotFoundException && e !is IOException) {
                        throw e
                    }
                    e.printStackTrace()
                }
            }
        }

        // The text goes into the zip under textName with the same base name as the archive.
        val archiveFile = requireContext().createExportArchive(archiveName, textName, spreadSheet)
        requireContext().shareFile(archiveFile)
    }

    // endregion

    private fun buildHtmlContent(): String {
        // A missing template becomes an empty string, and the function then returns "" without
        // filling anything.
        val htmlTemplate = RawResourceReader.readFileFromRaw(requireContext(), R.raw.html_report) ?: ""

        if (htmlTemplate.isNotEmpty()) {
            // Returns from inside let on success; a null recording also ends in the empty result.
            recording?.let {
                var hTxt = htmlTemplate

                // Each replace substitutes every occurrence of its token; label tokens such as
                // IDS_NAME@ cannot match inside IDS_NAME_VALUE@, so order does not matter.
                hTxt = hTxt.replace(
                    "IDS_ICON_VALUE@", encodeBitmapToBase64(
                        requireContext(), R.drawable.magnetic_adaptiveicon_background,
                        Bitmap.CompressFormat.PNG
                    )
                )

                hTxt = hTxt.replace(
                    "IDS_TITLE@",
                    String.format(
                        "%s - %s",
                        getString(R.string.app_name),
                        getString(R.string.recording)
                    )
                )
                hTxt = hTxt.replace("IDS_NAME@", getString(R.string.name))
                // name, duration, location, device and notes are asserted non-null below, so a
                // null in any of them throws here.
                hTxt = hTxt.replace("IDS_NAME_VALUE@", it.name!!)
                hTxt = hTxt.replace("IDS_START_TIME@", getString(R.string.start_time))
                // Start time is the first chart sample's timestamp as milliseconds; with an empty
                // chart it uses the current time.
                hTxt = hTxt.replace(
                    "IDS_START_TIME_VALUE@",
                    DateFormat.getTimeInstance(DateFormat.MEDIUM).format(
                        if (binding.timelineView.getDataSet().isEmpty()) {
                            Date().time
                        } else {
                            binding.timelineView.getDataSet().first().timestamp
                        }
                    )
                )
                hTxt = hTxt.replace("IDS_END_TIME@", getString(R.string.end_time))
                // End time is the last sample's timestamp, with the same current-time fallback for
                // an empty chart.
                hTxt = hTxt.replace(
                    "IDS_END_TIME_VALUE@",
                    DateFormat.getTimeInstance(DateFormat.MEDIUM).format(
                        if (binding.timelineView.getDataSet().isEmpty()) {
                            Date().time
                        } else {
                            binding.timelineView.getDataSet().last().timestamp
                        }
                    )
                )
                hTxt = hTxt.replace("IDS_DURATION@", getString(R.string.duration))
                hTxt = hTxt.replace(
                    "IDS_DURATION_VALUE@",
                    formatDuration(it.duration!!)
                )
                hTxt = hTxt.replace("IDS_TIME@", getString(R.string.date))
                // Falls back to the current date and time when the recording has none.
                hTxt = hTxt.replace(
                    "IDS_TIME_VALUE@",
                    "${DateFormat.getDateInstance(DateFormat.MEDIUM).format(it.date ?: Date())} ${
                        DateFormat.getTimeInstance(DateFormat.MEDIUM).format(it.date ?: Date())
                    }"
                )
                hTxt = hTxt.replace("IDS_LOCATION@", getString(R.string.location))
                hTxt = hTxt.replace("IDS_LOCATION_VALUE@", it.location!!)
                hTxt = hTxt.replace("IDS_DEVICE@", getString(R.string.device))
                hTxt = hTxt.replace("IDS_DEVICE_VALUE@", it.device!!)
                hTxt = hTxt.replace("IDS_NOTE@", getString(R.string.note))
                hTxt = hTxt.replace("IDS_NOTE_VALUE@", it.notes!!)
                hTxt = hTxt.replace("IDS_TOOL_NAME@", getString(R.string.app_name))
                hTxt = hTxt.replace("IDS_UNIT@", getString(R.string.unit))
                // The enum constant's name is used here, not its symbol.
                var newValue = MagneticUnit.entries[it.unit].name
                hTxt = hTxt.replace("IDS_UNIT_VALUE@", newValue)
                hTxt = hTxt.replace("IDS_AVERAGE@", "AVG")
                newValue = String.format(Locale.getDefault(), "%.1f", it.avg)
                hTxt = hTxt.replace("IDS_AVERAGE_VALUE@", newValue)
                // Minimum
                hTxt = hTxt.replace("IDS_MIN@", "MIN")
                newValue = String.format(Locale.getDefault(), "%.1f", it.min)
                // The minimum's value token comes from a constant, while the other value tokens
                // are literals.
                hTxt = hTxt.replace(mjozkpfyfz.vgSNFZkQc, newValue)
                // Maximum
                hTxt = hTxt.replace("IDS_MAX@", "MAX")
                newValue = String.format(Locale.getDefault(), "%.1f", it.max)
                hTxt = hTxt.replace("IDS_MAX_VALUE@", newValue)
                hTxt = hTxt.replace("IDS_GRAPH@", getString(R.string.graph))
                // The chart is captured as a PNG and encoded; if no bitmap is returned the graph
                // token is replaced with an empty string.
                newValue =
                    binding.timelineView.captureBitmap()?.let { bitmap -> encodeBitmap(bitmap, Bitmap.CompressFormat.PNG) }
                        ?: ""
                hTxt = hTxt.replace("IDS_GRAPH_VALUE@", newValue)
                hTxt = hTxt.replace(
                    "IDS_CREATED_BY@",
                    String.format(getString(R.string.created_by), getString(R.string.creator_name))
                )
                return hTxt
            }
        }

        // Reached when the template is missing or empty or no recording is loaded.
        return ""
    }

}
