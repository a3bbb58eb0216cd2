/*
 * Shows and edits caliper preferences kept in the activity view model's SharedPreferences: a
 * primary unit, a secondary unit, whether snapping is on, the unit to snap to and a snapping
 * sensitivity. onCreateView inflates the binding and then initUI fills the row labels and wires
 * the listeners, and that order is required because every listener and label reads the binding.
 * Each row opens a single-choice dialog that holds the choice in a local variable until OK writes
 * it with apply, while Cancel discards it. Every snapping change ends in refreshSnappingUi, which
 * rereads the stored values and redraws the switch, the enabled rows and the two snapping labels.
 */
package com.solvevia.toolbox.caliper.settings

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
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import app.databinding.SwitchListBinding
import androidx.core.view.MenuProvider
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.LengthUnit
import com.solvevia.toolbox.utilities.showConfirmDialog
import viewmodel.ActivityViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Units are stored as LengthUnit ordinals, so every stored unit int must be a valid index into
 * LengthUnit.entries or the label lookups throw.
 */
class CaliperSettingsFragment : Fragment() {
    /**
     * Obtained with activityViewModels, so it is the instance scoped to the host activity and is
     * shared with other fragments there; preferences and isPremium come from it.
     */
    private val activityViewModel: ActivityViewModel by activityViewModels()

    /**
     * Assigned in onCreateView before initUI runs; any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SwitchListBinding

    /**
     * Called from the toolbar navigation icon and follows the action from
     * CaliperSettingsDirections.
     */
    private fun navigateToCaliperDetails() {
        findNavController().navigate(
            CaliperSettingsDirections.createCaliperSettingsAction()
        )
    }

    // region binds
    private fun onPrimaryUnitClick() { showPrimaryUnitDialog() }
    private fun onSecondaryUnitClick() { showSecondaryUnitDialog() }
    /**
     * Receives every checked change of the switch, including changes caused by refreshSnappingUi
     * setting isChecked in code.
     */
    private fun onSnappingToggled(isChecked : Boolean) { setSnappingEnabled(isChecked) }
    private fun onUnitToSnapClick() { showUnitToSnapDialog() }
    private fun onSensitivityClick() { showSensitivityDialog() }
    // endregion

    // region 1st row
    private fun showPrimaryUnitDialog() {
        // Non-premium users see Pica and Pixel with a marker appended after a dash, and they
        // cannot keep either one selected.
        val sharedPref = activityViewModel.preferences
        val units = arrayOfNulls<CharSequence>(LengthUnit.entries.size)
        for (i in LengthUnit.entries.indices) {
            if (!activityViewModel.isPremium() &&
                (LengthUnit.entries[i] == LengthUnit.Pica || LengthUnit.entries[i] == LengthUnit.Pixel)) {
                units[i] = String.format("%s - %s", getString(LengthUnit.entries[i].stringResId), "\uD83D\uDD12")
            } else {
                units[i] = getString(LengthUnit.entries[i].stringResId)
            }
        }
        // The initial radio check comes from the stored ordinal, so when nothing is stored the
        // dialog starts on Centimeter.
        var indexSelected = sharedPref.getInt("settingKeyCaliperPrimaryUnit", LengthUnit.Centimeter.ordinal)
        // keep track of which item is selected by default
        var selected = indexSelected
        MaterialAlertDialogBuilder(requireContext()).setTitle(getString(R.string.selectUnitDialogTitle))
            .setSingleChoiceItems(units, indexSelected)
            { dialog: DialogInterface, which: Int ->
                // keep track of which item was selected
                if (!activityViewModel.isPremium() &&
                    (LengthUnit.entries[which] == LengthUnit.Pica || LengthUnit.entries[which] == LengthUnit.Pixel)) {
                    // Tapping a locked unit opens a confirm dialog whose positive action opens the
                    // paywall, then rechecks the last allowed item so the list matches selected.
                    // For example, if Centimeter is stored and the user taps Pixel, the list
                    // returns to Centimeter and OK saves Centimeter again.
                    showConfirmDialog(
                        requireActivity(),
                        getString(R.string.premiumService),
                        getString(R.string.premiumServiceBodyCaliperUnits))
                    { _: DialogInterface?, _: Int ->
                        (activity as MainActivity).showPaywall()
                    }
                    (dialog as AlertDialog).listView.setItemChecked(selected, true)
                } else {
                    // Only allowed taps move selected, and nothing is written until OK.
                    selected = which
                }
            }
            .setNegativeButton(resources.getString(R.string.cancel))
            { _, _ -> } // do nothing
            .setPositiveButton(resources.getString(R.string.ok))
            { _, _ -> sharedPref.edit(commit = false) { putInt("settingKeyCaliperPrimaryUnit", selected) } }
            .show()
    }
    // endregion

