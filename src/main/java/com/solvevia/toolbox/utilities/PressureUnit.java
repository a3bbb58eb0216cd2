/*
 * Pairs each pressure unit with a string resource id for its name and a display symbol, read back
 * through getters and listed in declaration order by getEntries.
 */
package com.solvevia.toolbox.utilities;

import com.solvevia.toolbox.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import strings.pool.StringPool;

public enum PressureUnit {
    /**
     * This symbol comes from a shared string pool field. It is read once, when this enum is
     * initialized, so a later reassignment of that field does not change it.
     */
    hPa(R.string.unitHPascal, StringPool.pressureUnitLabel),
    torr(R.string.unitTorr, "torr/mmHg"),
    psi(R.string.unitPSI, "psi"),
    nm2(R.string.unitNm2, "Nm⁻²"),
    atm(2132017310, "atm"),
    at(R.string.unitAt, "at");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int stringResId;
    private final String unit;

    PressureUnit(int stringResId, String unit) {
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
