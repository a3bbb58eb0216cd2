/*
 * Turns a BufferedReader's lines into a lazy sequence whose iterator reads one line ahead on
 * hasNext and caches it until next returns it.
 */
package io

import java.io.BufferedReader

// Internal Helper Class
internal class ReaderLineSequence(private val reader: BufferedReader) : Sequence<String> {
    override fun iterator(): Iterator<String> = object : Iterator<String> {
        private var nextLine: String? = null
        private var endOfStream = false

        override fun next(): String {
            if (!hasNext()) throw NoSuchElementException()
            val res = nextLine
            nextLine = null
            return res!!
        }

        // Reads only when nothing is cached; once readLine returns null, the reader is never read
        // again.
        override fun hasNext(): Boolean {
            if (nextLine == null && !endOfStream) {
                val line = reader.readLine()
                if (line == null) {
                    endOfStream = true
                } else {
                    nextLine = line
                }
            }
            return nextLine != null
        }
    }
}
