/*
 * Gives the magnetometer screens factory methods that wrap four navigation action ids in
 * argument-free NavDirections. The private constructor means the class cannot be instantiated, so
 * callers pass these results straight to a NavController's navigate call.
 */
package com.solvevia.toolbox.magnetometer

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

abstract class MagnetometerDirections private constructor() {
    companion object {
        fun toCalibration(): NavDirections {
            return ActionOnlyNavDirections(R.id.toCalibration)
        }

        fun toData(): NavDirections {
            return ActionOnlyNavDirections(R.id.toData)
        }

        fun toGlossary(): NavDirections {
            return ActionOnlyNavDirections(R.id.toGlossary)
        }

        fun toSettings(): NavDirections {
            return ActionOnlyNavDirections(R.id.toSettings)
        }
    }
}
