/*
 * Builds the navigation directions that open the edit destination for one recording. actionToEdit
 * wraps the id in a private data class whose arguments bundle carries it under the "recordingId"
 * key.
 */
package com.solvevia.toolbox.zenderia.data

import android.os.Bundle
import com.solvevia.toolbox.R
import androidx.navigation.NavDirections

abstract class ZenderiaDataActions {

    companion object {
        fun actionToEdit(recordingId: Long): NavDirections = ActionZenderiaDataToEdit(recordingId)
    }

    /**
     * As a data class, two instances with the same recordingId compare equal.
     */
    private data class ActionZenderiaDataToEdit(val recordingId: Long) : NavDirections {

        private val layoutResId: Int = R.id.zenderiaEditFragment

        // Navigation arguments
        override val arguments: Bundle
            get() {
                val resultBundle = Bundle()
                resultBundle.apply {
                    putLong("recordingId", recordingId)
                }
                return resultBundle
            }

        // Navigation action id
        override val actionId: Int get() = layoutResId
    }
}
