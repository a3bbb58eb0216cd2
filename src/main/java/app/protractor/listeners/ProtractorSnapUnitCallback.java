/*
 * Function1 adapter that casts each value to Integer, passes it with the captured fragment to
 * ProtractorFragment.onSnapUnitChanged, and returns Unit.INSTANCE.
 */
package app.protractor.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.solvevia.toolbox.protractor.ProtractorFragment;

public final class ProtractorSnapUnitCallback implements Function1<Object, Object> {

    public final ProtractorFragment fragment;

    public ProtractorSnapUnitCallback(ProtractorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Integer argument throws ClassCastException; null passes through the cast
        // unchanged.
        ProtractorFragment.onSnapUnitChanged(this.fragment, (Integer) obj);
        return Unit.INSTANCE;
    }
}
