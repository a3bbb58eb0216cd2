/*
 * View click handler that passes the clicked view and its stored fragment to
 * SplFragment.onMaxPeakClick.
 */
package app.decibel.listeners;

import android.view.View;

import com.solvevia.toolbox.decibel.SplFragment;

public final class TapClickListener implements View.OnClickListener {
    public final SplFragment fragment;

    public TapClickListener(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final void onClick(View view) {
        // No state is kept beyond the fragment reference.
        SplFragment.onMaxPeakClick(fragment, view);
    }
}
