/*
 * Wraps the home destination id in a NavDirections without arguments for SplashFragment's navigate
 * call.
 */
package com.solvevia.toolbox.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.solvevia.toolbox.R

class SplashFragmentDirections private constructor() {
    companion object {
        fun toHome(): NavDirections = ActionOnlyNavDirections(R.id.nav_item_home)
    }
}
