/*
 * Supplies the navigation action that leaves the metronome settings screen for the metronome
 * screen.
 */
package com.solvevia.toolbox.metronome.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

class MetronomeSettingsDirections private constructor() {
    companion object {
        /**
         * Wraps the action id with no arguments, so navigating with it needs no bundle.
         */
        fun getNavigationAction(): NavDirections = ActionOnlyNavDirections(R.id.action_metronomeSettings_to_metronome)
    }
}
