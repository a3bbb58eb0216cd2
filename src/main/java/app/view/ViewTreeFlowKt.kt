/*
 * Lazily yields this view first, then all of its descendants when it is a ViewGroup.
 */
package app.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

fun View.viewTreeFlow(): Sequence<View> = sequence {

    yield(this@viewTreeFlow)

    if (this@viewTreeFlow is ViewGroup) {
        yieldAll(descendants)
    }
}
