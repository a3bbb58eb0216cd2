package io

import java.io.File

/**
 * Measures the length of the root prefix of the specified path.
 * Returns 0 if the path is relative.
 */
private fun measureRoot(path: String): Int {
    val separatorChar = File.separatorChar // '/' on Unix, '\\' on Windows

    val slash1 = path.indexOf(separatorChar, 0)

    // Case 1: Starts with separator (potential UNC or /absolute)
    if (slash1 == 0) {
        // A doubled leading separator is read as a UNC prefix.
        if (path.length > 1 && path[1] == separatorChar) {
            // UNC path: \\host\share\...
            // Find the separators after the host and after the share
            val slash2 = path.indexOf(separatorChar, 2)

            // "//host" has no separator after the host and falls through to return 1.
            if (slash2 >= 0) {
                val slash3 = path.indexOf(separatorChar, slash2 + 1)
                // "//host/share/x" gives 13, so the root is "//host/share/". With no separator
                // after the share, the whole path is the root.
                return if (slash3 >= 0) slash3 + 1 else path.length
            }
        }
        // Simple /absolute root
        return 1
    }

    // Case 2: Starts with C: or something "like" a drive letter
    if (slash1 > 0 && path[slash1 - 1] == ':') {
        // Any text before the first separator ending in ':' counts. "C:/x" gives 3 and "file:/x"
        // gives 6.
        return slash1 + 1
    }

    // Case 3: Path contains no separator but ends with ':'
    // e.g. "C:" or "file:"
    if (slash1 == -1 && path.endsWith(':')) {
        return path.length
    }

    // Case 4: Relative path (e.g. "foo/bar")
    return 0
}

fun File.hasRoot(): Boolean {
    return measureRoot(this.path) > 0
}
