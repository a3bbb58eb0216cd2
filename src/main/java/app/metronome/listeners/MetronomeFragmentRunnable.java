/*
 * Defers a call to MetronomeFragment.bindBpm until run, using the binding and fragment captured at
 * construction; each run repeats that same call with the same two objects.
 */
package app.metronome.listeners;

import app.databinding.MetronomeScreenBinding;

import com.solvevia.toolbox.metronome.MetronomeFragment;

public final class MetronomeFragmentRunnable implements Runnable {
    public final MetronomeScreenBinding model;
    public final MetronomeFragment fragment;

    public MetronomeFragmentRunnable(MetronomeScreenBinding model, MetronomeFragment fragment) {
        this.model = model;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        MetronomeFragment.bindBpm(this.model, this.fragment);
    }
}
