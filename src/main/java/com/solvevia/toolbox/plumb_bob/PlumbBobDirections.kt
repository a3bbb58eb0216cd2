/*
 * Supplies the navigation action, with no arguments, that leads from the plumb bob screen to its
 * settings destination.
 */
package com.solvevia.toolbox.plumb_bob

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

abstract class PlumbBobDirections {
    public companion object {
        public fun actionToSettings(): NavDirections = ActionOnlyNavDirections(R.id.actionToSettings)
    }
}
