package com.solvevia.toolbox.zalneren

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

class ZalnerenFragmentDirections private constructor() {
    companion object {
        /** The seismometer's settings screen. */
        fun actionToSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_zalnerenFragment_to_zalnerenSettingsFragment)
    }
}
