/*
 * Adapts a Kotlin one-argument callback so each Long it receives reaches
 * SplFragment.refreshControlsForwarder for the stored fragment.
 */
package app.decibel.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.solvevia.toolbox.decibel.SplFragment;

public final class LongCallback implements Function1<Object, Object> {
    public final SplFragment fragment;

    public LongCallback(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for any argument that is not a Long.
        SplFragment.refreshControlsForwarder(fragment, (Long) obj);
        return Unit.INSTANCE;
    }
}
