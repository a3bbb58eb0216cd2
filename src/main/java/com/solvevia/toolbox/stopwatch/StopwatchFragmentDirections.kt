/*
 * Exposes one navigation action without arguments, from the home fragment to the stopwatch
 * settings screen, reachable only through the companion.
 */
package com.solvevia.toolbox.stopwatch

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

class StopwatchFragmentDirections private constructor() {
    companion object {
        fun toNext(): NavDirections = ActionOnlyNavDirections(R.id.action_homeFragment_to_stopwatchSettingsFragment)
    }
}
