/*
 * Handles a navigation-drawer selection by passing the item id, fragment and binding fixed at
 * construction, plus the selected MenuItem, to MetronomeFragment.onMenuItemSelected.
 */
package app.metronome.listeners;

import app.databinding.MetronomeScreenBinding;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.solvevia.toolbox.metronome.MetronomeFragment;

public final class MetronomeFragmentMenuListener implements NavigationView.OnNavigationItemSelectedListener {
    public final int itemId;

    public final MetronomeFragment fragment;
    public final MetronomeScreenBinding model;

    public MetronomeFragmentMenuListener(int itemId, MetronomeFragment fragment, MetronomeScreenBinding model) {
        this.itemId = itemId;
        this.fragment = fragment;
        this.model = model;

    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // The stored itemId is passed, not read from menuItem; the result returns unchanged, and
        // for NavigationView true marks the item selected.
        return MetronomeFragment.onMenuItemSelected(itemId, fragment, model, menuItem);
    }
}
