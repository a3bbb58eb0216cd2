/*
 * Wraps one GL texture name. The constructor either adopts a given id or generates a new one. For
 * a generated id, it passes setup to GlResources.initialize: storage is allocated when all size
 * and format values are set, and filtering and clamp-to-edge wrapping are applied. bind activates
 * the texture's unit and then binds the texture, unbind clears the target and resets the active
 * unit, and delete frees the name.
 */
package opengl2

import android.opengl.GLES20
import glcore.Bindable
import glcore.GlErrors
import glcore.GlResources
import opengl.GL_CLAMP_TO_EDGE
import opengl.GL_MAG_FILTER_VALUE
import opengl.GL_MIN_FILTER_VALUE
import opengl.GL_TEXTURE0
import opengl.GL_TEXTURE_MAG_FILTER
import opengl.GL_TEXTURE_MIN_FILTER
import opengl.GL_TEXTURE_WRAP_S
import opengl.GL_TEXTURE_WRAP_T
import opengl.texture2d

/**
 * width, height, format, internalFormat and pixelType feed only the setup block, and storage is
 * allocated only when all five are non-null.
 */
class GlTexture private constructor(
    private val textureUnit: Int,
    val target: Int,
    textureId: Int?,
    val width: Int?,
    val height: Int?,
    val format: Int?,
    internalFormat: Int?,
    val pixelType: Int?
): Bindable {

    /**
     * The secondary constructor passes null for every size and format value, so textures built
     * through it get parameters but no glTexImage2D storage.
     */
    @JvmOverloads
    constructor(
        textureUnit: Int = GL_TEXTURE0(),
        target: Int = texture2d(),
        textureId: Int? = null
    ) : this(textureUnit, target, textureId, null, null, null, null, null)

    /**
     * Holds either the caller's id, which gets no parameter setup here, or a freshly generated
     * one.
     */
    val textureId: Int
    init {
        if (textureId != null) {
            this.textureId = textureId
        } else {
            val textures = IntArray(1)
            GLES20.glGenTextures(1, textures, 0)
            GlErrors.check("glGenTextures")
            this.textureId = textures[0]
            // Allocates storage and sets filtering/wrapping only for textures created here
            GlResources.initialize(this) {
                if (width != null && height != null) {
                    if (format != null) {
                        if (internalFormat != null) {
                            if (pixelType != null) {
                                GLES20.glTexImage2D(
                                    /* target= */ target,
                                    /* level= */ 0,
                                    /* internalformat= */ internalFormat,
                                    /* width= */ width,
                                    /* height= */ height,
                                    /* border= */ 0,
                                    /* format= */ format,
                                    /* type= */ pixelType,
                                    /* pixels= */ null,
                                )
                            }
                        }
                    }
                }
                GLES20.glTexParameterf(
                    target,
                    GL_TEXTURE_MIN_FILTER(),
                    GL_MIN_FILTER_VALUE().toFloat()
                )
                GLES20.glTexParameterf(
                    target,
                    GL_TEXTURE_MAG_FILTER(),
                    GL_MAG_FILTER_VALUE().toFloat()
                )
                GLES20.glTexParameteri(target, GL_TEXTURE_WRAP_S(), GL_CLAMP_TO_EDGE())
                GLES20.glTexParameteri(target, GL_TEXTURE_WRAP_T(), GL_CLAMP_TO_EDGE())
                GlErrors.check("glTexParameter")
            }
        }
    }

    /**
     * Clears the target on whichever unit is active at call time, then makes GL_TEXTURE0() active.
     */
    override fun unbind() {
        GLES20.glBindTexture(target, 0)
        GLES20.glActiveTexture(GL_TEXTURE0())
        GlErrors.check("unbind")
    }

    /**
     * The unit must be activated first because glBindTexture attaches the texture to the currently
     * active unit.
     */
    override fun bind() {
        GLES20.glActiveTexture(textureUnit)
        GLES20.glBindTexture(target, textureId)
        GlErrors.check("bind")
    }

    /**
     * Frees only the GL name; textureId keeps its value afterward.
     */
    fun delete() {
        GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
    }

}
