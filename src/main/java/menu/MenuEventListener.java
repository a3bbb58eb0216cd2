package menu;

import android.view.View;

/**
 * Passes a click on a menu-type row to its view holder's onSelectClicked, with the adapter.
 */
public final class MenuEventListener implements View.OnClickListener {
    public final MenuTypeListAdapter.MenuTypeViewHolder holder;
    public final MenuTypeListAdapter adapter;

    public MenuEventListener(MenuTypeListAdapter.MenuTypeViewHolder holder, MenuTypeListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        this.holder.onSelectClicked(this.holder, this.adapter, view);
    }
}
