/*
 * Shows and edits the surface level settings: the angle unit, the theme, a sensitivity slider and
 * a calibration reset. Every value is read from and written to the preferences held by the
 * activity view model, under fixed string keys. onCreateView inflates the binding first, and
 * initUI then fills the labels from stored values and wires each control. The theme and unit
 * dialogs work the same way. Each builds labels indexed by enum ordinal, marks premium-only
 * entries for non-premium users and keeps the pick in a local variable until OK stores it and
 * refreshes the matching label.
 */
package com.solvevia.toolbox.surface_level.settings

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
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.AngleUnit
import com.solvevia.toolbox.utilities.SurfaceLevelTheme
import com.solvevia.toolbox.utilities.showConfirmDialog
import com.solvevia.toolbox.utilities.showPremiumDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import viewmodel.ActivityViewModel
import app.databinding.SliderToolbarBinding

class SurfaceLevelSettingsFragment : Fragment() {

    /**
     * Assigned in onCreateView before initUI runs; any use before that throws because the property
     * is lateinit.
     */
    private lateinit var binding: SliderToolbarBinding
    // Shared with the host activity
    private val activityViewModel: ActivityViewModel by activityViewModels()

    /**
     * The inflated view is not attached here (false), because the fragment manager attaches the
     * returned root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        binding = SliderToolbarBinding.inflate(inflater, container, false)
        // This applies to the whole host activity, and nothing in this file restores the earlier
        // orientation.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        initUI()

        return binding.root
    }

    /**
     * Called only for slider moves made by the user; apply queues the write without waiting for it
     * to finish.
     */
    private fun saveSensitivity(value: Float) {
        activityViewModel.preferences.edit().putFloat("settingKeySurfaceLevelSensitivity", value).apply()
    }

    /**
     * The stored unit and theme ints are used directly as indexes into entries, so they must be
     * valid ordinals. When nothing is stored, Degree and Bubble are used.
     */
    private fun initUI() {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)

        // Goes forward through openAction rather than popping the back stack, unlike the menu's
        // back item below.
        binding.toolbar.setNavigationOnClickListener { view ->
            val action = SurfaceLevelSettingsDirections.openAction()
            findNavController().navigate(action)
        }

        // Bound to viewLifecycleOwner at RESUMED, so the back item is added only while the view is
        // resumed and removed when it is not. This keeps a recreated view from stacking duplicate
        // menu items.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.back_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem) : Boolean {
                // Returning true consumes the back item; any other item returns false so other
                // menu providers can handle it.
                return when (menuItem.itemId) {
                    R.id.back -> {
                        findNavController().navigateUp()
                        true
                    }

                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // The unit label goes to valueText and the theme label to titleText; the dialogs below
        // update these same views.
        val storedUnit = activityViewModel.preferences.getInt("settingKeySurfaceLevelUnit", AngleUnit.Degree.ordinal)
        binding.valueText.text = getString(AngleUnit.entries[storedUnit].stringResId)

        val storedTheme = activityViewModel.preferences.getInt("settingKeySurfaceLevelTheme", SurfaceLevelTheme.Bubble.ordinal)
        binding.titleText.text = getString(SurfaceLevelTheme.entries[storedTheme].stringResId)

        // The right panel opens the unit dialog and the left panel opens the theme dialog.
        binding.rightPanel.setOnClickListener {
            showAngleUnitDialog()
        }

        binding.leftPanel.setOnClickListener {
            showThemeDialog()
        }

        // The action button leads to the calibration reset confirmation.
        binding.actionButton.setOnClickListener {
            showResetDialog()
        }

        // Restore stored sensitivity
        val storedSensitivity = activityViewModel.preferences.getFloat("settingKeySurfaceLevelSensitivity", 0.0f)
        // The 0 to 1 range is set before the value, so the stored sensitivity is applied against
        // that range; with nothing stored it starts at 0.
        binding.slider.valueFrom = 0.0f
        binding.slider.valueTo = 1.0f
        // The change listener is added only after this assignment, and the fromUser check also
        // skips programmatic changes, so restoring the value never writes it back.
        binding.slider.value = storedSensitivity
        // Listen to slider changes and persist new value
        binding.slider.addOnChangeListener { rangeSlider, value, fromUser ->
            if (fromUser)
            {
                // User moved the slider, save sensitivity
                saveSensitivity(value)
            }
        }
    }

    /**
     * After confirmation, one batch sets ten float keys to 0 and commits them with a single apply.
     * For each side these are three offset axes (X, Y, Z) and two values (X, Y). Cancelling leaves
     * all of them unchanged.
     */
    private fun showResetDialog() {
        val message = getString(R.string.ruler_setup_reset_calibration_message)

        requireContext().showConfirmDialog(message) { _: DialogInterface, _: Int ->
            // User confirmed the reset
            activityViewModel.preferences.edit()
                .putFloat("settingKeySurfaceLevelCalibOffsetLeftX", 0.0f)
                .putFloat("settingKeySurfaceLevelCalibOffsetLeftY", 0.0f)
                .putFloat("settingKeySurfaceLevelCalibOffsetLeftZ", 0.0f)
                .putFloat("settingKeySurfaceLevelCalibLeftX", 0.0f)
                .putFloat("settingKeySurfaceLevelCalibLeftY", 0.0f)
                .putFloat("settingKeySurfaceLevelOffsetRightX", 0.0f)
                .putFloat("settingKeySurfaceLevelOffsetRightY", 0.0f)
                .putFloat("settingKeySurfaceLevelOffsetRightZ", 0.0f)
                .putFloat("settingKeySurfaceLevelRightX", 0.0f)
                .putFloat("settingKeySurfaceLevelRightY", 0.0f)
                .apply()
        }
    }

