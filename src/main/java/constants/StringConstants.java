/*
 * Gathers string literals used elsewhere as keys, labels, class names, messages and format
 * patterns, each in its own public static field. None of the fields is final, so any code can
 * reassign one and every later reader sees the new value. Several fields hold the same text under
 * different names, and reassigning one leaves the others unchanged.
 */
package constants;

public class StringConstants {
    /**
     * A String.format pattern: formatting it with "verbose" gives "--verbose".
     */
    public static String flagFormat = "--%s"; // 0
    public static String fieldsKey = "fields"; // 1
    public static String mobileSubtypeKey = "mobile-subtype"; // 2
    public static String conditionalPropertiesError = "Failed to get conditional properties; not connected to service"; // 3
    public static String googleApiAvailabilityName = "GoogleApiAvailability"; // 4
    public static String keyName = "key"; // 5
    /**
     * Same text as keyName, kept as a separate field.
     */
    public static String keyLabel = "key"; // 6
    public static String valueName = "value"; // 7
    public static String middleNameKey = "middle_name"; // 8
    public static String resultPrefix = "result:"; // 9
    public static String nameKey = "name"; // 10
    public static String authLoggerIdKey = "0_auth_logger_id"; // 11
    public static String actionUnknown = "ACTION_UNKNOWN"; // 12
    public static String signalsCallbackClass = "com.google.android.gms.ads.internal.mediation.client.rtb.ISignalsCallback"; // 13
    /**
     * Same text as valueName and valueKey.
     */
    public static String valueLabel = "value"; // 14
    public static String offeringsManagerName = "offeringsManager"; // 15
    public static String uploadBeforeServiceMessage = "Upload data called on the client side before use of service was decided"; // 16
    public static String videoCacheNotifyIntervalKey = "gads:video_stream_cache:notify_interval_millis"; // 17
    public static String onSuccessName = "onSuccess"; // 18
    public static String appCompatSpinnerName = "AppCompatSpinner"; // 19
    public static String fixed32ListPackedType = "SFIXED32_LIST_PACKED"; // 20
    /**
     * The leading space is part of the value, so "x" + this gives "x tokenExpirationTimestamp".
     */
    public static String tokenExpirationTimestampField = " tokenExpirationTimestamp"; // 21
    public static String viewTagMessage = "view must have a tag"; // 22
    public static String inflaterName = "inflater"; // 23
    /**
     * Ends in a space so a class name can be appended directly after it.
     */
    public static String behaviorInflateErrorPrefix = "Could not inflate Behavior subclass "; // 24
    public static String cachedCustomerInfoMissingMessage = "Requested a cached CustomerInfo but it's not available."; // 25
    public static String stripByteCountsTag = "StripByteCounts"; // 26
    /**
     * Starts with a comma and a space, so "a" + this + "2" gives "a, version=2".
     */
    public static String versionSeparator = ", version="; // 27
    public static String productIdKey = "productID"; // 28
    public static String unknownLabel = "Unknown"; // 29
    /**
     * The leading space lets it follow a name: "id" + this reads "id must not be null or empty".
     */
    public static String notNullOrEmptySuffix = " must not be null or empty"; // 30
    public static String facebookLoginClassName = "com.facebook.login.Login"; // 31
    public static String timestampName = "Timestamp"; // 32
    public static String appCheckName = "appcheck"; // 33
    public static String emptyString = ""; // 34
    public static String valueKey = "value"; // 35
    public static String rootTag = "ROOT"; // 36
    public static String fbAppCertHashKey = "fb_mobile_app_cert_hash"; // 37
    public static String iconCompatName = "IconCompat"; // 38
    public static String callbackName = "callback"; // 39
    public static String serviceDisabledStatus = "SERVICE_DISABLED"; // 40
    public static String actionTypeSurrogateClassName = "com.revenuecat.purchases.paywalls.components.ActionTypeSurrogate"; // 41
    public static String autoMirroredName = "autoMirrored"; // 42
    public static String activityName = "activity"; // 43
    public static String androidViewClassName = "android.view.View"; // 44
    public static String inAppBillingServiceName = "com.android.vending.billing.IInAppBillingService"; // 45
    /**
     * A complete SQL statement, semicolon included, that adds the INTEGER column
     * current_session_count to the events table.
     */
    public static String addSessionCountColumnSql = "ALTER TABLE events ADD COLUMN current_session_count INTEGER;"; // 46
    /**
     * Same text as nameKey.
     */
    public static String nameFieldKey = "name"; // 47
    public static String stateKey = "state"; // 48
}
