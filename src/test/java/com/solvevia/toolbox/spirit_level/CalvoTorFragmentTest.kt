/*
 * Checks the tube level's reading by feeding sensor values through LevelKit and reading
 * bottom_bar_title as text, with bottom_bar_button showing and choosing the unit. tilt turns an
 * angle into gravity split between X and Z, so each test can state the pose in degrees. The pause,
 * calibration, theme and settings checks all work through the menu and the dialogs it opens.
 */
package com.solvevia.toolbox.spirit_level

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.solvevia.toolbox.AppLaunch
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.spirit_level.LevelKit.choose
import com.solvevia.toolbox.spirit_level.LevelKit.chooseRadianPastLockedGradian
import com.solvevia.toolbox.spirit_level.LevelKit.dialog
import com.solvevia.toolbox.spirit_level.LevelKit.feed
import com.solvevia.toolbox.spirit_level.LevelKit.menu
import com.solvevia.toolbox.spirit_level.LevelKit.press
import com.solvevia.toolbox.utilities.AngleUnit
import com.solvevia.toolbox.utilities.BubbleLevelTheme
import com.solvevia.toolbox.utilities.ToolListItem
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class CalvoTorFragmentTest {

    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @Before
    fun start() {
        controller = LevelKit.start(ToolListItem.CalvoTor.ordinal)
    }

    private val angleText get() = activity.requireViewById<TextView>(R.id.bottom_bar_title)
    private val unitButton get() = activity.requireViewById<Button>(R.id.bottom_bar_button)

    /** Lying flat, tipped by [degrees] along the tube. */
    private fun tilt(degrees: Double) {
        val radians = Math.toRadians(degrees)
        // For 10° this is about 1.70 along X and 9.66 along Z, with Y left at 0.
        feed(9.81 * sin(radians), 0.0, 9.81 * cos(radians))
    }

    @Test
    fun showsTheTiltInTheChosenUnitAndLocksGradianForFreeUsers() {
        tilt(10.0)
        assertEquals("10.0", angleText.text.toString())
        assertEquals("deg", unitButton.text.toString())

        chooseRadianPastLockedGradian(unitButton, "settingKeyBubbleLevelUnit")
        tilt(10.0)
        assertEquals("rad", unitButton.text.toString())
        // 10° is 0.1745 rad, shown to one decimal as 0.2.
        assertEquals("0.2", angleText.text.toString())
    }

    @Test
    fun pausedReadingsHoldTheAngle() {
        tilt(10.0)
        // action_icon toggles pausing, so pressing it again below resumes live readings.
        menu(activity, R.id.action_icon)
        tilt(-20.0)
        assertEquals("10.0", angleText.text.toString())

        menu(activity, R.id.action_icon)
        tilt(-20.0)
        assertEquals("-20.0", angleText.text.toString())
    }

    @Test
    fun calibrationZeroesThisPositionAndResetClearsIt() {
        tilt(2.0)
        menu(activity, R.id.set_calibration)
        // Confirming stores the current 2° as the zero for this pose.
        press()
        tilt(2.0)
        assertEquals(0.0, LevelKit.number(activity, R.id.bottom_bar_title), 0.05)
        tilt(5.0)
        // 5° less the 2° offset reads 3.0.
        assertEquals("3.0", angleText.text.toString())

        menu(activity, R.id.set_calibration)
        // The negative button clears the offset, so 5° reads 5.0 again.
        press(DialogInterface.BUTTON_NEGATIVE)
        tilt(5.0)
        assertEquals("5.0", angleText.text.toString())
    }

    @Test
    fun anOffsetAppliesOnlyInThePoseItWasTakenIn() {
        tilt(2.0)
        menu(activity, R.id.set_calibration)
        press()
        // Standing on its long edge, tipped by 3 degrees: another orientation index.
        feed(9.81 * sin(Math.toRadians(3.0)), 9.81 * cos(Math.toRadians(3.0)), 0.0)
        // The 2° taken while lying flat is not subtracted in this pose, so the plain -3.0 shows.
        assertEquals("-3.0", angleText.text.toString())
    }

    @Test
    fun fireballIsLockedForFreeUsersAndShownForPremium() {
        menu(activity, R.id.menu_bubble_style)
        // The theme dialog is kept here because, after the locked Fireball is chosen, the latest
        // dialog is another one, which is dismissed.
        val themeDialog = dialog()
        choose(BubbleLevelTheme.Fireball.ordinal)
        dialog().dismiss()
        AppLaunch.idle()
        press(alertDialog = themeDialog)
        // Pressing the kept dialog's positive button as a free user leaves the stored theme at
        // Bubble.
        assertEquals(BubbleLevelTheme.Bubble.ordinal, AppLaunch.preferences().getInt("settingKeyBubbleLevelTheme", 0))

        AppLaunch.preferences().edit().putBoolean("settingKeyIsPremium", true).commit()
        AppLaunch.idle()
        menu(activity, R.id.menu_bubble_style)
        choose(BubbleLevelTheme.Fireball.ordinal)
        press()
        assertEquals(BubbleLevelTheme.Fireball.ordinal, AppLaunch.preferences().getInt("settingKeyBubbleLevelTheme", 0))
        val tube = activity.requireViewById<ImageView>(R.id.help_icon)
        // createdFromResId tells which drawable resource the tube image was built from.
        assertEquals(R.drawable.spirit_level_tube_fireball, shadowOf(tube.drawable).createdFromResId)
    }

    @Test
    fun theSettingsUnitIsTheOneTheLevelShows() {
        menu(activity, R.id.action_settings)
        // right_panel on the settings screen opens the unit chooser; Radian is picked and
        // confirmed, then the navigation button returns to the level.
        activity.requireViewById<View>(R.id.right_panel).performClick()
        AppLaunch.idle()
        choose(AngleUnit.Radian.ordinal)
        press()
        LevelKit.navigationButton(activity)

        tilt(10.0)
        assertEquals("rad", unitButton.text.toString())
        assertEquals("0.2", angleText.text.toString())
    }
}
