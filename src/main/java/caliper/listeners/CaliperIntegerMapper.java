/*
 * Kotlin function object that casts its input to Integer, passes it with the fragment to
 * onPrimaryPageChanged and returns Unit; a non-null non-Integer input throws ClassCastException.
 */
package caliper.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.solvevia.toolbox.caliper.CaliperFragment;

public final class CaliperIntegerMapper implements Function1<Object, Object> {
    public final CaliperFragment fragment;

    public CaliperIntegerMapper(CaliperFragment caliperFragment) {
        this.fragment = caliperFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        CaliperFragment.onPrimaryPageChanged(this.fragment, (Integer) obj);
        return Unit.INSTANCE;
    }
}
