/*
 * Supplies the navigation actions that SettingsFragment's section helpers pass to
 * NavController.navigate. Each companion function returns a new ActionOnlyNavDirections holding a
 * single R.id action and no arguments, so the destination is decided entirely by the navigation
 * graph's definition of that action.
 */
package com.solvevia.toolbox.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class SettingsNavDirections private constructor() {
    companion object {
        /**
         * Building a new object on each call costs little, since the object carries only the
         * action id and an empty arguments Bundle.
         */
        fun toProtractorSettings(): NavDirections {
            return ActionOnlyNavDirections(R.id.mainToSubscriptions)
        }

        fun toCaliperSettings(): NavDirections {
            return ActionOnlyNavDirections(R.id.mainToTabata)
        }

        fun toCalvoTorSettings(): NavDirections {
            return ActionOnlyNavDirections(R.id.mainToTimer)
        }

        fun toSurfaceLevelSettings(): NavDirections {
            return ActionOnlyNavDirections(R.id.mainToNotes)
        }

        fun toPlumbBobSettings(): NavDirections {
            return ActionOnlyNavDirections(R.id.mainToSettings)
        }

        fun toZalnerenSettings(): NavDirections {
            return ActionOnlyNavDirections(R.id.mainToUpdate)
        }

        fun toMetronomeSettings(): NavDirections {
            return ActionOnlyNavDirections(R.id.mainToUcopter)
        }

        fun toDecibelSettings(): NavDirections {
            return ActionOnlyNavDirections(R.id.mainToHelp)
        }

        fun toMagnetometerSettings(): NavDirections {
            return ActionOnlyNavDirections(R.id.mainToHome)
        }

        fun toCompassSettings(): NavDirections {
            return ActionOnlyNavDirections(R.id.mainToE)
        }

        fun toAltimeterSettings(): NavDirections {
            return ActionOnlyNavDirections(R.id.mainToF)
        }

        fun toBarometerSettings(): NavDirections {
            return ActionOnlyNavDirections(R.id.mainToG)
        }

        fun toZenderiaSettings(): NavDirections {
            return ActionOnlyNavDirections(R.id.mainToH)
        }

        fun toLanguageSettings(): NavDirections {
            return ActionOnlyNavDirections(R.id.mainToN)
        }
    }
}
