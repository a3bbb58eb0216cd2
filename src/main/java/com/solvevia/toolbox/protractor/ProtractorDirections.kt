/*
 * Supplies the navigation action, with no arguments, that leads from the protractor screen to its
 * settings destination.
 */
package com.solvevia.toolbox.protractor

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

abstract class ProtractorDirections {
    public companion object {
        public fun actionToSettings(): NavDirections = ActionOnlyNavDirections(R.id.actionProtractorToSettings)
    }
}
