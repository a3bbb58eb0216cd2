/*
 * Supplies argument-free navigation directions from the settings screen to the glossary and about
 * screens, each wrapping a single action id.
 */
package com.solvevia.toolbox.zenderia.settings

import com.solvevia.toolbox.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

abstract class ZenderiaSettingsActions {

    companion object {
        fun glossaryAction(): NavDirections = ActionOnlyNavDirections(R.id.actionZenderiaSettingsToGlossary)
        fun aboutAction(): NavDirections = ActionOnlyNavDirections(R.id.actionZenderiaSettingsToAbout)
    }
}
