package app.metronome.listeners;

import android.view.View;

import com.solvevia.toolbox.metronome.MetronomeFragment;

/**
 * Forwards clicks on the subdivision beats view to the fragment's static handler.
 */
public final class ViewClickDelegateG implements View.OnClickListener {
    public final MetronomeFragment fragment;

    public ViewClickDelegateG(MetronomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The owning fragment is passed first, since the handler is static and holds no reference
        // of its own.
        MetronomeFragment.onSettingsClick(this.fragment, view);
    }
}
