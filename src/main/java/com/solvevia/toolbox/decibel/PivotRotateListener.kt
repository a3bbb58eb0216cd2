/*
 * On the next layout pass, when the gauge icon's size is known, pivots it at bottom centre,
 * rotates it -60 degrees, then unregisters itself.
 */
package com.solvevia.toolbox.decibel

import android.view.ViewTreeObserver
import app.databinding.DecibelMeterBinding

class PivotRotateListener(
    private val binding: DecibelMeterBinding
):
ViewTreeObserver.OnGlobalLayoutListener
{
    override fun onGlobalLayout() {
        binding.gaugeIcon.let {
            it.pivotX = (it.width / 2.0).toFloat()
            it.pivotY = it.height.toFloat()
            it.rotation = -60.0f
        }
        binding.gaugeIcon.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
