/*
 * Gathers literal strings as public static fields of one class so other code can read them by name
 * instead of repeating the text. The values fall into a few shapes: map or preference keys, flag
 * names of the form "gads:<name>:enabled", short suffixes beginning with an underscore or dot, and
 * message fragments meant to be joined with other text. No methods or shared state link them, and
 * each field is read on its own. The fields are not final, so any code can reassign one and later
 * readers see the new value.
 */
package com.amazon.device.constants;

public class TextConstants {
   public static String unitValueKey = "IDS_UNIT_VALUE@";
   public static String textType = "TEXT";
   public static String sidSuffix = "_sid";
   /**
    * Shares the "gads:" prefix and ":enabled" ending with exceptionMemoryInfoFlag and
    * appSettingsExpiryCheckFlag, so all three flag names follow one pattern.
    */
   public static String postLoadUrlToUiThreadFlag = "gads:post_load_url_to_ui_thread:enabled";
   public static String pairsKey = "pairs";
   public static String navControllerStateKey = "android-support-nav:fragment:navControllerState";
   public static String minKey = "MIN";
   public static String maxExperimentIdsKey = "measurement.experiment.max_ids";
   public static String magnetometerFragmentLayout = "layout/fragment_magnetometer_0";
   /**
    * Starts with a comma and a space, so it reads correctly only after an earlier segment:
    * appended after "min=1" with a limit of 5, the joined text is "min=1, max=5".
    */
   public static String maxSeparator = ", max=";
   public static String ldlSuffix = "_ldl";
   public static String identityKey = "identity";
   public static String handlerThreadGoneMessage = "Handler thread is gone. Replacing.";
   public static String htmlExtension = ".html";
   public static String functionKey = "function";
   /**
    * Begins with a space and has no subject, so it only reads as a sentence when it follows other
    * text, such as a description of an object.
    */
   public static String fragmentManagerMismatchMessage = " that does not belong to this FragmentManager!";
   public static String focusEndText = "focus end";
   public static String eglSurfaceName = "eglSurface";
   public static String emptyChildrenNodeError = "Can't create empty ChildrenNode with priority!";
   public static String exceptionMemoryInfoFlag = "gads:exception_with_memory_info:enabled";
   public static String dbName = "db";
   public static String comma = ",";
   public static String commandServiceRemoteException = "COMMAND_SERVICE_REMOTE_EXCEPTION";
   public static String bubbleLevelThemeKey = "settingKeyBubbleLevelTheme";
   public static String billingApiVersionError = "Google Play In-app Billing API version is less than 3";
   public static String bindingTag = "binding";
   public static String buildVersionSuffix = " buildVersion";
   public static String appSettingsExpiryCheckFlag = "gads:app_settings_expiry_check_on_init:enabled";
   public static String autoKey = "auto";
   public static String averageValueKey = "IDS_AVERAGE_VALUE@";
   /**
    * Holds only the opening parenthesis, so any text built from it needs its own closing ")".
    */
   public static String closedPrefix = "Closed(";
   public static String jsonSerializeError = "Failed to serialize JSON";
   public static String getBytesCharsetCall = "this as java.lang.String).getBytes(charset)";
   public static String unableToGetMessageInfo = "Unable to get message info for ";
   public static String resultDataKey = "resultData";
   public static String rotationXKey = "rotationX";
   public static String resourceManagerInternalTag = "ResourceManagerInternal";
   public static String subjectAreaKey = "SubjectArea";
   public static String sdkNotInitializedMessage = "Appstore SDK is not initialized. Returning default log handler";
   public static String updateDataAfterInitError = "InitializerApi.updateData should not be called after initialization is complete.";
   public static String nameKey = "name";
   public static String pathSuffix = ".path";
   public static String previewSizePrefix = "previewSize is";
   public static String pendingQueueMessage = ", placing into pending queue until task is visible";
   public static String openBrace = "{";
   public static String valueKey = "value";
   /**
    * Like maxSeparator, it starts with ", " and ends with "=", so the value goes right after it.
    */
   public static String validSeparator = ", mValid=";
}
