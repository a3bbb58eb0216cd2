package com.solvevia.toolbox.zenderia

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Navigation actions of the lux meter.
 */
abstract class ZenderiaIcons protected constructor(){
    companion object{
        /**
         * Each call builds a new direction that carries only the fixed action id and no arguments.
         */
        fun lightIconOne(): NavDirections = ActionOnlyNavDirections(2131361915)
        fun lightIconTwo(): NavDirections = ActionOnlyNavDirections(2131361916)
        fun lightIconThree(): NavDirections = ActionOnlyNavDirections(2131361917)
        fun lightIconFour(): NavDirections = ActionOnlyNavDirections(2131361918)
    }
}
