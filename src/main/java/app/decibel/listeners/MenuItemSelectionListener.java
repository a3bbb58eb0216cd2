/*
 * Navigation drawer listener that passes a menu id, the fragment and a view binding, all fixed at
 * construction, plus the chosen item to SplFragment.onNavigationItemSelectedForwarder.
 */
package app.decibel.listeners;

import android.view.MenuItem;

import app.databinding.DecibelMeterBinding;

import com.google.android.material.navigation.NavigationView;
import com.solvevia.toolbox.decibel.SplFragment;

public final class MenuItemSelectionListener implements NavigationView.OnNavigationItemSelectedListener {
    public final int menuId;
    public final SplFragment fragment;
    public final DecibelMeterBinding options;

    public MenuItemSelectionListener(int menuId, SplFragment splFragment, DecibelMeterBinding decibelMeterBinding) {
        // The menu id, fragment and binding never change after construction, so a listener is tied
        // to one screen's views.
        this.menuId = menuId;
        this.fragment = splFragment;
        this.options = decibelMeterBinding;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // NavigationView shows the item as selected only when this returns true, so the
        // forwarder's result controls the highlight.
        return SplFragment.onNavigationItemSelectedForwarder(menuId, fragment, options, menuItem);
    }
}
