/*
 * Lists the built-in level themes, each tied to a string resource id for its display name, and
 * exposes them through an entries list in declaration order.
 */
package com.solvevia.toolbox.utilities;

import com.solvevia.toolbox.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BubbleLevelTheme {
    Bubble(R.string.builtInThemeBubble),
    Fireball(R.string.builtInThemeFireball);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int stringResId;

    BubbleLevelTheme(int stringResId) {
        this.stringResId = stringResId;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getStringResId() {
        return this.stringResId;
    }
}
