/*
 * Lists three response speeds, each carrying a fixed float duration, from Slow at 0.5 down to
 * Impulse at 0.05.
 */
package com.solvevia.toolbox.utilities;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ResponseTime {
    Slow (0.5f),
    Fast (0.2f),
    Impulse (0.05f);

    /**
     * Built once from values(), so getEntries keeps declaration order: Slow, Fast, Impulse.
     */
    private static final EnumEntries<ResponseTime> entries = EnumEntriesKt.enumEntries(ResponseTime.values());
    private final float duration;

    // Constructor
    ResponseTime (float duration) {
        this.duration = duration;
    }

    // Getter
    public static EnumEntries<ResponseTime> getEntries() {
        return entries;
    }

    public final float getDuration() {
        return this.duration;
    }
}
