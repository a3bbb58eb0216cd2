/*
 * Lists three window function choices as plain constants, returned in declaration order by
 * getEntries from a list built once.
 */
package com.solvevia.toolbox.utilities;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WindowFunction {
    Hanning,
    Hamming,
    Blackman;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
