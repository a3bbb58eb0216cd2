/*
 * Kotlin one-argument callback bound to a fragment: invoke casts its argument to Boolean, passes
 * both to MetronomeFragment.onPremiumChanged and returns Unit, so a non-Boolean argument throws
 * ClassCastException.
 */
package app.metronome.listeners;

import com.solvevia.toolbox.metronome.MetronomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueDelegateI implements Function1 {
    public final MetronomeFragment fragment;

    public ValueDelegateI(MetronomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        MetronomeFragment.onPremiumChanged(this.fragment, (Boolean) obj);
        return Unit.INSTANCE;
    }
}
