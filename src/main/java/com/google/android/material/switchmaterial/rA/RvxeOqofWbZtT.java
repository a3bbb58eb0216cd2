/*
 * Holds a second flat table of public static string fields, with no methods, that other classes
 * read by name. Because no field is final, each one is a separate mutable slot. Equal values in
 * different fields, such as the two "0" entries, can therefore drift apart if one of them is
 * reassigned.
 */
package com.google.android.material.switchmaterial.rA;

public class RvxeOqofWbZtT {
    public static String CRsKm = "SplitInstall";
    public static String CWPxFXfQhfcJVMK = "expired_scopes";
    public static String Cmrd = "_display_name";
    /**
     * This is the four-character text null, not a null reference, so comparing against it needs
     * equals rather than a null test.
     */
    public static String CppOUIYSwtkLM = "null";
    /**
     * Starts with a period and ends with a space so a number can be appended directly; appending 3
     * gives ". Queue size 3".
     */
    public static String DFgInefG = ". Queue size ";
    public static String EzmWUiuItYCR = "settingKeyProtractorSecondaryUnit";
    public static String FMby = "extras";
    public static String FRvqoTeDk = "request_type";
    public static String GPEgUAhiiDeqI = "spl_btn_start";
    public static String HwyXiaBqsqTqX = "DeadObjectException thrown while running ApiCallRunner.";
    public static String IWLuDr = "settingKeyProtractorPrimaryUnit";
    /**
     * Holds the source text of an expression as plain data; nothing here evaluates it.
     */
    public static String Ixmfo = "this as java.lang.String).toLowerCase(locale)";
    public static String KSASXHieePi = "content";
    public static String KdfxLPNFvUXhP = "Failed to connect when checking package";
    public static String Mroo = "BA";
    public static String NckDYgsRyztyx = "measurement.lifetimevalue.max_currency_tracked";
    public static String PBEuZtxZOYVKLD = "id";
    public static String PzBj = "FacebookSDK";
    public static String QFo = "gad:mraid:url_interstitial";
    public static String RKHmGWMApoMNzPZ = "WorkSpec ";
    public static String ROFNVSgRS = "RecyclerView has no LayoutManager";
    public static String RQLmxQFtAFoRaOV = "gads:interstitial:hide_status_bar_transparent_background";
    public static String SrDuQEGnvfRv = "com.facebook.AccessTokenManager.CachedAccessToken";
    public static String XSwHE = "array";
    public static String XcUFPvzPwoMjLhV = "Selected remote version of ";
    public static String YGsimSPvArs = "submit_metric";
    public static String ayiDMOVJXgO = "Cannot set framework drawable as indeterminate drawable.";
    public static String bTAQF = "MOBILE_MMS";
    public static String ceBWlOnyTve = "store";
    public static String cxisoXaxFb = "encode(it, Base64.NO_WRAP)";
    public static String doxjHkqrFAnuT = "keys_file";
    public static String eJhAkOFZTfw = "measurement.sgtm.preview_mode_enabled";
    public static String gFMspnZnYD = "response_type";
    /**
     * String.format fills the two %s placeholders in order, so arguments 2.0 and 0.5 give
     * "minSeparation(2.0) cannot be set as a dimension when using stepSize(0.5)".
     */
    public static String hStmQdpxTbtrhYb = "minSeparation(%s) cannot be set as a dimension when using stepSize(%s)";
    public static String hbw = "error_message";
    public static String hcquEhfPEjDdc = "run_attempt_count";
    public static String hgSfMPMDyuV = "app_open_ad";
    public static String imKqRiwbL = "Error in copying files for CyneNex.";
    public static String jrNQNoQso = "0";
    public static String looCMg = "0";
    public static String mtOozOg = "closeHandler";
    public static String nWCXBWoZ = " [";
    public static String nuHfUsrMdKID = "[DEFAULT]";
    public static String pPVTijCk = "LRD";
    public static String qCboEEeTW = "arrayBaseOffset";
    public static String qLdSUvSWcau = "GroupingTripletOfEighth";
    public static String rFXNOwiRC = "ContextManager: kill root task";
    public static String roctHNO = "zoom";
    public static String sLQwHBQVMK = "Login";
    public static String tBtGPcQWYVfA = "userlog";
    public static String thTqDYtpyGMsXn = "accessibility";
    /**
     * Same text as the column named in the index statement of the other string table, so code
     * using either field spells that column the same way.
     */
    public static String uWqqXcbzs = "last_enqueue_time";
}
