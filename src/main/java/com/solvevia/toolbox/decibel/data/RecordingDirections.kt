/*
 * Builds the navigation directions for moving between screens: one fires a plain action with no
 * arguments, and one opens a recording by its id. The companion object is the only way to create
 * them, because the class that carries the id is private.
 */
package com.solvevia.toolbox.decibel.data

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.solvevia.toolbox.R

import strings.aud.PreferenceKeys

abstract class RecordingDirections {

    private class ToRecordingAction(private val recordingId: Long): NavDirections {

        override val actionId: Int = R.id.action_recordingFragment

        /**
         * A new Bundle is built on every read, holding the id under the key "recordingId" for the
         * destination to read back.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("recordingId", this.recordingId)

                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToRecordingAction) return false

            return recordingId == other.recordingId
        }

        override fun hashCode(): Int {
            return recordingId.hashCode()
        }

        override fun toString(): String {
            return PreferenceKeys.recordingActionPrefix + recordingId + ")"
        }
    }

    companion object Actions {

        fun defaultAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.defaultAction)
        }

        fun recordingAction(recordingId: Long): NavDirections {
            return ToRecordingAction(recordingId)
        }
    }
}
