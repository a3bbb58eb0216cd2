/*
 * Holds string constants as mutable @JvmField fields of a single object, which Java sees as public
 * static fields with no accessors. There is no logic: every field is set to its literal when the
 * class initializes and keeps it until some code reassigns it.
 */
package com.google.android.gms.common.util.qlIp

object PyanFvUwpKZWU {
    @JvmField var AMIUCtjA: String = "Notified Visibility for activity:"
    @JvmField var DYxtYekSdeGQ: String = "db"
    @JvmField var GCATBVII: String = "r"
    @JvmField var GSudDSLtlDXvVRl: String = "null cannot be cast to non-null type androidx.navigation.NavType<kotlin.Any>"
    @JvmField var HGlC: String = "com.google.android.gms.measurement.UPLOAD"
    @JvmField var HKtRjDtfeTdqA: String = ", eventUptimeMs="
    @JvmField var IeylCpnCLQgHD: String = "grantResults"
    @JvmField var JOtqluroa: String = "value"
    @JvmField var JsYSWf: String = "parent"
    /**
     * The escape keeps $ from starting a template, so the value is the two characters 1 and $.
     */
    @JvmField var KKLdMVdNj: String = "1\$"
    @JvmField var KUdIHoXoQpJ: String = "inflater"
    /**
     * Formats two arguments on separate lines: String.format with "a" and "b" gives "a", a
     * newline, then "b".
     */
    @JvmField var KzhPpetvIYsRgz: String = "%s\n%s"
    @JvmField var Ljyg: String = "parcel"
    @JvmField var MqZf: String = "zzaz"
    /**
     * The escapes give real newlines, and the runs of spaces stay in the value because no
     * trimIndent or trimMargin is applied.
     */
    @JvmField var PbYVnQFdlVaUzH: String = "Serializer.\n                Please refer to SerialDescriptor documentation for additional information.\n            "
    @JvmField var SQo: String = "index_Dependency_work_spec_id"
    @JvmField var SYK: String = "FragmentManager"
    @JvmField var Sxbg: String = "<this>"
    @JvmField var WdrFoTshLxU: String = "doAction("
    @JvmField var WwWjWNoWdv: String = "ReferenceBlackWhite"
    @JvmField var XSvDPplXhRsTPpq: String = "GPSAreaInformation"
    @JvmField var XVZ: String = "EOF"
    @JvmField var YNzAiGHLmLV: String = "POST"
    @JvmField var aKoVhmmFwru: String = "SequentialExecutorWorker{state="
    @JvmField var cPBaLWvpI: String = "Expected one JSON element but was "
    @JvmField var czZf: String = "Failed to parse node with class "
    @JvmField var dkpUSMbUEYXgRZ: String = "gads:full_screen_1px_open:enabled"
    /**
     * Same text as Sxbg, but a distinct var, so changing one does not change the other.
     */
    @JvmField var fTeNWhT: String = "<this>"
    @JvmField var hLuX: String = "All commands completed."
    @JvmField var hOamKpbwEegzR: String = "The Google Mobile Ads SDK is integrated by "
    @JvmField var htUUd: String = "discountDisplayInfo"
    @JvmField var huKYDqRpeks: String = "layout/fragment_settings_spirit_level_0"
    @JvmField var iEYBZtqRc: String = "getUncaughtExceptionPreHandler"
    @JvmField var iNAyCeKATL: String = "executor"
    @JvmField var kDPMbjGyBnQO: String = "binding"
    @JvmField var lYYFr: String = "allExpirationDatesByProduct"
    @JvmField var mIrCwzb: String = "variantId"
    @JvmField var pagYxsBk: String = "this\$0"
    @JvmField var poiL: String = " * "
    @JvmField var qMMpIwXUCWKjd: String = "Could not find WorkManager instance; this may be because an auto-backup is in progress. Ignoring JobScheduler commands for now. Please make sure that you are initializing WorkManager if you have manually disabled WorkManagerInitializer."
    @JvmField var qSAX: String = " for Android package "
    @JvmField var rjao: String = "[status="
    @JvmField var uMUAqFyubMqpSQ: String = "appUserID"
    @JvmField var uVaYi: String = "Done"
    @JvmField var vpwWevqaPn: String = "USAGE_NOTIFICATION_EVENT"
    @JvmField var xiZdINdIofpzw: String = "received"
    @JvmField var xuNQ: String = "TextView"
    /**
     * Both placeholders are %d, so String.format needs two integer arguments; for example, 2 and 5
     * give "Invalid indices [2, 5]". A String argument throws IllegalFormatConversionException.
     */
    @JvmField var yPXC: String = "Invalid indices [%d, %d]"
    @JvmField var ysUsRs: String = "httpClient"
    @JvmField var zyRNmytWJksJtUF: String = "function"
}
