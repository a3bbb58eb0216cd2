/*
 * Holds shared text values as public static fields: message fragments, keys, call-signature labels
 * and separators. Other code reads each one by name. None of them is final, so any code can
 * reassign a value, and every later reader then sees the new one.
 */
package com.solvevia.toolbox.magnetometer.views.strings;

public class StringConstants {
    /**
     * The labels that end in "(...)" are plain text, a method name followed by a literal ellipsis,
     * and are not patterns.
     */
    public static String copyOfLabel = "copyOf(...)";
    public static String getCurrentListLabel = "getCurrentList(...)";
    /**
     * Ends in a space, so a value appended directly after it reads as part of the sentence.
     */
    public static String destinationRouteMessage = "Destination with route ";
    public static String bufferKey = "buffer";
    public static String eventLoggerName = "EventGDTLogger";
    public static String notContainsKey = "not_contains";
    public static String nullDefaultInstanceMessage = "Null containingTypeDefaultInstance";
    /**
     * Separators such as this one and the later ", name: " fragments start with a comma and space,
     * so they join a preceding value to a following one.
     */
    public static String commaSeparator = ", ";
    public static String formatLabel = "format(...)";
    public static String revocationsKey = "revocations";
    /**
     * Ends with an equals sign, so the value concatenated after it appears in name=value form.
     */
    public static String logSourceNameSeparator = ", logSourceName=";
    public static String requestedCharCountMessage = "Requested character count ";
    public static String appNamespaceKey = "appNamespace";
    public static String equalsSign = "=";
    public static String formatThisLabel = "format(this, *args)";
    /**
     * A String.format pattern with one %s placeholder; formatting it with no argument makes
     * String.format throw MissingFormatArgumentException.
     */
    public static String verificationSuccessMessage = "Verification: Request to '%s' verified successfully.";
    public static String readOnlyCollectionMessage = "Operation is not supported for read-only collection";
    public static String invalidPayloadCode = "INVALID_PAYLOD";
    public static String getStringLabel = "getString(...)";
    public static String neverAskAgainLocationKey = "settingKeyIsNeverAskAgainLocationPermission";
    public static String purchaseFlowErrorMessage = "Got exception while trying to start a purchase flow.";
    public static String setterParamLabel = "<set-?>";
    public static String localDatabaseReadError = "Error reading entries from local database";
    /**
     * Ends with a trailing space after "Fragment", so text concatenated after it continues the
     * sentence.
     */
    public static String primaryNavigationErrorMessage = "Cannot setPrimaryNavigation for Fragment attached to a different FragmentManager. Fragment ";
    public static String bindingKey = "binding";
    public static String bestEffortWriteMessage = "Best-effort write calls cannot pass methods that should auto-resolve missing features.";
    public static String subErrorCodeSeparator = ", subErrorCode: ";
    public static String copyingSplitsMessage = "Copying splits.";
    public static String closeBrace = "}";
    public static String tagKey = "tag";
    public static String invalidHeaderMessage = "Invalid Header";
    public static String userMetadataErrorMessage = "Error serializing user metadata.";
    public static String productTypeQueriedKey = "product_type_queried";
    public static String eventPayloadsKey = "event_payloads";
    public static String initializersKey = "initializers";
    public static String enabledSeparator = "; enabled: ";
    public static String resultCodeSeparator = ", resultCode: ";
    public static String valueSuffix = ".value";
    public static String formatLocaleLabel = "format(locale, format, *args)";
    public static String authTypeKey = "authType";
    public static String dimenBottomKey = "KEY_DIMEN_BOTTOM";
    public static String integerTypeName = "INTEGER";
    public static String baseClassKey = "baseClass";
    public static String parameterValueKey = "parameterValue";
}
