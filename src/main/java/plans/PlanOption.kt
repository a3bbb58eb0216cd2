package plans

import com.revenuecat.purchases.Package

/** One subscription plan on the paywall: its package, its savings text and whether it is picked first. */
data class PlanOption(
    val subPackage: Package,
    val description: String,
    val pickOne: Boolean
)
