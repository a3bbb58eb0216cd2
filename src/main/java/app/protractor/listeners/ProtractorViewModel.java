/*
 * ViewModel holding two independent boolean flags, pending and active; each starts false and is
 * read and written only through its plain getter and setter.
 */
package app.protractor.listeners;

import androidx.lifecycle.ViewModel;

public final class ProtractorViewModel extends ViewModel {
    private boolean pending;
    private boolean active;

    public final boolean getPending() {
        return this.pending;
    }

    public final boolean getActive() {
        return this.active;
    }

    public final void setPending(boolean z) {
        this.pending = z;
    }

    public final void setActive(boolean z) {
        this.active = z;
    }
}
