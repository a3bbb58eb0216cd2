package com.solvevia.toolbox.zenderia

import java.io.Serializable

/**
 * One light-sensor reading (ch0, in the unit shown) and its time (ms). Sessions store lists of
 * these with Java serialization.
 */
data class LuxData(val ch0: Float, val timestamp: Long) : Serializable
