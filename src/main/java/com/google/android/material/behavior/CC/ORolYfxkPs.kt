/*
 * Holds string constants as mutable @JvmField fields of one object, read from Java as public
 * static fields without accessors. There is no logic, only the literals assigned at class
 * initialization.
 */
package com.google.android.material.behavior.CC

object ORolYfxkPs {
    @JvmField var AkvrqwWYBboYa: String = "icon"
    @JvmField var DPRQEHfpFd: String = "Broadcasting new session: "
    @JvmField var DXR: String = "Created a verification exception with a Verifier that has no errors"
    @JvmField var EVOfaHlIcM: String = "Cannot have negative offset: "
    @JvmField var EhWZUQxnQ: String = "attribution_eligibility_status"
    @JvmField var HjiAOQmkHk: String = "com.google.android.gms.dynamic.IObjectWrapper"
    @JvmField var IiUlcDpFKL: String = "useropen"
    @JvmField var JfHmKUs: String = "VOID"
    @JvmField var MqDTuwz: String = "ssi_linkSigningKey"
    @JvmField var PKRyULLnOaZcd: String = " Cell status: "
    @JvmField var PUDXRFzrfEP: String = "setTouchModal"
    @JvmField var QGxCFwJrcH: String = "eu_consent_policy"
    @JvmField var QIuEFf: String = "subs"
    @JvmField var VXyEyxwt: String = ": "
    @JvmField var Vkp: String = "period_count"
    /**
     * The single quotes are literal characters in the value; Kotlin needs no escape for them
     * inside a double-quoted string.
     */
    @JvmField var WRuAGZu: String = "call to 'resume' before 'invoke' with coroutine"
    @JvmField var XHpQhNPtGDX: String = "_sn"
    @JvmField var XvTOAKMFYxjkza: String = "21.0.0"
    @JvmField var YPnxnDeCxaMSHZV: String = "customerInfoUpdateHandler"
    @JvmField var ZFwGUERa: String = ""
    @JvmField var ZeETbvZDdz: String = "function"
    @JvmField var bCHVkBKfupBbdEc: String = "Error storing event filter. appId"
    @JvmField var bbjIqXjskZpIslK: String = "(upload_type != "
    @JvmField var cnBh: String = ""
    @JvmField var dKR: String = "gad:publisher_testing:force_local_request:enabled"
    @JvmField var eFRGkPbXQSEGEm: String = "Invalid time querying triggered conditional properties"
    /**
     * The single %s takes one argument, so String.format with "1.2" yields "SDK Version - 1.2".
     * String.format ignores any extra arguments.
     */
    @JvmField var fETpUFfaMIbaDbX: String = "SDK Version - %s"
    @JvmField var hPr: String = "callback"
    @JvmField var iJyudhTXrvAMAzk: String = "<"
    @JvmField var jJFCcuUUE: String = "dataStore"
    /**
     * The leading comma and space let it follow earlier text, so "x" + this + "y" gives "x,
     * causedBy=y".
     */
    @JvmField var jYIkoN: String = ", causedBy="
    @JvmField var jxfwPbFfhVifb: String = "userOutput"
    @JvmField var qeT: String = "Discarding data. Failed to send conditional user property to service"
    @JvmField var qisgsZvYRX: String = "SERVICE_VERSION_UPDATE_REQUIRED"
    @JvmField var sbJLMlGeFhMjm: String = "WRITE_AHEAD_LOGGING"
    @JvmField var smVROB: String = "alarmLine1View"
    @JvmField var uWxLFxwO: String = "EventsRelays"
    /**
     * A single space character, so concatenating it between two values separates them by exactly
     * one space.
     */
    @JvmField var waTBVL: String = " "
    @JvmField var wqfhLTaQ: String = "iconUrl"
    /**
     * Holds the same text as the "<this>" fields of the other constant objects, yet each is its
     * own var, so reassigning this one affects no other.
     */
    @JvmField var xrPujyGBZeFOkw: String = "<this>"
    @JvmField var yiFwX: String = "measurement.audience.use_bundle_timestamp_for_event_count_filters"
    @JvmField var zFgOuqQbU: String = "ACCESSIBILITY_CLICKABLE_SPAN_ID"
    @JvmField var zQhp: String = "DESTROYED"
}
