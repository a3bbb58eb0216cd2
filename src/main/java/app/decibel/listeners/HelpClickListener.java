package app.decibel.listeners;

import android.view.View;

import com.solvevia.toolbox.decibel.SplFragment;

public final class HelpClickListener implements View.OnClickListener {
    public final SplFragment fragment;

    public HelpClickListener(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final void onClick(View view) {
        // View click handler that forwards the clicked view and its stored fragment to
        // SplFragment.onPdfClickForwarder.
        SplFragment.onPdfClickForwarder(fragment, view);
    }
}
