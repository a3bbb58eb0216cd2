package com.solvevia.toolbox.altimeter.settings

import altimeter.listeners.RetrievalChoiceClickListener
import altimeter.listeners.RetrievalSaveClickListener
import altimeter.listeners.UnitChoiceClickListener
import altimeter.listeners.UnitSaveClickListener
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.databinding.ToolbarBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.AltimeterRetrievalMethod
import com.solvevia.toolbox.utilities.ElevationUnit
import kotlin.jvm.internal.Ref
import viewmodel.ActivityViewModel

/**
 * The altimeter's settings: where the altitude comes from (GPS or the pressure sensor) and its
 * unit. Both are stored as enum ordinals, with the defaults the altimeter screen reads.
 */
class AltimeterSettingsFragment : Fragment() {

    // fragment_settings_altimeter, bound by FragmentSettingsAltimeterBinding.
    private lateinit var binding: ToolbarBinding
    private val activityViewModel: ActivityViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ToolbarBinding.inflate(inflater, container, false)

        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR

        initUI()

        return binding.root
    }

    private fun initUI() {
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        binding.linearContentLayout.setOnClickListener { showRetrievalMethodDialog() }
        binding.viewGroupFooter.setOnClickListener { showUnitDialog() }

        updateTexts()
    }

    private fun retrievalMethodIndex(): Int =
        activityViewModel.preferences.getInt("settingKeyAltimeterRetrievalMethod", AltimeterRetrievalMethod.GPS.ordinal)

    private fun unitIndex(): Int =
        activityViewModel.preferences.getInt("settingKeyAltimeterUnit", ElevationUnit.Feet.ordinal)

    private fun updateTexts() {
        binding.footerText.text = getString(AltimeterRetrievalMethod.entries[retrievalMethodIndex()].stringResId)
        val unit = ElevationUnit.entries[unitIndex()]
        binding.titleText.text = "%s (%s)".format(getString(unit.stringResId), unit.unit)
    }

    private fun showRetrievalMethodDialog() {
        val labels = Array<CharSequence>(AltimeterRetrievalMethod.entries.size) { index ->
            getString(AltimeterRetrievalMethod.entries[index].stringResId)
        }
        // Holds the pending choice; it is stored only on OK.
        val selection = Ref.IntRef()
        selection.element = retrievalMethodIndex()

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.altimeter_settings_retrieval_method))
            .setSingleChoiceItems(labels, selection.element, RetrievalChoiceClickListener(selection))
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok, RetrievalSaveClickListener(this, selection))
            .show()
    }

    private fun showUnitDialog() {
        val labels = Array<CharSequence>(ElevationUnit.entries.size) { index ->
            val unit = ElevationUnit.entries[index]
            "%s (%s)".format(getString(unit.stringResId), unit.unit)
        }
        val selection = Ref.IntRef()
        selection.element = unitIndex()

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.label_choose_unit))
            .setSingleChoiceItems(labels, selection.element, UnitChoiceClickListener(selection))
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok, UnitSaveClickListener(this, selection))
            .show()
    }

    private fun save(key: String, index: Int) {
        activityViewModel.preferences.edit().putInt(key, index).apply()
        updateTexts()
    }

    companion object {
        @JvmStatic
        fun onRetrievalChoiceSelected(selection: Ref.IntRef, dialog: DialogInterface, which: Int) {
            selection.element = which
        }

        @JvmStatic
        fun onRetrievalSaveClick(fragment: AltimeterSettingsFragment, selection: Ref.IntRef, dialog: DialogInterface, which: Int) {
            fragment.save("settingKeyAltimeterRetrievalMethod", selection.element)
        }

        @JvmStatic
        fun onUnitChoiceSelected(selection: Ref.IntRef, dialog: DialogInterface, which: Int) {
            selection.element = which
        }

        @JvmStatic
        fun onUnitSaveClick(fragment: AltimeterSettingsFragment, selection: Ref.IntRef, dialog: DialogInterface, which: Int) {
            fragment.save("settingKeyAltimeterUnit", selection.element)
        }
    }
}
