/*
 * Runs a calibration screen where the user shapes a per-band gain curve on a
 * FrequencyResponseView, sets a microphone gain offset and watches the live level. onCreateView
 * inflates the binding, initUI restores state from the ActivityViewModel preferences and wires
 * every control, and observeCalibrationValues follows the CalibrationViewModel level LiveData.
 * Button clicks and the hold listeners' repeating runnables both route gain steps through
 * increaseBandGain and decreaseBandGain. Profile load, profile save and the 1/3 octave type are
 * gated on isPremium. Profile files pass through the system document picker and return in
 * onActivityResult, matched by request code.
 */
package com.solvevia.toolbox.decibel.calibration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.FrequencyFilter
import com.solvevia.toolbox.utilities.FrequencyResponseType
import com.solvevia.toolbox.utilities.parseProfile
import com.solvevia.toolbox.utilities.showConfirmDialog
import app.databinding.FragmentFrequencyBaseBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.decibel.listeners.CalibrationViewModel
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.solvevia.toolbox.decibel.custom_views.FrequencyResponseView
import viewmodel.ActivityViewModel
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter

class CalibrationFragment : Fragment() {
    /**
     * Assigned in onCreateView, and frequencyResponse and every helper below read through it, so
     * none of them may run before the view is inflated.
     */
    private lateinit var binding: FragmentFrequencyBaseBinding
    /**
     * Taps on the level title and on the reset button both add to this total. It is never reset,
     * so from the ninth tap on, every tap shows the toast again.
     */
    private var sendMicTapCount = 0

    // Request codes for the profile document picker results
    private val openProfileRequestCode = 51
    /**
     * onActivityResult compares against both codes to tell an opened profile (51) from a newly
     * created file (52).
     */
    private val createProfileRequestCode = openProfileRequestCode + 1

    /**
     * Shared with the host activity, it supplies the preferences that every setting here is read
     * from and written to, and it supplies the isPremium check.
     */
    private val activityViewModel: ActivityViewModel by activityViewModels()
    /**
     * The view is looked up again on each access instead of being cached, so it always comes from
     * the current binding. The non-null assertion fails if the layout lacks the view.
     */
    private val frequencyResponse: FrequencyResponseView
        get() = binding.chartContainer.findViewById<FrequencyResponseView>(R.id.frequency_response)!!
    /**
     * It is scoped to the activity rather than to this fragment, so it outlives the fragment's
     * view.
     */
    private val calibrationViewModel: CalibrationViewModel by activityViewModels()

