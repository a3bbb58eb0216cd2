package com.solvevia.toolbox.settings

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

/**
 * These are factory methods for action-only directions, carrying no arguments. The private
 * constructor means the class is used only through its companion.
 */
class SettingsNavDirections private constructor() {
    companion object {
        fun navigateToActionA(): NavDirections {
            // Each action id must be reachable from the current destination in the navigation
            // graph, or navigate throws.
            return ActionOnlyNavDirections(R.id.mainToSubscriptions)
        }

        fun navigateToActionB(): NavDirections {
            return ActionOnlyNavDirections(R.id.mainToTabata)
        }

        fun navigateToActionC(): NavDirections {
            return ActionOnlyNavDirections(R.id.mainToTimer)
        }

        fun navigateToActionD(): NavDirections {
            return ActionOnlyNavDirections(R.id.mainToNotes)
        }

        fun navigateToActionE(): NavDirections {
            return ActionOnlyNavDirections(R.id.mainToSettings)
        }

        fun navigateToActionF(): NavDirections {
            return ActionOnlyNavDirections(R.id.mainToUpdate)
        }

        fun navigateToActionG(): NavDirections {
            return ActionOnlyNavDirections(R.id.mainToUcopter)
        }

        fun navigateToActionH(): NavDirections {
            return ActionOnlyNavDirections(R.id.mainToHelp)
        }

        fun navigateToActionI(): NavDirections {
            return ActionOnlyNavDirections(R.id.mainToHome)
        }

        fun navigateToActionJ(): NavDirections {
            return ActionOnlyNavDirections(R.id.mainToE)
        }

        fun navigateToActionK(): NavDirections {
            return ActionOnlyNavDirections(R.id.mainToF)
        }

        fun navigateToActionL(): NavDirections {
            return ActionOnlyNavDirections(R.id.mainToG)
        }

        fun navigateToActionM(): NavDirections {
            return ActionOnlyNavDirections(R.id.mainToH)
        }

        /**
         * This is the only action used without a destination check in the fragment.
         */
        fun navigateToActionN(): NavDirections {
            return ActionOnlyNavDirections(R.id.mainToN)
        }
    }
}
