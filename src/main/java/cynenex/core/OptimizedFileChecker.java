package cynenex.core;

import java.io.File;

/**
 * Contract deciding whether a pair of files counts as optimized for a given object.
 */
public interface OptimizedFileChecker {
    boolean isOptimized(Object obj, File file, File file2);
}
