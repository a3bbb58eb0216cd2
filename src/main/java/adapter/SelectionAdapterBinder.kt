package adapter

import androidx.recyclerview.selection.ItemKeyProvider

/** Selection keys of the setlists list: each row's setlist id. */
class SelectionAdapterBinder(
    private val adapter: SetlistsAdapter
) : ItemKeyProvider<Long>(SCOPE_CACHED) {

    override fun getKey(position: Int): Long = adapter.currentList[position].id

    override fun getPosition(key: Long): Int = adapter.currentList.indexOfFirst { it.id == key }
}
