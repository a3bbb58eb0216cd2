package com.amazon.device.iap.internal.constants;

/**
 * A string pool that the code reads but the sources lack; its value is chosen from its use, the
 * extension of the earlier PDF reports cleared before a new one is written.
 */
public class IwmguqEbcluaPz {

    public static String dmNnRcVYlB = "pdf";
}
