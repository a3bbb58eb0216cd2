/*
 * Exposes one final int, set once in the static initializer.
 */
package ids;

public abstract class AttrIds {
    public static final int resId;

    static {
        resId = 2130969691;
    }
}
