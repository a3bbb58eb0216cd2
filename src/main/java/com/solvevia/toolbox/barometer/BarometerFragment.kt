/*
 * Shows air pressure from the activity's pressure sensor in a unit the user chooses, both as text
 * and on a gauge. The unit is stored as a PressureUnit ordinal in the activity view model's
 * preferences. observeSettings turns each stored value into unitViewModel.unit and a gauge scale,
 * and onSensorChanged reads that unit to convert every reading. The sensor listener is registered
 * in onResume and removed in onPause, so readings arrive only while the fragment is resumed. The
 * unit picker, the drawer and the toolbar menu also gate some choices on the premium flag.
 */
package com.solvevia.toolbox.barometer

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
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
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import barometer.UnitViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.MenuType
import com.solvevia.toolbox.utilities.PressureUnit
import com.solvevia.toolbox.utilities.ToolListItem
import com.solvevia.toolbox.utilities.booleanLiveData
import com.solvevia.toolbox.utilities.intLiveData
import com.solvevia.toolbox.utilities.showConfirmDialog
import app.databinding.AbstractBarometerBinding
import app.databinding.TwoTextBinding2
import java.util.Locale
import viewmodel.ActivityViewModel

class BarometerFragment : Fragment(), SensorEventListener {

    /**
     * Scoped to the host activity, so the preferences and premium state it holds are shared with
     * the activity.
     */
    private val activityViewModel: ActivityViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so the chosen unit outlives the view and survives configuration
     * changes.
     */
    private val unitViewModel: UnitViewModel by viewModels()

    /**
     * Assigned in onCreateView before initUI and observeSettings run, which both read it.
     */
    private lateinit var binding: AbstractBarometerBinding

    // ---------------------------------------------------------------------------------------------
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AbstractBarometerBinding.inflate(
            inflater, container, false
        )

        // The layout is held in portrait while still following the device's sensor, so the
        // portrait view can flip upside down.
        requireActivity().requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        // initUI runs first so the toolbar, drawer and labels exist before observeSettings can
        // deliver a stored unit.
        initUI()
        observeSettings()

