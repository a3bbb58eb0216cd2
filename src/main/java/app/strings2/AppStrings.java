/*
 * Gathers string constants used across the program: map and bundle keys, property names, log
 * fragments and error messages, all exposed as public static fields.
 */
package app.strings2;

public class AppStrings {

    /**
     * Fields are public static and not final, so an assignment anywhere changes the value seen by
     * every reader.
     */
    public static String BINDING = "binding";
    public static String CLASSES_DEX = "classes.dex";
    public static String OFFSET = "offset";
    public static String SLA_NO_DEVICE_ID_KEY = "SLA_NO_DEVICE_ID";
    public static String CLOSE_PAREN = ")";
    public static String FB_ANDROID_SDK = "FBAndroidSDK";
    public static String MEASUREMENT_UPLOAD_BLACKLIST = "measurement.upload.blacklist_internal";
    public static String RESPONSE = "response";
    public static String SESSION_ID_KEY = "com.facebook.appevents.SessionInfo.sessionId";
    public static String PROMOTION_PRICE_PERIOD = "promotionPricePeriod";
    public static String TYPE = "type";
    public static String EMPTY = "";
    public static String YCBCR_POSITIONING = "YCbCrPositioning";
    /**
     * Full sentences such as this are used whole as messages, unlike the key names around them.
     */
    public static String NO_BILLING_CONFIG_MSG = "Current client doesn't support get billing config.";
    public static String BUNDLE = "bundle";
    public static String ACTIVITY = "activity";
    public static String CUSTOM_ATTRIBUTE = "CustomAttribute";
    public static String APP_SET_ID_INFO_ENABLED_KEY = "gads:signal:app_set_id_info_in_ad_request:enabled";
    /**
     * Separators start with ", " and end with "=", so they go between earlier text and a value:
     * "a" + RESPONSE_CODE_SEPARATOR + 3 gives "a, responseCode=3".
     */
    public static String LOG_SEPARATOR = ", log=";
    public static String RESULT = "result";
    /**
     * The leading and trailing spaces matter; they keep words apart when this is concatenated
     * between two other strings.
     */
    public static String FRAGMENT_MANAGER_SUFFIX = " to FragmentManager ";
    /**
     * A value appended after the "@" follows it directly, with no separator.
     */
    public static String IDS_END_TIME_PREFIX = "IDS_END_TIME@";
    public static String CONTEXT = "context";
    /**
     * Holds literal source text, not an executable format call, so it is only ever compared or
     * printed.
     */
    public static String FORMAT_CALL_STRING = "java.lang.String.format(format, *args)";
    public static String RESPONSE_CODE_SEPARATOR = ", responseCode=";
    public static String LDU = "ldu";
    public static String NAVIGATION_BAR_STYLE = "navigationBarStyle";
    public static String GET = "get";
    public static String DEVICE = "device";
    public static String EOF = "EOF";
    public static String CONFIGURATION = "configuration";
    public static String GOOGLE_APP_MEASUREMENT_DB = "google_app_measurement.db";
    public static String GRID_LAYOUT_MANAGER = "GridLayoutManager";
    public static String REASON_CODE = "reasonCode";
    public static String CASCADE = "CASCADE";
    public static String USER_COMMENT = "UserComment";
    public static String PRIORITY = "priority";
    public static String ON_SUCCESS = "onSuccess";
    public static String INACTIVE_QUERY_MSG = "If we're setting the query to inactive, we should already be tracking it!";
    public static String MOBILE_DUN = "MOBILE_DUN";
    public static String CANT_INIT_TWICE_MSG = "Can't initialize twice";
    public static String SHOULD_BE_MARKED_SYNCED = "SHOULD_BE_MARKED_SYNCED";
    public static String UNSUPPORTED_FIELD_TYPE_MSG = "unsupported field type.";
    /**
     * Like FORMAT_CALL_STRING, this is plain text to match or show, not code that runs.
     */
    public static String FORMAT_THIS_CALL_STRING = "format(this, *args)";
    public static String STOPPING_PREVIEW_MSG = "Stopping preview.";

}
