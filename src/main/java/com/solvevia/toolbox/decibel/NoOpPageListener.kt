/*
 * Implements all three ViewPager page-change callbacks with empty bodies, so registering it
 * changes nothing when pages scroll or switch.
 */
package com.solvevia.toolbox.decibel

import androidx.viewpager.widget.ViewPager

class NoOpPageListener:
    ViewPager.OnPageChangeListener {

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // Nop
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Nop
    }

    override fun onPageSelected(position: Int) {
        // Nop
    }

}
