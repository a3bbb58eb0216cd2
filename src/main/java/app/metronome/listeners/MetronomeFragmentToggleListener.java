/*
 * Forwards each click to MetronomeFragment.onSaveClick with the fragment stored at construction
 * and the clicked view, adding no logic or state of its own.
 */
package app.metronome.listeners;

import android.view.View;

import com.solvevia.toolbox.metronome.MetronomeFragment;

public final class MetronomeFragmentToggleListener implements View.OnClickListener {
    public final MetronomeFragment fragment;

    public MetronomeFragmentToggleListener(MetronomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MetronomeFragment.onSaveClick(this.fragment, view);
    }
}
