package com.solvevia.toolbox.zenderia.settings

import com.solvevia.toolbox.R
import app.navigation.a_2
import app.navigation.u_2

abstract class ZenderiaSettingsActions {

    companion object {
        /**
         * Both actions carry only a navigation id and no arguments.
         */
        fun glossaryAction(): u_2 = a_2(R.id.actionZenderiaSettingsToGlossary)
        fun aboutAction(): u_2 = a_2(R.id.actionZenderiaSettingsToAbout)
    }
}
