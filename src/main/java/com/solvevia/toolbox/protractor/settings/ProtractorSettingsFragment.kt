/*
 * Lets the user pick the protractor's primary and secondary angle units, turn angle snapping on or
 * off, and choose the unit and sensitivity to snap to, storing each choice in the activity view
 * model's shared preferences. onCreateView inflates the binding and calls initUI, which shows
 * saved values and attaches one click listener per setting. Each listener opens a single-choice
 * dialog that tracks a pending index and writes it only when OK is pressed. The preferences, not
 * the views, hold the state: refreshSnappingViews redraws every snapping view from them after each
 * snapping change. Without premium, Gradian and Revolution are listed but cannot be picked as
 * display units, and a tap on one offers the paywall instead.
 */
package com.solvevia.toolbox.protractor.settings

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
import com.solvevia.toolbox.utilities.SettingsKey
import com.solvevia.toolbox.utilities.showConfirmDialog
import app.databinding.ScrollSettingsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import viewmodel.ActivityViewModel
import app.constants3.CvYKvTMJG

class ProtractorSettingsFragment : Fragment() {

    /**
     * Set in onCreateView before initUI runs; every listener and refreshSnappingViews reach views
     * through it, so none of them may run before inflation.
     */
    private lateinit var binding: ScrollSettingsBinding
    /**
     * Scoped to the hosting activity, so these preferences and the premium status are the same
     * view model instance that other fragments of that activity get.
     */
    private val activityViewModel: ActivityViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        binding = ScrollSettingsBinding.inflate(inflater, container, false)

        // Lets this screen rotate freely with the sensor whatever orientation an earlier screen
        // asked for; the request is an activity property, so it stays in force after leaving until
        // something else sets it.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        initUI()

