/*
 * Runnable that, each time it runs, calls MetronomeFragment.removeOverlay with the fragment
 * captured at construction, and holds no other state.
 */
package app.metronome.listeners;

import com.solvevia.toolbox.metronome.MetronomeFragment;

public final class FragmentRunDelegateN implements Runnable {
    public final MetronomeFragment fragment;

    public FragmentRunDelegateN(MetronomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MetronomeFragment.removeOverlay(this.fragment);
    }
}
