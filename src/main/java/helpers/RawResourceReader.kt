package helpers

import android.content.Context
import androidx.annotation.RawRes

/** Reads text resources from res/raw, such as the report templates. */
object RawResourceReader {
    /** The resource's text (UTF-8), or null when it cannot be read. */
    fun readFileFromRaw(context: Context, @RawRes resId: Int): String? =
        runCatching { context.resources.openRawResource(resId).bufferedReader().use { it.readText() } }.getOrNull()
}
