/*
 * Two stopwatch faces, Analog and Digital, each holding a string resource id for its label;
 * getEntries lists them in that order.
 */
package com.solvevia.toolbox.utilities;

import com.solvevia.toolbox.R;

public enum StopwatchDisplayMode {
    Analog(R.string.text_stopwatch_display_mode_analog),
    Digital(R.string.text_stopwatch_display_mode_digital) ;

    private static final kotlin.enums.EnumEntries<StopwatchDisplayMode> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int stringResId;

    /**
     * The argument is stored unchanged as the label resource id.
     */
    StopwatchDisplayMode(int string) {
        stringResId =  string;
    }

    public final int getStringResId() {
        return stringResId;
    }

    public static kotlin.enums.EnumEntries<StopwatchDisplayMode> getEntries() {
        return entries;
    }
}
