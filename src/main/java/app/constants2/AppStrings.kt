/*
 * Holds a flat set of string constants shared across the program: map and bundle keys, log and
 * error message fragments, type and class names, and format tokens. Each entry is a @JvmField var
 * inside an object, so Java code reads it as a public static field of AppStrings with no getter.
 * Because every entry is a var, any caller can reassign it at run time, and every later reader
 * then sees the new value. Nothing here checks or combines the values; callers join the fragments
 * themselves.
 */
package app.constants2

object AppStrings {
    @JvmField var mainActivityCastError = "null cannot be cast to non-null type com.solvevia.toolbox.MainActivity"
    @JvmField var emptyUuid = "00000000-0000-0000-0000-000000000000"
    @JvmField var emptyString = ""
    @JvmField var jsonFormat = "json"
    @JvmField var commaSeparator = ", "
    /**
     * Begins with a closing quote, so it reads correctly only when appended right after a quoted
     * name.
     */
    @JvmField var noArgsSuffix = "' with no args"
    /**
     * Ends with an open bracket; the caller supplies the content and the closing bracket.
     */
    @JvmField var saveEntitlementLogPrefix = "enter saveEntitlementRecord for v1 Entitlement ["
    @JvmField var dailyConversionsCountKey = "daily_conversions_count"
    @JvmField var formatPlaceholder = "format(...)"
    @JvmField var onCreateEvent = "ON_CREATE"
    @JvmField var objectFieldOffsetName = "objectFieldOffset"
    /**
     * Tab-separated column header, with a tab before each column name and a trailing tab.
     */
    @JvmField var tableHeader = "\t State\t Unique Name\t Tags\t"
    @JvmField var savedStateRegistryKey = "androidx.lifecycle.BundlableSavedStateRegistry.key"
    @JvmField var bundleStoreErrorMessage = "Error storing bundle. appId"
    @JvmField var pendingIntentKey = "pendingIntent"
    @JvmField var itemKey = "item"
    @JvmField var groupingTripletName = "GroupingTripletOfRestAndBeamOfTwoEighth"
    @JvmField var localizationImageClassName = "com.revenuecat.purchases.paywalls.components.common.LocalizationData.Image"
    @JvmField var englishLanguage = "ENGLISH"
    @JvmField var factoryTypePrefix = "Factory[type="
    @JvmField var zzeName = "zze"
    @JvmField var enumType = "ENUM"
    @JvmField var osBuildSeparator = ", osBuild="
    @JvmField var pragmaPageSize = "PRAGMA page_size"
    @JvmField var resolvingErrorKey = "resolving_error"
    @JvmField var space = " "
    /**
     * Its leading and trailing spaces let it sit between two names without extra separators.
     */
    @JvmField var notDirectChildMessage = " is not a direct child of "
    @JvmField var fileKey = "file"
    @JvmField var onClickAttribute = "onClick"
    @JvmField var versionSuffix = "_v"
    @JvmField var sdkVersion21 = "21.0.0"
    @JvmField var queryPurchasesRequestType = "GOOGLE_QUERY_PURCHASES_REQUEST"
    @JvmField var maxKey = "max"
    @JvmField var listType = "List"
    @JvmField var thisReceiverName = "<this>"
    @JvmField var sourceSubfieldPrefix = "Source subfield "
    @JvmField var valueKey = "value"
    @JvmField var countOverflowMessage = "Count overflow has happened."
    @JvmField var overflowCountKey = "overflowCount"
    @JvmField var appUserIdKey = "appUserID"
    @JvmField var dash = "-"
    @JvmField var refundRequestType = "REFUND_REQUEST"
    @JvmField var userIdKey = "userId"
    @JvmField var serializedBodyMessage = " as the serialized body of "
    @JvmField var activityKey = "activity"
    @JvmField var version17 = "17.0.2"
    @JvmField var tagKey = "tag"
    @JvmField var dynamiteLoaderError = "Failed to instantiate dynamite loader"
    @JvmField var durationKey = "duration"
    /**
     * The backslash escapes the dollar sign, so the value is a literal dollar sign followed by
     * keyword rather than a string template.
     */
    @JvmField var keywordPrefix = "\$keyword"
    @JvmField var encoderKey = "encoder"
    @JvmField var refundType = "refund"
    @JvmField var internalLoggerName = "internal.logger"
    @JvmField var srCode = "SR"
    @JvmField var processTextAction = "android.intent.action.PROCESS_TEXT"
}
