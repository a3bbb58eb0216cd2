package com.solvevia.toolbox.zenderia.data

import android.os.Bundle
import com.solvevia.toolbox.R
import app.navigation.u_2

abstract class ZenderiaDataActions {

    companion object {
        fun actionToEdit(recordingId: Long): u_2 = ActionZenderiaDataToEdit(recordingId)
    }

    /**
     * Carries the recording id as the only navigation argument; being a data class, two actions
     * for the same id compare equal.
     */
    private data class ActionZenderiaDataToEdit(val recordingId: Long) : u_2 {

        private val layoutResId: Int = R.id.zenderiaEditFragment

        // Navigation arguments
        override fun a(): Bundle {
            val resultBundle = Bundle()
            resultBundle.apply {
                // The id is passed as a Long under the key "recordingId".
                putLong("recordingId", recordingId)
            }
            return resultBundle
        }

        // Navigation action id
        override fun b(): Int = layoutResId
    }
}
