/*
 * Supplies the NavDirections for the next_action step; the private constructor leaves the
 * companion factory as the way to obtain it.
 */
package com.solvevia.toolbox.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

abstract class OnBoardingDirections private constructor() {
    companion object {
        fun nextAction(): NavDirections = ActionOnlyNavDirections(R.id.next_action)
    }
}
