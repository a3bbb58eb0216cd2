/*
 * Shows the barometer settings screen, which has a toolbar with a settings menu and a row holding
 * the chosen pressure unit. Tapping the row opens a single-choice dialog that lists every
 * PressureUnit. Confirming the dialog stores the unit's ordinal under "settingKeyBarometerUnit" in
 * the activity-scoped preferences and refreshes the row. The dialog and the row both read that key
 * with hPa as the default, so they agree before anything has been saved.
 */
package com.solvevia.toolbox.barometer.settings

import viewmodel.ActivityViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.databinding.ToolbarContentBinding
import androidx.core.view.MenuProvider
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.PressureUnit

class BarometerSettingsFragment : Fragment() {
  /**
   * Assigned in onCreateView; touching it before then throws, since it is lateinit.
   */
  private lateinit var binding: ToolbarContentBinding

  /**
   * Scoped to the host activity, so this fragment and others in that activity share one view model
   * and its preferences.
   */
  private val activityViewModel: ActivityViewModel by activityViewModels()


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = ToolbarContentBinding.inflate(inflater, container, false)

    // Lets the screen follow the device sensor in every orientation while this fragment is shown.
    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR

    initUI()

    return binding.root
  }

  private fun initUI() {
    (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)

    binding.toolbar.setNavigationOnClickListener(this::onNavigationClick)
    // Tied to the view lifecycle at RESUMED, so the menu is added when the view resumes and
    // removed when it pauses or is destroyed, with no duplicates across view re-creation.
    requireActivity().addMenuProvider(object : MenuProvider {
      override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.settings, menu)
      }

      // Only action_help is handled, by navigating up; returning false leaves any other item to
      // other providers.
      override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.getItemId()) {
          R.id.action_help -> {
            this@BarometerSettingsFragment.findNavController().navigateUp()
            true
          }
          else -> false
        }
      }
    }, getViewLifecycleOwner(), Lifecycle.State.RESUMED)

    binding.contentLayout.setOnClickListener(this::onUnitRowClick)

    updateUnitText()
  }

  /**
   * The toolbar's navigation button follows the settings action rather than popping the back
   * stack.
   */
  private fun onNavigationClick(view: View) {
    findNavController().navigate(SettingsFragmentDirections.settingsAction())
  }

  private fun onUnitRowClick(view: View) {
    showUnitDialog()
  }

  private fun showUnitDialog() {
    // Labels follow enum order, each as the unit's string followed by its symbol in parentheses,
    // so a list position equals the unit's ordinal.
    val unitOptions = arrayOfNulls<CharSequence>(PressureUnit.entries.size)
    for (i in PressureUnit.entries.indices) {
      unitOptions[i] = String.format(
        "%s (%s)",
        getString((PressureUnit.entries[i]).stringResId), (PressureUnit.entries[i]).unit
      )
    }

    // Read current selected unit
    val currentUnit = activityViewModel.preferences.getInt(
      "settingKeyBarometerUnit",
      PressureUnit.hPa.ordinal
    )

    // The list callback updates this captured choice, but it reaches preferences only on OK;
    // Cancel or dismissing the dialog discards it.
    var selectedUnit = currentUnit

    MaterialAlertDialogBuilder(requireContext())
      .setTitle(getString(R.string.label_choose_unit))
      .setSingleChoiceItems(unitOptions, currentUnit) { _, which ->
        selectedUnit = which
      }
      .setNegativeButton(getResources().getString(android.R.string.cancel)) { _, _ ->
      }
      .setPositiveButton(getResources().getString(android.R.string.ok)) { _, _ ->
        activityViewModel.preferences.edit().putInt("settingKeyBarometerUnit", selectedUnit).apply()
        // Reads the value back right after writing it, so the row shows the new unit.
        updateUnitText()
      }
      .show()
  }

  /**
   * The stored int indexes PressureUnit.entries directly, so it must be a valid ordinal, and
   * reordering the enum changes which unit a saved value means.
   */
  private fun updateUnitText() {
    // Read selected unit
    val currentUnit = activityViewModel.preferences.getInt(
      "settingKeyBarometerUnit",
      PressureUnit.hPa.ordinal
    )

    // Update unit row title
    binding.titleText.text = (PressureUnit.entries[currentUnit]).unit
  }
}
