/*
 * Recorder callback that hands each measured double to SplFragment.setLiveDecibelValueForwarder
 * and returns that method's boolean to the recorder.
 */
package app.decibel.listeners;

import com.solvevia.toolbox.decibel.SplFragment;

import recorder.BaseRecorder;

public final class LevelPredicate implements BaseRecorder.RecordCallback {
    public final SplFragment fragment;

    public LevelPredicate(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final boolean onValue(double value) {
        // The recorder receives exactly the boolean the fragment method returns.
        return SplFragment.setLiveDecibelValueForwarder(fragment, value);
    }
}
