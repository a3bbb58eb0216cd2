/*
 * Runs the last onboarding step, where the user picks one of fifteen tools. onCreateView inflates
 * the binding before initUI fills the adapter with a fixed list, preselects one tool and wires the
 * action button. A click goes through the companion helper. It reads the adapter's selection
 * capped at Zenderia's ordinal, sets the onboarding-finished flag in the activity-scoped
 * preferences, and then asks the hosting MainActivity to show that tool's page.
 */
package com.solvevia.toolbox.onboarding.select_tool

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.utilities.ToolListItem
import app.databinding.AbstractRecyclerListBinding
import tools.ToolListAdapter
import viewmodel.ActivityViewModel

class OnBoardingSelectToolFragment : Fragment() {

    private val activityViewModel by activityViewModels<ActivityViewModel>()
    private lateinit var binding: AbstractRecyclerListBinding
    private lateinit var toolsListAdapter: ToolListAdapter

    private fun initUI() {
        // Order matters here, because positions in this list are compared with enum ordinals, both
        // for the preselection and for the cap in finishOnBoarding.
        val tools = listOf(
            ToolListItem.Protractor,
            ToolListItem.Caliper,
            ToolListItem.CalvoTor,
            ToolListItem.SurfaceLevel,
            ToolListItem.PlumbBob,
            ToolListItem.Zalneren,
            ToolListItem.Stopwatch,
            ToolListItem.Timer,
            ToolListItem.Metronome,
            ToolListItem.Decibel,
            ToolListItem.Magnetometer,
            ToolListItem.Compass,
            ToolListItem.Altimeter,
            ToolListItem.Barometer,
            ToolListItem.Zenderia)

        // Zalneren is preselected by its ordinal, which matches its list position only while
        // the list keeps enum order.
        toolsListAdapter = ToolListAdapter(ToolListItem.Zalneren.ordinal)
        binding.recyclerView.adapter = toolsListAdapter
        toolsListAdapter.submitList(tools)

        binding.actionButton.setOnClickListener { view -> finishOnBoarding(this, view) }
    }

    companion object {
        /**
         * It lives in the companion, so it takes the fragment explicitly to reach its private
         * adapter and view model.
         */
        private fun finishOnBoarding(fragment: OnBoardingSelectToolFragment, view: View) {
            // Zenderia's ordinal is passed as the second argument to h_2.e, read here as the
            // fallback selection.
            val selectedPosition = fragment.toolsListAdapter.selectedPosition.coerceAtMost(ToolListItem.Zenderia.ordinal)
            // The flag is written before the page switch, so onboarding counts as finished
            // whichever tool page opens next.
            fragment.activityViewModel.preferences.edit().putBoolean("settingKeyHasFinishedOnBoarding", true).apply()

            // The cast requires the host activity to be MainActivity; any other host makes it
            // throw ClassCastException.
            val mainActivity = fragment.activity as MainActivity
            // A selection above Zenderia's ordinal arrives here as that ordinal in both argument
            // slots.
            mainActivity.showToolPage(selectedPosition, selectedPosition)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AbstractRecyclerListBinding.inflate(inflater, container, false)

        // initUI reads recyclerView and actionButton from the binding, so it must run after the
        // inflate above.
        initUI()

        return binding.root
    }

}
