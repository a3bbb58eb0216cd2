/*
 * Stores a NavController in a view tag and finds one by walking from a view up through its
 * parents. ParentViewFunction supplies each next ancestor and NavControllerFunction reads each
 * tag, so the nearest view holding a controller wins. requireNavController turns a failed search
 * into an IllegalStateException.
 */
package app.navigation

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.R
import java.lang.ref.WeakReference

object ViewNavControllerHelper {
    @JvmStatic
    fun requireNavController(view: View): NavController = findNavControllerInTree(view) ?: throw IllegalStateException("View $view does not have a NavController set")

    private fun findNavControllerInTree(view: View): NavController? {
        // The sequence starts at the view itself and ends once a parent is null or not a View,
        // such as the root's parent.
        val hierarchy = generateSequence(view, ParentViewFunction)
        // mapNotNull skips views whose tag is empty or whose weak reference was cleared, so the
        // walk continues to higher ancestors.
        val navController = hierarchy.mapNotNull(NavControllerFunction)
        return navController.firstOrNull()
    }

    // The tag holds the controller either directly or through a weak reference
    internal fun getNavControllerFromTag(view: View): NavController? {
        val tag = view.getTag(R.id.nav_controller_view_tag)

        return when {
            tag is WeakReference<*> -> tag.get() as NavController?
            tag is NavController -> tag
            else -> null
        }
    }

    @JvmStatic
    fun setNavController(view: View, navController: NavController?) {
        // Passing null clears the tag, so lookups on this view then fall through to its parents.
        view.setTag(R.id.nav_controller_view_tag, navController)
    }
}
