/*
 * Navigation item listener that captures an integer id, a fragment and its binding, then passes
 * all three plus the chosen item to onToolMenuItemSelected. Its result is returned as is; under
 * the NavigationView contract, true shows the item as selected.
 */
package caliper.listeners;

import android.view.MenuItem;

import app.databinding.AbstractCaliperBinding;

import com.google.android.material.navigation.NavigationView;
import com.solvevia.toolbox.caliper.CaliperFragment;

public final class CaliperMenuItemListener implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Fixed when the listener is built and sent with every selection, so the handler receives this
     * id as well as the id of the tapped item.
     */
    public final int menuItemId;
    public final CaliperFragment fragment;
    public final AbstractCaliperBinding helper;

    public CaliperMenuItemListener(int menuItemId, CaliperFragment caliperFragment, AbstractCaliperBinding abstractCaliperBinding) {
        this.menuItemId = menuItemId;
        this.fragment = caliperFragment;
        this.helper = abstractCaliperBinding;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        return CaliperFragment.onToolMenuItemSelected(this.menuItemId, this.fragment, this.helper, menuItem);
    }
}
