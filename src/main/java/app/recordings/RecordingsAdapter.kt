package app.recordings

import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HistogramItemBinding
import com.solvevia.toolbox.R
import app.spectrum.DecibelSample
import com.solvevia.toolbox.decibel.data.RecordingDirections
import com.solvevia.toolbox.utilities.HistogramDisplayMode
import com.solvevia.toolbox.utilities.formatLevel
import recording.db.Recording
import androidx.navigation.Navigation
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.text.DateFormat

class RecordingsAdapter() :
	ListAdapter< Recording, RecyclerView.ViewHolder>(RecordingDiffCallback()) {

	var selectionTracker: SelectionTracker<Long>? = null

	/**
	 * Tracks the view showing playback; it is reassigned on bind and cleared on recycle, since
	 * holders get reused for other items.
	 */
	private var playingHolder: RecordingViewHolder? = null
	private var mediaPlayer: MediaPlayer? = null
	/**
	 * Adapter position of the active recording; -1 means none.
	 */
	private var playingPosition: Int = -1
	/**
	 * Duration in milliseconds of the active recording, used as the SeekBar maximum.
	 */
	private var playingDuration: Int = 0


	/**
	 * Main looper, so ticks run on the thread that owns the views.
	 */
	private val handler = Handler(Looper.getMainLooper())
	private val progressUpdater = Runnable { tickProgress() }


	/**
	 * Creates and prepares a new MediaPlayer, setting up listeners to handle playback start
	 * and completion.
	 *
	 * @param path Filesystem path to the audio file to play.
	 */
	private fun prepareMediaPlayer(path: String) {
		// 1) Create a new MediaPlayer instance
		val mp = MediaPlayer().also { player ->
			try {
				// 2) Set the audio source and prepare asynchronously
				player.setDataSource(path)
				// If setDataSource throws, prepareAsync never runs, so the prepared listener never
				// fires and nothing plays, though mediaPlayer is still stored.
				player.prepareAsync()
			} catch (e: IOException) {
				// Log any I/O errors during setup
				Timber.e(e)
			}
			// 3) Once prepared, update duration and start playback
			player.setOnPreparedListener {
				val retriever = MediaMetadataRetriever()
				retriever.setDataSource(path)
				try {
					// Duration comes back as milliseconds in a string, e.g. "5230" sets max to
					// 5230; a missing value becomes 0. Milliseconds match currentPosition and
					// seekTo, so progress and seeking share one scale.
					val duration = (retriever.extractMetadata(
						MediaMetadataRetriever.METADATA_KEY_DURATION
					) ?: "0").toInt()
					playingDuration = duration
					playingHolder?.binding?.seekBar?.max = duration
				} catch (e: NumberFormatException) {
					// Unparsable duration: leave the SeekBar range unchanged
				}
				// Start before updating the UI so isPlaying is true and the ticker gets scheduled.
				player.start()
				updatePlaybackUi()
			}
			// 4) Handle playback completion
			player.setOnCompletionListener {
				// Completion releases the player and clears the position, so the next tap prepares
				// a fresh player.
				stopPlayback()
			}
		}
		// 5) Store reference to the new MediaPlayer
		mediaPlayer = mp
	}


	fun stopPlayback() {
		// 1) Clear UI for the holder that was playing
		playingHolder?.let { resetHolder(it) }
		// 2) Release and nullify the MediaPlayer instance
		mediaPlayer?.release()
		mediaPlayer = null
		// 3) Reset the tracked playing position
		playingPosition = -1
	}

	/**
	 * Progress ticker that runs every 200 ms while playing.
	 */
	private fun tickProgress() {
		// The ticker reposts itself only while a holder is attached, so clearing playingHolder
		// ends the loop. 200 ms gives about five updates a second.
		playingHolder?.let { holder ->
			// Update SeekBar progress to current mediaPlayer position
			val current = mediaPlayer?.currentPosition ?: 0
			holder.binding.seekBar.progress = current
			// Schedule next tick
			handler.postDelayed(progressUpdater, 200)
		}
	}

	/**
	 * Updates the progress bar position and play/pause icon
	 * for the currently playing holder.
	 */
	private fun updatePlaybackUi() {
		playingHolder?.let { holder ->
			// 1) Update SeekBar progress to current playback position
			holder.binding.seekBar.progress =
				mediaPlayer?.currentPosition ?: 0
			// 2) Show the SeekBar
			holder.binding.seekBar.visibility = View.VISIBLE
			// 3) If playing, schedule periodic updates and show pause icon
			if (mediaPlayer?.isPlaying == true) {
				handler.postDelayed(progressUpdater, 200)
				holder.binding.button.setImageResource(
					R.drawable.ic_pause_white
				)
			} else {
				// 4) If paused, stop updates and show play icon
				handler.removeCallbacks(progressUpdater)
				holder.binding.button.setImageResource(
					R.drawable.ic_play_white
				)
			}
		}
	}


	/**
	 * Resets the UI elements of a RecordingViewHolder to the default (not playing) state.
	 *
	 * @param holder the RecordingViewHolder to reset
	 */
	private fun resetHolder(holder: RecordingViewHolder) {
		// 1) If this holder is currently the one playing, stop any pending progress updates
		if (holder === playingHolder) {
			// The ticker is shared, so only the playing holder may cancel it.
			handler.removeCallbacks(progressUpdater)
		}
		// 2) Hide the SeekBar and reset its progress
		holder.binding.seekBar.apply {
			visibility = View.GONE
			progress = 0
		}
		// 3) Show the "play" icon on the player button
		holder.binding.button.setImageResource(R.drawable.ic_play_white)
	}

	/**
	 * Binds a Recording item to its RecyclerView holder and restores playback state.
	 *
	 * @param holder the RecordingViewHolder to bind
	 * @param position the position in the adapter's data set
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

		// 1) Retrieve the Recording item at this position
		val item = getItem(position)
		// 2) Determine if this item is selected (for multi-selection mode)
		val tracker = selectionTracker
		// With no tracker this is null and the item is bound as unselected.
		val isSelected = tracker?.isSelected(item.recordingId)
		// 3) Bind data and selection state to the ViewHolder
		val rHolder = holder as RecordingViewHolder
		rHolder.bind(item, isSelected ?: false)
		// 4) Restore correct UI state for this position
		if (playingPosition == position) {
			// This holder is the one currently playing
			playingHolder = rHolder
			rHolder.binding.seekBar.max = playingDuration
			// A rebound holder at the playing position takes over the progress and icon updates.
			updatePlaybackUi()
		} else {
			// Reset UI to default (stopped) for non-playing holders
			resetHolder(rHolder)
		}
	}

	override fun onCreateViewHolder(
		parent: ViewGroup, viewType: Int
	): RecyclerView.ViewHolder {
		val binding = HistogramItemBinding.inflate(
			LayoutInflater.from(parent.context), parent, false
		)
		return RecordingViewHolder(binding)
	}

	override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
		super.onViewRecycled(holder)
		// Holder was recycled while playing: clear our reference
		if (playingPosition == holder.bindingAdapterPosition) {
			playingHolder?.let { resetHolder(it) }
			playingHolder = null
		}
	}

	inner class RecordingViewHolder constructor(
		val binding: HistogramItemBinding
	) : RecyclerView.ViewHolder(binding.root) {
		private var boundItem: Recording? = null

		init {

			binding.histogram.displayMode = HistogramDisplayMode.Preview
			// Open the recording, or toggle its selection while a tracker is set
			binding.setClickHandler(View.OnClickListener { view ->
				boundItem?.let { item ->
					if (selectionTracker == null) {
						navigateToRecording(item, view!!)
					} else {
						selectionTracker?.select(item.recordingId)
					}
				}
			})
		}

		/**
		 * Provides ItemDetails for selection.
		 */
		fun getItemDetails(): ItemDetailsLookup.ItemDetails<Long> =
			object : ItemDetailsLookup.ItemDetails<Long>() {
				override fun getPosition(): Int =
					bindingAdapterPosition

				// Uses the same id as RecordingKeyProvider, so selection keys match.
				override fun getSelectionKey(): Long =
					currentList[bindingAdapterPosition].recordingId
			}


		private fun navigateToRecording(recording: Recording, view: View) {
			Navigation.findNavController(view)
				.currentDestination
				?.let { dest ->
					if (dest.id == R.id.recordingsListFragment) {
						val action = RecordingDirections.recordingAction(recording.recordingId)
						Navigation.findNavController(view).navigate(action)
					}
				}
		}


		/**
		 * Toggles playback for the item at [bindingAdapterPosition].
		 */
		private fun togglePlayback() {
			val pos = bindingAdapterPosition
			// Positions are compared rather than holders, because a holder may be rebound to
			// another item.
			if (pos == playingPosition) {
				// Same holder: pause or resume
				if (mediaPlayer?.isPlaying == true) {
					mediaPlayer?.pause()
				} else {
					mediaPlayer?.start()
				}
				updatePlaybackUi()
			} else {
				// Switching to a different holder
				playingPosition = pos
				// Reset the old holder
				playingHolder?.let { resetHolder(it) }
				// Release the old player
				mediaPlayer?.release()
				// The old player is released before a new one is made, so at most one MediaPlayer
				// exists.
				mediaPlayer = null
				// Register new active holder
				playingHolder = this
				// Without an audioPath no player is prepared, yet this position stays the playing
				// one.
				boundItem?.waveFilePath?.let { audioPath ->
					prepareMediaPlayer(audioPath)
				}
			}
		}



		/**
		 * Binds [item] to this ViewHolder’s UI elements,
		 * including multi‐selection checkbox state.
		 */
		fun bind(item: Recording, isSelected: Boolean) {
			boundItem = item
			binding.apply {
				// 1) Multi‐selection checkbox
				if (selectionTracker != null) {
					checkBox.visibility = View.VISIBLE
					checkBox.isChecked = isSelected

				} else {
					checkBox.visibility = View.GONE
				}

				// 2) Recording name
				caption.text = item.name

				// 3) Timestamp label: "time, date"
				label.text = String.format(
					"%s, %s",
					DateFormat
						.getTimeInstance(DateFormat.MEDIUM)
						.format(item.date!!),
					DateFormat
						.getDateInstance(DateFormat.MEDIUM)
						.format(item.date!!)
				)

				// 4) Sound-level value
				value.text = formatLevel(item.avg)

				// 5) Play/Pause button setup
				if (File(item.waveFilePath!!).exists()) {
					// Enable the button and set play icon
					button.isClickable = true
					// onBindViewHolder later calls updatePlaybackUi or resetHolder, which may
					// replace this icon.
					button.setImageResource(R.drawable.ic_play_white)
					// Toggle playback when clicked, per-item
					button.setOnClickListener { togglePlayback() }
				} else {
					// If file missing, disable the button
					button.isClickable = false
					button.setImageResource(R.drawable.ic_play_disabled)
				}

				// 6) SeekBar listener to track user scrubbing
				seekBar.setOnSeekBarChangeListener(
					object : SeekBar.OnSeekBarChangeListener {
						override fun onProgressChanged(
							seekBar: SeekBar,
							progress: Int,
							fromUser: Boolean
						) {
							// Ignores progress set by the ticker, so its updates are not fed back
							// as seeks.
							if (fromUser) {
								mediaPlayer?.seekTo(seekBar.progress)
							}
						}

						override fun onStartTrackingTouch(seekBar: SeekBar) {
							mediaPlayer
								?.seekTo(seekBar.progress)
						}

						// Scrubbing always leaves playback paused; updatePlaybackUi then shows
						// play and stops the ticker.
						override fun onStopTrackingTouch(seekBar: SeekBar) {
							if (mediaPlayer
									?.isPlaying == true
							) {
								mediaPlayer?.pause()
							}

							updatePlaybackUi()
						}
					}
				)

				// 7) Histogram preview
				if (File(item.histogramFilePath!!).exists()) {
					try {
						// Load preview data from file
						val file = File(item.histogramFilePath)
						val fis = FileInputStream(file)
						val ois = ObjectInputStream(fis)
						val dataList = ois
							.readObject()
							as ArrayList<DecibelSample>
						histogram.setData(dataList.reversed())
						ois.close()

					} catch (e: Exception) {
						 // Only ClassNotFound & IO errors are swallowed
						if (e is ClassNotFoundException || e is IOException) {
							e.printStackTrace()
						} else throw e
					}
				}

				// 8) Bind updates to the UI
				executePendingBindings()
			}
		}
	}
}
