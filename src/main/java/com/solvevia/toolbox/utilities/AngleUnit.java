/*
 * Four angle units, each pairing a short symbol such as "rad" with a string resource id for its
 * label; getEntries lists them in declaration order.
 */
package com.solvevia.toolbox.utilities;

import com.solvevia.toolbox.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AngleUnit {
    Degree("deg", R.string.text_angle_degree) ,
    Radian("rad", R.string.text_angle_radian) ,
    Gradian("gon", R.string.text_angle_gradian) ,
    Revolution("rev", R.string.text_angle_revolution) ;

    private static final EnumEntries<AngleUnit> entries = EnumEntriesKt.enumEntries(values());

    private final String unit;
    private final int stringResId;

    /**
     * The second argument is named angleUnit, but it is the resource id and is stored in
     * stringResId.
     */
    AngleUnit(String unit, int angleUnit) {
        this.unit = unit;
        stringResId = angleUnit;
    }

    public final String getUnit() {
        return unit;
    }
    public final int getStringResId() {
        return stringResId;
    }

    public static EnumEntries<AngleUnit> getEntries() {
        return entries;
    }
}
