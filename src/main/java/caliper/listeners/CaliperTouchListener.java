/*
 * Touch listener that sends each event with its view to onHandleTouch and returns that handler's
 * result, where true tells Android the touch was consumed.
 */
package caliper.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.solvevia.toolbox.caliper.CaliperFragment;

public final class CaliperTouchListener implements View.OnTouchListener {
    public final CaliperFragment fragment;

    public CaliperTouchListener(CaliperFragment caliperFragment) {
        this.fragment = caliperFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return CaliperFragment.onHandleTouch(this.fragment, view, motionEvent);
    }
}
