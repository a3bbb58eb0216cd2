/*
 * Two north references for a heading, each carrying the string resource id of its label.
 */
package com.solvevia.toolbox.utilities;

import com.solvevia.toolbox.R;

public enum CompassHeadingType {
    TrueNorth(R.string.text_compass_heading_type_true_north),
    MagneticNorth(R.string.text_compass_heading_type_magnetic_north);

    /**
     * Created once from values(); index 0 is TrueNorth and index 1 is MagneticNorth.
     */
    private static final kotlin.enums.EnumEntries<CompassHeadingType> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int stringResId;

    CompassHeadingType(int string) {
        stringResId =  string;
    }

    public final int getStringResId() {
        return stringResId;
    }

    public static kotlin.enums.EnumEntries<CompassHeadingType> getEntries() {
        return entries;
    }
}
