/*
 * Shows the stopwatch settings screen, where the user views and changes the display mode, which is
 * stored in preferences as a StopwatchDisplayMode ordinal. onCreateView inflates the layout,
 * allows full-sensor rotation and wires the toolbar. The navigation icon moves to the next
 * settings screen, and a done menu item navigates up. Tapping the content opens a single-choice
 * dialog whose two listeners get the same Ref.IntRef. The companion functions write a chosen
 * position into such a ref, and they read it back to update the title and save the index.
 */
package com.solvevia.toolbox.stopwatch.settings

import viewmodel.ActivityViewModel
import app.databinding.AppBarLayoutBinding
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.StopwatchDisplayMode
import kotlin.jvm.internal.Ref
import stopwatch.settings.dialog.SettingsChoiceClickListener
import stopwatch.settings.dialog.SettingsDialogClickListener

class StopwatchSettingsFragment : Fragment() {

    // View model
    private val activityViewModel: ActivityViewModel by activityViewModels()

    // Views
    private lateinit var binding: AppBarLayoutBinding

    // Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AppBarLayoutBinding.inflate(inflater, container, false)
        // FULL_SENSOR lets the activity rotate into any orientation the sensor reports; this is
        // set again on every view creation.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        initUI()
        return binding.root
    }

    private fun initUI() {
        val binding = binding
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigate(StopwatchSettingsFragmentDirections.toNext())
        }

        val menuProvider: MenuProvider = object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_settings_done, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Other item ids return false, so the activity or another provider may still
                // handle them.
                return when (menuItem.itemId) {
                    R.id.menu_item_done -> {
                        findNavController().navigateUp()
                        true
                    }
                    else -> false
                }
            }
        }
        // Because it is bound to viewLifecycleOwner at RESUMED, the done item appears on resume
        // and goes away on pause or view destruction, so recreated views do not stack providers.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)

        val preferences = activityViewModel.preferences
        // The stored value is an index into the display modes. It must stay in range, or the lookup throws.
        val userPreference = preferences.getInt("settingKeyStopwatchDisplayMode", StopwatchDisplayMode.Analog.ordinal)
        // With nothing stored, Analog's ordinal is used, so the title shows Analog's label.
        binding.titleText.text = getString(StopwatchDisplayMode.getEntries()[userPreference].stringResId)

        binding.contentLayout.setOnClickListener { showDisplayModeDialog() }
    }

    // Lets the user pick a display mode and stores the choice
    private fun showDisplayModeDialog() {
        val count = StopwatchDisplayMode.getEntries().size
        // Labels are built in the display modes' order, so a dialog position is also the stored index.
        val modeList: Array<CharSequence> = Array(count) { index ->
            getString(StopwatchDisplayMode.getEntries()[index].stringResId)
        }

        val preferences = activityViewModel.preferences
        // The stored index also preselects the matching row, because dialog positions equal
        // ordinals.
        val userPreference = preferences.getInt("settingKeyStopwatchDisplayMode", StopwatchDisplayMode.Analog.ordinal)
        // A single IntRef gives both dialog listeners one mutable slot; it starts at the stored
        // index so it agrees with the preselected row.
        val outputValue = Ref.IntRef()
        outputValue.element = userPreference

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.title_display_mode))
            .setSingleChoiceItems(modeList, userPreference, SettingsDialogClickListener(outputValue))
            .setNegativeButton(resources.getString(R.string.caption_dialog_button_cancel)) { _, _ ->
            }
            .setPositiveButton(resources.getString(R.string.caption_dialog_button_set), SettingsChoiceClickListener(this, modeList, outputValue))
            .show()
    }

    companion object {
        @JvmStatic
        fun onDisplayModeSelected(target: Ref.IntRef, dialog: DialogInterface, which: Int) {
            // Records the tapped position; the dialog argument is not used.
            target.element = which
        }

        @JvmStatic
        fun onDisplayModeConfirm(fragment: StopwatchSettingsFragment, items: Array<CharSequence>, onSelect: Ref.IntRef, dialog: DialogInterface, which: Int) {
            // Since labels follow ordinal order, the same element picks both label and stored
            // value, e.g. element 1 shows modeList[1] and saves 1; "%s" turns the CharSequence
            // into a String.
            fragment.binding.titleText.text = String.format("%s", items[onSelect.element])
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            fragment.activityViewModel.preferences.edit()
                .putInt("settingKeyStopwatchDisplayMode", onSelect.element).apply()
        }
    }
}
