/*
 * Holds fixed strings as read-only properties of one object: map and settings keys, log and error
 * message texts, fully qualified class names and small separators. Callers read them as
 * ConstantStrings.name. Each is a plain val rather than const val, so it is read through the
 * object and not inlined into calling code. Some values are meant to be joined with other text and
 * carry their own leading or trailing spaces.
 */
package app.constants

object ConstantStrings
{
    val rewardedSsvOptionsKey = "gads:rewarded:ssv_options_holder_holder:enabled"

    val lockFreeQueueCastMessage = "null cannot be cast to non-null type kotlinx.coroutines.internal.LockFreeTaskQueueCore<java.lang.Runnable{ kotlinx.coroutines.RunnableKt.Runnable }>{ kotlinx.coroutines.EventLoop_commonKt.Queue<java.lang.Runnable{ kotlinx.coroutines.RunnableKt.Runnable }> }"

    val googleWarningState = "GOOGLE_WARNING"

    val valueLabel = "value"

    val fractionalComponentError = "Fractional component must be last"

    val setTimestampKey = "set_timestamp"

    val outstandingFrameError = "Failed to continue outstanding frame"

    // Holds the same text as valueLabel, but it is a separate property, so changing one leaves the
    // other as it is.
    val valueKey = "value"

    val nameKey = "name"

    val blackColor = "BLACK"

    val componentsIteratorExpr = "this.components.iteratorWithAdditions()"

    val draggingState = "DRAGGING"

    val requestTypeKey = "request_type"

    val nonPersonalizedAdsKey = "non_personalized_ads(_npa)"

    val closeBrace = "}"

    val orSeparator = " OR "

    val facebookTokenFields = "token,signed_request,graph_domain,granted_scopes"

    // %s is a String.format placeholder that the caller fills with the name it got.
    val constNameError = "Expected string for const name. got %s"

    val thisRefName = "<this>"

    val actionIdError = "Cannot have an action with actionId 0"

    val purchasesAmazonHint = "Make sure purchases-amazon is added as dependency"

    val notOwnedMessage = "The app is not owned by any user on this device. An app is \"owned\" if it has been acquired from Play."

    val interstitialMbKey = "interstitial_mb"

    val thisRefLabel = "<this>"

    val localeKey = "locale"

    val orderIdKey = "order_id"

    val intTestFlagMessage = "int test flag value"

    // Starts with a space so it reads correctly after a number, e.g. 20 then this text gives "20
    // SKUs are allowed".
    val skuLimitMessage = " SKUs are allowed"

    val ndkPayloadKey = "ndkPayload"

    val facebookDomain = "https://.facebook.com"

    val copyOfLabel = "copyOf(...)"

    val alarmScheduleMessage = "Opportunistically setting an alarm for "

    val timestampMsKey = "timestamp_ms"

    // The leading space lets this follow a name that is joined in front of it.
    val missingViewMessage = " did not return a View from onCreateView() or this was called before onCreateView()."

    val tooManyConditionalPropertiesMessage = "Too many conditional properties, ignoring"

    val unsupportedMetaVersionError = "Unsupported meta version"

    val serializedSizeError = "serialized size must be non-negative, was "

    val replaceMode = "REPLACE"

    val videoExoPlayerVersionKey = "gads:video_exo_player:version"

    val nullTransportContextMessage = "Null transportContext"

    val fromIndexPrefix = "fromIndex: "

    val intValueKey = "int_value"

    val directoryCreateError = "Unable to create directory: "

    val subfileTypeName = "SubfileType"

    val whenStateParentMessage = "when[State] methods should have a parent job"

    val mainThreadRequiredMessage = "#008 Must be called on the main UI thread."

    val underscore = "_"

    val fusedLocationCallbackClassName = "com.google.android.gms.location.internal.IFusedLocationProviderCallback"

    val artistKey = "Artist"

    val fixedMode = "fixed"

    val deviceModelKey = "deviceModel"

    // The backslashes are Kotlin escapes, so the runtime text is (\?|\#|$). As a regular
    // expression it matches a literal ?, a literal # or the end of the input.
    val urlSuffixPattern = "(\\?|\\#|$)"

    val keyName = "key"

    val currencyKrw = "KRW"

    val deferredDeeplinkFlag = "debug.deferred.deeplink"

    val errorLabel = "error"

    // thisRefName, thisRefLabel and this property all hold "<this>". A change to one leaves the
    // other two unchanged.
    val thisRefLabel_alt = "<this>"

    val finishedTimeIconKey = "finishedTimeIcon"

    val skuKey = "sku"

    // Same text as errorLabel, kept as its own property.
    val errorKey = "error"

    val purchaseTokenKey = "purchaseToken"

    // Leading space and trailing = so that a value appended after it reads as " size=12".
    val sizeLabel = " size="

    val extInfoKey = "EXT_INFO"

    // Ends with appId and no separator or space, so any value appended follows it directly.
    val defaultEventParametersError = "Failed to retrieve default event parameters. appId"
}
