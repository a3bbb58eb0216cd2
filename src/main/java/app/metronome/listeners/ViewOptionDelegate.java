/*
 * View click listener that forwards each click to MetronomeFragment.onMenuClick, passing the
 * fragment and the screen binding captured at construction plus the clicked view.
 */
package app.metronome.listeners;

import android.view.View;

import app.databinding.MetronomeScreenBinding;

import com.solvevia.toolbox.metronome.MetronomeFragment;

public final class ViewOptionDelegate implements View.OnClickListener {
    public final MetronomeFragment fragment;
    /**
     * This field is final, so the handler receives the same binding object on every click.
     */
    public final MetronomeScreenBinding binding;

    public ViewOptionDelegate(MetronomeFragment metronomeFragment, MetronomeScreenBinding metronomeScreenBinding) {
        this.fragment = metronomeFragment;
        this.binding = metronomeScreenBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MetronomeFragment.onMenuClick(this.fragment, this.binding, view);
    }
}
