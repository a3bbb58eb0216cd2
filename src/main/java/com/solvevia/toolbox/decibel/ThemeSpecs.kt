package com.solvevia.toolbox.decibel

import s0.a_2
import s0.u_2

/**
 * Each getter builds a new wrapper on every access instead of caching one.
 */
abstract class ThemeSpecs {

    // Each entry wraps a fixed id.
    companion object {

        val style1: u_2
            get() = a_2(
                2131361889
            )

        val style2: u_2
            get() = a_2(
                2131361890
            )

        val style3: u_2
            get() = a_2(
                2131361891
            )

        val style4: u_2
            get() = a_2(
                2131361892
            )

        val style5: u_2
            get() = a_2(
                2131361893
            )

    }

}
