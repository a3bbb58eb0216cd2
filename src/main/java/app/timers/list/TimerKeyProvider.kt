/*
 * Maps timer ids to adapter positions and back for the selection library, reading the adapter's
 * current list on every call; an id not in the list gives -1.
 */
package app.timers.list

import androidx.recyclerview.selection.ItemKeyProvider

class TimerKeyProvider(private val adapter: TimersAdapter
) : ItemKeyProvider<Long>(SCOPE_CACHED) {


    override fun getPosition(key: Long): Int {
        return positionOf(key)
    }

    override fun getKey(position: Int): Long? {
        return adapter.currentList[position].id
    }

    fun positionOf(key: Long): Int {
        adapter.currentList.forEachIndexed { index, timer ->
            if (timer.id == key) {
                return index
            }
        }
        return -1
    }
}
