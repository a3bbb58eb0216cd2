/*
 * Supplies argument-free navigation directions from the settings screen back to the timer list,
 * using only the action id.
 */
package com.solvevia.toolbox.timer.settings

import com.solvevia.toolbox.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class SettingsActions {
    companion object SettingsActionFactory {
        fun createActionToTimers(): NavDirections = ActionOnlyNavDirections(R.id.action_settings_to_timers)
    }
}
