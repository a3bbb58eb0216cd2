package pdf

import android.content.Context
import android.graphics.pdf.PdfDocument
import android.text.Html
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import java.io.File
import java.io.FileOutputStream

/**
 * Writes an HTML report to a PDF file: the text of the HTML laid out on A4 pages (595 x 842
 * points, 36-point margins). Images in the HTML are left out.
 */
class PdfConverter private constructor() {

    fun generatePdf(context: Context, html: String, file: File) {
        val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply { textSize = 11f }
        val text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, PAGE_WIDTH - 2 * MARGIN)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL).build()
        val document = PdfDocument()
        var line = 0
        var pageNumber = 1
        do {
            val page = document.startPage(PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, pageNumber++).create())
            val top = layout.getLineTop(line)
            // The lines that fit on this page
            var last = line
            while (last < layout.lineCount && layout.getLineBottom(last) - top <= PAGE_HEIGHT - 2 * MARGIN) last++
            last = maxOf(last, line + 1)
            page.canvas.save()
            page.canvas.translate(MARGIN.toFloat(), (MARGIN - top).toFloat())
            page.canvas.clipRect(0, top, PAGE_WIDTH - 2 * MARGIN, layout.getLineTop(last))
            layout.draw(page.canvas)
            page.canvas.restore()
            document.finishPage(page)
            line = last
        } while (line < layout.lineCount)
        FileOutputStream(file).use { document.writeTo(it) }
        document.close()
    }

    companion object {
        private const val PAGE_WIDTH = 595
        private const val PAGE_HEIGHT = 842
        private const val MARGIN = 36
        private val instance = PdfConverter()

        @JvmStatic
        fun getInstance() = instance
    }
}
