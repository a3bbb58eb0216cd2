/*
 * View click handler that passes the clicked view and its stored fragment to
 * SplFragment.onStartStopClickForwarder.
 */
package app.decibel.listeners;

import android.view.View;

import com.solvevia.toolbox.decibel.SplFragment;

public final class ExportClickListener implements View.OnClickListener {
    public final SplFragment fragment;

    public ExportClickListener(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final void onClick(View view) {
        // The listener keeps no state beyond the fragment reference.
        SplFragment.onStartStopClickForwarder(fragment, view);
    }
}
