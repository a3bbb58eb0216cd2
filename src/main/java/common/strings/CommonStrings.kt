/*
 * Collects shared string constants in a singleton object whose fields are made public static
 * through @JvmField, so Java and Kotlin read the same values. Every field is a mutable var, so a
 * reassignment anywhere changes the value for all readers from then on. Several entries are
 * String.format patterns. Passing too few arguments, or arguments of the wrong type for a
 * placeholder, makes formatting throw at runtime.
 */
package common.strings

object CommonStrings {
    @JvmField var keyName = "key"
    @JvmField var formUrlEncodedType = "application/x-www-form-urlencoded"
    @JvmField var inflateMethodName = "inflate(...)"
    /**
     * Takes an integer and then two strings. For example, format(firebaseInstallationsErrorFormat,
     * 404, "Not Found", "x") gives "... HTTP response: [404 Not Found: x]".
     */
    @JvmField var firebaseInstallationsErrorFormat = "Error when communicating with the Firebase Installations server API. HTTP response: [%d %s: %s]"
    @JvmField var drawOnPreviewPrefix = "[drawOnPreview:"
    @JvmField var productChangeFormat = "Product change started: %s"
    @JvmField var adSourceIdLabel = "Ad Source ID"
    /**
     * Same text as AltimeterViewStrings.resumeBeforeInvokeMessage, but stored as a separate field,
     * so changing one does not change the other.
     */
    @JvmField var resumeBeforeInvokeText = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var networkName = "network"
    @JvmField var networkReceiverMessage = "NetworkBroadcastReceiver received action"
    @JvmField var text1Id = "text_1"
    @JvmField var cancelRetryMessage = "Cancelling existing retry attempt"
    @JvmField var fitsSystemWindowsMessage = "Could not find method makeOptionalFitsSystemWindows. Oh well..."
    @JvmField var idsMaxValuePrefix = "IDS_MAX_VALUE@"
    @JvmField var ownershipTypeName = "ownershipType"
    @JvmField var substringMethodName = "substring(...)"
    @JvmField var versionOne = "1.0"
    @JvmField var presentButNullMessage = " is present but null: "
    @JvmField var withConnectedClientName = "withConnectedClient"
    @JvmField var pragmaTempStoreStatement = "PRAGMA temp_store = MEMORY;"
    @JvmField var adImpressionType = "ad_impression"
    @JvmField var gpsTrackRefName = "GPSTrackRef"
    @JvmField var formatMethodName = "format(format, *args)"
    @JvmField var appMeasurementVersionKey = "gads:sai:app_measurement_min_client_dynamite_version"
    @JvmField var parameterTypesName = "parameterTypes"
    @JvmField var copType = "COP"
    @JvmField var androidProjectName = "The Android Project"
    @JvmField var invalidOrientationMessage = "Invalid orientation: "
    @JvmField var firstType = "FIRST"
    @JvmField var predicateName = "predicate"
    @JvmField var startedAtName = "startedAt"
    @JvmField var pagerClassLabel = " Pager class: "
    /**
     * Needs three integer arguments in the order position, limit, length. For example, 3, 10 and 7
     * yield "Pos: 3, limit: 10, len: 7".
     */
    @JvmField var posLimitLenFormat = "Pos: %d, limit: %d, len: %d"
    @JvmField var textBuilderToStringExpression = "textSB.toString()"
    @JvmField var adsApplicationIdKey = "com.google.android.gms.ads.APPLICATION_ID"
    @JvmField var fbNumAdultsKey = "fb_num_adults"
    @JvmField var tokenKey = "token"
    @JvmField var luxGlossaryButtonId = "lux_btn_glossary"
    /**
     * Same text as AltimeterViewStrings.thisPlaceholder and thisPlaceholderAlt, with each kept as
     * its own field.
     */
    @JvmField var thisMarker = "<this>"
    @JvmField var applicationInfoName = "applicationInfo"
    @JvmField var retryCountErrorMessage = "Error incrementing retry count. error"
    @JvmField var inflaterName = "inflater"
    @JvmField var formatExpression = "java.lang.String.format(format, *args)"
    @JvmField var singleButtonDialogName = "single button dialog"
    @JvmField var attachType = "ATTACH"
    @JvmField var predictiveBackProgressedMessage = "handleOnBackProgressed. PREDICTIVE_BACK = "
    /**
     * Joins two values with a spaced dash, so "Altitude" and "Meters" give "Altitude - Meters".
     */
    @JvmField var titleSubtitleFormat = "%s - %s"
    /**
     * The rejected value is appended after the trailing space, so appending -2 gives "Step must be
     * positive, was: -2".
     */
    @JvmField var stepPositiveMessage = "Step must be positive, was: "
    @JvmField var backendHelperName = "backendHelper"
    /**
     * Starts with a comma and space, so it can follow an earlier value directly in concatenated
     * text.
     */
    @JvmField var tiersSeparator = ", tiers="
    @JvmField var emptyValue = ""
    @JvmField var immutableMessageWarning = "Mutating immutable message: "
}
