/*
 * Navigation-drawer item listener that holds an item id, a fragment and a drawer binding fixed at
 * construction. It forwards all three and the tapped menu item to onMenuItemSelected.
 */
package app.calvotor.listeners;

import app.databinding.DrawerMainBinding;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.solvevia.toolbox.spirit_level.CalvoTorFragment;

public final class CalvoTorMenuItemHandler implements NavigationView.OnNavigationItemSelectedListener {
    public final CalvoTorFragment fragment;
    public final int itemId;
    public final DrawerMainBinding binding;

    public CalvoTorMenuItemHandler(int itemId, CalvoTorFragment fragment, DrawerMainBinding binding) {
        this.itemId = itemId;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // The returned boolean is passed straight back to NavigationView, which uses it to decide
        // whether to show the tapped item as selected.
        return CalvoTorFragment.onMenuItemSelected(itemId, fragment, binding, item);
    }
}
