/*
 * Keeps one boolean flag, exposed as elapsed, in a ViewModel so it outlives configuration changes.
 * It starts as false.
 */
package app.calvotor.listeners;

import androidx.lifecycle.ViewModel;

public final class CalvoTorViewModel extends ViewModel {
    private boolean value;

    public final boolean getElapsed() {
        return value;
    }

    public final void setElapsed(boolean value) {
        this.value = value;
    }
}
