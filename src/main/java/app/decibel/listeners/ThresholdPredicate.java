/*
 * Recorder callback that passes each measured double to SplFragment.updateLiveDbForwarder and
 * returns that method's boolean to the recorder.
 */
package app.decibel.listeners;

import com.solvevia.toolbox.decibel.SplFragment;

import recorder.BaseRecorder;

public final class ThresholdPredicate implements BaseRecorder.RecordCallback {
    public final SplFragment fragment;

    public ThresholdPredicate(SplFragment splFragment) {
        this.fragment = splFragment;
    }

    @Override
    public final boolean onValue(double value) {
        // The recorder gets back exactly what the fragment method returns.
        return SplFragment.updateLiveDbForwarder(fragment, value);
    }
}
