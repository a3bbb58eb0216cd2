/*
 * Dialog click listener bound to one ProtractorFragment that routes each click, with the dialog
 * and button index, to ProtractorFragment.MenuCallback.onPaywallClick.
 */
package app.protractor.listeners;

import android.content.DialogInterface;

import com.solvevia.toolbox.protractor.ProtractorFragment;

public final class ProtractorPaywallClick implements DialogInterface.OnClickListener {

    public final ProtractorFragment fragment;

    public ProtractorPaywallClick(ProtractorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ProtractorFragment.MenuCallback.onPaywallClick(this.fragment, dialogInterface, which);
    }
}
