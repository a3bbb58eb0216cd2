/*
 * Holds named string values as public static fields that other classes read directly; there are no
 * methods. No field is final, so reads happen at run time and any reassignment is seen by every
 * reader.
 */
package constants.strings;

public class UiStrings {
    public static String blankValue = "";
    /**
     * Ends with a newline, so text appended after it starts on a new line.
     */
    public static String objectOpenSeparator = " :  {\n";
    public static String requireViewExpression = "fragment.requireView()";
    public static String invalidNullValueMessage = "Loaded invalid null value from database";
    public static String dalvikPrefix = "dalvik.";
    /**
     * Matches an optional sign, then either digits with an optional point and more digits, or an
     * optional point followed by digits. It accepts 12, -3.5, +.5 and 7., but never a lone point,
     * since one side must have a digit. It has no anchors, so a partial search finds a number
     * inside longer text, while a full match needs the whole input to be the number.
     */
    public static String decimalNumberRegex = "([+-])?([0-9]+\\.?[0-9]*|[0-9]*\\.?[0-9]+)";
    public static String constantTypeName = "CONSTANT";
    public static String triggerMaxContentDelayKey = "trigger_max_content_delay";
    public static String timezoneOffsetErrorMessage = "Unable to parse timezone offset. appId";
    public static String readOnlyCollectionMessage = "Operation is not supported for read-only collection";
    public static String pauseBannerWebviewKey = "gads:pause_banner_webview_on_load:enabled";
    public static String notCoordinatorChildMessage = "The view is not a child of CoordinatorLayout";
    public static String uploadTimestampKey = "upload_timestamp_millis";
    public static String listTypeName = "List";
    public static String impersonationSeparator = ", impersonation=";
    public static String appOpenBetaMinVersionKey = "gads:app_open_beta:min_version";
    public static String inputKey = "input";
    public static String xKey = "x";
    public static String recordingInfoKey = "recordingInfo";
    public static String bundleKey = "bundle";
    public static String listPopupWindowName = "ListPopupWindow";
    public static String viewKey = "view";
    public static String inflateDrawableErrorMessage = "Exception while inflating <drawable>";
    public static String shieldLogPrefix = "shield_log_";
    public static String noneName = "None";
    public static String sessionLifecycleClientName = "SessionLifecycleClient";
    public static String framesSeparator = ", frames=";
    public static String packageJsonKey = "packageJson";
    public static String internalHostUpdateMessage = "; Updating internalHost to ";
    public static String newLocationKey = "newLocation";
    public static String fileLengthPrefix = "fileLength=";
    public static String nullIntentMessage = "Activity's intent is null.";
    /**
     * Ends with a colon and space so the offending value can be appended, giving for example
     * "Invalid number: abc".
     */
    public static String invalidNumberPrefix = "Invalid number: ";
    public static String surfaceLevelCalibLeftXKey = "settingKeySurfaceLevelCalibLeftX";
    public static String inflaterKey = "inflater";
    public static String classDiscriminatorMessage = "Class discriminator was missing and no default serializers were registered ";
    public static String errorDomainSeparator = ". ErrorDomain = ";
    public static String meteringWarningMessage = "Metering might not work as intended.";
    public static String localeKey = "locale";
    public static String argumentOutOfRangeMessage = "Argument out of range: ";
}
