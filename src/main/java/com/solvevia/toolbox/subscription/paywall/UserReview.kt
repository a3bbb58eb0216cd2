/*
 * Holds one serializable user review; every field is nullable and defaults to null when omitted.
 */
package com.solvevia.toolbox.subscription.paywall

import java.io.Serializable

data class UserReview (
    val device: String? = null,
    val reviewDateMillis: Long? = null,
    val reviewText: String? = null,
    val reviewLanguage: String? = null,
    val starRating: Int? = null
): Serializable{


}
