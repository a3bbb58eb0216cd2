/*
 * Four response shapes without extra data; getEntries returns them as an EnumEntries list ordered
 * Linear, OctaveSingle, OctaveOneThird, Custom.
 */
package com.solvevia.toolbox.utilities;

public enum FrequencyResponseType {
    Linear, OctaveSingle, OctaveOneThird, Custom;
    private static final kotlin.enums.EnumEntries<FrequencyResponseType> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static kotlin.enums.EnumEntries<FrequencyResponseType> getEntries() {
        return entries;
    }
}
