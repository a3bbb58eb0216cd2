/*
 * Adapts a Kotlin one-argument callback so each Double it receives is passed to
 * SplFragment.updateSavePercentForwarder with the stored fragment.
 */
package app.decibel.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.solvevia.toolbox.decibel.SplFragment;

public final class DoubleCallback implements Function1<Object, Object> {
    public final SplFragment fragment;

    public DoubleCallback(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException if the argument is not a Double.
        SplFragment.updateSavePercentForwarder(fragment, (Double) obj);
        return Unit.INSTANCE;
    }
}
