/*
 * Holds message text, keys and one SQL statement as public static, non-final string fields that
 * other code reads by name. Several are fragments with a leading space or comma, or a trailing ":
 * ", and are meant to be concatenated with a value.
 */
package com.amazon.device.simplesignin.strings;

public class MessageKeys {
   public static String wKey = "W";
   public static String zzxKey = "zzx";
   public static String uploadQueueKey = "upload_queue";
   public static String userVisibleHintSuffix = " userVisibleHint";
   public static String outerInstanceKey = "this$0";
   public static String superOnAttachNotCalledSuffix = " did not call through to super.onAttach()";
   public static String serviceDisabledCode = "SERVICE_DISABLED";
   public static String npaSuffix = "_npa";
   public static String mgf1Name = "MGF1";
   public static String longValueKey = "long_value";
   public static String loadRtbBannerAdKey = "adapter.loadRtbBannerAd";
   public static String lessThanZeroText = " < 0";
   public static String luxKey = "lux";
   public static String linkUserAccountParseError = "Exception while parsing LinkUserAccount response";
   public static String launcherKey = "launcher";
   /**
    * Ends with ": " so that the received tag can be appended directly after it.
    */
   public static String invalidDialogTagMessage = "The tag for dialog_decibel_summary_report is invalid. Received: ";
   public static String identifierKey = "identifier";
   public static String elementsKey = "elements";
   public static String notKiwiClassMessage = ", not a kiwi class";
   public static String endDateKey = "endDate";
   public static String decibelPeakHoldKey = "settingDecibelPeakHold";
   public static String dispatchQueueKey = "dispatchQueue";
   public static String deleteAppDataError = "Error deleting application data. appId, error";
   public static String contextKey = "context";
   /**
    * contextKey, contextTag and contextName all start from the same literal "context". Identical
    * string literals share one instance, so the three stay equal until one of them is reassigned.
    */
   public static String contextTag = "context";
   public static String contextName = "context";
   public static String baseClassKey = "baseClass";
   public static String appOpenKey = "app_open";
   /**
    * A SQL statement that adds a TEXT column named origin to the user_attributes table. Running it
    * a second time fails because the column already exists.
    */
   public static String addOriginColumnSql = "ALTER TABLE user_attributes ADD COLUMN origin TEXT;";
   public static String activityKey = "activity";
   public static String ampersandDParam = "&d=";
   public static String experimentIdsClearBlobPrefix = "ExperimentIds{clearBlob=";
}
