package com.solvevia.toolbox.zalneren.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.databinding.SliderSwitchBinding
import com.solvevia.toolbox.utilities.SettingsKey
import viewmodel.ActivityViewModel

/** The seismometer's settings: whether the graph shows its timeline. */
class ZalnerenSettingsFragment : Fragment() {
    private val activityViewModel: ActivityViewModel by activityViewModels()
    private lateinit var binding: SliderSwitchBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SliderSwitchBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.firstSwitch.isChecked =
            activityViewModel.preferences.getBoolean(SettingsKey.settingKeyZalnerenIsShownTimeline, false)
        binding.firstSwitch.setOnCheckedChangeListener { _, isChecked ->
            activityViewModel.preferences.edit { putBoolean(SettingsKey.settingKeyZalnerenIsShownTimeline, isChecked) }
        }
        binding.firstRow.setOnClickListener { binding.firstSwitch.toggle() }
        return binding.root
    }
}
