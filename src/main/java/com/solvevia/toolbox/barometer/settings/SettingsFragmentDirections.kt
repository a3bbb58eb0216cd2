/*
 * Provides the settings navigation action as an argument-free NavDirections built from a fixed
 * action id.
 */
package com.solvevia.toolbox.barometer.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public abstract class SettingsFragmentDirections private constructor() {
  public companion object {
    public fun settingsAction(): NavDirections = ActionOnlyNavDirections(2131361859)
  }
}
