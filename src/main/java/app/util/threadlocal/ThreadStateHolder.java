/*
 * Holds a flag fixed at false, exposed by isEnabled, and an array of four ThreadLocal slots
 * created once when the class loads.
 */
package app.util.threadlocal;

public abstract class ThreadStateHolder {
    private static final boolean enabled = false;
    private static final ThreadLocal[] threadLocals;

    static {
        ThreadLocal[] tls = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            tls[i] = new ThreadLocal();
        }
        threadLocals = tls;
    }

    public static final boolean isEnabled() {
        return enabled;
    }
}
