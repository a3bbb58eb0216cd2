/*
 * Presents an enum's constants as a read-only list whose lookups use each constant's ordinal
 * instead of scanning the array. On serialization it is replaced by a form that keeps only the
 * enum class.
 */
package enums

import java.io.Serializable

internal class EnumEntriesList<E : Enum<E>>(
    private val entries: Array<E>
) : AbstractList<E>(), EnumEntries<E>, Serializable {

    override val size: Int get() = entries.size

    override fun get(index: Int): E {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun contains(element: E): Boolean {
        // An enum constant's ordinal is its position in entries
        return entries.getOrNull(element.ordinal) === element
    }

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * A constant matches at most one position, its ordinal, so its last index equals its first.
     */
    override fun lastIndexOf(element: E): Int {
        return indexOf(element)
    }

    private fun writeReplace(): Any = SerializedEnumEntries(entries)
}
