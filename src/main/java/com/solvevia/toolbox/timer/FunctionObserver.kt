package com.solvevia.toolbox.timer

import B7.k_2

import androidx.lifecycle.M_2

import kotlin.jvm.internal.m_2

import n7.g_2

class FunctionObserver(private val function: k_2) : M_2, m_2 {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equality is by wrapped function, so two observers around the same function count as one
        // when added or removed.
        return if (other is M_2 && other is m_2) functionDelegate == other.functionDelegate else false
    }

    override val functionDelegate: g_2<*>
        get() = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
