/*
 * Kotlin one-argument function that casts its argument to Integer. It forwards that value and the
 * held fragment to the static onIntegerSelected.
 */
package app.calvotor.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.solvevia.toolbox.spirit_level.CalvoTorFragment;

/**
 * Holds only the fragment, so every selected value goes to that same fragment.
 */
public final class CalvoTorIntegerSelectCallback implements Function1 {
    public final CalvoTorFragment fragment;

    public CalvoTorIntegerSelectCallback(CalvoTorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        CalvoTorFragment.onIntegerSelected(fragment, (Integer) value);
        return Unit.INSTANCE;
    }
}
