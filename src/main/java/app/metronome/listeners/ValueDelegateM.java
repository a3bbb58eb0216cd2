/*
 * Kotlin one-argument callback bound to a fragment: invoke casts its argument to Integer, passes
 * both to MetronomeFragment.onPatternSelected and returns Unit, so a non-Integer argument throws
 * ClassCastException.
 */
package app.metronome.listeners;

import com.solvevia.toolbox.metronome.MetronomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueDelegateM implements Function1 {
    public final MetronomeFragment fragment;

    public ValueDelegateM(MetronomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        MetronomeFragment.onPatternSelected(this.fragment, (Integer) obj);
        return Unit.INSTANCE;
    }
}
