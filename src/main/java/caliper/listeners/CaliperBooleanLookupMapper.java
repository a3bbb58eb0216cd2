/*
 * Kotlin one-argument function that casts its input to Boolean, passes it with the fragment to
 * onCameraStateChanged, and returns Unit. A non-null argument of another type throws
 * ClassCastException.
 */
package caliper.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.solvevia.toolbox.caliper.CaliperFragment;

public final class CaliperBooleanLookupMapper implements Function1<Object, Object> {
    public final CaliperFragment fragment;

    public CaliperBooleanLookupMapper(CaliperFragment caliperFragment) {
        this.fragment = caliperFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        CaliperFragment.onCameraStateChanged(this.fragment, (Boolean) obj);
        return Unit.INSTANCE;
    }
}
