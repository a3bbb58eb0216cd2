/*
 * Lists three octave band widths as plain constants that carry no data.
 */
package com.solvevia.toolbox.utilities;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OctaveBandType {
    Single,
    OneThird,
    OneSixth;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
