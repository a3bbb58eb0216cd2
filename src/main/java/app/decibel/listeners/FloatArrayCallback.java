/*
 * Adapts a Kotlin one-argument callback so each float array it receives goes to
 * SplFragment.onNewSamplesForwarder with the stored fragment.
 */
package app.decibel.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.solvevia.toolbox.decibel.SplFragment;

public final class FloatArrayCallback implements Function1<Object, Object> {
    public final SplFragment fragment;

    public FloatArrayCallback(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The array reference is passed on as is; a non-float[] argument makes the cast throw
        // ClassCastException.
        SplFragment.onNewSamplesForwarder(fragment, (float[]) obj);
        return Unit.INSTANCE;
    }
}
