package com.solvevia.toolbox.decibel

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Each getter builds a new wrapper on every access instead of caching one.
 */
abstract class ThemeSpecs {

    // Each entry wraps a fixed id.
    companion object {

        val style1: NavDirections
            get() = ActionOnlyNavDirections(
                2131361889
            )

        val style2: NavDirections
            get() = ActionOnlyNavDirections(
                2131361890
            )

        val style3: NavDirections
            get() = ActionOnlyNavDirections(
                2131361891
            )

        val style4: NavDirections
            get() = ActionOnlyNavDirections(
                2131361892
            )

        val style5: NavDirections
            get() = ActionOnlyNavDirections(
                2131361893
            )

    }

}
