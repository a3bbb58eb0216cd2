/*
 * Contract for installing into a ClassLoader from two files with a flag, and for injecting a set.
 */
package cynenex.core;

import java.io.File;
import java.util.Set;

public interface DexInstaller {
    boolean installDexes(ClassLoader classLoader, File file, File file2, boolean flag);

    void injectElements(ClassLoader classLoader, Set set);
}
