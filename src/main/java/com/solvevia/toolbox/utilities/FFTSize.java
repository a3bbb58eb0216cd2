/*
 * Lists the selectable transform sizes, each holding its sample count as an int; every value is a
 * power of two, from 1024 (2^10) up to 8192 (2^13).
 */
package com.solvevia.toolbox.utilities;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FFTSize {
    S1024(1024),
    S2048(2048),
    S4096(4096),
    S8192(8192);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    FFTSize(int value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
