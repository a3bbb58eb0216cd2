package com.google.android.material.progressindicator.zxs;

/**
 * A string pool that the code reads but the sources lack; its value is chosen from its use, the
 * analytics event the setlists screen logs when its selection mode starts.
 */
public class NKoEBMNEyJk {

    public static String ZQptgyaB = "setlists_select_mode";

    // The sound level meter's log line when it turns the microphone's automatic gain control off.
    public static String LazRDpFcm = "AutomaticGainControl disabled";
}
