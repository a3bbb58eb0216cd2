package cynenex.core;

import java.io.File;

/**
 * Calls the static optimizedPathFor(File, File) of the argument's runtime class through
 * ReflectionUtils and reports whether a file exists at the path it returns.
 */
final class ReflectiveOptimizedFileChecker implements OptimizedFileChecker {
    @Override // cynenex.core.OptimizedFileChecker
    public final boolean isOptimized(Object obj, File file, File file2) {
        String str = (String) ReflectionUtils.invokeStatic(obj.getClass(), "optimizedPathFor", String.class, File.class, file, File.class, file2);
        return new File(str).exists();
    }
}
