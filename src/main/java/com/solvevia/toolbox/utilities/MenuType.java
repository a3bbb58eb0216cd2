/*
 * Lists the two menu styles, each tied to a string resource id for its label, with getEntries
 * returning them in declaration order from a list built once.
 */
package com.solvevia.toolbox.utilities;

import com.solvevia.toolbox.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MenuType {
    Drawer(R.string.action_drawer),
    Wheel(R.string.action_wheel);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int stringResId;

    MenuType(int stringResId) {
        this.stringResId = stringResId;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getStringResId() {
        return this.stringResId;
    }
}
