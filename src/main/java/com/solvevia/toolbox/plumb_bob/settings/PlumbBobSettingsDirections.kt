/*
 * Supplies the navigation action, with no arguments, that the plumb bob settings screen uses to
 * open its help destination.
 */
package com.solvevia.toolbox.plumb_bob.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

abstract class PlumbBobSettingsDirections {
    public companion object {
        public fun actionToHelp(): NavDirections = ActionOnlyNavDirections(R.id.actionToHelp)
    }
}
