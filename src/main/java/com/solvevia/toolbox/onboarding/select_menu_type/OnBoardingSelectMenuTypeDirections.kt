/*
 * Defines the single navigation action from the menu-type onboarding step to the tool-selection
 * step, which carries no arguments.
 */
package com.solvevia.toolbox.onboarding.select_menu_type

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

abstract class OnBoardingSelectMenuTypeDirections {
    companion object {
        fun toSelectTool(): NavDirections = ActionOnlyNavDirections(R.id.action_select_menu_type_to_select_tool)
    }
}