    private fun showThemeDialog() {
        // The array is sized to the enum and filled by index, so a list position equals the
        // theme's ordinal and the dialog's which can be stored as is.
        val items = Array<CharSequence>(SurfaceLevelTheme.entries.size) { "" }
        for (idx in SurfaceLevelTheme.entries.indices) {
            // For non-premium users only Fireball gets the fixed suffix; the premium check is made
            // again when an item is tapped.
            if ((!activityViewModel.isPremium()) && (SurfaceLevelTheme.entries[idx] == SurfaceLevelTheme.Fireball))
                  items[idx] = String.format("%s - \uD83D\uDD12", getString(SurfaceLevelTheme.entries[idx].stringResId))
            else
                  items[idx] = getString(SurfaceLevelTheme.entries[idx].stringResId)
        }

        // choice is captured by both the item and OK callbacks, so tapping an item saves nothing
        // until OK; Cancel or dismissing the dialog discards it.
        val initial = activityViewModel.preferences.getInt("settingKeySurfaceLevelTheme", SurfaceLevelTheme.Bubble.ordinal)

        var choice = initial

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.ruler_setup_orientation_dialog_title))
            .setSingleChoiceItems(items, initial) { dialog, which : Int ->

                if ((!activityViewModel.isPremium()) && (SurfaceLevelTheme.entries[which] == SurfaceLevelTheme.Fireball)) {
                    // A locked pick opens the premium dialog on top, and its confirm button casts
                    // the host to MainActivity to open the paywall. The list then re-checks the
                    // previous choice. For example, if Bubble was checked and a non-premium user
                    // taps Fireball, choice stays at Bubble's index and OK stores Bubble again.
                    requireActivity().showPremiumDialog(
                        getString(R.string.ruler_setup_orientation_dialog_title),
                        getString(R.string.premium_story_text)
                    ) { _: DialogInterface, _: Int ->
                        // User tapped Upgrade paywall
                        val activity = (activity as MainActivity)
                        activity.showPaywall()
                    }
                    // Keep the previous selection checked
                    (dialog as AlertDialog).listView.setItemChecked(choice, true)
                }
                else {
                    // User selected the item -> update the selected item
                    choice = which
                }
            }
            .setNegativeButton(resources.getString(R.string.cancel)) { _, _ ->
                // Cancel button was clicked. Do nothing.
            }
            .setPositiveButton(resources.getString(R.string.ok)) { _: DialogInterface, _: Int ->
                activityViewModel.preferences.edit()
                    .putInt("settingKeySurfaceLevelTheme", choice)
                    .apply()
                // The label reuses the list text for the saved choice, including the suffix if
                // that entry is marked locked.
                binding.titleText.text = String.format("%s", items[choice])
            }
            .show()
    }

    private fun showAngleUnitDialog() {
        // Same index-equals-ordinal layout as the theme list; here Gradian and Revolution are the
        // entries locked for non-premium users.
        val items = Array<CharSequence>(AngleUnit.entries.size) { "" }
        for (idx in AngleUnit.entries.indices) {
            if ((!activityViewModel.isPremium()) && (AngleUnit.entries[idx] == AngleUnit.Gradian || AngleUnit.entries[idx] == AngleUnit.Revolution))
                items[idx] = String.format("%s - \uD83D\uDD12", getString(AngleUnit.entries[idx].stringResId))
            else
                items[idx] = getString(AngleUnit.entries[idx].stringResId)
        }

        // The default is Degree's ordinal, matching what initUI shows when no unit is stored.
        val initial = activityViewModel.preferences.getInt("settingKeySurfaceLevelUnit", AngleUnit.Degree.ordinal)

        var choice = initial

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.protractor_dialog_unit_title))
            .setSingleChoiceItems(items, initial) { dialog, which : Int ->

                if ((!activityViewModel.isPremium()) && (AngleUnit.entries[which] == AngleUnit.Gradian || AngleUnit.entries[which] == AngleUnit.Revolution)) {
                    // The same lock handling as the theme dialog, with the premium features title.
                    requireActivity().showPremiumDialog(
                    getString(R.string.paywall_premium_features_title),
                    getString(R.string.premium_story_text),
                    ) { _: DialogInterface, _: Int ->
                        // User tapped Upgrade paywall
                        val activity = (activity as MainActivity)
                        activity.showPaywall()
                    }
                    // Keep the previous selection checked
                    (dialog as AlertDialog).listView.setItemChecked(choice, true)
                } else {
                    // User selected the item -> update the selected item
                    choice = which
                }
            }
            .setNegativeButton(resources.getString(R.string.cancel)) { _, _ ->
                // Cancel button was clicked. Do nothing.
            }
            .setPositiveButton(resources.getString(R.string.ok)) { _: DialogInterface, _: Int ->
                binding.valueText.text = String.format("%s", items[choice])
                    // Stores the ordinal that initUI reads back into valueText the next time the
                    // view is created.
                    activityViewModel.preferences.edit()
                    .putInt("settingKeySurfaceLevelUnit", choice)
                    .apply()
            }
            .show()
    }
}
