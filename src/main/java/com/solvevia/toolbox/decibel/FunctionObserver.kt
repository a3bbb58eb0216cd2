package com.solvevia.toolbox.decibel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/*
   Observer that forwards each change to the wrapped function.  Two instances are
   equal when they wrap the same function.
*/

internal class FunctionObserver<T>(
    private val function: (T?) -> Any?
): Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal to any observer that is also a FunctionAdapter wrapping an equal function, so removing
     * by a fresh wrapper of the same lambda works.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        if (other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hashes the wrapped function to stay consistent with equals.
     */
    override fun hashCode() = getFunctionDelegate().hashCode()

}
