/*
 * View click handler that passes the clicked view and its stored fragment to
 * SplFragment.onFrequencyWeightingButtonClick.
 */
package app.decibel.listeners;

import android.view.View;

import com.solvevia.toolbox.decibel.SplFragment;

public final class RefreshClickListener implements View.OnClickListener {
    public final SplFragment fragment;

    public RefreshClickListener(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final void onClick(View view) {
        // The listener keeps nothing but the fragment reference.
        SplFragment.onFrequencyWeightingButtonClick(fragment, view);
    }
}
