/*
 * Hands out the host activity's ViewModelStore on each call; the fragment must be attached.
 */
package com.solvevia.toolbox.decibel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider(
    private val fragment: Fragment
): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
