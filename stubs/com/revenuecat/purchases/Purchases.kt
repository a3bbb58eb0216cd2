/*
 * Stand-in for RevenueCat (com.revenuecat.purchases:purchases), whose Play Billing dependency no
 * registry here serves, and whose store and servers can't be reached here: the members the app
 * calls. There is no store, so every call answers unpaid: offerings, purchases and restores all
 * end in an error, and no entitlement is ever granted.
 */
package com.revenuecat.purchases

import android.app.Activity

class Purchases private constructor() {

    /**
     * Each listener here runs before the call returns, whereas the SDK answers asynchronously
     * after reaching the store.
     */
    fun getOfferings(listener: (PurchasesError?, Offerings?) -> Unit) {
        listener(storeProblem(), null)
    }

    fun purchase(params: PurchaseParams, listener: (PurchasesError?, Boolean, CustomerInfo?) -> Unit) {
        listener(storeProblem(), false, null)
    }

    fun restorePurchases(listener: (PurchasesError?, CustomerInfo?) -> Unit) {
        listener(storeProblem(), null)
    }

    private fun storeProblem() = PurchasesError(PurchasesErrorCode.StoreProblemError, "The store is not available.")

    companion object {
        // Created on first use, whereas the real sharedInstance throws until Purchases.configure
        // has been called.
        val sharedInstance: Purchases by lazy { Purchases() }
    }
}

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) =
    getOfferings { error, offerings -> if (offerings != null) onSuccess(offerings) else onError(error!!) }

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (error: PurchasesError, userCancelled: Boolean) -> Unit,
    onSuccess: (purchase: StoreTransaction?, customerInfo: CustomerInfo) -> Unit,
) = purchase(purchaseParams) { error, userCancelled, customerInfo ->
    if (customerInfo != null) onSuccess(null, customerInfo) else onError(error!!, userCancelled)
}

fun Purchases.restorePurchasesWith(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) =
    restorePurchases { error, customerInfo -> if (customerInfo != null) onSuccess(customerInfo) else onError(error!!) }

enum class PurchasesErrorCode { StoreProblemError }

class PurchasesError(val code: PurchasesErrorCode, val message: String)

enum class PackageType { UNKNOWN, CUSTOM, LIFETIME, ANNUAL, SIX_MONTH, THREE_MONTH, TWO_MONTH, MONTHLY, WEEKLY }

class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)

class StoreProduct(val price: Price)

class Package(val identifier: String, val packageType: PackageType, val product: StoreProduct)

class Offering(val availablePackages: List<Package>)

class Offerings(val current: Offering?)

class StoreTransaction

class EntitlementInfo(val isActive: Boolean)

class EntitlementInfos(private val all: Map<String, EntitlementInfo>) {
    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
}

class CustomerInfo(val entitlements: EntitlementInfos)

class PurchaseParams private constructor(val activity: Activity, val packageToPurchase: Package) {
    class Builder(private val activity: Activity, private val packageToPurchase: Package) {
        fun build() = PurchaseParams(activity, packageToPurchase)
    }
}
