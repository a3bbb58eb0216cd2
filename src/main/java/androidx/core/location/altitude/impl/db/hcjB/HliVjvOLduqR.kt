/*
 * Holds a flat pool of string constants with no logic of its own: map keys, pieces of log and
 * exception messages, format patterns and qualified interface names. Each @JvmField var compiles
 * to a public static field on the singleton's class, so Java and Kotlin callers read and write it
 * directly without accessors. The object's initializer assigns every value the first time the
 * object is touched. Because the fields are var, a reassignment is seen by every later reader.
 */
package androidx.core.location.altitude.impl.db.hcjB

object HliVjvOLduqR {
    @JvmField var xOcIAJsZgQAWj = "lat"
    @JvmField var xAKMQFlCCBZ = "unmatched_uwa"
    @JvmField var XoyGa = "display"
    @JvmField var OYEAE = "MakerNote"
    @JvmField var SiJpnuNGli = "emptyContainer"
    @JvmField var UWEyJr = "timestamp"
    /**
     * Pattern with two %s slots: String.format with "A" and "B" yields "A - B", and passing only
     * one argument throws MissingFormatArgumentException.
     */
    @JvmField var UncYsDyqHAuLD = "%s - %s"
    /**
     * Has a single %s slot, so formatting with "Foo" gives "Cannot initialize Foo. Cycle
     * detected."
     */
    @JvmField var eHOPIzW = "Cannot initialize %s. Cycle detected."
    @JvmField var nVy = " name="
    @JvmField var cXcUc = "warning"
    @JvmField var kOaMsfdzZ = "getRoot(...)"
    @JvmField var UuDgdFyOQPacmi = "com.google.android.gms.ads.internal.client.IAdPreloaderCreator"
    @JvmField var FpTmMhataU = "context.getString(stringId)"
    @JvmField var FPUOiCUHFrvLU = "setlistsListAdapter"
    @JvmField var faDzAEbqhexyTM = "fragmentNavigator"
    @JvmField var hevXZ = ", config="
    @JvmField var RaQVOYaqtj = "term"
    @JvmField var hezWFHZAm = "key"
    @JvmField var lzGEeGr = "decoder"
    @JvmField var msEP = "Failed to create BOW URL for Deferred Deep Link. exception"
    @JvmField var YAJkFJOmPun = "non_personalized_ads"
    @JvmField var lDkDlNNi = "shield_log_"
    @JvmField var uxtH = "gads:attr_reporting_timeout_duration_millis"
    /**
     * Ends with a colon and a space so that an appended value such as -1 gives "Requested
     * dimensions can't be negative: -1".
     */
    @JvmField var XjilMBMlbGt = "Requested dimensions can't be negative: "
    @JvmField var leRY = "/"
    @JvmField var oghljpoqgukAyTx = "false"
    @JvmField var KpxISxORPTv = "com.facebook.internal.preferences.APP_SETTINGS"
    @JvmField var ioOIqsLklM = "surface is not ready. Calling default behavior."
    @JvmField var qeqIoEZTBWwMFuJ = "The tag for fragment_caliper is invalid. Received: "
    @JvmField var HMjyHoyBmeGZzlL = "note"
    @JvmField var sMDvbhKwoYc = "measurement.upload.max_event_parameter_value_length"
    @JvmField var Kehtryf = "input '"
    @JvmField var LtPE = "Signature algorithms don't match between digests and signatures records"
    @JvmField var SaEWB = "path"
    @JvmField var OUsVpEzLw = "onError"
    @JvmField var oBKdcz = "binding"
    @JvmField var OJrGpGgJarS = "gcmSenderId"
    @JvmField var TTGDavEKKHpH = "null cannot be cast to non-null type kotlinx.serialization.DeserializationStrategy<T of kotlinx.serialization.json.internal.StreamingJsonDecoder.decodeSerializableValue>"
    @JvmField var qgbmobvflPy = "createSchedulers"
    @JvmField var MKHfnR = "Expected beginning of the string, but got "
    @JvmField var evdA = "parcel"
    @JvmField var ExXza = "inParcel"
    @JvmField var SxMVRoBPpIqR = "ONE_SHOT"
    @JvmField var vAJCQnro = "Added View has RecyclerView as parent but view is not a real child. Unfiltered index:"
}
