/*
 * Kotlin function object that casts its argument to Integer, gives it with the stored fragment to
 * onSelectedPageChanged and returns Unit; a non-null argument of another type throws
 * ClassCastException.
 */
package caliper.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.solvevia.toolbox.caliper.CaliperFragment;

public final class CaliperIntegerLookupMapper implements Function1<Object, Object> {
    public final CaliperFragment fragment;

    public CaliperIntegerLookupMapper(CaliperFragment caliperFragment) {
        this.fragment = caliperFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        CaliperFragment.onSelectedPageChanged(this.fragment, (Integer) obj);
        return Unit.INSTANCE;
    }
}
