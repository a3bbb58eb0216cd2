/*
 * Builds the navigation directions from the timer screen to the edit screen for one timer.
 */
package com.solvevia.toolbox.timer

import android.os.Bundle
import com.solvevia.toolbox.R
import androidx.navigation.NavDirections

abstract class TimerActions {
    companion object ActionFactory {
        fun createActionTimerToEdit(timerId: Long): NavDirections = ActionTimerToEdit(timerId)
    }
    private data class ActionTimerToEdit(val timerId: Long) : NavDirections {
        override val actionId = R.id.action_timer_to_edit
        /**
         * Built once at construction, holding the id under the key "timerId".
         */
        override val arguments = Bundle().apply { putLong("timerId", timerId) }
    }
}