    // region 2nd row
    private fun showSecondaryUnitDialog() {
        // Follows the same flow as the primary dialog under its own key, whose default is Inch;
        // the two keys are independent, so both can hold the same unit.
        val sharedPref = activityViewModel.preferences
        val units = arrayOfNulls<CharSequence>(LengthUnit.entries.size)
        for (i in LengthUnit.entries.indices) {
            if (!activityViewModel.isPremium() &&
                (LengthUnit.entries[i] == LengthUnit.Pica || LengthUnit.entries[i] == LengthUnit.Pixel)) {
                units[i] = String.format("%s - %s", getString(LengthUnit.entries[i].stringResId), "\uD83D\uDD12")
            } else {
                units[i] = getString(LengthUnit.entries[i].stringResId)
            }
        }
        var indexSelected = sharedPref.getInt("settingKeyCaliperSecondaryUnit", LengthUnit.Inch.ordinal)
        var selected = indexSelected
        MaterialAlertDialogBuilder(requireContext()).setTitle(getString(R.string.selectUnitDialogTitle))
            .setSingleChoiceItems(units, indexSelected)
            { dialog: DialogInterface?, which: Int ->
                if (!activityViewModel.isPremium() &&
                    (LengthUnit.entries[which] == LengthUnit.Pica || LengthUnit.entries[which] == LengthUnit.Pixel)) {
                    // The checked item returns to the last allowed choice while the premium prompt
                    // is shown.
                    showConfirmDialog(
                        requireActivity(),
                        getString(R.string.premiumService),
                        getString(R.string.premiumServiceBodyCaliperUnits))
                    { _: DialogInterface?, _: Int ->
                        (activity as MainActivity).showPaywall()
                    }
                    (dialog as AlertDialog).listView.setItemChecked(selected, true)
                } else {
                    selected = which
                }
            }
            .setNegativeButton(resources.getString(R.string.cancel))
            { _, _ -> } // do nothing
            .setPositiveButton(resources.getString(R.string.ok))
            { _, _ -> sharedPref.edit(commit = false) { putInt("settingKeyCaliperSecondaryUnit", selected) } }
            .show()
    }
    // endregion

    // region 3rd row
    private fun setSnappingEnabled(isEnabled: Boolean) {
        // apply updates the in-memory preferences at once, so the refresh that follows already
        // reads the new value even though the disk write happens later.
        activityViewModel.preferences.edit(commit = false)
            { putBoolean("settingKeyCaliperIsSnapping", isEnabled) }
        refreshSnappingUi()
    }
    // endregion

