package app.recordings

import androidx.recyclerview.selection.ItemDetailsLookup
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class RecordingItemDetailsLookup(
    private val recyclerView: RecyclerView
) : ItemDetailsLookup<Long>() {
    override fun getItemDetails(event: MotionEvent): ItemDetails<Long>? {
        // Compute the child view under the tap’s (x,y)
        val child = recyclerView.findChildViewUnder(event.x, event.y)
        // Taps outside every child yield null. The cast assumes each child is bound by
        // RecordingsAdapter; any other holder throws ClassCastException.
        return if (child != null) {
            // Get the ViewHolder, cast it to RecordingViewHolder and return its ItemDetails
            (recyclerView.getChildViewHolder(child)
                    as RecordingsAdapter.RecordingViewHolder)
                .getItemDetails()
        } else null
    }
}
