/*
 * Drives MainActivity through Robolectric as a user would: clicking the onboarding buttons,
 * waiting out the splash and dragging the menu wheel. Each test seeds preferences through
 * AppLaunch, launches the activity, and then checks the navigation destination and the preferences
 * the flow writes.
 */
package com.solvevia.toolbox

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.solvevia.toolbox.menu.views.MenuWheelView
import com.solvevia.toolbox.utilities.MenuType
import com.solvevia.toolbox.utilities.ToolListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstRunGoesFromTheSplashThroughOnboardingToTheMenuWheel() {
        val activity = AppLaunch.start().get()
        val navController = AppLaunch.navController(activity)
        // With no finished-onboarding flag, the first destination right after start() is already
        // the welcome screen.
        assertEquals(R.id.onBoardingWelcomeFragment, navController.currentDestination?.id)

        activity.findViewById<Button>(R.id.action_button)!!.performClick()
        AppLaunch.idle()
        assertEquals(R.id.onBoardingSelectLanguageFragment, navController.currentDestination?.id)

        activity.findViewById<Button>(R.id.action_button)!!.performClick()
        AppLaunch.idle()
        assertEquals(R.id.onBoardingSelectMenuTypeFragment, navController.currentDestination?.id)

        val menuTypes = activity.findViewById<RecyclerView>(R.id.onboarding_select_menu_type_recycler_view)!!
        // findViewHolderForAdapterPosition only finds rows that are laid out, so this row must
        // already be on screen; the test uses the MenuType ordinal as the adapter position.
        menuTypes.findViewHolderForAdapterPosition(MenuType.Wheel.ordinal)!!.itemView.findViewById<Button>(R.id.radio_button)!!.performClick()
        activity.findViewById<Button>(R.id.action_button)!!.performClick()
        AppLaunch.idle()

        assertEquals(R.id.menuFragment, navController.currentDestination?.id)
        // -1 as the default makes a missing preference fail the check instead of matching ordinal
        // 0.
        assertEquals(MenuType.Wheel.ordinal, AppLaunch.preferences().getInt("settingKeyMenuType", -1))
        assertTrue(AppLaunch.preferences().getBoolean("settingKeyHasFinishedOnBoarding", false))
    }

    @Test
    fun laterRunOpensTheLastUsedToolAfterTheSplash() {
        AppLaunch.returningUser(ToolListItem.Barometer.ordinal)
        val activity = AppLaunch.start().get()
        val navController = AppLaunch.navController(activity)
        // A returning user starts on the splash; after 1500 ms of app time the app must have moved
        // on.
        assertEquals(R.id.splash, navController.currentDestination?.id)

        AppLaunch.idle(1500)

        // The parent is checked because the current destination sits inside the graph whose id is
        // barometerToolFragment.
        assertEquals(R.id.barometerToolFragment, navController.currentDestination?.parent?.id)
    }

    @Test
    fun theMenuWheelSwitchesToAnotherToolAndRecordsIt() {
        AppLaunch.returningUser(ToolListItem.Protractor.ordinal)
        val activity = AppLaunch.start().get()
        val navController = AppLaunch.navController(activity)
        AppLaunch.idle(1500)
        navController.navigate(R.id.menuFragment)
        AppLaunch.idle(1000)
        val wheel = activity.findViewById<MenuWheelView>(R.id.menu_wheel)!!

        // A drag along the ring, a little more than one slot, turns the wheel to another tool;
        // then the centre button opens it.
        val ring = MenuWheelView::class.java.getDeclaredField("outerRadius").apply { isAccessible = true }.getFloat(wheel) - 7f
        // The ring radius is seven pixels inside outerRadius, and each event is placed on that
        // ring at the given angle around the view's centre; all events share time 0.
        fun touch(action: Int, angle: Double) = wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
            (wheel.width / 2f + ring * Math.cos(angle)).toFloat(), (wheel.height / 2f + ring * Math.sin(angle)).toFloat(), 0))
        touch(MotionEvent.ACTION_DOWN, Math.PI)
        // Twelve moves of 0.1 rad carry the finger 1.2 rad (about 69°) from the left edge. Because
        // y grows downward, rising angles move the finger up the left side, which is clockwise on
        // screen.
        for (step in 1..12) touch(MotionEvent.ACTION_MOVE, Math.PI + step * 0.1)
        touch(MotionEvent.ACTION_UP, Math.PI + 1.2)
        AppLaunch.idle(1000)
        val tool = wheel.currentItem
        // currentItem is compared as a ToolListItem ordinal, so the drag must have moved off
        // Protractor.
        assertNotEquals(ToolListItem.Protractor.ordinal, tool)
        wheel.findViewById<View>(1234)!!.performClick()
        // Three seconds of app time pass before the preference and the destination are checked.
        AppLaunch.idle(3000)

        assertEquals(tool, AppLaunch.preferences().getInt("SETTINGS_GENERAL_LAST_USED_TOOL_KEY", -1))
        assertNotEquals(R.id.menuFragment, navController.currentDestination?.id)
    }
}
