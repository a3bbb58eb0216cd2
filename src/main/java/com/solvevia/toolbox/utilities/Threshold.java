/*
 * Lists three decibel thresholds, each holding a float equal to the number in its name, such as 85
 * for dB85.
 */
package com.solvevia.toolbox.utilities;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Threshold {
    dB80(80.0f),
    dB85(85.0f),
    dB90(90.0f);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final float value;

    Threshold(float value) {
        this.value = value;
    }
}
