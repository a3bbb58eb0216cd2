/*
 * Exposes the single argument-free navigation action R.id.actionCalvoTorPresets as NavDirections
 * through a companion function; the abstract class only holds that companion.
 */
package com.solvevia.toolbox.spirit_level

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

abstract class CalvoTorDirections {
    companion object {
        /**
         * Returns directions to the spirit level settings, with no arguments, ready for a NavController.
         */
        fun toSettings(): NavDirections =
            ActionOnlyNavDirections(R.id.actionCalvoTorPresets)
    }
}
