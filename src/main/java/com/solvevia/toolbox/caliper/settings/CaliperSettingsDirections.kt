/*
 * Gives the settings screen one argument-free NavDirections, which CaliperSettingsFragment passes
 * to navigate when the toolbar's navigation icon is clicked.
 */
package com.solvevia.toolbox.caliper.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

abstract class CaliperSettingsDirections private constructor() {
    companion object {
        fun createCaliperSettingsAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_caliperSettingsFragment_to_caliperFragmentHost)
        }
    }
}
