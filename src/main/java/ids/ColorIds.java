/*
 * Exposes two final ints, both set once in the static initializer.
 */
package ids;

public abstract class ColorIds {
    public static final int firstResId;

    public static final int secondResId;

    static {
        firstResId = 2131099804;
        secondResId = 2131100520;
    }
}
