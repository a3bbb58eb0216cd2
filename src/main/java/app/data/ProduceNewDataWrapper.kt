package app.data

import B7.k_2
import c0.a_2
import c0.b_2

/**
 * Exposes a k_2 callback as b_2 so callers only depend on b_2.
 */
class ProduceNewDataWrapper(
	private val produceNewData: k_2
): b_2 {

	// Delegate directly to the produceNewData callback
	override suspend fun a(request: a_2): Any? = produceNewData.invoke(request)
}
