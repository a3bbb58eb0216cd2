package com.solvevia.toolbox.zenderia

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Navigation actions of the lux meter.
 */
abstract class ZenderiaDirections protected constructor(){
    companion object{
        /**
         * Each call builds a new direction that carries only the fixed action id and no arguments.
         */
        fun toCalibration(): NavDirections = ActionOnlyNavDirections(2131361915)
        fun toGlossary(): NavDirections = ActionOnlyNavDirections(2131361916)
        fun toHistory(): NavDirections = ActionOnlyNavDirections(2131361917)
        fun toInfo(): NavDirections = ActionOnlyNavDirections(2131361918)
    }
}
