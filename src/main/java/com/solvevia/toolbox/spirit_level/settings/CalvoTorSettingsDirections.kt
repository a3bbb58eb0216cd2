/*
 * Supplies this settings screen's navigation directions as an argument-free action to the level
 * options destination.
 */
package com.solvevia.toolbox.spirit_level.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

/**
 * The private constructor means callers get directions only through the companion factory.
 */
class CalvoTorSettingsDirections private constructor() {

    companion object {
        fun openAction(): NavDirections = ActionOnlyNavDirections(R.id.open_level_options)
    }
}
