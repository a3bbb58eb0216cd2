/*
 * Each run steps the gain up once, then reposts itself while the listener holds a handler.
 */
package com.solvevia.toolbox.decibel.calibration

class IncreaseRepeatRunnable(
    private val fragment: CalibrationFragment,
    private val holder: IncreaseHoldTouchListener,
    private val delay: Long
) : Runnable {
    override fun run() {
        this.fragment.increaseBandGain()
        holder.getHandler()?.postDelayed(this, delay)
    }
}
