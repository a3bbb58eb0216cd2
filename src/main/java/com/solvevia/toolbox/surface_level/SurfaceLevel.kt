package com.solvevia.toolbox.surface_level

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

abstract class SurfaceLevel {

    /**
     * Named companion, so callers write SurfaceLevel.create() to get the home-to-surface-level
     * navigation action.
     */
    companion object Factory {

        fun create(): NavDirections = ActionOnlyNavDirections(R.id.action_nav_home_to_nav_surface_level)

    }
}
