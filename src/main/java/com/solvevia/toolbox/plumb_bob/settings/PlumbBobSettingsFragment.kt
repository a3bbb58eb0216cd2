/*
 * Lets the user pick the plumb bob's angle unit and sensitivity, and saves both to the preferences
 * held by the activity-scoped view model. onCreateView inflates the slider screen, allows sensor
 * rotation and calls initUI, which wires up the toolbar, the menu, the unit row and the slider.
 * The unit is stored as an AngleUnit ordinal and read back by indexing AngleUnit.entries, and the
 * sensitivity is stored as a float from 0 to 1. For non-premium users the unit dialog treats
 * Gradian and Revolution as locked and sends them to the paywall instead.
 */
package com.solvevia.toolbox.plumb_bob.settings

import viewmodel.ActivityViewModel

import app.databinding.SliderScreenBinding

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
import com.solvevia.toolbox.utilities.showPremiumDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder

class PlumbBobSettingsFragment : Fragment() {
    /**
     * Scoped to the hosting activity, so this screen reads and writes the same preferences and
     * premium state as the activity's other screens.
     */
    private val activityViewModel: ActivityViewModel by activityViewModels()
    /**
     * Assigned in onCreateView, so initUI and every callback here depend on that having run first.
     */
    private lateinit var binding: SliderScreenBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = SliderScreenBinding.inflate(inflater, container, false)

        // Set on each view creation, so this screen follows the device into any orientation.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        initUI()

        return binding.root
    }

    private fun initUI() {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigate(PlumbBobSettingsDirections.actionToHelp())
        }

        // Because it is bound to viewLifecycleOwner at RESUMED, the menu exists only while this
        // view is resumed and is removed when the view is destroyed, so repeated visits do not
        // stack menus.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.settings_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.action_menu_help_icon -> {
                        findNavController().popBackStack()
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Falls back to Degree's ordinal when nothing is saved; the stored value must be a valid
        // index into AngleUnit.entries or the lookup below throws.
        val selectedUnitOption = activityViewModel.preferences.getInt(
            "settingKeyPlumbBobUnit", AngleUnit.Degree.ordinal
        )
        binding.title.text = getString(AngleUnit.entries[selectedUnitOption].stringResId)

        binding.contentLayout.setOnClickListener {
            showUnitDialog()
        }

        // UI elements for the sensitivity slider
        val sliderSpeedSettingValue = activityViewModel.preferences.getFloat("settingKeyPlumbBobSensitivity", 0f)
        // Sensitivity spans 0 to 1 and starts at 0 when nothing has been saved.
        binding.slider.apply {
            valueFrom = 0f
            valueTo = 1f
            value = sliderSpeedSettingValue

            /* Listen for slider interaction, and save the sensitivity when the user changes it. */
            addOnChangeListener { _, sliderValue, fromUser ->
                if (fromUser) {
                    // Only user-driven changes are saved, so setting the value from code never
                    // writes back, while every step of a drag is written.
                    saveSensitivity(sliderValue)
                }
            }
        }
    }

    private fun showUnitDialog() {
        // Builds one label per AngleUnit in entries order, so a list position equals an ordinal;
        // for non-premium users the Gradian and Revolution labels get a suffix after " - ".
        val itemsArray: Array<CharSequence> = Array(AngleUnit.entries.size) { "" }
        for (option in AngleUnit.entries.indices) {
            if (!activityViewModel.isPremium()
                && (AngleUnit.entries[option] == AngleUnit.Gradian || AngleUnit.entries[option] == AngleUnit.Revolution)
            ) {
                itemsArray[option] = String.format(
                    "%s - \uD83D\uDD12", getString(AngleUnit.entries[option].stringResId)
                )
            } else {
                itemsArray[option] = getString(AngleUnit.entries[option].stringResId)
            }
        }

        // Set default selection to current setting.
        val selectedItem = activityViewModel.preferences.getInt("settingKeyPlumbBobUnit", AngleUnit.Degree.ordinal)
        // Holds the working choice read by the listener; it stays at the saved unit until an
        // allowed item is tapped, and only OK persists it.
        var setting = selectedItem

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.unit))
            .setSingleChoiceItems(itemsArray, selectedItem) { dialog, option ->
                if (!activityViewModel.isPremium()
                    && (AngleUnit.entries[option] == AngleUnit.Gradian
                            || AngleUnit.entries[option] == AngleUnit.Revolution)
                ) {
                    // A locked pick opens the premium prompt, whose button shows the paywall, and
                    // the radio list is reset to the last allowed choice so a locked unit is never
                    // left checked.
                    requireActivity().showPremiumDialog(
                        getString(R.string.premium_feature),
                        getString(R.string.message_premium_feature)
                    ) { _, _ ->
                        (activity as MainActivity).showPaywall()
                    }
                    // Keep the previously chosen unit checked.
                    (dialog as AlertDialog).listView.setItemChecked(setting, true)
                } else {
                    // After the dialog closes this contains the updated unit selection.
                    setting = option
                }
            }
            .setNegativeButton(resources.getString(R.string.cancel)) { _, _ ->
                // no op
            }
            .setPositiveButton(resources.getString(R.string.ok)) { _, _ ->
                binding.title.text = String.format("%s", itemsArray[setting])
                // Saves the position as the ordinal, so choosing the third entry stores 2.
                activityViewModel.preferences.edit().putInt("settingKeyPlumbBobUnit", setting).apply()
            }
            .show()
    }

    /**
     * Written asynchronously through apply, once for each slider change event.
     */
    private fun saveSensitivity(value: Float) {
        activityViewModel.preferences.edit().putFloat("settingKeyPlumbBobSensitivity", value).apply()
    }
}
