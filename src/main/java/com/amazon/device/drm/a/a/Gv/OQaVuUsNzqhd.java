/*
 * Groups string constants as public static fields that other code reads directly: message
 * fragments, keys, identifiers, format patterns and code snippets. The class has no methods and no
 * state beyond these fields. The fields are not final, so any class can reassign one, and every
 * later reader then sees the new value.
 */
package com.amazon.device.drm.a.a.Gv;

public class OQaVuUsNzqhd {

    public static String AHuVfCdCH = "binding";
    public static String AacU = "com.google.android.gms";
    /**
     * Starts with a comma and space and ends with an equals sign, so it is joined between
     * preceding text and a value in a concatenated message.
     */
    public static String DEYQXDQnuIUQT = ", isNotRoaming=";
    /**
     * The value keeps its embedded newlines and leading indentation exactly as written.
     */
    public static String DMpKT = "newBuilder().setStringSet(\n                    StringSet.newBuilder().addAllStrings(value as Set<String>)\n                ).build()";
    public static String DVQCGlgR = "${applicationId}";
    public static String DmICIw = "Firebase.app[SessionsSettings::class.java]";
    public static String DnJXMjKHU = "parcel";
    public static String EiYEtuaynxXdR = "300x250_as";
    public static String FEJSgeNPEVSNmk = "Metering might not work as intended.";
    public static String FkJguZOZqZ = ".priority";
    public static String FzxIkWaiWzFqAte = "jobscheduler";
    public static String LEhBJrsaZ = "background";
    public static String Lccsmz = "No Google Play in-app message was available.";
    public static String PJNHyzTuEzjBS = "Ads";
    public static String QDjoNagDWkEac = "trying to unhide a view that was not hidden";
    public static String RKzALMR = "KEY_USER_ID";
    /**
     * Same text as lwMzCKebQjczUIX, but the two are separate fields, so reassigning one leaves the
     * other unchanged.
     */
    public static String SuLhYnfvbAtkQ = "<this>";
    public static String TBl = "event";
    public static String UgkTkzYSMrc = "backoff_policy";
    /**
     * Format pattern with three %d slots, so String.format needs three integer arguments in this
     * order; passing fewer throws MissingFormatArgumentException.
     */
    public static String Vjgnm = "Pos: %d, limit: %d, len: %d";
    public static String WlQvCdXQpDnus = "com.amazon.venezia.command.ChoiceContext";
    public static String YZEsCMfRiAr = "format(this, *args)";
    public static String ZMfqRJZcEuz = "timeout";
    public static String ZfptvSimXGM = "medium";
    public static String bYQfMrInQU = "onItemClick";
    public static String fBTnW = "App measurement disabled by setAnalyticsCollectionEnabled(false)";
    public static String gWJsenoeA = "output";
    public static String hghYhzxHx = "modeReuseCache";
    public static String iYAPRBAFChA = "ad_impression";
    public static String jLnlXbRGrD = "gads:read_pub_callback_param_click_gmsg:enabled";
    public static String khEni = ", duration=";
    public static String lwMzCKebQjczUIX = "<this>";
    /**
     * Starts with a newline, so appending it to a message begins a new line, with the found value
     * concatenated after it.
     */
    public static String lzCvtftcMyblcFP = "\n Expected 0, 1 or DECODE_DONE(-1), but found ";
    public static String mRsQRPJWxUhf = "values";
    public static String ngztzr = "Deferred Deep Link already retrieved. Not fetching again.";
    public static String pXTeAZTtWYUcfpi = "gads:interstitial_precache_pool:schema";
    public static String scoSmsbwtSQ = "key";
    public static String sqauPOi = "DRAGGING";
    public static String ucIWh = "backing";
    public static String vjgYYvcgIbcdXz = "Expected size ";
    public static String vohvptS = "java.lang.String.format(format, *args)";
    public static String xAOvxGsyLV = "build_version";
    public static String xWsV = "subdomain";
    public static String zaNHlCWcFiR = "Enqueueing report: ";
    public static String zqvXSnZdFsgULpM = "(this as java.lang.String).toLowerCase()";
}
