/*
 * Adapts a Kotlin one-argument callback so each Integer it receives is handed to
 * SplFragment.setRecordingIndexForwarder with the stored fragment.
 */
package app.decibel.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.solvevia.toolbox.decibel.SplFragment;

public final class IntegerCallback implements Function1<Object, Object> {
    public final SplFragment fragment;

    public IntegerCallback(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for any argument that is not an Integer.
        SplFragment.setRecordingIndexForwarder(fragment, (Integer) obj);
        return Unit.INSTANCE;
    }
}
