package com.solvevia.toolbox.timer

import android.os.Bundle
import com.solvevia.toolbox.R
import s0.u_2

/**
 * Builds the navigation action from the timer screen to its edit screen, carrying the timer id.
 */
abstract class TimerActions {
    companion object ActionFactory {
        fun createActionTimerToEdit(timerId: Long): u_2 = ActionTimerToEdit(timerId)
    }
    private data class ActionTimerToEdit(val timerId: Long) : u_2 {
        override fun b() = R.id.action_timer_to_edit
        /**
         * The "timerId" key is what the edit destination reads its argument under; renaming it on
         * one side only loses the value.
         */
        override fun a() = Bundle().apply { putLong("timerId", timerId) }
    }
}
