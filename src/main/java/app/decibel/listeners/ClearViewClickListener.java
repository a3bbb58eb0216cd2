/*
 * View click handler that passes the clicked view and its stored fragment to
 * SplFragment.onSaveRecordingClickForwarder.
 */
package app.decibel.listeners;

import android.view.View;

import com.solvevia.toolbox.decibel.SplFragment;

public final class ClearViewClickListener implements View.OnClickListener {
    public final SplFragment fragment;

    public ClearViewClickListener(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final void onClick(View view) {
        // The listener keeps no state of its own beyond the fragment reference.
        SplFragment.onSaveRecordingClickForwarder(fragment, view);
    }
}
