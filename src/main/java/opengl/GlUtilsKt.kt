package opengl

import android.opengl.GLU
import android.opengl.Matrix

/**
 * Returns a string representation of a GL error code
 */
fun glErrorString(value: Int): String = GLU.gluErrorString(value)

/**
 * Returns hex string representation of value
 */
fun hexString(value: Int): String = Integer.toHexString(value)

/**
 * Returns copy of given matrix
 */
fun copyMatrix(matrix: FloatArray): FloatArray = matrix.clone()

/**
 * Sets the given matrix to identity matrix
 */
fun setIdentity(matrix: FloatArray) {
    // Offset 0 makes the first 16 floats the identity; the array needs at least 16 elements.
    Matrix.setIdentityM(matrix, 0)
}
