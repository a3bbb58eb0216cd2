package enums

import java.io.Serializable

/**
 * Serialized form of [EnumEntriesList]: keeps only the enum class and resolves back
 * to its entries when deserialized.
 */
class SerializedEnumEntries<E : Enum<E>>(entries: Array<E>) : Serializable {

    /**
     * An enum array's component type is its enum class, so only the class is stored.
     */
    private val enumClass: Class<E> = entries.javaClass.componentType!! as Class<E>

    /**
     * Rebuilds the list from the class's constants.
     */
    private fun readResolve(): Any = enumEntries(enumClass.enumConstants)

    private companion object {
        private const val serialVersionUID: Long = 0
    }
}
