/*
 * Lists autosave intervals as enum constants, each carrying its length in seconds, with the
 * entries list built once in declaration order.
 */
package com.solvevia.toolbox.utilities;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AutoSaveDuration {
    /**
     * Seconds are the minutes in the name times 60, so Minute3 is 3 × 60 = 180 and Hour1 is 3600.
     */
    Minute3(180.0f),
    Minute5(300.0f),
    Minute10(600.0f),
    Minute15(900.0f),
    Minute20(1200.0f),
    Minute30(1800.0f),
    Hour1(3600.0f);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final float seconds;

    AutoSaveDuration(float seconds) {
        this.seconds = seconds;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final float getSeconds() {
        return this.seconds;
    }
}
