/*
 * Exposes the barometer screen's one outgoing navigation action as an argument-free NavDirections
 * built from a fixed action id.
 */
package com.solvevia.toolbox.barometer

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public abstract class BarometerFragmentDirections private constructor() {
  public companion object {
    public fun directionAction(): NavDirections = ActionOnlyNavDirections(2131361860)
  }
}
