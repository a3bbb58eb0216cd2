/*
 * View click handler that passes the clicked view and its stored fragment to
 * SplFragment.onPrevGraphClickForwarder.
 */
package app.decibel.listeners;

import android.view.View;

import com.solvevia.toolbox.decibel.SplFragment;

public final class ToggleViewClickListener implements View.OnClickListener {
    public final SplFragment fragment;

    public ToggleViewClickListener(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final void onClick(View view) {
        // The listener holds nothing but the fragment reference.
        SplFragment.onPrevGraphClickForwarder(fragment, view);
    }
}
