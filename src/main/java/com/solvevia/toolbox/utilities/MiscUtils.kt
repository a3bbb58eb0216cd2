/*
 * Holds independent top-level helpers for the tools: preference LiveData, Toasts and dialogs,
 * Intents for the store, app settings and file sharing, angle and unit conversions, custom-view
 * geometry and rotation animations, and formatting, export and profile parsing. The preference
 * LiveData objects listen only while they have an active observer, registering in onActive and
 * unregistering in onInactive. They read the stored value on each activation, so a change made in
 * between is not missed. Angle conversions go through radians in double precision and narrow to
 * Float.
 */
package com.solvevia.toolbox.utilities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.equalizer.EqualizerBand
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solvevia.toolbox.R
import org.json.JSONArray
import org.json.JSONException
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sign
import kotlin.math.sin

/** A preference as LiveData: the stored value at once, then every change of that key. */
fun SharedPreferences.booleanLiveData(key: String, defaultValue: Boolean): LiveData<Boolean> =
    object : LiveData<Boolean>() {
        // The listener hears every key of the file, so it reacts only to its own key.
        private val listener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, changedKey ->
            if (changedKey == key) value = preferences.getBoolean(key, defaultValue)
        }

        override fun onActive() {
            // Sets the stored value on every activation, so a change made while nobody observed
            // arrives on return.
            value = getBoolean(key, defaultValue)
            registerOnSharedPreferenceChangeListener(listener)
        }

        override fun onInactive() {
            unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

fun Context.showMessage(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/** The view as drawn now, or null while it has no size. */
fun View.captureBitmap(): Bitmap? {
    // Bitmap.createBitmap throws for a zero or negative size, which a view has before layout.
    if (width <= 0 || height <= 0) return null
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    // Draws the view and its children into the bitmap in the view's own coordinates, at its
    // current size.
    draw(Canvas(bitmap))
    return bitmap
}

fun Context.openAppInStore(packageName: String) {
    try {
        // The market scheme opens a store app; with none installed, ActivityNotFoundException
        // falls back to the store web page.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
    }
}

fun Context.openAppSettings() {
    // Opens the system details page for this app, built from a package URI with its own package
    // name.
    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
}

/** The fragment's NavController, or null when it is not hosted by a NavHostFragment. */
fun navController(fragment: Fragment): NavController? =
    try {
        // findNavController throws IllegalStateException when it finds no NavController, which
        // becomes null here.
        NavHostFragment.findNavController(fragment)
    } catch (e: IllegalStateException) {
        null
    }


// region Custom views: sizes, ranges, angles and rotations

fun dpToPx(context: Context, dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

/** Maps value linearly from [fromMin, fromMax] onto [toMin, toMax]; reversed ranges flip it. */
fun mapRange(value: Float, fromMin: Float, fromMax: Float, toMin: Float, toMax: Float): Float =
    toMin + (value - fromMin) * (toMax - toMin) / (fromMax - fromMin)

/**
 * Each conversion multiplies in double and narrows once to Float; 180 degrees gives PI, rounded to
 * Float.
 */
fun degreeToRadian(degrees: Float): Float = (degrees * PI / 180.0).toFloat()

fun radianToDegree(radians: Float): Float = (radians * 180.0 / PI).toFloat()

/**
 * 400 gradians make a turn, so 100 gradians give PI/2.
 */
fun gradianToRadian(gradians: Float): Float = (gradians * PI / 200.0).toFloat()

/** Wraps an angle in radians into [0, 2PI). */
fun normalizeAngle(angle: Float): Float {
    // Unlike AccelerometerUtility.normalizeAngle, this keeps a positive range: -PI/2 becomes 3PI/2
    // and 5PI/2 becomes PI/2.
    val full = 2.0 * PI
    return (angle - floor(angle / full) * full).toFloat()
}

/** Turns an angle in radians back by shift and wraps the result into [0, 2PI). */
fun shiftAngle(angle: Float, shift: Float): Float = normalizeAngle(angle - shift)

/**
 * Float.sign is -1, 0 or 1, and NaN for NaN, which toInt turns into 0.
 */
fun sign(value: Float): Int = value.sign.toInt()

fun intSign(value: Int): Int = value.sign

/** The unit vector of an angle in degrees, measured clockwise from 3 o'clock as on a Canvas. */
fun Float.degreesToVector(): PointF {
    // 90 degrees gives (0, 1), which points down on a Canvas because y grows downward.
    val radians = degreeToRadian(this)
    return PointF(cos(radians), sin(radians))
}

/** The point at radius along the unit vector dir from this centre. */
fun PointF.pointOnCircle(dir: PointF, radius: Float): PointF = PointF(x + dir.x * radius, y + dir.y * radius)

/** The point at radius from center in the direction of angle (radians, clockwise from 3 o'clock). */
fun polarPoint(center: PointF, angle: Float, radius: Float): PointF =
    PointF(center.x + radius * cos(angle), center.y + radius * sin(angle))

/** Turns the view from one angle to another (degrees) over duration ms and keeps the end angle. */
fun animateRotation(
    view: View, fromDegrees: Float, toDegrees: Float,
    pivotXType: Int, pivotXValue: Float, pivotYType: Int, pivotYValue: Float,
    duration: Long, listener: Animation.AnimationListener?
) {
    // Pivot types are Animation.ABSOLUTE, RELATIVE_TO_SELF or RELATIVE_TO_PARENT, and each value
    // is read by its type: 0.5 with RELATIVE_TO_SELF is the view's centre.
    val animation = RotateAnimation(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue)
    animation.duration = duration
    // fillAfter keeps the end rotation after the animation ends; without it the view snaps back.
    // Only the drawing turns, not the view's bounds or touch area.
    animation.fillAfter = true
    animation.setAnimationListener(listener)
    view.startAnimation(animation)
}

/** Sets the view's drawn rotation (degrees) about the given pivot at once. */
fun View.rotateView(degrees: Float, pivotXType: Int, pivotXValue: Float, pivotYType: Int, pivotYValue: Float) =
    animateRotation(this, degrees, degrees, pivotXType, pivotXValue, pivotYType, pivotYValue, 0L, null)

// endregion

// region Tools: preference LiveData, coordinates, angle units, readings and exports, confirm dialogs

fun SharedPreferences.intLiveData(key: String, defaultValue: Int): LiveData<Int> =
    preferenceLiveData(key) { getInt(key, defaultValue) }

fun SharedPreferences.floatLiveData(key: String, defaultValue: Float): LiveData<Float> =
    preferenceLiveData(key) { getFloat(key, defaultValue) }

/**
 * getString is typed nullable, so the Elvis keeps the LiveData non-null.
 */
fun SharedPreferences.stringLiveData(key: String, defaultValue: String): LiveData<String> =
    preferenceLiveData(key) { getString(key, defaultValue) ?: defaultValue }

/**
 * read is called on the preferences both at activation and in the listener, so each typed version
 * differs only in its reader.
 */
private fun <T> SharedPreferences.preferenceLiveData(key: String, read: SharedPreferences.() -> T): LiveData<T> =
    object : LiveData<T>() {
        private val listener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, changedKey ->
            if (changedKey == key) value = preferences.read()
        }

        override fun onActive() {
            // Only a changed value is set, so an observer that becomes active again is not sent
            // the value it already has.
            val current = read()
            // E.g. an observer leaves with 3 stored: returning with 3 still stored sends nothing,
            // and returning after a change to 5 sends 5; isInitialized makes the first activation
            // always set a value.
            if (!isInitialized || current != value) value = current
            registerOnSharedPreferenceChangeListener(listener)
        }

        override fun onInactive() {
            unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

/** A latitude or longitude in degrees as degrees, minutes and seconds ("48:51:29.6"). */
fun Double.formatCoordinate(): String =
    android.location.Location.convert(this, android.location.Location.FORMAT_SECONDS)

/**
 * PI radians give 200 gradians and, in radianToRevolution below, 0.5 revolution.
 */
fun radianToGradian(radians: Float): Float = (radians * 200.0 / PI).toFloat()

fun radianToRevolution(radians: Float): Float = (radians / (2.0 * PI)).toFloat()

fun revolutionToRadian(revolutions: Float): Float = (revolutions * 2.0 * PI).toFloat()
/** A reading or a time in seconds with one decimal, e.g. "320.5". */
fun formatLux(value: Float): String = String.format(Locale.getDefault(), "%.1f", value)
/** 16-bit samples as floats from -1 to 1. */
fun ShortArray.toFloatArray(): FloatArray = FloatArray(size) { this[it] / 32768f }

/** A sound level, e.g. "63.5 dB". */
fun formatLevel(level: Float): String = String.format(Locale.getDefault(), "%.1f dB", level)

/** Seconds as a short duration, e.g. 75.4 gives "1m 15s" and 3725 gives "1h 2m 5s". */
fun formatDuration(seconds: Float): String {
    // toLong truncates toward zero and negatives clamp to 0: 75.9 gives "1m 15s", -3 gives "0s",
    // 3600 gives "1h 0m 0s".
    val total = seconds.toLong().coerceAtLeast(0)
    val hours = total / 3600
    val minutes = total % 3600 / 60
    val rest = total % 60
    return when {
        hours > 0 -> String.format(Locale.getDefault(), "%dh %dm %ds", hours, minutes, rest)
        minutes > 0 -> String.format(Locale.getDefault(), "%dm %ds", minutes, rest)
        else -> String.format(Locale.getDefault(), "%ds", rest)
    }
}

/** Seconds in words for a report, e.g. "1 min 15 s". */
fun formatDurationValue(context: Context, seconds: Float): String {
    val total = seconds.toLong().coerceAtLeast(0)
    // Hours are not split out: 3725 seconds give 62 and 5, with the short minute and second words
    // from resources.
    return String.format(Locale.getDefault(), "%d %s %d %s", total / 60, context.getString(R.string.decibel_minutes_short),
        total % 60, context.getString(R.string.decibel_seconds_short))
}

/** Makes the export folder and empties it of earlier exports with this extension. */
fun prepareExportPath(path: String, extension: String) {
    val folder = File(path)
    // mkdirs returns false when the folder already exists, and that result is ignored.
    folder.mkdirs()
    // listFiles returns null when the path is not a readable folder, and then nothing is deleted.
    // file.extension is the text after the last dot, compared case-sensitively, so "csv" matches
    // a.csv but not a.CSV.
    folder.listFiles { file -> file.extension == extension }?.forEach { it.delete() }
}

/** A zip in the downloads folder holding one text file. */
fun Context.createExportArchive(archiveName: String, entryName: String, text: String): File {
    // getExternalFilesDir returns null when shared storage is unavailable, so the archive then
    // goes to internal storage.
    val folder = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: filesDir
    folder.mkdirs()
    val archive = File(folder, archiveName)
    // FileOutputStream replaces any earlier archive of that name; use closes the zip, which writes
    // its directory, even on an exception.
    ZipOutputStream(FileOutputStream(archive)).use { zip ->
        zip.putNextEntry(ZipEntry(entryName))
        zip.write(text.toByteArray())
        zip.closeEntry()
    }
    return archive
}

/** Offers the file to other apps through the app's file provider. */
fun Context.shareFile(file: File) {
    // The authority must match a FileProvider declared as packageName.provider, and the file must
    // lie in its configured paths, or getUriForFile throws IllegalArgumentException.
    val uri = FileProvider.getUriForFile(this, "$packageName.provider", file)
    val intent = Intent(Intent.ACTION_SEND)
        .setType(contentResolver.getType(uri) ?: "application/octet-stream")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity Context; the read grant lets the
    // receiving app open the URI.
    startActivity(Intent.createChooser(intent, file.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Asks before an action: Cancel closes the dialog, OK runs listener. */
fun showConfirmDialog(context: Context, title: String, message: String, listener: DialogInterface.OnClickListener) {
    MaterialAlertDialogBuilder(context).setTitle(title).setMessage(message)
        .setNegativeButton(android.R.string.cancel, MiscUtilsClickListener())
        .setPositiveButton(android.R.string.ok, WrappedClickListener(listener))
        .show()
}

/** A message whose positive button, labelled positiveText, runs listener; Cancel closes it. */
fun showPremiumAlert(context: Context, message: String, positiveText: String, listener: DialogInterface.OnClickListener) {
    MaterialAlertDialogBuilder(context).setMessage(message)
        .setNegativeButton(android.R.string.cancel, MiscUtilsClickListener())
        .setPositiveButton(positiveText, WrappedClickListener(listener))
        .show()
}

fun onDialogClick(dialog: DialogInterface?, which: Int) {}

fun onWrappedDialogClick(listener: DialogInterface.OnClickListener, dialog: DialogInterface?, which: Int) =
    listener.onClick(dialog, which)

/** A calibration profile: a JSON array of bands, each {frequency, gain}; null if it is not one. */
fun parseProfile(context: Context, text: String): List<EqualizerBand>? = try {
    // Invalid JSON here, and a missing key or a non-number in getJSONObject or getDouble, all
    // throw JSONException and end in the toast and null.
    val array = JSONArray(text)
    List(array.length()) { i ->
        val band = array.getJSONObject(i)
        // E.g. [{"frequency":1000,"gain":-2.5}] gives one band (1000f, -2.5f); an empty array
        // gives null without a toast.
        EqualizerBand(band.getDouble("frequency").toFloat(), band.getDouble("gain").toFloat())
    }.takeIf { it.isNotEmpty() }
} catch (e: JSONException) {
    context.showMessage(context.getString(R.string.decibel_profile_invalid))
    null
}

/**
 * All four edges count as inside, unlike Rect.contains: in 0,0,10,10 the point (10, 10) is inside.
 */
fun isInsideRect(left: Int, top: Int, right: Int, bottom: Int, x: Int, y: Int): Boolean =
    x in left..right && y in top..bottom

/** Tells that an option needs premium; the positive button runs onUpgrade. */
fun Context.showPremiumDialog(title: String, message: String, onUpgrade: DialogInterface.OnClickListener) {
    MaterialAlertDialogBuilder(this)
        .setTitle(title)
        .setMessage(message)
        .setNegativeButton(android.R.string.cancel, null)
        .setPositiveButton(R.string.premium_dialog_upgrade, onUpgrade)
        .show()
}

/** Asks to confirm message; OK runs onConfirm. */
fun Context.showConfirmDialog(message: String, onConfirm: DialogInterface.OnClickListener) {
    // Cancel passes no listener, so it only dismisses the dialog.
    MaterialAlertDialogBuilder(this)
        .setMessage(message)
        .setNegativeButton(android.R.string.cancel, null)
        .setPositiveButton(android.R.string.ok, onConfirm)
        .show()
}

// endregion
