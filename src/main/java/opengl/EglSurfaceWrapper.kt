package opengl

import android.opengl.EGLSurface

/**
 * Wrapper for native [EGLSurface] which overrides [equals] and [hashCode]
 *
 * @property[surface] Native [EGLSurface] represented by this object
 */
class EglSurfaceWrapper(val surface: EGLSurface?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EglSurfaceWrapper) return false
        return surface == other.surface
    }

    /**
     * A null surface hashes to 0, consistent with equals treating two null surfaces as equal.
     */
    override fun hashCode(): Int = surface.hashCode()

    override fun toString(): String = "EglSurface(native=$surface)"
}
