/*
 * Keeps string constants for messages, labels, preference keys, intent names, class names and
 * toString fragments in a single object with no behaviour. Each @JvmField var is a public static,
 * non-final field that the object's initializer writes on first use. Any later assignment replaces
 * the value for every reader. Some entries carry their own leading commas, spaces or equals signs,
 * so the pieces join without extra separators when concatenated.
 */
package com.solvevia.toolbox.barometer.settings.labels

object SettingsStrings {
    @JvmField var RESPONSE_HANDLING_ERROR = "Error handling response."
    @JvmField var ACTION_LIST_PREFIX = "Action list: "
    @JvmField var DECODER_LABEL = "decoder"
    @JvmField var GET_USER_AND_LINKS_OPERATION = "SSI_GetUserAndLinks"
    @JvmField var VIEW_NAME = "view"
    /**
     * The escaped dollar sign keeps Kotlin from reading a string template, so the stored value is
     * "this", a dollar sign and "0".
     */
    @JvmField var OUTER_THIS_NAME = "this\$0"
    @JvmField var COMMA_SEPARATOR = ", "
    @JvmField var MENU_VISIBLE_LABEL = " mMenuVisible="
    @JvmField var PRIVACY_POLICY_URL = "https://www.vendor.example/app/privacy_policy.html"
    @JvmField var WINDOW_ACTION_MODE_OVERLAY_LABEL = ", windowActionModeOverlay: "
    @JvmField var APP_COMPAT_ACTIVITY_CAST_ERROR = "null cannot be cast to non-null type androidx.appcompat.app.AppCompatActivity"
    @JvmField var THUMBNAIL_OFFSET_MESSAGE = "Setting thumbnail attributes with offset: "
    @JvmField var STATUS_BAR_STYLE_NAME = "statusBarStyle"
    /**
     * Same text as THIS_RECEIVER below, yet a separate field that can be changed without affecting
     * it.
     */
    @JvmField var THIS_LABEL_TS = "<this>"
    @JvmField var MICROPHONE_NEVER_ASK_AGAIN_KEY = "settingKeyIsNeverAskAgainMicrophonePermission"
    @JvmField var EMPTY_TEXT = ""
    @JvmField var BN_KEY = "key"
    /**
     * Takes two %s arguments in order: formatting with "sku1" and "inapp" gives "Querying Purchase
     * with sku1 and type inapp".
     */
    @JvmField var QUERYING_PURCHASE_FORMAT = "Querying Purchase with %s and type %s"
    @JvmField var CARD_VIEW_CLASS_NAME = "androidx.cardview.widget.CardView"
    @JvmField var MAX_UPDATE_DELAY_MESSAGE = "maxUpdateDelayMillis must be greater than or equal to 0"
    @JvmField var EXTRA_STREAM_KEY = "android.intent.extra.STREAM"
    @JvmField var PREVIOUS_TIMESTAMP_KEY = "previous_timestamp_millis"
    @JvmField var NOT_JSON_ARRAY_MESSAGE = "Not a JSON Array: "
    @JvmField var STROKE_MITER_LIMIT_NAME = "strokeMiterLimit"
    @JvmField var ADD_NODE_NAME = "addNode"
    @JvmField var COLON_SEPARATOR = ":"
    @JvmField var CR_NAME = "cr"
    @JvmField var URL_NAME = "url"
    @JvmField var JSON_PRIMITIVE_CLASS_NAME = "kotlinx.serialization.json.JsonPrimitive"
    @JvmField var DEPENDS_ON_NAME = "depends_on"
    @JvmField var CONSTRAINT_LAYOUT_STATES_TAG = "ConstraintLayoutStates"
    @JvmField var LIST_MORE_THAN_ONE_MESSAGE = "List has more than one element."
    @JvmField var FIREBASE_INSTALLATION_ID_KEY = "firebaseInstallationId"
    @JvmField var CLASS_LOADER_ERROR = "Couldn't get Class Loader"
    @JvmField var ACTION_VIEW_NAME = "android.intent.action.VIEW"
    @JvmField var THIS_RECEIVER = "<this>"
    @JvmField var LOOKUP_FIELD_NAME = "zzg"
    /**
     * Begins with two spaces and ends with a newline, so any text appended after it starts on a
     * fresh line.
     */
    @JvmField var FILTERS_BLOCK_START = "  filters {\n"
    @JvmField var BRG_LABEL = ", brg="
    @JvmField var VIEW_MODEL_STORE_ERROR = "You must call setViewModelStore() on your NavHostController before accessing the ViewModelStore of a navigation graph."
    @JvmField var TEMPORARILY_UNMETERED_NAME = "TEMPORARILY_UNMETERED"
    @JvmField var EQUALS_NULL = "=null"
    @JvmField var ARRAY_ELEMENT_EVAL_ERROR = "Failed to evaluate array element"
    @JvmField var APP_CRAWLER_REFERRER = "android-app://com.google.appcrawler"
}
