/*
 * Supplies the NavDirections for the language_next_action step; the private constructor leaves the
 * companion factory as the way to obtain it.
 */
package com.solvevia.toolbox.onboarding.select_language

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

abstract class OnBoardingLanguageDirections private constructor() {
    companion object {
        fun nextAction(): NavDirections =
                ActionOnlyNavDirections(R.id.language_next_action)
    }
}
