/*
 * Builds the navigation action from the magnetometer data screen to its edit screen. It carries
 * the chosen recording's id as a Long argument, in a fresh Bundle built each time arguments is
 * read.
 */
package com.solvevia.toolbox.magnetometer.data

import android.os.Bundle
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

abstract class MagnetometerDataDirections {
        private data class ActionMagnetometerDataToEdit(val recordingId: Long) : NavDirections {
                override val actionId: Int = R.id.actionMagnetometerDataToEdit

                override val arguments: Bundle
                        get() = Bundle().apply {
                                // This key must match the argument name that the edit destination
                                // reads.
                                putLong("recordingId", recordingId)
                        }
        }

        companion object Companion {
                fun createEditAction(recordingId: Long): NavDirections {
                        return ActionMagnetometerDataToEdit(recordingId)
                }
        }
}
