package app.timers.list

import D0.q_2

class TimerKeyProvider(private val adapter: TimersAdapter
) : q_2<Long>(1) {


    /**
     * Gives -1 when no timer in the current list has this id.
     */
    override fun b(key: Long): Int {
        return positionOf(key)
    }

    override fun a(position: Int): Long? {
        return adapter.currentList[position].id
    }

    /**
     * Linear scan of the current list, so each lookup costs time in proportion to the list size.
     */
    fun positionOf(key: Long): Int {
        adapter.currentList.forEachIndexed { index, timer ->
            if (timer.id == key) {
                return index
            }
        }
        return -1
    }
}
