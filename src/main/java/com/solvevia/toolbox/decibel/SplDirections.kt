/*
 * Provides the decibel meter screen's navigation actions as argument-free NavDirections, one for
 * each target screen. SplFragment passes them to its guarded navigate helper.
 */
package com.solvevia.toolbox.decibel

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Each getter builds a new wrapper on every access instead of caching one.
 */
abstract class SplDirections {

    // Each entry wraps a fixed id.
    companion object {

        /**
         * ActionOnlyNavDirections carries an empty argument bundle, so none of these targets
         * receive arguments.
         */
        val toCalibration: NavDirections
            get() = ActionOnlyNavDirections(
                2131361889
            )

        val toRecordings: NavDirections
            get() = ActionOnlyNavDirections(
                2131361890
            )

        val toMinimal: NavDirections
            get() = ActionOnlyNavDirections(
                2131361891
            )

        val toScaleChartReferences: NavDirections
            get() = ActionOnlyNavDirections(
                2131361892
            )

        val toSettings: NavDirections
            get() = ActionOnlyNavDirections(
                2131361893
            )

    }

}
