/*
 * Keeps string literals for layout paths, log and error messages, format patterns, flag names and
 * keys in a singleton object with no methods and no logic. Every field is a @JvmField var, which
 * gives Java callers direct static field access. It also lets any caller replace a value at
 * runtime for all later readers. Some texts appear twice under different names, such as
 * MAIN_ACTIVITY_CAST_MESSAGE and MAIN_ACTIVITY_CAST_MESSAGE2; these remain separate fields that
 * change independently.
 */
package com.solvevia.toolbox.subscription.paywall.strings

object PaywallStrings {
    @JvmField var EMPTY_STRING = ""
    @JvmField var PLAN_OPTION_LAYOUT_PATH = "layout/list_item_plan_option_0"
    @JvmField var TERMINATOR_NAME = "TERMINATOR"
    @JvmField var GPS_DEST_LATITUDE_REF_KEY = "GPSDestLatitudeRef"
    @JvmField var ZZAG_LOOKUP_NAME = "zzag"
    @JvmField var SUBSTRING_EXPRESSION = "substring(...)"
    @JvmField var DB_KEY = "db"
    @JvmField var THIS_RECEIVER_NAME = "<this>"
    @JvmField var ROOT_VIEW_SIMPLE_NAME_EXPRESSION = "rootView.javaClass.simpleName"
    @JvmField var STARTING_PREVIEW_MESSAGE = "Starting preview."
    @JvmField var PURCHASE_DATE_KEY = "purchase_date"
    @JvmField var MEASUREMENT_PACKAGE_NAME = "com.google.android.gms.measurement"
    @JvmField var MAIN_ACTIVITY_CAST_MESSAGE = "null cannot be cast to non-null type com.solvevia.toolbox.MainActivity"
    @JvmField var IMAGES_BY_TIER_LABEL = ", imagesByTier="
    @JvmField var BILLING_CONNECTED_MESSAGE = "Billing service connected."
    @JvmField var VERSION_FALSE_KEY = "12451000.false"
    @JvmField var FORMAT_THIS_ARGS_EXPRESSION = "format(this, *args)"
    @JvmField var PURCHASE_HISTORY_ERROR_MESSAGE = "Got exception trying to get purchase history, try to reconnect"
    @JvmField var SCREEN_VIEWS_LIST_KEY = "screenViewsList"
    @JvmField var IT_NAME = "it"
    @JvmField var STATE_KEY = "state"
    @JvmField var JSON_ARRAY_END_TOKEN = "}]"
    /**
     * Takes two %s placeholders, filled in order: first the result code, then the response code.
     * String.format with 0 and 3 gives "...resultCode: 0 and billing's responseCode: 3", and
     * passing fewer than two arguments throws MissingFormatArgumentException.
     */
    @JvmField var EXTERNAL_OFFER_RESULT_FORMAT = "External offer dialog finished with resultCode: %s and billing's responseCode: %s"
    @JvmField var ROLLOUTS_CLOSE_ERROR_MESSAGE = "Failed to close rollouts state file."
    @JvmField var PREDICATE_KEY = "predicate"
    @JvmField var PRICE_CHANGE_CONFIRMATION_KEY = "priceChangeConfirmation"
    @JvmField var FAILED_STATUS = "FAILED"
    @JvmField var FRAGMENT_MANAGER_TAG = "FragmentManager"
    @JvmField var X86_ABI = "x86"
    @JvmField var M_KEY = "m"
    /**
     * Leaves the parenthesis open: appending "[1, 2]" and then ")" yields "UShortArray(storage=[1,
     * 2])".
     */
    @JvmField var U_SHORT_ARRAY_PREFIX = "UShortArray(storage="
    @JvmField var REFLECTION_FACTORY_IMPL_NAME = "kotlin.reflect.jvm.internal.ReflectionFactoryImpl"
    @JvmField var DUPLICATE_SUBSCRIBER_MESSAGE = "There is already another active subscriber using the same receipt."
    @JvmField var CLIENT_ID_KEY = "client_id"
    /**
     * The backslash escapes the dollar sign so that Kotlin does not read it as a template, and the
     * stored text is "$indexingTask".
     */
    @JvmField var INDEXING_TASK_NAME = "\$indexingTask"
    @JvmField var VIEW_KEY = "view"
    @JvmField var REQUIRE_KEY = "require"
    @JvmField var DELETE_BUNDLE_ERROR_MESSAGE = "Failed to delete a bundle in a queue table"
    @JvmField var BUNDLE_LIST_TYPE_MESSAGE = "All ArrayList elements must be of type Bundle. Value type, name"
    @JvmField var NEW_SUBFILE_TYPE_TAG = "NewSubfileType"
    @JvmField var STORAGE_NOT_LOW_PROXY_KEY = "KEY_STORAGE_NOT_LOW_PROXY_ENABLED"
    /**
     * The %d placeholder accepts only integer types: formatting with 3 gives "3 days ago", while
     * passing a String or a Double throws IllegalFormatConversionException.
     */
    @JvmField var DAYS_AGO_FORMAT = "%d days ago"
    /**
     * Uses the same dollar escape as INDEXING_TASK_NAME, so the stored text is "this$0".
     */
    @JvmField var OUTER_THIS_NAME = "this\$0"
    @JvmField var SURFACE_LEVEL_UNIT_KEY = "settingKeySurfaceLevelUnit"
    @JvmField var READ_ONLY_COLLECTION_MESSAGE = "Operation is not supported for read-only collection"
    @JvmField var DURATION_KEY = "duration"
    @JvmField var EXIF_INTERFACE_TAG = "ExifInterface"
    @JvmField var MAIN_ACTIVITY_CAST_MESSAGE2 = "null cannot be cast to non-null type com.solvevia.toolbox.MainActivity"
    @JvmField var SINGLE_LINE_KEY = "singleLine"
    @JvmField var NATIVE_IMPRESSION_ASSETS_FLAG = "gads:native:count_impression_for_assets"
    @JvmField var SPEED_ACCURACY_KEY = "speedAccuracy"
    @JvmField var MESSAGE_KEY2 = "message"
    @JvmField var PUBLISHER_TESTING_FLAG = "gad:publisher_testing:force_local_request:enabled"
    @JvmField var STORE_PROBLEM_ERROR_NAME = "StoreProblemError"
    @JvmField var UNREGISTERING_RECEIVER_SUFFIX = ": unregistering receiver"
    @JvmField var GET_PATH_EXPRESSION = "getPath(...)"
    @JvmField var RETURN_KEYWORD = "return"
    @JvmField var BINDING_KEY = "binding"
    @JvmField var EVENTS_KEY = "events"
    @JvmField var DECODER_KEY2 = "decoder"
}
