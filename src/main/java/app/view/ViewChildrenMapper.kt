/*
 * Maps a view to an iterator over its direct children, or null when the view is not a ViewGroup,
 * for use in tree traversal.
 */
package app.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

internal object ViewChildrenMapper : (View) -> Iterator<View>? {
    override fun invoke(view: View): Iterator<View>? = iterateDescendants(view)
    private fun iterateDescendants(view: View): Iterator<View>? =
        (view as? ViewGroup)?.children?.iterator()
}
