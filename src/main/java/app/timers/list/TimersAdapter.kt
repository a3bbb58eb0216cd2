/*
 * Shows TimerInfo rows in a RecyclerView, diffing submitted lists with TimerDiffCallback.
 * onCreateViewHolder inflates one ProgressItemBinding per holder, and onBindViewHolder passes each
 * TimerViewHolder its item and whether the tracker has that id selected. The nullable
 * selectionTracker, set from outside, switches the mode: without it a row click calls the edit
 * callback and checkboxes are hidden; with it a click selects the row's id and checkboxes show.
 * Each holder also exposes ItemDetails keyed by timer id, which TimerTouchListener returns.
 */
package app.timers.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.solvevia.toolbox.R
import app.databinding.ProgressItemBinding
import app.timers.db.TimerInfo
import java.util.Locale
import java.util.concurrent.TimeUnit

class TimersAdapter(
    private val onStartStopClickListener: (TimerInfo) -> Unit,
    private val onNavigateToEditListener: (TimerInfo) -> Unit
    ) : ListAdapter<TimerInfo, RecyclerView.ViewHolder>(TimerDiffCallback()) {
    /**
     * Null means normal mode; bind checks it each time, so a row only changes mode once it is
     * rebound.
     */
    var selectionTracker: SelectionTracker<Long>? = null

    inner class TimerViewHolder(private val binding: ProgressItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set by bind; the click listener installed once in init reads it, so a recycled holder
         * acts on its latest item.
         */
        private var timer: TimerInfo? = null

        init {
            // A row click opens the editor, or toggles the selection while selecting
            binding.setClickListener {
                timer?.let { timer ->
                    if (selectionTracker == null) {
                        onNavigateToEditListener(timer)
                    } else {
                        selectionTracker?.select(timer.id)
                    }
                }
            }
        }


        fun bind(newTimer: TimerInfo, selected: Boolean) {
            timer = newTimer
            if (selectionTracker != null) {
                binding.checkBox.visibility = View.VISIBLE
                binding.checkBox.isChecked = selected
            } else {
                binding.checkBox.visibility = View.GONE
            }
            // Set again on each bind so the button starts or stops the timer this row now shows.
            binding.actionButton.setOnClickListener {
                onStartStopClickListener(newTimer)
            }
            binding.subtitleText.setText(newTimer.name)
            // Name, time and progress are dimmed or hidden for a finished timer or one with no
            // elapsed time.
            binding.subtitleText.alpha =
                if (!newTimer.isComplete && newTimer.hasElapsedTime) 1f else 0.5f
            binding.actionButton.setImageResource(
                if (newTimer.isRunning) R.drawable.baseline_stop_24 else R.drawable.baseline_play_arrow_24
            )
            val remainingMillis: Long = newTimer.durationMillis - newTimer.elapsedMillis
            // A finished timer shows its whole duration, any other the time left; for example
            // 3,725,000 ms formats as 1:02:05, and hours are not wrapped.
            binding.titleText.text = if (newTimer.isComplete) {
                val hours = TimeUnit.MILLISECONDS.toHours(newTimer.durationMillis)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(newTimer.durationMillis) % 60
                val seconds = TimeUnit.MILLISECONDS.toSeconds(newTimer.durationMillis) % 60
                String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
            } else {
                val hours = TimeUnit.MILLISECONDS.toHours(remainingMillis)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(remainingMillis) % 60
                val seconds = TimeUnit.MILLISECONDS.toSeconds(remainingMillis) % 60
                String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
            }
            binding.titleText.alpha =
                if (!newTimer.isComplete && newTimer.hasElapsedTime) 1f else 0.5f
            binding.progress.alpha =
                if (!newTimer.isComplete && newTimer.hasElapsedTime) 1f else 0f
            // Integer percentage; for 30,000 of 120,000 ms it is 25. A zero duration shows
            // no progress.
            binding.progress.progress = if (newTimer.durationMillis == 0L) 0
                else (100 * newTimer.elapsedMillis / newTimer.durationMillis).toInt()
            binding.executePendingBindings()
        }

        val itemDetails: ItemDetailsLookup.ItemDetails<Long>
            get() = object : ItemDetailsLookup.ItemDetails<Long>() {
                override fun getPosition(): Int {
                    return bindingAdapterPosition
                }

                override fun getSelectionKey(): Long? {
                    // Reads the key from the current list at this holder's present position, so it
                    // matches the id TimerKeyProvider.getKey gives for that position.
                    return currentList[bindingAdapterPosition].id
                }
            }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val current: TimerInfo = getItem(position)
        // False when no tracker is set, so the checkbox state only matters in selection mode.
        val selected = selectionTracker?.isSelected(current.id) == true
        (holder as TimerViewHolder).bind(current, selected )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ProgressItemBinding =
            ProgressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TimerViewHolder(binding)
    }

}
