/*
 * The constant order matters: inserting or reordering constants changes which weighting a saved
 * ordinal selects. getEntries returns one list, cached once from values().
 */
package com.solvevia.toolbox.utilities;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The sound level meter's frequency weightings. The stored preference is the ordinal, and the
 * string arrays of weighting names and units list them in this order.
 */
public enum FrequencyFilter {
    TypeA,
    TypeB,
    TypeC,
    Type468;

    private static final EnumEntries<FrequencyFilter> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FrequencyFilter> getEntries() {
        return entries;
    }
}
