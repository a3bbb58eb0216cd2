package com.solvevia.toolbox.decibel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/*
   Observer that forwards each change to the wrapped function.  Two instances are
   equal when they wrap the same function.
*/

internal class FunctionObserver<T>(
    private val function: (T?) -> Unit
): Observer<T>, FunctionAdapter {

    override fun onChanged(t: T?) = function(t)

    override val functionDelegate get() = function

    /**
     * Equal to any observer that is also a FunctionAdapter wrapping an equal function, so removing
     * by a fresh wrapper of the same lambda works.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        if (other !is FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }

    /**
     * Hashes the wrapped function to stay consistent with equals.
     */
    override fun hashCode() = functionDelegate.hashCode()

}
