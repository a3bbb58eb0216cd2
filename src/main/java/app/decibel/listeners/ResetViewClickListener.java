/*
 * View click handler that forwards the clicked view and its stored fragment to
 * SplFragment.onAvgMinLabelClick.
 */
package app.decibel.listeners;

import android.view.View;

import com.solvevia.toolbox.decibel.SplFragment;

public final class ResetViewClickListener implements View.OnClickListener {
    public final SplFragment fragment;

    public ResetViewClickListener(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final void onClick(View view) {
        // No state is kept beyond the fragment reference.
        SplFragment.onAvgMinLabelClick(fragment, view);
    }
}
