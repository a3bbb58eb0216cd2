package opengl

import android.opengl.EGLContext

/**
 * Wrapper for native [EGLContext] which overrides [equals] and [hashCode]
 *
 * @property[context] Native [EGLContext] represented by this object
 */
class EglContextWrapper(val context: EGLContext?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EglContextWrapper) return false
        return context == other.context
    }

    /**
     * A null context hashes to 0, consistent with equals treating two null contexts as equal.
     */
    override fun hashCode(): Int = context.hashCode()

    override fun toString(): String = "EglContext(native=$context)"
}
