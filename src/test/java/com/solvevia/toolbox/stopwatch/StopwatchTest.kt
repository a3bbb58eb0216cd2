/*
 * Robolectric tests of the stopwatch. Three tests open MainActivity for a returning stopwatch user
 * with a stored display mode, press its buttons and wait with AppLaunch.idle. They then read the
 * view in the first slot of content_container, which is a TextView in mode 1 and a
 * StopwatchDialView in mode 0. Because the looper clock overshoots each wait a little, times are
 * checked by prefix or range. The last two tests call StopwatchViewModel and
 * LapRecord.fromLapTimes directly, with explicit timestamps and no clock.
 */
package com.solvevia.toolbox.stopwatch

import android.app.AlertDialog
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solvevia.toolbox.AppLaunch
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.stopwatch.views.StopwatchDialView
import com.solvevia.toolbox.utilities.ToolListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stopwatch.laps.LapRecord

@RunWith(RobolectricTestRunner::class)
class StopwatchTest {

    private fun startStopwatch(displayMode: Int): MainActivity {
        AppLaunch.returningUser(ToolListItem.Stopwatch.ordinal)
        // Written with commit, which is synchronous, before start, so the display mode is stored
        // before the activity is created.
        AppLaunch.preferences().edit().putInt("settingKeyStopwatchDisplayMode", displayMode).commit()
        val activity = AppLaunch.start().get()
        AppLaunch.idle(1500)
        return activity
    }

    /**
     * Callers cast this view according to the mode they started with. A wrong mode fails the cast.
     */
    private fun MainActivity.display() = requireViewById<android.widget.RelativeLayout>(R.id.content_container).getChildAt(0)

    @Test
    fun startLapsStopAndReset() {
        val activity = startStopwatch(displayMode = 1)
        // The ids are used as they are: stopwatch_help_button starts and stops, nav_back_button
        // records a lap, and help_button further down resets.
        val startStop = activity.requireViewById<Button>(R.id.stopwatch_help_button)
        val lap = activity.requireViewById<android.view.View>(R.id.nav_back_button)
        val laps = activity.requireViewById<RecyclerView>(R.id.stopwatch_inner_tool_recycler_view)

        // Timeline: start at 0 ms, laps at about 3000, 4000 and 6000 ms, then stop right after the
        // third lap. The laps are therefore about 3 s, 1 s and 2 s, and the stop time reads 00:06.
        startStop.performClick()
        AppLaunch.idle(3000)
        lap.performClick()
        AppLaunch.idle(1000)
        lap.performClick()
        AppLaunch.idle(2000)
        lap.performClick()
        startStop.performClick()
        AppLaunch.idle(100)
        // Read 100 ms after the stop. The 5000 ms wait that follows, and the second read, show
        // that the display no longer moves.
        val stoppedAt = (activity.display() as TextView).text.toString()
        AppLaunch.idle(5000)

        // The looper's clock runs a few milliseconds past each wait
        assertTrue(stoppedAt.startsWith("00:06."))
        assertEquals(stoppedAt, (activity.display() as TextView).text.toString())
        // The lap list's diff runs off the main thread: its rows come once it has posted back
        repeat(100) {
            // Polls up to 100 times, with a 10 ms sleep and an idle each time, until row 2 is
            // bound. If it never appears, the !! below throws.
            if (laps.findViewHolderForAdapterPosition(2) == null) {
                Thread.sleep(10)
                AppLaunch.idle()
            }
        }
        val rows = (0 until 3).map { laps.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals("Lap 1", rows[0].requireViewById<TextView>(R.id.first_text).text.toString())
        assertTrue(rows[0].requireViewById<TextView>(R.id.second_text).text.startsWith("00:03."))
        // Of laps lasting 3 s, 1 s and 2 s, the first is the slowest and is shown in coral. The
        // second, the fastest, is shown in teal_200.
        assertEquals(ContextCompat.getColor(activity, R.color.coral), rows[0].requireViewById<TextView>(R.id.second_text).currentTextColor)
        assertEquals(ContextCompat.getColor(activity, R.color.teal_200), rows[1].requireViewById<TextView>(R.id.second_text).currentTextColor)

        activity.requireViewById<android.view.View>(R.id.help_button).performClick()
        // The emptied lap list is compared off the main thread
        Thread.sleep(50)
        AppLaunch.idle(100)
        assertEquals("00:00.00", (activity.display() as TextView).text.toString())
        assertEquals(0, laps.adapter!!.itemCount)
    }

    @Test
    fun displayModeSettingChoosesTheDial() {
        val activity = startStopwatch(displayMode = 1)
        // Opens the stopwatch settings from the activity's options menu.
        // settings_stopwatch_content_layout then opens the display mode list.
        shadowOf(activity).clickMenuItem(R.id.stopwatch_action_settings)
        AppLaunch.idle(100)
        activity.requireViewById<android.view.View>(R.id.settings_stopwatch_content_layout).performClick()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Picking row 0 and confirming stores mode 0, which the next assert reads back with -1 as
        // the default.
        dialog.listView.performItemClick(null, 0, 0)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppLaunch.idle(100)
        assertEquals(0, AppLaunch.preferences().getInt("settingKeyStopwatchDisplayMode", -1))

        // Back to the stopwatch, now on the analog dial
        val toolbar = activity.requireViewById<android.view.ViewGroup>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        AppLaunch.idle(100)
        // The same start/stop id starts the stopwatch on the dial. After a 2000 ms wait, the
        // dial's elapsedMillis is read directly.
        activity.requireViewById<Button>(R.id.stopwatch_help_button).performClick()
        AppLaunch.idle(2000)
        // The looper's clock runs a few milliseconds past each wait
        assertTrue((activity.display() as StopwatchDialView).elapsedMillis in 2000L..2100L)
    }

    @Test
    fun stoppedTimeIsKeptAndLapsCountFromTheLastLap() {
        // Timestamps are passed in, so the arithmetic is exact. The first run is 1000 to 2000, or
        // 1000 ms. The second starts at 10000, and at 10600 the total is 1000 + 600 = 1600.
        val stopwatch = StopwatchViewModel()
        stopwatch.start(1_000)
        stopwatch.lap(1_400)
        stopwatch.stop(2_000)
        stopwatch.start(10_000)
        stopwatch.lap(10_500)
        assertEquals(1_600L, stopwatch.elapsed(10_600))
        // Lap 1 runs from 1000 to 1400, which is 400 ms. Lap 2 counts from 1400: 600 ms until the
        // stop plus 500 ms after the restart, 1100 ms in all. The stopped gap is left out.
        assertEquals(listOf(400L, 1_100L), stopwatch.laps().map { it.time })
    }

    @Test
    fun fastestAndSlowestLapsNeedTwoDifferentLaps() {
        assertFalse(LapRecord.fromLapTimes(listOf(1000L)).single().isFastest)
        // With 900, 1200, 900 and 1000, both 900 ms laps carry the same flags, so a tie for
        // fastest marks each of them. The 1000 ms lap, between the extremes, has neither flag.
        assertTrue(LapRecord.fromLapTimes(listOf(1000L, 1000L)).none { it.isFastest || it.isSlowest })
        assertEquals(
            listOf(LapRecord(900, true, false), LapRecord(1200, false, true), LapRecord(900, true, false), LapRecord(1000, false, false)),
            LapRecord.fromLapTimes(listOf(900L, 1200L, 900L, 1000L))
        )
    }
}
