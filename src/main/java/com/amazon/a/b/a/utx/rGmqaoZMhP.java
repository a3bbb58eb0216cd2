package com.amazon.a.b.a.utx;

/**
 * A string pool that the code reads but the sources lack; its value is chosen from its use, the
 * symbol of the pixel length unit.
 */
public class rGmqaoZMhP {

    public static String NcbkESAkJGlbb = "px";
}
