/*
 * View click handler that forwards the clicked view and its stored fragment to
 * SplFragment.onResetMaxClickForwarder.
 */
package app.decibel.listeners;

import android.view.View;

import com.solvevia.toolbox.decibel.SplFragment;

public final class CopyClickListener implements View.OnClickListener {
    public final SplFragment fragment;

    public CopyClickListener(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final void onClick(View view) {
        // The listener holds nothing beyond the fragment reference.
        SplFragment.onResetMaxClickForwarder(fragment, view);
    }
}