        return binding.root
    }

    private fun initUI() {
        with(binding) {
            // The cast throws ClassCastException unless the host is an AppCompatActivity.
            val appCompatActivity = activity as AppCompatActivity
            appCompatActivity.setSupportActionBar(toolbar)

            // The toolbar's navigation icon moves to the help destination through the action in
            // ProtractorSettingsDirections.
            toolbar.setNavigationOnClickListener {
                findNavController().navigate(ProtractorSettingsDirections.toHelpAction())
            }

            val menuHost = requireActivity()
            // Registered against viewLifecycleOwner at RESUMED, so the menu is shown only while
            // this view is resumed and is removed automatically when it drops below that state,
            // which keeps recreated views from stacking duplicate menus.
            menuHost.addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.menu_protractor_settings, menu)
                }

                // The help item pops the back stack; any other item returns false so other menu
                // providers or the activity can handle it.
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                    when (menuItem.itemId) {
                        R.id.action_help -> {
                            findNavController().navigateUp()
                            true
                        }

                        else -> false
                    }
            }, viewLifecycleOwner, Lifecycle.State.RESUMED)

            // The stored value is an AngleUnit ordinal defaulting to Degree; it indexes entries
            // directly, so a saved value outside the enum's range throws here.
            val unitOrdinal = activityViewModel.preferences.getInt("settingKeyProtractorPrimaryUnit", AngleUnit.Degree.ordinal)
            titleText.text = getString(AngleUnit.entries[unitOrdinal].stringResId)
            // Labels are rebuilt on every click, so the lock marks follow the premium status at
            // that moment.
            firstRow.setOnClickListener { view ->
                val charSequence: Array<CharSequence?> = arrayOfNulls(AngleUnit.entries.size)
                for (i in AngleUnit.entries.indices) {
                    // Gradian and Revolution are marked as locked for non-pro users
                    if (!activityViewModel.isPremium() && (AngleUnit.entries[i] == AngleUnit.Gradian || AngleUnit.entries[i] == AngleUnit.Revolution)) {
                        charSequence[i] = String.format(
                            "%s - \uD83D\uDD12",
                            getString(AngleUnit.entries[i].stringResId))
                    } else {
                        charSequence[i] = getString(AngleUnit.entries[i].stringResId)
                    }
                }

                // Read again rather than reusing unitOrdinal, so the dialog starts from whatever
                // was saved most recently.
                val selectedIndex = activityViewModel.preferences.getInt(
                    "settingKeyProtractorPrimaryUnit",
                    AngleUnit.Degree.ordinal
                )
                // Pending choice: taps change it, OK commits it, and Cancel or dismissing drops
                // it. It also holds the last allowed pick so that a rejected tap can be undone.
                var selectedIndex2 = selectedIndex
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(getString(R.string.title_default_unit_modal))
                    .setSingleChoiceItems(
                        charSequence,
                        selectedIndex
                    ) { di: DialogInterface, a: Int ->
                        if (activityViewModel.isPremium()) {
                            selectedIndex2 = a
                        } else {
                            // A locked pick opens a confirm dialog whose positive action shows the
                            // paywall, then checks the previous allowed row again so the radio
                            // mark does not move. For example, with Degree saved and Gradian
                            // tapped, selectedIndex2 keeps Degree's index and that row is
                            // re-checked.
                            if (AngleUnit.entries[a] == AngleUnit.Gradian || AngleUnit.entries[a] == AngleUnit.Revolution) {
                                showConfirmDialog(
                                    requireActivity(),
                                    getString(R.string.error_message_pro_only),
                                    getString(R.string.message_definitely_upgrade)
                                ) { _, _ ->
                                    (activity as MainActivity).showPaywall()
                                }
                                (di as AlertDialog).listView.setItemChecked(selectedIndex2, true)
                            } else {
                                selectedIndex2 = a
                            }
                        }
                    }
                    .setNegativeButton(
                        getResources().getString(R.string.button_cancel)
                    ) { dialog: DialogInterface?, which: Int -> }
                    .setPositiveButton(getResources().getString(R.string.button_ok))
                    { dialogInterface: DialogInterface, _: Int ->
                        binding.titleText.text =
                            String.format("%s", charSequence[selectedIndex2])
                        // apply writes to disk in the background, but the in-memory preferences
                        // change at once, so later reads in this fragment see the new value.
                        activityViewModel.preferences.edit().putInt("settingKeyProtractorPrimaryUnit", selectedIndex2).apply()
                    }.show()
            }


            // The secondary unit defaults to Radian and is shown in firstText.
            val unitOrdinal2 = activityViewModel.preferences.getInt("settingKeyProtractorSecondaryUnit", AngleUnit.Radian.ordinal)
            firstText.text = getString(AngleUnit.entries[unitOrdinal2].stringResId)
            // Follows the same flow as the primary unit dialog, with its own title and preference.
            secondRow.setOnClickListener { view ->
                val charSequence: Array<CharSequence?> = arrayOfNulls(AngleUnit.entries.size)
                for (i in AngleUnit.entries.indices) {
                    if (!activityViewModel.isPremium() && (AngleUnit.entries[i] == AngleUnit.Gradian || AngleUnit.entries[i] == AngleUnit.Revolution)) {
                        charSequence[i] = String.format(
                            "%s - \uD83D\uDD12",
                            getString(AngleUnit.entries[i].stringResId))
                    } else {
                        charSequence[i] = getString(AngleUnit.entries[i].stringResId)
                    }
                }
                val selectedIndex = activityViewModel.preferences.getInt(
                    "settingKeyProtractorSecondaryUnit",
                    AngleUnit.Radian.ordinal
                )
                var selectedIndex2 = selectedIndex
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(getString(R.string.title_second_unit_modal))
                    .setSingleChoiceItems(
                        charSequence,
                        selectedIndex,
                    ) { di: DialogInterface, a: Int ->
                        if (activityViewModel.isPremium()) {
                            selectedIndex2 = a
                        } else {
                            if (AngleUnit.entries[a] == AngleUnit.Gradian || AngleUnit.entries[a] == AngleUnit.Revolution) {
                                showConfirmDialog(
                                    requireActivity(),
                                    getString(R.string.error_message_pro_only),
                                    getString(R.string.message_definitely_upgrade)
                                ) { _, _ ->
                                    (activity as MainActivity).showPaywall()
                                }
                                (di as AlertDialog).listView.setItemChecked(selectedIndex2, true)
                            } else {
                                selectedIndex2 = a
                            }
                        }
                    }
                    .setNegativeButton(
                        getResources().getString(R.string.button_cancel)
                    ) { dialog: DialogInterface?, which: Int -> }
                    .setPositiveButton(getResources().getString(R.string.button_ok))
                    { dialogInterface: DialogInterface?, which: Int ->
                        binding.firstText.text =
                            String.format("%s", charSequence[selectedIndex2])
                        // The write uses the SettingsKey constant while the reads use a literal
                        // key, so both must name the same string for the choice to be read back.
                        activityViewModel.preferences.edit().putInt(SettingsKey.settingKeyProtractorSecondaryUnit, selectedIndex2).apply()
                    }.show()
            }

            // The second parameter is the new checked state; it is saved as the snapping flag, and
            // the snapping rows are then redrawn from preferences.
            toggle.setOnCheckedChangeListener { compoundButton, isFlat ->
                activityViewModel.preferences.edit().putBoolean("settingKeyProtractorIsSnapping", isFlat).apply()
                refreshSnappingViews()
            }

            // Any unit can be snapped to, with or without premium, so these labels carry no lock
            // mark.
            thirdText.setOnClickListener { view ->
                val charSequence: Array<CharSequence?> = arrayOfNulls(AngleUnit.entries.size)
                for (i in AngleUnit.entries.indices) {
                    charSequence[i] = getString(AngleUnit.entries[i].stringResId)
                }
                val selectedIndex = activityViewModel.preferences.getInt(
                    "settingKeyProtractorUnitToSnap",
                    AngleUnit.Degree.ordinal
                )
                var selectedIndex2 = selectedIndex
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(getString(R.string.title_unit_to_snap_modal))
                    .setSingleChoiceItems(charSequence, selectedIndex)
                    { dialog: DialogInterface?, which: Int -> selectedIndex2 = which }
                    .setNegativeButton(
                        getResources().getString(R.string.button_cancel)
                    ) { dialog: DialogInterface?, which: Int -> }
                    .setPositiveButton(getResources().getString(R.string.button_ok))
                    { dialogInterface: DialogInterface, which: Int ->
                        binding.thirdText.text = String.format("%s", charSequence[selectedIndex2])
                        activityViewModel.preferences.edit().putInt("settingKeyProtractorUnitToSnap", selectedIndex2).apply()
                        // The refresh after saving redraws thirdText from the enum's string form,
                        // replacing the label set just above, and reloads the sensitivity text for
                        // the new unit.
                        refreshSnappingViews()
                    }.show()
            }

            // Opens the sensitivity dialog, whose choices depend on the current unit to snap.
            thirdRow.setOnClickListener { view ->
                val unitToSnap = activityViewModel.preferences.getInt(
                    "settingKeyProtractorUnitToSnap",
                    AngleUnit.Degree.ordinal
                )
                val snappingSensitivity = activityViewModel.preferences.getInt(
                    "settingKeyProtractorSnappingSensitivity",
                    0
                )
                // Each snapping unit has its own list of sensitivity choices. Values 0 to 2 pick
                // the degree, radian and gon lists, and every other value falls back to the
                // revolution list.
                val charSequence = when (unitToSnap) {
                    0 -> {
                        getResources().getStringArray(R.array.protractor_snapping_modal_items_degrees)
                    }
                    1 -> {
                        getResources().getStringArray(R.array.protractor_snapping_modal_items_radians)
                    }
                    2 -> {
                        getResources().getStringArray(R.array.protractor_snapping_modal_items_gons)
                    }
                    else -> {
                        getResources().getStringArray(R.array.protractor_snapping_modal_items_revolutions)
                    }
                }

                // The stored sensitivity is an index into whichever list matches the current snap
                // unit. It is kept when the unit changes, so each list needs at least as many
                // items as the highest index ever saved.
                var selectedIndex2 = snappingSensitivity
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(getString(R.string.title_snapping_sensitivity_modal))
                    .setSingleChoiceItems(charSequence, snappingSensitivity)
                    { dialog: DialogInterface?, which: Int -> selectedIndex2 = which }
                    .setNegativeButton(
                        getResources().getString(R.string.button_cancel)
                    ) { dialog: DialogInterface?, which: Int -> }
                    .setPositiveButton(getResources().getString(R.string.button_ok))
                    { dialogInterface: DialogInterface?, which: Int ->
                        binding.secondText.text = String.format(CvYKvTMJG.lnzAocOV, charSequence[selectedIndex2])
                        activityViewModel.preferences.edit().putInt("settingKeyProtractorSnappingSensitivity", selectedIndex2).apply()
                        refreshSnappingViews()
                    }.show()
            }
            // Runs after the toggle listener is attached, so restoring a saved true state fires
            // that listener once. The listener writes the same value and calls this refresh again,
            // which sets an unchanged state and ends there.
            refreshSnappingViews()
        }
    }

    /**
     * Called once at setup and after every snapping change; it reads all three snapping
     * preferences fresh each time instead of trusting what the views show.
     */
    private fun refreshSnappingViews() {
        val allowSnapping = activityViewModel.preferences.getBoolean("settingKeyProtractorIsSnapping", false)
        val unitToSnap = activityViewModel.preferences.getInt(
            "settingKeyProtractorUnitToSnap",
            AngleUnit.Degree.ordinal
        )
        val snappingSensitivity = activityViewModel.preferences.getInt(
            "settingKeyProtractorSnappingSensitivity",
            0
        )
        // CompoundButton notifies its listener only when the checked state actually changes, so
        // the listener's call back into this method cannot loop.
        binding.toggle.isChecked = allowSnapping
        // Both dependent rows are interactive only while snapping is on; otherwise they are
        // disabled and dimmed to half opacity.
        if (allowSnapping) {
            binding.fourthRow.isEnabled = true
            binding.fourthRow.alpha = 1f
            binding.thirdRow.isEnabled = true
            binding.thirdRow.alpha = 1f
        } else {
            binding.fourthRow.isEnabled = false
            binding.fourthRow.alpha = 0.5f
            binding.thirdRow.isEnabled = false
            binding.thirdRow.alpha = 0.5f
        }
        // Uses the enum's string form rather than its string resource, unlike the other unit
        // labels.
        binding.thirdText.text = String.format("%s", AngleUnit.entries[unitToSnap])
        // There is no else branch, so a unit value above 3 leaves secondText as it was, while the
        // sensitivity dialog would show the revolution list for it. A sensitivity index past the
        // end of the chosen array throws.
        when (unitToSnap) {
            0 -> {
                binding.secondText.text = String.format(
                    "%s",
                    getResources().getStringArray(R.array.protractor_snapping_modal_items_degrees)[snappingSensitivity]
                )
            }
            1 -> {
                binding.secondText.text = String.format(
                    "%s",
                    getResources().getStringArray(R.array.protractor_snapping_modal_items_radians)[snappingSensitivity]
                )
            }
            2 -> {
                binding.secondText.text = String.format(
                    "%s",
                    getResources().getStringArray(R.array.protractor_snapping_modal_items_gons)[snappingSensitivity]
                )
            }
            3 -> {
                binding.secondText.text = String.format(
                    "%s",
                    getResources().getStringArray(R.array.protractor_snapping_modal_items_revolutions)[snappingSensitivity]
                )
            }
        }
    }
}
