/*
 * Tests the surface level tool through LevelKit. Each test starts it with the shadow accelerometer
 * and sets the display to ROTATION_90. It then feeds gravity vectors built from two tilt angles
 * and reads the two one-decimal texts as a pair. The tests cover the unit choice, including the
 * premium lock on Gradian, the lock toggle, calibration and its reset, separate calibration for
 * ROTATION_270, the theme lock and the unit chosen in settings.
 */
package com.solvevia.toolbox.surface_level

import android.content.DialogInterface
import android.view.Surface
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.solvevia.toolbox.AppLaunch
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.spirit_level.LevelKit
import com.solvevia.toolbox.spirit_level.LevelKit.choose
import com.solvevia.toolbox.spirit_level.LevelKit.chooseRadianPastLockedGradian
import com.solvevia.toolbox.spirit_level.LevelKit.dialog
import com.solvevia.toolbox.spirit_level.LevelKit.feed
import com.solvevia.toolbox.spirit_level.LevelKit.menu
import com.solvevia.toolbox.spirit_level.LevelKit.press
import com.solvevia.toolbox.utilities.AngleUnit
import com.solvevia.toolbox.utilities.SurfaceLevelTheme
import com.solvevia.toolbox.utilities.ToolListItem
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import kotlin.math.tan

@RunWith(RobolectricTestRunner::class)
class SurfaceLevelFragmentTest {

    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Read from the controller on each access, so it is never held longer than the controller that
     * start sets.
     */
    private val activity get() = controller.get()
    /**
     * title_two shows the x tilt and message_text the y tilt, as the assertions pair them.
     */
    private val xText get() = activity.requireViewById<TextView>(R.id.title_two)
    private val yText get() = activity.requireViewById<TextView>(R.id.message_text)

    @Before
    fun start() {
        controller = LevelKit.start(ToolListItem.SurfaceLevel.ordinal)
        // Every test begins at ROTATION_90. tilt puts y's tangent on device x and x's tangent on
        // device y to match this rotation.
        rotate(Surface.ROTATION_90)
    }

    private fun rotate(rotation: Int) = shadowOf(activity.windowManager.defaultDisplay).setRotation(rotation)

    /** Lying nearly flat, tipped by [x] degrees about one screen axis and [y] about the other. */
    private fun tilt(x: Double, y: Double) =
        feed(9.81 * tan(Math.toRadians(y)), 9.81 * tan(Math.toRadians(x)), 9.81)

    private fun shown() = xText.text.toString() to yText.text.toString()

    @Test
    fun showsBothTiltsInTheChosenUnitAndLocksGradianForFreeUsers() {
        // tilt(10, 5) feeds x = 9.81 * tan 5° ≈ 0.858, y = 9.81 * tan 10° ≈ 1.730 and z = 9.81,
        // which reads back as "10.0" and "5.0".
        tilt(10.0, 5.0)
        assertEquals("10.0" to "5.0", shown())
        val unitButton = activity.requireViewById<Button>(R.id.button_one)
        assertEquals("deg", unitButton.text.toString())

        chooseRadianPastLockedGradian(unitButton, "settingKeySurfaceLevelUnit")
        tilt(10.0, 5.0)
        assertEquals("rad", unitButton.text.toString())
        // In radians, 10° ≈ 0.1745 shows as 0.2 and 5° ≈ 0.0873 as 0.1, rounded to one decimal.
        assertEquals("0.2" to "0.1", shown())
    }

    @Test
    fun lockHoldsTheTilts() {
        tilt(10.0, 5.0)
        // The first toggle freezes the texts against the next reading. The second toggle below
        // releases them.
        menu(activity, R.id.actionLock)
        tilt(-3.0, 7.0)
        assertEquals("10.0" to "5.0", shown())

        menu(activity, R.id.actionLock)
        tilt(-3.0, 7.0)
        assertEquals("-3.0" to "7.0", shown())
    }

    @Test
    fun calibrationZeroesThisSideAndResetClearsIt() {
        tilt(2.0, -1.0)
        menu(activity, R.id.actionCalibrate)
        // The positive button stores the current tilt as this side's zero. BUTTON_NEUTRAL, further
        // down, clears it.
        press()
        tilt(2.0, -1.0)
        // Compared as numbers within 0.05, so a zero that prints with either sign passes.
        assertEquals(0.0, LevelKit.number(activity, R.id.title_two), 0.05)
        assertEquals(0.0, LevelKit.number(activity, R.id.message_text), 0.05)
        tilt(5.0, 1.0)
        // The stored offset is subtracted per axis: 5 - 2 = 3 and 1 - (-1) = 2.
        assertEquals("3.0" to "2.0", shown())

        menu(activity, R.id.actionCalibrate)
        press(DialogInterface.BUTTON_NEUTRAL)
        tilt(5.0, 1.0)
        assertEquals("5.0" to "1.0", shown())
    }

    @Test
    fun theOtherSideKeepsItsOwnCalibration() {
        tilt(2.0, -1.0)
        menu(activity, R.id.actionCalibrate)
        press()
        rotate(Surface.ROTATION_270)
        tilt(2.0, -1.0)
        // At ROTATION_270 the same tilt reads as -2.0 and 1.0, the values negated with no offset,
        // so the calibration stored at ROTATION_90 is not applied here.
        assertEquals("-2.0" to "1.0", shown())
    }

    @Test
    fun fireballIsLockedForFreeUsersAndShownForPremium() {
        menu(activity, R.id.actionSurfaceLevelTheme)
        // Kept because choosing Fireball brings up the offer dialog on top of the theme list.
        val themeDialog = dialog()
        choose(SurfaceLevelTheme.Fireball.ordinal)
        dialog().dismiss()
        AppLaunch.idle()
        press(alertDialog = themeDialog)
        // Dismissing the offer and confirming the list leaves Bubble stored.
        assertEquals(SurfaceLevelTheme.Bubble.ordinal, AppLaunch.preferences().getInt("settingKeySurfaceLevelTheme", 0))

        // The premium flag is written after launch. On the next try, Fireball is accepted without
        // an offer.
        AppLaunch.preferences().edit().putBoolean("settingKeyIsPremium", true).commit()
        AppLaunch.idle()
        menu(activity, R.id.actionSurfaceLevelTheme)
        choose(SurfaceLevelTheme.Fireball.ordinal)
        press()
        val disc = activity.requireViewById<ImageView>(R.id.center_icon)
        // createdFromResId gives the resource that the disc's drawable was loaded from.
        assertEquals(R.drawable.surface_level_theme_fireball, shadowOf(disc.drawable).createdFromResId)
    }

    @Test
    fun theSettingsUnitIsTheOneTheLevelShows() {
        menu(activity, R.id.actionBubbleSettings)
        // content_layout opens the unit list in the level's settings. navigationButton then
        // returns to the tool, where the unit is radians.
        activity.requireViewById<View>(R.id.content_layout).performClick()
        AppLaunch.idle()
        choose(AngleUnit.Radian.ordinal)
        press()
        LevelKit.navigationButton(activity)

        tilt(10.0, 5.0)
        assertEquals("0.2" to "0.1", shown())
    }
}
