/*
 * Supplies ViewModel creation extras for a fragment: the given producer's result when one is set,
 * otherwise the host activity's default extras.
 */
package com.solvevia.toolbox.decibel

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasLazy(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
): Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val factoryPromise = extrasProducer
        return factoryPromise?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
