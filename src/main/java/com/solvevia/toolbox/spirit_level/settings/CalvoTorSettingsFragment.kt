/*
 * Builds the spirit level settings screen, which reads and writes the activity view model's
 * preferences for angle unit, bubble theme, sensitivity and calibration values. onCreateView
 * inflates the binding and calls initUI, which fills both captions from stored ordinals, sets up
 * the slider and wires clicks to companion functions that receive the fragment explicitly. The
 * unit and theme dialogs keep a pending choice in a Ref.IntRef: row taps update it, OK writes it
 * to preferences and the caption, and Cancel leaves both untouched. For non-premium users some
 * rows carry a lock suffix, and tapping one opens an upgrade dialog and re-checks the buffered row
 * instead.
 */
package com.solvevia.toolbox.spirit_level.settings

import viewmodel.ActivityViewModel
import app.databinding.SliderScreenBinding2
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.slider.Slider
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.AngleUnit
import com.solvevia.toolbox.utilities.BubbleLevelTheme
import com.solvevia.toolbox.utilities.showConfirmDialog
import com.solvevia.toolbox.utilities.showPremiumDialog
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The host must be an AppCompatActivity, and the paywall paths need a MainActivity, because both
 * casts below are unchecked and throw ClassCastException otherwise.
 */
class CalvoTorSettingsFragment : Fragment() {

    // Properties --------------------------------------------------------------
    private lateinit var binding: SliderScreenBinding2
    /**
     * Scoped to the hosting activity, so preferences and isPremium come from the same view model
     * instance that other fragments of that activity share.
     */
    private val activityViewModel by activityViewModels<ActivityViewModel>()

