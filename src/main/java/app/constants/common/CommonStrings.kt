/*
 * Groups string literals used as keys, labels, message fragments, type names and one SQL statement
 * in a singleton object with no methods and no other state. Every field is a @JvmField var, so
 * Java code reads it as a plain static field. Any caller may also reassign a field at runtime, and
 * every later read anywhere sees the new value.
 */
package app.constants.common

object CommonStrings {
    @JvmField var EXIF_INTERFACE_NAME = "ExifInterface"
    @JvmField var ACTIVITY_KEY = "activity"
    @JvmField var QUEUE_KEY = "queue"
    @JvmField var MESSAGE_TYPE_KEY = "messageType"
    @JvmField var SET_MEMOIZED_IS_INITIALIZED_ACTION = "SET_MEMOIZED_IS_INITIALIZED"
    @JvmField var SUBSCRIPTIONS_KEY = "subscriptions"
    /**
     * Starts with an ampersand, so it fits after a query string that already has a parameter:
     * appending it and then "5" to "?a=1" yields "?a=1&c=5".
     */
    @JvmField var QUERY_C_PARAM = "&c="
    @JvmField var DIAGNOSTICS_DELETE_ERROR = "Error deleting diagnostics file: "
    @JvmField var ZZH_LOOKUP_NAME = "zzh"
    @JvmField var ENCODER_KEY = "encoder"
    @JvmField var SERVICE_DESTROY_TIME_LABEL = "Kiwi.ServiceOnDestroy Time: "
    @JvmField var BOOLEAN_TYPE = "BOOLEAN"
    @JvmField var TERM_SKU_KEY = "termSku"
    @JvmField var JAILBROKEN_SUFFIX = " jailbroken"
    @JvmField var ON_CLICK_NAME = "onClick"
    @JvmField var CHECK_SHOULD_SKIP_PREFIX = "checkShouldSkip:"
    @JvmField var ORIGINAL_KEY = "original"
    @JvmField var JSON_ARRAY_OPT_EXPRESSION = "jsonArray.opt(i)"
    @JvmField var DOUBLE_LIST_TYPE = "DOUBLE_LIST"
    @JvmField var DESCRIPTOR_KEY = "descriptor"
    @JvmField var FB_DESCRIPTION_KEY = "fb_description"
    @JvmField var SEARCH_KEY = "search"
    @JvmField var THREAD_LABEL_SEPARATOR = ", Thread: "
    @JvmField var GET_CURRENT_LIST_EXPRESSION = "getCurrentList(...)"
    @JvmField var CONTEXT_KEY = "context"
    @JvmField var ENQUEUE_REMOVE_MESSAGE = "SpecialEffectsController: Enqueuing remove operation for fragment "
    @JvmField var OU_SUFFIX = "_ou"
    @JvmField var ID_KEY = "id"
    @JvmField var ERROR_KEY = "error"
    @JvmField var OMID_ADMOB_IMPL_FLAG = "gads:omid_use_admob_impl_dependency:enabled"
    @JvmField var DECODER_KEY = "decoder"
    /**
     * IF NOT EXISTS makes SQLite skip this statement when the table already exists, so running it
     * a second time does nothing instead of failing.
     */
    @JvmField var CREATE_ROOM_MASTER_TABLE_SQL = "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
    @JvmField var PASSING_EVENT_MESSAGE = "Passing event to registered event handler (FE)"
    @JvmField var SEEK_DATA_OFFSET_MESSAGE = "seek to data offset: "
    @JvmField var DATE_SELECTOR_KEY = "DATE_SELECTOR_KEY"
    @JvmField var NOTES_LABEL = ", notes="
    @JvmField var NO_PACKAGE_PREFIX = "no pkg "
    @JvmField var INSTANCE_FIELD = "INSTANCE"
    /**
     * Ends with an opening single quote, so the caller has to append a closing quote: adding "7"
     * and then "'" gives " with id '7'".
     */
    @JvmField var WITH_ID_PREFIX = " with id '"
    @JvmField var RESUME_BEFORE_INVOKE_MESSAGE = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var CLAZZ_KEY = "clazz"
    @JvmField var SHA256_WITH_DSA_ALGORITHM = "SHA256withDSA"
    @JvmField var BMD_TYPE = "BMD"
    /**
     * Holds the same text as VALUE_ATTRIBUTE_KEY, but the two are separate fields, so reassigning
     * one leaves the other unchanged.
     */
    @JvmField var VALUE_FIELD_KEY = "value"
    @JvmField var VALUE_ATTRIBUTE_KEY = "value"
    @JvmField var PROFILE_REFERENCE_PATH = "/data/misc/profiles/ref/"
    @JvmField var UNDERSCORE_SEPARATOR = "_"
    @JvmField var DATA_LABEL = "data: "
}
