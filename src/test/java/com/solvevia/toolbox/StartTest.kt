package com.solvevia.toolbox

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.solvevia.toolbox.utilities.MenuType
import org.junit.Assert.assertEquals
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
        assertEquals(R.id.onBoardingWelcomeFragment, navController.currentDestination?.id)

        activity.findViewById<Button>(R.id.action_button)!!.performClick()
        AppLaunch.idle()
        assertEquals(R.id.onBoardingSelectLanguageFragment, navController.currentDestination?.id)

        activity.findViewById<Button>(R.id.action_button)!!.performClick()
        AppLaunch.idle()
        assertEquals(R.id.onBoardingSelectMenuTypeFragment, navController.currentDestination?.id)

        val menuTypes = activity.findViewById<RecyclerView>(R.id.onboarding_select_menu_type_recycler_view)!!
        menuTypes.findViewHolderForAdapterPosition(MenuType.Wheel.ordinal)!!.itemView.findViewById<Button>(R.id.radio_button)!!.performClick()
        activity.findViewById<Button>(R.id.action_button)!!.performClick()
        AppLaunch.idle()

        assertEquals(R.id.menuFragment, navController.currentDestination?.id)
        assertEquals(MenuType.Wheel.ordinal, AppLaunch.preferences().getInt("settingKeyMenuType", -1))
        assertTrue(AppLaunch.preferences().getBoolean("settingKeyHasFinishedOnBoarding", false))
    }
}