        return binding.root
    }

    // ---------------------------------------------------------------------------------------------
    override fun onPause() {
        super.onPause()
        (activity as MainActivity).sensorManager.unregisterListener(this)
    }

    // ---------------------------------------------------------------------------------------------
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).sensorManager.registerListener(
            this,
            (activity as MainActivity).barometerSensor,
            SensorManager.SENSOR_DELAY_NORMAL
        )
    }

    // ---------------------------------------------------------------------------------------------
    private fun initUI() {
        binding.apply {
            // Bound to the view lifecycle at RESUMED, so the menu is added when the view resumes
            // and removed when it leaves that state.
            requireActivity().addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.main, menu)
                    binding.toolbar.menu.findItem(R.id.menu_upgrade).isVisible =
                        !activityViewModel.isPremium()
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                    R.id.menu_upgrade_settings -> {
                        navigateToPurchase()
                        true
                    } R.id.menu_upgrade -> {
                        (activity as MainActivity).showPaywall()
                        true
                    } else -> false
                }
            }, viewLifecycleOwner, Lifecycle.State.RESUMED)

            // Sets a Toolbar to act as the ActionBar for this Activity window.
            (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)

            toolbar.setNavigationOnClickListener { view ->
                onMenuButtonClick(view)
            }

            // The same value marks the checked drawer item and is passed to onMenuItemChecked as
            // the current index, which it compares with each item's order.
            val menuItemChecked: Int = (activity as MainActivity).getLastUsedToolLayoutId()

            navigationView.setCheckedItem(menuItemChecked)

            navigationView.setNavigationItemSelectedListener { menuItem ->
                onMenuItemChecked(
                    menuItemChecked,
                    menuItem
                )
            }

            // Header view 0 is the drawer's only header used here; its title and version text are
            // set on every view creation.
            TwoTextBinding2.bind(navigationView.getHeaderView(0)).apply {
                titleView.text =
                    getString(R.string.title_barometer)
                subtitleView.text =
                    String.format(
                        "%s %s",
                        getString(R.string.header_version_title),
                        "4.0.2"
                    )
            }

            actionButton.setOnClickListener { view ->
                onUnitLabelClick(view)
            }

            // Fills the labels from the unit the view model already holds, before any observer
            // fires.
            refreshReadings()
        }
    }

    // ---------------------------------------------------------------------------------------------
    private fun observeSettings() {
        activityViewModel.preferences.also { prefs ->
            prefs.booleanLiveData(
                "settingKeyIsPremium", false
            ).observe(viewLifecycleOwner) { isPremium ->
                updateMenuVisibility(isPremium)
            }

            // The default is hPa's ordinal, so a missing preference shows hPa.
            prefs.intLiveData(
                "settingKeyBarometerUnit", PressureUnit.hPa.ordinal
            ).observe(viewLifecycleOwner) { index ->
                onUnitIndexChanged(index)
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    private fun onUnitIndexChanged(index: Int?) {
        // The index is used directly as a PressureUnit ordinal, so it must be non-null and within
        // the entries range.
        unitViewModel.unit = PressureUnit.entries[index!!]
        unitViewModel.unit.also {
            when (it) {
                PressureUnit.torr -> {
                    // Each unit gets a gauge range and a factor that matches the magnitude of its
                    // converted readings. For example, psi readings near 14.7 use 1260..1596 with
                    // factor 100.
                    binding.gaugeView.configureScale(
                        675,
                        855,
                        1F,
                        15,
                        3
                    )
                }
                PressureUnit.nm2 -> {
                    binding.gaugeView.configureScale(
                        900,
                        1140,
                        .01F,
                        20,
                        2
                    )
                }
                PressureUnit.psi -> {
                    binding.gaugeView.configureScale(
                        1260,
                        1596,
                        100F,
                        28,
                        4
                    )
                }
                // at and atm share the same settings, because both convert a typical reading to
                // about 1.
                PressureUnit.at -> {
                    binding.gaugeView.configureScale(
                        900,
                        1140,
                        1000F,
                        20,
                        2
                    )
                }
                PressureUnit.atm -> {
                    binding.gaugeView.configureScale(
                        900,
                        1140,
                        1000F,
                        20,
                        2
                    )
                }
                else -> {
                    // Covers hPa and any unit without its own branch; readings stay in hPa, so the
                    // 900..1140 range takes them as is.
                    binding.gaugeView.configureScale(
                        900,
                        1140,
                        1F,
                        20,
                        2
                    )
                }
            }
        }

        // Relabels the button and unit text for the new unit; the number itself changes only on
        // the next sensor event.
        refreshReadings()
    }

    // ---------------------------------------------------------------------------------------------
    private fun updateMenuVisibility(isPremium: Boolean?) {
        // The item is shown only when isPremium is exactly false, so a null value hides it. The
        // menu is inflated only once the view resumes, after the first value arrives.
        binding.apply {
            toolbar.menu.apply {
                findItem(
                    R.id.menu_upgrade
                )?.isVisible = isPremium == false
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    private fun refreshReadings() {
        // Called at start-up, after each unit change and after the picker is confirmed.
        binding.apply {
            val sensor = (activity as MainActivity).barometerSensor

            // With no pressure sensor, unitText is shown and the numeric title is made fully
            // transparent rather than removed, so the layout keeps its space.
            unitText.visibility =
                if (sensor != null) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            titleText.alpha =
                if (sensor != null) {
                    1F
                } else {
                    0F
                }

            // Both labels show the unit's own text, not a reading.
            actionButton.text = unitViewModel.unit.unit
            valueText.text = unitViewModel.unit.unit
        }
    }

    // ---------------------------------------------------------------------------------------------
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    // ---------------------------------------------------------------------------------------------
    override fun onSensorChanged(event: SensorEvent) {
        // Only pressure events are handled; any other sensor type leaves the display unchanged.
        if (event.sensor.type == Sensor.TYPE_PRESSURE) {
            // Android reports pressure in hPa, so each branch scales from hPa. For example,
            // 1013.25 hPa becomes about 760.0 torr, 101325 N/m², 14.696 psi, 1.033 at or 1.000
            // atm.
            val buf: Float =
                when (unitViewModel.unit) {
                    PressureUnit.torr -> {
                        event.values[0] * 0.7500638f
                    }
                    PressureUnit.nm2 -> {
                        event.values[0] * 100f
                    }
                    PressureUnit.psi -> {
                        event.values[0] * 0.014503774f
                    }
                    PressureUnit.at -> {
                        event.values[0] * 0.0010197163f
                    }
                    PressureUnit.atm -> {
                        event.values[0] * 0.0009869232f
                    }
                    else -> {
                        event.values[0]
                    }
                }

            // The value is formatted with one decimal in the default locale, so the decimal
            // separator follows the device. This can round small units hard; 1.0332 at shows as
            // 1.0.
            binding.titleText.text =
                String.format(
                    Locale.getDefault(),
                    "%.1f",
                    buf
                )

            // The gauge gets the converted value on the tick scale that onUnitIndexChanged set for
            // its unit.
            binding.gaugeView.setValue(buf * binding.gaugeView.labelScale)
        }
    }

    // REGION FUNCTIONS / EVENTS /////////////////////////////////////////////////////////////////
    private fun onMenuButtonClick(view: View) {
        // The stored ordinal picks the menu style; Wheel is the default when nothing is saved.
        val buf = MenuType.entries[
            activityViewModel.preferences.getInt(
                "settingKeyMenuType",
                MenuType.Wheel.ordinal
            )
        ]

        // Only Drawer opens the side drawer; every other style navigates to the menu screen.
        if (buf == MenuType.Drawer) {
            binding.mainDrawerLayout.open()
        } else {
            findNavController().navigate(
                R.id.menuFragment
            )
        }
    }

    // ---------------------------------------------------------------------------------------------
    private fun onMenuItemChecked(
        index: Int,
        menuItem: MenuItem
    ): Boolean {
        // Switches tool only for a different item whose order lies from Protractor up to, but not
        // including, Settings. Reselecting the current tool, or picking Settings, falls to the
        // else branch.
        if (index != menuItem.order &&
            menuItem.order in ToolListItem.Protractor.ordinal until ToolListItem.Settings.ordinal
        ) {
            (activity as MainActivity).showToolPage(
                menuItem.order,
                ToolListItem.Barometer.ordinal
            )

            menuItem.isChecked = true
            binding.mainDrawerLayout.close()

            return true
        } else {
            // Only Settings navigates here; any other item in this branch just becomes checked and
            // closes the drawer.
            if (menuItem.order == ToolListItem.Settings.ordinal) {
                findNavController().navigate(
                    R.id.settings
                )
            }

            menuItem.isChecked = true
            binding.mainDrawerLayout.close()

            return true
        }
    }

    // ---------------------------------------------------------------------------------------------
    private fun onUnitLabelClick(view: View) {
        showUnitPicker()
    }

    // ---------------------------------------------------------------------------------------------
    private fun navigateToPurchase() {
        // Navigates only while this fragment is the current destination, so a repeated tap after
        // leaving finds another destination and does nothing.
        findNavController().currentDestination.also {
            if (it != null && it.id == R.id.barometerFragment) {
                findNavController().navigate(
                    BarometerFragmentDirections.directionAction()
                )
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    private fun showUnitPicker() {
        // Lists every unit in ordinal order, so a list position maps straight to a PressureUnit
        // index.
        val unitList = mutableListOf<CharSequence?>()
        for (index in PressureUnit.entries.indices) {
            // Without premium, only hPa is selectable; each other label gets a lock suffix.
            if (activityViewModel.isPremium() ||
                PressureUnit.entries[index] == PressureUnit.hPa
            ) {
                unitList.add(
                    getString(PressureUnit.entries[index].stringResId)
                )
            } else {
                unitList.add(
                    String.format(
                        "%s - 🔒",
                        getString(PressureUnit.entries[index].stringResId)
                    )
                )
            }
        }

        // The stored index pre-checks the dialog row and is the starting value for newUnitIndex.
        val unitIndex = activityViewModel.preferences.getInt(
                "settingKeyBarometerUnit",
                PressureUnit.hPa.ordinal
            )
        // Tracks the last allowed choice across clicks. Locked clicks restore this row's check,
        // and OK saves it.
        var newUnitIndex = unitIndex

        MaterialAlertDialogBuilder(
            requireContext()
        )
            .setTitle(
                getString(R.string.label_choose_unit)
            )
            .setSingleChoiceItems(
                unitList.toTypedArray(),
                unitIndex
            ) { dialog, which ->
                if (!activityViewModel.isPremium() &&
                    PressureUnit.entries[which] != PressureUnit.hPa
                ) {
                    // Locked unit: offer the upgrade and keep the previous selection checked
                    showConfirmDialog(
                        requireActivity(),
                        getString(R.string.title_upgrade_premium),
                        getString(R.string.message_purchase_prompt_body_dialog),
                        DialogInterface.OnClickListener { promptDialog, promptWhich ->
                            openUpgradeDialog(promptDialog, promptWhich)
                        }
                    )

                    (dialog as AlertDialog)
                        .listView
                        .setItemChecked(
                            newUnitIndex, true
                        )
                } else {
                    // Only allowed rows update the pending choice; nothing is saved until OK is
                    // pressed.
                    newUnitIndex = which
                }
            }
            .setNegativeButton(
                resources.getString(android.R.string.cancel)
            ) { dialog, which ->
                onDialogCancel(dialog, which)
            }
            .setPositiveButton(
                resources.getString(android.R.string.ok)
            ) { dialog, which ->
                onUnitSelected(newUnitIndex, dialog, which)
            }
            .show()
    }

    /**
     * Cancel leaves the preference untouched, so the previous unit stays.
     */
    private fun onDialogCancel(dialog: DialogInterface, which: Int) {

    }

    private fun onUnitSelected(
        newUnitIndex: Int,
        dialog: DialogInterface,
        which: Int
    ) {
        // The edit is committed with apply, which writes asynchronously, and refreshReadings then
        // updates the labels at once.
        activityViewModel.preferences.edit().also {
            it.putInt("settingKeyBarometerUnit", newUnitIndex)
        }.apply()

        refreshReadings()

        // A rating prompt appears only when a pressure sensor exists, at least 10 sessions have
        // been counted, and 180000 ms (3 minutes) have passed since lastRatingPromptTime.
        if ((activity as MainActivity).barometerSensor != null &&
            activityViewModel.preferences.getInt(
                "settingNumSessions",
                0
            ) >= 10 &&
            System.currentTimeMillis() - activityViewModel.lastRatingPromptTime >=
            180000L
        ) {
            (activity as? MainActivity)?.showRateAppDialog()
        }
    }

    /**
     * Runs when the confirm dialog for a locked unit is accepted, and hands the purchase flow to
     * the activity's paywall.
     */
    private fun openUpgradeDialog(dialog: DialogInterface, which: Int) {
        (activity as MainActivity).showPaywall()
    }
}
