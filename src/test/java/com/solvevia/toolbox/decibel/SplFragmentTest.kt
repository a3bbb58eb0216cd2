/*
 * Checks the live sound level display against Microphone's tone. The level must first rise above
 * zero, and then rise by about 14 dB when the amplitude goes from 0.1 to 0.5.
 */
package com.solvevia.toolbox.decibel

import android.app.Activity
import android.widget.TextView
import com.solvevia.toolbox.AppLaunch
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.ToolListItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAudioRecord

@RunWith(RobolectricTestRunner::class)
class SplFragmentTest {

    @After
    fun tearDown() = ShadowAudioRecord.clearSource()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    /**
     * Accepts a decimal comma; returns null when the text is not a number, such as before the
     * first reading.
     */
    private fun level(activity: Activity) = text(activity, R.id.title_text).replace(',', '.').toFloatOrNull()

    @Test
    fun theMeterShowsTheMicrophoneLevelWithItsStatistics() {
        Microphone.install(0.1)
        AppLaunch.returningUser(ToolListItem.Decibel.ordinal)
        val activity = AppLaunch.start().get()
        AppLaunch.idle(1500)
        // A null level counts as 0, so the loop keeps waiting until a number shows.
        Microphone.waitFor { (level(activity) ?: 0f) > 0f }
        val quiet = level(activity)!!
        assertTrue(text(activity, R.id.max_text).startsWith("MAX"))

        Microphone.amplitude = 0.5
        // Waits past +12 dB so the new amplitude has reached the display before the tighter check
        // below.
        Microphone.waitFor { level(activity)!! > quiet + 12 }
        // Five times the amplitude is 14 dB more.
        assertEquals(quiet + 14f, level(activity)!!, 1.5f)
    }
}
