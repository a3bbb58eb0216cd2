package app.metronome.listeners;

import android.view.View;

import com.solvevia.toolbox.metronome.MetronomeFragment;

/**
 * Forwards a click on the tap-tempo button to the fragment's static handler, passing the owning
 * fragment explicitly.
 */
public final class ViewClickDelegate implements View.OnClickListener {
    public final MetronomeFragment fragment;

    public ViewClickDelegate(MetronomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The handler receives the fragment as its first argument, so this listener keeps no state
        // of its own.
        MetronomeFragment.onOverlayTap(this.fragment, view);
    }
}
