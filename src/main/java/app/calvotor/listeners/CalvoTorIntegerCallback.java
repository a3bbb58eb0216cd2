/*
 * Adapts a Kotlin one-argument function to a fragment call. invoke casts its argument to Integer
 * and passes it, with the held fragment, to onIntegerResult.
 */
package app.calvotor.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.solvevia.toolbox.spirit_level.CalvoTorFragment;

public final class CalvoTorIntegerCallback implements Function1 {
    public final CalvoTorFragment fragment;

    public CalvoTorIntegerCallback(CalvoTorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        CalvoTorFragment.onIntegerResult(fragment, (Integer) value);
        // The Unit singleton is returned because a Kotlin Function1 must return an object.
        return Unit.INSTANCE;
    }
}