    /**
     * Inflation must come first because initUI and the observer both reach the views through
     * binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFrequencyBaseBinding.inflate(inflater, container, false)
        initUI()
        observeCalibrationValues()
        return binding.root
    }

    private fun initUI() {
        binding.titleText.setOnClickListener {
            countMicHint()
        }
        // The stored weighting is an enum ordinal used directly as an index into the units array,
        // so the array order must match FrequencyFilter. With no stored value, the TypeA entry is
        // shown.
        val frequencyFunction = activityViewModel.preferences.getInt("settingDecibelFrequencyWeighting", FrequencyFilter.TypeA.ordinal)
        val unit = resources.getStringArray(R.array.frequencyFilterUnits)[frequencyFunction]
        binding.unitText.text = String.format("dB(%s)", unit)
        binding.pauseButton.setOnClickListener { showResponseTypeDialog() }
        binding.valueLabel.setOnClickListener { showBandEditorDialog() }
        // Whenever the view reports a newly selected band, the label under the chart is rewritten
        // with that band's range and gain.
        frequencyResponse.setOnFrequencyBandSelectionChangedListener { index ->
            updateBandLabel(index)
        }
        // The calibration type is persisted as an ordinal of FrequencyResponseType and mapped back
        // through entries here. The default is Linear.
        val storedValue =
            activityViewModel.preferences.getInt("settingDecibelCalibrationType", FrequencyResponseType.Linear.ordinal)
        applyResponseType(FrequencyResponseType.entries[storedValue])
        // This runs after applyResponseType so the button text names the type just restored. It
        // also refreshes the label for the selected band.
        updateResponseTypeLabel()
        // Holding a gain button repeats its step every 125 ms
        binding.startButton.setOnTouchListener(
            DecreaseHoldTouchListener(
                125,
                this
            )
        )
        binding.stopButton.setOnTouchListener(
            IncreaseHoldTouchListener(
                125,
                this
            )
        )
        // The touch listeners return false, so taps still reach these click listeners. A quick tap
        // therefore changes the gain by one 0.1 dB step without waiting for the hold delay.
        binding.startButton.setOnClickListener { decreaseBandGain() }
        binding.stopButton.setOnClickListener { increaseBandGain() }
        // Non-premium users see the load and save labels with a marker character appended. The
        // buttons stay enabled, and the gate itself is enforced inside loadProfile and
        // saveProfile.
        if(!activityViewModel.isPremium()){
            binding.primaryButton.text = String.format("%s \uD83D\uDD12", getString(R.string.calibration_button_load))
            binding.secondaryButton.text = String.format("%s \uD83D\uDD12", getString(R.string.calibration_button_save))
        }
        else{
            binding.primaryButton.text = String.format("%s", getString(R.string.calibration_button_load))
            binding.secondaryButton.text = String.format("%s", getString(R.string.calibration_button_save))
        }
        binding.primaryButton.setOnClickListener { loadProfile() }
        binding.secondaryButton.setOnClickListener { saveProfile() }
        // Integer division picks the middle band, e.g. index 5 of 10 bands or index 4 of 9;
        // applyResponseType has already done the same.
        frequencyResponse.selectBand((frequencyResponse.mBands.size / 2))
        // The left panel starts hidden, and only countMicHint reveals it.
        binding.leftPanel.visibility = View.GONE
        binding.resetButton.setOnClickListener { countMicHint() }
        // Setting a click listener makes the panel clickable, so taps on it are consumed here
        // instead of reaching the views beneath.
        binding.rightPanel.setOnClickListener { noOp() }
        // The flag is read once during setup and chooses both the logo visibility and the status
        // line; nothing in this screen changes it.
        val hasBeenCalibratedViaDatabase = activityViewModel.preferences.getBoolean("settingDecibelHasBeenFoundCalibratedViaDatabase", false)
        binding.logoImage.visibility = if (hasBeenCalibratedViaDatabase) View.VISIBLE else View.GONE
        val status = if(hasBeenCalibratedViaDatabase)  "Has been sent onto server before!"  else  "Has NOT been sent onto server!"
        binding.maxLabel.text = status

        // Configure the mic gain slider.
        val gain = activityViewModel.preferences.getFloat("settingDecibelMicGainOffsetByUserValue", 0.0f)
        // Clamping turns a stored offset outside the slider's range into the nearest end of that
        // range, e.g. 25 becomes 20 if the slider ends at 20.
        val currentGain = gain.coerceIn(binding.frequencySlider.valueFrom, binding.frequencySlider.valueTo)
        // A plus sign is added by hand only for non-negative values, since negative values print
        // their own minus: 0 gives +0.0 and -3 gives -3.0.
        binding.minLabel.text = String.format(
            "MIC Gain Offset: %s%.1f (dB)",
            if(currentGain >= 0f) "+" else "",
            currentGain
        )
        binding.frequencySlider.value = currentGain
        // Only user drags update the label and the preference. Programmatic changes, such as the
        // one in the reset dialog, arrive with fromUser false, so that code writes both itself.
        binding.frequencySlider.addOnChangeListener { _, value, fromUser ->
            if(fromUser) {
                binding.minLabel.text = String.format(
                    "MIC Gain Offset: %s%.1f (dB)",
                    if(value >= 0f) "+" else "",
                    value
                )
                activityViewModel.preferences.edit().putFloat("settingDecibelMicGainOffsetByUserValue", value).apply()
            }
        }

        // This call is needed for onCreateOptionsMenu to be called. The toolbar is then installed
        // as the action bar to host the reset item, which requires the host to be an
        // AppCompatActivity.
        setHasOptionsMenu(true)
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    /**
     * Lists every band as a single-choice row so the user can pick which band the gain buttons act
     * on.
     */
    private fun showBandEditorDialog(){
        val bands = frequencyResponse.mBands
        val labels = Array<CharSequence>(bands.size) { i ->
            val startFrequency = if(i == 0) 0f else (bands[i - 1]).frequency
            val endFrequency = (bands[i]).frequency
            String.format(
                "%.0fHz - %.0fHz: %s%.1f (dB)",
                startFrequency,
                endFrequency,
                if((bands[i]).gain >= 0f) "+" else "",
                (bands[i]).gain
            )
        }
        val currentSelection = frequencyResponse.mActiveBandIndex
        // This is kept apart from the view's index, so tapping rows only takes effect when OK is
        // pressed; Close discards it.
        var dialogSelection = currentSelection
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setNegativeButton(resources.getString(R.string.dialog_decibel_close)) { _, _ -> }
        .setPositiveButton(resources.getString(R.string.dialog_decibel_ok)) { _, _ ->
            frequencyResponse.mActiveBandIndex = dialogSelection
            // The index is written directly, so the view is redrawn by hand here to show the new
            // selection.
            frequencyResponse.invalidate()
        }
        // User selects a band row inside the editor dialog.
        .setSingleChoiceItems(labels, currentSelection) { _, which ->
            dialogSelection = which
        }.show()
    }

