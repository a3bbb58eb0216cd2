/*
 * Maps selection keys to list positions and back, using each recording's id in the adapter's
 * current list.
 */
package app.recordings

import androidx.recyclerview.selection.ItemKeyProvider

class RecordingKeyProvider(
    private val adapter: RecordingsAdapter
) : ItemKeyProvider<Long>(SCOPE_CACHED) {

	override fun getKey(position: Int): Long =
		adapter.currentList[position].recordingId

	/**
	 * Returns -1 when no recording in the current list has this id.
	 */
	override fun getPosition(key: Long): Int =
		adapter.currentList.indexOfFirst { it.recordingId == key }
}
