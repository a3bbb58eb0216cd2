/*
 * Keeps a mutable row-major matrix whose multiply replaces its own values, so repeated calls build
 * up a product in place, starting from identity(size).
 */
package com.solvevia.toolbox.utilities

/** A matrix of doubles, row by row; the plumb bob takes its reading through a 4x4 calibration. */
class Matrix(private var values: Array<DoubleArray>) {

    operator fun get(row: Int, column: Int): Double = values[row][column]

    operator fun set(row: Int, column: Int, value: Float) {
        values[row][column] = value.toDouble()
    }

    /** Replaces this matrix by the product this x other. */
    fun multiply(other: Matrix) {
        // The product is built from the old values and assigned only at the end; it has this
        // matrix's rows and other's columns.
        values = Array(values.size) { row ->
            DoubleArray(other.values[0].size) { column ->
                values[row].indices.sumOf { k -> values[row][k] * other.values[k][column] }
            }
        }
    }

    companion object {
        fun identity(size: Int): Matrix =
            Matrix(Array(size) { row -> DoubleArray(size) { column -> if (row == column) 1.0 else 0.0 } })
    }
}
