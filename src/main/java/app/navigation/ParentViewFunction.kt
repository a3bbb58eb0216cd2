/*
 * Gives a view's parent when that parent is a View, otherwise null.
 */
package app.navigation

import android.view.View

internal object ParentViewFunction : (View) -> View? {
    override fun invoke(view: View): View? = view.parent as? View
}
