/*
 * Forwards a click, together with the adapter and card captured at construction, to
 * CardAdapter.CardViewHolder.onDetailsClick, so each instance serves exactly one card.
 */
package app.cards;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final CardAdapter host;
    public final AppCard product;

    public DismissClickListener(CardAdapter cardAdapter, AppCard product) {
        this.host = cardAdapter;
        this.product = product;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CardAdapter.CardViewHolder.onDetailsClick(this.host, this.product, view);
    }
}
