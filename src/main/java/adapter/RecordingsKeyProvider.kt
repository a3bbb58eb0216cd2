package adapter

import androidx.recyclerview.selection.ItemKeyProvider

/** A recording's selection key is its id as a string. */
class RecordingsKeyProvider(private val adapter: RecordingsAdapter) : ItemKeyProvider<String>(SCOPE_CACHED) {
    override fun getKey(position: Int): String = adapter.currentList[position].id.toString()

    override fun getPosition(key: String): Int = adapter.currentList.indexOfFirst { it.id.toString() == key }
}
