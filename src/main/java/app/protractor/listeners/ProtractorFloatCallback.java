/*
 * Kotlin Function1 adapter that hands each value, cast to Float, to
 * ProtractorFragment.onAngleChanged together with the fragment captured at construction.
 */
package app.protractor.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.solvevia.toolbox.protractor.ProtractorFragment;

public final class ProtractorFloatCallback implements Function1<Object, Object> {

    public final ProtractorFragment fragment;

    public ProtractorFloatCallback(ProtractorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Float value throws ClassCastException.
        ProtractorFragment.onAngleChanged(this.fragment, (Float) obj);
        // Unit.INSTANCE is the Kotlin no-result value that Function1 callers expect back.
        return Unit.INSTANCE;
    }
}
