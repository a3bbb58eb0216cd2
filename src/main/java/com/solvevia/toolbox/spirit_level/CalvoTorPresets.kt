package com.solvevia.toolbox.spirit_level

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

abstract class CalvoTorPresets {
    companion object {
        /**
         * Returns directions for the presets action with no arguments, ready for a NavController.
         */
        fun create(): NavDirections =
            ActionOnlyNavDirections(R.id.actionCalvoTorPresets)
    }
}
