/*
 * Animator update listener that pairs layout parameters with a fragment and, on every animation
 * frame, passes both plus the animator to the static onLeftMarginAnimated handler. It stores
 * references, not copies, so the handler works on the same layout parameters object given here.
 */
package caliper.listeners;

import android.animation.ValueAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvevia.toolbox.caliper.CaliperFragment;

public final class CaliperAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ConstraintLayout.LayoutParams layoutParams;
    public final CaliperFragment fragment;

    public CaliperAnimatorUpdateListener(ConstraintLayout.LayoutParams layoutParams, CaliperFragment caliperFragment) {
        this.layoutParams = layoutParams;
        this.fragment = caliperFragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        CaliperFragment.onLeftMarginAnimated(this.layoutParams, this.fragment, valueAnimator);
    }
}
