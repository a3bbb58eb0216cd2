/*
 * Holds shared text as public static String fields: map and bundle keys, SQL statements, message
 * fragments and format patterns that other code reads by name. The fields are not final, so a
 * reader gets whatever value was last assigned, starting from the literal here.
 */
package app.constants;

public class StringConstants {
    public static String entryKey = "entry";
    /**
     * Takes one bound parameter for app_id. With '!' as the escape character, '!_%' matches a
     * literal underscore followed by anything. So a name like '_x' is left out of the count, while
     * 'x' is counted.
     */
    public static String countEventsQuery = "select count(1) from events where app_id=? and name not like '!_%' escape '!'";
    public static String sdkVersion = "22.1.2";
    public static String gmsPackageName = "com.google.android.gms";
    public static String protectedModeKey = "ProtectedMode";
    public static String newPermissionsKey = "new_permissions";
    public static String digitalViewKey = "digitalView";
    public static String sessionLifecycleClientName = "SessionLifecycleClient";
    public static String analyticsCollectionDeactivatedKey = "firebase_analytics_collection_deactivated";
    public static String jsonObjectKey = "jsonObject";
    /**
     * Ends with 'Expected ' and a space, so the expected size is appended after it.
     */
    public static String invalidSignatureSizeMessage = "Invalid signature size. Expected ";
    public static String errorKey = "error";
    public static String missingProjectIdMessage = "Please set your Project ID. A valid Firebase Project ID is required to communicate with Firebase server APIs: It identifies your application with Firebase.Please refer to https://firebase.google.com/support/privacy/init-options.";
    public static String invalidWireTypeMessage = "Protocol message tag had invalid wire type.";
    public static String superCallDefaultArgsMessage = "Super calls with default arguments not supported in this target, function: decrementUseCount";
    /**
     * Ends with an opening double quote; the name and the closing quote go after it.
     */
    public static String navigatorNotFoundPrefix = "Could not find Navigator with name \"";
    public static String dbName = "db";
    public static String parametersKey = "$parameters";
    public static String listenerKey = "listener";
    public static String purchaseIntentAction = "com.facebook.internal.PURCHASE";
    public static String performReceiveContentPrefix = "performReceiveContent: ";
    /**
     * String.format with "x" gives "--x".
     */
    public static String dashedArgFormat = "--%s";
    public static String queueKey = "queue";
    public static String amazonQueryPurchasesAction = "AMAZON_QUERY_PURCHASES_REQUEST";
    public static String endIndexLabel = "end index";
    public static String requestIdKey = "requestId";
    public static String moduleUnavailableCode = "MODULE_UNAVAILABLE";
    public static String androidPlatform = "android";
    public static String onErrorCallback = "onError";
    public static String serialNumberKey = "sn";
    public static String idKey = "id";
    public static String firebaseAnalyticsServiceTag = "FA-SVC";
    public static String identityManagerKey = "identityManager";
    public static String responseKey = "response";
    public static String notifierNullMessage = "Notifier must not be null";
    /**
     * The %d slot needs an integer argument: 5 and "div" give "Offset: 5, tagName: div". A string
     * in the first slot throws IllegalFormatConversionException.
     */
    public static String offsetTagFormat = "Offset: %d, tagName: %s";
    public static String notFoundSuffix = "' was not found, this should not happen. ";
    public static String luxRecordingsKey = "luxRecordings";
    public static String iapEventSuffix = "_iap";
    public static String adClientNotConnectedMessage = "AdvertisingIdClient is not connected.";
    public static String measurementBatchKey = "measurement_batch";
    public static String closeBraceSuffix = " }";
    public static String activityResultMessage = " received the following in onActivityResult(): requestCode: ";
    public static String computeCaptureSizePrefix = "computeCaptureSize:";
    public static String bundleKey = "bundle";
    public static String familyNameKey = "family_name";
    /**
     * Binds one id. The CASE reads the row's old state, so a row in state 1 gets stop_reason 1 and
     * any other row gets -256. Both end in state 5.
     */
    public static String stopWorkSpecQuery = "UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?";
    public static String storeTransactionKey = "storeTransaction";
    public static String writerKey = "writer";
    public static String storeUserIdKey = "storeUserID";
}
