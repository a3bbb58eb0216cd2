package adapter

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

/** The setlist row under a touch, or null over empty space. */
class SelectionViewBinder(
    private val recyclerView: RecyclerView
) : ItemDetailsLookup<Long>() {

    override fun getItemDetails(event: MotionEvent): ItemDetails<Long>? {
        val view = recyclerView.findChildViewUnder(event.x, event.y) ?: return null
        return (recyclerView.getChildViewHolder(view) as SetlistsAdapter.SetlistViewHolder).itemDetails()
    }
}
