/*
 * Kotlin function object that casts its argument to Boolean, hands it with the stored fragment to
 * onPremiumChangedForMenu and returns Unit; a non-null non-Boolean argument throws
 * ClassCastException.
 */
package caliper.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.solvevia.toolbox.caliper.CaliperFragment;

public final class CaliperBooleanMapper implements Function1<Object, Object> {
    public final CaliperFragment fragment;

    public CaliperBooleanMapper(CaliperFragment caliperFragment) {
        this.fragment = caliperFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        CaliperFragment.onPremiumChangedForMenu(this.fragment, (Boolean) obj);
        return Unit.INSTANCE;
    }
}
