/*
 * Wraps one fixed navigation action ID in an argument-free NavDirections, and the private
 * constructor leaves the companion function as the only entry point.
 */
package com.solvevia.toolbox.caliper

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

abstract class CaliperDirections private constructor() {
    companion object {
        fun createCaliperAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_bottomNavigation_to_caliperFragment)
        }
    }
}
