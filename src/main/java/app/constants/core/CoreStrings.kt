/*
 * Collects string literals for preference and JSON keys, separators, labels and exception message
 * text in a singleton object with no behaviour of its own. Each entry is a mutable @JvmField var,
 * so Java callers use it as a static field. A reassignment by any caller changes what every later
 * reader gets.
 */
package app.constants.core

object CoreStrings {
    @JvmField var CLEARCUT_LOGGING_FLAG = "gads:clearcut_logging:enabled"
    @JvmField var EMOJI_INITIALIZER_NAME = "EmojiCompatInitializer"
    @JvmField var TRANSACTION_JSON_OBJECT_KEY = "transactionJSONObject"
    @JvmField var SETTING_DECIBEL_FREQUENCY_WEIGHTING_KEY = "settingDecibelFrequencyWeighting"
    @JvmField var NO_CONSTRAINTS_PREFIX = "No constraints for "
    @JvmField var RECT_NO_COLUMN_MESSAGE = "Rect doesn't intesect any known column."
    @JvmField var VIEW_MODEL_STORE_KEY = "viewModelStore"
    @JvmField var ANDROID_WIDGET_PACKAGE_PREFIX = "android.widget."
    @JvmField var PARCEL_KEY = "parcel"
    @JvmField var USER_ID_KEY = "user_id"
    @JvmField var STATUS_KEY = "status"
    @JvmField var DEFAULT_PACKAGE_ID_KEY = "defaultPackageId"
    @JvmField var UNEXPECTED_INDEX_PREFIX = "Unexpected index "
    @JvmField var INVALID_APP_USER_ID_ERROR_NAME = "InvalidAppUserIdError"
    /**
     * Has a space on each side, so joining "a", this and "b" gives "a and b" without adding any
     * spacing.
     */
    @JvmField var AND_SEPARATOR = " and "
    @JvmField var NON_NULL_PARAMETER_MESSAGE = "Parameter specified as non-null is null: method "
    @JvmField var DAILY_EVENTS_COUNT_KEY = "daily_events_count"
    @JvmField var BEAT_KEY = "beat"
    @JvmField var CUSTOMER_INFO_KEY = "customerInfo"
    @JvmField var STREAM_BLOCK_KEY = "streamBlock"
    @JvmField var VALUE_KEY = "value"
    @JvmField var FRAGMENT_MANAGER_NAME = "FragmentManager"
    @JvmField var SETTING_KEY_SURFACE_LEVEL_CALIB_OFFSET_LEFTX_KEY = "settingKeySurfaceLevelCalibOffsetLeftX"
    @JvmField var URL_KEY = "url"
    @JvmField var MESSAGE_KEY = "message"
    @JvmField var LOCK_FREE_NODE_CAST_MESSAGE = "null cannot be cast to non-null type kotlinx.coroutines.internal.LockFreeLinkedListNode{ kotlinx.coroutines.internal.LockFreeLinkedListKt.Node }"
    @JvmField var CONSTRAINT_KEY = "constraint"
    @JvmField var APP_OPEN_CALLBACK_INTERFACE_NAME = "com.google.android.gms.ads.internal.appopen.client.IAppOpenFullScreenContentCallback"
    @JvmField var SCROLL_DELTA_BEFORE_START_MESSAGE = "Cannot compute scroll delta before calling start()"
    @JvmField var UNEXPECTED_JSON_LITERAL_MESSAGE = "Unexpected JSON element, expected JsonLiteral, had "
    /**
     * Holds the digit as text rather than the number 1, so it equals only the String "1" and never
     * an Int.
     */
    @JvmField var ONE_VALUE = "1"
    /**
     * Label strings in this object that begin with ", ", such as this one and
     * EXPERIMENT_IDS_LABEL, suit toString-style output: appending this and then "true" to "x"
     * gives "x, dark=true".
     */
    @JvmField var DARK_LABEL = ", dark="
    @JvmField var NOT_FOUND_IN_ACTIVE_FRAGMENTS_MESSAGE = " that was not found in the set of active Fragments "
    @JvmField var SKIP_AUTO_SYNC_MESSAGE = "Skipping automatic synchronization."
    @JvmField var INPUT_KEY_VALUE_MAP_KEY = "input.keyValueMap"
    /**
     * A single character with no surrounding spaces: joining "a" and "b" with it yields "a:b".
     */
    @JvmField var COLON_SEPARATOR = ":"
    @JvmField var HAS_MENU_LABEL = " mHasMenu="
    @JvmField var NULL_VALUE_MESSAGE = " is present but null: "
    @JvmField var ISS_KEY = "iss"
    @JvmField var FORMAT_EXPRESSION = "format(...)"
    @JvmField var AMPERSAND_SEPARATOR = " & "
    /**
     * Each backslash-dollar escape keeps the dollar sign as literal text instead of starting a
     * Kotlin string template, so the stored text contains "$lambda$5".
     */
    @JvmField var REPLACE_JSON_NULL_MESSAGE = "null cannot be cast to non-null type kotlin.collections.Map<K of com.revenuecat.purchases.utils.JSONObjectExtensionsKt.replaceJsonNullWithKotlinNull\$lambda\$5, V of com.revenuecat.purchases.utils.JSONObjectExtensionsKt.replaceJsonNullWithKotlinNull\$lambda\$5?>"
    @JvmField var INT_TYPE_NAME = "INT_TYPE"
    @JvmField var MENU_KEY = "menu"
    @JvmField var GET_ORIGINAL_JSON_NAME = "getOriginalJson"
    @JvmField var DANGEROUS_SETTINGS_KEY = "dangerousSettings"
    @JvmField var EXPERIMENT_IDS_LABEL = ", experimentIds="
    @JvmField var CREATION_EXTRAS_APP_MESSAGE = "CreationExtras must have an application by `APPLICATION_KEY`"
    @JvmField var SETTER_PARAMETER_NAME = "<set-?>"
}
