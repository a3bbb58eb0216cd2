/*
 * Maps a view to the NavController in its tag, or null; applied to each view during the upward
 * search.
 */
package app.navigation

import android.view.View
import androidx.navigation.NavController

internal object NavControllerFunction : (View) -> NavController? {
    override fun invoke(view: View): NavController? = ViewNavControllerHelper.getNavControllerFromTag(view)
}
