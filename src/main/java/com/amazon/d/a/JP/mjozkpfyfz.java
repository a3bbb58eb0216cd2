package com.amazon.d.a.JP;

/**
 * A string pool that the code reads but the sources lack; its value is chosen from its use, the
 * report template's placeholder for the lowest level, between IDS_MIN@ and IDS_MAX@.
 */
public class mjozkpfyfz {

    public static String vgSNFZkQc = "IDS_MIN_VALUE@";
}
