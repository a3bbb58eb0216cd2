/*
 * Shows a settings screen whose single switch sets whether the timer keeps running in the
 * background. onCreateView inflates the binding before initUI, which needs the toolbar and the
 * switch. The switch is seeded from the activity-scoped view model's preferences and writes
 * changes back under the same key. The toolbar navigation icon opens the timer list, and the
 * menu's settings item navigates up.
 */
package com.solvevia.toolbox.timer.settings

import viewmodel.ActivityViewModel

import app.databinding.AppBarSwitchBinding

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController

import com.solvevia.toolbox.R

class TimerSettingsFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: AppBarSwitchBinding

    /**
     * Scoped to the activity, so fragments that also use activityViewModels get this same
     * instance.
     */
    private val activityViewModel: ActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = AppBarSwitchBinding.inflate(inflater, container, false)

        // Rotate with the sensor in all four orientations
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR

        initUI()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initUI() {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { view ->
            onEditTimerClick(view)
        }

        // Tied to viewLifecycleOwner at RESUMED, so the menu shows only while the view is resumed
        // and goes away when the view is destroyed.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.settings_menu, menu)
                }

                // Returning false lets other menu providers or the activity handle the item.
                override fun onMenuItemSelected(item: MenuItem): Boolean {
                    return when (item.itemId) {
                        R.id.settings -> {
                            this@TimerSettingsFragment.findNavController().navigateUp()
                            true
                        }

                        else -> false
                    }
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED,
        )

        // Defaults to false when the key has never been written.
        val isKeepRunning =
            activityViewModel
                .preferences
                .getBoolean("settingKeyTimerIsKeptRunningInBackground", false)

        // Set before the listener is attached, so seeding the switch does not write back.
        binding.switchView.isChecked = isKeepRunning

        binding.switchView.setOnCheckedChangeListener { buttonView, isChecked ->
            onKeepRunningChanged(buttonView, isChecked)
        }
    }

    private fun onKeepRunningChanged(buttonView: CompoundButton, isChecked: Boolean) {
        applyKeepRunningChange(buttonView, isChecked)
    }

    private fun onEditTimerClick(view: View) {
        openEditTimer(view)
    }

    private fun openEditTimer(view: View) {
        findNavController().navigate(SettingsActions.createActionToTimers())
    }

    private fun applyKeepRunningChange(buttonView: CompoundButton, isChecked: Boolean) {
        saveKeepRunningInBackground(isChecked)
    }

    /**
     * apply writes asynchronously and reports no failure; the key must match the one read in
     * initUI.
     */
    private fun saveKeepRunningInBackground(isChecked: Boolean) {
        activityViewModel
            .preferences
            .edit()
            .putBoolean("settingKeyTimerIsKeptRunningInBackground", isChecked)
            .apply()
    }
}
