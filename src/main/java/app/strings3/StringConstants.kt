/*
 * Holds named string values used elsewhere: storage and preference keys, log tags, message texts
 * and query fragments. Each is a var, so any code can reassign one and every later reader sees the
 * new text.
 */
package app.strings3

object StringConstants {
    var connectionIdle = "connection_idle"
    var indexDependencyPrerequisiteId = "index_Dependency_prerequisite_id"
    var resetMessengerState = "reset_messenger_state"
    var unexpectedValueMessage = "Unexpected value"
    var encodingSuffix = " encoding"
    /**
     * SQLite selection text with one "?" placeholder, so exactly one argument must be bound with
     * it.
     */
    var appIdQuery = "app_id=?"
    var executeRequestOnUiThread = "executeRequestOnUIThread"
    /**
     * Ends with "for " so the caller appends the subject of the message.
     */
    var invokeOnCancellationErrorMessage = "Exception in invokeOnCancellation handler for "
    /**
     * Joining values a and b with this separator and wrapping the result in single quotes gives
     * 'a', 'b'.
     */
    var quotedListSeparator = "', '"
    var firebaseNotInitializedMessage = "You must call FirebaseApp.initialize() first."
    var serverErrorCode = "500"
    var eventsSnapshot = "events_snapshot"
    var onReceiveName = "onReceive"
    /**
     * Ends with ": " so the result value is appended after it.
     */
    var onReceiveResultPrefix = "onReceiveResult() result: "
    var exifInterfaceTag = "ExifInterface"
    var offeringsJsonKey = "offeringsJson"
    /**
     * Ends with "appId", so the app id is expected to follow this text.
     */
    var invalidCallingPackageMessage = "Measurement Service called with invalid calling package. appId"
    var notificationForeground = "notification_foreground"
    /**
     * Like the message above, this text ends with "appId" for the id to follow.
     */
    var bundleIndexOverflowMessage = "Bundle index overflow. appId"
    var activityOnDestroyTimePrefix = "ActivityOnDestroy Time: "
    var isSynced = "is_synced"
    var fetchFontsFailedMessage = "fetchFonts failed (empty result)"
    var triggerEventName = "trigger_event_name"
    var sku = "sku"
    var onSuccessName = "onSuccess"
    var parentHandleKey = "_parentHandle"
    var bindingTag = "binding"
    /**
     * Matches the text Kotlin uses when a null value is cast to a non-null Class type.
     */
    var castToClassError = "null cannot be cast to non-null type java.lang.Class<androidx.fragment.app.FragmentTransitionImpl>"
    var expiredStatus = "Expired"
    var localizationByTierPrefix = ", localizationByTier="
    var viewTag = "view"
    var hqPictureVideoModeError = "Can't take hq pictures while in VIDEO mode"
    var bindingServiceMessage = "Binding service to application."
    var unregisterCallbackError = "Received exception while unregistering network callback"
    var gmpAppId = "gmp_app_id"
    var nullValueCaseMessage = "Value case is null."
    /**
     * Suffix appended to a base file name.
     */
    var partFileSuffix = ".part-0000"
    var decoderTag = "decoder"
    var unknownFieldSetSchemaClass = "com.google.protobuf.UnknownFieldSetSchema"
    var speedAccuracy = "speedAccuracy"
    var fieldNameLookup = "zzbf"
    /**
     * Keys here use colon-separated segments; the two such keys share the same first segment.
     */
    var flickCountKey = "gads:inspector:flick_count"
    var actionContextClick = "ACTION_CONTEXT_CLICK"
    var msaTtEnabledKey = "gads:msa:tt:enabled"
    var currentSessionCount = "current_session_count"
}
