package app.zalneren

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.createViewModelLazy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.slider.Slider
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.showConfirmDialog
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import app.databinding.SliderSwitchBinding2
import java.io.IOException
import kotlin.jvm.internal.Ref
import viewmodel.ActivityViewModel

class ZalnerenAlarmSheet : BottomSheetDialogFragment() {

    private lateinit var binding: SliderSwitchBinding2

    private val viewModelLazy = createViewModelLazy(
        ActivityViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory },
    )

    private val activityViewModel: ActivityViewModel
        get() = viewModelLazy.value

    private val soundNames = ArrayList<String>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val theme = theme
        return EdgeToEdgeDialog(context, theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SliderSwitchBinding2.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Adjusts the sheet's behavior and populates the bound zalneren alarm controls.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast skips the behavior setup when the dialog is not a BottomSheetDialog.
        val bottomSheetBehavior = (dialog as? BottomSheetDialog)?.behavior
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.apply {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        initUI()
    }

    /**
     * Reads the app's zalneren alarm sounds list and
     * initializes other UI elements.
     */
    private fun initUI() {
        // Load sound file names
        try {
            // The order of this listing sets the meaning of the stored sound index. ".mp3" is
            // stripped for display only. If listing fails, the list stays empty.
            requireActivity().assets.list("sounds/zalneren/alarm")?.forEach { name ->
                soundNames.add(name.replace(".mp3", ""))
            }
        } catch (e: IOException) { }

        // Configure slider
        binding.slider.apply {
            addOnChangeListener { slider, value, fromUser ->
                onThresholdChanged(this@ZalnerenAlarmSheet, slider, value, fromUser)
            }
        }

        // Show paywall info
        binding.unitText.text = if (activityViewModel.isPremium()) {
            getString(R.string.zalnerenMinimumG)
        } else {
            // Non-premium users see a lock symbol appended to the same label.
            String.format("%s - \uD83D\uDD12", getString(R.string.zalnerenMinimumG))
        }

        binding.enabledSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onAlarmSwitchChanged(this, buttonView, isChecked)
        }

        // Row click opens picker
        binding.rightPanel.setOnClickListener { view -> onSoundRowClicked(this, view) }

        refreshControls()
    }

    /**
     * Persists the user's alarm toggle selection and may redirect them to the
     * paywall.
     */
    private fun setAlarmEnabled(isEnabled: Boolean) {
        if (isEnabled && !activityViewModel.isPremium()) {
            // Setting isChecked programmatically fires the checked-change listener again with
            // false. That re-entry takes the else branch and also stores false.
            binding.enabledSwitch.isChecked = false
            activityViewModel.preferences.edit {
                putBoolean("settingKeyZalnerenIsEnabledAlarm", false)
            }
            // The preference is already false here, so dismissing the dialog without paying leaves
            // the alarm off.
            showConfirmDialog(
                requireActivity(),
                getString(R.string.zalnerenLockedFeatureTitle),
                getString(R.string.zalnerenLockedFeatureMessage),
            ) { di, i ->
                showPaywallFromAlarm(this, di, i)
            }
        } else {
            activityViewModel.preferences.edit {
                putBoolean("settingKeyZalnerenIsEnabledAlarm", isEnabled)
            }
        }
        // Both branches end by redrawing from preferences, so the UI always reflects what was
        // stored.
        refreshControls()
    }

    /**
     * Refreshes all dependent alarm controls from stored preferences.
     */
    private fun refreshControls() {
        val isEnabled = activityViewModel.preferences
            .getBoolean("settingKeyZalnerenIsEnabledAlarm", false)

        // If this differs from the current state, the switch listener re-enters setAlarmEnabled
        // with the stored value. That rewrite changes nothing.
        binding.enabledSwitch.isChecked = isEnabled
        binding.leftPanel.isEnabled = isEnabled
        binding.slider.isEnabled = isEnabled
        binding.rightPanel.isEnabled = isEnabled

        if (isEnabled) {
            binding.leftPanel.alpha = 1.0f
            binding.rightPanel.alpha = 1.0f
        } else {
            binding.leftPanel.alpha = 0.5f
            binding.rightPanel.alpha = 0.5f
        }

        // The default is 0.6. An out-of-range stored value is pinned before display. For example,
        // 1.5 shows as 1.00 and 0.05 shows as 0.20.
        val pinned = activityViewModel.preferences
            .getFloat("settingKeyZalnerenAlarmThreshold", 0.6f)
            .coerceIn(0.20f, 1.00f)

        // This is a non-user change, so onThresholdChanged does not write it back to preferences.
        binding.slider.value = pinned

        val soundIndex = activityViewModel.preferences.getInt("settingKeyZalnerenAlarmSound", 0)
        // The index is a position in the asset listing order, so it depends on the files present
        // under sounds/zalneren/alarm.
        binding.titleText.text = String.format("%s", soundNames[soundIndex])
    }

    /**
     * Clamps and stores the current alarm threshold value.
     */
    private fun saveThreshold(magnitude: Float) {
        activityViewModel.preferences.edit {
            // The same 0.20 to 1.00 range is enforced on write, so 0.1 is stored as 0.20.
            val clamped = magnitude.coerceIn(0.20f, 1.00f)
            putFloat("settingKeyZalnerenAlarmThreshold", clamped)
        }
    }

    /**
     * Shows the dialog for selecting a new zalneren alarm sound.
     */
    private fun showSoundPicker() {
        // This array has the same order and size as soundNames, so list positions match stored
        // indices.
        val soundsArray = arrayOfNulls<CharSequence>(soundNames.size)
        for (i in 0 until soundNames.size) {
            soundsArray[i] = soundNames[i]
        }

        val currentIndex = activityViewModel.preferences
            .getInt("settingKeyZalnerenAlarmSound", 0)
        // The IntRef is shared by the row listener and the Apply listener. It starts at the stored
        // index, so Apply without tapping keeps the current sound.
        val selection = Ref.IntRef()
        selection.element = currentIndex

        // Build the AlertDialog explicitly
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.zalnerenAlarmSound))
            .setSingleChoiceItems(soundsArray, currentIndex, SelectionListener(selection))
            .setNegativeButton(resources.getString(R.string.cancel)) { di, i -> ignoreDialogClick(di, i) }
            .setPositiveButton(
                resources.getString(R.string.btnApply),
                SoundApplyListener(this, soundsArray, selection),
            ).show()
    }

    /**
     * Bottom sheet dialog that draws edge to edge.
     */
    class EdgeToEdgeDialog(
        context: Context,
        theme: Int,
    ) : BottomSheetDialog(
        context,
        theme,
    ) {
        /**
         * Lets the sheet draw behind the system bars without bottom inset padding.
         */
        override fun onAttachedToWindow() {
            super.onAttachedToWindow()

            // Draw content behind system bars
            window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }

            // Drop the bottom padding that the insets would add
            findViewById<View>(com.google.android.material.R.id.coordinator)?.apply {
                // This stops the coordinator from padding itself for the system bars. Inset
                // handling goes through applyEdgeInsets instead.
                fitsSystemWindows = false
                ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
                    applyEdgeInsets(v, insets)
                }
            }
            // Prevent any inner child from re-applying bottom padding
            findViewById<View>(com.google.android.material.R.id.container)?.apply {
                // The inner container must not consume the insets either, or it would add the
                // bottom padding back.
                fitsSystemWindows = false
            }
        }

        companion object {
            /**
             * Removes the bottom padding so the sheet
             * can sit flush with the navigation area.
             */
            internal fun applyEdgeInsets(
                view: View,
                insets: WindowInsetsCompat,
            ): WindowInsetsCompat {
                // Only the bottom padding is cleared. The other sides keep whatever padding the
                // view already had.
                view.updatePadding(bottom = 0)
                // Return the insets unchanged
                return insets
            }
        }
    }

    companion object {
        /**
         * Updates alarm enabled state when the switch changes.
         */
        internal fun onAlarmSwitchChanged(
            sheet: ZalnerenAlarmSheet,
            buttonView: CompoundButton?,
            isChecked: Boolean
        ) {
            sheet.setAlarmEnabled(isChecked)
        }

        /**
         * Opens the sound picker when the sound row is tapped.
         */
        internal fun onSoundRowClicked(
            sheet: ZalnerenAlarmSheet,
            view: View
        ) {
            sheet.showSoundPicker()
        }

        /**
         * Applies the currently selected alarm sound to UI and preferences.
         */
        internal fun applySelectedSound(
            sheet: ZalnerenAlarmSheet,
            sounds: Array<CharSequence?>,
            selection: Ref.IntRef,
            di: DialogInterface,
            index: Int
        ) {
            // sounds[i] is the same as soundNames[i], so the title matches what refreshControls
            // would show for this index.
            sheet.binding.titleText.text = String.format("%s", sounds[selection.element])
            // Saved only on Apply. Later sheet refreshes read this value.
            sheet.activityViewModel.preferences.edit {
                putInt("settingKeyZalnerenAlarmSound", selection.element)
            }
        }

        /**
         * Tracks the selected list index while the picker is open.
         */
        internal fun rememberSelectedIndex(selection: Ref.IntRef, di: DialogInterface, index: Int) {
            selection.element = index
        }

        /**
         * No-op click handler used for the cancel button.
         */
        internal fun ignoreDialogClick(
            di: DialogInterface,
            i: Int
        ) {
        }

        /**
         * Logs analytics after invoking the paywall from the zalneren alarm sheet.
         */
        internal fun showPaywallFromAlarm(
            sheet: ZalnerenAlarmSheet,
            di: DialogInterface,
            i: Int
        ) {
            // If the host is not MainActivity, no paywall is shown. The event below is still
            // logged.
            val mainActivity = sheet.activity as? MainActivity
            mainActivity?.showPaywall()

            Firebase.analytics.logEvent("paywall_from_seis_alert") {}
        }

        /**
         * Persists threshold changes from the slider when the change comes from the user.
         */
        internal fun onThresholdChanged(
            sheet: ZalnerenAlarmSheet,
            rangeSlider: Slider,
            value: Float,
            isFromUser: Boolean
        ) {
            // Programmatic slider updates, such as the one in refreshControls, arrive with
            // isFromUser false and are not persisted.
            if (isFromUser) {
                sheet.saveThreshold(value)
            }
        }
    }
}
