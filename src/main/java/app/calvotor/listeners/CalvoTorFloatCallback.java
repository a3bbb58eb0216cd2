/*
 * Kotlin one-argument function that casts its argument to Float and passes it to onFloatResult.
 * The fragment and the index fixed at construction go along with it.
 */
package app.calvotor.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.solvevia.toolbox.spirit_level.CalvoTorFragment;

public final class CalvoTorFloatCallback implements Function1 {
    public final CalvoTorFragment fragment;
    public final int index;

    public CalvoTorFloatCallback(CalvoTorFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final Object invoke(Object value) {
        // A non-Float argument fails here with a ClassCastException.
        CalvoTorFragment.onFloatResult(fragment, index, (Float) value);
        return Unit.INSTANCE;
    }
}
