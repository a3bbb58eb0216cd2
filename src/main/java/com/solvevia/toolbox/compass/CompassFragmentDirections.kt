package com.solvevia.toolbox.compass

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

public class CompassFragmentDirections private constructor() {
  public companion object {
    public fun actionCompassFragmentToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_compassFragment_to_compassSettingsFragment)
  }
}
