/*
 * Gathers string literals for keys, names, message prefixes, bracket tokens and one SQL statement
 * in a singleton object with no logic. Fields are @JvmField vars: Java sees them as static fields,
 * and because each is mutable, a reassignment is visible to every later reader. Several hold the
 * same text as fields in other objects, as RESUME_BEFORE_INVOKE_MESSAGE2 does. They are still
 * distinct fields, so changing one does not change another.
 */
package app.constants.library

object LibraryStrings {
    @JvmField var KEY_LABEL = "key"
    @JvmField var EXTENSION_SCHEMA_FULL_NAME = "androidx.core.location.altitude.impl.proto.ExtensionSchemaFull"
    @JvmField var SIGNATURE_ALGORITHM_MISMATCH_MESSAGE = "Signature algorithms don't match between digests and signatures records"
    @JvmField var BOTTOM_SHEET_NOT_ASSOCIATED_MESSAGE = "The view is not associated with BottomSheetBehavior"
    @JvmField var CONTEXT_KEY2 = "context"
    @JvmField var RE_ATTACH_PREFIX = "reAttach "
    @JvmField var ENCODER_KEY2 = "encoder"
    @JvmField var LEXER_KEY = "lexer"
    @JvmField var UNKNOWN_OPERATION_PREFIX = "Unknown operation: "
    @JvmField var FC_1_WEIGHT_KEY = "fc1.weight"
    @JvmField var CLOSE_BRACKET = "]"
    @JvmField var DESERIALIZER_KEY = "deserializer"
    /**
     * Ends inside an open single quote: appending "{}" and then "'}" yields
     * "ProductDetails{jsonString='{}'}".
     */
    @JvmField var PRODUCT_DETAILS_PREFIX = "ProductDetails{jsonString='"
    @JvmField var DEAD_CLIENT_NAME = "DEAD_CLIENT"
    @JvmField var DRAW_4X4_NAME = "DRAW_4X4"
    @JvmField var OUT_OF_QUOTA_POLICY_KEY = "out_of_quota_policy"
    @JvmField var CANONICAL_PATH_ERROR_MESSAGE = "Failed to resolve canonical path for "
    @JvmField var TAKE_PICTURE_SNAPSHOT_NAME = "take picture snapshot"
    @JvmField var TOO_MANY_CHUNKS_MESSAGE = "Too many chunks: "
    @JvmField var ACTIVITY_KEY2 = "activity"
    @JvmField var ACTION_INTENT_KEY = "actionIntent"
    @JvmField var ZZD_LOOKUP_NAME = "zzd"
    @JvmField var SPLIT_VERIFICATION_ERROR_MESSAGE = "Split verification error."
    @JvmField var NETWORK_REQUEST_PREFIX = "network_request_"
    @JvmField var PURCHASE_STATE_KEY = "purchaseState"
    @JvmField var READ_ONLY_COLLECTION_MESSAGE2 = "Operation is not supported for read-only collection"
    @JvmField var OLD_ITEM_KEY = "oldItem"
    @JvmField var ENABLE_ADVERTISER_CONSENT_MODE_FLAG = "EnableAdvertiserConsentMode"
    @JvmField var AD_CAMPAIGN_INFO_KEY = "measurement.rb.attribution.ad_campaign_info"
    @JvmField var COULD_NOT_RESOLVE_TYPE_MESSAGE = "Could not resolve type "
    @JvmField var GET_INSTANCE_EXPRESSION = "getInstance(applicationContext)"
    @JvmField var RECEIVED_PREFIX = "Received "
    @JvmField var CLOSE_BRACE = "}"
    @JvmField var APP_COMPAT_ACTIVITY_CAST_MESSAGE = "null cannot be cast to non-null type androidx.appcompat.app.AppCompatActivity"
    @JvmField var RESUME_BEFORE_INVOKE_MESSAGE2 = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var SERIALIZED_DOCID_KEY = "serializedDocid"
    @JvmField var THIS_PURCHASE_TOKEN_EXPRESSION = "this.purchaseToken"
    @JvmField var DESCRIPTOR_KEY2 = "descriptor"
    /**
     * Has no IF EXISTS clause, so in SQLite, running it when the events table is already gone
     * raises an error instead of doing nothing.
     */
    @JvmField var DROP_EVENTS_TABLE_SQL = "DROP TABLE events"
    @JvmField var EMPTY_STRING2 = ""
    /**
     * Upper case, as SQL sort keywords are usually written; SQL treats ASC and asc alike.
     */
    @JvmField var ASC_ORDER = "ASC"
}
