/*
 * Holds string constants as fields of one Kotlin object, with no methods or logic. Each field is a
 * var marked @JvmField, so Java code reads and writes it as a plain public static field with no
 * getter or setter, sharing the storage Kotlin uses. Nothing guards writes, so a reassignment from
 * anywhere replaces the value for every later reader.
 */
package app.constants

object AppConstants {
    @JvmField var callbackInvokedMessage: String = "Callback invoked."
    @JvmField var jpegFormat: String = "JPEG"
    /**
     * Existing rows get NULL in app_version because the clause has no DEFAULT. In SQLite, running
     * the statement again on a table that already has the column fails with a duplicate column
     * error, so it must run at most once per database.
     */
    @JvmField var addAppVersionColumnSql: String = "ALTER TABLE apps ADD COLUMN app_version TEXT;"
    @JvmField var valueKey: String = "value"
    @JvmField var creationTimestampKey: String = "creation_timestamp"
    @JvmField var previousLayoutItemCountLabel: String = ", mPreviousLayoutItemCount="
    @JvmField var systemName: String = "System"
    @JvmField var availablePackagesKey: String = "availablePackages"
    @JvmField var emptyTokenBugMessage: String = "BUG: empty/null token!"
    @JvmField var frameKey: String = "frame"
    @JvmField var restoringPurchasesMessage: String = "Restoring purchases"
    @JvmField var forcingOperationsCompleteMessage: String = "SpecialEffectsController: Forcing all operations to complete"
    @JvmField var onCancellationLabel: String = ", onCancellation="
    @JvmField var playStorePackageName: String = "com.android.vending"
    @JvmField var contextKey: String = "context"
    @JvmField var eventSuffix: String = " event"
    @JvmField var bufferWithDataName: String = "bufferWithData"
    @JvmField var crossProcessLockName: String = "CrossProcessLock"
    @JvmField var deferredState: String = "DEFERRED"
    @JvmField var fireIntentMessage: String = "About to fire intent with activity "
    @JvmField var blockingRequestMessage: String = "Blocking for request: "
    @JvmField var grantedState: String = "granted"
    @JvmField var emptyListMessage: String = "List is empty."
    @JvmField var tagKey: String = "tag"
    @JvmField var fragmentPrefix: String = "Fragment "
    @JvmField var destKey: String = "dest"
    @JvmField var orientationKey: String = "Orientation"
    /**
     * The backslash stops Kotlin from reading $0 as a string template, so the stored text is the
     * six characters this$0.
     */
    @JvmField var outerThisKey: String = "this\$0"
    @JvmField var shortTagValue: String = "dB85"
    @JvmField var filterDestroyedDrawMessage: String = "Filter.draw() called after destroying the filter. This can happen rarely because of threading."
    @JvmField var deniedState: String = "denied"
    @JvmField var smCode: String = "SM"
    @JvmField var nCode: String = "N"
    @JvmField var flickRotationThresholdFlag: String = "gads:inspector:flick_rotation_threshold"
    @JvmField var remoteModuleLoadFailure: String = "Failed to load remote module."
    @JvmField var gpsAltitudeRefTag: String = "GPSAltitudeRef"
    @JvmField var makeOptionalFitsSystemWindowsName: String = "makeOptionalFitsSystemWindows"
    @JvmField var itKey: String = "it"
    @JvmField var getName: String = "get"
    @JvmField var glTextureProgramMessage: String = "GlTextureProgram only supports 2D drawables."
    @JvmField var autoMode: String = "auto"
    /**
     * Each %s takes the next argument in order, so String.format(pairFormat, "a", "b") yields "a
     * (b)". With only one argument, String.format throws MissingFormatArgumentException.
     */
    @JvmField var pairFormat: String = "%s (%s)"
    @JvmField var nullMapCastMessage: String = "null cannot be cast to non-null type kotlin.collections.Map<T of com.revenuecat.purchases.utils.JSONArrayExtensionsKt.replaceJsonNullWithKotlinNull\$lambda\$0, T of com.revenuecat.purchases.utils.JSONArrayExtensionsKt.replaceJsonNullWithKotlinNull\$lambda\$0?>"
    @JvmField var zzeLookupName: String = "zze"
    @JvmField var fragmentKey: String = "fragment"
    @JvmField var buildMessageInfoName: String = "BUILD_MESSAGE_INFO"
    @JvmField var advertisingIdErrorMessage: String = "Unable to get advertising id"
    @JvmField var audienceIdKey: String = "audience_id"
    @JvmField var anonymousParameterName: String = "<anonymous parameter 0>"
    @JvmField var billingHelperName: String = "BillingHelper"
    /**
     * Holds the same text as valueKey, but as a separate var, so reassigning one field leaves the
     * other unchanged.
     */
    @JvmField var valueName: String = "value"
    @JvmField var thisWithKey: String = "\$this_with"
    @JvmField var prevSuffix: String = "_prev"
}
