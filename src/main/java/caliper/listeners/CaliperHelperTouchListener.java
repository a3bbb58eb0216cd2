/*
 * Touch listener that forwards each event with its view to onCursorTouch and returns that
 * handler's result; under the View.OnTouchListener contract, true means the touch was consumed.
 */
package caliper.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.solvevia.toolbox.caliper.CaliperFragment;

public final class CaliperHelperTouchListener implements View.OnTouchListener {
    public final CaliperFragment fragment;

    public CaliperHelperTouchListener(CaliperFragment caliperFragment) {
        this.fragment = caliperFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return CaliperFragment.onCursorTouch(this.fragment, view, motionEvent);
    }
}
