/*
 * Function1 adapter that casts each value to Boolean, passes it with the captured fragment to
 * ProtractorFragment.onSnappingChanged, and returns Unit.INSTANCE.
 */
package app.protractor.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.solvevia.toolbox.protractor.ProtractorFragment;

public final class ProtractorSnappingCallback implements Function1<Object, Object> {

    public final ProtractorFragment fragment;

    public ProtractorSnappingCallback(ProtractorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Boolean argument throws ClassCastException; null passes through the cast
        // unchanged.
        ProtractorFragment.onSnappingChanged(this.fragment, (Boolean) obj);
        return Unit.INSTANCE;
    }
}
