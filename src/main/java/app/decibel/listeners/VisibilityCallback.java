/*
 * Adapts a Kotlin one-argument callback so each Boolean it receives goes to
 * SplFragment.updateMenuItem with the stored fragment.
 */
package app.decibel.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.solvevia.toolbox.decibel.SplFragment;

public final class VisibilityCallback implements Function1<Object, Object> {
    public final SplFragment fragment;

    public VisibilityCallback(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException if the argument is not a Boolean.
        SplFragment.updateMenuItem(fragment, (Boolean) obj);
        return Unit.INSTANCE;
    }
}
