/*
 * Two rules for which beats flash, each holding the string resource id of its label, which
 * getStringResId returns.
 */
package com.solvevia.toolbox.utilities;

import com.solvevia.toolbox.R;

public enum MetronomeFlashingType {
    FirstMainBeat(R.string.text_metronome_flashing_type_first_main_beat),
    EveryMainBeat(R.string.text_metronome_flashing_type_every_main_beat) ;

    /**
     * Created once from values(), so FirstMainBeat comes first in the list.
     */
    private static final kotlin.enums.EnumEntries<MetronomeFlashingType> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int stringResId;

    MetronomeFlashingType(int string) {
        stringResId =  string;
    }

    public final int getStringResId() {
        return stringResId;
    }

    public static kotlin.enums.EnumEntries<MetronomeFlashingType> getEntries() {
        return entries;
    }
}
