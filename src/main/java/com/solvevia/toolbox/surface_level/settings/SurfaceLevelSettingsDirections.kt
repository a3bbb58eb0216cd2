/*
 * Supplies the argument-free navigation action that the surface level settings toolbar's
 * navigation icon triggers.
 */
package com.solvevia.toolbox.surface_level.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

abstract class SurfaceLevelSettingsDirections private constructor() {
  companion object {
    /**
     * Carries only the action id R.id.open_action, so the destination gets no arguments.
     */
    public fun openAction(): NavDirections = ActionOnlyNavDirections(R.id.open_action)
  }
}
