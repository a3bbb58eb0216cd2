/*
 * ViewModel holding two panel flags, both false until set. As a ViewModel obtained through
 * ViewModelProvider, an instance outlives configuration changes such as rotation, so the flags
 * keep their values across them.
 */
package caliper.listeners;

import androidx.lifecycle.ViewModel;

public final class CaliperViewModel extends ViewModel {
    private boolean panelExpanded;
    private boolean panelVisible;

    public final boolean getPanelExpanded() {
        return panelExpanded;
    }

    public final boolean getPanelVisible() {
        return panelVisible;
    }

    public final void setPanelExpanded(boolean panelExpanded) {
        this.panelExpanded = panelExpanded;
    }

    public final void setPanelVisible(boolean panelVisible) {
        this.panelVisible = panelVisible;
    }
}
