/*
 * Two histogram display modes: Rolling has ordinal 0 and Preview has 1.
 */
package com.solvevia.toolbox.utilities;

public enum HistogramDisplayMode {
    Rolling, Preview;

    private static final kotlin.enums.EnumEntries<HistogramDisplayMode> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
