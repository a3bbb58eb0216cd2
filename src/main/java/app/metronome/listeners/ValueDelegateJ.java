/*
 * Kotlin one-argument callback bound to a fragment: invoke casts its argument to Integer, passes
 * both to MetronomeFragment.onBpmSelected and returns Unit, so a non-Integer argument throws
 * ClassCastException.
 */
package app.metronome.listeners;

import com.solvevia.toolbox.metronome.MetronomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueDelegateJ implements Function1 {
    public final MetronomeFragment fragment;

    public ValueDelegateJ(MetronomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        MetronomeFragment.onBpmSelected(this.fragment, (Integer) obj);
        return Unit.INSTANCE;
    }
}
