package helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Base64
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.io.ByteArrayOutputStream

/** The bitmap compressed in [format] as Base64 text, for a data: URI in an HTML report. */
fun encodeBitmap(bitmap: Bitmap, format: Bitmap.CompressFormat): String {
    val bytes = ByteArrayOutputStream()
    bitmap.compress(format, 100, bytes)
    return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
}

/** The drawable drawn at its own size and encoded as [encodeBitmap] does; empty if it has no size. */
fun encodeBitmapToBase64(context: Context, @DrawableRes resId: Int, format: Bitmap.CompressFormat): String {
    val drawable = ContextCompat.getDrawable(context, resId) ?: return ""
    if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) return ""
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    drawable.setBounds(0, 0, bitmap.width, bitmap.height)
    drawable.draw(Canvas(bitmap))
    return encodeBitmap(bitmap, format)
}
