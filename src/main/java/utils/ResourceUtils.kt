/*
 * Reads raw resources as text and turns bitmaps and drawables into base64 data URIs.
 * encodeDrawable draws the drawable into a bitmap and hands it to encodeBitmap, which compresses
 * it at quality 100.
 */
package utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.util.Base64
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import java.io.ByteArrayOutputStream
import java.io.IOException

/** Reads the report templates kept in res/raw. */
object ResourceUtils {
    /** The raw resource as text, or null if it cannot be read. */
    fun loadRawTextResourceFile(context: Context, resId: Int): String? = try {
        // use closes the stream even when reading throws; a missing resource or a read error makes
        // the result null.
        context.resources.openRawResource(resId).bufferedReader().use { it.readText() }
    } catch (e: IOException) {
        null
    } catch (e: Resources.NotFoundException) {
        null
    }
}

/** The bitmap as a data URI for an HTML report, e.g. "data:image/png;base64,iVBOR...". */
fun Bitmap.encodeBitmap(format: Bitmap.CompressFormat): String {
    val bytes = ByteArrayOutputStream()
    compress(format, 100, bytes)
    val type = if (format == Bitmap.CompressFormat.PNG) "png" else "jpeg"
    // NO_WRAP leaves out the line breaks that base64 would otherwise insert, which would split the
    // URI.
    return "data:image/$type;base64," + Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
}

/** The drawable resource as a data URI; empty if the resource is no drawable. */
fun Context.encodeDrawable(resId: Int, format: Bitmap.CompressFormat): String =
    ContextCompat.getDrawable(this, resId)?.toBitmap()?.encodeBitmap(format) ?: ""
