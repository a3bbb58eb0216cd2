package opengl

import android.opengl.EGLDisplay

/**
 * Wrapper for native [EGLDisplay] which overrides [equals] and [hashCode]
 *
 * @property[display] Native [EGLDisplay] represented by this object
 */
class EglDisplayWrapper(val display: EGLDisplay?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EglDisplayWrapper) return false
        return display == other.display
    }

    /**
     * A null display hashes to 0, consistent with equals treating two null displays as equal.
     */
    override fun hashCode(): Int = display.hashCode()

    override fun toString(): String = "EglDisplay(native=$display)"
}
