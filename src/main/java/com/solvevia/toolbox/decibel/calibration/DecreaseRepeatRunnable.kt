/*
 * Each run steps the gain down once, then reposts itself while the listener holds a handler.
 */
package com.solvevia.toolbox.decibel.calibration

class DecreaseRepeatRunnable(
    private val fragment: CalibrationFragment,
    private val holder: DecreaseHoldTouchListener,
    private val delay: Long
) : Runnable {
    override fun run() {
        this.fragment.decreaseBandGain()
        holder.getHandler()?.postDelayed(this, delay)
    }
}
