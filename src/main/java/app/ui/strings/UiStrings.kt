/*
 * Groups fixed strings as read-only properties of one object: log tags, map and bundle keys,
 * status and error texts, and fully qualified class names. Callers read them as UiStrings.name.
 */
package app.ui.strings

object UiStrings
{
    val drawerTag = "Drawer"
    val slash = "/"
    val parentNotConstraintLayoutError = "Parent not a ConstraintLayout"
    val shutdownNoRootMessage = "Shutdown found no root, no activities to pop off stack!"
    val lastCleaningTimeKey = "LAST_CLEANING_TIME"
    val wakefulIntentCompletedMessage = "Completed wakeful intent."
    val emptyString = ""
    val deviceCacheKey = "deviceCache"
    val unsupportedArtVersionResult = "RESULT_UNSUPPORTED_ART_VERSION"
    val menuKey = "menu"
    val outKey = "out"
    val customerInfoKey = "customerInfo"
    val arrayKey = "array"
    val eventKey = "event"
    val fragmentManagerTag = "FragmentManager"
    val skuLabel = "sku"
    val applicationKey = "application"
    val p0Key = "p0"
    val valueField = "value"
    // A bare String.format placeholder. Formatting it with one argument yields that argument's
    // text.
    val formatSpecifier = "%s"
    // The escaped quotes put the name inside double quotes, e.g. formatting with report.txt gives
    // ; filename="report.txt". The leading "; " lets it follow text joined in front of it.
    val contentDispositionFormat = "; filename=\"%s\""
    val lockFreeLinkedListCastMessage = "null cannot be cast to non-null type kotlinx.coroutines.internal.LockFreeLinkedListNode{ kotlinx.coroutines.internal.LockFreeLinkedListKt.Node }"
    // Opens a bracketed list after a label, e.g. a label then this gives "items: [".
    val listOpenSeparator = ": ["
    val signalsCallbackClassName = "com.google.android.gms.ads.internal.mediation.client.rtb.ISignalsCallback"
    val requiredNetworkRequestKey = "required_network_request"
    val zipEndRecordError = "ZIP Central Directory is not immediately followed by End of Central Directory"
    val emptyText = ""
    val decoderKey = "decoder"
    val setProgressAsyncMessage = "Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result."
    val avdcInflateDelegateName = "AvdcInflateDelegate"
    val integerType = "INTEGER"
    val runnableKey = "runnable"
    val unifiedNativeAdLoadedListenerClassName = "com.google.android.gms.ads.internal.formats.client.IOnUnifiedNativeAdLoadedListener"
    val nKey = "n"
}
