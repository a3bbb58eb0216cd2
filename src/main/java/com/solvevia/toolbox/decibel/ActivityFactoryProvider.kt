/*
 * Returns the host activity's default ViewModel factory; calling it before the fragment attaches
 * throws from requireActivity.
 */
package com.solvevia.toolbox.decibel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(
    private val fragment: Fragment
): Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
