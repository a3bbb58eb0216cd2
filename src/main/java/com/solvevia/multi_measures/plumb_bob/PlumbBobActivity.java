/*
 * Draws a plumb-bob scene and drives it from the accelerometer. Smoothed readings pass through a
 * calibration matrix into updatePlumbBob. That method slides a red dot on a wall indicator, swings
 * and stretches the string, bob and dock dot with rotate and scale animations, and prints two tilt
 * angles on an LED-style panel. Views are created in code by buildViews during onCreate, but
 * layoutViews sets their RelativeLayout rules only after the first layout pass, because several
 * margins depend on measured view sizes. A Handler loop plays a tick whose interval and volume
 * updatePlumbBob retunes on every reading, and the lock toggle stops both the sensor and that
 * loop.
 */
package com.solvevia.multi_measures.plumb_bob;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvevia.measuresboxpro.R;
import com.solvevia.multi_measures.MainApplication;
import com.solvevia.multi_measures.math.Matrix2;
import com.solvevia.multi_measures.ui.BaseActivity2;
import com.solvevia.multi_measures.ui.IconButton;
import com.solvevia.multi_measures.util.AngleUtils;
import com.solvevia.multi_measures.util.BitmapScaler;
import com.solvevia.multi_measures.util.DialogHelper;
import com.solvevia.multi_measures.util.SoundPlayer;

import java.util.Locale;

/**
 * Registered as its own accelerometer listener and as the click listener of every button and of
 * the lamp; onClick tells them apart by the numeric ids assigned in buildViews.
 */
