/*
 * Three scale choices whose ordinals are Logarithm 0, Linear 1 and Custom 2.
 */
package com.solvevia.toolbox.utilities;

public enum GraphScaleType {
    Logarithm, Linear, Custom;

    private static final kotlin.enums.EnumEntries<GraphScaleType> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