    // region 5th row
    private fun showSensitivityDialog() {
        // The increments list depends on the stored unit-to-snap ordinal. Ordinals 0 to 3 each
        // pick their own array, and any other ordinal falls back to the meter array, so ordinal 3
        // gives snapIncrementsInch and ordinal 5 gives snapIncrementsMeter.
        val unitToSnap = activityViewModel.preferences.getInt(
            "settingKeyCaliperUnitToSnap", LengthUnit.Centimeter.ordinal)
        // The sensitivity is a position in whichever increments array was chosen, not a length,
        // and it defaults to the first entry.
        val indexSelected = activityViewModel.preferences.getInt(
            "settingKeyCaliperSnappingSensitivity", 0)
        val snapIncrements = when(unitToSnap) {
            0 -> resources.getStringArray(R.array.snapIncrementsMillimeter)
            1 -> resources.getStringArray(R.array.snapIncrementsCentimeter)
            2 -> resources.getStringArray(R.array.snapIncrementsMeter)
            3 -> resources.getStringArray(R.array.snapIncrementsInch)
            else -> resources.getStringArray(R.array.snapIncrementsMeter)
        }
        var selected = indexSelected
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.caliperSettingsHeaderSnappingSensitivity))
            .setSingleChoiceItems(snapIncrements, indexSelected)
            { _: DialogInterface?, which: Int -> selected = which }
            .setNegativeButton(resources.getString(R.string.cancel))
            { _, _ -> } // do nothing
            .setPositiveButton(resources.getString(R.string.ok))
            { _, _ ->
                binding.secondLabel.text = String.format("%s", snapIncrements[selected])
                // The label is set directly before saving, and refreshSnappingUi then sets it
                // again from the stored index.
                activityViewModel.preferences.edit(commit = false)
                    { putInt("settingKeyCaliperSnappingSensitivity", selected) }
                refreshSnappingUi()
            }
            .show()
    }
    // endregion

    // region 4th row
    private fun showUnitToSnapDialog() {
        // Unlike the primary and secondary dialogs, this one offers every unit without the premium
        // check.
        val units = arrayOfNulls<CharSequence>(LengthUnit.entries.size)
        for (i in LengthUnit.entries.indices) {
            units[i] = getString(LengthUnit.entries[i].stringResId)
        }
        val unitToSnap = activityViewModel.preferences.getInt(
            "settingKeyCaliperUnitToSnap", LengthUnit.Centimeter.ordinal)
        var selected = unitToSnap
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.caliperSettingsHeaderUnitToSnap))
            .setSingleChoiceItems(units, unitToSnap)
            { _: DialogInterface?, which: Int -> selected = which }
            .setNegativeButton(resources.getString(R.string.cancel))
            { _, _ -> } // do nothing
            .setPositiveButton(resources.getString(R.string.ok))
            { _, _ ->
                binding.thirdLabel.text = String.format("%s", units[selected])
                // Saving a new unit leaves the stored sensitivity index unchanged, and
                // refreshSnappingUi then reads that index from the new unit's array.
                activityViewModel.preferences.edit(commit = false)
                    { putInt("settingKeyCaliperUnitToSnap", selected) }
                refreshSnappingUi()
            }
            .show()
    }
    // endregion

    private fun refreshSnappingUi() {
        // Reads every snapping value afresh from preferences, so it can be called after any change
        // to bring the screen back in line.
        val isSnapping = activityViewModel.preferences.getBoolean(
            "settingKeyCaliperIsSnapping", false)
        val unitToSnapKey = activityViewModel.preferences.getInt(
            "settingKeyCaliperUnitToSnap", LengthUnit.Centimeter.ordinal)
        val indexSndLabel = activityViewModel.preferences.getInt(
            "settingKeyCaliperSnappingSensitivity", 0)
        // The switch listener fires only when this actually changes the value. setSnappingEnabled
        // then writes the same value and calls back here once more, where isChecked no longer
        // changes, so the chain stops.
        binding.switchControl.isChecked = isSnapping
        // With snapping off, both snapping rows are disabled and drawn at half opacity; with
        // snapping on, they are clickable at full opacity.
        if (isSnapping) {
            binding.fourthRow.isEnabled = true
            binding.fourthRow.alpha = 1.0f
            binding.thirdRow.isEnabled = true
            binding.thirdRow.alpha = 1.0f
        } else {
            binding.fourthRow.isEnabled = false
            binding.fourthRow.alpha = 0.5f
            binding.thirdRow.isEnabled = false
            binding.thirdRow.alpha = 0.5f
        }
        // Formats the LengthUnit value itself with %s instead of using getString on its
        // stringResId as the dialogs do.
        binding.thirdLabel.text = String.format("%s", LengthUnit.entries[unitToSnapKey])
        // Picks the same increments array as showSensitivityDialog for ordinals 0 to 3; for any
        // other ordinal no branch matches and secondLabel keeps its previous text.
        when(unitToSnapKey) {
            0 -> {
                val increments = resources.getStringArray(R.array.snapIncrementsMillimeter)
                binding.secondLabel.text = String.format("%s", increments[indexSndLabel])
            }
            1 -> {
                val increments = resources.getStringArray(R.array.snapIncrementsCentimeter)
                binding.secondLabel.text = String.format("%s", increments[indexSndLabel])
            }
            2 -> {
                val increments = resources.getStringArray(R.array.snapIncrementsMeter)
                binding.secondLabel.text = String.format("%s", increments[indexSndLabel])
            }
            3 -> {
                val increments = resources.getStringArray(R.array.snapIncrementsInch)
                binding.secondLabel.text = String.format("%s", increments[indexSndLabel])
            }
        }
    }

    /**
     * Needs binding to be inflated. It sets the toolbar as the action bar, registers the menu and
     * fills the unit labels, then wires the listeners and ends with a refresh.
     */
    private fun initUI() {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { navigateToCaliperDetails() }
        // Registered against viewLifecycleOwner at RESUMED, so the menu appears only while this
        // view is resumed and is removed when the view is destroyed. The reset item navigates up
        // and reports the item as handled, and any other item returns false.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.wip_settings, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return if (menuItem.itemId == R.id.action_reset) {
                        findNavController().navigateUp()
                        true
                    } else {
                        false
                    }
                }
            }, viewLifecycleOwner, Lifecycle.State.RESUMED
        )
        /******************/
        /* 1st row        */
        /******************/
        val primary = activityViewModel.preferences.getInt(
            "settingKeyCaliperPrimaryUnit", LengthUnit.Centimeter.ordinal)
        // The primary and secondary labels are filled only here; the OK handlers of their dialogs
        // store the new ordinal without changing these labels.
        binding.title.text = String.format("%s", LengthUnit.entries[primary])
        binding.firstRow.setOnClickListener { onPrimaryUnitClick() }
        /******************/
        /* 2nd row        */
        /******************/
        val secondary =
            activityViewModel.preferences.getInt(
                "settingKeyCaliperSecondaryUnit", LengthUnit.Inch.ordinal)
        binding.firstLabel.text = String.format("%s", LengthUnit.entries[secondary])
        binding.secondRow.setOnClickListener { onSecondaryUnitClick() }
        /******************/
        /* 3rd row        */
        /******************/
        binding.switchControl.setOnCheckedChangeListener { _, isChecked -> onSnappingToggled(isChecked) }
        /******************/
        /* 4th row        */
        /******************/
        binding.thirdLabel.setOnClickListener { onUnitToSnapClick() }
        /******************/
        /* 5th row        */
        /******************/
        binding.thirdRow.setOnClickListener { onSensitivityClick() }
        /******************/
        refreshSnappingUi()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = SwitchListBinding.inflate(inflater, container, false)
        // Asks the activity to follow the full sensor orientation while this screen is shown.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        // Must come after inflate, because initUI reads binding throughout.
        initUI()
        return binding.root
    }
}
