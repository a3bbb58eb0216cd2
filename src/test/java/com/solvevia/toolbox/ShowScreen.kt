/*
 * Launches the app, waits 1.5 s of app time, draws the window's decor view into an ARGB bitmap and
 * writes it as a PNG.
 */
package com.solvevia.toolbox

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the program (README: `mvn test -Dtest=ShowScreen`): MainActivity past its splash, as a new
 * user, or with -Dtool=N as a returning user whose last tool has ToolListItem ordinal N. Saves what
 * the screen shows to target/screen.png (or -Dscreen=FILE) and prints the destination reached.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShowScreen {

    @Test
    fun show() {
        // A -Dtool value that is not a number throws here, before any launch.
        System.getProperty("tool")?.let { AppLaunch.returningUser(it.toInt()) }
        val activity = AppLaunch.start().get()
        AppLaunch.idle(1500)
        val destination = AppLaunch.navController(activity).currentDestination!!
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // The decor view's laid-out width and height size the bitmap, and createBitmap throws if
        // either is 0.
        view.draw(Canvas(bitmap))
        val file = File(System.getProperty("screen") ?: "target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Destination: " + activity.resources.getResourceEntryName(destination.id) + ", screen saved to " + file)
        // The check comes after saving, so the screenshot exists even when the splash never hands
        // on.
        assertNotEquals(R.id.splash, destination.id)
    }
}
