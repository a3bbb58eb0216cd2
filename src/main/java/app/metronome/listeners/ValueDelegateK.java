package app.metronome.listeners;

import com.solvevia.toolbox.metronome.MetronomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback that hands the number of saved setlists to the fragment.
 */
public final class ValueDelegateK implements Function1 {
    public final MetronomeFragment fragment;

    public ValueDelegateK(MetronomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast requires an Integer argument; any other type throws ClassCastException.
        MetronomeFragment.onBeatCountSelected(this.fragment, (Integer) obj);
        return Unit.INSTANCE;
    }
}
