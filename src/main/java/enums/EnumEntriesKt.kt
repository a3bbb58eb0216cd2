package enums

/**
 * Returns a new [EnumEntries] instance that will contain all the provided [entries].
 * The order of entries is preserved and should correspond to the order of enum constants declaration.
 */
fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> =
    EnumEntriesList(entries)
