/*
 * Creates navigation actions for setlists. One is a plain action to the setlist list, and the
 * other is an edit action that carries a setlist id in its arguments bundle.
 */
package com.solvevia.toolbox.metronome.setlists

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

abstract class SetlistsDirections {

    /* ··  Factory                                                   ·· */
    companion object SetlistsDirectionsFactory {

        fun toSetlists() : NavDirections {
            return ActionOnlyNavDirections(R.id.action_metronome_setlists)
        }

        fun toEditSetlists(setlistId: Long) : NavDirections {
            // The id is wrapped in a private data class, so callers see only NavDirections, and
            // two directions with the same id are equal.
            return ActionMetronomeSetlistsToEdit(setlistId = setlistId)
        }
    }

    /* ··  Internal Actions                                          ·· */
    private data class ActionMetronomeSetlistsToEdit(
        val setlistId : Long
    ) : NavDirections {

        override val actionId: Int
            get() {
                return R.id.action_metronome_setlists_to_edit
            }

        override val arguments : Bundle
            get() {
                return Bundle()
                    .apply {
                        // The bundle is rebuilt on every read, and the receiving screen must read
                        // the same setlistId key.
                        putLong("setlistId", setlistId)
                    }
            }
    }
}
