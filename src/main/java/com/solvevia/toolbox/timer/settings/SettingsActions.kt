package com.solvevia.toolbox.timer.settings

import com.solvevia.toolbox.R
import s0.u_2

abstract class SettingsActions {
    companion object SettingsActionFactory {
        /**
         * Settings carries no arguments back, so a plain action with only the destination id is
         * enough.
         */
        fun createActionToTimers(): u_2 = s0.a_2(R.id.action_settings_to_timers)
    }
}
