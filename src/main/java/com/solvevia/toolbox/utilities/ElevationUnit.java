/*
 * Pairs each elevation unit with a string resource id for its full name and a short symbol, m or
 * ft, both read back through getters.
 */
package com.solvevia.toolbox.utilities;

import com.solvevia.toolbox.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ElevationUnit {
    Meter(R.string.unitMeter, "m"),
    Feet(R.string.unitFeet, "ft");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int stringResId;
    private final String unit;

    ElevationUnit(int stringResId, String unit) {
        this.stringResId = stringResId;
        this.unit = unit;
    }

    /**
     * Returns the same list on each call, built once from values() when the enum loads, so its
     * order follows the declarations.
     */
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getStringResId() {
        return this.stringResId;
    }

    public final String getUnit() {
        return this.unit;
    }
}
