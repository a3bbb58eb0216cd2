/*
 * Keeps a mix of separators, log prefixes, MIME and intent action values, SQL, preference keys and
 * error message text as mutable static fields of one object. Each field is a `var` marked
 * @JvmField, so Java code reads and assigns it as a static field without accessors, and an
 * assignment changes the value seen by every later caller. Many values begin or end with spaces,
 * commas, colons or equals signs because callers build messages by concatenation.
 */
package com.solvevia.toolbox.onboarding.select_tool.messages

/** Shared string values, exposed as mutable static fields. */
object SelectToolStrings {
    /**
     * The leading space lets it follow a word directly, e.g. "start" + this gives "start
     * timestamp".
     */
    @JvmField
    var timestampSuffix: String = " timestamp"
    @JvmField
    var playServicesResolutionTitleKey: String =
        "common_google_play_services_resolution_required_title"
    /**
     * Literal text containing parentheses and dots; it performs no formatting.
     */
    @JvmField
    var formatPlaceholder: String = "format(...)"
    @JvmField
    var plainTextMimeType: String = "text/plain"
    @JvmField
    var metadataComposerKey: String = "android.media.metadata.COMPOSER"
    @JvmField
    var locationHeader: String = "Location"
    @JvmField
    var equalsSign: String = "="
    @JvmField
    var chargingAction: String = "android.os.action.CHARGING"
    /**
     * Prefix for hex output, e.g. this + Integer.toHexString(255) gives "0xff".
     */
    @JvmField
    var hexPrefix: String = "0x"
    @JvmField
    var completeState: String = "complete"
    /**
     * Starts with a comma and space so it can continue a key=value list already under
     * construction.
     */
    @JvmField
    var uptimeMillisSeparator: String = ", uptimeMillis="
    @JvmField
    var crashlyticsInitTimeoutError: String = "Crashlytics timed out during initialization."
    @JvmField
    var bitmapDrawableCastError: String =
        "null cannot be cast to non-null type android.graphics.drawable.BitmapDrawable"
    @JvmField
    var billingResponseCodeKey: String = "billing_response_code"
    @JvmField
    var charTypeName: String = "CHAR"
    @JvmField
    var crashReportSaveError: String = "Coud not save crash report to file"
    @JvmField
    var emptyAppUserIdWarning: String =
        "Identifying with empty App User ID will be treated as anonymous."
    @JvmField
    var httpResultETagPrefix: String = "HTTPResultWithETag(eTagData="
    /**
     * The four-letter text "null", not a Kotlin null reference, so an equality check against it
     * matches only that text.
     */
    @JvmField
    var nullString: String = "null"
    /**
     * Adds a nullable INTEGER column, so existing rows read NULL; SQLite rejects a second run once
     * the column exists.
     */
    @JvmField
    var addConfigFetchedTimeColumnSql: String =
        "ALTER TABLE apps ADD COLUMN config_fetched_time INTEGER;"
    @JvmField
    var metronomeFlashingSettingKey: String = "settingKeyMetronomeIsEnabledFlashing"
    @JvmField
    var screenClassLengthError: String =
        "Invalid screen class length for screen view. Length"
    @JvmField
    var putLongMethodName: String = "putLong"
    @JvmField
    var rawEventsTable: String = "raw_events"
    @JvmField
    var bubbleLevelThemeSettingKey: String = "settingKeyBubbleLevelTheme"
    @JvmField
    var interruptedReceiveCode: String = "INTERRUPTED_RCV"
    /**
     * Ends with "=", so the entry's value is expected to be appended right after it.
     */
    @JvmField
    var nullKeyEntryError: String = "null key in entry: null="
    @JvmField
    var specialEffectsContainerPrefix: String = "SpecialEffectsController: Container "
    @JvmField
    var sessionIdKey: String = "sessionID"
    @JvmField
    var outputKey: String = "output"
    @JvmField
    var onButtonPurchasePrefix: String = "onButtonPurchase: "
    @JvmField
    var appStoreRefundKey: String = "app_store_refund"
    @JvmField
    var measurementUploadAction: String = "com.google.android.gms.measurement.UPLOAD"
    @JvmField
    var transactionIdentifierKey: String = "transactionIdentifier"
    @JvmField
    var penTypeName: String = "PEN"
    @JvmField
    var indexLabel: String = "Index:"
    /**
     * The escaped dollar sign yields the literal text this$0.
     */
    @JvmField
    var outerThisName: String = "this\$0"
    /**
     * The embedded newline puts " ViewHolder 1:" on its own line, and the first holder's
     * description is appended after its colon.
     */
    @JvmField
    var duplicateStableIdError: String =
        "Two different ViewHolders have the same stable ID. Stable IDs in your adapter MUST BE unique and SHOULD NOT change.\n ViewHolder 1:"
    @JvmField
    var fragmentActivityError: String =
        "Can't get fragment for unexpected activity."
    @JvmField
    var remoteCallError: String =
        "#007 Could not call remote method."
    @JvmField
    var performStopActivityName: String = "performStopActivity"
    /**
     * Trailing space separates the prefix from the appended count, e.g. this + 5 gives "Requested
     * element count 5".
     */
    @JvmField
    var requestedCountPrefix: String = "Requested element count "
    @JvmField
    var invalidExifLengthError: String = "Invalid exif length"
    @JvmField
    var userPropertiesError: String =
        "Failed to get user properties as. appId"
}
