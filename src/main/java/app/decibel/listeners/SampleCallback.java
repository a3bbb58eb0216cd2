package app.decibel.listeners;

import functions.ResultCallback;

import app.spectrum.LevelReading;

import com.solvevia.toolbox.decibel.SplFragment;

/**
 * Adapter that passes each LevelReading result to the fragment's sample-update handler.
 */
public final class SampleCallback implements ResultCallback {
    public final SplFragment fragment;

    public SampleCallback(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any other argument type throws ClassCastException here.
        return SplFragment.onSampleUpdate(fragment, (LevelReading) obj);
    }
}
