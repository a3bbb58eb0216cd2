/*
 * Builds a layered rotary tool picker: a background image, a rotating ToolWheelView, a
 * counter-rotating pointer, a hub image, a center IconKeyButton and a ShutterView. All of them are
 * centred and sized from their bitmaps once the first global layout gives the view a width. A
 * press inside the ring between innerRadius and outerRadius either drags the wheel, which then
 * snaps to the nearest π/3 slot on release, or counts as a tap that queues a chain of
 * AnimationSteps turning the wheel slot by slot. Both paths keep rotation, currentItem and the
 * wheel's slot images in step and tell the MenuEventListener when the current item changes. While
 * queued steps run, animating is true and touch input is ignored.
 */
package com.solvevia.toolbox.menu.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import menuwheel.MenuEventListener;
import menuwheel.ShutterAnimationListener;
import com.solvevia.toolbox.custom_controls.IconKeyButton;
import com.solvevia.toolbox.utilities.MiscUtilsKt;
import com.solvevia.toolbox.utilities.ToolListItem;
import widgets.RelayoutTask;
import widgets.ShutterView;

import java.util.ArrayList;

/**
 * Acts as its own click, touch and animation listener, so the callbacks below share state through
 * fields.
 */
public class MenuWheelView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener,
        Animation.AnimationListener {
    /**
     * Fixed id given to the center button in createViews; onClick compares against it to recognise
     * that button.
     */
    final int centerButtonId;
    /**
     * Angle covered by all ToolWheelView.sliceCount slots at π/3 each; sectorIndexOf wraps
     * rotations modulo this value.
     */
    final double sectorAngle;
    ImageView backgroundView;
    ToolWheelView wheelView;
    ImageView hubView;
    ImageView pointerView;
    ImageView indicatorView;
    IconKeyButton centerButton;
    public ShutterView shutterView;
    /**
     * Ratio of this view's width to the background bitmap width. It is 1.0 until the first global
     * layout; after that every child size is its bitmap size times this.
     */
    float scale;
    /**
     * Touch ring bounds in pixels from the center, set in layoutViews; onTouchDown rejects a press
     * outside the range innerRadius to outerRadius.
     */
    float outerRadius;
    float innerRadius;
    int centerX, centerY;
    /**
     * rotation is the wheel angle in radians and is never wrapped to one turn. rotationAtTouch is
     * the rotation at the last press or band change and is used to tell the drag direction.
     */
    float rotation, rotationAtTouch;
    float currentAngle;
    /**
     * touchAngle is the finger angle from angleOf, kept continuous across the upward line by
     * adding whole turns from wrapCount.
     */
    float touchAngle, touchAngleOffset;
    float moveAngleOffset;
    /**
     * Set in resetState to one slot; dragged and tapped rotations are snapped to multiples of it.
     */
    float snapStep;
    Point lastPoint;
    Point downPoint;
    /**
     * Net count of times the finger crossed the line straight up from the center in the current
     * drag, counting +1 for left to right and -1 for right to left.
     */
    int wrapCount;
    /**
     * Last half-slot band from sectorOfAngle; a change of band triggers updateSlot during drags
     * and is recorded by kind 1 steps.
     */
    int sectorIndex;
    int previousItem, currentItem;
    /**
     * moved becomes true once a drag passes the 10 px dead zone; validTouch is false when the
     * press fell outside the ring or in band 3.
     */
    boolean moved, validTouch;
    /**
     * True while queued steps play; onTouchDown, onTouchMove and onTouchUp all return at once
     * while it is set.
     */
    boolean animating;
    MenuEventListener eventListener = null;
    ShutterAnimationListener shutterListener = null;
    /**
     * Pending AnimationSteps, head first. The field is null until the first tap queues steps, and
     * onAnimationEnd pops the head as each wheel animation finishes.
     */
    ArrayList<AnimationStep> animationQueue;

    public MenuWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.centerButtonId = 1234;
        this.hubView = null;
        this.pointerView = null;
        this.backgroundView = null;
        this.wheelView = null;
        this.indicatorView = null;
        this.centerButton = null;
        this.shutterView = null;
        this.moved = false;
        this.validTouch = true;
        this.animating = false;
        this.animationQueue = null;
        this.scale = 1.0f;
        this.sectorAngle = ToolWheelView.sliceCount * (Math.PI / 3);

        initViews(context, attrs, 0);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyle) {
        setWillNotDraw(false);
        setBackgroundColor(Color.TRANSPARENT);
        resetState();
        setupEmpty();
        // Children exist from here on, but their sizes and the radii wait for the layout listener
        // below.
        createViews();

        // Sizes depend on the measured width, so they are computed on the first global layout; the
        // listener removes itself, so this block runs only once.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Same drawable that createViews shows as the background image; its pixel width is
                // the reference for scale.
                Bitmap b = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), 2131231101)).getBitmap();

                // For example, a 900 px wide view with a 600 px background bitmap gives a scale of
                // 1.5, so a 200 px child bitmap is laid out at 300 px.
                scale = ((float) getWidth()) / (float) b.getWidth();
                shutterView.setBoundScale(scale);
                wheelView.setBoundScale(scale);
                centerX = getWidth() / 2;
                centerY = getHeight() / 2;
                layoutViews();
            }
        });

        // Posts a RelayoutTask built with this view to run after 100 ms on the Handler of the
        // constructing thread.
        new Handler().postDelayed(new RelayoutTask(this), 100);
    }

    /**
     * Static entry point that re-runs layoutViews; each run also re-reads the saved tool and
     * reselects it.
     */
    public static void relayout(MenuWheelView view) {
        view.layoutViews();
    }

    /**
     * Sizes each child from its bitmap times scale and centres it, recomputes the touch radii,
     * then restores the last used tool. It must run after scale is set, or every size comes out at
     * the raw bitmap size.
     */
    private void layoutViews() {
        // The background image itself, everything else goes on top of it:
        RelativeLayout.LayoutParams lpbackground =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);

        lpbackground.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lpbackground.addRule(RelativeLayout.CENTER_VERTICAL);

        backgroundView.setLayoutParams(lpbackground);

        // The actual tool "wheel" that will be rotating, everything else is relative to it:
        Bitmap icon = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), 2131231098)).getBitmap();
        // With a 400 px wheel bitmap and a scale of 1.5, outerRadius is 300 px, half the laid-out
        // wheel width.
        outerRadius = scale * icon.getWidth() / 2.0f;
        RelativeLayout.LayoutParams lpwheelview =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        lpwheelview.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lpwheelview.addRule(RelativeLayout.CENTER_VERTICAL);
        lpwheelview.width = (int) (scale * icon.getWidth());
        lpwheelview.height = (int) (scale * icon.getHeight());

        wheelView.setLayoutParams(lpwheelview);

        // The wheel pointer:
        icon = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), 2131231099)).getBitmap();
        // The inner touch bound is half the scaled pointer width pulled in by 15 px, so presses
        // just over the pointer's edge still count.
        innerRadius = scale * icon.getWidth() / 2.0f - 15;
        RelativeLayout.LayoutParams lppointerview =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        lppointerview.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lppointerview.addRule(RelativeLayout.CENTER_VERTICAL);
        lppointerview.width = (int) (scale * icon.getWidth());
        lppointerview.height = (int) (scale * icon.getHeight());

        pointerView.setLayoutParams(lppointerview);

        // The indicator:
        icon = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), 2131231100)).getBitmap();
        RelativeLayout.LayoutParams lpindicatorview =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        lpindicatorview.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lpindicatorview.addRule(RelativeLayout.CENTER_VERTICAL);
        lpindicatorview.width = (int) (scale * icon.getWidth());
        lpindicatorview.height = (int) (scale * icon.getHeight());

        hubView.setLayoutParams(lpindicatorview);

        // The center button:
        icon = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), 2131231095)).getBitmap();
        RelativeLayout.LayoutParams lpcenterbtn =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        lpcenterbtn.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lpcenterbtn.addRule(RelativeLayout.CENTER_VERTICAL);
        lpcenterbtn.width = (int) (scale * icon.getWidth());
        // The button gets only half of its scaled bitmap height.
        lpcenterbtn.height = (int) (icon.getHeight() / 2.0f * scale);

        centerButton.setLayoutParams(lpcenterbtn);

        // The shutter:
        RelativeLayout.LayoutParams lpshutterview =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        lpshutterview.addRule(RelativeLayout.CENTER_IN_PARENT);
        // icon still holds the center-button bitmap here, so the shutter takes that bitmap's
        // scaled size.
        lpshutterview.width = (int) (scale * icon.getWidth());
        lpshutterview.height = (int) (scale * icon.getHeight());

        shutterView.setLayoutParams(lpshutterview);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The saved tool is read as a ToolListItem ordinal, with Protractor as the default when
        // nothing is stored.
        int toolIndex = prefs.getInt("SETTINGS_GENERAL_LAST_USED_TOOL_KEY", ToolListItem.Protractor.ordinal());

        // An index below Protractor or past the last ToolListItem falls back to Protractor, so
        // selectItem always receives a value it accepts.
        if (toolIndex < ToolListItem.Protractor.ordinal() ||
            toolIndex >= ToolListItem.values().length) {
            toolIndex = ToolListItem.Protractor.ordinal();
        }

        // The saved tool is applied without animation: the wheel turns straight to its slot.
        selectItem(toolIndex, false);
    }

    /**
     * Creates the children in drawing order, since a RelativeLayout draws later children on top.
     * The shutter covers the button, which covers the hub, pointer, wheel and background.
     */
    void createViews() {
        // The background image itself, everything else goes on top of it:
        Bitmap icon = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), 2131231101)).getBitmap();

        backgroundView = new ImageView(getContext());
        backgroundView.setImageBitmap(icon);
        addView(backgroundView);

        // The actual tool "wheel" that will be rotating, everything else is relative to it:
        icon = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), 2131231098)).getBitmap();
        // Before the first layout getWidth() returns 0, so these radii are placeholders until
        // layoutViews replaces them.
        outerRadius = getWidth() / 2.0f;
        wheelView = new ToolWheelView(getContext());
        addView(wheelView);

        // The wheel pointer:
        icon = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), 2131231099)).getBitmap();
        innerRadius = getWidth() / 2.0f - 15;
        pointerView = new ImageView(getContext());
        pointerView.setImageBitmap(icon);
        addView(pointerView);

        // The indicator:
        icon = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), 2131231100)).getBitmap();
        hubView = new ImageView(getContext());
        hubView.setImageBitmap(icon);
        addView(hubView);

        // The center button:
        icon = ((BitmapDrawable) ContextCompat.getDrawable(getContext(), 2131231095)).getBitmap();
        centerButton = new IconKeyButton(getContext());
        centerButton.setId(centerButtonId);
        centerButton.setClickable(true);
        centerButton.setBackgroundBitmap(icon);
        centerButton.setOnClickListener(this);

        addView(centerButton);

        // The shutter:
        shutterView = new ShutterView(getContext());
        addView(shutterView);
        // shutterListener is still null during construction; setOnMenuShutterAnimationCallback
        // forwards any later listener to the shutter.
        shutterView.setOnShutterAnimationListener(shutterListener);
        // Touches anywhere on this layout reach onTouch; onTouchDown then filters them by distance
        // from the center.
        setOnTouchListener(this);
    }

    void resetState() {
        animationQueue = null;
        rotation = 0.0f;
        touchAngle = 0.0f;
        currentAngle = 0.0f;
        rotationAtTouch = 0.0f;
        sectorIndex = 0;
        touchAngleOffset = 0.0f;
        moveAngleOffset = 0.0f;

        // Equals -π/3 to float precision, the size of one slot.
        snapStep = -1.0471976f;
        moved = false;
    }

    void setupEmpty() {
    }

    @Override
    public void onClick(View view) {
        // Only the center button reports onItemSelected, and only when a listener is set.
        if (view.getId() == centerButtonId) {
            if (eventListener != null) {
                eventListener.onItemSelected();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            onTouchDown(v, new Point((int) event.getX(), (int) event.getY()));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            onTouchUp(v, new Point((int) event.getX(), (int) event.getY()));
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            onTouchMove(v, new Point((int) event.getX(), (int) event.getY()));
        }
        // Returning true for every action keeps this view receiving the rest of the gesture.
        // Actions other than down, move and up, such as cancel, change no state.
        return true;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Only the wheel animations started in animateNextStep pass this view as listener, so each
        // call here completes the step at the head of the queue.
        if (animationQueue.size() <= 0)
            return;
        AnimationStep nextanim = animationQueue.get(0);
        Animation a = animation;

        if (a instanceof RotateAnimation) {
            // rotation catches up to where the wheel now rests, so the next step animates from
            // this angle.
            rotation = nextanim.getAngle();
            // Kind 1 refreshes a slot image at a quarter-slot point and records its half-slot band
            // as the new reference.
            if (nextanim.getKind() == 1) {
                int sec = sectorOfAngle(nextanim.getAngle());
                wheelView.updateSlot(nextanim.getSlotIndex(), nextanim.getRingIndex(), nextanim.getDirection());
                sectorIndex = sec;
                rotationAtTouch = nextanim.getAngle();
            } else if (nextanim.getKind() == 2) {
                // Create a new item image on top of the wheel
                wheelView.shiftSelection(nextanim.getSlotIndex(), nextanim.getRingIndex(), nextanim.getDirection());
                previousItem = currentItem;
                currentItem = nextanim.getSlotIndex();
                // Posted rather than called inline, so the listener runs after this callback
                // returns and sees currentItem already updated.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (eventListener != null) {
                            eventListener.onCurrentItemChanged();
                        }
                    }
                });
            }
            // Popping the head and starting the next step from here chains the steps strictly one
            // after another; animating drops to false only when the last one ends.
            animationQueue.remove(0);
            if (animationQueue.size() > 0)
                animateNextStep();
            else
                animating = false;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Snaps an angle to the nearest whole slot, wraps it into the range 0 to sectorAngle, and
     * returns its slot number; a value that rounds to sliceCount maps back to 0. For 1.1 rad, 1.1
     * divided by -π/3 is about -1.05, which rounds to -1, giving π/3. When there are at least two
     * slots that is already below sectorAngle, so the result is slot 1.
     */
    int sectorIndexOf(float angle) {
        float snapped = Math.round(angle / snapStep) * snapStep;
        int sign = MiscUtilsKt.sign(snapped);
        double mag = Math.abs(snapped);
        // The modulo is taken on the magnitude and the sign restored afterwards, so a negative
        // angle is then lifted by one sectorAngle.
        float wrapped = (float) (mag - Math.floor(mag / sectorAngle) * sectorAngle);
        wrapped *= sign;

        if (wrapped < 0) {
            wrapped += sectorAngle;
        }
        double reduced = wrapped - Math.floor(wrapped / sectorAngle) * sectorAngle;

        int idx = (int) Math.round(reduced / (Math.PI / 3));
        if (idx >= ToolWheelView.sliceCount)
            idx = 0;
        return idx;
    }

    /**
     * Offsets the angle by -π/12 through shiftAngle and returns the floor of its quotient by π/6,
     * a half-slot band number compared with sectorIndex.
     */
    int sectorOfAngle(float angle) {
        float shifted = MiscUtilsKt.shiftAngle(angle, -0.2617994f);
        return (int) Math.round(Math.floor(shifted / (Math.PI / 6)));
    }

    /**
     * Band number of a screen point: its clockwise angle from up, normalized and offset by -π/6,
     * then split into π/3 bands by floor. A press in band 3 is rejected, and band 3 is the zero
     * point of the tap step count in onTouchUp.
     */
    int sectorIndexAt(Point point) {
        float normalized = MiscUtilsKt.normalizeAngle(angleOf(point));
        float shifted = MiscUtilsKt.shiftAngle(normalized, -0.5235988f);
        return (int) Math.round(Math.floor(shifted / (Math.PI / 3)));
    }

    /**
     * Returns +1 or -1 when the finger's angle jumps by more than half a turn from touchAngle, and
     * 0 otherwise. A jump from 6.2 to 0.1 gives -6.1 and returns 1. In the same call, passing left
     * to right above the center raises wrapCount.
     */
    int wrapDirection(Point pt, Point ptlast) {
        float angle = angleOf(pt) - touchAngle;
        int res = 0;

        if (Math.abs(angle) > Math.PI) {
            res = (angle < 0) ? 1 : -1;
        }

        if (ptlast.x < centerX && pt.x >= centerX && pt.y < centerY) {
            wrapCount++;
        } else if (ptlast.x >= centerX && pt.x < centerX && pt.y < centerY) {
            wrapCount--;
        }

        return res;
    }

    float angleOf(Point point) // angle in radians, clockwise from straight up
    {
        // The y difference is negated because screen y grows downward, so vec_y is positive above
        // the center; a point exactly at the center makes 0f/0f, which is NaN.
        float vec_x = point.x - centerX;
        float vec_y = -(point.y - centerY);
        float v = (float) Math.atan(vec_x / vec_y);
        // atan alone covers only the upper half. For vec_x = 10 and vec_y = -10 it gives -π/4, and
        // adding π yields 3π/4; an upper-left point gets 2π added to land between 3π/2 and 2π.
        if ((MiscUtilsKt.sign(vec_x) > 0 && MiscUtilsKt.sign(vec_y) < 0) || (MiscUtilsKt.sign(vec_x) < 0 && MiscUtilsKt.sign(vec_y) < 0)) {
            v = (float) (v + Math.PI);
        } else if (MiscUtilsKt.sign(vec_x) < 0 && MiscUtilsKt.sign(vec_y) > 0) {
            v = (float) (v + Math.PI * 2);
        }
        return v;
    }

    /**
     * Like sectorIndexOf but wraps modulo a full turn and returns one of six positions. For -2.2
     * rad the snap gives -2π/3, which wraps to 4π/3, and dividing by π/3 gives ring 4.
     */
    int ringIndexOf(float angle) {
        float snapped = Math.round(angle / snapStep) * snapStep;
        int sign = MiscUtilsKt.sign(snapped);
        double mag = Math.abs(snapped);
        double full = Math.PI * 2;
        float wrapped = (float) (mag - Math.floor(mag / full) * full);
        wrapped *= sign;

        if (wrapped < 0) {
            wrapped += full;
        }
        double reduced = wrapped - Math.floor(wrapped / full) * 2.0 * Math.PI;

        int idx = (int) Math.round(reduced / (Math.PI / 3));
        // A value that wraps to just under 2π rounds to 6, which is folded back to 0.
        if (idx >= 6)
            idx = 0;
        return idx;
    }

    /**
     * Starts the head step only; it leaves the step in the queue for onAnimationEnd to pop, so
     * calling it twice restarts the same step.
     */
    void animateNextStep() {
        if (animationQueue != null && animationQueue.size() > 0) {
            animating = true;
            AnimationStep step = animationQueue.get(0);
            MiscUtilsKt.animateRotation(wheelView, MiscUtilsKt.radianToDegree(rotation),
                    MiscUtilsKt.radianToDegree(step.getAngle()),
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f, step.getDuration(), this);
            // The pointer turns by the negated angles and passes no listener, so only the wheel's
            // animation end advances the queue.
            MiscUtilsKt.animateRotation(pointerView, MiscUtilsKt.radianToDegree(-rotation), MiscUtilsKt.radianToDegree(-step.getAngle()), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, step.getDuration(), null);
        }
    }

    /**
     * Records the press for the drag or tap that follows and decides whether the gesture counts.
     */
    protected void onTouchDown(View view, Point point) {
        if (animating)
            return;
        double angle;
        float magnitude;
        downPoint = point;
        wrapCount = 0;
        moved = false;
        validTouch = true;
        angle = Math.atan2((point.y - centerY), (point.x - centerX));
        touchAngleOffset = (float) (angle - moveAngleOffset);
        touchAngle = angleOf(point);
        // Resetting wrapCount and rotationAtTouch here makes each gesture measure from its own
        // press.
        rotationAtTouch = rotation;
        magnitude = (float) Math.sqrt((float) (point.x - centerX) * (point.x - centerX) + (float) (point.y - centerY) * (point.y - centerY));

        // With outerRadius 300 and innerRadius 185, a press 250 px from the center is accepted,
        // while one at 320 or at 100 is marked invalid.
        if (magnitude > outerRadius || magnitude < innerRadius) {
            // invalid touch, disregard on finger up
            validTouch = false;
        } else {
            int sectorIdxOfTouch = sectorIndexAt(point);
            if (sectorIdxOfTouch == 3) {
                validTouch = false;
            }
        }
        lastPoint = point;
    }

    protected void onTouchMove(View view, Point point) {
        if (animating)
            return;

        // An invalid press never sets moved, so onTouchUp ignores it as well.
        if (!validTouch) {
            return;
        }

        validTouch = true;

        // Movement within 10 px of the press keeps moved false, the wheel does not follow, and
        // release is handled as a tap.
        if (Math.sqrt((downPoint.x - point.x) * (downPoint.x - point.x) + (downPoint.y - point.y) * (downPoint.y - point.y)) > 10) {
            double angle;
            float difference;

            moved = true;
            angle = Math.atan2((point.y - centerY), (point.x - centerX));
            moveAngleOffset = (float) (angle - touchAngleOffset);
            currentAngle = angleOf(point);
            // Keeps the angle continuous across the upward line. From touchAngle 6.2 to a new
            // angle of 0.1 with wrapCount 1, currentAngle becomes 0.1 + 2π ≈ 6.38, a difference of
            // 0.18 rather than -6.1. Later moves keep adding that turn while the jump stays above
            // half a turn.
            int direction = wrapDirection(point, lastPoint);
            if (direction != 0) {
                currentAngle += 2.0f * (wrapCount * Math.PI);
            }
            float oldAngle = touchAngle;
            touchAngle = currentAngle;
            difference = touchAngle - oldAngle;
            // The wheel turns by exactly the finger's angular change, and both views are set at
            // once without animation.
            rotation += difference;
            MiscUtilsKt.rotateView(wheelView, MiscUtilsKt.radianToDegree(rotation), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            MiscUtilsKt.rotateView(pointerView, MiscUtilsKt.radianToDegree(-rotation), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

            int sec = sectorIndexOf(rotation);
            int ri = ringIndexOf(rotation);
            // The direction is measured against the rotation at the last band change, not against
            // the original press.
            direction = (rotation < rotationAtTouch) ? -1 : 1;
            // Crossing into another slot swaps the selection on the wheel and notifies the
            // listener, as kind 2 steps do.
            if (sec != currentItem) {
                // Create a new item image on top of the wheel
                wheelView.shiftSelection(sec, ri, direction);
                previousItem = currentItem;
                currentItem = sec;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (eventListener != null) {
                            eventListener.onCurrentItemChanged();
                        }
                    }
                });
            }
            sec = sectorOfAngle(rotation);
            if (sec != sectorIndex) {
                if (direction > 0) {
                    // Only odd half-slot bands refresh a slot image, once per slot.
                    if ((sec % 2) == 1) {
                        wheelView.updateSlot(currentItem, ri, direction);
                    }
                } else if (direction < 0) {
                    if ((sec % 2) == 1) {
                        wheelView.updateSlot(currentItem, ri, direction);
                    }
                }
                sectorIndex = sec;
                // The reference for the next band change and the next direction test is updated
                // here.
                rotationAtTouch = rotation;
            }
            lastPoint = point;
        }
    }

    protected void onTouchUp(View view, Point point) {
        if (animating)
            return;
        // A press is handled on release only if it was valid or became a drag.
        if (!(validTouch || moved)) {
            return;
        }

        if (moved) {
            float oldRotation = rotation;
            // The snap goes to the nearest slot: for rotation -1.3, -1.3 divided by -π/3 is about
            // 1.24, which rounds to 1, so the wheel animates to -π/3 over 150 ms.
            float angle = Math.round(oldRotation / snapStep) * snapStep;
            rotation = angle;
            MiscUtilsKt.animateRotation(wheelView, MiscUtilsKt.radianToDegree(oldRotation), MiscUtilsKt.radianToDegree(angle), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, 150, null);
            MiscUtilsKt.animateRotation(pointerView, MiscUtilsKt.radianToDegree(-oldRotation), MiscUtilsKt.radianToDegree(-angle), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, 150, null);
            // currentItem is set straight from the snapped angle; this path calls neither
            // shiftSelection nor the listener, and passes no animation listener.
            currentItem = sectorIndexOf(rotation);
        } else {
            // A tap turns the wheel by the tapped band's offset. With currentItem 2 and more than
            // three slots, band 1 gives selIdx 3 and idxDiff 2, so the count is +1. Band 5 gives
            // selIdx 1 and idxDiff -2, and (1 - 2 - n) % n is -1 in Java, so the count is -1.
            int sec = sectorIndexAt(point);
            int selIdx = wrapSector(sec, currentItem);
            int idxDiff = (3 - sec);
            int count = MiscUtilsKt.intSign(idxDiff) *
                    Math.abs((selIdx - currentItem + MiscUtilsKt.intSign(idxDiff) * ToolWheelView.sliceCount) %
                            ToolWheelView.sliceCount);
            queueAnimations(rotation, count);
            animateNextStep();
        }
    }

    /**
     * Bands above 3 become negative offsets, lifted into 0 to sliceCount - 1, then added to sel
     * modulo sliceCount.
     */
    int wrapSector(int sec, int sel) {
        if (sec > 3) {
            sec -= 6;
            sec += ToolWheelView.sliceCount;
        }
        sec = (sel + sec) % ToolWheelView.sliceCount;
        return sec;
    }

    /**
     * Appends three steps per slot to the queue without clearing it: a quarter-slot turn (kind 1,
     * 37 ms), a half-slot turn (kind 2, 37 ms) and a full-slot turn (kind 0, 75 ms). From 0 with
     * -2 steps the angles are -π/12, -π/6, -π/3, -5π/12, -π/2 and -2π/3. Zero steps queue nothing.
     */
    void queueAnimations(float start, int steps) {
        // A whole slot step is composed of
        // 3 animation steps with a certain
        // duration.
        // Rotate wheel -> load next item -> reset wheel . . .

        if (animationQueue == null) {
            animationQueue = new ArrayList<AnimationStep>();
        }
        int signedSteps = MiscUtilsKt.intSign(steps);
        steps = Math.abs(steps);

        float totalSectorAngle = 0.0f;
        for (int i = 0; i < steps; i++) {
            float rotateAngle = totalSectorAngle + start;

            // Rotate wheel
            AnimationStep nextSector = new AnimationStep();
            nextSector.setKind(1);
            nextSector.setAngle((float) (rotateAngle + signedSteps * Math.PI / 12.0));
            nextSector.setSlotIndex(sectorIndexOf(nextSector.getAngle()));
            nextSector.setRingIndex(ringIndexOf(nextSector.getAngle()));
            nextSector.setDuration(37);
            nextSector.setDirection(signedSteps);
            animationQueue.add(nextSector);

            // Rotate wheel to advanced sector
            AnimationStep newAnim = new AnimationStep();
            newAnim.setKind(2);
            newAnim.setAngle((float) (rotateAngle + signedSteps * Math.PI / 6.0));
            // The slot and ring are read a quarter slot further on, so the selection lands on the
            // slot the wheel is turning into.
            newAnim.setSlotIndex(sectorIndexOf((float) (newAnim.getAngle() + signedSteps * Math.PI / 12.0)));
            newAnim.setRingIndex(ringIndexOf((float) (newAnim.getAngle() + signedSteps * Math.PI / 12.0)));
            newAnim.setDuration(37);
            newAnim.setDirection(signedSteps);
            animationQueue.add(newAnim);

            // Reset angle of wheel
            newAnim = new AnimationStep();
            newAnim.setKind(0);
            // -signedSteps times -π/3 is +signedSteps·π/3, a whole slot past rotateAngle.
            newAnim.setAngle(rotateAngle - signedSteps * -1.0471976f);
            newAnim.setSlotIndex(sectorIndexOf(newAnim.getAngle()));
            newAnim.setRingIndex(ringIndexOf(newAnim.getAngle()));
            newAnim.setDuration(75);
            newAnim.setDirection(signedSteps);
            animationQueue.add(newAnim);

            totalSectorAngle = (float) (totalSectorAngle + signedSteps * Math.PI / 3.0);
        }
    }

    /**
     * Indices outside the ToolListItem range are ignored. Index 2 sets rotation to 2π/3, ring 2,
     * and turns both views there at once.
     */
    void selectItem(int i, boolean animated) {
        if (i >= ToolListItem.Protractor.ordinal() &&
            i < ToolListItem.values().length) {
            currentItem = i;
            previousItem = currentItem;
            float angle = -i * -(float) (Math.PI / 3);
            rotation = angle;
            wheelView.setSelection(i, ringIndexOf(rotation));
            MiscUtilsKt.rotateView(wheelView, MiscUtilsKt.radianToDegree(rotation), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            MiscUtilsKt.rotateView(pointerView, MiscUtilsKt.radianToDegree(-rotation), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
    }

    /**
     * Lets callers block touch handling; onAnimationEnd clears the flag when the queue empties.
     */
    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    public void setOnMenuEventCallback(MenuEventListener listener) {
        eventListener = listener;
    }

    public void setOnMenuShutterAnimationCallback(ShutterAnimationListener listener) {
        shutterListener = listener;
        // shutterView is created in the constructor, so after construction a listener passed here
        // reaches the shutter at once.
        if (shutterView != null) {
            shutterView.setOnShutterAnimationListener(listener);
        }
    }

    /**
     * One queued wheel turn: an angle target, a duration in milliseconds, a direction of ±1, and
     * the slot and ring for that angle.
     */
    class AnimationStep {
        /**
         * 0 only moves the wheel, 1 also refreshes a slot image, and 2 also shifts the selection
         * and notifies the listener, as handled in onAnimationEnd.
         */
        int kind;
        float angle;
        int slotIndex, ringIndex;
        long duration;
        int direction;

        public int getDirection() {
            return direction;
        }

        public float getAngle() {
            return angle;
        }

        public long getDuration() {
            return duration;
        }

        public int getSlotIndex() {
            return slotIndex;
        }

        public int getRingIndex() {
            return ringIndex;
        }

        public int getKind() {
            return kind;
        }

        public void setAngle(float a) {
            angle = a;
        }

        public void setDirection(int dir) {
            direction = dir;
        }

        public void setDuration(long d) {
            duration = d;
        }

        public void setSlotIndex(int idx) {
            slotIndex = idx;
        }

        public void setRingIndex(int idx) {
            ringIndex = idx;
        }

        public void setKind(int k) {
            kind = k;
        }
    }
}
