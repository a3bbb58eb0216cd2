/*
 * Adapts a Kotlin one-argument callback so each String it receives goes to
 * SplFragment.restoreFrequencyResponseForwarder with the stored fragment.
 */
package app.decibel.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.solvevia.toolbox.decibel.SplFragment;

public final class StringCallback implements Function1<Object, Object> {
    public final SplFragment fragment;

    public StringCallback(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException if the argument is not a String.
        SplFragment.restoreFrequencyResponseForwarder(fragment, (String) obj);
        return Unit.INSTANCE;
    }
}
