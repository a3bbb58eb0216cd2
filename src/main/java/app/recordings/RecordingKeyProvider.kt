package app.recordings

import D0.q_2

class RecordingKeyProvider(
    private val adapter: RecordingsAdapter
) : q_2<Long>(1) {

	/**
	 * Position must index currentList, otherwise this throws.
	 */
	override fun a(position: Int): Long =
		adapter.currentList[position].id

	/**
	 * Yields -1 when no current item has this id.
	 */
	override fun b(key: Long): Int =
		adapter.currentList.indexOfFirst { it.id == key }
}
