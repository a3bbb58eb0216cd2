/*
 * Holds a flat set of shared string values: map and bundle keys, class and method names, log and
 * error message text, SQL fragments, status codes and separators that other code joins into larger
 * strings. Every field is public, static and not final, so any class can read or reassign a value,
 * and every later reader sees the change; nothing here is computed or checked.
 */
package com.amazon.device.iap.internal.constants;

/**
 * No constructor or method is declared, so instances carry no state and all access goes through
 * the class name.
 */
public class Constants {
    public static String measurementManagerInterfaceName = "com.google.android.gms.ads.measurement.IMeasurementManager";
    public static String layoutInflaterExpression = "requireActivity().layoutInflater";
    public static String invalidAppIdMessage = "Invalid google_app_id. Firebase Analytics disabled. See https://goo.gl/NAOOOI. provided id";
    /**
     * A complete statement ending in a semicolon; it adds a TEXT column named app_version to the
     * apps table, and rows that already exist read null for it.
     */
    public static String addAppVersionColumnSql = "ALTER TABLE apps ADD COLUMN app_version TEXT;";
    public static String dateProviderKey = "dateProvider";
    public static String dimensionKey = "dimension";
    /**
     * Starts with a space so it can be appended straight after a WHERE clause; ordering by rowid
     * with limit 1 returns at most the row with the lowest rowid.
     */
    public static String orderByRowidLimitOneSuffix = " order by rowid limit 1;";
    public static String invalidTagZeroMessage = "Protocol message contained an invalid tag (zero).";
    public static String dataProcessingCountryKey = "data_processing_options_country";
    /**
     * Separators such as this one, messageSeparator, atIndexSeparator and toSeparator carry their
     * own spaces, so callers can join pieces with plain concatenation, for example skusPrefix +
     * list + messageSeparator + text.
     */
    public static String deviceSeparator = ", device=";
    public static String valueKey = "value";
    public static String activeSessionsLimitExceededCode = "ACTIVE_SESSIONS_LIMIT_EXCEEDED";
    public static String crashlyticsDirectoryErrorPrefix = "Could not create Crashlytics-specific directory: ";
    public static String clsIdKey = "clsId";
    public static String unterminatedEscapeMessage = "Unterminated escape sequence";
    public static String backendInvalidPaymentModeCode = "BackendInvalidPaymentModeOrIntroPriceNotProvided";
    /**
     * In Java source the doubled backslash leaves the two characters backslash and b, which a
     * regular expression engine reads as a word boundary.
     */
    public static String wordBoundaryPattern = "\\b";
    public static String countryCodeCo = "CO";
    public static String errorSubcodeKey = "error_subcode";
    public static String outOfContextTesterCreatorClassName = "com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator";
    public static String urlKey = "url";
    /**
     * Holds the same text as thisParameterName, but the two are separate fields, so reassigning
     * one leaves the other unchanged.
     */
    public static String thisReceiverName = "<this>";
    public static String zzrLookupKey = "zzr";
    public static String uninitializedState = "uninitialized";
    public static String surfaceKey = "surface";
    public static String paywallPurchaseShownSubEvent = "paywall_btn_purchase_shown_sub";
    public static String dispatchExposureCorrectionChangedMethod = "dispatchOnExposureCorrectionChanged";
    public static String componentConditionsClassName = "com.revenuecat.purchases.paywalls.components.common.ComponentConditions";
    public static String skusPrefix = "skus: ";
    public static String messageSeparator = ", message: ";
    public static String jsonObjectKey = "jsonObject";
    public static String polymorphicType = "POLYMORPHIC";
    public static String configLastModifiedTimeKey = "config_last_modified_time";
    public static String getEventNameMethod = "getEventName";
    public static String itemListKey = "item_list";
    public static String finishedTimeLabel = "finishedTimeLabel";
    public static String capacityPrefix = "capacity=";
    public static String pdfKey = "pdf";
    public static String priceCurrencyCodeExpression = "it.priceCurrencyCode";
    public static String stopReasonKey = "stop_reason";
    public static String thisParameterName = "<this>";
    public static String initializingMessage = "initializing.";
    /**
     * Source-like text rather than executable code; like layoutInflaterExpression and
     * priceCurrencyCodeExpression, it stays a plain string.
     */
    public static String formatCallExpression = "format(this, *args)";
    public static String zzawKey = "zzaw";
    public static String zzgKey = "zzg";
    public static String euConsentPolicyKey = "eu_consent_policy";
    public static String inputKey = "input";
    public static String macaRuleMatchingType = "MACARuleMatching";
    public static String encoderKey = "encoder";
    public static String logsKey = "logs";
    public static String brokerServiceErrorMessage = "Failed to get service from broker. ";
    public static String requiresChargingKey = "requires_charging";
    public static String billingApiVersionTooOldMessage = "Google Play In-app Billing API version is less than 3";
    public static String atIndexSeparator = " at index ";
    public static String oneShotType = "ONE_SHOT";
    public static String toSeparator = " to ";
    public static String sspType = "SSP";
}
