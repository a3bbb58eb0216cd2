package app.recordings

import D0.p_2
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class RecordingItemDetailsLookup(
    private val recyclerView: RecyclerView
) : p_2() {
    override fun a(event: MotionEvent): p_2.a_2? {
        // Compute the child view under the tap’s (x,y)
        val child = recyclerView.findChildViewUnder(event.x, event.y)
        // Taps outside every child yield null. The cast assumes each child is bound by
        // RecordingsAdapter; any other holder throws ClassCastException.
        return if (child != null) {
            // Get the ViewHolder, cast it to RecordingViewHolder and return its ItemDetails
            (recyclerView.m0(child)
                    as RecordingsAdapter.RecordingViewHolder)
                .getItemDetails()
        } else null
    }
}
