/*
 * Supplies the host activity's default ViewModel factory, read on each call while the fragment is
 * attached.
 */
package com.solvevia.toolbox.decibel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryLazy(
    private val fragment: Fragment
): Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
