/*
 * Holds a shared set of string constants in one singleton object, so every caller reads the same
 * values instead of repeating literals. Each field is a @JvmField var. Java code therefore sees it
 * as a plain public static field with no getter. Any code can reassign it at runtime, and the new
 * value is seen by every later reader. The values are set once when the object is first
 * initialized, and nothing here reads, checks or combines them.
 */
package androidx.constraintlayout.helper.widget.CcJ

object CPsDwidFjqe {
    @JvmField var AXhVvMyuQC: String = "settingKeySurfaceLevelUnit"
    @JvmField var AXwOP: String = "CSA_INVALID_SIGNATURE"
    @JvmField var BIeSKyhutDV: String = "consentStatus"
    /**
     * Starts and ends with a single quote and a space, so it only reads well when placed between
     * two other pieces of text.
     */
    @JvmField var BJDrfdFuGV: String = "' for input '"
    @JvmField var BgUxLAq: String = "ExifInterface"
    /**
     * Format pattern with three decimal places: String.format with 2.0/3 gives "0.667", and the
     * decimal separator follows the default locale unless a locale is passed.
     */
    @JvmField var BvkTT: String = "%.3f"
    @JvmField var CnDsP: String = "workSpec"
    @JvmField var DpNfOatEzoLC: String = "Image acquired, dispatching."
    @JvmField var ECnMZRMQLylK: String = "ShowLoginSelection activity initiated through startActivity"
    @JvmField var EFKBXLqw: String = "enter getLocalReceipts for user["
    @JvmField var FWtiYVfn: String = "android.permission.ACCESS_FINE_LOCATION"
    @JvmField var Jxuwonipn: String = "oldItem"
    @JvmField var LIFP: String = ", text3="
    @JvmField var OQWlD: String = "declined"
    @JvmField var RDSvhbOuim: String = "ConstraintSet"
    @JvmField var RyfPCbMVaOfJ: String = "error"
    @JvmField var ToUlmKKFOnNT: String = "debug cert rejected"
    @JvmField var Twn: String = "ViewParentCompat"
    @JvmField var UlBUOcuiw: String = "value"
    @JvmField var VNyOX: String = "BA"
    @JvmField var WjOlSz: String = "@"
    @JvmField var WpBRRHOuWUHRUQz: String = "timeout"
    @JvmField var XLwDXpx: String = "IDS_ICON_VALUE@"
    @JvmField var XYlUoGsZZNS: String = "OnDevicePostInstallEventProcessing"
    @JvmField var XoVWrYstGAZWHI: String = "encoder"
    @JvmField var YYikKkbLmMRA: String = "generation"
    @JvmField var YbFrpNmLp: String = "null cannot be cast to non-null type kotlin.collections.Map<K of kotlin.collections.MapsKt__MapsKt.get, V of kotlin.collections.MapsKt__MapsKt.get>"
    @JvmField var bLlkwPzbFDSUsqr: String = "Error returning long value to wrapper"
    @JvmField var bOLY: String = "firebase_session_"
    /**
     * Two-argument pattern that puts each value on its own line: formatting "a" and "b" yields
     * "a", a newline, then "b".
     */
    @JvmField var eVLsNoqbKvhtJhI: String = "%s\n%s"
    @JvmField var edFgdk: String = "null cannot be cast to non-null type java.lang.Class<android.os.Parcelable>"
    @JvmField var eeAEPlLkpw: String = "OFF"
    @JvmField var fAuhiGeQGKz: String = "id.toString()"
    @JvmField var fbZXppj: String = "Expected valid boolean literal prefix, but had '"
    /**
     * The backslash escapes Kotlin's string template sign, so the stored text begins with a
     * literal dollar sign instead of inserting the value of a variable.
     */
    @JvmField var ffGs: String = "\$idfa"
    @JvmField var jmnjgcoDSNGP: String = "settingKeyProtractorSnappingValueInRadian"
    @JvmField var kLcmKesydvnR: String = "--------------------------------------------------"
    @JvmField var lgcLsRt: String = "toString(...)"
    @JvmField var npevWZCvLvEQZAK: String = "Name is required and can't be null. Type"
    @JvmField var usQ: String = "measurement.set_default_event_parameters_with_backfill.client.dev"
    @JvmField var wEXzluTjazRZ: String = "getPurchase()"
    @JvmField var zKRuqWPyiv: String = "da6d40b9115e779a32b994fc029267ce"
    @JvmField var zjVSPBshSL: String = "&ma="
}
