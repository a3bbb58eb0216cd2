/*
 * Maps selection keys to list positions through each recording's id, reading the adapter's current
 * list in both directions.
 */
package app.zenderia.list

import androidx.recyclerview.selection.ItemKeyProvider

class RecordingKeyProvider(
    private val adapter: RecordingsAdapter
) : ItemKeyProvider<Long>(1) {

    override fun getKey(position: Int): Long {
        return adapter.currentList[position].id
    }

    override fun getPosition(key: Long): Int {
        // Gives -1 when no recording in the current list has this id, e.g. after it was removed.
        return adapter.currentList.indexOfFirst { it.id == key }
    }
}
