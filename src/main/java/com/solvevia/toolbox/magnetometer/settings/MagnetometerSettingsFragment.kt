/*
 * Runs the magnetometer settings screen, which shows the stored field unit, lets the user change
 * it in a single-choice dialog, and links to the About and sensor-info screens. The unit is stored
 * in the activity-scoped view model's preferences as a MagneticUnit ordinal under one key. That
 * value labels the row, preselects the dialog, and is written back on confirmation. A shared
 * Ref.IntRef carries the pending choice between the dialog's listeners, and view clicks go through
 * public companion methods into private ones that call back into the fragment.
 */
package com.solvevia.toolbox.magnetometer.settings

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
import com.solvevia.toolbox.utilities.MagneticUnit
import app.databinding.ToolbarPanelBinding
import kotlin.jvm.internal.Ref
import magnetometer.listeners.DialogClickListener
import magnetometer.listeners.MagnetometerDialogClickListener
import viewmodel.ActivityViewModel

class MagnetometerSettingsFragment : Fragment() {

    private lateinit var binding: ToolbarPanelBinding
    private val activityViewModel: ActivityViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ToolbarPanelBinding.inflate(inflater, container, false)
        // This orientation request applies to the whole host activity and is made again each time
        // the view is recreated.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        initUI()
        return binding.root
    }

    // ---------------------------------------------------------------------------------------------
    // Private Methods
    // ---------------------------------------------------------------------------------------------

    private fun initUI() {
        // Set up the toolbar
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // The toolbar's navigation icon opens the About screen rather than the previous page. This
        // listener is set after setSupportActionBar, so it is the one that handles the icon.
        binding.toolbar.setNavigationOnClickListener { onAboutClick(this, it) }

        // The provider is bound to the view lifecycle at RESUMED, so the menu is added while the
        // fragment is resumed and removed when it drops below that state. Recreating the view
        // therefore does not stack duplicate items.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.main_toolbar, menu)
            }
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    // The home item pops back to the previous destination, and returning false
                    // leaves every other item unhandled.
                    R.id.home -> {
                        findNavController().navigateUp()
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Tapping the main content row opens the unit dialog, by way of onNavigateClick and
        // navigateBack.
        binding.contentLayout.setOnClickListener { onNavigateClick(this, it) }
        refreshUnitText()
    }

    private fun navigateToSensorInfo() {
        val action = MagnetometerSettingsDirections.toSensorInfo()
        findNavController().navigate(action)
    }

    private fun refreshUnitText() {
        // Falls back to micro tesla's ordinal when nothing is stored. The stored int is used
        // directly as an index, so it must lie within MagneticUnit.entries, and it keeps its
        // meaning only while the enum order stays the same.
        val unit = activityViewModel.preferences.getInt("settingKeyMagnetometerUnit", MagneticUnit.microTesla.ordinal)
        binding.subtitleText.text = getString(MagneticUnit.entries[unit].titleResId)
        // The footer row leads to the sensor-info screen. Each refresh replaces the previous
        // listener rather than adding another.
        binding.footerLayout.setOnClickListener { onUnitRowClick(this, it) }
    }

    private fun showUnitDialog() {
        val items = arrayOfNulls<CharSequence>(MagneticUnit.entries.size)

        for (i in MagneticUnit.entries.indices) {
            // Each entry reads as the title followed by the symbol in parentheses. Entries follow
            // the order of MagneticUnit.entries, so a list position equals a unit ordinal.
            items[i] = String.format("%s (%s)", getString(MagneticUnit.entries[i].titleResId), MagneticUnit.entries[i].symbol)
        }
        val item = activityViewModel.preferences.getInt("settingKeyMagnetometerUnit", MagneticUnit.microTesla.ordinal)

        // Starts at the saved ordinal, so confirming without picking anything writes the same
        // value back. The same IntRef is handed to both dialog listeners below.
        val dialog = Ref.IntRef()
        dialog.element = item

        MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.magneticUnit))
                .setSingleChoiceItems(items, item, DialogClickListener(dialog))
                .setNegativeButton(resources.getString(R.string.cancel)) { d, id -> onDialogDismissed(d, id) }
                .setPositiveButton(resources.getString(R.string.ok), MagnetometerDialogClickListener(this, dialog))
                .show()
    }

    // ---------------------------------------------------------------------------------------------
    // Companion Methods
    // ---------------------------------------------------------------------------------------------

    companion object {
        fun onNavigateClick(fragment: MagnetometerSettingsFragment, view: View) {
            navigateBack(fragment, view)
        }

        fun onAboutClick(fragment: MagnetometerSettingsFragment, view: View) {
            navigateToAbout(fragment, view)
        }

        fun onUnitConfirmed(fragment: MagnetometerSettingsFragment, dialog: Ref.IntRef, d: DialogInterface, id: Int) {
            saveUnit(fragment, dialog, d, id)
        }

        fun onUnitRowClick(fragment: MagnetometerSettingsFragment, view: View) {
            onUnitClick(fragment, view)
        }

        fun onUnitItemSelected(dialog: Ref.IntRef, d: DialogInterface, id: Int) {
            storeSelectedUnit(dialog, d, id)
        }

        fun onDialogDismissed(d: DialogInterface, id: Int) {
            ignoreDialogClick(d, id)
        }

        // Navigate to the sensor info page
        private fun onUnitClick(fragment: MagnetometerSettingsFragment, view: View) {
            fragment.navigateToSensorInfo()
        }

        // Open the magnetometer unit dialog
        private fun navigateBack(fragment: MagnetometerSettingsFragment, view: View) {
            fragment.showUnitDialog()
        }

        // Navigate to the about page
        private  fun navigateToAbout(fragment: MagnetometerSettingsFragment, view: View) {
            val action = MagnetometerSettingsDirections.toAbout()
            fragment.findNavController().navigate(action)
        }

        // Process user confirmation in the magnetometer unit dialog
        private  fun saveUnit(fragment: MagnetometerSettingsFragment, dialog: Ref.IntRef, d: DialogInterface, id: Int) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so the refresh that follows already reads the new unit.
            fragment.activityViewModel.preferences.edit().putInt("settingKeyMagnetometerUnit", dialog.element).apply()
            fragment.refreshUnitText()
        }

        // Process a new selection in the magnetometer unit dialog
        private  fun storeSelectedUnit(dialog: Ref.IntRef, d: DialogInterface, id: Int) {
            // Holds the latest choice until OK is pressed. id is stored as a position in the unit
            // list, so it must be a valid MagneticUnit ordinal.
            dialog.element = id
        }

        // Handle dismissal of the magnetometer unit dialog
        private  fun ignoreDialogClick(d: DialogInterface, id: Int) {
            // Do nothing
        }
    }
}
