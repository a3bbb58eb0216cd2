/*
 * Adapts a Kotlin one-argument callback so each LevelReading it receives is handed to
 * SplFragment.onSampleUpdate with the stored fragment.
 */
package app.decibel.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.spectrum.LevelReading;

import com.solvevia.toolbox.decibel.SplFragment;

public final class SampleCallback implements Function1<Object, Object> {
    public final SplFragment fragment;

    public SampleCallback(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for any argument that is not a LevelReading.
        SplFragment.onSampleUpdate(fragment, (LevelReading) obj);
        return Unit.INSTANCE;
    }
}
