/*
 * Adapts a Kotlin one-argument callback so each Boolean it receives is handed to
 * SplFragment.updateSavePercentLabelForwarder for the stored fragment.
 */
package app.decibel.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.solvevia.toolbox.decibel.SplFragment;

public final class BooleanToggleCallback implements Function1<Object, Object> {
    public final SplFragment fragment;

    public BooleanToggleCallback(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException on any argument that is not a Boolean.
        SplFragment.updateSavePercentLabelForwarder(fragment, (Boolean) obj);
        return Unit.INSTANCE;
    }
}
