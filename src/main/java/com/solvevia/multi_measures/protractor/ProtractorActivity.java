/*
 * Shows a landscape protractor: a hand pivots on the bottom center and its angle is shown in two
 * units chosen from degrees, radians, gradians and revolutions. Touches on the main layout and the
 * value labels reach onTouch, which splits each gesture into onTouchDown, onTouchMove and
 * onTouchUp. A drag turns the hand by the angle swept since touch down and can tick or snap at
 * unit steps. A tap toggles the hand line, cycles a unit or opens a keypad for typing a value. The
 * angle in radians, 0 to PI, lives in the angle field and in SETTINGS_PROTRACTOR_LAST_ANGLE_KEY,
 * which restoreAngle, onTouchMove, onTouchUp and finishEditing read or write; units, snapping and
 * sound settings are read from the default SharedPreferences whenever needed. buildLayout creates
 * the views during onCreate, but the hand can only be rotated and its tap area computed after the
 * first layout pass, once view sizes are known.
 */
package com.solvevia.multi_measures.protractor;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.solvevia.measuresboxpro.R;
import com.solvevia.multi_measures.MainApplication;
import com.solvevia.multi_measures.ui.BaseActivity2;
import com.solvevia.multi_measures.ui.BitmapView;
import com.solvevia.multi_measures.ui.IconButton;
import com.solvevia.multi_measures.ui.KeypadView;
import com.solvevia.multi_measures.ui.RulerStrip;
import com.solvevia.multi_measures.util.DialogHelper;
import com.solvevia.multi_measures.util.SoundPlayer;

import java.util.Locale;

/**
 * Acts as its own listener for button clicks, touches, keypad keys and animation ends, so all
 * handlers below work directly on the same fields.
 */
