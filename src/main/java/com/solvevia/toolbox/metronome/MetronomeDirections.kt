/*
 * Builds argument-free navigation actions for the metronome screen through the companion object.
 * One action leads to the setlists and one leads to the settings.
 */
package com.solvevia.toolbox.metronome

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

abstract class MetronomeDirections {

    companion object DirectionsFactory {

        fun actionToSetlists() : NavDirections {
            return ActionOnlyNavDirections(R.id.action_metronome)
        }

        fun actionToSettings() : NavDirections {
            return ActionOnlyNavDirections(R.id.action_metronome_settings)
        }
    }
}
