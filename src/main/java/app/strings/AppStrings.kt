/*
 * Holds shared text constants in one singleton object: messages, prefixes, format strings and
 * lookup keys. Each entry is a @JvmField var, so Java code reads it as a plain static field with
 * no getter. Any caller may also reassign an entry at runtime, and every later reader then sees
 * the new value. Entries with equal text remain separate fields.
 */
package app.strings

object AppStrings {
    @JvmField var removeObserverMethodName             = "removeObserver"
    @JvmField var remoteConfigErrorMessage             = "Error querying remote config. appId"
    /**
     * Starts with a space, so it reads correctly only when appended after other text, as in name +
     * message.
     */
    @JvmField var nestedFragmentDestroyedMessage       = " has already been destroyed. Nested fragments should always use the child FragmentManager."
    /**
     * Ends with a colon and a space so the error detail can be appended directly.
     */
    @JvmField var onResultErrorPrefix                  = "Error calling onResult: "
    @JvmField var mainActivityCastMessage              = "null cannot be cast to non-null type com.solvevia.toolbox.MainActivity"
    @JvmField var bindingName                          = "binding"
    @JvmField var thisLabel                            = "<this>"
    @JvmField var functionTypeName                     = "function"
    @JvmField var navigateToPrefix                     = "NavigateTo(destination="
    /**
     * Begins with a comma and a space, so it separates a later field rather than starting the
     * text.
     */
    @JvmField var requestUptimeSeparator               = ", requestUptimeMs="
    @JvmField var removingUserPropertyMessage          = "Removing user property"
    @JvmField var noKeylinesPrefix                     = "No keylines defined for "
    /**
     * Contains %d, so it must be formatted with one integer argument; a non-integer argument
     * throws IllegalFormatConversionException.
     */
    @JvmField var onCompleteInstallFormat              = "onCompleteInstall(%d)"
    @JvmField var notNullMessage                       = "not null"
    @JvmField var customLabel                          = "Custom"
    @JvmField var location                             = "LocationResult"
    /**
     * The function name is fixed inside the text, so using it for another function needs a new
     * string.
     */
    @JvmField var superDefaultArgsMessage              = "Super calls with default arguments not supported in this target, function: pricePerWeek"
    @JvmField var clickPingSchemaKey                   = "gads:sai:click_ping_schema_v2"
    @JvmField var onSuccessHandlerName                 = "onSuccessHandler"
    @JvmField var activityName                         = "activity"
    @JvmField var adagioName                           = "ADAGIO"
    @JvmField var amazonFailureResultName              = "com.amazon.venezia.command.FailureResult"
    @JvmField var consentTypeUnspecified               = "CONSENT_TYPE_UNSPECIFIED"
    @JvmField var appOpenPrecachePoolCountKey          = "gads:app_open_precache_pool:count"
    @JvmField var emptyString                          = ""
    @JvmField var base64InvalidCharMessage             = "Invalid character in Base64 data."
    @JvmField var lastVisitedKey                       = "lastVisited"
    @JvmField var settingNumSessionsKey                = "settingNumSessions"
    @JvmField var attrReportingRedirectKey             = "gads:attr_reporting_redirect_url"
    @JvmField var appOpenAdType                        = "APP_OPEN_AD"
    @JvmField var gmpVersionKey                        = "gmp_version"
    @JvmField var containerName                        = "container"
    @JvmField var adOverlayCloseTimeoutKey             = "gads:ad_overlay:delay_page_close_timeout_ms"
    /**
     * Opens with a space and a parenthesis that it never closes, so text that follows must supply
     * the rest.
     */
    @JvmField var installErrorDocUrlSuffix             = " (https://developer.android.com/reference/com/google/android/play/core/splitinstall/model/SplitInstallErrorCode.html#"
    /**
     * Same text as activityName but a separate field, so reassigning one leaves the other
     * unchanged.
     */
    @JvmField var activityKey                          = "activity"
    @JvmField var installSourceSignalKey               = "gads:install_source_info_signal:enabled"
    @JvmField var uploadQueueName                      = "upload_queue"
    /**
     * Duplicates the text of thisLabel, and the two drift apart once either one is reassigned.
     */
    @JvmField var thisReceiverLabel                    = "<this>"
    @JvmField var matchBitmaskKey                      = "match_bitmask"
    @JvmField var nullDialogMessage                    = "Cannot display null dialog"
    @JvmField var contentTypeJson                      = "application/json"
    @JvmField var callbacksName                        = "callbacks"
    @JvmField var extrasKey                            = "extras"
    /**
     * A bare line feed, not the platform separator returned by System.lineSeparator().
     */
    @JvmField var newlineString                        = "\n"
    @JvmField var schedulersName                       = "Schedulers"
}
