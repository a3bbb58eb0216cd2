/*
 * Supplies the one navigation action this screen uses: a NavDirections that fires the pop action
 * with no arguments.
 */
package com.solvevia.toolbox.decibel.minimal

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

sealed class SplMinimalDirections {

    companion object {

        fun back(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_minimalSpl_pop)
        }

    }
}
