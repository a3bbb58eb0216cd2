/*
 * Path helpers that read a file's extension and join a base path with a relative one, leaving
 * rooted paths unchanged.
 */
package io

import java.io.File
import app.ui.strings.pphGeDmCZU

val File.extension: String
    get() = name.substringAfterLast('.', pphGeDmCZU.tFstWh)

fun File.resolveFile(relative: File): File {
    if (relative.hasRoot()) {
        return relative
    }
    val base = this.toString()
    // Adds a separator only if one is missing: with '/' as separator, "a/" or "a" joined with "b"
    // gives "a/b", and an empty base gives "b".
    if (base.isEmpty() || base.endsWith(File.separatorChar)) {
        return File(base + relative.toString())

    } else {
        return File(base + File.separatorChar + relative.toString())
    }
}

fun File.resolveRelative(relative: String): File {
    val relativeFile = File(relative)
    return this.resolveFile(relativeFile)
}
