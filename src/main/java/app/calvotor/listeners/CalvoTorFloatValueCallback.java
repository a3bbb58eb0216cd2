/*
 * Adapts a Kotlin one-argument function to a fragment call. invoke casts its argument to Float and
 * hands it, with the held fragment, to onFloatValue.
 */
package app.calvotor.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.solvevia.toolbox.spirit_level.CalvoTorFragment;

public final class CalvoTorFloatValueCallback implements Function1 {
    public final CalvoTorFragment fragment;

    public CalvoTorFloatValueCallback(CalvoTorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        CalvoTorFragment.onFloatValue(fragment, (Float) value);
        // Returns the Unit singleton because a Kotlin Function1 must return an object.
        return Unit.INSTANCE;
    }
}
