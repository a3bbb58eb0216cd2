/*
 * Holds unrelated text values used as message prefixes and separators, map and preference keys,
 * short codes, SQL fragments and one regex, all as fields of a single object. Each field is a
 * `var` with @JvmField, so Java code reads and writes it as a plain static field with no getter. A
 * reassignment anywhere is seen by every later reader, and nothing here synchronizes access or
 * restores the starting value.
 */
package app.constants.sdk

/** Shared string values, exposed as mutable static fields. */
object SdkStrings {
    @JvmField
    var twoKToken: String = "2k"
    @JvmField
    var aeSuffix: String = "_ae"
    @JvmField
    var bitsPerSampleKey: String = "BitsPerSample"
    /**
     * Ends in a colon and space, so the out-of-range size is meant to be concatenated right after
     * it.
     */
    @JvmField
    var signingBlockSizeError: String = "APK Signing Block size out of range: "
    /**
     * Spaces on both sides let it sit between a subject and a reason, e.g. "upload" + this +
     * "timeout" gives "upload failed: timeout".
     */
    @JvmField
    var failedSeparator: String = " failed: "
    @JvmField
    var sevenToken: String = "7"
    @JvmField
    var importanceSeparator: String = ", importance="
    @JvmField
    var overflowCountKey: String = "overflowCount"
    @JvmField
    var agCode: String = "AG"
    @JvmField
    var noNativeCoreMessage: String = "No native core present"
    @JvmField
    var missingPropertiesMessage: String = "Missing required properties:"
    @JvmField
    var launchingPrefix: String = "when launching "
    @JvmField
    var storeKey: String = "store"
    @JvmField
    var castErrorObtainIdentifiers: String =
        "null cannot be cast to non-null type com.revenuecat.purchases.subscriberattributes.SubscriberAttributesManager.ObtainDeviceIdentifiersObservable"
    @JvmField
    var emptyString: String = ""
    @JvmField
    var valueKey: String = "value"
    @JvmField
    var unknownHostPrefix: String = "unknown host: "
    @JvmField
    var stringTypeName: String = "STRING"
    @JvmField
    var videoSocketBufferKey: String = "gads:video_exo_player_socket_receive_buffer_size"
    /**
     * A complete SQLite statement ending in a semicolon; existing rows get NULL in the new TEXT
     * column, and running it again fails once the column exists.
     */
    @JvmField
    var addSessionTokenColumnSql: String = "ALTER TABLE apps ADD COLUMN session_stitching_token TEXT;"
    @JvmField
    var outStateKey: String = "outState"
    /**
     * Holds the regex (\$\d+)+$, which matches one or more "$" plus digits groups at the end of a
     * name, e.g. "Outer$1$2" matches at "$1$2" while "Outer$Inner" has no match.
     */
    @JvmField
    var anonymousSuffixRegex: String = "(\\$\\d+)+$"
    @JvmField
    var setEmailMethodName: String = "setEmail"
    @JvmField
    var notInitializedMessage: String = "Not initialized"
    @JvmField
    var onStartJobPrefix: String = "onStartJob for "
    @JvmField
    var termSkuKey: String = "termSku"
    @JvmField
    var alarmSchedulingPrefix: String = "Opportunistically setting an alarm for "
    @JvmField
    var contentSurroundingTextKey: String = "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT"
    @JvmField
    var msgKey: String = "msg"
    @JvmField
    var inputModeKey: String = "INPUT_MODE_KEY"
    @JvmField
    var spaceString: String = " "
    @JvmField
    var scheduleWorkErrorPrefix: String = "Unable to schedule work ID "
    @JvmField
    var deepLinkIntentStateKey: String = "android-support-nav:controller:deepLinkIntent"
    @JvmField
    var storeTransactionName: String = "storeTransaction"
    @JvmField
    var zwCode: String = "ZW"
    @JvmField
    var shortWriteError: String = "Did not write as much data as expected."
    @JvmField
    var quarterValue: String = "0.25"
    @JvmField
    var appIdKey: String = "app_id"
    @JvmField
    var presentedOfferingSeparator: String = ", presentedOfferingContext="
    /**
     * The escaped dollar signs stop Kotlin templating, so the stored text is literally
     * $this$invoke.
     */
    @JvmField
    var thisInvokeParamName: String = "\$this\$invoke"
    /**
     * Has one bind parameter for app_id and leaves both the subquery paren and the NOT IN list
     * open, so the appended text must supply the list and close the subquery paren.
     */
    @JvmField
    var audienceFilterQuery: String =
        "audience_id in (select audience_id from audience_filter_values where app_id=? and audience_id not in "
    /**
     * Newlines before and after put the label on its own line, with the appended signature
     * starting on the next one.
     */
    @JvmField
    var signatureLabel: String = "\nsignature:\n"
    /**
     * Four comma-separated column names with no spaces, usable directly as a SELECT or INSERT
     * column list.
     */
    @JvmField
    var eventColumnList: String = "app_id,event_id,children_to_process,main_event"
    @JvmField
    var springDampingError: String =
        "Spring animations can only come to an end when there is damping"
    @JvmField
    var childRemoveError: String =
        "A child remove without an old child only makes sense on a leaf node"
}
