/*
 * Groups reusable text as public static String fields: keys, log and error messages, SQL
 * fragments, labels for string building and a time pattern. The fields are not final, so readers
 * see the latest assigned value.
 */
package shared.text;

public class CommonStrings {
public static String onErrorKey = "onError";
public static String errorKey = "error";
/**
 * Spaces on both sides let it sit between two concatenated values.
 */
public static String repeatModeLabel = " repeatMode: ";
public static String sizeKey = "size";
public static String analyticsExceptionMessage = "App exception callback received from Analytics listener.";
public static String marketReferrerGclidKey = "market_referrer_gclid";
public static String firstLineKey = "firstline";

public static String roundNaNMessage = "Cannot round NaN value.";
public static String touchListenerFlag = "gads:native:set_touch_listener_on_asset_views";
public static String subscriberAttributePrefix = "SubscriberAttribute(key=";
public static String mediaKey = "media";
public static String navControllerAttachedMessage = " is already attached to another NavController";
public static String gradientRadiusKey = "gradientRadius";
public static String noEncoderPrefix = "No encoder for ";
public static String invalidOnboardingTagMessage = "The tag for fragment_onboarding_select_menu_type is invalid. Received: ";
public static String preferencesPrefix = "preferences_";
public static String gpsDestLatitudeKey = "GPSDestLatitude";
public static String fragmentManagerName = "FragmentManager";
public static String typeZKey = "TypeZ";
public static String fragmentPrefix = "fragment_";

public static String lwaConsentStatusKey = "UserDataResponse.LWAConsentStatus";
public static String termSkuKey = "termSku";
public static String scheduleIgnoredMessage = "Ignoring schedule request in non-main process";

public static String testKeysTag = "test-keys";

public static String rawEventMetadataErrorMessage = "Error storing raw event metadata. appId";
/**
 * Two %s slots: "Alpha" and "7" give "Alpha (7)".
 */
public static String nameWithIdFormat = "%s (%s)";
public static String pricingPhasesKey = "pricingPhases";
/**
 * Same text as identifierKey, but a separate field, so reassigning one leaves the other at "id".
 */
public static String idKey = "id";
/**
 * Ends with '@', which marks where the appended value begins.
 */
public static String deviceValuePrefix = "IDS_DEVICE_VALUE@";
public static String useCaseKey = "useCase";

public static String splitIdLabel = ", splitId=";
public static String fragmentAlreadyAddedMessage = "Fragment already added";

public static String toolsListAdapterKey = "toolsListAdapter";
/**
 * Begins with a space and adds one '?' placeholder, so a query extended with it needs one more
 * bound value.
 */
public static String andOriginClause = " and origin=?";
public static String crashShieldName = "CrashShield";
public static String onboardingFinishedSettingKey = "settingKeyHasFinishedOnBoarding";
public static String getCurrentListLabel = "getCurrentList(...)";
public static String mainThreadMessage = "#008 Must be called on the main UI thread.";
public static String danglingNameMessage = "Dangling name: ";
public static String ertLabel = ", ert=";
/**
 * Anchored regex with three two-digit groups: "07:05:09" gives 07, 05 and 09, while "7:05:09"
 * fails. It checks digit counts only, so "99:99:99" also matches.
 */
public static String timeFormatPattern = "^(\\d{2}):(\\d{2}):(\\d{2})$";
public static String settingNumSessionsKey = "settingNumSessions";

public static String booleanTypeName = "BOOLEAN";
public static String getInstanceLabel = "getInstance(...)";
public static String identifierKey = "id";
}
