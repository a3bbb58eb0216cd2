/*
 * Holds string constants as mutable @JvmField fields of one object, which Java reads as public
 * static fields without accessors. Nothing here runs beyond assigning each literal when the class
 * initializes.
 */
package com.revenuecat.purchases.amazon.DH

object VLZCETExkzVYpM {
    @JvmField var APMAPWpmuSoA: String = "gads:should_use_new_dice_logic_for_crash_reporting"
    @JvmField var AQmgGmiu: String = "LEGACY"
    @JvmField var CAOSiStDGx: String = ":"
    @JvmField var EWdqYR: String = " is null."
    /**
     * The backslash keeps $ literal, so the value is $this_with rather than a template lookup of
     * this_with.
     */
    @JvmField var FVwecIyyUfUUGP: String = "\$this_with"
    @JvmField var GbSujXbNu: String = "normalizedProductID"
    @JvmField var JGGehuQ: String = "com.google.android.gms.measurement.dynamite"
    @JvmField var Kgvl: String = "SS"
    @JvmField var LEPTuaPYTd: String = "bundle_sequential_index"
    @JvmField var LJWrwzAvPcSO: String = "uniform mat4 "
    @JvmField var OSbXYaqexeAaHCw: String = "context"
    @JvmField var OwSmZROhrCPw: String = "Offline entitlements not enabled in this version."
    @JvmField var STYPhfzoo: String = "ThumbnailOrientation"
    @JvmField var UBRErP: String = "s"
    @JvmField var UKGnSIud: String = "requestStatus"
    @JvmField var UbW: String = "<this>"
    @JvmField var XdUYAxw: String = ") used"
    @JvmField var YafA: String = "Parent view may not be null"
    @JvmField var YkofN: String = "invoker"
    @JvmField var ZmyadBWXHYcX: String = "Got exception trying to get purchase history, try to reconnect"
    @JvmField var ZtyqZVT: String = "Field has no @Protobuf config"
    @JvmField var auGnzlqeHH: String = "bundle"
    @JvmField var bBqA: String = "androidx.view.accessibility.AccessibilityNodeInfoCompat.SPANS_END_KEY"
    /**
     * The doubled backslash stores two characters, a backslash and r, not a carriage return.
     */
    @JvmField var bznL: String = "\\r"
    @JvmField var eKjFUqLQvwlfYzM: String = "IDS_DEVICE@"
    @JvmField var eybCTt: String = "geofences_with_callback"
    @JvmField var fIFXhisd: String = " goal -> ("
    @JvmField var frO: String = "binding"
    @JvmField var hLlEaxE: String = "EmptyStringToNullSerializer"
    @JvmField var jgliivQFbvqAlsS: String = "r_extensions_too_old"
    /**
     * The two %s placeholders are filled in order, so String.format with "a" and "b" replaces the
     * last two path segments with a and b. With one argument, String.format throws
     * MissingFormatArgumentException.
     */
    @JvmField var kUBCncH: String = "/receipts/amazon/%s/%s"
    @JvmField var kvMmzmXY: String = "future"
    @JvmField var lmbBtPTci: String = "zzg"
    /**
     * This is plain text with no % sign, so passing it to String.format returns it unchanged.
     */
    @JvmField var lmfqwVVeSvKsRu: String = "format(this, *args)"
    @JvmField var lvHeoOhLryC: String = "null cannot be cast to non-null type kotlinx.coroutines.CancellableContinuation<kotlin.Unit>"
    /**
     * Same text as frO, but a separate var, so reassigning either leaves the other as it was.
     */
    @JvmField var qflwYCBkxEn: String = "binding"
    @JvmField var tFzSiFNjFtnA: String = "CommandResultVerifier"
    @JvmField var tKsDO: String = " mContainerId=#"
    @JvmField var umT: String = "zzi"
    @JvmField var wFn: String = ")"
    @JvmField var wFvqHsxOsjljAIx: String = "<this>"
    @JvmField var wnNCRCwhazY: String = "zzbl"
    @JvmField var wuGngeBRFZYhI: String = "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST"
    @JvmField var wxHAbYpAKiHVx: String = "route"
    @JvmField var zdeVAWduoJvtUHh: String = "_i"
}
