/*
 * Lists three decibel doubling rates, each holding a float equal to the number in its name, such
 * as 4 for dB4.
 */
package com.solvevia.toolbox.utilities;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DoublingRate {
    dB3(3.0f),
    dB4(4.0f),
    dB5(5.0f);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final float value;

    DoublingRate(float value) {
        this.value = value;
    }
}
