/*
 * Wraps R.id.action_nav_home_to_nav_surface_level in argument-free NavDirections; the abstract
 * class only carries its named companion, Factory.
 */
package com.solvevia.toolbox.surface_level

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

abstract class SurfaceLevelDirections {

    /**
     * Named companion, so callers write SurfaceLevelDirections.toSettings() to get the surface level
     * settings navigation action.
     */
    companion object Factory {

        fun toSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_nav_home_to_nav_surface_level)

    }
}
