/*
 * Holds a flat set of string constants in one singleton object, each exposed through @JvmField as
 * a public static field, so Java callers read it directly without a getter. The fields are var, so
 * any code can reassign one and every later reader sees the new value. No method here reads or
 * combines them, so how each string is used is decided entirely by callers.
 */
package com.solvevia.toolbox.altimeter.views.strings

object AltimeterViewStrings {
    /**
     * A complete sentence for the error raised when an iterator replace comes before any next() or
     * previous() call, so callers can pass it on unchanged.
     */
    @JvmField var iteratorReplaceErrorMessage = "Call next() or previous() before replacing element from the iterator."
    @JvmField var singlePaymentType = "SINGLE_PAYMENT"
    @JvmField var continueOnNoFillKey = "gads:nonagon:continue_on_no_fill"
    @JvmField var itemUnavailableMessage = "Item is unavailable for purchase."
    @JvmField var resumeBeforeInvokeMessage = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var noSetterFieldMessage = "No setter/field for "
    @JvmField var twoString = "2"
    @JvmField var toolsListAdapterName = "toolsListAdapter"
    @JvmField var getSimpleNameSuffix = "getSimpleName(...)"
    @JvmField var sequenceFilterPrefix = "sequence_filter_timestamps: {"
    @JvmField var onStopBindName = "onStopBind"
    @JvmField var weeklyPeriod = "WEEKLY"
    @JvmField var noOpSuffix = ", isNoOp="
    @JvmField var configLastModifiedKey = "config_last_modified_time"
    /**
     * A format pattern with one %s slot: String.format(undefinedAssignMessage, "x") yields
     * "Attempting to assign undefined value x".
     */
    @JvmField var undefinedAssignMessage = "Attempting to assign undefined value %s"
    @JvmField var instagramWebViewType = "INSTAGRAM_WEB_VIEW"
    @JvmField var fragmentPrefix = "Fragment "
    @JvmField var scarPingNonGoogleUrlsKey = "gads:scar:ping_non_google_urls:enabled"
    @JvmField var englishLocale = "ENGLISH"
    @JvmField var warningIconName = "warningIcon"
    @JvmField var dateSelectorKey = "DATE_SELECTOR_KEY"
    /**
     * Ends with an opening quote, so the caller appends the rejected input and a closing quote.
     * For example, adding abc and ' gives "Invalid ISO duration string format: 'abc'".
     */
    @JvmField var invalidIsoDurationMessage = "Invalid ISO duration string format: '"
    @JvmField var contextPrefix = "context="
    @JvmField var thisPlaceholder = "<this>"
    @JvmField var viewName = "view"
    @JvmField var contextName = "context"
    @JvmField var tokenName = "token"
    @JvmField var dispatcherName = "dispatcher"
    @JvmField var emptyString = ""
    @JvmField var getStringMessageExpression = "it.getString(\"message\")"
    @JvmField var chipIconVisibleName = "chipIconVisible"
    @JvmField var premiumName = "premium"
    @JvmField var vectorName = "vector"
    @JvmField var modelName = "model"
    @JvmField var includeVideoDataType = "INCLUDE_VIDEO_DATA"
    @JvmField var gmpVersionKey = "gmp_version"
    @JvmField var changeBoundsKey = "android:changeBounds:bounds"
    @JvmField var mraidInitialSizeFallbackKey = "gads:mraid:initial_size_fallback"
    @JvmField var byteType = "BYTE"
    @JvmField var measurementServiceInterface = "com.google.android.gms.measurement.internal.IMeasurementService"
    /**
     * Holds the same text as thisPlaceholder, but it is a separate var, so reassigning one field
     * leaves the other unchanged.
     */
    @JvmField var thisPlaceholderAlt = "<this>"
    @JvmField var instructionsName = "instructions"
    @JvmField var metadataRepoNullMessage = "metadataRepo cannot be null"
    @JvmField var messageName = "message"
    @JvmField var forceSquareType = "FORCE_SQUARE"
    @JvmField var nativeLibraryPathElementsName = "nativeLibraryPathElements"
    @JvmField var getItemDataName = "getItem_data"
    /**
     * Has a leading space and ends with a colon and space, so it fits between a preceding value
     * and the default value appended after it.
     */
    @JvmField var defaultValuePrefix = " DefaultValue: "
}
