/*
 * One public static, non-final string field holding an Android application package name.
 */
package q7.pqco;

/**
 * A string pool that the code reads but the sources lack; its value is chosen from its use, the
 * package of the maps app that the compass hands its geo: intent to.
 */
public class MvTebKCsNpjU {

    public static String RvMAXKDMsx = "com.google.android.apps.maps";
}
