package app.navigation

import android.view.View

internal object NavControllerFunction : (View) -> NavigationController? {
    /**
     * mapNotNull drops null results, so the search keeps moving upward.
     */
    override fun invoke(view: View): NavigationController? = ViewNavControllerHelper.getNavControllerFromTag(view)
}
