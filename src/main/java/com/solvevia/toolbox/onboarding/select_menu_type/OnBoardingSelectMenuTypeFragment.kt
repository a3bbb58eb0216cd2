/*
 * Runs the onboarding step where the user picks a menu type from a list and confirms it with a
 * button. onCreateView inflates the binding, and initUI then builds the adapter with the stored
 * menu type preselected and wires the button. A click reads the adapter's selection, saves it to
 * the activity-scoped preferences and routes on it. Drawer leads on to tool selection; any other
 * choice marks onboarding finished and opens the menu.
 */
package com.solvevia.toolbox.onboarding.select_menu_type

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.MenuType
import app.databinding.ButtonListVariantBinding
import menu.MenuTypeListAdapter
import viewmodel.ActivityViewModel

class OnBoardingSelectMenuTypeFragment : Fragment() {

    private val activityViewModel by activityViewModels<ActivityViewModel>()
    private lateinit var binding: ButtonListVariantBinding
    private lateinit var menuTypesListAdapter: MenuTypeListAdapter

    private fun initUI() {
        val pref = activityViewModel.preferences
        // The stored value is an enum ordinal; when nothing has been saved yet, Wheel is
        // preselected.
        val selectedMenuType = pref.getInt("settingKeyMenuType", MenuType.Wheel.ordinal)

        menuTypesListAdapter = MenuTypeListAdapter(selectedMenuType)
        binding.recyclerView.adapter = menuTypesListAdapter
        menuTypesListAdapter.submitList(MenuType.entries)

        binding.actionButton.setOnClickListener { saveMenuTypeAndContinue(it) }
    }

    private fun saveMenuTypeAndContinue(view: View) {
        // A position above Wheel's ordinal is saved as Wheel's ordinal, so the stored value never
        // exceeds it.
        val selectedPosition = menuTypesListAdapter.selectedPosition.coerceAtMost(MenuType.Wheel.ordinal)
        activityViewModel.preferences.edit().putInt("settingKeyMenuType", selectedPosition).apply()

        if (selectedPosition == MenuType.Drawer.ordinal) {
            // Navigate only while this screen is still the current destination
            if (findNavController().currentDestination?.id == R.id.onBoardingSelectMenuTypeFragment) {
                val direction = OnBoardingSelectMenuTypeDirections.toSelectTool()
                findNavController().navigate(direction)
            }
        } else {
            // Only this branch sets the finished flag here; on the Drawer path, the tool-selection
            // step sets it.
            activityViewModel.preferences.edit().putBoolean("settingKeyHasFinishedOnBoarding", true).apply()
            findNavController().navigate(R.id.menuFragment)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ButtonListVariantBinding.inflate(inflater, container, false)

        // initUI reads recyclerView and actionButton from the binding, so it must run after the
        // inflate above.
        initUI()

        return binding.root
    }
}
