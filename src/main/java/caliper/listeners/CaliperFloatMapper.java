/*
 * Kotlin function object that casts its argument to Float, passes it with the fragment to
 * onDpiUpdated and returns Unit; a non-null argument of another type throws ClassCastException.
 */
package caliper.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.solvevia.toolbox.caliper.CaliperFragment;

public final class CaliperFloatMapper implements Function1<Object, Object> {
    public final CaliperFragment fragment;

    public CaliperFloatMapper(CaliperFragment caliperFragment) {
        this.fragment = caliperFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        CaliperFragment.onDpiUpdated(this.fragment, (Float) obj);
        return Unit.INSTANCE;
    }
}
