/*
 * Supplies the navigation action from the protractor settings screen to its help screen, as a
 * NavDirections that carries no arguments.
 */
package com.solvevia.toolbox.protractor.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

abstract class ProtractorSettingsDirections {
    companion object Companion {
        fun toHelpAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_protractorSettings_to_protractorHelp)
        }
    }
}
