package com.solvevia.toolbox.altimeter

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

public class AltimeterFragmentDirections private constructor() {
  public companion object {
    public fun actionToSettings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_altimeterFragment_to_altimeterSettingsFragment)
  }
}
