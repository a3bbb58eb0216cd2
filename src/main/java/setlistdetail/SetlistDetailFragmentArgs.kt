/*
 * Rebuilds the screen's argument from a navigation Bundle.
 */
package setlistdetail

import android.os.Bundle
import androidx.navigation.NavArgs

/** The setlist detail screen's argument: the id of the setlist it shows. */
data class SetlistDetailFragmentArgs(val setlistId: Long) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SetlistDetailFragmentArgs {
            bundle.classLoader = SetlistDetailFragmentArgs::class.java.classLoader
            // Checked first because getLong returns 0 for a missing key; absence throws
            // IllegalArgumentException with this message.
            require(bundle.containsKey("setlistId")) { "Required argument \"setlistId\" is missing" }
            return SetlistDetailFragmentArgs(bundle.getLong("setlistId"))
        }
    }
}
