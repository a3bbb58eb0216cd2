package com.solvevia.toolbox.decibel.settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.databinding.SwitchSettingsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.HistogramPlotType
import listeners.SettingsButtonListener
import listeners.SettingsCheckedChangeListener
import listeners.SettingsDialogCancelListener
import listeners.SettingsDialogListener
import listeners.SettingsDialogOptionListener
import listeners.SettingsViewClickListener
import listeners.SettingsViewOptionListener
import viewmodel.ActivityViewModel

/**
 * The sound level meter's settings: keep the screen on, keep metering in the background, and how
 * the level history is plotted.
 */
class DecibelSettingsFragment : Fragment() {

    private lateinit var binding: SwitchSettingsBinding
    private val activityViewModel: ActivityViewModel by activityViewModels()

    /** The plot type picked in the open dialog, stored on OK. */
    private var pickedPlotType = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SwitchSettingsBinding.inflate(inflater, container, false)
        val preferences = activityViewModel.preferences
        binding.toolbar.setNavigationOnClickListener(SettingsButtonListener(this))
        binding.title.text = getString(R.string.decibel_settings_prevent_sleep)
        binding.subtitle.text = getString(R.string.decibel_settings_background)
        binding.firstSwitch.isChecked = preferences.getBoolean("settingDecibelPreventSleep", true)
        binding.secondSwitch.isChecked = preferences.getBoolean("settingDecibelKeepRunningInBackground", false)
        binding.firstSwitch.setOnCheckedChangeListener(SettingsCheckedChangeListener(this))
        binding.secondSwitch.setOnCheckedChangeListener(SettingsCheckedChangeListener(this))
        binding.firstRow.setOnClickListener(SettingsViewOptionListener(this))
        binding.secondRow.setOnClickListener(SettingsViewOptionListener(this))
        binding.thirdRow.setOnClickListener(SettingsViewClickListener(this))
        updatePlotTypeLabel()
        return binding.root
    }

    private fun updatePlotTypeLabel() {
        val plotType = activityViewModel.preferences.getInt("settingDecibelHistogramPlotType", HistogramPlotType.LinesAndDots.ordinal)
        binding.thirdLabel.text = String.format("%s: %s", getString(R.string.decibel_settings_plot_type),
            resources.getStringArray(R.array.decibel_plot_types)[plotType])
    }

    companion object {
        @JvmStatic
        fun onSettingsButtonClick(f: DecibelSettingsFragment, view: View) {
            f.findNavController().navigateUp()
        }

        /** A tap on a row turns its switch. */
        @JvmStatic
        fun onSettingsViewOption(f: DecibelSettingsFragment, view: View) {
            if (view === f.binding.firstRow) f.binding.firstSwitch.toggle() else f.binding.secondSwitch.toggle()
        }

        @JvmStatic
        fun onSettingCheckedChanged(f: DecibelSettingsFragment, button: CompoundButton, isChecked: Boolean) {
            val key = if (button === f.binding.firstSwitch) "settingDecibelPreventSleep" else "settingDecibelKeepRunningInBackground"
            f.activityViewModel.preferences.edit().putBoolean(key, isChecked).apply()
        }

        @JvmStatic
        fun onSettingsViewClick(f: DecibelSettingsFragment, view: View) {
            f.pickedPlotType = f.activityViewModel.preferences.getInt("settingDecibelHistogramPlotType", HistogramPlotType.LinesAndDots.ordinal)
            MaterialAlertDialogBuilder(f.requireContext())
                .setTitle(R.string.decibel_settings_plot_type)
                .setSingleChoiceItems(f.resources.getStringArray(R.array.decibel_plot_types), f.pickedPlotType, SettingsDialogListener(f))
                .setNegativeButton(R.string.Cancel, SettingsDialogCancelListener())
                .setPositiveButton(R.string.OK, SettingsDialogOptionListener(f))
                .show()
        }

        @JvmStatic
        fun onDialogSelected(f: DecibelSettingsFragment, dialog: DialogInterface?, which: Int) {
            f.pickedPlotType = which
        }

        @JvmStatic
        fun onDialogOptionSelected(f: DecibelSettingsFragment, dialog: DialogInterface?, which: Int) {
            f.activityViewModel.preferences.edit().putInt("settingDecibelHistogramPlotType", f.pickedPlotType).apply()
            f.updatePlotTypeLabel()
        }

        @JvmStatic
        fun onDialogCancelClick(dialog: DialogInterface?, which: Int) {}
    }
}