    // Events ------------------------------------------------------------------
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned before initUI, which reads it throughout; attachToRoot is
        // false because the fragment manager attaches the returned root itself.
        binding = SliderScreenBinding2.inflate(inflater, container, false)
        // Set on every view creation, so the screen follows the device sensor in all four
        // orientations while it is shown.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        initUI()
        return binding.root
    }

    private fun initUI() {
        // Add menu items
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // The toolbar's navigation icon opens level options through the directions action.
        binding.toolbar.setNavigationOnClickListener { navigateToLevelOptions(this@CalvoTorSettingsFragment, it) }
        // Registered with viewLifecycleOwner at RESUMED, so the menu appears while the view is
        // resumed, goes away when it pauses, and the provider is removed when the view is
        // destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_spirit_level_settings, menu)
            }
            // Returns true only for action_about, which calls navigateUp; returning false lets
            // other menu handlers process any other item.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean
                    = when (menuItem.itemId) {
                R.id.action_about -> {
                    findNavController().navigateUp()
                    true
                }
                else -> false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Load initial unit
        val unitIndex = activityViewModel
            .preferences
            .getInt("settingKeyBubbleLevelUnit", AngleUnit.Degree.ordinal)
        // The stored int is used as a position in AngleUnit.entries, and the default is Degree's
        // ordinal. This relies on entries listing units in declaration order.
        binding.captionText.text = getString(AngleUnit.entries[unitIndex].stringResId)

        // Load initial theme
        val themeIndex = activityViewModel
            .preferences
            .getInt("settingKeyBubbleLevelTheme", BubbleLevelTheme.Bubble.ordinal)
        // The same position rule applies to BubbleLevelTheme.entries, with Bubble's ordinal as the
        // default.
        binding.valueText.text = getString(BubbleLevelTheme.entries[themeIndex].stringResId)

        // Add handlers
        binding.rightPanel.setOnClickListener { onUnitClick(this@CalvoTorSettingsFragment, it) }
        // Both panels open a single-choice dialog; the reset button only asks for confirmation
        // before clearing anything.
        binding.leftPanel.setOnClickListener { onThemeClick(this@CalvoTorSettingsFragment, it) }
        binding.actionButton.setOnClickListener { onResetClick(this@CalvoTorSettingsFragment, it) }

        // Load initial value for slider
        val oldValue = activityViewModel
            .preferences
            .getFloat("settingKeyBubbleLevelSensitivity", 0f)
        // The sensitivity range is fixed at 0 to 1, and a stored value of 0 is used when nothing
        // has been saved yet.
        binding.slider.valueFrom = 0f
        binding.slider.valueTo = 1f
        binding.slider.value = oldValue
        // Added after the initial value is set, and onSliderChanged also checks fromUser, so
        // loading the stored value does not write it back.
        binding.slider.addOnChangeListener { rangeSlider, value, fromUser ->
            onSliderChanged(this@CalvoTorSettingsFragment, rangeSlider, value, fromUser)
        }
    }

    /**
     * Row positions match AngleUnit.entries positions, so the index a row is tapped at is the
     * ordinal that gets stored.
     */
    private fun showUnitDialog() {
        // Show a list of available options
        val itemCount = AngleUnit.entries.size
        val items: Array<CharSequence?> = arrayOfNulls(itemCount)
        for (index in 0 until itemCount) {
            items[index] =
                    if (!activityViewModel.isPremium() &&
                            (AngleUnit.entries[index] == AngleUnit.Gradian ||
                                    AngleUnit.entries[index] == AngleUnit.Revolution)
                    )
                        // For a non-premium user, Gradian and Revolution get the lock suffix; this
                        // only changes the label, and the block on choosing them is in
                        // onUnitSelected.
                        String.format("%s - \uD83D\uDD12", getString(AngleUnit.entries[index].stringResId))
                    else
                        getString(AngleUnit.entries[index].stringResId)
        }

        val oldIndex = activityViewModel
            .preferences
            .getInt("settingKeyBubbleLevelUnit", AngleUnit.Degree.ordinal)
        // The three dialog lambdas share this holder; it starts at the stored index, so pressing
        // OK without tapping saves that same index again. Example: stored 0, a non-premium user
        // taps Gradian, the upgrade dialog opens, row 0 is re-checked, the buffer stays 0, and OK
        // stores 0.
        val bufferedIndex = Ref.IntRef()
        bufferedIndex.element = oldIndex
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.title_choose))
            .setSingleChoiceItems(items, oldIndex) { d, which ->
                onUnitSelected(this@CalvoTorSettingsFragment, bufferedIndex, d, which)
            }
            .setNegativeButton(resources.getString(R.string.cancel)) { d, which -> ignoreUnit(d, which) }
            .setPositiveButton(resources.getString(R.string.ok)) { d, which ->
                saveUnit(this@CalvoTorSettingsFragment, items, bufferedIndex, d, which)
            }
            .show()
    }

    /**
     * Works like showUnitDialog, except that Fireball is the only theme locked for non-premium
     * users.
     */
    private fun showThemeDialog() {
        // Show a list of available options
        val itemCount = BubbleLevelTheme.entries.size
        val items: Array<CharSequence?> = arrayOfNulls(itemCount)
        for (index in 0 until itemCount) {
            items[index] = if (!activityViewModel.isPremium() &&
                BubbleLevelTheme.entries[index] == BubbleLevelTheme.Fireball)
                String.format("%s - \uD83D\uDD12", getString(
                    BubbleLevelTheme.entries[index].stringResId))
            else
                getString(BubbleLevelTheme.entries[index].stringResId)
        }

        val oldIndex = activityViewModel
            .preferences
            .getInt("settingKeyBubbleLevelTheme", BubbleLevelTheme.Bubble.ordinal)
        // Holds the pending theme index between row taps and the OK press, starting from the
        // stored value.
        val bufferedIndex = Ref.IntRef()
        bufferedIndex.element = oldIndex
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.spirit_label_choose_theme))
            .setSingleChoiceItems(items, oldIndex) { d, which ->
                onThemeSelected(this@CalvoTorSettingsFragment, bufferedIndex, d, which)
            }
            .setNegativeButton(resources.getString(R.string.cancel)) { d, which -> ignoreThemeUnit(d, which) }
            .setPositiveButton(resources.getString(R.string.ok)) { d, which ->
                saveTheme(this@CalvoTorSettingsFragment, bufferedIndex, items, d, which)
            }
            .show()
    }

    /**
     * Clearing runs inside the callback handed to showConfirmDialog, not on the button click
     * itself.
     */
    private fun resetCalibration() {
        // Ask for user removing all calibration values
        requireContext().showConfirmDialog(getString(R.string.settings_spirit_level_label_reset)) { di, which ->
            clearCalibrationValues(this, di, which)
        }
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so it
     * is called on each user slider change without blocking.
     */
    private fun saveSensitivity(value: Float) {
        activityViewModel
            .preferences
            .edit()
            .putFloat("settingKeyBubbleLevelSensitivity", value)
            .apply()
    }

    // Companion ---------------------------------------------------------------
    companion object {
        /**
         * Uses the action-only directions, so the destination receives no arguments.
         */
        private fun navigateToLevelOptions(fragment: CalvoTorSettingsFragment, view: View) {
            // Request Navigation
            fragment.findNavController()
                .navigate(CalvoTorSettingsDirections.openAction())
        }

        private fun onUnitClick(fragment: CalvoTorSettingsFragment, view: View) {
            // Show selection
            fragment.showUnitDialog()
        }

        private fun onThemeClick(fragment: CalvoTorSettingsFragment, view: View) {
            // Show selection
            fragment.showThemeDialog()
        }

        private fun onResetClick(fragment: CalvoTorSettingsFragment, view: View) {
            // Request to reset
            fragment.resetCalibration()
        }

        /**
         * fromUser is true only for touch input, so programmatic value changes are never saved;
         * dragging to 0.4 stores 0.4 under the sensitivity key.
         */
        private fun onSliderChanged(
            fragment: CalvoTorSettingsFragment,
            rangeSlider: Slider,
            value: Float,
            fromUser: Boolean
        ) {
            // Update sensitivity
            if (fromUser) {
                fragment.saveSensitivity(value)
            }
        }

        /**
         * Sets eight calibration keys, for indices 0 through 7, to 0f. Each key gets its own edit
         * and apply, and keys that were never written are created with 0f.
         */
        private fun clearCalibrationValues(
            fragment: CalvoTorSettingsFragment,
            di: DialogInterface?,
            i: Int
        ) {
            // Clean up preferences
            var index = 0
            while (index < 8) {
                // Reset the stored value
                val key = String.format(
                    Locale.getDefault(),
                    "SETTINGS_SPIRIT_LEVEL_CALIB_%d_KEY", index
                )

                fragment.activityViewModel
                    .preferences
                    .edit()
                    .putFloat(key, 0f)
                    .apply()

                // Next item
                ++index
            }
        }

        /**
         * i is the tapped row position in BubbleLevelTheme.entries. For a locked choice, the cast
         * to AlertDialog gives access to the list view, where the buffered row is re-checked so
         * that the visible check matches what OK would save.
         */
        private fun onThemeSelected(
            fragment: CalvoTorSettingsFragment,
            selectedIndex: Ref.IntRef,
            d: DialogInterface?,
            i: Int
        ) {
            // Check if needs upgrade
            if (!fragment.activityViewModel.isPremium() &&
                BubbleLevelTheme.entries[i] == BubbleLevelTheme.Fireball
            ) {
                // Show dialog
                fragment.requireActivity()
                    .showPremiumDialog(
                        fragment.getString(R.string.spirit_label_choose_theme),
                        fragment.getString(R.string.upgrade_message)
                    ) { di, which -> openPaywall(fragment, di, which) }

                // Restore the previous value
                (d as AlertDialog).listView.setItemChecked(selectedIndex.element, true)
            } else {
                // Store the modifications on the buffer
                selectedIndex.element = i
            }
        }

        /**
         * Invoked from the upgrade dialog's callback, leaving the theme dialog and its buffer
         * unchanged.
         */
        private fun openPaywall(fragment: CalvoTorSettingsFragment, di: DialogInterface?, i: Int) {
            // Open the paywall
            (fragment.activity as MainActivity).showPaywall()
        }

        /**
         * Cancel needs no work, because the stored unit and caption are only changed by saveUnit.
         */
        private fun ignoreUnit(di: DialogInterface?, i: Int) {
            // Do nothing
        }

        /**
         * Saves the buffered index rather than i, which here is the positive button identifier and
         * not a row position. The caption is set from the same dialog labels, so it shows the same
         * text as the chosen row.
         */
        private fun saveTheme(
            fragment: CalvoTorSettingsFragment,
            selectedIndex: Ref.IntRef,
            items: Array<CharSequence?>,
            d: DialogInterface?,
            i: Int
        ) {
            // Store the selection
            fragment.activityViewModel
                .preferences
                .edit()
                .putInt("settingKeyBubbleLevelTheme", selectedIndex.element)
                .apply()

            // Update the value
            fragment.binding.valueText.text = String.format(
                "%s", items[selectedIndex.element])
        }

        /**
         * Same gate as onThemeSelected, but with Gradian and Revolution as the locked units;
         * otherwise the tapped position becomes the pending choice.
         */
        private fun onUnitSelected(
            fragment: CalvoTorSettingsFragment,
            selectedIndex: Ref.IntRef,
            d: DialogInterface?,
            i: Int
        ) {
            // Check if needs upgrade
            if (!fragment.activityViewModel.isPremium() &&
                (AngleUnit.entries[i] == AngleUnit.Gradian
                        || AngleUnit.entries[i] == AngleUnit.Revolution)
            ) {
                // Show user message
                fragment.requireActivity()
                    .showPremiumDialog(
                        fragment.getString(R.string.settings_spirit_level_text_select_unit),
                        fragment.getString(R.string.upgrade_message)
                    ) { di, which -> openPaywallFromUnit(fragment, di, which) }

                // Restore the previous value
                (d as AlertDialog).listView.setItemChecked(selectedIndex.element, true)
            } else {
                // Store the modifications on the buffer
                selectedIndex.element = i
            }
        }

        /**
         * Like saveTheme, this uses the buffered index instead of i. It updates the caption before
         * writing the preference, and the end result is the same.
         */
        private fun saveUnit(
            fragment: CalvoTorSettingsFragment,
            items: Array<CharSequence?>,
            selectedIndex: Ref.IntRef,
            d: DialogInterface?,
            i: Int
        ) {
            // Update the value
            fragment.binding.captionText.text = String.format(
                "%s", items[selectedIndex.element])

            // Store the selection
            fragment.activityViewModel
                .preferences
                .edit()
                .putInt("settingKeyBubbleLevelUnit", selectedIndex.element)
                .apply()
        }

        /**
         * Opens the same paywall as openPaywall, reached from the unit upgrade dialog.
         */
        private fun openPaywallFromUnit(
            fragment: CalvoTorSettingsFragment,
            di: DialogInterface?,
            i: Int
        ) {
            // Open the paywall
            (fragment.activity as MainActivity).showPaywall()
        }

        /**
         * Cancel on the theme dialog leaves the stored theme and its caption as they were.
         */
        private fun ignoreThemeUnit(di: DialogInterface?, i: Int) {
            // Do nothing
        }
    }
}
