/*
 * Adapts a Kotlin one-argument callback so each Float it receives is handed to
 * SplFragment.setGraphScaleForwarder with the fragment fixed at construction.
 */
package app.decibel.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.solvevia.toolbox.decibel.SplFragment;

public final class ThresholdCallback implements Function1<Object, Object> {
    public final SplFragment fragment;

    public ThresholdCallback(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException when the argument is not a Float.
        SplFragment.setGraphScaleForwarder(fragment, (Float) obj);
        return Unit.INSTANCE;
    }
}
