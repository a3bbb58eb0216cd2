/*
 * Navigation item listener that passes each selection to ProtractorFragment.onNavItemSelected,
 * along with the menu id, fragment and CameraProtractorBinding captured at construction.
 */
package app.protractor.listeners;

import app.databinding.CameraProtractorBinding;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.solvevia.toolbox.protractor.ProtractorFragment;

public final class ProtractorMenuItemSelect implements NavigationView.OnNavigationItemSelectedListener {

    public final int menuId;
    public final ProtractorFragment fragment;
    public final CameraProtractorBinding host;

    public ProtractorMenuItemSelect(int menuId, ProtractorFragment fragment, CameraProtractorBinding host) {
        this.menuId = menuId;
        this.fragment = fragment;
        this.host = host;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // The fragment handler's boolean is returned unchanged, and NavigationView uses it to
        // decide whether to show the item as selected.
        return ProtractorFragment.onNavItemSelected(this.menuId, this.fragment, this.host, menuItem);
    }
}
