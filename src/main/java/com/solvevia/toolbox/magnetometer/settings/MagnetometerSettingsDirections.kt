/*
 * Wraps the About and sensor-info action ids in argument-free NavDirections for the magnetometer
 * settings screen, and the private constructor leaves only these companion factories usable.
 */
package com.solvevia.toolbox.magnetometer.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

abstract class MagnetometerSettingsDirections private constructor() {
    companion object {
        fun toAbout(): NavDirections {
            return ActionOnlyNavDirections(R.id.toAbout)
        }

        fun toSensorInfo(): NavDirections {
            return ActionOnlyNavDirections(R.id.toSensorInfo)
        }
    }
}
