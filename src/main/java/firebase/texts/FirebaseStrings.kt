/*
 * Collects string constants for error and log messages, bundle keys, service and interface names
 * and type tags in one singleton with no methods. Every entry is a @JvmField var, so Java sees a
 * public static field without getters. The class initializer assigns all of them on first access,
 * and a reassignment is visible to every later reader. Duplicate text, such as the two fields
 * holding "locale", does not make them the same field; changing one leaves the other as it was.
 */
package firebase.texts

object FirebaseStrings {
    /**
     * Starts with a closing parenthesis and a period, so it reads correctly only after text that
     * opened a parenthesis, such as a prefix followed by a value.
     */
    @JvmField var FIREBASE_UPDATE_HINT = "). If you are not already on the latest version of the Firebase SDKs, try updating your dependencies. Should this problem persist, please file a report at https://github.com/firebase/firebase-android-sdk"
    @JvmField var EMPTY_LITERAL = ""
    @JvmField var USER_HOMETOWN_KEY = "user_hometown"
    @JvmField var UNREGISTER_RECEIVER_SUFFIX = ": unregistering receiver"
    @JvmField var MEASUREMENT_BATCH_DELETE_ERROR = "Failed to delete a MeasurementBatch in a upload_queue table"
    /**
     * Opens a parenthesis that this constant does not close, so the caller must append the
     * identifier and the closing text itself.
     */
    @JvmField var PACKAGE_IDENTIFIER_PREFIX = "Package(identifier="
    @JvmField var NEGATIVE_BUTTON_TEXT_RES_ID_KEY = "NEGATIVE_BUTTON_TEXT_RES_ID_KEY"
    @JvmField var INPUT_NAME = "input"
    @JvmField var INTERMEDIATE_KEY_SIGNATURE_TYPE = "INTERMEDIATE_KEY_SIGNATURE"
    @JvmField var FINALIZE_SESSIONS_ERROR = "Unable to finalize previously open sessions."
    @JvmField var LEAVING_CONNECTION_OPEN_MESSAGE = "Leaving the connection open for other ongoing calls."
    @JvmField var LOCALE_LABEL = "locale"
    @JvmField var NAME_KEY = "name"
    @JvmField var LOCALE_NAME = "locale"
    @JvmField var USER_PROPERTY_LENGTH_MESSAGE = "Conditional user property too long for local database. Sending directly to service"
    @JvmField var HN_CODE = "HN"
    /**
     * Ends with "appId" and no separator, so whatever follows is joined directly to it.
     */
    @JvmField var SCOPED_FILTERS_QUERY_ERROR = "Database error querying scoped filters. appId"
    @JvmField var EVENTS_SNAPSHOT_NAME = "events_snapshot"
    @JvmField var MAPPINGS_NAME = "mappings"
    @JvmField var ASSIGNMENTS_NAME = "assignments"
    @JvmField var NESTING_PROBLEM_MESSAGE = "Nesting problem."
    @JvmField var CONTENT_QUERY_WRAPPER_NAME = "ContentQueryWrapper.query"
    @JvmField var GSERVICES_LOADER_NAME = "GservicesLoader"
    @JvmField var METRONOME_NOTE_SETTING_KEY = "settingKeyMetronomeNote"
    @JvmField var CONNECTIVITY_MANAGER_CAST_ERROR = "null cannot be cast to non-null type android.net.ConnectivityManager"
    @JvmField var RESPONSE_CODE_KEY = "responseCode"
    @JvmField var OLD_PRODUCT_ID_KEY = "oldProductId"
    @JvmField var BILLING_SERVICE_NAME = "com.android.vending.billing.IInAppBillingService"
    @JvmField var JCLASS_NAME = "jClass"
    @JvmField var LITE_SDK_INFO_NAME = "com.google.android.gms.ads.internal.client.ILiteSdkInfo"
    @JvmField var CURSOR_FACTORY_NAME = "cursorFactory"
    @JvmField var VERTEX_POSITION_KEY = "vertexPositionName"
    @JvmField var RESUME_CALL_ERROR = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var TRIGGER_TIMEOUT_KEY = "trigger_timeout"
    @JvmField var DYNAMITE_MODULE_NAME = "DynamiteModule"
    @JvmField var CASCADE_ACTION = "CASCADE"
    @JvmField var DIAGNOSTICS_SYNC_ERROR = "Error syncing diagnostics file: "
    @JvmField var CHANNEL_SEGMENT_CAST_ERROR = "null cannot be cast to non-null type kotlinx.coroutines.channels.ChannelSegment<E of kotlinx.coroutines.channels.BufferedChannel>"
    @JvmField var INT64_TYPE = "INT64"
}
