/*
 * Single-method contract that builds an Object array from an object, two lists and a file.
 */
package cynenex.core;

import java.io.File;
import java.util.ArrayList;

public interface DexElementsMaker {
    Object[] makeElements(Object obj, ArrayList arrayList, File file, ArrayList arrayList2);
}
