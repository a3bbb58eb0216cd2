/*
 * Provides the action without arguments from the stopwatch settings screen to the next settings
 * screen, used by the toolbar's navigation icon.
 */
package com.solvevia.toolbox.stopwatch.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

class StopwatchSettingsFragmentDirections private constructor() {
    companion object {
        fun toNext(): NavDirections = ActionOnlyNavDirections(R.id.action_stopwatchSettingsFragment_to_settingsStopwatchNextFragment)
    }
}
