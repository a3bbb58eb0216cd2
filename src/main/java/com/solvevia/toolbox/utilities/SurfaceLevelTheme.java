/*
 * Two visual themes for a level display, each holding a string resource id for its label.
 */
package com.solvevia.toolbox.utilities;

import com.solvevia.toolbox.R;

public enum SurfaceLevelTheme {
    Bubble(R.string.text_surface_level_theme_bubble),
    Fireball(R.string.text_surface_level_theme_fireball) ;

    private final int stringResId;

    SurfaceLevelTheme(int string) {
        stringResId =  string;
    }

    /**
     * Enum constants are created before other static fields, so values() already returns Bubble
     * and Fireball when this line runs.
     */
    private static final kotlin.enums.EnumEntries<SurfaceLevelTheme> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public final int getStringResId() {
        return stringResId;
    }

    public static kotlin.enums.EnumEntries<SurfaceLevelTheme> getEntries() {
        return entries;
    }


}