public class ProtractorActivity extends BaseActivity2
    implements View.OnClickListener, View.OnTouchListener, Animation.AnimationListener, com.b.a.a_2.a_3, KeypadView.KeypadListener {

    final String className = getClass().getSimpleName();

    /**
     * Draws the scale behind the hand; restoreAngle invalidates it, and beginEditing passes its
     * getProtractorHeight when sizing the keypad.
     */
    ProtractorView protractorView = null;

    /**
     * Non-null from beginEditing until the posted removal in onAnimationEnd; beginEditing and
     * onBackPressed test it to know whether the keypad is showing.
     */
    KeypadView overlayView = null;

    /**
     * Becomes true once a move strays beyond the touch slop from touchDownPoint; onTouchUp treats
     * a gesture that never set it as a tap.
     */
    boolean dragging = false;

    /**
     * Both are in the coordinates of the view that received the event; the drag delta is
     * angleBetween these two points.
     */
    Point touchDownPoint = null, lastTouchPoint = null;

    /**
     * Static, so the lock is shared by every instance of this activity in the process and survives
     * activity recreation, but it is not written to preferences. While it is true, drags are
     * dropped but taps are still handled.
     */
    public static boolean locked = false;

    /**
     * Base hand angle in radians: 0 points left, PI/2 up and PI right. A drag adds its delta to
     * this value without storing into it; it is reassigned only in onCreate, onTouchUp,
     * finishEditing and restoreAngle.
     */
    float angle = 0;

    /**
     * Radian angle at which the last tick step was crossed; onTouchMove converts it to the snap
     * unit and commits a new value whenever the dragged angle passes a step boundary away from it.
     */
    float committedAngle = 0;

    /**
     * Half the screen width; angleOf measures touch directions around this x.
     */
    int centerX = 0;

    int baseY = 0;

    IconButton menuButton = null;

    IconButton settingsButton = null;

    IconButton shareButton = null;

    IconButton lockButton = null;

    IconButton swapButton = null;

    BitmapView ledScreen = null;

    /**
     * Indexes 0 and 1 are the primary value and its unit name, 2 and 3 the secondary value and
     * unit; buildLayout gives them ids 100 to 103 and showValues, beginEditing and onTouchUp all
     * rely on this order.
     */
    TextView[] valueLabels = {null, null, null, null};

    /**
     * Row being edited, 0 or 2; beginEditing reaches the unit label of the same row as
     * selectedIndex + 1.
     */
    int selectedIndex = 0;

    /**
     * Hand bitmap whose right end sits on the bottom center of the layout; rotateHand spins it
     * about that end.
     */
    ImageView handImage = null;

    /**
     * Line drawn along the hand; it is rotated together with handImage, and a tap on the hand
     * toggles it.
     */
    RulerStrip handLineView = null;

    /**
     * Set by beginEditing so the first key clears the label before being applied; typing then
     * replaces the shown value instead of extending it.
     */
    boolean freshInput = true;

    // Hand image polygon and rotatedPolygon.

    protected float handPolygon[] =
            new float[] {0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * The hand rectangle rotated by the base angle, filled by updateHand; onTouchUp tests taps
     * against these four corners.
     */
    protected float rotatedPolygon[] =
            new float[] {0, 0, 0, 0, 0, 0, 0, 0};

    // Hand image rotation.

    protected Matrix rotationMatrix = new Matrix();

    /**
     * These three callbacks are left empty, so they change no state.
     */
    @Override
    public void a(com.b.a.a_2 animator) {
    }

    @Override
    public void b(com.b.a.a_2 animator) {
    }

    @Override
    public void c(com.b.a.a_2 animator) {
    }

    /**
     * Returns the direction of p seen from the pivot (centerX, screenHeight) in radians, 0 toward
     * the left and PI toward the right. Example with centerX 500 and screenHeight 1000: (600, 900)
     * gives atan(100 / 100) = PI/4, mirrored to 3PI/4 (135°); (400, 900) gives atan(100 / -100) =
     * -PI/4, negated to PI/4 (45°).
     */
    protected float angleOf(Point p) {

        // When p.x equals centerX and p is above the pivot, the float division yields positive
        // infinity, atan gives PI/2, and the mirror below keeps it at PI/2.
        float value =
                (float)Math.atan(
                        ((float)(screenHeight - p.y)) / ((float)(p.x - centerX)));

        // atan only covers -PI/2 to PI/2: right of center the positive value is mirrored to PI -
        // value, left of center the negative value is negated, which joins both halves into 0..PI.
        if (value > 0)
            value = (float)(Math.PI - value);
        else
            value = -value;

        return(value);
    }

    /**
     * Signed change of direction between two touch points; it is positive when the finger swept
     * from the left side toward the right side over the pivot, and onTouchMove adds it to the base
     * angle.
     */
    protected float angleBetween(Point startPoint, Point endPoint) {

        // Computes angle between two 2D points.

        return(angleOf(endPoint) - angleOf(startPoint));
    }

    /**
     * Routes clicks by the ids buildLayout assigns: 1 menu, 2 settings, 3 lock, 4 swap, 50 remove
     * ads, 99 share and 2000 ad info; other ids are ignored.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == 1)
            openMenu();
        else
        if (v.getId() == 2)
            openSettings();
        else
        if (v.getId() == 3)
            toggleLock();
        else
        if (v.getId() == 4)
            swapUnits();
        else
        if (v.getId() == 50)
            removeAds();
        else
        if (v.getId() == 99)
            share();
        else
        if (v.getId() == 2000)
            showAdInfo();
    }

    /**
     * Flips the shared lock flag and swaps the icon to match; the sound plays only when the sound
     * effects preference is on, which defaults to on.
     */
    void toggleLock() {

        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                "SETTINGS_GENERAL_SOUNDFX_KEY", true))
            SoundPlayer.getInstance().play(2, 1.0f);

        locked = !locked;

        lockButton.setIconBitmapId(locked ? R.drawable.icon_lock_on : R.drawable.icon_lock_off);
    }

    /**
     * Exchanges the primary and secondary unit preferences, whose defaults are deg (0) and rad
     * (1), and redraws the labels in the new order.
     */
    void swapUnits() {

        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                "SETTINGS_GENERAL_SOUNDFX_KEY", true))
            SoundPlayer.getInstance().play(4, 1.0f);

        String unit1 =
                PreferenceManager.getDefaultSharedPreferences(this).getString(
                        "SETTINGS_PROTRACTOR_PRIMARY_UNIT_KEY", "0");

        String unit2 =
                PreferenceManager.getDefaultSharedPreferences(this).getString(
                        "SETTINGS_PROTRACTOR_SECONDARY_UNIT_KEY", "1");

        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(this).edit();

        // Both old values were read above, so writing them crosswise swaps them without a
        // temporary; deg over rad becomes rad over deg.
        editor.putString("SETTINGS_PROTRACTOR_PRIMARY_UNIT_KEY", unit2);

        editor.putString("SETTINGS_PROTRACTOR_SECONDARY_UNIT_KEY", unit1);

        editor.apply();

        // apply updates the in-memory preferences at once, so the showValues call inside
        // restoreAngle already sees the swapped units.
        restoreAngle();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {

        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        super.onCreate(savedInstanceState);

        // Screen metrics.

        screenWidth = (int)getResources().getDisplayMetrics().widthPixels;

        // These pixel sizes drive centerX, the main layout height and the widths of the hand line
        // and the keypad.
        screenHeight = (int)getResources().getDisplayMetrics().heightPixels;

        // Sets important protractor dimentions and angle positions.

        centerX = screenWidth / 2;

        baseY = 0;

        // Starts from the last saved angle, or PI/2 (hand straight up) when none is stored; angle
        // and committedAngle begin equal so the first drag measures ticks from here.
        committedAngle =
                PreferenceManager.getDefaultSharedPreferences(this).getFloat(
                        "SETTINGS_PROTRACTOR_LAST_ANGLE_KEY", (float)Math.PI / 2);

        angle = committedAngle;

        rootLayout = new RelativeLayout(this);

        rootLayout.setBackgroundColor(Color.WHITE);

        // Adds background bitmap to content view.

        Bitmap background = ((BitmapDrawable)ContextCompat.getDrawable(this, R.drawable.tile_canvas)).getBitmap();

        BitmapDrawable backgroundDrawable = new BitmapDrawable(getResources(), background);

        backgroundDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        if (Build.VERSION.SDK_INT < 16)
            rootLayout.setBackgroundDrawable(backgroundDrawable);
        else
            rootLayout.setBackground(backgroundDrawable);

        // Views have no size until laid out, and rotateHand and updateHand need the sizes of
        // handImage, handLineView and mainLayout for the pivot and the tap area, so the first pose
        // is applied from this listener.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {

                // The listener removes itself, so it runs after the first layout only and later
                // layout passes do not reset the hand; API 16 renamed the removal method.
                if (Build.VERSION.SDK_INT >= 16)
                    rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else
                    rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                showValues(angle);

                rotateHand(angle, false);

                updateHand();
            }

        });

        LayoutParams params =
                new LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

        setContentView(rootLayout, params);

        // Builds the main layout.

        buildLayout();

        // Logs a screen change event with this class's simple name as screen_name.
        Bundle bundle = new Bundle();

        bundle.putString("screen_name", getClass().getSimpleName());

        MainApplication.analytics.logEvent("change_screen", bundle);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Re-reads the saved angle and the units on every resume, so preference changes made while
        // this activity was paused are shown on return.
        restoreAngle();
    }

    /**
     * Builds the hand's tap area before rotation: a rectangle 2w wide and h tall, centered on the
     * pivot at the bottom center of mainLayout and reaching w to either side. With a 1000 by 600
     * layout and a 300 by 40 hand it spans x 200 to 800 and y 580 to 620. Before layout w and h
     * are 0.
     */
    void computeHandPolygon() {

        // Hand image w and h.

        int w = handImage.getWidth();

        int h = handImage.getHeight();

        // The handPolygon pair-wise points defined below are in clock-wise order.

        handPolygon[0] = (mainLayout.getWidth() / 2) - w;

        handPolygon[1] = mainLayout.getHeight() - (h/2);

        handPolygon[2] = (mainLayout.getWidth() / 2) + w;

        handPolygon[3] = mainLayout.getHeight() - (h/2);

        handPolygon[4] = (mainLayout.getWidth() / 2) + w;

        handPolygon[5] = mainLayout.getHeight() + (h/2);

        handPolygon[6] = (mainLayout.getWidth() / 2) - w;

        handPolygon[7] = mainLayout.getHeight() + (h/2);
    }

    @Override
    public void onBackPressed() {

        // While the keypad is up, back closes it through finishEditing, which also commits the
        // typed value, instead of leaving the activity.
        if (overlayView != null)
            finishEditing();
        else
            super.onBackPressed();
    }

    /**
     * Creates the views of the main screen in z order: scale, buttons, hand line, hand, LED screen
     * and its four labels. The ids set here are read by onClick, the RelativeLayout rules and
     * beginEditing, so they must stay distinct.
     */
    protected void buildLayout() {

        mainLayout = new RelativeLayout(this);
        LayoutParams params =
                new LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        screenHeight);

        // Placed below the view with id 999.

        params.addRule(RelativeLayout.BELOW, 999);

        mainLayout.setLayoutParams(params);

        // The value labels register the same listener, so onTouch sees events from both, and
        // onTouchUp tells them apart by the view passed in.
        mainLayout.setOnTouchListener(this);

        rootLayout.addView(mainLayout);

        // Default margin between the button and the right vertical edge of the screen.

        int horzMarginBetweenButtonAndScreen =
                (int)getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTON_AND_SCREEN);

        // Default margin between the button and the top horizontal edge of the screen.

        int vertMarginBetweenButtonAndScreen =
                (int)getResources().getDimension(R.dimen.VERT_MARGIN_BTW_BUTTON_AND_SCREEN);

        // Horizontal margin between two adjacent buttons.

        int horzMarginBetweenButtons =
                (int)getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS);

        // protractorView.

        protractorView = new ProtractorView(this);

        LayoutParams paramsProtractor =
                new LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

        protractorView.setLayoutParams(paramsProtractor);

        mainLayout.addView(protractorView);

        // Menu button.

        menuButton = new IconButton(this);

        // Id 1 is what onClick maps to openMenu; the next buttons chain to the left of this one by
        // id.
        menuButton.setId(1);

        // Sets backgound bitmap.

        Bitmap buttonBitmap = ((BitmapDrawable)ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();

        menuButton.setBackgroundBitmap(buttonBitmap);

        // Sets icon bitmap.

        menuButton.setIconBitmapId(R.drawable.icon_menu);

        menuButton.setOnClickListener(this);

        LayoutParams paramsMenuButton =
                new LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        // align: Top-right corner.

        paramsMenuButton.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        paramsMenuButton.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        paramsMenuButton.setMargins(
                0, vertMarginBetweenButtonAndScreen, horzMarginBetweenButtonAndScreen, 0);

        menuButton.setLayoutParams(paramsMenuButton);

        mainLayout.addView(menuButton);

        // Settings button.

        settingsButton = new IconButton(this);

        settingsButton.setId(2);

        // Sets backgound bitmap.

        buttonBitmap = ((BitmapDrawable)ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();

        settingsButton.setBackgroundBitmap(buttonBitmap);

        // Sets icon bitmap.

        settingsButton.setIconBitmapId(R.drawable.icon_settings);

        settingsButton.setOnClickListener(this);

        LayoutParams paramsSettingsButton =
                new LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        // align: Left of menu button.

        paramsSettingsButton.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        // The top row runs from the right edge leftward as menu, settings, share and lock, each
        // LEFT_OF the previous button's id, so a button's id must be set before the next one
        // refers to it.
        paramsSettingsButton.addRule(RelativeLayout.LEFT_OF, menuButton.getId());

        paramsSettingsButton.setMargins(
                0, vertMarginBetweenButtonAndScreen, horzMarginBetweenButtons, 0);

        settingsButton.setLayoutParams(paramsSettingsButton);

        mainLayout.addView(settingsButton);

        // Share button.

        shareButton = new IconButton(this);

        shareButton.setId(99);

        // Sets backgound bitmap.

        buttonBitmap = ((BitmapDrawable)ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();

        shareButton.setBackgroundBitmap(buttonBitmap);

        // Sets icon bitmap.

        shareButton.setIconBitmapId(R.drawable.icon_share);

        shareButton.setOnClickListener(this);

        LayoutParams paramsShareButton =
                new LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        // align: Left of settings button.

        paramsShareButton.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        paramsShareButton.addRule(RelativeLayout.LEFT_OF, settingsButton.getId());

        paramsShareButton.setMargins(
                0, vertMarginBetweenButtonAndScreen, horzMarginBetweenButtons, 0);

        shareButton.setLayoutParams(paramsShareButton);

        mainLayout.addView(shareButton);

        // Lock button.

        lockButton = new IconButton(this);

        lockButton.setId(3);

        // Sets backgound bitmap.

        buttonBitmap = ((BitmapDrawable)ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();

        lockButton.setBackgroundBitmap(buttonBitmap);

        // Sets icon bitmap.

        lockButton.setIconBitmapId(locked ? R.drawable.icon_lock_on : R.drawable.icon_lock_off);

        lockButton.setOnClickListener(this);

        LayoutParams paramsLockButton =
                new LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        // align: Left of share button.

        paramsLockButton.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        paramsLockButton.addRule(RelativeLayout.LEFT_OF, shareButton.getId());

        paramsLockButton.setMargins(
                0, vertMarginBetweenButtonAndScreen, horzMarginBetweenButtons, 0);

        lockButton.setLayoutParams(paramsLockButton);

        mainLayout.addView(lockButton);

        // Swap button.

        swapButton = new IconButton(this);

        swapButton.setId(4);

        // Sets backgound bitmap.

        buttonBitmap = ((BitmapDrawable)ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();

        swapButton.setBackgroundBitmap(buttonBitmap);

        // Sets icon bitmap.

        swapButton.setIconBitmapId(R.drawable.icon_swap);

        swapButton.setOnClickListener(this);

        LayoutParams paramsSwapButton =
                new LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        // align: Bottom center.

        paramsSwapButton.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        paramsSwapButton.addRule(RelativeLayout.CENTER_HORIZONTAL);

        paramsSwapButton.setMargins(
                0, 0, 0, vertMarginBetweenButtonAndScreen);

        swapButton.setLayoutParams(paramsSwapButton);

        mainLayout.addView(swapButton);

        // Remove ads button.

        if (!MainApplication.initialized) {

            // The remove-ads button, and the ad info button nested inside this branch, are created
            // only when MainApplication.initialized is false.
            removeAdsButton = new IconButton(this);

            removeAdsButton.setId(50);

            // Sets backgound bitmap.

            buttonBitmap = ((BitmapDrawable)ContextCompat.getDrawable(this, R.drawable.button_rect_rounded_red_light)).getBitmap();

            removeAdsButton.setBackgroundBitmap(buttonBitmap);

            // Sets icon bitmap.

            removeAdsButton.setIconBitmapId(R.drawable.icon_no_ads);

            removeAdsButton.setOnClickListener(this);

            LayoutParams paramsq =
                    new LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);

            // align: Top center.

            paramsq.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            paramsq.addRule(RelativeLayout.CENTER_HORIZONTAL);

            paramsq.setMargins(
                    0, vertMarginBetweenButtonAndScreen, horzMarginBetweenButtons, 0);

            removeAdsButton.setLayoutParams(paramsq);

            mainLayout.addView(removeAdsButton);

            // Ad information button.

            if (!MainApplication.adsDisabled) {

                // Added only when ads are not disabled as well; it lines up with the share
                // button's top and bottom and sits left of the lock button.
                adInfoButton = new IconButton(this);

                adInfoButton.setId(2000);

                // Sets backgound bitmap.

                buttonBitmap = ((BitmapDrawable)ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();

                adInfoButton.setBackgroundBitmap(buttonBitmap);

                // Sets icon bitmap.

                adInfoButton.setIconBitmapId(R.drawable.icon_ad);

                adInfoButton.setOnClickListener(this);

                LayoutParams paramsn =
                        new LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);

                // align: Level with share button, left of lock button.

                paramsn.addRule(RelativeLayout.ALIGN_TOP, shareButton.getId());

                paramsn.addRule(RelativeLayout.ALIGN_BOTTOM, shareButton.getId());

                paramsn.addRule(RelativeLayout.LEFT_OF, lockButton.getId());

                paramsn.setMargins(
                        0, vertMarginBetweenButtonAndScreen, horzMarginBetweenButtons, 0);

                adInfoButton.setLayoutParams(paramsn);

                mainLayout.addView(adInfoButton);
            }
        }

        // Initializes RulerStrip instance.

        handLineView = new RulerStrip(this);

        LayoutParams paramsStrip =
                new LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Specifies rule.

        paramsStrip.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        paramsStrip.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        // The strip is screenWidth wide and shifted left by half of that, so its right end lies on
        // the horizontal center; the -10 bottom margin with a height of 20 centers it vertically
        // on the bottom edge. That right end at mid-height is the pivot rotateHand sets.
        paramsStrip.width = screenWidth;

        paramsStrip.height = 20;

        paramsStrip.setMargins(
                -(screenWidth / 2), 0, 0, -10);

        // Sets the params.

        handLineView.setLayoutParams(paramsStrip);

        // Adds the view.

        mainLayout.addView(handLineView);

        // Initializes ImageView instance.

        handImage = new ImageView(this);

        // Sets imageview's bitmap to loaded one.

        Bitmap handBitmap = ((BitmapDrawable)ContextCompat.getDrawable(this, R.drawable.protractor_hand)).getBitmap();

        handImage.setImageBitmap(handBitmap);

        RelativeLayout.LayoutParams paramsHand =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        // Anchors the hand at the bottom, centered on its right end.

        paramsHand.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        paramsHand.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        // Places the bitmap's right edge on the horizontal center and its middle on the bottom
        // edge, so at rotation 0 the hand points left, which matches angleOf's 0 direction.
        // Example: screenWidth 1600 and a 600 by 40 bitmap give a left margin of 200 and a bottom
        // margin of -20.
        paramsHand.setMargins(screenWidth / 2 - handBitmap.getWidth(), 0, 0, -handBitmap.getHeight() / 2);

        // Sets the params.
        handImage.setLayoutParams(paramsHand);

        // Adds the view.
        mainLayout.addView(handImage);

        // Instantiates led screen native image.

        Bitmap screenNativeBitmap =
                ((BitmapDrawable)ContextCompat.getDrawable(this, R.drawable.led_screen)).getBitmap();

        ledScreen = new BitmapView(this);

        // Id 5 anchors the value labels and the editing indicator through ALIGN_TOP, ALIGN_BOTTOM,
        // ALIGN_RIGHT and ALIGN_LEFT rules.
        ledScreen.setId(0 + 5);

        ledScreen.setBitmap(screenNativeBitmap);

        LayoutParams ledScreenParams =
                new LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Sets up layout params.

        ledScreenParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        ledScreenParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        ledScreenParams.width =
                (screenNativeBitmap.getWidth()
                        - 2);

        ledScreenParams.height =
                (screenNativeBitmap.getHeight()
                        - 2) * 2;

        ledScreenParams.setMargins(
                (int)getResources().getDimension(R.dimen.PROTRACTOR_HORZ_MARGIN_BTW_LEDSCREEN_AND_SCREEN),
                (int)getResources().getDimension(R.dimen.PROTRACTOR_VERT_MARGIN_BTW_LEDSCREEN_AND_SCREEN), 0, 0);

        ledScreen.setLayoutParams(ledScreenParams);

        mainLayout.addView(ledScreen);

        // LED screen font.

        Typeface ledScreenFont = Typeface.createFromAsset(getAssets(), "fonts/My-LED-Digital.ttf");

        // Output font size.

        float ledScreenOutputFontSize =
                getResources().getDimension(R.dimen.LED_SCREEN_OUTPUT_FONT_SIZE);

        // Output unit font size.

        float ledScreenOutputUnitFontSize =
                getResources().getDimension(R.dimen.LED_SCREEN_OUTPUT_UNIT_FONT_SIZE);

        // Initializes four value labels with margins.

        int id = 100;

        // Even indexes become value labels with the large font, centered vertically; odd ones
        // become unit labels with the small font, held at the top; all are right-aligned. The ids
        // 100 to 103 let the rules below refer to one another.
        for (int i = 0; i < 4; ++i) {

            valueLabels[i] = new TextView(this);

            valueLabels[i].setId(i + id);

            valueLabels[i].setPaintFlags(
                    valueLabels[i].getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

            valueLabels[i].setTextColor(
                    ContextCompat.getColor(this, R.color.LED_BLUE));

            valueLabels[i].setBackgroundColor(0);

            valueLabels[i].setTypeface(ledScreenFont);

            valueLabels[i].setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP, i % 2 == 0 ? ledScreenOutputFontSize : ledScreenOutputUnitFontSize);

            valueLabels[i].setGravity((i % 2 == 0 ? Gravity.CENTER_VERTICAL : Gravity.TOP) | Gravity.RIGHT);

            // A tap on a value label opens the keypad, and a tap on a unit label cycles its unit,
            // both through onTouchUp.
            valueLabels[i].setOnTouchListener(this);

            mainLayout.addView(valueLabels[i]);
        }

        // Sets up margins.

        int ledScreenUnitLabelRightMargin =
                (int)getResources().getDimension(R.dimen.LEDSCREEN_UNIT_LABEL_RIGHT_MARGIN);

        int ledScreenValueLabelRightMargin =
                (int)getResources().getDimension(R.dimen.LEDSCREEN_VALUE_LABEL_RIGHT_MARGIN);

        int ledScreenUnitLabelTopMargin =
                (int)getResources().getDimension(
                        R.dimen.PROTRACTOR_VERT_MARGIN_BTW_LEDSCREEN_AND_UNIT_LABEL);

        int ledScreenValueLabelTopMargin =
                (int)getResources().getDimension(
                        R.dimen.PROTRACTOR_VERT_MARGIN_BTW_LEDSCREEN_AND_VALUE_LABEL);

        // Reapplies layout rule to screen unit label.

        params =
                new LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Each row pairs a unit label pinned to the LED screen's right edge with a value label to
        // its left. Label 1 takes its vertical place from label 0, while label 0 takes its
        // horizontal place from label 1; RelativeLayout resolves horizontal and vertical rules
        // separately, so this is not a cycle.
        params.addRule(
                RelativeLayout.ALIGN_TOP, valueLabels[0].getId());

        params.addRule(
                RelativeLayout.ALIGN_RIGHT, ledScreen.getId());

        params.rightMargin = ledScreenUnitLabelRightMargin;

        params.topMargin = ledScreenUnitLabelTopMargin;

        valueLabels[1].setLayoutParams(params);

        // Reapplies layout rule to screen value name.

        params =
                new LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        params.addRule(
                RelativeLayout.ALIGN_TOP, ledScreen.getId());

        params.addRule(
                RelativeLayout.LEFT_OF, valueLabels[1].getId());

        params.topMargin = ledScreenValueLabelTopMargin;

        params.rightMargin = ledScreenValueLabelRightMargin;

        valueLabels[0].setLayoutParams(params);

        // Reapplies layout rule to screen unit label.

        params =
                new LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        params.addRule(
                RelativeLayout.ALIGN_TOP, valueLabels[2].getId());

        params.addRule(
                RelativeLayout.ALIGN_RIGHT, ledScreen.getId());

        params.rightMargin = ledScreenUnitLabelRightMargin;

        params.topMargin = ledScreenUnitLabelTopMargin;

        valueLabels[3].setLayoutParams(params);

        // Reapplies layout rule to screen value name.

        params =
                new LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The secondary row hangs from the LED screen's bottom edge, while the primary row is
        // pinned to its top.
        params.addRule(
                RelativeLayout.ALIGN_BOTTOM, ledScreen.getId());

        params.addRule(
                RelativeLayout.LEFT_OF, valueLabels[3].getId());

        params.bottomMargin = ledScreenValueLabelTopMargin;

        params.rightMargin = ledScreenValueLabelRightMargin;

        valueLabels[2].setLayoutParams(params);
    }

    /**
     * Starts a gesture: clears dragging and records where it began, which onTouchMove uses both
     * for the slop test and for the angle delta.
     */
    protected void onTouchDown(View v, Point p) {

        // Resets the drag state.

        dragging = false;

        touchDownPoint = p;

        if (locked)
            return;
    }

    /**
     * Turns the hand during a drag. The new angle is the base angle plus the angle swept since
     * touch down, clamped to 0..PI, then converted into the snap unit to decide whether a tick
     * step was crossed relative to committedAngle. Without snapping the hand follows the raw angle
     * on every move; with snapping it moves only when a step is crossed, jumping to the step
     * value.
     */
    protected void onTouchMove(View v, Point p) {

        if (!dragging) {

            // Gets touch slop for the current device.

            int touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();

            // Then, if touch move distance is still insignificant, i.e., within the default
            // touch slop, there is no need for implementing dragging.

            double distance =
                    Math.sqrt(
                            ((touchDownPoint.x - p.x) * (touchDownPoint.x - p.x)) +
                                    ((touchDownPoint.y - p.y) * (touchDownPoint.y - p.y)));

            // Until the finger is farther from the down point than the touch slop the gesture
            // still counts as a tap. Example with a slop of 24: a move of 10 across and 20 down is
            // about 22.4 away, so it is ignored. Once past the slop, dragging stays true for the
            // rest of the gesture.
            if (distance > touchSlop)
                dragging = true;
            else
                return;
        }

        // If locked return immediately.

        if (locked)
            return;

        // Tracks the last.

        lastTouchPoint = p;

        // Instantiates preferences editor.

        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(this).edit();

        // Reads the field angle, which stays fixed during the drag, so each move is recomputed
        // from the gesture's start instead of accumulating; a base of PI/2 plus a sweep of PI/4
        // gives 3PI/4.
        float angle = ProtractorActivity.this.angle + angleBetween(touchDownPoint, lastTouchPoint);

        // Clamped to the half circle, so dragging past either end holds the hand at 0 or PI.
        if (angle < 0)
            angle = 0;

        if (angle > Math.PI)
            angle = (float)Math.PI;

        // Snapping applies only when it is enabled and the snap unit is also shown as the primary
        // or secondary unit; the snap unit still picks the tick step when snapping is off.
        boolean snapToUnit = false;

        // Snapping handling.

        snapToUnit = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                "SETTINGS_PROTRACTOR_SNAPPING_KEY", false);

        // Values are: 0 (for deg), 1 (for rad), 2 (for grad), or 3 (for rev)

        int unitToSnap =
                Integer.parseInt(
                        PreferenceManager.getDefaultSharedPreferences(this).getString(
                                "SETTINGS_PROTRACTOR_UNIT_TO_SNAP_KEY", "0" /*0 for deg as default*/));

        // Values are: 0 (for deg), 1 (for rad), 2 (for grad), or 3 (for rev)

        int primaryUnit =
                Integer.parseInt(
                        PreferenceManager.getDefaultSharedPreferences(this).getString(
                                "SETTINGS_PROTRACTOR_PRIMARY_UNIT_KEY", "0" /*0 for deg as default*/));

        // Values are: 0 (for deg), 1 (for rad), 2 (for grad), or 3 (for rev)

        int secondaryUnit =
                Integer.parseInt(
                        PreferenceManager.getDefaultSharedPreferences(this).getString(
                                "SETTINGS_PROTRACTOR_SECONDARY_UNIT_KEY", "1" /*1 for rad as default*/));

        // To enforce snapping requirement on snapped unit must be matched either primary or secondary.

        snapToUnit &= (secondaryUnit == unitToSnap | primaryUnit == unitToSnap);

        // Converts both angles to the snap unit; radians stay as they are.

        float angletocheck = angle, angletocheckcommitted = committedAngle;

        // Radians (unit 1) need no conversion. The unit index also selects entries in the step and
        // key arrays below, so it must be 0 to 3.
        if (unitToSnap == 0) {

            // Snap to deg.

            angletocheck = DialogHelper.radiansToDegrees(angle);

            angletocheckcommitted = DialogHelper.radiansToDegrees(committedAngle);

        } else
        if (unitToSnap == 2) {

            // Snap to grad.

            angletocheck = DialogHelper.radiansToGrad(angle);

            angletocheckcommitted = DialogHelper.radiansToGrad(committedAngle);

        } else
        if (unitToSnap == 3) {

            // Snap to rev.

            angletocheck = DialogHelper.radiansToRev(angle);

            angletocheckcommitted = DialogHelper.radiansToRev(committedAngle);
        }

        // Increasing angle: the last step boundary at or below the new angle is floor(a / step) *
        // step, and a tick fires once that boundary lies beyond the committed angle.
        if (angletocheck > angletocheckcommitted) {

            // Move left.

            float increments[] =
                    new float[] {5.f, .01f, 5.f, .0277777778f};

            // Default tick steps per unit: 5 deg, 0.01 rad, 5 grad and the rev entry. Example in
            // degrees with committedAngle at 42: a drag to 46.3 gives floor(9.26) * 5 = 45 > 42, a
            // tick; a drag to 44 gives 40, no tick.
            float remainder = (float)(increments[unitToSnap] * Math.floor(angletocheck / increments[unitToSnap]));

            if (snapToUnit) {

                // Gets the increment parameters from settings so that the protractor will snap to.

                String snapParams[] =
                        new String[] {
                                "SETTINGS_PROTRACTOR_DEGREE_SNAP_KEY",
                                "SETTINGS_PROTRACTOR_RADIAN_SNAP_KEY",
                                "SETTINGS_PROTRACTOR_GRADIAN_SNAP_KEY",
                                "SETTINGS_PROTRACTOR_REVOLUTION_SNAP_KEY"};

                // Default snapping values.

                String defValues[] =
                        new String[] {"1", "0.01", "1", "0.0277777777777778"};

                // The snap resolution from settings replaces the tick step; with resolution 1 and
                // committed 42°, a drag to 43.6° gives 43 > 42, so it commits and shows 43°.
                float resolution =
                        Float.parseFloat(PreferenceManager.getDefaultSharedPreferences(this).getString(
                                snapParams[unitToSnap], defValues[unitToSnap]));

                remainder = (float)(resolution * Math.floor(angletocheck / resolution));
            }

            // Commits the angle once it passes a snapping step in the snap unit.

            if (remainder > angletocheckcommitted) {

                // Stores the raw dragged angle, not the step value, so the next step is measured
                // from where the finger actually was.
                committedAngle = angle;

                // A quiet click marks each crossed step when sound effects are on.
                if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                        "SETTINGS_GENERAL_SOUNDFX_KEY", true))
                    SoundPlayer.getInstance().play(4, .1f);

                // With snapping, the step value is converted back to radians and then shown, drawn
                // and saved; onTouchUp later adopts this saved value as the new base angle.
                if (snapToUnit) {

                    if (unitToSnap == 0) {

                        // Deg.

                        remainder = DialogHelper.degreesToRadians(remainder);

                    } else
                    if (unitToSnap == 2) {

                        // Grad.

                        remainder = DialogHelper.gradToRadians(remainder);

                    } else
                    if (unitToSnap == 3) {

                        // Rev.

                        remainder = DialogHelper.revToRadians(remainder);
                    }

                    // Updates the hand only if unit is snapped.

                    showValues(remainder);

                    rotateHand(remainder, false);

                    // Preserves the angle.

                    editor.putFloat("SETTINGS_PROTRACTOR_LAST_ANGLE_KEY", remainder);

                    editor.apply();
                }
            }

        } else
        if (angletocheck < angletocheckcommitted) {

            // Move right.

            float increments[] =
                    new float[]{5.f, .01f, 5.f, .0277777778f};

            // Decreasing angle mirrors the case above with ceil. Example in degrees with committed
            // 42: 38.2 gives ceil(7.64) * 5 = 40 < 42, a tick; 41 gives 45, no tick.
            float remainder = (float)(increments[unitToSnap] * Math.ceil(angletocheck / increments[unitToSnap]));

            if (snapToUnit) {

                // Gets the increment parameters from settings so that the protractor will snap to.

                String snapParams[] =
                        new String[]{
                                "SETTINGS_PROTRACTOR_DEGREE_SNAP_KEY",
                                "SETTINGS_PROTRACTOR_RADIAN_SNAP_KEY",
                                "SETTINGS_PROTRACTOR_GRADIAN_SNAP_KEY",
                                "SETTINGS_PROTRACTOR_REVOLUTION_SNAP_KEY"};

                // Default snapping values.

                String defValues[] =
                        new String[]{"1", "0.01", "1", "0.0277777777777778"};

                float resolution =
                        Float.parseFloat(PreferenceManager.getDefaultSharedPreferences(this).getString(
                                snapParams[unitToSnap], defValues[unitToSnap]));

                // With resolution 1 and committed 42°, a drag to 40.3° gives ceil(40.3) = 41 < 42,
                // so it commits and shows 41°.
                remainder = (float)(resolution * Math.ceil(angletocheck / resolution));
            }

            // Commits the angle once it passes a snapping step in the snap unit.

            if (remainder < angletocheckcommitted) {

                committedAngle = angle;

                if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                        "SETTINGS_GENERAL_SOUNDFX_KEY", true))
                    SoundPlayer.getInstance().play(4, .1f);

                if (snapToUnit) {

                    if (unitToSnap == 0) {

                        // deg.

                        remainder = DialogHelper.degreesToRadians(remainder);

                    } else
                    if (unitToSnap == 2) {

                        // grad.

                        remainder = DialogHelper.gradToRadians(remainder);

                    } else
                    if (unitToSnap == 3) {

                        // rev.

                        remainder = DialogHelper.revToRadians(remainder);
                    }

                    // Updates the hand only if unit is snapped.

                    showValues(remainder);

                    rotateHand(remainder, false);

                    // Preserves the angle.

                    editor.putFloat("SETTINGS_PROTRACTOR_LAST_ANGLE_KEY", remainder);

                    editor.apply();
                }
            }
        }

        // Without snapping, every move shows, draws and saves the clamped raw angle whether or not
        // a tick fired. With snapping, a move that crosses no step leaves the hand and the saved
        // angle unchanged.
        if (!snapToUnit) {

            // Updates the hand after montioring the commitment.

            showValues(angle);

            rotateHand(angle, false);

            // Preserves the angle.

            editor.putFloat("SETTINGS_PROTRACTOR_LAST_ANGLE_KEY", angle);

            editor.apply();
        }
    }

    /**
     * Ends a gesture. A gesture that never passed the touch slop is a tap, handled by where it
     * landed; a drag makes the saved angle the new base angle and moves the tap area to it.
     */
    protected void onTouchUp(View v, Point point) {

        // Instantiates preferences editor.

        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(this).edit();

        if (!dragging) {
            // A tap inside the four corners of the rotated hand rectangle toggles the hand line
            // preference and plays a sound.
            if (DialogHelper.isPointInPolygon(point.x, point.y, rotatedPolygon, 4)) {

                // Defaults to false, so the first tap on the hand stores true and shows the line.
                boolean ruler_show_hand_line =
                        PreferenceManager.getDefaultSharedPreferences(ProtractorActivity.this).getBoolean(
                                "SETTINGS_PROTRACTOR_SHOW_HAND_LINE_KEY", false);

                // User clicked the hand. Hand line show and hide is churned out here.

                editor.putBoolean(
                        "SETTINGS_PROTRACTOR_SHOW_HAND_LINE_KEY", !ruler_show_hand_line);

                // Applies the change.

                editor.apply();

                // By applying the alpha, hand_line showing or hiding is adjusted.

                com.b.c.a_2.a(handLineView, !ruler_show_hand_line ? 1.f : 0.f);

                // Forces refresh.

                mainLayout.invalidate();

                // Plays sound.

                if (PreferenceManager.getDefaultSharedPreferences(ProtractorActivity.this).getBoolean(
                        "SETTINGS_GENERAL_SOUNDFX_KEY", true))
                    SoundPlayer.getInstance().play(5, 1.f);
            } else
            if (v.equals(valueLabels[0])) {
                // Tapping either value label opens the keypad for that row; selectedIndex is set
                // first because beginEditing reads it.
                selectedIndex = 0;
                beginEditing();
            } else
            if (v.equals(valueLabels[2])) {
                selectedIndex = 2;
                beginEditing();
            } else
            if (v.equals(valueLabels[1])) {

                String unitString =
                        PreferenceManager.getDefaultSharedPreferences(ProtractorActivity.this).getString(
                                "SETTINGS_PROTRACTOR_PRIMARY_UNIT_KEY", "0");

                // Cycles 0 deg, 1 rad, 2 grad, 3 rev and back to 0, so 2 becomes 3 and 3 becomes
                // 0; a stored value above 3 also wraps to 0 through the check below.
                int unit = Integer.parseInt(unitString);

                if (unit != 3)
                    ++unit;
                else
                    unit = 0;

                // Determines the next output unit.

                if (unit > 3)
                    unit = 0;

                editor.putString(
                        "SETTINGS_PROTRACTOR_PRIMARY_UNIT_KEY", String.valueOf(unit));

                editor.apply();

                // Restores view.

                restoreAngle();

                // Plays sound.

                if (PreferenceManager.getDefaultSharedPreferences(ProtractorActivity.this).getBoolean(
                        "SETTINGS_GENERAL_SOUNDFX_KEY", true))
                    SoundPlayer.getInstance().play(5, 1.f);
            } else
            if (v.equals(valueLabels[3])) {

                // Same cycle for the secondary unit, whose default is rad.
                String unitString =
                        PreferenceManager.getDefaultSharedPreferences(ProtractorActivity.this).getString(
                                "SETTINGS_PROTRACTOR_SECONDARY_UNIT_KEY", "1");

                int unit = Integer.parseInt(unitString);

                if (unit != 3)
                    ++unit;
                else
                    unit = 0;

                // Determines the next output unit.

                if (unit > 3)
                    unit = 0;

                editor.putString(
                        "SETTINGS_PROTRACTOR_SECONDARY_UNIT_KEY", String.valueOf(unit));

                editor.apply();

                // Restores view.

                restoreAngle();

                // Plays sound.

                if (PreferenceManager.getDefaultSharedPreferences(ProtractorActivity.this).getBoolean(
                        "SETTINGS_GENERAL_SOUNDFX_KEY", true))
                    SoundPlayer.getInstance().play(5, 1.f);
            }

            // A tap never changes the angle.
            return;
        }

        // When locked the drag is dropped and the base angle stays as it was.
        if (locked)
            return;

        // Computed as in onTouchMove from lastTouchPoint, the last point a move accepted, not the
        // up point; it only serves as the fallback for the read below.
        float angle = this.angle + angleBetween(touchDownPoint, lastTouchPoint);

        if (angle < 0)
            angle = 0;

        if (angle > Math.PI)
            angle = (float)Math.PI;

        // The shown drag result becomes the new base angle for the next gesture, and committedAngle
        // is left as it was. The saved value is the shown angle, snapped when snapping is on.
        this.angle =
                PreferenceManager.getDefaultSharedPreferences(this).getFloat(
                        "SETTINGS_PROTRACTOR_LAST_ANGLE_KEY", angle);

        // Preserves the angle.

        editor.putFloat("SETTINGS_PROTRACTOR_LAST_ANGLE_KEY", this.angle);

        // updateHand next rebuilds the tap area for the new base angle, so a later tap on the hand
        // is tested against its current position.
        editor.apply();

        // Draws the hand.

        updateHand();
    }

    /**
     * getAction is compared unmasked, so only DOWN, MOVE and UP are dispatched; cancel and
     * extra-pointer events are ignored.
     */
    public boolean onTouch(View v, MotionEvent e) {

        if (e.getAction() == MotionEvent.ACTION_DOWN)
            onTouchDown(v, new Point((int)e.getX(), (int)e.getY()));
        else
        if (e.getAction() == MotionEvent.ACTION_UP)
            onTouchUp(v, new Point((int)e.getX(), (int)e.getY()));
        else
        if (e.getAction() == MotionEvent.ACTION_MOVE)
            onTouchMove(v, new Point((int)e.getX(), (int)e.getY()));

        // Returning true claims the whole gesture, so the view that got DOWN keeps receiving the
        // MOVE and UP events.
        return(true);
    }

    /**
     * Turns the hand and the hand line to angle radians about their right end, which buildLayout
     * placed on the bottom center, so both swing around the pivot. finishEditing passes animate
     * true; drags and the first layout pass false, so the hand jumps straight to the angle.
     */
    void rotateHand(float angle, boolean animate) {

        // Converts radian to degree.

        angle = DialogHelper.radiansToDegrees(angle);

        // Pivots at the right edge, vertically centered.

        com.b.c.a_2.b(handImage, handImage.getWidth());
        // The pivots come from measured view sizes, which are 0 before the first layout; this is
        // why onCreate waits for the layout listener before the first call.
        com.b.c.a_2.c(handImage, handImage.getHeight() / 2);

        com.b.c.a_2.b(handLineView, handLineView.getWidth());
        com.b.c.a_2.c(handLineView, handLineView.getHeight() / 2);

        if (animate) {

            com.b.a.i rotationAnimationX =
                    com.b.a.i.a(
                            handImage, "rotation", new float[]{angle});

            com.b.a.i rotationAnimationY =
                    com.b.a.i.a(
                            handLineView, "rotation", new float[]{angle});

            com.b.a.c s = new com.b.a.c();

            s.a(this);

            s.c(500);

            s.b(0);

            s.a(rotationAnimationX, rotationAnimationY);

            // Starts the animation.

            s.a();

        } else {

            // Spins the image directly.

            com.b.c.a_2.d(handImage, angle);

            com.b.c.a_2.d(handLineView, angle);
        }
    }

    /**
     * Refreshes the tap area: rebuilds the unrotated rectangle, then turns it by the base angle in
     * degrees about the pivot (mainLayout width / 2, height). Matrix.setRotate turns positive
     * degrees clockwise on screen, so PI/2 stands the rectangle upright. Example: 200..800 by
     * 580..620 turned 90° about (500, 600) covers x 480..520 and y 300..900.
     */
    void updateHand() {

        computeHandPolygon();

        rotationMatrix.reset();

        rotationMatrix.setRotate(DialogHelper.radiansToDegrees(angle), mainLayout.getWidth() / 2, mainLayout.getHeight());

        rotationMatrix.mapPoints(rotatedPolygon, handPolygon);
    }

    /**
     * Reloads the saved angle into both angle and committedAngle and redraws the labels and the
     * scale; the hand's rotation and tap area are left as they are.
     */
    void restoreAngle() {

        committedAngle =
                PreferenceManager.getDefaultSharedPreferences(this).getFloat(
                        "SETTINGS_PROTRACTOR_LAST_ANGLE_KEY", (float)Math.PI / 2);

        angle = committedAngle;

        // Updates the value labels.

        showValues(angle);

        // Draws the protractor.

        protractorView.invalidate();
    }

    /**
     * Only the slide-down in slideKeypad(false) registers this listener, and only
     * TranslateAnimation ends are handled. The removal is posted so it runs after this callback
     * returns, and clearing overlayView lets beginEditing build a new keypad and lets back leave
     * the activity again.
     */
    @Override
    public void onAnimationEnd(Animation animation) {

        // keypadView hidden in animation end.

        if (animation instanceof TranslateAnimation)
            overlayView.post(new Runnable() {

                public void run() {

                    // Checks the parent first, so a keypad that is already detached is not removed
                    // again.
                    if (overlayView.getParent() != null)
                        ((RelativeLayout)overlayView.getParent()).removeView(overlayView);

                    overlayView = null;
                }
            });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Writes an angle in radians into both rows: unit names go to labels 1 and 3 and formatted
     * values to labels 0 and 2, each in the unit its preference selects. A unit index outside 0..3
     * leaves that unit label as it was and sets a null value string.
     */
    protected void showValues(float angle) {

        String s1 = null, s3 = null;

        // Values are: 0 (for deg), 1 (for rad), 2 (for grad), or 3 (for rev)

        int unit1 =
                Integer.parseInt(
                        PreferenceManager.getDefaultSharedPreferences(this).getString(
                                "SETTINGS_PROTRACTOR_PRIMARY_UNIT_KEY", "0" /*0 for deg as default*/));

        // Values are: 0 (for deg), 1 (for rad), 2 (for grad), or 3 (for rev)

        int unit2 =
                Integer.parseInt(
                        PreferenceManager.getDefaultSharedPreferences(this).getString(
                                "SETTINGS_PROTRACTOR_SECONDARY_UNIT_KEY", "1" /*1 for rad as default*/));

        switch (unit1) {

            case 0:

                // Deg string.

                valueLabels[1].setText("deg");

                s1 = DialogHelper.toDegreeString(angle);

                break;

            case 1:

                // Rad string.

                valueLabels[1].setText("rad");

                // Radians use Locale.US, so the decimal separator is '.', the form
                // Float.parseFloat in finishEditing reads back; PI/2 shows as 1.57.
                s1 = String.format(Locale.US, "%.2f", angle);

                break;

            case 2:

                // Grad string.

                valueLabels[1].setText("grad");

                s1 = DialogHelper.toGradString(angle);

                break;

            case 3:

                // Rev string.

                valueLabels[1].setText("rev");

                s1 = DialogHelper.toRevString(angle);

                break;

            default:

                break;
        }

        switch (unit2) {

            case 0:

                // Deg string.

                valueLabels[3].setText("deg");

                s3 = DialogHelper.toDegreeString(angle);

                break;

            case 1:

                // Rad string.

                valueLabels[3].setText("rad");

                s3 = String.format(Locale.US, "%.2f", angle);

                break;

            case 2:

                // Grad string.

                valueLabels[3].setText("grad");

                s3 = DialogHelper.toGradString(angle);

                break;

            case 3:

                // Rev string.

                valueLabels[3].setText("rev");

                s3 = DialogHelper.toRevString(angle);

                break;

            default:

                break;
        }

        valueLabels[0].setText(s1);

        valueLabels[2].setText(s3);
    }

    /**
     * Returns the label text after adding key s to old, or old unchanged when the key would break
     * the limits for the row's unit: deg and grad allow three whole digits and one decimal, rad
     * one whole digit and two decimals, rev one whole digit and three decimals. Examples in
     * degrees: '123' plus '4' stays '123', '12.5' plus '3' stays '12.5'; in radians '1.5' plus '7'
     * gives '1.57'.
     */
    String appendDigit(String s, String old) {

        // Returns empty while freshInput is set; onKeyPressed clears the flag before calling here.
        if (freshInput)
            return("");

        // If the key to append is a period and if one already been pressed, exit immediately
        // or append and return.

        if (s == ".") {

            // A period on an empty entry becomes '0.', so the value never starts with the point.
            if (old.length() == 0) {

                freshInput = false;

                return("0.");
            }

            // Or make sure there is only one period.

            if (old.indexOf(".") != -1)
                return(old);

        } else
        if (old == "0")
            return(s);

        // Excludes the period key here.

        if (s != "." && old != "") {

            int index0;

            // The limits depend on the unit of the row being edited: selectedIndex 0 reads the
            // primary unit, any other index the secondary.
            if (selectedIndex == 0)
                index0 = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString(
                        "SETTINGS_PROTRACTOR_PRIMARY_UNIT_KEY", "0" /*0, for deg as default*/));
            else
                index0 = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString(
                        "SETTINGS_PROTRACTOR_SECONDARY_UNIT_KEY", "1" /*1, for rad as default*/));

            int i = old.indexOf(".");

            // i becomes the count of digits after the period; '12.34' has the period at 2, so 5 -
            // 3 = 2 decimals.
            if (i != -1) {

                // Counts the decimal digits.

                i = old.length() - (i + 1);

                if (index0 == 2 || index0 == 0) {

                    // deg or grad. Accepts one decimal digit.

                    if (i >= 1)
                        return(old);

                } else
                if (index0 == 3) {

                    // rev. Accepts no more three decimal digit.

                    if (i >= 3)
                        return(old);

                } else {

                    // rad. Accepts no more two decimal digit.

                    if (i >= 2)
                        return(old);
                }
            }

            // Counts the number of digit.

            int length = 0;

            // Counts leading digits up to the first non-digit; the whole-digit cap below applies
            // only while no period has been typed, since decimals are capped above.
            for (i = 0; i < old.length(); ++i)
                if (old.charAt(i) >= '0' && old.charAt(i) <= '9')
                    ++length;
                else
                    break;

            if (index0 == 2 || index0 == 0) {

                // deg or grad. Accepts no more three leading digit.

                if (length >= 3 && old.indexOf(".") == -1)
                    return(old);

            } else
            if (index0 == 3) {

                // rev. Accepts no more one leading digit.

                if (length >= 1 && old.indexOf(".") == -1)
                    return(old);

            } else {

                // Accepts no more one leading digit.

                if (length >= 1 && old.indexOf(".") == -1)
                    return(old);
            }
        }

        // Reached for an accepted key, including a period on an entry that has none yet.
        old = old.concat(s);

        freshInput = false;

        return(old);
    }

    /**
     * Opens the keypad for valueLabels[selectedIndex] and does nothing while one is already open.
     * It lays the keypad over mainLayout, slides it up, turns the label white and puts a blue bar
     * behind it.
     */
    void beginEditing() {

        // Adds overlay.

        if (overlayView == null) {

            // The next key press starts a fresh entry.

            freshInput = true;

            // The keypad spans the screen width; its other sizes are taken from mainLayout's
            // height and the protractor's height.
            overlayView =
                    new KeypadView(
                            this, 1, screenWidth,
                            mainLayout.getHeight(), mainLayout.getHeight() - protractorView.getProtractorHeight(), 0);

            overlayView.setListener(this);

            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT);

            overlayView.setLayoutParams(layoutParams);

            mainLayout.addView(overlayView);

            slideKeypad(true);

            // Changes text color to white.

            valueLabels[selectedIndex].setTextColor(Color.WHITE);

            // Adds the selection indicator.

            View indicator = new View(this);

            // Id 6 is how finishEditing finds this bar again to remove it.
            indicator.setId(0 + 6);

            indicator.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.LED_BLUE));

            LayoutParams indicatorParams =
                    new LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);

            indicatorParams.addRule(
                    RelativeLayout.ALIGN_TOP, valueLabels[selectedIndex].getId());

            // The bar runs from the LED screen's left edge to the unit label of the same row and
            // spans the value label's height, inset by the margins below.
            indicatorParams.addRule(
                    RelativeLayout.LEFT_OF, valueLabels[selectedIndex + 1].getId());

            indicatorParams.addRule(
                    RelativeLayout.ALIGN_LEFT, ledScreen.getId());

            // Align bottom view to that of top.

            indicatorParams.addRule(
                    RelativeLayout.ALIGN_BOTTOM, valueLabels[selectedIndex].getId());

            indicatorParams.setMargins(10, 3, 0, 3);

            indicator.setLayoutParams(indicatorParams);

            mainLayout.addView(indicator);

            // Brings the label and the keypad above the indicator.

            valueLabels[selectedIndex].bringToFront();

            // bringToFront on the label puts its white text over the bar; the keypad is raised
            // afterwards so it still covers both.
            overlayView.bringToFront();
        }
    }

    /**
     * Closes the keypad and commits the typed text as the new base angle. Text that does not parse
     * leaves entered at 0, and each unit is clamped to the half circle before conversion to
     * radians: 0..180 deg, 0..3.14 rad, 0..0.5 rev, 0..200 grad. Example: '250' in degrees becomes
     * 180, so PI.
     */
    void finishEditing() {

        slideKeypad(false);

        // Changes text color to blue.

        valueLabels[selectedIndex].setTextColor(
                ContextCompat.getColor(this, R.color.LED_BLUE));

        View indicator = mainLayout.findViewById(0 + 6);

        if (indicator != null)
            mainLayout.removeView(indicator);

        // Get entered value.

        // Values are: 0 (for deg), 1 (for rad), 2 (for grad), or 3 (for rev)

        int unit = 0;

        // The row picks the unit: selectedIndex 0 reads the primary unit, any other index the
        // secondary.
        if (selectedIndex == 0)
            unit =
                    Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString(
                            "SETTINGS_PROTRACTOR_PRIMARY_UNIT_KEY", "0" /*0 for deg as default*/));
        else
            unit =
                    Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString(
                            "SETTINGS_PROTRACTOR_SECONDARY_UNIT_KEY", "1" /*1 for rad as default*/));

        // Gets entered value.

        String s = valueLabels[selectedIndex].getText().toString();

        float entered = 0;

        try {

            entered = Float.parseFloat(s);

        } catch (NumberFormatException e) {

            e.printStackTrace();
        }

        // Out-of-range handling.

        if (unit == 0) {

            if (entered < 0) entered = 0;

            // Maximum deg is 180.

            if (entered > 180) entered = 180;

            // Converts deg to rad.

            entered = DialogHelper.degreesToRadians(entered);

        } else
        if (unit == 1) {

            // Radians are capped at 3.14 rather than PI, so a typed radian value tops out just
            // short of the right end.
            if (entered < 0) entered = 0;

            // Maximum rad is 3.14.

            if (entered > 3.14f) entered = 3.14f;

        } else
        if (unit == 3) {

            if (entered < 0) entered = 0;

            // Maximum rev is 0.5.

            if (entered > .5f) entered = .5f;

            // Converts rev to rad.

            entered = DialogHelper.revToRadians(entered);

        } else {

            // Any unit other than 0, 1 or 3 is treated as grad here.
            if (entered < 0) entered = 0;

            // Maximum grad is 200.

            if (entered > 200) entered = 200;

            // Converts grad to rad.

            entered = DialogHelper.gradToRadians(entered);
        }

        // Sets the base angle directly; committedAngle keeps its old value.
        angle = entered;

        // Saves the current setup.

        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(this).edit();

        editor.putFloat("SETTINGS_PROTRACTOR_LAST_ANGLE_KEY", angle);

        editor.apply();

        showValues(entered);

        // Animates the hand to the typed angle, then updateHand moves the tap area to the same
        // angle.
        rotateHand(angle, true);

        updateHand();
    }

    /**
     * Slides the keypad in from the bottom when on is true, or back down when false, over 300 ms.
     * Fill after holds it at its end position, so after sliding down it stays off screen until
     * onAnimationEnd removes it; only the slide-down registers that listener.
     */
    void slideKeypad(boolean on) {

        // on - Slide up, highlight out
        // off - Slide down, highlight gone

        TranslateAnimation translateAnimation =
                new TranslateAnimation(
                        0, 0, on ? mainLayout.getHeight() : 0, on ? 0 : mainLayout.getHeight());

        translateAnimation.setDuration(300);

        translateAnimation.setFillBefore(true);

        // Uses onAnimationEnd to remove keypadView from root view.

        translateAnimation.setFillAfter(true);

        if (!on)
            translateAnimation.setAnimationListener(this);

        // Animation applied here.

        overlayView.startAnimation(translateAnimation);

        // Plays a sound.

        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                "SETTINGS_GENERAL_SOUNDFX_KEY", true))
            SoundPlayer.getInstance().play(3, 1.f);
    }

    /**
     * Applies one keypad key to the selected value label: Done commits through finishEditing, C
     * clears, and any other key goes through appendDigit.
     */
    @Override
    public void onKeyPressed(String key) {

        // Exit detection.

        if (key == "Done") {

            finishEditing();

            return;
        }

        // If in first-key mode, clears the label first.

        if (freshInput) {

            // freshInput is cleared before the recursive clear, so that call does not repeat this
            // step and appendDigit then accepts the key.
            freshInput = false;

            onKeyPressed("C");
        }

        String s = "";

        // Clear button handling.

        if (key == "C")
            valueLabels[selectedIndex].setText("0");
        else
            s = appendDigit(key, valueLabels[selectedIndex].getText().toString());

        valueLabels[selectedIndex].setText(s);
    }
}
