/*
 * Draws an iris from one number, closedFraction, where 1 is fully closed and 0 fully open, and
 * animates that number over 300 ms. openShutter and closeShutter only pick a target. animateTo
 * replaces any running animator, updates closedFraction on each frame and redraws. It tells the
 * listener only when an animation ends without being cancelled.
 */
package widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.solvevia.toolbox.R;

import menuwheel.ShutterAnimationListener;

/**
 * An iris over the menu wheel's centre: a disc whose hole shrinks to nothing as it closes and
 * grows to the rim as it opens. It starts closed.
 */
public class ShutterView extends View {
    private static final long DURATION = 300;

    private final Paint bladePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path irisPath = new Path();
    private final float rimWidth;
    private float closedFraction = 1.0f;
    private ShutterAnimationListener listener = null;
    private ValueAnimator animator = null;

    public ShutterView(Context context) {
        super(context);
        bladePaint.setStyle(Paint.Style.FILL);
        bladePaint.setColor(ContextCompat.getColor(context, R.color.menu_shutter_blade));
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setColor(ContextCompat.getColor(context, R.color.menu_shutter_rim));
        // Converts two density-independent pixels to pixels, giving 6 px at density 3;
        // setBoundScale multiplies this base, so scales don't compound.
        rimWidth = 2.0f * getResources().getDisplayMetrics().density;
        rimPaint.setStrokeWidth(rimWidth);
    }

    /** The wheel's drawing scale; the rim line grows and shrinks with it. */
    public void setBoundScale(float scale) {
        rimPaint.setStrokeWidth(rimWidth * scale);
        invalidate();
    }

    public void setOnShutterAnimationListener(ShutterAnimationListener listener) {
        this.listener = listener;
    }

    public void openShutter() {
        animateTo(0.0f);
    }

    public void closeShutter() {
        animateTo(1.0f);
    }

    private void animateTo(final float target) {
        if (animator != null) {
            // Stops the old animator first so that two animators never write closedFraction at
            // once; its listener is not told of the cancelled move.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(closedFraction, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            closedFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                closedFraction = target;
                invalidate();
                // Only an animation that ran to its end reports; a target of 0 means opened,
                // anything else closed.
                if (cancelled || listener == null) {
                    return;
                }
                if (target == 0.0f) {
                    listener.onShutterOpened();
                } else {
                    listener.onShutterClosed();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        float radius = Math.min(cx, cy);
        // A fully open shutter draws no blades, only the rim.
        if (closedFraction > 0.0f) {
            irisPath.reset();
            // EVEN_ODD fills between the two circles and leaves the inner one as the hole: at
            // closedFraction 0.25 and radius 100 the hole has radius 75, and at 1 it shrinks to 0
            // so the disc is solid.
            irisPath.setFillType(Path.FillType.EVEN_ODD);
            irisPath.addCircle(cx, cy, radius, Path.Direction.CW);
            irisPath.addCircle(cx, cy, radius * (1.0f - closedFraction), Path.Direction.CW);
            canvas.drawPath(irisPath, bladePaint);
        }
        // Insetting by half the stroke keeps the whole rim line inside the view: a 6 px stroke on
        // radius 100 is centred at 97.
        canvas.drawCircle(cx, cy, radius - rimPaint.getStrokeWidth() / 2.0f, rimPaint);
    }
}
