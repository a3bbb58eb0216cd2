/*
 * Finds the row under a touch point and returns that TimerViewHolder's item details for the
 * selection library, or null when the touch hits no child view.
 */
package app.timers.list

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.selection.ItemDetailsLookup

class TimerTouchListener(private val recyclerView: RecyclerView) : ItemDetailsLookup<Long>() {
    override fun getItemDetails(event: MotionEvent): ItemDetails<Long>? {
        recyclerView.findChildViewUnder(event.x, event.y)?.let {
            val viewHolder = recyclerView.getChildViewHolder(it) as TimersAdapter.TimerViewHolder
            return viewHolder.itemDetails
        }
        return null
    }

}
