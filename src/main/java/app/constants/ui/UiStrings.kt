/*
 * Gathers text values for UI state logging, cast-failure messages, bundle and preference keys,
 * SQL, flag names and single punctuation marks into one object of static mutable fields. Every
 * field is a `var` with @JvmField, so Java callers access it directly and any assignment replaces
 * the value for all later readers. Some values repeat across fields, such as "binding" and
 * "value", but each field is a separate variable, so changing one leaves its twins untouched.
 */
package app.constants.ui

/** Shared string values, exposed as mutable static fields. */
object UiStrings {
    /**
     * Ends with an open paren, so the caller must append the closing one; without it the logged
     * text stays unbalanced.
     */
    @JvmField
    var restoreActiveStatePrefix: String = "restoreSaveState: active ("
    @JvmField
    var ninePatchCastError: String =
        "null cannot be cast to non-null type android.graphics.drawable.NinePatchDrawable"
    @JvmField
    var expiresDateKey: String = "expires_date"
    @JvmField
    var expirationAlarmAction: String = "EXPIRATION_DURATION_ELAPSED"
    /**
     * Same text as the thisInvokeParamName field in SdkStrings; the two are separate fields and do
     * not track each other.
     */
    @JvmField
    var thisInvokeName: String = "\$this\$invoke"
    @JvmField
    var gnfCode: String = "GNF"
    @JvmField
    var ssiLinkIdKey: String = "ssi_linkId"
    @JvmField
    var recyclerViewName: String = "RecyclerView"
    @JvmField
    var processingSeparator: String = ": processing "
    @JvmField
    var engagementRecordingMessage: String = "Recording user engagement, ms"
    /**
     * Includes the leading dot, so it is appended straight to a file name, e.g. "a.json" + this
     * gives "a.json.tmp".
     */
    @JvmField
    var tempFileSuffix: String = ".tmp"
    @JvmField
    var mainActivityCastError: String =
        "null cannot be cast to non-null type com.solvevia.toolbox.MainActivity"
    @JvmField
    var kotlinByteName: String = "kotlin.Byte"
    @JvmField
    var bundleKey: String = "bundle"
    /**
     * No trailing space, so a value appended directly abuts the colon, e.g. "Build.MODEL:" + "X1"
     * gives "Build.MODEL:X1".
     */
    @JvmField
    var buildModelLabel: String = "Build.MODEL:"
    /**
     * Single-character punctuation kept as a String, so it concatenates without a Char-to-String
     * conversion.
     */
    @JvmField
    var openBrace: String = "{"
    @JvmField
    var activityVisiblePrefix: String = "Activity now visible: "
    @JvmField
    var migrationsKey: String = "migrations"
    @JvmField
    var sdkCoreCapsKey: String = "gads:sdk_core_constants:caps"
    @JvmField
    var nativeBannerResultKey: String = "gads:native_plus_banner:result_accumulator:enabled"
    /**
     * The trailing space separates the label from the appended field name.
     */
    @JvmField
    var fieldNamePrefix: String = "FieldName: "
    @JvmField
    var freqDatabasesKey: String = "freqDBs"
    @JvmField
    var inAppType: String = "inapp"
    @JvmField
    var gonToken: String = "gon"
    @JvmField
    var intentSenderRequestExtra: String =
        "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST"
    @JvmField
    var backStackError: String =
        "This FragmentTransaction is not allowed to be added to the back stack."
    @JvmField
    var readOnlyCollectionError: String =
        "Operation is not supported for read-only collection"
    @JvmField
    var uIntTypeName: String = "UInt"
    /**
     * Has no IF NOT EXISTS clause, so SQLite rejects it when a trackedKeys table is already
     * present.
     */
    @JvmField
    var createTrackedKeysTableSql: String =
        "CREATE TABLE trackedKeys (id INTEGER, key TEXT);"
    @JvmField
    var moduleUnavailableCode: String = "MODULE_UNAVAILABLE"
    @JvmField
    var playServicesPackage: String = "com.google.android.gms"
    @JvmField
    var noteThirtySecondName: String = "NoteThirtySecond"
    @JvmField
    var pCampaignIdKey: String = "pcampaignid"
    @JvmField
    var alCode: String = "AL"
    @JvmField
    var measurementBatchAction: String = "measurement_batch"
    /**
     * Holds the same text as bindingName below; a key lookup matches either field only while both
     * keep that value.
     */
    @JvmField
    var bindingKey: String = "binding"
    @JvmField
    var valueKeyName: String = "value"
    /**
     * Plain text containing a dot, not a reflective call; it yields no enum constants by itself.
     */
    @JvmField
    var enumConstantsName: String = "type.enumConstants"
    @JvmField
    var uploadNotInitializedError: String = "Not all upload components initialized"
    @JvmField
    var missingDelimiterValueKey: String = "missingDelimiterValue"
    @JvmField
    var metadataAdvertisementKey: String = "android.media.metadata.ADVERTISEMENT"
    @JvmField
    var bindingName: String = "binding"
    @JvmField
    var kotlinAnnotationName: String = "kotlin.Annotation"
    @JvmField
    var packagesKey: String = "packages"
    /**
     * Mirrors a data-class toString opening, leaving the key name, any further fields and the
     * closing paren to the caller.
     */
    @JvmField
    var subscriberAttributeErrorPrefix: String = "SubscriberAttributeError(keyName="
    @JvmField
    var putBooleanMethodName: String = "putBoolean"
    @JvmField
    var inflaterKey: String = "inflater"
    @JvmField
    var filePathKey: String = "filePath"
    @JvmField
    var oSuffix: String = "_o"
    /**
     * One long literal; any code comparing a logged warning to it must match the full text
     * exactly.
     */
    @JvmField
    var materialButtonBackgroundWarning: String =
        "MaterialButton manages its own background to control elevation, shape, color and states. Consider using backgroundTint, shapeAppearance and other attributes where available. A custom background will ignore these attributes and you should consider handling interaction states such as pressed, focused and disabled"
    @JvmField
    var adIdPermissionSignalKey: String = "gads:signal:ad_id_permission_signal:enabled"
    @JvmField
    var zzeName: String = "zze"
    @JvmField
    var workSpecKey: String = "workSpec"
    @JvmField
    var locationAddressResultKey: String = "com.solvevia.measuresboxpro.LOCATION_ADDRESS_RESULT_DATA_KEY"
    /**
     * Pairs with prefixes like restoreActiveStatePrefix that open a paren and leave closing to the
     * caller.
     */
    @JvmField
    var openParen: String = "("
}
