package com.solvevia.toolbox.compass.settings

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.databinding.ToolbarListBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.CompassHeadingType
import viewmodel.ActivityViewModel

/**
 * The compass's settings: the north its heading refers to, stored as a CompassHeadingType ordinal
 * under the key the compass screen observes (true north by default).
 */
class CompassSettingsFragment : Fragment() {

    // fragment_settings_compass, bound by ToolbarListBindingImpl.
    private lateinit var binding: ToolbarListBinding
    private val activityViewModel: ActivityViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ToolbarListBinding.inflate(inflater, container, false)

        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR

        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.footer.setOnClickListener { showHeadingTypeDialog() }
        updateHeadingTypeText()

        return binding.root
    }

    private fun headingTypeIndex(): Int =
        activityViewModel.preferences.getInt("settingKeyCompassHeadingType", CompassHeadingType.TrueNorth.ordinal)

    private fun updateHeadingTypeText() {
        binding.subtitle.text = getString(CompassHeadingType.entries[headingTypeIndex()].stringResId)
    }

    private fun showHeadingTypeDialog() {
        val labels = Array<CharSequence>(CompassHeadingType.entries.size) { index ->
            getString(CompassHeadingType.entries[index].stringResId)
        }
        // Holds the pending choice; it is stored only on OK.
        var selection = headingTypeIndex()

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.compass_settings_heading_type))
            .setSingleChoiceItems(labels, selection) { _, which -> selection = which }
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                activityViewModel.preferences.edit().putInt("settingKeyCompassHeadingType", selection).apply()
                updateHeadingTypeText()
            }
            .show()
    }
}
