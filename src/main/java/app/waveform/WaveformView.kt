/*
 * Draws the latest sample buffers as overlaid oscilloscope traces on a translucent SurfaceView.
 * addSamples keeps at most bufferCount copies, oldest first, reusing the oldest array once the
 * list is full, and redraws at once; clearBuffers and setBkgColor also redraw. Each frame fills
 * the background, then draws every stored buffer as a line joined one pixel column at a time, with
 * older buffers fainter.
 */
package app.waveform

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.core.content.ContextCompat
import com.solvevia.toolbox.R
import java.util.LinkedList

class WaveformView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SurfaceView(context, attrs, defStyle) {
    private val bufferCount = 2
    private val buffers = LinkedList<FloatArray>()
    private var backgroundColor: Int = ContextCompat.getColor(context, R.color.background)

    // scale and paint used to draw the oscilloscope like waveform
    private val scale = 0.1f;
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.available)
        strokeWidth = 3f
    }
    private fun drawWaveform(canvas: Canvas) {
        canvas.drawColor(backgroundColor)
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        val center = viewHeight / 2
        // With two buffers bright is 85, so the oldest trace is drawn at alpha 85 and the newest
        // at 170.
        val bright = 255 / (bufferCount + 1)
        var alpha = bright

        for (buffer in buffers) {
            linePaint.alpha = alpha
            var lastX = -1f
            var lastY = -1f
            for (x in 0 until viewWidth.toInt()) {
                // Samples are stretched or thinned to the width: column x reads index
                // x*size/width, which stays below size.
                val i = (x / viewWidth * buffer.size).toInt()
                // A sample of +scale lands on the bottom edge, -scale on the top edge and 0 on the
                // center line.
                val y = buffer[i] / scale * center + center
                if (lastX != -1f) {
                    canvas.drawLine(lastX, lastY, x.toFloat(), y, linePaint)
                }
                lastX = x.toFloat()
                lastY = y
            }
            alpha += bright
        }
    }

    private fun drawFrame() {
        // lockCanvas gives null while the surface is not ready, and then nothing is drawn.
        holder.lockCanvas()?.let {
            drawWaveform(it)
            holder.unlockCanvasAndPost(it)
        }
    }

    init {
        // Draw on top with a translucent surface, clipped to the background's outline
        setZOrderOnTop(true);
        setZOrderMediaOverlay(true)
        val surfaceHolder: SurfaceHolder = holder;
        surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        clipToOutline = true
        background = ContextCompat.getDrawable(context, R.drawable.waveform_view_bkg)
        drawFrame()
    }

    fun clearBuffers() {
        buffers.clear()
        drawFrame()
    }

    fun addSamples(buffer: FloatArray) {
        val stored = if (buffers.size == bufferCount) {
            val temp = buffers.removeFirst()
            // The reused array is the one being dropped, so stored buffers never share the
            // caller's array.
            System.arraycopy(buffer, 0, temp, 0, buffer.size)
            temp
        } else {
            buffer.clone()
        }
        buffers.addLast(stored)
        holder.lockCanvas()?.let {
            drawWaveform(it)
            holder.unlockCanvasAndPost(it)
        }
    }

    fun setBkgColor(color: Int) {
        backgroundColor = color
        drawFrame()
    }
}
