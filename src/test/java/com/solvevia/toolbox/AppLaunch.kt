/*
 * Gives tests one way to seed preferences, launch MainActivity under Robolectric and advance its
 * main looper. start() first tears down the previous activity, ignoring a teardown that throws,
 * and clears static caches by reflection. It then builds the new activity and runs its pending
 * work, and idle() moves app time forward after that. Preferences written before start() are what
 * the activity reads as it is created.
 */
package com.solvevia.toolbox

import android.os.Looper
import android.preference.PreferenceManager
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Starts the program as a device would: MainActivity, launched, then run for the given time. */
object AppLaunch {

    fun preferences() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    /** A returning user whose last tool is [toolOrdinal] (a ToolListItem ordinal). */
    fun returningUser(toolOrdinal: Int) {
        // commit writes synchronously, so the values are in place before start() builds the
        // activity.
        preferences().edit()
            .putBoolean("settingKeyHasFinishedOnBoarding", true)
            .putInt("SETTINGS_GENERAL_LAST_USED_TOOL_KEY", toolOrdinal)
            .commit()
    }

    private var last: ActivityController<MainActivity>? = null

    fun start(): ActivityController<MainActivity> {
        // An earlier test's activity ends first, so its meters and players stop and their
        // threads do not run on through the next tests.
        runCatching { last?.pause()?.stop()?.destroy() }
        // AndroidViewModelFactory keeps its first Application in a static; each test has a new
        // one, and without this the shared ViewModel would read the first test's preferences.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        // Play's split install keeps its first manager and status listener registry, with an
        // earlier test's Application, in static fields (feature-delivery 2.1.0: zzu.zza, zzx.zzc).
        for ((name, field) in listOf("zzu" to "zza", "zzx" to "zzc")) {
            Class.forName("com.google.android.play.core.splitinstall.$name").getDeclaredField(field)
                .apply { isAccessible = true }.set(null, null)
        }
        // FileProvider keeps its roots, an earlier test's folders, in a static cache too.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // setup() takes the activity through create, start and resume and into a visible window.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        last = controller
        idle()
        return controller
    }

    /** Runs the main looper for [millis] of app time. */
    fun idle(millis: Long = 0) {
        // idleFor moves the clock and runs the tasks due in that span; the second idle runs
        // whatever those tasks posted for the current time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Looks up the NavHostFragment by its container id; the cast throws if another fragment sits
     * there.
     */
    fun navController(activity: MainActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
}
