/*
 * Pairs each illuminance unit with a string resource id for its name and a short symbol, lx or fc,
 * read back through getters and listed in declaration order by getEntries.
 */
package com.solvevia.toolbox.utilities;

import com.solvevia.toolbox.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LightIlluminanceUnit {
    Lux(R.string.unitLux, "lx"),
    FC(R.string.unitFC, "fc");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int stringResId;
    private final String unit;

    LightIlluminanceUnit(int stringResId, String unit) {
        this.stringResId = stringResId;
        this.unit = unit;
    }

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
