package converters

import android.net.Uri

/** Room type conversions for the app's own column types. */
class DateConverter {

    fun fromUri(uri: Uri?): String? = uri?.toString()

    fun toUri(value: String?): Uri? = value?.let { Uri.parse(it) }
}
