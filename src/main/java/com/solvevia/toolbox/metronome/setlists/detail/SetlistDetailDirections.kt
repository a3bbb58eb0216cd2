/*
 * Provides one argument-free navigation action to the setlist detail page through its companion
 * object, with no arguments attached.
 */
package com.solvevia.toolbox.metronome.setlists.detail

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

/**
 * Directions for a single Setlist Detail page
 */
abstract class SetlistDetailDirections {

    companion object DetailDirectionsFactory {
        fun toSetlistDetail() : NavDirections {
            return ActionOnlyNavDirections(R.id.action_setlist_detail)
        }
    }
}
