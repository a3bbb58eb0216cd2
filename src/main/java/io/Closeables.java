package io;

import java.io.Closeable;

public abstract class Closeables {
    // Closes the resource; if a cause is given, a failure while closing is attached to it as suppressed.
    public static final void closeSuppressing(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                // Without a pending cause, a close failure propagates as the primary exception
                // instead of being suppressed.
                if (th == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable th2) {
                    // Keeps the original cause primary, so a close failure cannot hide it.
                    kotlin.ExceptionsKt.addSuppressed(th, th2);
                }
            }
        } catch (Throwable undeclared) {
            // Lets checked exceptions from close escape although this method declares none.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
