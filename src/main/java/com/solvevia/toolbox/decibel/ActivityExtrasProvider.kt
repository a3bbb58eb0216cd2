/*
 * Returns creation extras from the optional producer, falling back to the host activity's
 * defaults; requireActivity throws if the fragment is not attached.
 */
package com.solvevia.toolbox.decibel

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
): Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val factoryPromise = extrasProducer
        return factoryPromise?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
