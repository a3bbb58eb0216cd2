/*
 * Adapts a Kotlin one-argument function to a fragment call. invoke casts its argument to Boolean
 * and passes it, with the held fragment, to onBooleanResult.
 */
package app.calvotor.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.solvevia.toolbox.spirit_level.CalvoTorFragment;

public final class CalvoTorBooleanCallback implements Function1 {
    public final CalvoTorFragment fragment;

    public CalvoTorBooleanCallback(CalvoTorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        CalvoTorFragment.onBooleanResult(fragment, (Boolean) value);
        // Callers of a Kotlin Function1 expect an object back, so the Unit singleton is returned.
        return Unit.INSTANCE;
    }
}
