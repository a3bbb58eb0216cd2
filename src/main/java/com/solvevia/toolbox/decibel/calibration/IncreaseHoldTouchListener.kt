/*
 * Repeats increaseBandGain while a button is held, with the same handler lifecycle as
 * DecreaseHoldTouchListener. A down event starts a delayed, self-reposting IncreaseRepeatRunnable,
 * and an up or cancel event removes it and clears the handler.
 */
package com.solvevia.toolbox.decibel.calibration

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View

class IncreaseHoldTouchListener(
    private val delay: Long,
    fragment: CalibrationFragment
) : View.OnTouchListener {
    private val repeatRunnable = IncreaseRepeatRunnable(fragment, this, delay)
    private var handler: Handler? = null

    fun getHandler(): Handler? = handler

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A second down event during an active hold is consumed and starts no second
                // chain.
                if (handler != null) return true
                handler = Handler(Looper.getMainLooper())
                handler?.postDelayed(repeatRunnable, delay)
                // Returning false lets the view's own click handling see the touch too.
                false
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Clearing the handler also stops the runnable's self-rescheduling. ACTION_CANCEL
                // is handled the same way, so a cancelled gesture stops repeating.
                if (handler == null) return true
                handler?.removeCallbacks(repeatRunnable)
                handler = null
                false
            }
            else -> false
        }
    }
}
