/*
 * Holds a flat set of public static string fields: message texts, map or bundle keys, name
 * suffixes and format patterns, which other code reads by field name. Nothing here combines or
 * processes them; each field holds a single literal.
 */
package app.constants2;

/**
 * Shared string literals.
 */
public class StringConstants {
    public static String jsonSerializeErrorMessage = "Failed to serialize JSON";
    public static String makeSignature = "make(...)";
    /**
     * Opens a single quote without closing it, so whatever follows must supply the name and the
     * closing quote.
     */
    public static String constructorQuotePrefix = "constructor '";
    public static String googleAppIdKey = "google_app_id";
    public static String outerInstanceKey = "this$0";
    /**
     * Ends with a trailing space after the colon, so the received tag value can be appended
     * directly.
     */
    public static String invalidMetronomeTagMessage = "The tag for fragment_settings_metronome is invalid. Received: ";
    public static String emptyString = "";
    public static String noStartTagMessage = "No start tag found";
    public static String eglNotCurrentMessage = "Expected EGL context/surface is not current";
    public static String floatTypeName = "FLOAT";
    public static String vsSuffix = "_vs";
    public static String billingClientTag = "BillingClient";
    /**
     * Format pattern with two %d slots, filled in order with the array length and then the offset;
     * 3 and 1 give "length 3 cannot have offset of 1".
     */
    public static String sourceArrayOffsetMessage = "Source array with length %d cannot have offset of %d and still process four bytes.";
    public static String endpointKey = "endpoint";
    public static String startXKey = "startX";
    public static String transportNoServiceInfoMessage = "TransportBackendDiscovery has no service info.";
    /**
     * Begins with a comma and a space, so it fits after earlier text and before a reason code
     * value.
     */
    public static String reasonCodeSeparator = ", reasonCode=";
    public static String rSuffix = "_r";
    public static String heightKey = "height";
    public static String presetSuffix = "$preset";
    public static String kotlinDoubleName = "kotlin.Double";
    public static String decoderKey = "decoder";
    public static String packageIdentifierPrefix = "Package(identifier=";
    public static String decibelMicGainOffsetKey = "settingDecibelMicGainOffsetByCodeValue";
    public static String idKey = "id";
    public static String appCompatDelegateName = "AppCompatDelegate";
    public static String engagementTimeMsecKey = "engagement_time_msec";
    /**
     * Has one %s slot: formatting with "onStart" yields "onStart called".
     */
    public static String calledFormat = "%s called";
    public static String locationKey = "location";
    public static String lifecycleKey = "lifecycle";
    public static String blankValue = "";
    /**
     * Starts with a space so it can follow a class name directly.
     */
    public static String recreateClassRequirementMessage = " must be a public static class to be  properly recreated from instance state.";
    public static String recordingIdKey = "recordingId";
    public static String productEntitlementMappingPath = "/product_entitlement_mapping";
    public static String cValue = "C";

}
