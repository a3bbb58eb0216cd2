/*
 * Collects string literals used elsewhere as messages, log prefixes, format templates, keys and
 * class or member names, each held in a public static field. None of the fields is final, so they
 * are not compile-time constants: code that reads one gets the value current at run time, and any
 * class can reassign it. Several values are fragments meant to be joined with other text rather
 * than used alone.
 */
package app.text;

public class StringConstants {
    public static String AUTH_FAILED_MESSAGE = "AuthToken verification failed";
    public static String ON_SUCCESS_HANDLER_NAME =  "onSuccessHandler" +
                                            "";
    public static String EXTRA_BOLD_FONT = "extra_bold";
    public static String SUBS_PATH = "subs";
    public static String PURCHASED_PRODUCT_PREFIX = "PurchasedProduct(productIdentifier=";
    /**
     * Begins with a period and a space, so it reads as a continuation appended after another
     * message, not as a sentence on its own.
     */
    public static String LAUNCHER_REGISTRATION_HINT =
            ". You must ensure the ActivityResultLauncher is registered before calling launch().";

    public static String EXPONENT_MARKER = "E";
    public static String TRANSPORT_BACKEND_TAG = "CctTransportBackend";
    public static String DOT = ".";
    public static String JAVA_PACKAGE_PREFIX = "java.";
    public static String ON_RESUME_NAME = "onResume";
    public static String RUN_ATTEMPT_COUNT_KEY = "run_attempt_count";
    public static String GRANTED = "granted";
    public static String LOCAL_BROADCAST_MANAGER_NAME = "LocalBroadcastManager";
    public static String SPACE = " ";
    public static String NAME_KEY = "name";
    public static String AMAZON_DECISION_RESULT_CLASS = "com.amazon.venezia.command.DecisionResult";
    public static String AD_MANAGER_AIDL_CLASS = "com.google.android.gms.ads.internal.client.IAdManager";
    public static String COMPONENT_DISCOVERY_TAG = "ComponentDiscovery";
    public static String GET_REQUEST_URL_PREFIX = "GET Request URL: ";
    public static String RELATIVE = "relative";
    public static String ALIGNMENT_KEY = "alignment";
    /**
     * Template for String.format with one %s slot; calling format with no argument for it throws
     * MissingFormatArgumentException.
     */
    public static String LISTENER_RECEIVER_LOG_FORMAT =
            "ListenerRegistryBroadcastReceiver.onReceive: %s";
    public static String GMS_ZZI_MARKER = "zzi";
    /**
     * Opens with an escaped double quote, so it closes a quoted type name written just before it.
     */
    public static String RESOURCE_TYPE_HINT =
            "\" type to reference other resources.";
    /**
     * Takes three arguments for its three %s slots, filled in the order they are passed.
     */
    public static String API_COMPLETED_LOG_FORMAT =
            "API request completed with status: %s %s %s";
    public static String FORMAT_CALL_LABEL = "format(...)";
    public static String PACKAGE_NAME_KEY = "packageName";
    public static String BACK_PRESS_CALLBACK_MESSAGE =
            "Calling onBackPressed via onBackPressed callback";
    public static String SBYTE_TYPE = "SBYTE";
    public static String EMPTY_NAVIGATOR_NAME_MESSAGE =
            "navigator name cannot be an empty string";
    public static String GET_BYTES_CAST_SUFFIX =
            "this as java.lang.String).getBytes(charset)";
    /**
     * Holds the same text as FORMAT_CALL_LABEL; string literals are interned, so both fields start
     * out referring to the same String object.
     */
    public static String FORMAT_CALL_LABEL_ALT = "format(...)";
    public static String TRIM_PATH_OFFSET_NAME = "trimPathOffset";
    public static String POST_TRANSACTION_HELPER_NAME =
            "postTransactionWithProductDetailsHelper";
    public static String DESTROY_LOG_PREFIX = "DESTROY:";
    public static String LOGGING_PAYLOAD_ERROR =
            "Unable to create logging payload";
    public static String TREE_KEY = "$tree";
    public static String INCONSISTENT_STATE_PREFIX = "Inconsistent state ";
    public static String INVALID_BYTE_SEQUENCE_MESSAGE =
            "Invalid byte sequence";
    public static String EMPTY_STRING = "";
    public static String STAGING_RESOURCES_PATH = "me/staging_resources";
    public static String REQUEST_STATUS_KEY = "requestStatus";
    public static String BINDING_KEY = "binding";
    /**
     * Ends with an open parenthesis, so text appended after it supplies the rest of the message.
     */
    public static String DB_RUNLOOP_ERROR_PREFIX =
            "Uncaught exception in Firebase Database runloop (";
    public static String GET_ROOT_LABEL = "getRoot(...)";
}
