/*
 * Finds the recording row under a touch for the selection library and returns its position and id
 * key, or null when the touch hits no row.
 */
package app.zenderia.list

import android.view.MotionEvent

import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

class RecyclerItemTouchListener(
    private val recyclerView: RecyclerView
) : ItemDetailsLookup<Long>() {

    override fun getItemDetails(event: MotionEvent): ItemDetails<Long>? {
        val view = recyclerView.findChildViewUnder(event.x, event.y)
        if (view != null) {
            // Every child of this RecyclerView must be a RecordingViewHolder. Any other holder
            // type throws ClassCastException here.
            val holder = recyclerView.getChildViewHolder(view) as RecordingsAdapter.RecordingViewHolder
            return holder.createItemDetails()
        }
        return null
    }
}
