/*
 * userReviews is a fixed, read-only empty list, the same one on every access.
 */
package reviews

import com.solvevia.toolbox.subscription.paywall.UserReview

/** The reviews that ship with the app, shown on the paywall before any is loaded; none yet. */
object UserReviewRepository {
    val userReviews: List<UserReview> = emptyList()
}
