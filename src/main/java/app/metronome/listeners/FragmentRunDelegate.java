package app.metronome.listeners;

import com.solvevia.toolbox.metronome.MetronomeFragment;

/**
 * Runnable that plays the metronome's next tick through the fragment's handler when posted.
 */
public final class FragmentRunDelegate implements Runnable {
    public final MetronomeFragment fragment;

    public FragmentRunDelegate(MetronomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The fragment is passed explicitly because the handler is static.
        MetronomeFragment.onBpmSettled(this.fragment);
    }
}
