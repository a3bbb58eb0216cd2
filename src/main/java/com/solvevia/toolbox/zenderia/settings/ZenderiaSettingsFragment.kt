/*
 * Settings screen that switches the activity to full-sensor orientation, links the toolbar, menu
 * and footer to navigation, and lets the user pick the illuminance unit. The unit is stored as an
 * enum ordinal under "settingKeyZenderiaUnit" in the activity view model's preferences.
 * updateUnitLabel reads that value to fill the subtitle and attach the row's click listener.
 * showUnitsDialog writes it back only on confirmation, then calls updateUnitLabel again.
 */
package com.solvevia.toolbox.zenderia.settings

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.core.view.MenuProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.LightIlluminanceUnit
import app.databinding.ToolbarScreenBinding
import viewmodel.ActivityViewModel

class ZenderiaSettingsFragment : Fragment() {

    //
    // Private variables
    //
    private val viewModelLazy: Lazy<ActivityViewModel> = createViewModelLazy(ActivityViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelCreationExtras }, { requireActivity().defaultViewModelProviderFactory })

    //
    // Bindings
    //
    private lateinit var binding: ToolbarScreenBinding

    //
    // onCreateView
    //
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ToolbarScreenBinding.inflate(inflater, container, false)

        // Follow the sensor in all orientations
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR

        initUI()

        return binding.root
    }

    //
    // Private functions
    //
    private val activityViewModel: ActivityViewModel get() = viewModelLazy.value
    /**
     * updateUnitLabel runs last and also installs the unit row's click listener, so the row does
     * nothing until initUI has run.
     */
    private fun initUI() {

        // Toolbar
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // The navigation icon opens the glossary rather than going back up.
        binding.toolbar.setNavigationOnClickListener { navigateToGlossary() }
        // Passing viewLifecycleOwner with RESUMED shows the menu only while this view is resumed
        // and removes the provider when the view is destroyed, so recreated views do not stack
        // providers.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(2131689498, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    // Only the close item is handled here; returning false leaves any other item
                    // to other menu handlers.
                    if (menuItem.itemId == R.id.menu_close) {
                        this@ZenderiaSettingsFragment.findNavController().navigateUp()
                        return true
                    }
                    return false
                }
            }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Footer
        binding.footerLayout.setOnClickListener { findNavController().navigate(ZenderiaSettingsActions.aboutAction()) }

        // Unit row
        updateUnitLabel()
    }

    //
    // Navigate to the glossary screen
    //
    private fun navigateToGlossary() {
        val action = ZenderiaSettingsActions.glossaryAction()
        findNavController().navigate(action)
    }

    //
    // Show a dialog to select units
    //
    private fun showUnitsDialog() {
        // Prepare units
        val units = arrayOfNulls<CharSequence>(LightIlluminanceUnit.entries.size)
        // Each label is the localized unit name followed by its symbol in parentheses. Labels
        // follow the enum order, so a list index equals the ordinal that gets stored.
        for (index in LightIlluminanceUnit.entries.indices) {
            units[index] = String.format(
                "%s (%s)",
                getString(LightIlluminanceUnit.entries[index].stringResId),
                LightIlluminanceUnit.entries[index].unit
            )
        }

        // Prepare default value
        val selectedUnit = activityViewModel.preferences.getInt("settingKeyZenderiaUnit", LightIlluminanceUnit.Lux.ordinal)
        // Holds the pending choice, which starts at the stored value. Confirming without tapping
        // an item keeps the current unit, and cancelling never touches preferences.
        var newUnit = selectedUnit

        // Build the dialog
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(2132017724))
            .setSingleChoiceItems(units, selectedUnit, { _, which ->
                // A unit has been selected in the dialog
                newUnit = which
            })
            .setNegativeButton(resources.getString(2132017333), { _, _ ->
                // Cancel changing unit: don't do anything
            })
            .setPositiveButton(resources.getString(2132017544), { _, _ ->
                // Confirmed changing unit
                activityViewModel.preferences.edit().putInt("settingKeyZenderiaUnit", newUnit).apply()
                // Refreshes the subtitle so it shows the unit that was just saved.
                updateUnitLabel()
            })

        // Show the dialog
        dialog.show()
    }

    //
    // Update the unit label
    //
    private fun updateUnitLabel() {
        // Prepare default value
        var selectedUnit = activityViewModel.preferences.getInt("settingKeyZenderiaUnit", LightIlluminanceUnit.Lux.ordinal)

        // Set value
        binding.subtitleText.text = getString(LightIlluminanceUnit.entries[selectedUnit].stringResId)

        // Set callback
        binding.contentLayout.setOnClickListener { showUnitsDialog() }
    }
}
