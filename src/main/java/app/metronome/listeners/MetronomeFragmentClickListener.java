package app.metronome.listeners;

import android.view.View;

import com.solvevia.toolbox.metronome.MetronomeFragment;

/**
 * Forwards clicks on the subdivision button to MetronomeFragment.onAddClick, passing the fragment
 * held at construction and the clicked view unchanged.
 */
public final class MetronomeFragmentClickListener implements View.OnClickListener {
    public final MetronomeFragment fragment;

    public MetronomeFragmentClickListener(MetronomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MetronomeFragment.onAddClick(this.fragment, view);
    }
}
