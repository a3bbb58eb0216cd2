package app.metronome.listeners;

import android.view.View;

import com.solvevia.toolbox.metronome.MetronomeFragment;

/**
 * Forwards clicks on the main beats view to the fragment's static handler.
 */
public final class ViewClickDelegateD implements View.OnClickListener {
    public final MetronomeFragment fragment;

    public ViewClickDelegateD(MetronomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The owning fragment is passed first, since the handler is static and holds no reference
        // of its own.
        MetronomeFragment.onFlashingClick(this.fragment, view);
    }
}