public class PlumbBobActivity
        extends BaseActivity2 implements SensorEventListener, View.OnClickListener {

    /**
     * Buttons and image views are kept as fields because layoutViews anchors layout rules to them
     * and updatePlumbBob reads their measured sizes and animates them.
     */
    private IconButton menuButton = null;
    private IconButton settingsButton = null;
    private IconButton lockButton = null;
    private IconButton calibrateButton = null;
    private IconButton shareButton;
    private ImageView floorView = null;
    private ImageView boardView = null;
    private ImageView lampView = null;
    private ImageView lampLightView = null;
    private ImageView wallIndicatorView = null;
    private ImageView wallRedDotView = null;
    private ImageView dockView = null;
    private ImageView dockIndicatorView = null;
    private ImageView dockRedDotView = null;
    private ImageView stringView = null;
    private ImageView bobView = null;
    private ImageView ledScreenView = null;
    private TextView xLabelView;
    private TextView xValueView;
    private TextView xUnitView;
    private TextView yLabelView;
    private TextView yValueView;
    private TextView yUnitView;
    /**
     * Obtained in onCreate; toggleLock, onPause and onResume register and unregister the
     * accelerometer listener on it, depending on the stored lock flag.
     */
    private SensorManager sensorManager;
    /**
     * Main-thread handler that soundRunnable reposts itself on, so the tick keeps looping until
     * removeCallbacks is called.
     */
    private Handler handler;
    private Runnable soundRunnable;
    /**
     * Milliseconds between ticks. updatePlumbBob rewrites it to a value between 400 and 2000 from
     * the dot's deviation, and the next repost picks up the new value.
     */
    private int soundInterval = 1000;
    /**
     * Tick volume, set by updatePlumbBob to at most 0.5 and lower as the dot moves away from the
     * center.
     */
    private float soundVolume = 1.0f;
    /**
     * Parsed from the sensitivity preference in onResume and fed to DialogHelper.mapRange to
     * derive the angle whose sine scales every displacement.
     */
    private int sensitivity;
    /**
     * Unit preference string: "0" selects the "~" label with degrees, "1" radians, "2" grads, and
     * anything else the percent label.
     */
    private String unitSetting;
    /**
     * Row-vector transform applied to each smoothed reading; it starts as the 4x4 identity and is
     * refilled from preferences on every onResume.
     */
    Matrix2 calibrationMatrix = Matrix2.identity(4);
    /**
     * Calibration offsets read from preferences in onResume and passed to AngleUtils.shift for the
     * three console angles.
     */
    private double angleXy = 0;
    private double angleOzy = 0;
    private double angleOzx = 0;

    /**
     * Exponentially smoothed, sign-flipped accelerometer axes; they start at zero, so the first
     * readings ramp up toward the real values.
     */
    private double accelX = 0, accelY = 0, accelZ = 0;       // sensor data

    /**
     * Weight of the newest reading in the smoothing; a higher value follows the sensor faster and
     * smooths less.
     */
    private double smoothingFactor = 0.3f;    // smoothing out based on sensor data

    /**
     * Where the previous translate animation of the wall red dot ended, in pixels, so the next one
     * starts there and the dot does not jump back to its layout position.
     */
    private int lastOffsetX = 0; // used for translate animation of wall red dot
    private int lastOffsetY = 0;
    /**
     * Scale and rotation in degrees reached by the last string, bob and dock-dot animations, used
     * as start values for the next ones.
     */
    private float lastScale = 1.0f;
    private float lastRotation = 0.0f;

    /**
     * Creates every view in code and adds it to canvasLayout; only the no-ads and ad buttons get
     * their final layout rules here, and the others are positioned later in layoutViews. It sizes
     * the canvas with screenHeight, so that field must be set before this runs.
     */
    @SuppressLint("NewApi")
    private void buildViews() {

        // create project root layout and place it into our content view
        rootLayout = new RelativeLayout(this);

        // background wallpaper
        Bitmap srcBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.tile_wall_dark)).getBitmap();
        // Tiling the wall bitmap in both directions fills the whole root background, whatever the
        // screen size.
        BitmapDrawable wallpaperDrawable = new BitmapDrawable(this.getResources(),
                srcBitmap); // source bitmap
        wallpaperDrawable
                .setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // setBackground only exists from API 16; older versions need the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            rootLayout.setBackgroundDrawable(wallpaperDrawable);
        }
        else {
            rootLayout.setBackground(wallpaperDrawable);
        }

        RelativeLayout.LayoutParams rl;
        rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        this.setContentView(rootLayout, rl);

        // layoutViews needs measured widths and heights, which are zero before the first layout
        // pass, so it runs from the first global-layout callback. The listener then removes
        // itself; setting new layout params requests another layout, and without the removal each
        // pass would call layoutViews again.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        layoutViews();
                        // The removal method got its current name in API 16; below that the older
                        // name is used.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(
                                    this);
                        }
                        else {
                            rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(
                                    this);
                        }

                    }

                });

        // create canvas layout and add as a child to root
        canvasLayout = new RelativeLayout(this);
        // Full width and screenHeight tall; every scene view and button uses it as its
        // RelativeLayout parent.
        RelativeLayout.LayoutParams lpCanvas = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                screenHeight);
        lpCanvas.addRule(RelativeLayout.BELOW, 999);
        canvasLayout.setLayoutParams(lpCanvas);
        rootLayout.addView(canvasLayout);

        // floor
        floorView = new ImageView(this);
        // Ids are small integers; the ABOVE, BELOW and ALIGN rules in layoutViews refer to them,
        // and onClick dispatches on them, so each must stay unique within canvasLayout.
        floorView.setId(5);
        srcBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.plumb_bob_floor))
                .getBitmap();
        Bitmap bitmap = srcBitmap;

        // scale bitmap to screen width
        int newBitmapWidth = this.getResources().getDisplayMetrics().widthPixels;
        int newBitmapHeight = bitmap.getHeight() - 2;

        bitmap = BitmapScaler.scale(bitmap, newBitmapWidth, newBitmapHeight);

        floorView.setImageBitmap(bitmap);
        floorView.setScaleType(ImageView.ScaleType.CENTER);
        canvasLayout.addView(floorView);

        // board
        boardView = new ImageView(this);
        boardView.setId(6);
        srcBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.plumb_bob_board))
                .getBitmap();
        bitmap = srcBitmap; // use original size
        boardView.setImageBitmap(bitmap);
        canvasLayout.addView(boardView);

        // wall indicator
        wallIndicatorView = new ImageView(this);
        wallIndicatorView.setId(9);
        srcBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.plumb_bob_wall_indicator))
                .getBitmap();
        bitmap = srcBitmap; // use original size
        wallIndicatorView.setImageBitmap(bitmap);
        canvasLayout.addView(wallIndicatorView);

        // wall red dot
        wallRedDotView = new ImageView(this);
        wallRedDotView.setId(10);
        srcBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.plumb_bob_wall_red_dot))
                .getBitmap();
        bitmap = srcBitmap; // use original size
        wallRedDotView.setImageBitmap(bitmap);
        // CENTER keeps the dot at its natural size; updatePlumbBob moves it only through translate
        // animations.
        wallRedDotView.setScaleType(ImageView.ScaleType.CENTER);
        canvasLayout.addView(wallRedDotView);

        // dock
        dockView = new ImageView(this);
        dockView.setId(11);
        srcBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.plumb_bob_dock))
                .getBitmap();
        bitmap = srcBitmap; // use original size
        dockView.setImageBitmap(bitmap);
        dockView.setScaleType(ImageView.ScaleType.CENTER);
        canvasLayout.addView(dockView);

        // dock indicator
        dockIndicatorView = new ImageView(this);
        dockIndicatorView.setId(12);
        srcBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.plumb_bob_dock_indicator))
                .getBitmap();
        bitmap = srcBitmap; // use original size
        dockIndicatorView.setImageBitmap(bitmap);
        canvasLayout.addView(dockIndicatorView);

        // dock red dot
        dockRedDotView = new ImageView(this);
        dockRedDotView.setId(13);
        srcBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.plumb_bob_dock_red_dot))
                .getBitmap();

        bitmap = srcBitmap; // use original size
        dockRedDotView.setImageBitmap(bitmap);
        dockRedDotView.setScaleType(ImageView.ScaleType.CENTER);
        canvasLayout.addView(dockRedDotView);

        // lamp
        lampView = new ImageView(this);
        lampView.setId(7);
        srcBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.plumb_bob_lamp))
                .getBitmap();
        bitmap = srcBitmap; // use original size
        lampView.setImageBitmap(bitmap);
        // Tapping the lamp reaches toggleLamp through onClick with id 7.
        lampView.setOnClickListener(this);
        canvasLayout.addView(lampView);

        // lamp light
        lampLightView = new ImageView(this);
        lampLightView.setId(8);
        srcBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.plumb_bob_lamp_light))
                .getBitmap();
        bitmap = srcBitmap; // use original size
        lampLightView.setImageBitmap(bitmap);
        canvasLayout.addView(lampLightView);

        // string
        stringView = new ImageView(this);
        stringView.setId(14);
        // The stripe bitmap goes into a repeating background instead of the image, so it tiles
        // along whatever height layoutViews gives the string.
        stringView.setScaleType(ImageView.ScaleType.CENTER);
        srcBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.plumb_bob_string))
                .getBitmap();
        BitmapDrawable stripeDrawable = new BitmapDrawable(this.getResources(),
                srcBitmap); // source bitmap
        stripeDrawable
                .setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if (android.os.Build.VERSION.SDK_INT < 16) {
            stringView.setBackgroundDrawable(stripeDrawable);
        }
        else {
            stringView.setBackground(stripeDrawable);
        }
        canvasLayout.addView(stringView);

        // bob
        bobView = new ImageView(this);
        bobView.setId(15);
        srcBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.plumb_bob_bob))
                .getBitmap();
        bitmap = srcBitmap; // use original size
        bobView.setImageBitmap(bitmap);
        canvasLayout.addView(bobView);

        // LED screen
        ledScreenView = new ImageView(this);
        ledScreenView.setId(16);
        srcBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.led_screen))
                .getBitmap();
        bitmap = srcBitmap;

        // scale bitmap to fit the screen
        int oldBitmapWidth = bitmap.getWidth();
        int oldBitmapHeight = bitmap.getHeight();
        newBitmapWidth = (int) (oldBitmapWidth + 20
                * this.getResources().getDisplayMetrics().density); // add 20 dp
        newBitmapHeight = (oldBitmapHeight - 2) * 2;
        bitmap = BitmapScaler.scale(bitmap, newBitmapWidth, newBitmapHeight);

        ledScreenView.setImageBitmap(bitmap);
        canvasLayout.addView(ledScreenView);

        // x output
        Typeface ledFont = Typeface
                .createFromAsset(this.getAssets(), "fonts/My-LED-Digital.ttf");

        // The three X views and the three Y views share the LED typeface and colour; layoutViews
        // lines the labels and units up on the value's baseline.
        xLabelView = new TextView(this);
        xLabelView.setId(17);
        xLabelView.setTypeface(ledFont);
        xLabelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                getResources().getDimension(R.dimen.LED_SCREEN_OUTPUT_LABEL_FONT_SIZE));
        xLabelView.setTextColor(ContextCompat.getColor(this, R.color.LED_BLUE));
        // Subpixel text positioning is ORed into the existing paint flags, so flags already set
        // are kept.
        xLabelView.setPaintFlags(
                xLabelView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        canvasLayout.addView(xLabelView);
        xLabelView.setText("X:");

        xValueView = new TextView(this);
        xValueView.setId(18);
        xValueView.setTypeface(ledFont);
        xValueView.setMaxLines(1);
        xValueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                getResources().getDimension(R.dimen.LED_SCREEN_OUTPUT_FONT_SIZE));
        xValueView.setTextColor(ContextCompat.getColor(this, R.color.LED_BLUE));
        xValueView.setPaintFlags(
                xValueView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        canvasLayout.addView(xValueView);
        // Placeholder readings shown until the first sensor event reaches updatePlumbBob.
        xValueView.setText("20");

        xUnitView = new TextView(this);
        xUnitView.setId(19);
        xUnitView.setTypeface(ledFont);
        xUnitView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                getResources().getDimension(R.dimen.LED_SCREEN_OUTPUT_UNIT_FONT_SIZE));
        xUnitView.setTextColor(ContextCompat.getColor(this, R.color.LED_BLUE));
        xUnitView.setPaintFlags(
                xValueView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        canvasLayout.addView(xUnitView);

        // y output
        yLabelView = new TextView(this);
        yLabelView.setId(20);
        yLabelView.setTypeface(ledFont);
        yLabelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                getResources().getDimension(R.dimen.LED_SCREEN_OUTPUT_LABEL_FONT_SIZE));
        yLabelView.setTextColor(ContextCompat.getColor(this, R.color.LED_BLUE));
        yLabelView.setPaintFlags(
                yLabelView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        canvasLayout.addView(yLabelView);
        yLabelView.setText("Y:");

        yValueView = new TextView(this);
        yValueView.setId(21);
        yValueView.setTypeface(ledFont);
        yValueView.setMaxLines(1);
        yValueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                getResources().getDimension(R.dimen.LED_SCREEN_OUTPUT_FONT_SIZE));
        yValueView.setTextColor(ContextCompat.getColor(this, R.color.LED_BLUE));
        yValueView.setPaintFlags(
                yValueView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        canvasLayout.addView(yValueView);
        yValueView.setText("0");

        yUnitView = new TextView(this);
        yUnitView.setId(22);
        yUnitView.setTypeface(ledFont);
        yUnitView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                getResources().getDimension(R.dimen.LED_SCREEN_OUTPUT_UNIT_FONT_SIZE));
        yUnitView.setTextColor(ContextCompat.getColor(this, R.color.LED_BLUE));
        yUnitView.setPaintFlags(
                yValueView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        canvasLayout.addView(yUnitView);

        // Reads the unit preference for the initial labels; onResume repeats the same mapping, and
        // both must stay in step with the conversion branches in updatePlumbBob.
        unitSetting = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("SETTINGS_PLUMB_BOB_UNIT_KEY", "0");
        if (unitSetting.equals("0")) {
            xUnitView.setText("~");
            yUnitView.setText("~");
        }
        else if (unitSetting.equals("1")) {
            xUnitView.setText("rad");
            yUnitView.setText("rad");
        }
        else if (unitSetting.equals("2")) {
            xUnitView.setText("gra");
            yUnitView.setText("gra");
        }
        else { // 3
            xUnitView.setText("%");
            yUnitView.setText("%");
        }

        // menu (nav) button
        menuButton = new IconButton(this);
        menuButton.setId(1);
        Bitmap backgroundBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this,
                R.drawable.button_circle_small_dark)).getBitmap();
        menuButton.setBackgroundBitmap(backgroundBitmap);
        menuButton.setIconBitmapId(R.drawable.icon_menu);
        menuButton.setOnClickListener(this);

        // positions and sizes are set later in layoutViews()
        canvasLayout.addView(menuButton);

        // settings button
        settingsButton = new IconButton(this);
        settingsButton.setId(2);
        backgroundBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this,
                R.drawable.button_circle_small_dark)).getBitmap();
        settingsButton.setBackgroundBitmap(backgroundBitmap);
        settingsButton.setIconBitmapId(R.drawable.icon_settings);
        settingsButton.setOnClickListener(this);

        canvasLayout.addView(settingsButton);

        // calibrate button
        calibrateButton = new IconButton(this);
        calibrateButton.setId(4);
        backgroundBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this,
                R.drawable.button_circle_small_dark)).getBitmap();
        calibrateButton.setBackgroundBitmap(backgroundBitmap);
        calibrateButton.setIconBitmapId(R.drawable.icon_calibrate);
        calibrateButton.setOnClickListener(this);

        canvasLayout.addView(calibrateButton);

        // lock button
        boolean locked = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("SETTINGS_PLUMB_BOB_LOCK_KEY", false);

        lockButton = new IconButton(this);
        lockButton.setId(3);
        backgroundBitmap = ((BitmapDrawable) getResources()
                .getDrawable(R.drawable.button_circle_small_dark)).getBitmap();
        lockButton.setBackgroundBitmap(backgroundBitmap);
        lockButton.setIconBitmapId(locked ? R.drawable.icon_lock_on : R.drawable.icon_lock_off);
        lockButton.setOnClickListener(this);

        canvasLayout.addView(lockButton);

        shareButton = new IconButton(this);
        shareButton.setId(99);
        backgroundBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this,
                R.drawable.button_circle_small_dark)).getBitmap();
        shareButton.setBackgroundBitmap(backgroundBitmap);
        shareButton.setIconBitmapId(R.drawable.icon_share);
        shareButton.setOnClickListener(this);
        // Temporary match-parent params; layoutViews replaces them with the top-row rules.
        shareButton.setLayoutParams(rl);

        canvasLayout.addView(shareButton);

        // These buttons are created only while MainApplication.initialized is false, and the ad
        // button additionally only while adsDisabled is false. layoutViews does not touch them,
        // because their rules are set here and anchored to the share button.
        if (!MainApplication.initialized)
        { // show no ads button so user can buy

            noAdsButton = new IconButton(this);
            noAdsButton.setId(50);
            backgroundBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this,
                    R.drawable.button_rect_rounded_red_dark)).getBitmap();
            noAdsButton.setBackgroundBitmap(backgroundBitmap);
            noAdsButton.setIconBitmapId(R.drawable.icon_no_ads);
            noAdsButton.setOnClickListener(this);

            RelativeLayout.LayoutParams lpBuyNoAds = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // add rule to layout
            lpBuyNoAds.addRule(RelativeLayout.ALIGN_RIGHT, shareButton.getId());
            // Placed under the share button, flush with its right edge.
            lpBuyNoAds.addRule(RelativeLayout.BELOW, shareButton.getId());
            noAdsButton.setLayoutParams(lpBuyNoAds);

            canvasLayout.addView(noAdsButton);

            if (!MainApplication.adsDisabled) {

                adButton = new IconButton(this);
                adButton.setId(2000);
                backgroundBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this,
                        R.drawable.button_circle_small_dark)).getBitmap();
                adButton.setBackgroundBitmap(backgroundBitmap);
                adButton.setIconBitmapId(R.drawable.icon_ad);
                adButton.setOnClickListener(this);

                RelativeLayout.LayoutParams lpAdButton = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                // add rule to layout
                lpAdButton.addRule(RelativeLayout.ALIGN_TOP, shareButton.getId());
                // Aligning both the top and the bottom to the share button keeps it on the same
                // row, directly to its left.
                lpAdButton.addRule(RelativeLayout.ALIGN_BOTTOM, shareButton.getId());
                lpAdButton.addRule(RelativeLayout.LEFT_OF, shareButton.getId());
                adButton.setLayoutParams(lpAdButton);

                canvasLayout.addView(adButton);
            }

        }

    }

    /**
     * Sets all positional rules once measured sizes are known. Each view is anchored to views
     * whose params are set earlier in this method, and the dock red dot's top margin must be set
     * before the bob's block, which reads that margin back.
     */
    private void layoutViews() {

        // floor
        RelativeLayout.LayoutParams lpFloor = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpFloor.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lpFloor.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        floorView.setLayoutParams(lpFloor);

        // board
        RelativeLayout.LayoutParams lpBoard = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpBoard.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The board sits directly above the floor, with a gap taken from a dimension resource.
        lpBoard.addRule(RelativeLayout.ABOVE, floorView.getId());
        lpBoard.bottomMargin = (int) this.getResources()
                .getDimension(R.dimen.PLUMB_BOB_VERT_MARGIN_BTW_BOTTOM_BOARD_AND_TOP_FLOOR);
        boardView.setLayoutParams(lpBoard);

        // lamp
        RelativeLayout.LayoutParams lpLamp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpLamp.addRule(RelativeLayout.ALIGN_LEFT, boardView.getId());
        lpLamp.addRule(RelativeLayout.ALIGN_TOP, floorView.getId());
        lpLamp.leftMargin = (int) this.getResources()
                .getDimension(R.dimen.PLUMB_BOB_HORZ_MARGIN_BTW_LEFT_LAMP_AND_LEFT_BOARD);
        // With ALIGN_TOP to the floor, this margin centers the lamp vertically in the floor strip;
        // a 300 px floor and a 100 px lamp give 100.
        lpLamp.topMargin = (floorView.getHeight() - lampView.getHeight()) / 2;
        lampView.setLayoutParams(lpLamp);

        // lamp light
        RelativeLayout.LayoutParams lpLampLight = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpLampLight.addRule(RelativeLayout.ALIGN_LEFT, lampView.getId());
        lpLampLight.addRule(RelativeLayout.ALIGN_BOTTOM, lampView.getId());
        lampLightView.setLayoutParams(lpLampLight);

        // wall indicator
        RelativeLayout.LayoutParams lpWallIndicator = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpWallIndicator.addRule(RelativeLayout.ALIGN_RIGHT, lampLightView.getId());
        lpWallIndicator.addRule(RelativeLayout.ALIGN_TOP, lampLightView.getId());
        wallIndicatorView.setLayoutParams(lpWallIndicator);

        // wall red dot
        RelativeLayout.LayoutParams lpWallRedDot = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpWallRedDot.addRule(RelativeLayout.ALIGN_TOP, wallIndicatorView.getId());
        // Both margins center the dot on the wall indicator, so the translations in updatePlumbBob
        // are offsets from that center.
        lpWallRedDot.topMargin = (wallIndicatorView.getHeight() - wallRedDotView.getHeight()) / 2;
        lpWallRedDot.addRule(RelativeLayout.ALIGN_LEFT, wallIndicatorView.getId());
        lpWallRedDot.leftMargin = (wallIndicatorView.getWidth() - wallRedDotView.getWidth()) / 2;
        wallRedDotView.setLayoutParams(lpWallRedDot);

        // dock
        RelativeLayout.LayoutParams lpDock = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpDock.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lpDock.addRule(RelativeLayout.ALIGN_BOTTOM, floorView.getId());
        lpDock.bottomMargin = (int) this.getResources()
                .getDimension(R.dimen.PLUMB_BOB_VERT_MARGIN_BTW_BOTTOM_DOCK_AND_BOTTOM_FLOOR);
        dockView.setLayoutParams(lpDock);

        // dock indicator
        RelativeLayout.LayoutParams lpDockIndicator = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpDockIndicator.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lpDockIndicator.addRule(RelativeLayout.ALIGN_TOP, dockView.getId());
        lpDockIndicator.topMargin = (int) this.getResources()
                .getDimension(R.dimen.PLUMB_BOB_VERT_MARGIN_BTW_TOP_DOCK_INDICATOR_AND_TOP_DOCK);
        dockIndicatorView.setLayoutParams(lpDockIndicator);

        // dock red dot
        RelativeLayout.LayoutParams lpDockRedDot = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpDockRedDot.addRule(RelativeLayout.ALIGN_TOP, dockIndicatorView.getId());
        // Centers the dot in the dock indicator and then raises it by the perspective-origin
        // offset; updatePlumbBob uses the same offset to split the indicator into upper and lower
        // parts.
        lpDockRedDot.topMargin = (dockIndicatorView.getHeight() - dockRedDotView.getHeight()) / 2
                - (int) this.getResources()
                .getDimension(R.dimen.PLUMB_BOB_VERT_OFFSET_OF_PERSPECTIVE_ORIGIN);
        lpDockRedDot.addRule(RelativeLayout.ALIGN_LEFT, dockIndicatorView.getId());
        lpDockRedDot.leftMargin = (dockIndicatorView.getWidth() - dockRedDotView.getWidth()) / 2;
        dockRedDotView.setLayoutParams(lpDockRedDot);

        // bob
        RelativeLayout.LayoutParams lpBob = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpBob.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lpBob.addRule(RelativeLayout.ABOVE, dockRedDotView.getId());
        // The gap between the bob's bottom and the dock red dot's top is the dimension minus the
        // dot's top margin; for example, 40 px minus a 10 px margin leaves 30 px.
        lpBob.bottomMargin = (int) this.getResources()
                .getDimension(R.dimen.PLUMB_BOB_VERT_DISTANCE_BTW_BOTTOM_BOB_AND_TOP_DOCK_REDDOT)
                - ((RelativeLayout.LayoutParams) dockRedDotView.getLayoutParams()).topMargin;
        bobView.setLayoutParams(lpBob);

        // string
        RelativeLayout.LayoutParams lpString = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                screenHeight);
        // ABOVE fixes the string's bottom at the bob's top, so CENTER_IN_PARENT in effect only
        // centers it horizontally; being screenHeight tall, it extends upward beyond the top of
        // the canvas.
        lpString.addRule(RelativeLayout.CENTER_IN_PARENT);
        lpString.addRule(RelativeLayout.ABOVE, bobView.getId());
        stringView.setLayoutParams(lpString);

        // LED screen
        RelativeLayout.LayoutParams lpLedScreen = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpLedScreen.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lpLedScreen.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lpLedScreen.leftMargin = (int) this.getResources()
                .getDimension(R.dimen.PLUMB_BOB_HORZ_MARGIN_BTW_LEFT_LEDSCREEN_AND_LEFT_SCREEN);
        lpLedScreen.topMargin = (int) this.getResources()
                .getDimension(R.dimen.PLUMB_BOB_VERT_MARGIN_BTW_TOP_LEDSCREEN_AND_TOP_SCREEN);
        ledScreenView.setLayoutParams(lpLedScreen);

        // x label
        RelativeLayout.LayoutParams lpXLabelView = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpXLabelView.addRule(RelativeLayout.ALIGN_LEFT, ledScreenView.getId());
        lpXLabelView.addRule(RelativeLayout.ALIGN_BASELINE, xValueView.getId());
        lpXLabelView.leftMargin = (int) this.getResources()
                .getDimension(R.dimen.PLUMB_BOB_HORZ_MARGIN_BTW_LEFT_LEDSCREEN_AND_LEFT_OUTPUT_LABEL);
        xLabelView.setLayoutParams(lpXLabelView);

        // x unit
        RelativeLayout.LayoutParams lpXUnitView = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpXUnitView.addRule(RelativeLayout.ALIGN_RIGHT, ledScreenView.getId());
        lpXUnitView.addRule(RelativeLayout.ALIGN_BASELINE, xValueView.getId());
        lpXUnitView.rightMargin = (int) this.getResources()
                .getDimension(R.dimen.PLUMB_BOB_HORZ_MARGIN_BTW_UNIT_AND_LEDSCREEN);

        xUnitView.setLayoutParams(lpXUnitView);

        // x value
        RelativeLayout.LayoutParams lpXValueView = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpXValueView.addRule(RelativeLayout.LEFT_OF, xUnitView.getId());
        lpXValueView.addRule(RelativeLayout.ALIGN_TOP, ledScreenView.getId());
        // Centers the X and Y rows as a pair inside the LED panel; a 200 px panel, 60 px values
        // and a 20 px gap give (200 − 120 − 20) / 2 = 30.
        lpXValueView.topMargin = (ledScreenView.getHeight() - xValueView.getHeight() * 2
                - (int) this.getResources()
                .getDimension(R.dimen.PLUMB_BOB_VERT_MARGIN_BTW_OUTPUT_X_AND_OUTPUT_Y)) / 2;
        lpXValueView.rightMargin = (int) this.getResources()
                .getDimension(R.dimen.PLUMB_BOB_HORZ_MARGIN_BTW_OUTPUT_AND_UNIT);
        xValueView.setLayoutParams(lpXValueView);

        // y label
        RelativeLayout.LayoutParams lpYLabelView = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpYLabelView.addRule(RelativeLayout.ALIGN_LEFT, xLabelView.getId());
        lpYLabelView.addRule(RelativeLayout.ALIGN_BASELINE, yValueView.getId());
        yLabelView.setLayoutParams(lpYLabelView);

        // y unit
        RelativeLayout.LayoutParams lpYUnitView = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpYUnitView.addRule(RelativeLayout.ALIGN_RIGHT, ledScreenView.getId());
        lpYUnitView.addRule(RelativeLayout.ALIGN_BASELINE, yValueView.getId());
        lpYUnitView.rightMargin = (int) this.getResources()
                .getDimension(R.dimen.PLUMB_BOB_HORZ_MARGIN_BTW_UNIT_AND_LEDSCREEN);
        yUnitView.setLayoutParams(lpYUnitView);

        // y value
        RelativeLayout.LayoutParams lpYValueView = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpYValueView.addRule(RelativeLayout.LEFT_OF, yUnitView.getId());
        // The Y row hangs below the X value, separated by the same gap used in the centering
        // above.
        lpYValueView.addRule(RelativeLayout.BELOW, xValueView.getId());
        lpYValueView.topMargin = (int) this.getResources()
                .getDimension(R.dimen.PLUMB_BOB_VERT_MARGIN_BTW_OUTPUT_X_AND_OUTPUT_Y);
        lpYValueView.rightMargin = (int) this.getResources()
                .getDimension(R.dimen.PLUMB_BOB_HORZ_MARGIN_BTW_OUTPUT_AND_UNIT);
        yValueView.setLayoutParams(lpYValueView);

        // menu
        RelativeLayout.LayoutParams lpMenu = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The menu button anchors the top-right row: settings and share chain leftwards from it,
        // and calibrate and lock sit under menu and settings.
        lpMenu.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lpMenu.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lpMenu.topMargin = (int) this.getResources().getDimension(R.dimen.VERT_MARGIN_BTW_BUTTON_AND_SCREEN);
        lpMenu.leftMargin = (int) this.getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS);
        menuButton.setLayoutParams(lpMenu);

        // settings button
        RelativeLayout.LayoutParams lpSettingsButton = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpSettingsButton.addRule(RelativeLayout.ALIGN_TOP, menuButton.getId());
        lpSettingsButton.addRule(RelativeLayout.LEFT_OF, menuButton.getId());
        lpSettingsButton.leftMargin = (int) this.getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS);
        settingsButton.setLayoutParams(lpSettingsButton);

        // share button
        RelativeLayout.LayoutParams lpShareButton = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpShareButton.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lpShareButton.addRule(RelativeLayout.LEFT_OF, settingsButton.getId());
        lpShareButton.leftMargin = (int) this.getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS);
        shareButton.setLayoutParams(lpShareButton);

        // calibrate button
        RelativeLayout.LayoutParams lpCalibrateButton = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpCalibrateButton.addRule(RelativeLayout.ALIGN_RIGHT, menuButton.getId());
        // ALIGN_RIGHT with the menu button stacks the two in one column.
        lpCalibrateButton.addRule(RelativeLayout.BELOW, menuButton.getId());
        lpCalibrateButton.leftMargin = (int) this.getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS);
        calibrateButton.setLayoutParams(lpCalibrateButton);

        // lock button
        RelativeLayout.LayoutParams lpLockButton = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpLockButton.addRule(RelativeLayout.ALIGN_RIGHT, settingsButton.getId());
        lpLockButton.addRule(RelativeLayout.BELOW, settingsButton.getId());
        lockButton.setLayoutParams(lpLockButton);

    }

    /**
     * Flips the lamp light and the wall indicator between visible and invisible, playing sound 4
     * when sound effects are on. The wall red dot is hidden or shown through its image alpha only;
     * its view stays visible and keeps receiving translate animations.
     */
    @SuppressLint("NewApi")
    private void toggleLamp() {
        float soundVolume = 1.0f;

        if (PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", false)) {
            SoundPlayer.getInstance().play(4, soundVolume);
        }

        // The current light visibility is the toggle state; it is not stored, so the light starts
        // visible whenever the views are built.
        if (lampLightView.getVisibility() == View.VISIBLE) {
            lampLightView.setVisibility(View.INVISIBLE);
            wallIndicatorView.setVisibility(View.INVISIBLE);
        }
        else {
            lampLightView.setVisibility(View.VISIBLE);
            wallIndicatorView.setVisibility(View.VISIBLE);
        }

        // setImageAlpha exists from API 16; older versions use the int setAlpha overload, and both
        // take 0 to 255.
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            wallRedDotView
                    .setImageAlpha(lampLightView.getVisibility() == View.VISIBLE ?
                            255 :
                            0);
        }
        else {
            wallRedDotView.setAlpha(lampLightView.getVisibility() == View.VISIBLE ?
                    255 :
                    0);
        }
    }

    /**
     * Unlocking re-registers the accelerometer and restarts the tick loop; locking unregisters it
     * and removes the pending tick, which freezes the display at its last reading. The stored flag
     * is then inverted, and onPause, onResume and the tick loop all read that flag.
     */
    private void toggleLock() {

        if (PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", false)) {
            SoundPlayer.getInstance().play(2, 1.0f);
        }

        boolean locked = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("SETTINGS_PLUMB_BOB_LOCK_KEY", false);

        // locked holds the state before this tap.
        if (locked) { // if currently locked
            lockButton.setIconBitmapId(R.drawable.icon_lock_off);

            // start sensor
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);
            handler.postDelayed(soundRunnable, soundInterval);
        }
        else {
            lockButton.setIconBitmapId(R.drawable.icon_lock_on);

            // stop sensor
            sensorManager.unregisterListener(this);
            handler.removeCallbacks(soundRunnable);
        }

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this)
                .edit();
        // apply writes to disk asynchronously, but the in-memory preference changes at once, so
        // the next read in onPause or in the tick already sees the new value.
        editor.putBoolean("SETTINGS_PLUMB_BOB_LOCK_KEY", !locked);
        editor.apply();
    }

    /**
     * Plays sound 4 at full volume when the general sound-effects preference is on; the calibrate
     * button (id 4) does only this.
     */
    private void playClickSound() {
        float soundVolume = 1.0f;

        if (PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", false)) {
            SoundPlayer.getInstance().play(4, soundVolume);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Dispatches on the numeric ids set in buildViews; any other id is ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == 1) {
            this.openMenu();
        }
        else if (view.getId() == 2) {
            this.openSettings();
        }
        else if (view.getId() == 3) {
            toggleLock();
        }
        else if (view.getId() == 4) {
            playClickSound();
        }
        else if (view.getId() == 7) {
            toggleLamp();
        }
        else if (view.getId() == 50) {
            this.purchaseNoAds();
        }
        else if (view.getId() == 99) {
            share();
        }
        else if (view.getId() == 2000) {
            this.showAd();
        }
    }

    /**
     * Requests portrait before super.onCreate. It then records the display height used for the
     * canvas and the string, builds the tick loop and then the views.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // set orientation portrait
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);

        // Must be set before buildViews, which sizes the canvas with it.
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;

        // get Sensor Service
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        handler = new Handler();
        // Each tick rereads the lock and sound preferences, so a change to either takes effect
        // without restarting the loop; an unset sound-effects preference counts as on here.
        soundRunnable = new Runnable() {

            @Override
            public void run() {

                boolean locked = PreferenceManager.getDefaultSharedPreferences(
                        PlumbBobActivity.this)
                        .getBoolean("SETTINGS_PLUMB_BOB_LOCK_KEY", false);
                boolean soundOn = PreferenceManager.getDefaultSharedPreferences(
                        PlumbBobActivity.this)
                        .getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true);
                // A silent tick still reposts, so the loop keeps running while muted until
                // removeCallbacks stops it.
                if (!locked && soundOn) {
                    SoundPlayer.getInstance().play(1, soundVolume);
                }

                // soundInterval is read at repost time, so the latest value from updatePlumbBob
                // sets the next delay.
                handler.postDelayed(this, soundInterval);
            }
        };

        buildViews();

        // analytics
        Bundle bundle = new Bundle();
        // Logs a change_screen event carrying this class's simple name.
        bundle.putString("screen_name", this.getClass().getSimpleName());
        MainApplication.analytics.logEvent("change_screen", bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * When unlocked, the sensor listener and tick loop are stopped here; when locked, toggleLock
     * has already stopped both.
     */
    @Override
    protected void onPause() {
        super.onPause();

        boolean locked = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("SETTINGS_PLUMB_BOB_LOCK_KEY", false);
        // The lock flag decides whether there is anything to stop.
        if (!locked) {
            // turn sensor off
            sensorManager.unregisterListener(this);
            handler.removeCallbacks(soundRunnable);
        }
    }

    /**
     * Restarts the sensor and the tick when unlocked, then reloads the unit labels, calibration
     * matrix, sensitivity and the three angle offsets. Preference changes made while the activity
     * was paused therefore apply on return.
     */
    @Override
    protected void onResume() {
        super.onResume();

        boolean locked = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("SETTINGS_PLUMB_BOB_LOCK_KEY", false);
        if (!locked) {
            // turn sensor on
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_UI);
            // Removing first avoids a second, parallel loop when a tick is still pending.
            handler.removeCallbacks(soundRunnable);
            handler.postDelayed(soundRunnable, soundInterval);
        }

        // Same mapping as in buildViews, so the unit label follows a changed preference.
        unitSetting = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("SETTINGS_PLUMB_BOB_UNIT_KEY", "0");
        if (unitSetting.equals("0")) {
            xUnitView.setText("~");
            yUnitView.setText("~");
        }
        else if (unitSetting.equals("1")) {
            xUnitView.setText("rad");
            yUnitView.setText("rad");
        }
        else if (unitSetting.equals("2")) {
            xUnitView.setText("gra");
            yUnitView.setText("gra");
        }
        else { // 3
            xUnitView.setText("%");
            yUnitView.setText("%");
        }

        // An unset calibration entry reads as the identity's, 1 on the diagonal and 0 elsewhere.
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                // Keys embed the row and column as one digit each; row 2, column 3 gives
                // SETTINGS_PLUMB_BOB_CALIB_MATRIX_23_KEY.
                String key = String.format(Locale.getDefault(),
                        "SETTINGS_PLUMB_BOB_CALIB_MATRIX_%d%d_KEY", row, col);
                float value = PreferenceManager.getDefaultSharedPreferences(this)
                        .getFloat(key, row == col ? 1 : 0);
                calibrationMatrix.set(row, col, value);
            }
        }

        String sensitivityStr = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("SETTINGS_PLUMB_BOB_SENSITIVITY_KEY", "1");
        // The stored string must be an integer; otherwise Integer.parseInt throws
        // NumberFormatException.
        sensitivity = Integer.parseInt(sensitivityStr);

        // Stored as floats and widened to double.
        angleXy = PreferenceManager.getDefaultSharedPreferences(this)
                .getFloat("SETTINGS_PLUMB_BOB_CALIB_ANGLE_OXY", 0);
        angleOzy = PreferenceManager.getDefaultSharedPreferences(this)
                .getFloat("SETTINGS_PLUMB_BOB_CALIB_ANGLE_OZY", 0);
        angleOzx = PreferenceManager.getDefaultSharedPreferences(this)
                .getFloat("SETTINGS_PLUMB_BOB_CALIB_ANGLE_OZX", 0);

    }

    /**
     * Only accelerometer events are handled; each one updates the smoothed axes and redraws the
     * whole scene.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {

        // Many sensors return 3 values, one for each axis.
        // event.values[0] == x acceleration ( in m/s^2)
        // event.values[1] == y acceleration ( in m/s^2)
        // event.values[2] == z acceleration ( in m/s^2)

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

            // negated axes
            double x = -event.values[0];
            // All three axes are negated before smoothing, so every later sign refers to the
            // flipped readings.
            double y = -event.values[1];
            double z = -event.values[2];

            // Exponential moving average, new = 0.3 × reading + 0.7 × previous; a steady 9.81
            // starting from zero gives 2.94, then 5.00, then about 6.44.
            accelX = x * smoothingFactor + accelX * (1 - smoothingFactor);
            accelY = y * smoothingFactor + accelY * (1 - smoothingFactor);
            accelZ = z * smoothingFactor + accelZ * (1 - smoothingFactor);
            updatePlumbBob();
        }
    }

    /**
     * Turns the smoothed axes into three outputs per event: a clamped translate of the wall red
     * dot, a rotate-and-scale of the string, bob and dock dot, and two tilt readings in the chosen
     * unit. It finally retunes the tick interval and volume from the wall dot's deviation.
     * Measured view sizes feed every step, so the geometry depends on layoutViews having run.
     */
    @SuppressLint("DefaultLocale")
    private void updatePlumbBob() {
        // apply calibration matrix
        double[][] A = new double[1][4];
        // The fourth component 1 makes the reading a homogeneous row vector, so the matrix's last
        // row can add offsets.
        A[0][0] = accelX;
        A[0][1] = accelY;
        A[0][2] = accelZ;
        A[0][3] = 1;

        Matrix2 A_HAT = new Matrix2(A);
        // The product is read back from A_HAT itself.
        A_HAT.multiply(calibrationMatrix);

        // Dividing by the fourth component undoes any scaling the matrix put there; with the
        // identity it is 1, so vecX and vecY are simply accelX and accelZ, because column 2 is the
        // Z axis.
        double vecX = A_HAT.get(0, 0) / A_HAT.get(0, 3);
        double vecY = A_HAT.get(0, 2) / A_HAT.get(0, 3);
        // Sensitivity picks the divisor. A mapRange output between 27 and 157 gives an angle from
        // 1.57 down to 0.27 rad, a range where the sine rises with the angle, so a larger mapped
        // value gives a smaller sinx and a bigger on-screen deflection.
        double angle = (184f - (float) DialogHelper
                .mapRange(sensitivity, 0.0, 2.0, 27.0, 157.0)) / 100f;
        double sinx = Math.sin(angle);

        // The dot may travel at most half the indicator width minus a quarter of the dot's width;
        // a 200 px indicator and a 40 px dot give 100 − 10 = 90 px.
        int allowLengthX = wallIndicatorView.getWidth() / 2
                - ((wallRedDotView.getWidth() / 2) / 2);
        // Deflection in pixels grows linearly with the calibrated component, and both axes share
        // the same limit.
        double lengthX = allowLengthX * vecX / sinx;
        int allowLengthY = allowLengthX;
        double lengthY = allowLengthY * vecY / sinx;
        double length = Math.sqrt(lengthX * lengthX + lengthY * lengthY);

        // Deflections outside the circle of that radius are pulled back onto it along the same
        // direction; lengthX 120 and lengthY 90 (length 150) give a sine of 0.8 and a cosine of
        // 0.6 and end at 72 and 54.
        if (length > allowLengthY) {
            double angle3 = Math.atan2(lengthX, lengthY);
            lengthX = DialogHelper.sign(lengthX) * allowLengthX * Math.abs(Math.sin(angle3));
            lengthY = DialogHelper.sign(lengthY) * allowLengthY * Math.abs(Math.cos(angle3));
        }

        float startX = (float) lastOffsetX;
        float startY = (float) lastOffsetY;
        // Casting to int truncates toward zero; the same truncated values become the next start,
        // so consecutive animations join without gaps.
        float endX = (int) lengthX;
        float endY = (int) lengthY;
        TranslateAnimation anim = new TranslateAnimation(
                Animation.ABSOLUTE, startX,
                Animation.ABSOLUTE, endX,
                Animation.ABSOLUTE, startY,
                Animation.ABSOLUTE, endY);

        // Each reading animates over 100 ms, and fillAfter holds the dot at the end offset until
        // the next animation replaces it.
        anim.setDuration(100); // animation duration
        anim.setFillAfter(true); // set animation end on last frame
        wallRedDotView.startAnimation(anim);

        lastOffsetX = (int) lengthX;
        lastOffsetY = (int) lengthY;

        // rotate and scale string, and also bob
        double halfIndicatorWidth = dockIndicatorView.getWidth() / 2f;
        // Half sizes of the dock indicator, used as the semi-axes of its ellipse.
        double halfIndicatorHeight = dockIndicatorView.getHeight() / 2f;
        double mdIndicationV = this.getResources()
                .getDimension(R.dimen.PLUMB_BOB_VERT_OFFSET_OF_PERSPECTIVE_ORIGIN);
        // The perspective offset moves the split between the upper and lower parts of the
        // indicator; height 100 and offset 10 give an upper part of 40 and a lower part of 60.
        double upperHalfIndicatorHeight = dockIndicatorView.getHeight() / 2f - mdIndicationV;
        double lowerHalfIndicatorHeight = dockIndicatorView.getHeight() - upperHalfIndicatorHeight;

        // Dividing by sinx applies the same sensitivity as for the wall dot.
        double leftHalfIndicatorVector = halfIndicatorWidth / sinx;
        double verticalHalfIndicatorVector = halfIndicatorHeight / sinx;
        double upperHalfIndicatorVector = upperHalfIndicatorHeight / sinx;
        double lowerHalfIndicatorVector = lowerHalfIndicatorHeight / sinx;

        int[] offset = new int[2];
        // Window coordinates of the dock red dot's top-left corner.
        dockRedDotView.getLocationInWindow(offset);

        // The dot's bottom edge in window coordinates serves as the string's unstretched length,
        // measured from the top of the window.
        double indicatorBottomPosY = offset[1] + dockRedDotView.getHeight(); // offset top y + dot image height
        // X flips sign, so the string swings the opposite way from the wall dot's horizontal
        // offset.
        double vectorX = -vecX * leftHalfIndicatorVector;
        // A negative vecY is scaled by the upper part and a positive one by the lower part, each
        // squared over the half height. With upper 40, lower 60 and half height 50, the factors
        // are 32 and 72, each then divided by sinx.
        double vectorY = (vecY < 0) ?
                vecY * upperHalfIndicatorVector * upperHalfIndicatorVector
                        / verticalHalfIndicatorVector :
                vecY * lowerHalfIndicatorVector * lowerHalfIndicatorVector
                        / verticalHalfIndicatorVector;
        // Angle from the vertical of the line from the window top down to the displaced end point.
        double angleRot = Math.atan2(vectorX, indicatorBottomPosY + vectorY);
        double halfStringLength = vectorX / Math.sin(angleRot);
        // halfStringLength × sin(angleRot) gives back vectorX, and the Y expression works out to
        // vectorY, so in exact arithmetic both positions equal the raw vector.
        double halfStringPositionX = halfStringLength * Math.sin(angleRot);
        double halfStringPositionY = DialogHelper.sign(vectorY)
                * Math.abs(indicatorBottomPosY - Math.cos(angleRot) * halfStringLength);

        // keep the string end inside the dock indicator ellipse
        if (!DialogHelper.isInside(0, 0, (int) halfIndicatorWidth * 2, (int) halfIndicatorHeight * 2,
                (int) halfStringPositionX, (int) (halfStringPositionY - mdIndicationV))) {
            // A ray through the ellipse center with slope t meets the ellipse with semi-axes a and
            // b at x = ±ab / √(b² + a²t²); semi-axes 100 and 50 with t = 1 give x1 = y1 ≈ 44.7.
            double tangent = halfStringPositionY / halfStringPositionX;
            double x1 = DialogHelper
                    .sign(halfStringPositionX) * (halfIndicatorWidth * halfIndicatorHeight)
                    / Math.sqrt(
                    halfIndicatorHeight * halfIndicatorHeight
                            + halfIndicatorWidth * halfIndicatorWidth
                            * tangent * tangent);
            double y1 = x1 * tangent;
            // Adding the perspective offset back measures y1 from the same origin as
            // halfStringPositionY; the angle and length are then recomputed for that clamped end
            // point.
            y1 += mdIndicationV;
            angleRot = Math.atan2(x1, indicatorBottomPosY + y1);
            halfStringLength = Math.sqrt(x1 * x1 + (y1 + indicatorBottomPosY)
                    * (indicatorBottomPosY + y1));
        }
        // RotateAnimation takes degrees.
        float angleRotate = DialogHelper.toDegrees((float) angleRot);
        // The scale stretches the unrotated length to the end point; an end 1100 px away with the
        // dot's bottom at 1000 gives 1.1.
        float scale = (float) (halfStringLength / indicatorBottomPosY);

        // animation string

        RotateAnimation rotate = new RotateAnimation(
                lastRotation, angleRotate,
                Animation.ABSOLUTE, stringView.getWidth() / 2,
                Animation.ABSOLUTE, 0);

        // note that Animation.ABSOLUTE value is zero
        ScaleAnimation scaleAnim = new ScaleAnimation(
                lastScale, scale,
                lastScale, scale,
                Animation.ABSOLUTE, stringView.getWidth() / 2,
                Animation.ABSOLUTE, 0);

        // Rotation and scale share one interpolator and both pivot on the string's top center, so
        // that end stays in place while the lower end swings and stretches; fillAfter keeps the
        // result.
        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(rotate);
        animSet.addAnimation(scaleAnim);
        animSet.setFillAfter(true);
        stringView.startAnimation(animSet);

        // animation bob
        int[] onScreen = new int[2];
        // Negating the bob's screen y puts its pivot at the top of the screen, horizontally at its
        // center, so it turns and scales by the same amounts as the string.
        bobView.getLocationOnScreen(onScreen);
        int iPivot0BobY = -onScreen[1];
        rotate = new RotateAnimation(
                lastRotation, angleRotate,
                Animation.ABSOLUTE, bobView.getWidth() / 2,
                Animation.ABSOLUTE, iPivot0BobY);

        // note that Animation.ABSOLUTE value is zero
        scaleAnim = new ScaleAnimation(
                lastScale, scale,
                lastScale, scale,
                Animation.ABSOLUTE, bobView.getWidth() / 2,
                Animation.ABSOLUTE, iPivot0BobY);

        animSet = new AnimationSet(true);
        animSet.addAnimation(rotate);
        animSet.addAnimation(scaleAnim);
        animSet.setFillAfter(true);
        bobView.startAnimation(animSet);

        // animation dockRedDot
        int iPivot0DockRedDotY = -offset[1];
        // The dock red dot pivots at the window top, taken from its getLocationInWindow y.
        rotate = new RotateAnimation(
                lastRotation, angleRotate,
                Animation.ABSOLUTE, dockRedDotView.getWidth() / 2,
                Animation.ABSOLUTE, iPivot0DockRedDotY);

        // note that Animation.ABSOLUTE value is zero
        scaleAnim = new ScaleAnimation(
                lastScale, scale,
                lastScale, scale,
                Animation.ABSOLUTE, dockRedDotView.getWidth() / 2,
                Animation.ABSOLUTE, iPivot0DockRedDotY);
        animSet = new AnimationSet(true);
        animSet.addAnimation(rotate);
        animSet.addAnimation(scaleAnim);
        animSet.setFillAfter(true);
        dockRedDotView.startAnimation(animSet);

        // Stored only after all three animations are built, since each of them started from the
        // previous values.
        lastRotation = angleRotate;
        lastScale = scale;

        // show console data
        double angleXY = Math.atan2(accelY, accelX);
        // Plane angles in radians from the smoothed axes; the calibration matrix is not applied to
        // them, only the stored angle offsets further down.
        double angleOZY = Math.atan2(accelZ, accelY);
        double angleOZX = Math.atan2(accelZ, accelX);

        // wrapping
        double newAngleXY = AngleUtils.wrap(angleXY);
        // Each atan2 result is wrapped before the shifts are applied.
        double newAngleOZY = AngleUtils.wrap(angleOZY);
        double newAngleOZX = AngleUtils.wrap(angleOZX);

        // horizontal surface facing user
        newAngleOZY = AngleUtils.shift(newAngleOZY, Math.PI / 2.0);

        // apply calibration
        newAngleXY = AngleUtils.shift(newAngleXY, angleXy);
        // Each stored calibration offset is applied after the wrap and after the π/2 shift.
        newAngleOZY = AngleUtils.shift(newAngleOZY, angleOzy);
        newAngleOZX = AngleUtils.shift(newAngleOZX, angleOzx);

        // angles relative to horizontal surface
        double x_HAT = -AngleUtils.tilt(newAngleXY);
        // tilt is taken per plane, with the X and Z results negated.
        double y_HAT = AngleUtils.tilt(newAngleOZY);
        double z_HAT = -AngleUtils.tilt(newAngleOZX);

        // handle rotation
        WindowManager windowManager = (WindowManager) this
                .getSystemService(WINDOW_SERVICE);
        // Portrait rotations report the XY and OZY tilts, landscape ones XY and OZX; onCreate
        // requests portrait.
        int rotation = windowManager.getDefaultDisplay().getRotation();
        double xHat = 0;
        double yHat = 0;
        if (rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180) { // phone at portrait

            xHat = x_HAT;
            yHat = y_HAT;
        }
        else if (rotation == Surface.ROTATION_90
                || rotation == Surface.ROTATION_270) { // phone at landscape

            xHat = x_HAT;
            yHat = z_HAT;
        }

        float xs = (float) xHat;
        float ys = (float) yHat;
        // "1" has no branch, so radians pass through unchanged; 0.1 rad shows as 5.7 in degree
        // mode and as 0.1 in radian mode.
        if (unitSetting.equals("0")) {
            xs = DialogHelper.toDegrees(xs);
            ys = DialogHelper.toDegrees(ys);
        }
        else if (unitSetting.equals("2")) {
            xs = DialogHelper.toGrad(xs);
            ys = DialogHelper.toGrad(ys);
        }
        else if (unitSetting.equals("3")) {
            xs = DialogHelper.toPercent(xs);
            ys = DialogHelper.toPercent(ys);
        }

        // Uses the default locale, so 12.345 shows as "12.3" in English locales and as "12,3" in
        // German ones.
        String sxs = String.format(Locale.getDefault(), "%.1f", xs);
        String sys = String.format(Locale.getDefault(), "%.1f", ys);

        xValueView.setText(sxs);
        yValueView.setText(sys);

        // sound interval and volume follow the deviation of the wall red dot
        float r = 1f;
        // r is the unclamped wall-dot deflection as a fraction of the allowed radius, capped at 1
        // at or beyond the rim.
        if (length < allowLengthX) {
            r = (float) length / allowLengthX;
        }
        com.b.c.a_2.a(dockIndicatorView, 1.0f - r);
        // From center to rim, the interval runs from 400 to 2000 ms and the volume from 0.5 down
        // to 0. Volume is min(0.5, 1 − r), so it stays 0.5 up to r = 0.5; r = 0.75 gives 1600 ms
        // at volume 0.25.
        soundInterval = (int) (400 + 1600 * r);
        soundVolume = 1.0f - r > 0.5f ? 0.5f : 1.0f - r;
    }

}
