package app.view

import android.view.View
import android.view.ViewGroup

val ViewGroup.children: Sequence<View>
    /**
     * Returns a sequence for traversing the immediate children of this viewGroup.
     */
    get() = object : Sequence<View> {
        override fun iterator(): Iterator<View> = childIterator()
    }

fun ViewGroup.childIterator(): MutableIterator<View> =
    object : MutableIterator<View> {
        private var index = 0

        override fun next(): View {
            // getChildAt gives null past the end; that becomes an exception.
            val result = getChildAt(index++)
            return result ?: throw IndexOutOfBoundsException()
        }

        override fun hasNext(): Boolean {
            // childCount is read on every call, so children added or removed during iteration
            // change the bound.
            return index < childCount
        }

        // Removes the child last returned and steps back, so the next child, now shifted down, is
        // not skipped.
        override fun remove() {
            index--
            removeViewAt(index)
        }
    }

val ViewGroup.descendants: Sequence<View>
    /**
     * Returns a sequence for traversing both the immediate children of this viewGroup and all their
     * recursive children.
     */
    get() = object : Sequence<View> {
        override fun iterator(): Iterator<View> = TreeIterator(children.iterator(), ViewChildrenMapper)
    }
