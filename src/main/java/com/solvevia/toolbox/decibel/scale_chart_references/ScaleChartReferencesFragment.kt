/*
 * Shows a reference chart of sound levels in a list, fading each row by the live level reading,
 * with two buttons that choose the meter's frequency weighting and response time. onCreateView
 * inflates the layout, fills the list and button labels from saved preferences, then observes the
 * calibration model's readings so updateLevels can resubmit a recoloured copy of the fixed level
 * list. Each button opens a single-choice dialog whose row listener and OK listener share one
 * mutable index holder: rows update it, and OK writes it to preferences, the button label and the
 * meter. Some entries are locked for non-premium users, who get an upgrade prompt instead.
 */
package com.solvevia.toolbox.decibel.scale_chart_references

import viewmodel.ActivityViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import scalechart.ScaleChartLevels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.RecyclerScreenBinding
import app.decibel.listeners.CalibrationViewModel
import app.spectrum.LevelReading
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.FrequencyFilter
import com.solvevia.toolbox.utilities.ResponseTime
import com.solvevia.toolbox.utilities.showConfirmDialog
import scalechart.ScaleChartItem
import decibel.scalechart.ui.ScaleChartLevelAdapter
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import decibel.scalechart.ui.ReferencesDialogListenerOne
import decibel.scalechart.ui.ReferencesDialogListenerThree
import decibel.scalechart.ui.ReferencesDialogListenerTwo
import android.content.DialogInterface
import kotlin.jvm.internal.Ref

/**
 * Both view models are activity-scoped, so the weighting and meter settings changed here are
 * shared with other fragments of the same activity.
 */
class ScaleChartReferencesFragment: Fragment() {
    private lateinit var binding: RecyclerScreenBinding
    private val activityViewModel: ActivityViewModel by activityViewModels()
    private val calibrationViewModel: CalibrationViewModel by activityViewModels()
    private val adapter = ScaleChartLevelAdapter()
    /**
     * Built once per fragment instance; updateLevels never edits this list but builds replacements
     * from it, so every refresh starts from the original items.
     */
    private val levels = ScaleChartLevels.levels().toList()
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View {
        binding = RecyclerScreenBinding.inflate(inflater,container,false)
        // initUI submits the unfaded levels before the observer is registered, so the chart has
        // content until a reading is delivered.
        initUI()
        observeLevelReadings()
        return binding.root
    }

    private fun observeLevelReadings() {
        val observer = Observer<LevelReading> { native_readings ->
            updateLevels(native_readings)
        }
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and a new
        // observer is added with each new view.
        calibrationViewModel.levelReading.observe(viewLifecycleOwner,observer)
    }

    // Levels at or below the current reading are drawn opaque, the others faded
    private fun updateLevels(native_reading: LevelReading) {
        val new_levels = levels.toMutableList()
        // Example: with currLvl 72.0, a level of 70 gets alpha 255 and a level of 80 gets 30; a
        // level equal to the reading counts as reached.
        for(index in 0 until new_levels.size) {
            val level = levels[index]
            if(level.decibels <= native_reading.currLvl) {
                new_levels[index] = ScaleChartItem(level.decibels,level.label,255,level.color)
            }
            else {
                new_levels[index] = ScaleChartItem(level.decibels,level.label,30,level.color)
            }
        }
        adapter.submitList(new_levels)
    }

