/*
 * Parses the HTML into styled text and decodes data-URI images with decodeImage. It lays the text
 * out once at the content width, then cuts that layout into page-high slices by vertical offset.
 * The single shared instance comes from getInstance.
 */
package pdf

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfDocument
import android.text.Html
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Base64
import java.io.File
import java.io.FileOutputStream

/**
 * Turns an HTML report into a PDF: the HTML is laid out as styled text (images given as data
 * URIs included) over as many A4 pages as it needs.
 */
class PdfConverter private constructor() {

    fun convert(context: Context, html: String, file: File) {
        // Only base64 data URIs give an image; any other source gives null.
        val images = Html.ImageGetter { source -> decodeImage(context, source) }
        val text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT, images, null)
        val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply { textSize = 11f }
        // 595 - 2 * 36 = 523 points of text width.
        val width = PAGE_WIDTH - 2 * MARGIN
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .build()
        val document = PdfDocument()
        val pageHeight = PAGE_HEIGHT - 2 * MARGIN
        var top = 0
        var number = 1
        // The first pass always runs, so empty HTML still makes a one-page PDF.
        while (number == 1 || top < layout.height) {
            // Each page shows whole lines, starting where the last page stopped.
            val bottomLine = layout.getLineForVertical(top + pageHeight)
            // A line crossing the page bottom moves to the next page unless it is the page's first
            // line. With top 0 and a line spanning 760..775, bottom becomes 760.
            val bottom = if (layout.getLineBottom(bottomLine) > top + pageHeight && bottomLine > layout.getLineForVertical(top)) {
                layout.getLineTop(bottomLine)
            } else {
                layout.getLineBottom(bottomLine)
            }
            val page = document.startPage(PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, number).create())
            val canvas = page.canvas
            canvas.save()
            // Shifts the layout so offset top lands at the margin, while the clip hides the other
            // pages' lines.
            canvas.translate(MARGIN.toFloat(), (MARGIN - top).toFloat())
            canvas.clipRect(0, top, width, bottom)
            layout.draw(canvas)
            canvas.restore()
            document.finishPage(page)
            top = bottom
            number++
            if (bottom <= 0) break
        }
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { document.writeTo(it) }
        // The document is closed only after it is written.
        document.close()
    }

    private fun decodeImage(context: Context, source: String?): Drawable? {
        val data = source?.substringAfter("base64,", "") ?: return null
        if (data.isEmpty()) return null
        val bytes = Base64.decode(data, Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        return BitmapDrawable(context.resources, bitmap).apply {
            // Wider images shrink to the text width: 1046 px becomes scale 0.5. Narrower images
            // keep their size.
            val scale = minOf(1f, (PAGE_WIDTH - 2 * MARGIN).toFloat() / bitmap.width)
            setBounds(0, 0, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt())
        }
    }

    companion object {
        /** A4 in points. */
        private const val PAGE_WIDTH = 595
        private const val PAGE_HEIGHT = 842
        private const val MARGIN = 36

        private val converter by lazy { PdfConverter() }

        @JvmStatic
        fun getInstance(): PdfConverter = converter
    }
}
