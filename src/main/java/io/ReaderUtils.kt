package io

import java.io.BufferedReader
import java.io.Reader
import java.io.StringWriter
import java.io.Writer

/**
 * The default buffer size for copying (8KB).
 */
private const val DEFAULT_BUFFER_SIZE = 8192

/**
 * Copies all characters from this Reader to the given [out] Writer.
 *
 * @param bufferSize the size of the buffer to use for the copy (default 8192).
 * @return the number of characters copied.
 */
fun Reader.copyTo(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var charsCopied: Long = 0
    val buffer = CharArray(bufferSize)
    var chars = this.read(buffer)
    // read returns -1 only at end of stream, and every count up to then is written.
    while (chars >= 0) {
        out.write(buffer, 0, chars)
        charsCopied += chars
        chars = this.read(buffer)
    }
    return charsCopied
}

fun BufferedReader.lineSequence(): Sequence<String> {
    // The sequence consumes the reader, so it may be iterated only once. A second iterator() call
    // throws IllegalStateException.
    return ReaderLineSequence(this).constrainOnce()
}

/**
 * Reads the entire content of this Reader as a String.
 *
 * @return the text read from the reader.
 */
fun Reader.readText(): String {
    // Reads to end of stream through copyTo, which does not close this reader.
    val buffer = StringWriter()
    copyTo(buffer)
    return buffer.toString()
}
