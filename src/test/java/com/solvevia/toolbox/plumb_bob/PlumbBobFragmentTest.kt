/*
 * Checks the plumb bob's two tilt readouts by feeding fixed sensor values through LevelKit and
 * reading the two text views as text. holdUpright gives a known pair of angles, so each unit, lock
 * or settings change can be checked against them: 18.4 and 6.3 in degrees, 0.3 and 0.1 in radians.
 */
package com.solvevia.toolbox.plumb_bob

import android.view.View
import android.widget.TextView
import com.solvevia.toolbox.AppLaunch
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.spirit_level.LevelKit
import com.solvevia.toolbox.spirit_level.LevelKit.choose
import com.solvevia.toolbox.spirit_level.LevelKit.chooseRadianPastLockedGradian
import com.solvevia.toolbox.spirit_level.LevelKit.feed
import com.solvevia.toolbox.spirit_level.LevelKit.menu
import com.solvevia.toolbox.spirit_level.LevelKit.press
import com.solvevia.toolbox.utilities.AngleUnit
import com.solvevia.toolbox.utilities.ToolListItem
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class PlumbBobFragmentTest {

    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    private val unitText get() = activity.requireViewById<TextView>(R.id.title_one)

    @Before
    fun start() {
        controller = LevelKit.start(ToolListItem.PlumbBob.ordinal)
    }

    /** Held upright: X is the turn in the screen's plane (atan 1/3), Y the lean (atan 1/9). */
    private fun holdUpright() = feed(3.0, 9.0, 1.0)

    /**
     * Pairs the X readout with the Y readout, so a test compares both in one assertEquals.
     */
    private fun shown() =
        activity.requireViewById<TextView>(R.id.title_two).text.toString() to
            activity.requireViewById<TextView>(R.id.message_text).text.toString()

    @Test
    fun showsBothTiltsInTheChosenUnitAndLocksGradianForFreeUsers() {
        holdUpright()
        // atan(1/3) is 18.43° and atan(1/9) is 6.34°, each shown to one decimal.
        assertEquals("18.4" to "6.3", shown())
        assertEquals("deg", unitText.text.toString())

        chooseRadianPastLockedGradian(unitText, "settingKeyPlumbBobUnit")
        holdUpright()
        assertEquals("rad", unitText.text.toString())
        // In radians the same angles are 0.322 and 0.111, shown as 0.3 and 0.1.
        assertEquals("0.3" to "0.1", shown())
    }

    @Test
    fun lockHoldsTheTilts() {
        holdUpright()
        menu(activity, R.id.menu_toggle_lock)
        // While locked, a straight upright reading leaves the held 18.4 and 6.3 in place.
        feed(0.0, 9.81, 0.0)
        assertEquals("18.4" to "6.3", shown())

        menu(activity, R.id.menu_toggle_lock)
        feed(0.0, 9.81, 0.0)
        // After unlocking, the same straight reading gives zero tilt, compared as a number within
        // 0.05 rather than as text.
        assertEquals(0.0, LevelKit.number(activity, R.id.title_two), 0.05)
        assertEquals(0.0, LevelKit.number(activity, R.id.message_text), 0.05)
    }

    @Test
    fun theSettingsUnitIsTheOneThePlumbBobShows() {
        menu(activity, R.id.menu_settings)
        // content_layout on the settings screen opens the unit chooser, where Radian is picked and
        // confirmed before returning by the navigation button.
        activity.requireViewById<View>(R.id.content_layout).performClick()
        AppLaunch.idle()
        choose(AngleUnit.Radian.ordinal)
        press()
        LevelKit.navigationButton(activity)

        holdUpright()
        assertEquals("rad", unitText.text.toString())
        assertEquals("0.3" to "0.1", shown())
    }
}
