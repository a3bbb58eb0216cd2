/*
 * Touch listener that forwards the view and MotionEvent, with the bound fragment, to
 * ProtractorFragment.onToggleTouch.
 */
package app.protractor.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.solvevia.toolbox.protractor.ProtractorFragment;

public final class ProtractorToggleTouch implements View.OnTouchListener {

    public final ProtractorFragment fragment;

    public ProtractorToggleTouch(ProtractorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The returned boolean tells Android whether this touch event was consumed.
        return ProtractorFragment.onToggleTouch(this.fragment, view, motionEvent);
    }
}
