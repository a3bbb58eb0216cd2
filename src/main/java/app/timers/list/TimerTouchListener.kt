package app.timers.list

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import D0.p_2

class TimerTouchListener(private val recyclerView: RecyclerView) : p_2<Long>() {
    /**
     * Returns the details of the row under the touch point, or null when the touch hits no row.
     */
    override fun a(event: MotionEvent): p_2.a_2<Long>? {
        recyclerView.findChildViewUnder(event.x, event.y)?.let {
            // Every row is assumed to be a TimerViewHolder; another holder type would throw here.
            val viewHolder = recyclerView.getChildViewHolder(it) as TimersAdapter.TimerViewHolder
            return viewHolder.itemDetails
        }
        return null
    }

}
