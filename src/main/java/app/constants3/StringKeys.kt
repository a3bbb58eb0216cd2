/*
 * Collects text constants (keys, messages, header-like names, an SQL statement and fragments for
 * building strings) in one singleton, so every caller reads the same field.
 */
package app.constants3

/**
 * Shared string constants
 * */
object StringKeys {
    @JvmField var MODEL_CLASS_KEY: String = "modelClass"

    @JvmField var PARCEL_KEY: String = "parcel"

    @JvmField var CLOSE_PAREN_DOT: String = ")."

    @JvmField var GET_METHOD_NAME: String = "get"

    @JvmField var INVALID_ARGUMENTS_MESSAGE: String =
        "One or more of the arguments provided are invalid."

    @JvmField var APPSTORE_NOT_INITIALIZED_MESSAGE: String =
        "Appstore SDK is not initialized. Returning default log handler"

    @JvmField var CONCURRENT_ACCESS_PANIC_MESSAGE: String = "Storage concurrent data access panic"

    @JvmField var WRONG_MESSAGE_TYPE_MESSAGE: String =
        "Wrong object type used with protocol message reflection."

    @JvmField var DEPENDENCY_LABEL: String = "Dependency"

    @JvmField var EMPTY_STRING: String = ""
    @JvmField var DOUBLE_SPACE: String = "  "

    @JvmField var GTM_SERVER_PREVIEW_HEADER: String = "x-gtm-server-preview"

    @JvmField var IGNORE_OFFER_HEADER: String = "rc-ignore-offer"
    @JvmField var FIREBASE_URL_SCHEME_ERROR = "Firebase Database URL is missing URL scheme"

    @JvmField var DATE_SELECTOR_FIELD: String = "DATE_SELECTOR_KEY"

    @JvmField var FILTER_STORAGE_ERROR: String = "Error storing filter results. appId"

    /**
     * IF NOT EXISTS lets this run repeatedly without failing. The primary key on (app_id, name)
     * allows one row per attribute name per app, so a second plain insert of the same pair
     * conflicts.
     */
    @JvmField var CREATE_USER_ATTRIBUTES_TABLE_SQL: String =
        "CREATE TABLE IF NOT EXISTS user_attributes ( app_id TEXT NOT NULL, name TEXT NOT NULL, set_timestamp INTEGER NOT NULL, value BLOB NOT NULL, PRIMARY KEY (app_id, name)) ;"
    @JvmField var ROWID_COLUMN: String = "rowid"

    @JvmField var NAV_ACTION_NAME: String = "NavAction"
    /**
     * The escaped quotes make this literal text that reads like a call. Nothing here invokes
     * anything.
     */
    @JvmField var WORKER_FACTORY_TAG: String = "tagWithPrefix(\"WorkerFactory\")"

    /**
     * This class name is held as plain text, so the compiler does not check that such a class
     * exists.
     */
    @JvmField var RTB_ADAPTER_CLASS_NAME: String =
        "com.google.android.gms.ads.internal.mediation.client.rtb.IRtbAdapter"
    /**
     * It ends with a colon and space, so the failure detail can follow directly.
     */
    @JvmField var CRASH_REPORT_LOAD_ERROR: String = "Failed to load crash report: "
    /**
     * It ends with an open parenthesis, so any text built from it must get its closing part from
     * the caller.
     */
    @JvmField var WHITE_BALANCE_PREFIX: String = "white balance ("
    @JvmField var MAIN_ACTIVITY_CAST_MESSAGE: String =
        "null cannot be cast to non-null type com.solvevia.toolbox.MainActivity"
    @JvmField var COMPONENTS_CONFIG_KEY: String = "componentsConfig"
    @JvmField var COLON_SEPARATOR: String = ": "
    @JvmField var INPUT_MERGER_CLASS_KEY: String = "input_merger_class_name"
    @JvmField var DECODER_KEY: String = "decoder"
    @JvmField var NETWORK_RECEIVER_ERROR: String = "Network broadcast receiver not created"
    @JvmField var LICENSING_BIND_ERROR: String = "Not allowed to bind with the licensing service."

    @JvmField var DLY_PREFIX: String = "dly("
    @JvmField var BUFFER_KEY: String = "buffer"

    @JvmField var FRAGMENT_MANAGER_KEY: String = "fragmentManager"
    @JvmField var INTERNET_REQUIRED_MESSAGE: String = "Internet connection required"
    @JvmField var EMPTY_TEXT: String = ""

    @JvmField var HEX_PREFIX: String = "0x"
    /**
     * This is a format pattern with one string slot, for String.format with a single argument.
     */
    @JvmField var STRING_FORMAT: String = "%s"

    @JvmField var EVENT_KEY: String = "event"

    @JvmField var NAME_KEY: String = "name"

    @JvmField var S_TEXT_KEY: String = "sText"
    @JvmField var INTENT_KEY: String = "intent"
    @JvmField var PROGRESS_DRAWABLE_MESSAGE: String =
        "Cannot set framework drawable as progress drawable."

    @JvmField var THIS_PARAM_NAME: String = "<this>"

    @JvmField var ID_KEY: String = "id"

    @JvmField var FACEBOOK_LOGIN_RESULT_KEY: String =
        "com.facebook.LoginFragment:Result"

    /**
     * It holds the same text as THIS_PARAM_NAME but is a separate field, so reassigning one leaves
     * the other unchanged.
     */
    @JvmField var THIS_RECEIVER_NAME: String = "<this>"

    @JvmField var DESTINATION_KEY: String = "destination"

    @JvmField var GESTURES_BS_ENABLED_KEY: String = "gads:gestures:bs:enabled"
}
