package com.solvevia.toolbox

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstRunLeavesTheSplashForTheWelcomeScreen() {
        val activity = AppLaunch.start().get()
        assertEquals(R.id.onBoardingWelcomeFragment, AppLaunch.navController(activity).currentDestination?.id)
    }
}
