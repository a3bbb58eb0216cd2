/*
 * Stores string constants for key names, log lines, error messages and parameter names as mutable
 * static fields on one singleton object. The @JvmField annotation exposes each var as a public
 * static field, so callers bypass getters. The object's static initializer fills every field the
 * first time any of them is read. Values are not deduplicated: BTGUQtTv and nbxzUvFpQjijH hold the
 * same text, but each is a separate field that can be reassigned on its own.
 */
package com.amazon.device.simplesignin.a.a.sOk

object GRsppTbsKah {
    @JvmField var GREZpsh = "clazz"
    @JvmField var TDtQeODNvXvIFc = "Unexpected exception thrown by generated accessor method."
    @JvmField var trqckxYxYxCtPzy = "wave_file_path"
    @JvmField var EkBp = "google_app_measurement_local.db"
    @JvmField var UlWHqfXXdeQJS = ""
    @JvmField var pVJ = ""
    @JvmField var NgZKHxdjh = "Storage concurrent access okay"
    @JvmField var azt = "t.stackTrace"
    @JvmField var bFCIwklQ = ": "
    @JvmField var QWBK = "Unable to invoke Handler(Looper, Callback, boolean) constructor"
    @JvmField var HTRC = "tax"
    @JvmField var TLMsxPENghHQDG = "amazon"
    @JvmField var bkzi = "attributionIdentifiers"
    @JvmField var aewiUloDrlYjgpE = "getMaxAvailableHeight"
    @JvmField var ZLpALOHsRTn = "AVG"
    @JvmField var aWjshJYe = "d"
    @JvmField var ZYOX = "No links available, links object received is empty."
    @JvmField var geBehvty = "mdia"
    /**
     * Same text as the matching constants in the other string objects, held separately so each
     * copy can change independently.
     */
    @JvmField var qRhnjeioTZ = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var KsGYcxKtTdK = "format(...)"
    @JvmField var ycCVwqz = "peekByteArray"
    @JvmField var BTGUQtTv = "<this>"
    /**
     * Holds the text of a Base64 decode expression as a plain string; nothing here performs the
     * decoding.
     */
    @JvmField var JnMeJxrLc = "decode(signature, Base64.URL_SAFE)"
    @JvmField var nbxzUvFpQjijH = "<this>"
    @JvmField var zgJtayAkEGGgbi = "Error parsing purchase output"
    @JvmField var EKncOKIweLlST = "duration"
    @JvmField var ExiLP = "value"
    @JvmField var LGbkdFWetRXbtRf = "SETTINGS_GENERAL_LAST_USED_TOOL_KEY"
    @JvmField var NEXzPbejwByXhAn = "settingKeyMenuType"
    @JvmField var OBMUrIdLPO = "Logging event"
    @JvmField var OMnQYv = "INAPP_CONTINUATION_TOKEN"
    /**
     * Ends with a space, so concatenating an index such as 7 yields "Index > length: 7".
     */
    @JvmField var OhCBBjXpDFm = "Index > length: "
    @JvmField var OyEtxzMkIaIuKx = "Marking event as conversion"
    @JvmField var PYMbAJmns = "X509"
    @JvmField var eeNRxisNS = "fingerprint"
    @JvmField var ezP = "getApplicationContext(...)"
    @JvmField var gMBkAqfxUylu = "SimpleSignInService : loginSelectionOutput "
    @JvmField var jSqRSKd = "entries"
    @JvmField var ltN = "owner"
    @JvmField var omaQYHGzAHLGhcJ = "LoginFragment"
    @JvmField var pqvnmI = "sessionIdentifier"
    @JvmField var qtPrAMTNb = "requestId"
    @JvmField var sKuSvb = "binding"
    @JvmField var uhroUVbOGkIrk = "finishTransactions is set to false and a purchase has been started. Are you sure you want to do this? More info here: https://errors.rev.cat/finishTransactions"
    @JvmField var wOb = "attrs"
    @JvmField var wRCmvpxvFomq = "MESSAGE"
    @JvmField var ztETwYPGeCcxlvj = "id"
}