    private fun showFrequencyDialog() {
        val entries = resources.getStringArray(R.array.Decibel_Weighting_Types)
        val items: Array<CharSequence> = Array(entries.size) { "" }
        // Premium if either the view model check or the live status says so; a null status counts
        // as not premium.
        val is_pro = activityViewModel.isPremium() || activityViewModel.premiumStatus.value == true
        for(i in entries.indices) {
            // Rows are matched to filters by position, so the Decibel_Weighting_Types array must
            // list entries in the same order as FrequencyFilter.getEntries().
            if(is_pro == false && (FrequencyFilter.getEntries()[i] == FrequencyFilter.TypeC || FrequencyFilter.getEntries()[i] == FrequencyFilter.Type468)) {
                // Locked rows keep their label with a suffix appended; they stay selectable so the
                // row listener can intercept the tap.
                items[i] = "%s - \uD83D\uDD12".format(entries[i])
            }
            else {
                items[i] = entries[i]
            }
        }
        // The saved value is a position, defaulting to TypeA's ordinal; it must be a valid index
        // into both the string array and FrequencyFilter.getEntries().
        val old_index = activityViewModel.preferences.getInt("settingDecibelFrequencyWeighting",FrequencyFilter.TypeA.ordinal)
        // One holder shared by the row listener and the OK listener: rows write the accepted
        // position and OK reads it, so Cancel or dismissing leaves preferences and meter
        // unchanged.
        val selected_index = Ref.IntRef()
        selected_index.element = old_index
        val title = getString(R.string.Frequency_Weighting_Capitalised)
        val cancel = resources.getString(R.string.Cancel)
        val ok = resources.getString(R.string.OK)
        // Each opening builds a fresh holder seeded from preferences, so an unconfirmed row choice
        // from an earlier dialog is not carried over.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setNegativeButton(cancel) { dialogInterface, which ->
                // Nothing
            }
            .setPositiveButton(ok, ReferencesDialogListenerOne(this, selected_index))
            .setSingleChoiceItems(items, old_index, ReferencesDialogListenerTwo(this, selected_index))
            .show()
        // Logged once per opening, with an empty parameter bundle.
        Firebase.analytics.logEvent("btn_spl_frequency_weighting", ParametersBuilder().bundle)
    }

    private fun showResponseTimeDialog() {
        Firebase.analytics.logEvent("btn_spl_response_time", ParametersBuilder().bundle)
        val response_times = resources.getStringArray(R.array.Sound_Level_Response_Times)
        val r_response_times = resources.getStringArray(R.array.Sound_Level_Response_Times_r)
        for(i in response_times.indices) {
            // Each label gets the entry at the same position in the _r array appended, so both
            // arrays must have the same length and order.
            response_times[i] += " " + r_response_times[i]
        }
        val items: Array<CharSequence> = Array(response_times.size) { "" }
        for(i in response_times.indices) {
            // Unlike the weighting dialog, only isPremium() decides here; the live premium status
            // is not consulted.
            if(activityViewModel.isPremium() == false && ResponseTime.getEntries()[i] == ResponseTime.Impulse) {
                items[i] = "%s - \uD83D\uDD12".format(response_times[i])
            }
            else {
                items[i] = response_times[i]
            }
        }
        val old_index = activityViewModel.preferences.getInt("settingDecibelResponseTime",ResponseTime.Fast.ordinal)
        val selected_index = Ref.IntRef()
        selected_index.element = old_index

        val title = getString(R.string.Response_Time_Capitalised)
        val cancel = resources.getString(R.string.Cancel)
        val ok = resources.getString(R.string.OK)
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setSingleChoiceItems(items, old_index, ReferencesDialogListenerThree(this, selected_index))
            .setNegativeButton(cancel) { dialogInterface, which ->
                // Nothing
            }
            .setPositiveButton(ok) { dialogInterface, which ->
                val items = resources.getStringArray(R.array.Sound_Level_Response_Times)
                val rtimes = resources.getStringArray(R.array.Sound_Level_Response_Times_r)
                binding.rightButton.text = "%s: %s %s".format(
                    getString(R.string.Response_Time_Capitalised),
                    items[selected_index.element],
                    rtimes[selected_index.element])
                // As with weighting, the saved value is a position in ResponseTime.getEntries().
                activityViewModel.preferences.edit().putInt("settingDecibelResponseTime",selected_index.element).apply()
                // Applied to the meter right away; the position becomes a ResponseTime through
                // getEntries(), relying on the same order as the string arrays.
                calibrationViewModel.meter().responseTime = ResponseTime.getEntries()[selected_index.element]
            }
            .show()
    }

    private fun initUI() {
        adapter.submitList(levels)

        // The cast requires the host activity to be an AppCompatActivity; the toolbar becomes its
        // action bar and its navigation icon pops the navigation stack.
        val activity: AppCompatActivity = this.activity as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        binding.recyclerView.adapter = adapter
        // Disables nested scrolling on the list, so it does not pass scroll events on to a
        // nested-scrolling parent.
        ViewCompat.setNestedScrollingEnabled(binding.recyclerView,false)

        val frequency = activityViewModel.preferences.getInt(
            "settingDecibelFrequencyWeighting",
            FrequencyFilter.TypeA.ordinal)
        // Labels come from the same saved positions the dialogs preselect, so button text and
        // dialog checks agree when the screen opens.
        binding.leftButton.text = "%s: %s".format(getString(R.string.Frequency_Weighting_Capitalised),resources.getStringArray(R.array.Decibel_Weighting_Types)[frequency])
        binding.leftButton.setOnClickListener {
            showFrequencyDialog()
        }

        val responseTime = activityViewModel.preferences.getInt("settingDecibelResponseTime",ResponseTime.Fast.ordinal)
        binding.rightButton.text = "%s: %s %s".format(
            getString(R.string.Response_Time_Capitalised),
            resources.getStringArray(R.array.Sound_Level_Response_Times)[responseTime],
            resources.getStringArray(R.array.Sound_Level_Response_Times_r)[responseTime])
        binding.rightButton.setOnClickListener {
            showResponseTimeDialog()
        }
    }

    companion object {
        /** OK of the weighting dialog: shows, stores and applies the chosen weighting. */
        @JvmStatic
        fun onFirstReferencesDialogClick(f: ScaleChartReferencesFragment, selected_index: Ref.IntRef, dialogInterface: DialogInterface?, which: Int) {
            val items = f.resources.getStringArray(R.array.Decibel_Weighting_Types)
            // The label comes from the plain array, so a row that was shown as locked never
            // carries its suffix onto the button.
            f.binding.leftButton.text = "%s: %s".format(f.getString(R.string.Frequency_Weighting_Capitalised),items[selected_index.element])
            // The preference stores an index into FrequencyFilter.getEntries(), not an identifier;
            // reordering that list or the string array changes what saved values mean.
            f.activityViewModel.preferences.edit().putInt("settingDecibelFrequencyWeighting",selected_index.element).apply()
            // The meter gets the new weighting immediately, in the same step as the saved
            // preference.
            f.calibrationViewModel.meter().weighting = FrequencyFilter.getEntries()[selected_index.element]
        }

        /** A row of the weighting dialog: locked weightings offer the paywall instead. */
        @JvmStatic
        fun onSecondReferencesDialogClick(f: ScaleChartReferencesFragment, selected_index: Ref.IntRef, dialogInterface: DialogInterface?, which: Int) {
            val is_pro = f.activityViewModel.isPremium() || f.activityViewModel.premiumStatus.value == true
            // which is the tapped row's position, which equals a FrequencyFilter position because
            // the rows were built in that order.
            if(is_pro == false && (FrequencyFilter.getEntries()[which] == FrequencyFilter.TypeC || FrequencyFilter.getEntries()[which] == FrequencyFilter.Type468)) {
                // The callback given to the prompt casts the host to MainActivity to open the
                // paywall, so this path requires that host.
                showConfirmDialog(f.requireActivity(),f.getString(R.string.Frequency_Weighting_Capitalised),f.getString(R.string.Upgrade_to_Premium_to_Unlock_This_Feature)) { _, _ ->
                    (f.activity as MainActivity).showPaywall()
                }
                // Locked entry: keep the previous choice checked
                val dlg = dialogInterface as AlertDialog
                // The list has already moved its check to the tapped row; rechecking the stored
                // position puts it back, and the holder stays unchanged so OK applies the old
                // choice.
                dlg.listView.setItemChecked(selected_index.element,true)
            }
            else {
                // Only an unlocked row updates the holder; nothing is saved until OK.
                selected_index.element = which
            }
        }

        /** A row of the response time dialog: Impulse is locked for free users. */
        @JvmStatic
        fun onThirdReferencesDialogClick(f: ScaleChartReferencesFragment, selected_index: Ref.IntRef, dialogInterface: DialogInterface?, which: Int) {
            // Same rule as the weighting rows, but only Impulse is locked and only isPremium() is
            // checked.
            if(f.activityViewModel.isPremium() == false && ResponseTime.getEntries()[which] == ResponseTime.Impulse) {
                showConfirmDialog(f.requireActivity(),f.getString(R.string.Response_Time_Capitalised),f.getString(R.string.Upgrade_to_Premium_to_Unlock_This_Feature)) { _, _ ->
                    (f.activity as MainActivity).showPaywall()
                }
                // Locked entry: keep the previous choice checked
                val dlg = dialogInterface as AlertDialog
                // Restores the check to the last accepted row; selected_index still holds that
                // row, so pressing OK afterwards reapplies it.
                dlg.listView.setItemChecked(selected_index.element,true)
            }
            else {
                selected_index.element = which
            }
        }
    }
}
