/*
 * Groups string constants used as labels, keys, state names, log prefixes and format patterns in
 * one singleton with no behaviour. Every entry is a @JvmField var, so it becomes a public static
 * mutable field. The object's initializer assigns all values on first access, and a later write
 * changes what every caller sees. Several values repeat text held in the other constant objects,
 * yet each is its own field, so reassigning one leaves the others unchanged.
 */
package app.resources

object AppStrings {
    @JvmField var RESTORE_BACK_STACK_MESSAGE = "restoreAllState: back stack #"
    @JvmField var NEXT_BUTTON_GRAPH_ID = "spl_button_graph_next"
    @JvmField var ENQUEUED_STATE = "ENQUEUED"
    @JvmField var RATE_APP_BUTTON_KEY = "settings_btn_rate_app"
    @JvmField var PURCHASE_UPDATE_LOG = "sendPurchaseUpdatesRequest/sendGetUserData first:"
    @JvmField var SUBSCRIBE_LABEL = "Subscribe"
    @JvmField var FORMAT_CALL = "format(...)"
    @JvmField var BUNDLE_RESTORE_ERROR = "Bundle with restored state for the component \"androidx.savedstate.Restarter\" must contain list of strings by the key \"classes_to_restore\""
    @JvmField var VI_LABEL = "VI"
    @JvmField var FLOAT_LIST_TYPE = "FLOAT_LIST"
    @JvmField var TO_SEPARATOR = " to "
    @JvmField var ACTION_CONSTRAINTS_CHANGED = "ACTION_CONSTRAINTS_CHANGED"
    @JvmField var VERSION_STRING = "a:18.0.0"
    @JvmField var CLOSE_BRACE = "}"
    @JvmField var GENERIC_LIST_TYPE = "List"
    /**
     * Formats a floating-point value with no fractional digits using half-up rounding, so 1013.5
     * becomes "1014" and 2.4 becomes "2". Passing an Int instead throws
     * IllegalFormatConversionException.
     */
    @JvmField var FORMAT_ZERO_DECIMALS = "%.0f"
    @JvmField var LAUNCH_REVIEW_CALL = "launchReviewFlow(...)"
    @JvmField var SHORT_LABEL_W = "W"
    @JvmField var MAIN_DISPATCHER_NAME = "Dispatchers.Main"
    @JvmField var FALLBACK_TAG = "zzl"
    @JvmField var STRING_TYPE = "STRING"
    @JvmField var SETLIST_ARGS_PREFIX = "SetlistDetailFragmentArgs(setlistId="
    @JvmField var INVALID_POSITION_MESSAGE = "Invalid item position "
    @JvmField var ACTIVITY_NAME = "activity"
    @JvmField var PLACEHOLDER_X = "X: --.-"
    @JvmField var COLON_SEPARATOR = ":"
    @JvmField var METADATA_NAME = "metadata"
    @JvmField var RESPONSE_NAME = "response"
    /**
     * The escaped backslash makes this a six-character literal that starts with a backslash, not a
     * single apostrophe character.
     */
    @JvmField var APOSTROPHE_ESCAPE = "\\u0027"
    @JvmField var DESCRIPTOR_NAME = "descriptor"
    @JvmField var RESUME_CALL_ERROR = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var LANGUAGE_PACK_ADAPTER_NAME = "languagePackListAdapter"
    @JvmField var AD_USER_DATA_KEY = "AD_USER_DATA"
    @JvmField var THIS_RECEIVER = "<this>"
    @JvmField var REQUESTS_NAME = "requests"
    @JvmField var LENGTH_NAME = "length"
    @JvmField var SHOULD_SHOW_RATIONALE_NAME = "shouldShowRequestPermissionRationale"
    @JvmField var DISCRIMINATOR_NAME = "discriminator"
    @JvmField var INDEX_NAME = "index"
    @JvmField var ENUM_TYPE = "ENUM"
    @JvmField var ONE_TIME_OFFER_DETAILS_KEY = "oneTimePurchaseOfferDetails"
    @JvmField var SETTER_PARAM_NAME = "<set-?>"
    @JvmField var KEY_NAME = "key"
}