    /**
     * Non-premium users get a pro prompt; confirming it opens the paywall and logs an analytics
     * event with an empty parameter bundle. Premium users get the system picker for a JSON file,
     * and the result arrives in onActivityResult under openProfileRequestCode.
     */
    private fun loadProfile(){
        if(!activityViewModel.isPremium()){
            showConfirmDialog(
                requireActivity(),
                getString(R.string.calibration_button_load),
                getString(R.string.generic_require_pro)
            ) { _, _ ->
                (activity as MainActivity).showPaywall()
                val param = ParametersBuilder().bundle
                Firebase.analytics
                    .logEvent("paywall_by_load_profile", param)
            }
        }
        else{
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply{
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "application/json" // MIME type for .json files
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivityForResult(intent, openProfileRequestCode)
        }
    }

    /**
     * Steps the selected band down by 0.1 dB, e.g. from 1.0 to 0.9, then refreshes its label. The
     * click listener calls it once, and DecreaseRepeatRunnable calls it repeatedly while the
     * button is held. No bound is applied here.
     */
    internal fun decreaseBandGain(){
        val bandIndex = frequencyResponse.mActiveBandIndex
        val band = frequencyResponse.mBands[bandIndex]
        val gain = band.gain - 0.1f
        frequencyResponse.setBandGain(bandIndex, gain)
        updateBandLabel(bandIndex)
    }

    /**
     * Mirrors decreaseBandGain but steps up by 0.1 dB; IncreaseRepeatRunnable calls it on every
     * repeat.
     */
    internal fun increaseBandGain(){
        val bandIndex = frequencyResponse.mActiveBandIndex
        val band = frequencyResponse.mBands[bandIndex]
        val gain = band.gain + 0.1f
        frequencyResponse.setBandGain(bandIndex, gain)
        updateBandLabel(bandIndex)
    }

    /**
     * Uses the same premium gate as loadProfile. Premium users choose where to create a JSON file,
     * with profile_decibel_x.json suggested as the name, and the write happens in onActivityResult
     * under createProfileRequestCode.
     */
    private fun saveProfile(){
        if(!activityViewModel.isPremium()){
            showConfirmDialog(
                requireActivity(),
                getString(R.string.calibration_button_save),
                getString(R.string.generic_require_pro)
            ) { _, _ ->
                (activity as MainActivity).showPaywall()
                val param = ParametersBuilder().bundle
                Firebase.analytics
                    .logEvent("paywall_by_save_profile", param)
            }
        }
        else{
            val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply{
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "application/json"
                putExtra(Intent.EXTRA_TITLE, "profile_decibel_x.json")
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            startActivityForResult(intent, createProfileRequestCode)
        }

    }

    private fun noOp(){
        // do nothing
    }

    // The hidden send section shows up after nine taps
    private fun countMicHint(){
        // Taps on the level title and on the reset button count toward the same total.
        sendMicTapCount++
        if(sendMicTapCount >= 9){
            Toast.makeText(requireContext(), "Send us your mic's sensitivity, would you?", Toast.LENGTH_SHORT).show()
            binding.leftPanel.visibility = View.VISIBLE
        }
    }

    /**
     * The bounds check catches any index outside the band list, e.g. -1, and shows placeholder
     * text instead.
     */
    private fun updateBandLabel(bandIndex: Int){
        if(bandIndex >= 0 && bandIndex < frequencyResponse.mBands.size){
            val startHz = if(bandIndex == 0) 0f else (frequencyResponse.mBands[bandIndex - 1]).frequency
            val endHz =  (frequencyResponse.mBands[bandIndex]).frequency
            val label = String.format(
                "%.0fHz - %.0fHz: %s%.1f (dB)",
                startHz,
                endHz,
                if((frequencyResponse.mBands[bandIndex]).gain >= 0f) "+" else "",
                (frequencyResponse.mBands[bandIndex]).gain
            )
            binding.valueLabel.text = label
        }
        else{
            val label = String.format("%s", "-- Hz: -- dB")
            binding.valueLabel.text = label
        }
    }

    /**
     * The observer is bound to the view lifecycle, so updates stop once the view is destroyed.
     */
    private fun observeCalibrationValues(){
        calibrationViewModel.levelReading.observe(viewLifecycleOwner) { reading ->
            val level = reading.currLvl
            // Infinite or NaN levels are skipped, which leaves the last finite reading on screen.
            if (!level.isInfinite() && !level.isNaN()) {
                binding.titleText.text = String.format("%.1f", reading.currLvl)
            }
        }
    }

    /**
     * Writes the current type onto the type button, using a generic label for any type not listed,
     * then refreshes the band label because the selection may have changed.
     */
    private fun updateResponseTypeLabel(){
        when (frequencyResponse.mFrequencyResponseType) {
            FrequencyResponseType.Linear -> {
                val label = String.format("%s: %s", getString(R.string.decibel_settings_title_response_type), getString(R.string.response_linear))
                binding.pauseButton.text = label
            }
            FrequencyResponseType.OctaveSingle -> {
                val label = String.format("%s: %s %s", getString(R.string.decibel_settings_title_response_type), getString(R.string.response_octave), "1/1")
                binding.pauseButton.text = label
            }
            FrequencyResponseType.OctaveOneThird -> {
                val label = String.format("%s: %s %s", getString(R.string.decibel_settings_title_response_type), getString(R.string.response_octave), "1/3")
                binding.pauseButton.text = label
            }
            else -> {
                val label = String.format("%s: %s", getString(R.string.decibel_settings_title_response_type), getString(R.string.response_other))
                binding.pauseButton.text = label
            }
        }
        updateBandLabel(frequencyResponse.mActiveBandIndex)
    }

    /**
     * Every type change is followed by reselecting the middle band, so each new type starts from
     * the center of the band list.
     */
    private fun applyResponseType(option: FrequencyResponseType){
            frequencyResponse.setFrequencyResponseType(option)
            frequencyResponse.selectBand((frequencyResponse.mBands.size / 2))
    }

    /**
     * Opens a picker of response types. A change only takes effect after a second warning dialog
     * is confirmed; it is then applied, labelled, persisted and saved, in that order.
     */
    private fun showResponseTypeDialog(){
        val storedValue =
            activityViewModel.preferences.getInt("settingDecibelCalibrationType", FrequencyResponseType.Linear.ordinal)
        // This starts at the stored type, so pressing OK without changing anything still shows the
        // warning and reapplies that type, which reselects the middle band.
        var dialogSelectedResponseType = storedValue
        val items = ArrayList<CharSequence>()
        // Rows are added in enum order, and the chosen row index is later used as an ordinal, so
        // each entry must add exactly one row. An entry falling into the else branch would shift
        // every later row.
        for (n in 0 until FrequencyResponseType.entries.size){
            when (FrequencyResponseType.entries[n]) {
                FrequencyResponseType.Linear -> {
                    items.add(String.format("%s", getString(R.string.response_linear)))
                }
                FrequencyResponseType.OctaveSingle -> {
                    items.add(String.format("%s %s", getString(R.string.response_octave), "1/1"))
                }
                FrequencyResponseType.OctaveOneThird -> {
                    if(activityViewModel.isPremium()) {
                        items.add(String.format("%s %s", getString(R.string.response_octave), "1/3"))
                    }
                    else{
                        items.add(String.format("%s %s - \uD83D\uDD12", getString(R.string.response_octave), "1/3"))
                    }

                }
                else -> {}
            }
        }
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(getString(R.string.decibel_settings_title_response_type))
        .setNegativeButton(resources.getString(R.string.dialog_decibel_close)) { _, _ -> }
        .setPositiveButton(resources.getString(R.string.dialog_decibel_ok)) { _, _ ->
            val messageStart = getString(R.string.decibel_warning_type_change, getString(R.string.decibel_settings_title_response_type))
            val warningBuilder = MaterialAlertDialogBuilder(requireContext())
            val messageFull = String.format("%s\n\n%s", messageStart, resources.getString(R.string.dialog_decibel_lose_data))
            warningBuilder.setMessage(messageFull)
            .setNegativeButton(resources.getString(R.string.dialog_decibel_close)) { _, _ -> }
            // User can apply the new response type after confirming the warning dialog.
            .setPositiveButton(resources.getString(R.string.dialog_decibel_change)) { _, _ ->
                applyResponseType(FrequencyResponseType.entries[dialogSelectedResponseType])
                updateResponseTypeLabel()
                // Both the ordinal and the band curve are stored after applying, so the saved type
                // and bands describe the same response.
                activityViewModel.preferences.edit().putInt("settingDecibelCalibrationType", dialogSelectedResponseType).apply()
                frequencyResponse.saveFrequencyResponse()
                val param = ParametersBuilder().bundle
                Firebase.analytics
                    .logEvent("calibration_type_yes", param)
            }
            .show()
        }
        // User chooses a response type from the picker dialog.
        .setSingleChoiceItems(items.toTypedArray(), storedValue) { dialog, which ->
            if (!activityViewModel.isPremium() && FrequencyResponseType.entries[which] == FrequencyResponseType.OctaveOneThird) {
                // A locked choice opens the pro prompt and is not recorded.
                showConfirmDialog(
                    requireActivity(),
                    getString(R.string.response_octave),
                    getString(R.string.generic_require_pro)
                ) { _, _ ->
                    (activity as MainActivity).showPaywall()
                    // Parameters bundle
                    val param = ParametersBuilder().bundle
                    Firebase.analytics
                        .logEvent("paywall_from_calibration", param)
                }
                // Keep the previous row checked while the locked type stays unavailable
                (dialog as AlertDialog).listView.setItemChecked(dialogSelectedResponseType, true)
            }
            else {
                // Only permitted choices are recorded for the confirm step.
                dialogSelectedResponseType = which
            }
        }.show()
    }

    /**
     * Asks before clearing the calibration. On confirm, every band gain goes to 0, the middle band
     * is selected, and the mic offset returns to 0 in the label, the slider and the preferences.
     */
    private fun showResetConfirmDialog(){
        val messageStart = getString(R.string.decibel_warning_type_change, getString(R.string.decibel_settings_title_response_type))
        val builder = MaterialAlertDialogBuilder(requireContext())
        val messageFull = String.format("%s\n\n%s", messageStart, resources.getString(R.string.dialog_decibel_lose_data))
        builder.setMessage(messageFull)
        .setNegativeButton(resources.getString(R.string.dialog_decibel_close)) { _, _ -> }
        .setPositiveButton(resources.getString(R.string.dialog_decibel_reset)) { _, _ ->
            for (band in 0 until frequencyResponse.mBands.size){
                frequencyResponse.setBandGain(band, 0f)
            }
            frequencyResponse.selectBand((frequencyResponse.mBands.size / 2))
            val resetMicGain = 0f
            binding.minLabel.text = String.format(
                "MIC Gain Offset: %s%.1f (dB)",
                if(resetMicGain >= 0f) "+" else "",
                resetMicGain
            )
            // The slider listener ignores this non-user change, which is why the label and the
            // preference are written here directly.
            binding.frequencySlider.value = resetMicGain
            activityViewModel.preferences.edit().putFloat("settingDecibelMicGainOffsetByUserValue", resetMicGain).apply()
            val param = ParametersBuilder().bundle
            Firebase.analytics
                .logEvent("calibration_button_reset_ok", param)
        }
        .show()

        // show() does not block, so this ask event is logged as soon as the dialog opens, before
        // the user answers.
        val param = ParametersBuilder().bundle
        Firebase.analytics
            .logEvent("calibration_button_reset_ask", param)
    }

    /**
     * Handles both picker results. Any result other than RESULT_OK, such as the user backing out,
     * is ignored.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?){
        val read = requireContext().contentResolver
        if (resultCode == Activity.RESULT_OK) {
            if(requestCode == openProfileRequestCode){
                data?.data?.also { uri ->
                    val stringBuilder = StringBuilder()
                    try {
                        val inputStream = read.openInputStream(uri)
                        inputStream?.use { stream ->
                            BufferedReader(InputStreamReader(stream)).use { reader ->
                                var line = reader.readLine()
                                // Lines are joined without separators. JSON allows no raw line
                                // breaks inside strings, so the joined text parses the same.
                                while (line != null) {
                                    stringBuilder.append(line)
                                    line = reader.readLine()
                                }
                            }
                        }
                    } catch (e: FileNotFoundException) {
                        // Each failure shows a toast and leaves the current curve untouched,
                        // because returning from also skips the parse below.
                        Toast.makeText(context, "File not found!", Toast.LENGTH_SHORT).show()
                        return@also
                    } catch (e: IOException) {
                        Toast.makeText(context, "IO error!", Toast.LENGTH_SHORT).show()
                        return@also
                    } catch (e: SecurityException) {
                        Toast.makeText(context, "IO error!", Toast.LENGTH_SHORT).show()
                        return@also
                    }
                    val frequencyResponseTypeFromProfile = stringBuilder.toString()
                    val bands = parseProfile(requireContext(), frequencyResponseTypeFromProfile)
                    // On a null result nothing below runs and the current curve stays.
                    if (bands != null) {
                        frequencyResponse.setFrequencyBands(bands)
                        updateResponseTypeLabel()
                        // The type is read back from the view after the bands are set, so the
                        // stored type follows the loaded profile.
                        activityViewModel.preferences.edit().putInt("settingDecibelCalibrationType", frequencyResponse.mFrequencyResponseType.ordinal).apply()
                        frequencyResponse.saveFrequencyResponse()
                    }
                }
            }
            else if(requestCode == createProfileRequestCode && data != null){
                data.data?.also { uri ->
                    // Get the stored frequency response
                    val frequencyResponseTypeFromProfile = activityViewModel.preferences.getString("settingDecibelFrequencyResponseInGson", "")
                    // The file opens in "w" mode, and use closes each wrapper in reverse order,
                    // which flushes the buffered writer before the descriptor closes.
                    try {
                        // Write what's stored
                        read.openFileDescriptor(uri, "w")?.use { parcelFileDescriptor ->
                            FileOutputStream(parcelFileDescriptor.fileDescriptor).use { fileOutputStream ->
                                OutputStreamWriter(fileOutputStream, Charsets.UTF_8).use { streamWriter ->
                                    BufferedWriter(streamWriter).use { writer ->
                                        writer.write(frequencyResponseTypeFromProfile)
                                    }
                                }
                            }
                        }
                    } catch (e: FileNotFoundException) {
                        Toast.makeText(context, "File not found!", Toast.LENGTH_SHORT).show()
                    } catch (e: IOException) {
                        Toast.makeText(context, "IO error!", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // This is only called because initUI calls setHasOptionsMenu(true). The reset action is
        // handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_calibration, menu)
    }

    @Suppress("DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the reset item is handled here; every other item falls through to the default
        // handling.
        return if (item.itemId == R.id.action_reset) {
            showResetConfirmDialog()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
