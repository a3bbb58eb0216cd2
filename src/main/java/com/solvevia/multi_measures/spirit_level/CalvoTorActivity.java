/*
 * Drives a landscape spirit-level screen that turns accelerometer readings into a tilt angle. The
 * angle is shown as a number on an LED-style display and also moves a bubble image along a tube.
 * onCreate builds every view in code through createViews, whose one-shot global layout listener
 * runs layoutViews once sizes are known; onResume then reloads the theme, unit, sensitivity and
 * eight calibration offsets from shared preferences. Each accelerometer event is low-pass filtered
 * in onSensorChanged into gravity components and three angles. updateLevel turns those into the
 * displayed value, the bubble offset, and the tick interval and volume used by the self-reposting
 * soundTicker. The persisted lock flag decides whether onResume, onPause and toggleLock attach the
 * sensor listener and ticker, and calibrate stores the negated current tilt for the current
 * orientation index.
 */
package com.solvevia.multi_measures.spirit_level;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvevia.measuresboxpro.R;
import com.solvevia.multi_measures.MainApplication;
import com.solvevia.multi_measures.a.BaseActivity2;
import com.solvevia.multi_measures.a.IconButton;
import com.solvevia.multi_measures.d.AngleUtils;
import com.solvevia.multi_measures.d.BitmapScaler;
import com.solvevia.multi_measures.d.DialogHelper;
import com.solvevia.multi_measures.d.SoundPlayer;

import java.util.Locale;

public class CalvoTorActivity extends BaseActivity2 implements SensorEventListener, View.OnClickListener {
    /**
     * Obtained in onCreate; the listener is attached in onResume and toggleLock and detached in
     * onPause and toggleLock, always for the default accelerometer.
     */
    private SensorManager sensorManager;

    /**
     * Each button gets a fixed numeric id in createViews, and onClick dispatches on those ids, so
     * changing an id means changing both places.
     */
    private IconButton menuButton = null;
    private IconButton settingsButton = null;
    private IconButton lockButton = null;
    private IconButton calibrateButton = null;

    private IconButton shareButton;

    /**
     * These image views are added to levelLayout in declaration order, so a later view draws above
     * an earlier one; for example the ring sits over the bubble, which sits over the tube.
     */
    private ImageView baseView = null;
    private ImageView rimView = null;
    private ImageView leftHoleView = null;
    private ImageView rightHoleView = null;
    private ImageView ditchView = null;
    private ImageView pipeView = null;
    private ImageView backgroundView = null;
    private ImageView tubeView = null;
    private ImageView bubbleView = null;
    private ImageView ringView = null;
    private ImageView screenView = null;

    /**
     * valueText receives the formatted angle from updateLevel; unitText receives the label picked
     * from unitSetting in createViews and onResume.
     */
    private TextView valueText;
    private TextView unitText;

    /**
     * Horizontal bubble offset in pixels where the last animation ended; the next
     * TranslateAnimation starts here so the bubble does not jump back to the centre.
     */
    private int lastOffset = 0;
    /**
     * Milliseconds between ticks; 1000 until the first reading, then recomputed by updateLevel
     * into the range 400 to 2000.
     */
    private int pollDelay = 1000;
    /**
     * Tick volume; updateLevel caps it at 0.5, so only the initial value exceeds that.
     */
    private float soundVolume = 1.0f;

    /**
     * unitSetting holds "0" to "3", read in createViews and again in onResume; updateLevel
     * compares against these strings.
     */
    private String unitSetting;
    /**
     * Set only in onResume; updateLevel compares it to "1" to decide on the half-bubble image.
     */
    private String themeSetting;
    /**
     * Parsed from the sensitivity preference in onResume and fed to the offset scaling in
     * updateLevel.
     */
    private int sensitivity;

    /**
     * Angles in radians, written by onSensorChanged after AngleUtils normalisation and limiting,
     * and read by updateLevel and calibrate.
     */
    private double azimuthAngle = 0.0;
    private double pitchAngle = 0.0;
    private double rollAngle = 0.0;
    /**
     * Filtered gravity components; they start at zero, so the first few readings are damped toward
     * zero until the filter settles.
     */
    private double gravityX = 0.0;
    private double gravityY = 0.0;
    private double gravityZ = 0.0;
    /**
     * Raw tilt from the last updateLevel, before any calibration offset; calibrate negates this
     * value to build an offset.
     */
    private double tiltAngle = 0;
    /**
     * Weight of the newest reading in the low-pass filter; the previous estimate keeps the
     * remaining 0.7.
     */
    private double ALPHA = 0.3f;

    /**
     * One offset per orientation index from AngleUtils.getOrientationIndex, persisted under
     * SETTINGS_SPIRIT_LEVEL_CALIB_<index>_KEY; an index outside 0 to 7 would throw
     * ArrayIndexOutOfBoundsException.
     */
    private double[] calibrationOffsets = new double[8];

    @SuppressLint("NewApi")
    private void createViews() {
        rootLayout = new RelativeLayout(this);
        rootLayout.setBackgroundColor(Color.WHITE);
        // The canvas tile repeats in both directions to fill the root; API levels below 16 only
        // offer the deprecated setBackgroundDrawable, hence the version check repeated for each
        // tiled view.
        Bitmap canvasTile = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.tile_canvas)).getBitmap();
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), canvasTile);
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if(Build.VERSION.SDK_INT < 16) rootLayout.setBackgroundDrawable(bitmapDrawable);
        else rootLayout.setBackground(bitmapDrawable);

        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        setContentView(rootLayout, rootParams);

        // trigger when layout is ready
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            // Runs after the first layout, when screenView and valueText report real heights that
            // layoutViews uses for centring; the listener removes itself so later layout passes do
            // not rebuild the parameters again.
            @Override
            public void onGlobalLayout() {
                // layout is ready so do here
                layoutViews();
                // remove listener
                if(Build.VERSION.SDK_INT >= 16) rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // Full width and screenHeight tall, which is why onCreate must read the display metrics
        // before calling createViews; all level parts and buttons live inside it.
        levelLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams levelLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight);
        levelLayoutParams.addRule(RelativeLayout.BELOW, 999);
        levelLayout.setLayoutParams(levelLayoutParams);
        rootLayout.addView(levelLayout);

        // The base tile repeats across the full screen width that layoutViews assigns.
        baseView = new ImageView(this);
        baseView.setId(5);
        Bitmap baseTile = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.bubble_level_base)).getBitmap();
        BitmapDrawable bitmapDrawableBase = new BitmapDrawable(getResources(), baseTile);
        bitmapDrawableBase.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        baseView.setBackgroundColor(Color.RED);
        if(Build.VERSION.SDK_INT < 16) baseView.setBackgroundDrawable(bitmapDrawableBase);
        else baseView.setBackground(bitmapDrawableBase);
        baseView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        levelLayout.addView(baseView);

        rimView = new ImageView(this);
        rimView.setId(6);
        Bitmap rimFrame = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.bubble_level_base_rim)).getBitmap();
        rimView.setImageBitmap(rimFrame);
        rimView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        levelLayout.addView(rimView);

        leftHoleView = new ImageView(this);
        leftHoleView.setId(7);
        // One hole bitmap is shared, but each hole view gets its own BitmapDrawable, so the two
        // views do not share drawable state.
        Bitmap holeTile = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.tile_hole)).getBitmap();
        BitmapDrawable bitmapDrawableHole = new BitmapDrawable(getResources(), holeTile);
        bitmapDrawableHole.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if(Build.VERSION.SDK_INT < 16) leftHoleView.setBackgroundDrawable(bitmapDrawableHole);
        else leftHoleView.setBackground(bitmapDrawableHole);
        levelLayout.addView(leftHoleView);

        rightHoleView = new ImageView(this);
        rightHoleView.setId(8);
        BitmapDrawable bitmapDrawableHole2 = new BitmapDrawable(getResources(), holeTile);
        bitmapDrawableHole2.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if(Build.VERSION.SDK_INT < 16) rightHoleView.setBackgroundDrawable(bitmapDrawableHole2);
        else rightHoleView.setBackground(bitmapDrawableHole2);
        levelLayout.addView(rightHoleView);

        ditchView = new ImageView(this);
        ditchView.setId(9);
        Bitmap ditchTile = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.tile_ditch_2)).getBitmap();
        BitmapDrawable bitmapDrawableDitch = new BitmapDrawable(getResources(), ditchTile);
        bitmapDrawableDitch.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if(Build.VERSION.SDK_INT < 16) ditchView.setBackgroundDrawable(bitmapDrawableDitch);
        else ditchView.setBackground(bitmapDrawableDitch);
        levelLayout.addView(ditchView);

        pipeView = new ImageView(this);
        pipeView.setId(10);
        Bitmap pipeTile = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.tile_pipe)).getBitmap();
        BitmapDrawable bitmapDrawablePipe = new BitmapDrawable(getResources(), pipeTile);
        bitmapDrawablePipe.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if(Build.VERSION.SDK_INT < 16) pipeView.setBackgroundDrawable(bitmapDrawablePipe);
        else pipeView.setBackground(bitmapDrawablePipe);
        levelLayout.addView(pipeView);

        // The theme is read here only to choose the first images; onResume reads it again and
        // replaces both the background and the bubble image.
        String theme = PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_SPIRIT_LEVEL_THEME_KEY", "0");

        backgroundView = new ImageView(this);
        backgroundView.setId(11);
        Drawable backgroundDrawable = getResources().getDrawable(theme.equals("0") ? R.drawable.bubble_level_background_galaxy : R.drawable.bubble_level_background_hexagon);
        Bitmap backgroundBitmap = ((BitmapDrawable)backgroundDrawable).getBitmap();
        backgroundView.setImageBitmap(backgroundBitmap);
        levelLayout.addView(backgroundView);

        tubeView = new ImageView(this);
        tubeView.setId(12);
        Bitmap tubeFrame = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.spirit_level_tube)).getBitmap();
        tubeView.setImageBitmap(tubeFrame);
        levelLayout.addView(tubeView);

        bubbleView = new ImageView(this);
        // The bubble image is chosen by comparing the theme value to the IDS_GALAXY string
        // resource, while the background uses "0"; onResume overwrites the bubble image before it
        // is normally seen.
        Drawable bubbleDrawable = getResources().getDrawable(theme.equals(getString(R.string.IDS_GALAXY)) ? R.drawable.bubble_level_sun : R.drawable.bubble);
        Bitmap bubbleBitmap = ((BitmapDrawable)bubbleDrawable).getBitmap();
        bubbleView.setImageBitmap(bubbleBitmap);
        levelLayout.addView(bubbleView);

        ringView = new ImageView(this);
        ringView.setId(14);
        Bitmap ringFrame = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.spirit_level_ring)).getBitmap();
        ringView.setImageBitmap(ringFrame);
        levelLayout.addView(ringView);

        screenView = new ImageView(this);
        screenView.setId(15);
        Bitmap defaultScreenBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.led_screen)).getBitmap();
        // The LED screen bitmap is passed to BitmapScaler.scaleBitmap with its width and height
        // each reduced by 2 pixels.
        Bitmap screenBitmap = BitmapScaler.scaleBitmap(defaultScreenBitmap, defaultScreenBitmap.getWidth() - 2, defaultScreenBitmap.getHeight() - 2);
        screenView.setImageBitmap(screenBitmap);
        levelLayout.addView(screenView);

        Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/My-LED-Digital.ttf");

        valueText = new TextView(CalvoTorActivity.this);
        valueText.setId(16);
        valueText.setTypeface(myFont);
        valueText.setIncludeFontPadding(false);
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.LED_SCREEN_OUTPUT_FONT_SIZE));
        valueText.setTextColor(ContextCompat.getColor(this, R.color.LED_BLUE));
        valueText.setPaintFlags(valueText.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
        levelLayout.addView(valueText);
        // Placeholder text that stays until the first updateLevel call formats a real value.
        valueText.setText("100");

        unitText = new TextView(CalvoTorActivity.this);
        unitText.setId(17);
        unitText.setTypeface(myFont);
        unitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.LED_SCREEN_OUTPUT_UNIT_FONT_SIZE));
        unitText.setTextColor(ContextCompat.getColor(this, R.color.LED_BLUE));
        unitText.setPaintFlags(valueText.getPaintFlags()| Paint.SUBPIXEL_TEXT_FLAG);
        levelLayout.addView(unitText);

        unitSetting = PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_SPIRIT_LEVEL_UNIT_KEY", "0");

        // Unit codes map to labels as follows: "0" shows "~", "1" shows "rad" and "2" shows "gra";
        // any other value shows "%". onResume repeats this mapping.
        if(unitSetting.equals("0")) unitText.setText("~");
        else if(unitSetting.equals("1")) unitText.setText("rad");
        else if(unitSetting.equals("2")) unitText.setText("gra");
        else unitText.setText("%");

        menuButton = new IconButton(this);
        menuButton.setId(1);
        Bitmap menuF = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
        menuButton.setBackgroundBitmap(menuF);
        menuButton.setIconBitmapId(R.drawable.icon_menu);
        menuButton.setOnClickListener(this);
        levelLayout.addView(menuButton);

        settingsButton = new IconButton(this);
        settingsButton.setId(2);
        Bitmap settingsF = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
        settingsButton.setBackgroundBitmap(settingsF);
        settingsButton.setIconBitmapId(R.drawable.icon_settings);
        settingsButton.setOnClickListener(this);
        levelLayout.addView(settingsButton);

        calibrateButton = new IconButton(this);
        calibrateButton.setId(4);
        Bitmap calibrateF = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
        calibrateButton.setBackgroundBitmap(calibrateF);
        calibrateButton.setIconBitmapId(R.drawable.icon_calibrate);
        calibrateButton.setOnClickListener(this);
        levelLayout.addView(calibrateButton);

        // The lock icon starts out matching the persisted lock flag, so a level that was locked
        // when the screen was left still shows as locked.
        boolean lock = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_SPIRIT_LEVEL_LOCK_KEY", false);

        lockButton = new IconButton(this);
        lockButton.setId(3);
        Bitmap lockF = ((BitmapDrawable) getResources().getDrawable(R.drawable.button_circle_small_light)).getBitmap();
        lockButton.setBackgroundBitmap(lockF);
        lockButton.setIconBitmapId(lock ? R.drawable.icon_lock_on : R.drawable.icon_lock_off);
        lockButton.setOnClickListener(this);
        levelLayout.addView(lockButton);

        shareButton = new IconButton(this);
        shareButton.setId(99);
        Bitmap shareF = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
        shareButton.setBackgroundBitmap(shareF);
        shareButton.setIconBitmapId(R.drawable.icon_share);
        shareButton.setOnClickListener(this);
        // Temporary parameters only; layoutViews replaces them with rules placing the button at
        // the top, left of the lock button.
        shareButton.setLayoutParams(rootParams);

        levelLayout.addView(shareButton);

        // The no-ads and ad buttons exist only while MainApplication.initialized is false;
        // layoutViews repeats the same check because noAdsButton is not created otherwise.
        if(!MainApplication.initialized)
        {
            noAdsButton = new IconButton(this);
            noAdsButton.setId(50);
            Bitmap noAdsFrame = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_rect_rounded_red_light)).getBitmap();
            noAdsButton.setBackgroundBitmap(noAdsFrame);
            noAdsButton.setIconBitmapId(R.drawable.icon_no_ads);
            noAdsButton.setOnClickListener(this);

            RelativeLayout.LayoutParams noAdsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            noAdsParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            noAdsParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            int horzMarginBtwButtons = (int)getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS);
            int vertMarginBtwButtonAndScreen = (int)getResources().getDimension(R.dimen.VERT_MARGIN_BTW_BUTTON_AND_SCREEN);
            noAdsParams.setMargins(horzMarginBtwButtons, vertMarginBtwButtonAndScreen, horzMarginBtwButtons, 0);
            noAdsButton.setLayoutParams(noAdsParams);
            levelLayout.addView(noAdsButton);

            // The ad button is also skipped when ads are disabled; its rules align its top and
            // bottom with lockButton and place it to its left.
            if(!MainApplication.adsDisabled)
            {
                adButton = new IconButton(this);
                adButton.setId(2000);
                Bitmap adFrame = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_dark)).getBitmap();
                adButton.setBackgroundBitmap(adFrame);
                adButton.setIconBitmapId(R.drawable.icon_ad);
                adButton.setOnClickListener(this);

                RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                adParams.addRule(RelativeLayout.ALIGN_TOP, lockButton.getId());
                adParams.addRule(RelativeLayout.ALIGN_BOTTOM, lockButton.getId());
                adParams.addRule(RelativeLayout.LEFT_OF, lockButton.getId());
                adButton.setLayoutParams(adParams);
                levelLayout.addView(adButton);
            }
        }
    }

    /**
     * Applies every size-dependent placement; it is called only from the global layout listener,
     * when getHeight on the views returns measured values.
     */
    private void layoutViews() {
        // The base spans the screen width and is centred vertically; the holes, LED screen and
        // their margins are positioned relative to its edges.
        RelativeLayout.LayoutParams baseViewParams = new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        baseViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        baseView.setLayoutParams(baseViewParams);

        RelativeLayout.LayoutParams rimViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rimViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rimView.setLayoutParams(rimViewParams);

        RelativeLayout.LayoutParams backgroundViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        backgroundViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        backgroundView.setLayoutParams(backgroundViewParams);

        RelativeLayout.LayoutParams ringViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ringViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ringView.setLayoutParams(ringViewParams);

        // Each hole strip is four tile rows tall, so a 10-pixel tile gives a 40-pixel strip;
        // leftHoleView hangs from the base's top edge pushed down by the margin, and rightHoleView
        // sits on its bottom edge pushed up by the same margin.
        Bitmap defaultHoleBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.tile_hole)).getBitmap();
        RelativeLayout.LayoutParams leftHoleParams = new RelativeLayout.LayoutParams(screenWidth, defaultHoleBitmap.getHeight() * 4);
        leftHoleParams.addRule(RelativeLayout.ALIGN_TOP, baseView.getId());
        int vertMarginBtwHolesAndMiddle = (int) getResources().getDimension(R.dimen.SPIRIT_LEVEL_VERT_MARGIN_BTW_TOP_DOTS_AND_MID_BASE);
        leftHoleParams.topMargin = vertMarginBtwHolesAndMiddle;
        leftHoleView.setLayoutParams(leftHoleParams);

        RelativeLayout.LayoutParams rightHoleParams = new RelativeLayout.LayoutParams(screenWidth, defaultHoleBitmap.getHeight() * 4);
        rightHoleParams.addRule(RelativeLayout.ALIGN_BOTTOM, baseView.getId());
        rightHoleParams.bottomMargin = vertMarginBtwHolesAndMiddle;
        rightHoleView.setLayoutParams(rightHoleParams);

        RelativeLayout.LayoutParams ditchViewParams = new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ditchViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ditchView.setLayoutParams(ditchViewParams);

        RelativeLayout.LayoutParams pipeViewParams = new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        pipeViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        pipeView.setLayoutParams(pipeViewParams);

        RelativeLayout.LayoutParams tubeViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tubeViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tubeView.setLayoutParams(tubeViewParams);

        RelativeLayout.LayoutParams bubbleViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bubbleViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bubbleView.setLayoutParams(bubbleViewParams);

        // The LED screen is pinned to the base's top-left corner, inset by two dimension
        // resources.
        RelativeLayout.LayoutParams screenViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        screenViewParams.addRule(RelativeLayout.ALIGN_LEFT, baseView.getId());
        screenViewParams.addRule(RelativeLayout.ALIGN_TOP, baseView.getId());

        int horzMarginBtwLeftLedScreenAndLeftBase = (int)getResources().getDimension(R.dimen.SPIRIT_LEVEL_HORZ_MARGIN_BTW_LEFT_LEDSCREEN_AND_LEFT_BASE);
        int vertMarginBtwTopLedScreenAndTopBase = (int)getResources().getDimension(R.dimen.SPIRIT_LEVEL_VERT_MARGIN_BTW_TOP_LEDSCREEN_AND_TOP_BASE);

        screenViewParams.leftMargin = horzMarginBtwLeftLedScreenAndLeftBase;
        screenViewParams.topMargin = vertMarginBtwTopLedScreenAndTopBase;
        screenView.setLayoutParams(screenViewParams);

        // Horizontal placement comes from unitText and vertical placement from screenView; for
        // example, a 120-pixel screen and an 80-pixel text give a top margin of (120 - 80) / 2 =
        // 20.
        RelativeLayout.LayoutParams valueTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        valueTextParams.addRule(RelativeLayout.LEFT_OF, unitText.getId());
        valueTextParams.addRule(RelativeLayout.ALIGN_TOP, screenView.getId());
        int topMarginForValueText = (screenView.getHeight() - valueText.getHeight()) / 2;
        valueTextParams.topMargin = topMarginForValueText;
        int rightMarginForValueText = (int)getResources().getDimension(R.dimen.LEDSCREEN_VALUE_LABEL_RIGHT_MARGIN);
        valueTextParams.rightMargin = rightMarginForValueText;
        valueText.setLayoutParams(valueTextParams);

        // unitText takes its right edge from the screen and its baseline from valueText;
        // RelativeLayout resolves horizontal and vertical rules separately, so the mutual
        // references between the two texts do not form a cycle.
        RelativeLayout.LayoutParams unitTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        unitTextParams.addRule(RelativeLayout.ALIGN_RIGHT, screenView.getId());
        unitTextParams.addRule(RelativeLayout.ALIGN_BASELINE, valueText.getId());

        int rightMarginForUnitText = (int)getResources().getDimension(R.dimen.SPIRIT_LEVEL_HORZ_MARGIN_BTW_RIGHT_UNIT_AND_RIGHT_LEDSCREEN);
        unitTextParams.rightMargin = rightMarginForUnitText;
        unitText.setLayoutParams(unitTextParams);

        // Menu sits in the top-right corner; settings is placed to its left and aligned to its
        // top.
        RelativeLayout.LayoutParams menuButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        menuButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        menuButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        int HORZ_MARGIN_BTW_BUTTONS = (int)getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS);
        int VERT_MARGIN_BTW_BUTTON_AND_SCREEN = (int)getResources().getDimension(R.dimen.VERT_MARGIN_BTW_BUTTON_AND_SCREEN);
        int HORZ_MARGIN_BTW_BUTTON_AND_SCREEN = (int)getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTON_AND_SCREEN);
        menuButtonParams.setMargins(HORZ_MARGIN_BTW_BUTTONS, VERT_MARGIN_BTW_BUTTON_AND_SCREEN, HORZ_MARGIN_BTW_BUTTON_AND_SCREEN, 0);
        menuButton.setLayoutParams(menuButtonParams);

        RelativeLayout.LayoutParams settingsButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        settingsButtonParams.addRule(RelativeLayout.ALIGN_TOP, menuButton.getId());
        settingsButtonParams.addRule(RelativeLayout.LEFT_OF, menuButton.getId());
        settingsButton.setLayoutParams(settingsButtonParams);

        // Calibrate sits in the bottom-right corner; lock is placed to its left and aligned to its
        // top, and the share and ad buttons are placed relative to lock.
        RelativeLayout.LayoutParams calibrateButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        calibrateButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        calibrateButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        calibrateButtonParams.setMargins(HORZ_MARGIN_BTW_BUTTONS, 0, HORZ_MARGIN_BTW_BUTTON_AND_SCREEN, VERT_MARGIN_BTW_BUTTON_AND_SCREEN);
        calibrateButton.setLayoutParams(calibrateButtonParams);

        RelativeLayout.LayoutParams lockButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lockButtonParams.addRule(RelativeLayout.ALIGN_TOP, calibrateButton.getId());
        lockButtonParams.addRule(RelativeLayout.LEFT_OF, calibrateButton.getId());
        lockButtonParams.setMargins(HORZ_MARGIN_BTW_BUTTONS, VERT_MARGIN_BTW_BUTTON_AND_SCREEN, 0, 0);
        lockButton.setLayoutParams(lockButtonParams);

        // Guarded like in createViews; without the guard noAdsButton would be null here.
        if(!MainApplication.initialized)
        {
            RelativeLayout.LayoutParams noAdsButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            noAdsButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            noAdsButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            int horzMarginBtwButtons = (int)getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS);
            int vertMarginBtwButtonAndScreen = (int)getResources().getDimension(R.dimen.VERT_MARGIN_BTW_BUTTON_AND_SCREEN);
            noAdsButtonParams.setMargins(horzMarginBtwButtons, vertMarginBtwButtonAndScreen, horzMarginBtwButtons, 0);
            noAdsButton.setLayoutParams(noAdsButtonParams);
        }

        RelativeLayout.LayoutParams shareButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        shareButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        shareButtonParams.addRule(RelativeLayout.LEFT_OF, lockButton.getId());
        shareButtonParams.setMargins(HORZ_MARGIN_BTW_BUTTONS, 0, 0, VERT_MARGIN_BTW_BUTTON_AND_SCREEN);
        shareButton.setLayoutParams(shareButtonParams);

    }

    /**
     * Flips the persisted lock flag by reading it, negating it and writing it back; the icon,
     * sensor listener and ticker follow the old value.
     */
    private void toggleLock() {
        // Sound effect 2 plays only when the general sound setting is on, which is taken as off
        // when unset.
        if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", false)) {
            SoundPlayer.getInstance().play(2, 1.0f);
        }

        boolean oldValue = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_SPIRIT_LEVEL_LOCK_KEY", false);
        boolean newValue = !oldValue;

        // leaving the locked state resumes sensor updates and ticking
        if(oldValue) {
            lockButton.setIconBitmapId(R.drawable.icon_lock_off);
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
            handler.postDelayed(soundTicker, pollDelay);
        } else {
            // Entering the locked state detaches the accelerometer and stops ticking, so the
            // bubble and value freeze at the last reading.
            lockButton.setIconBitmapId(R.drawable.icon_lock_on);
            sensorManager.unregisterListener(this);
            handler.removeCallbacks(soundTicker);
        }

        // The new flag is written with apply, and onPause, onResume and each soundTicker run read
        // it back to decide what to do.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean("SETTINGS_SPIRIT_LEVEL_LOCK_KEY", newValue);
        editor.apply();
    }

    /**
     * Records an offset that cancels the current tilt for the current orientation. Example: with
     * tiltAngle at 0.02 rad the stored offset is -0.02, so updateLevel shows 0 at this pose and
     * 0.03 when the raw tilt later reads 0.05.
     */
    private void calibrate() {
        if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", false)) {
            SoundPlayer.getInstance().play(4, 1.0f);
        }

        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();

        // The index is computed from the same rotation and angles that updateLevel uses, so the
        // offset is applied only in the same orientation class it was recorded in.
        int index = AngleUtils.getOrientationIndex(rotation, pitchAngle, rollAngle, azimuthAngle);

        calibrationOffsets[index] = -tiltAngle;

        // This key format must match the loop in onResume, which reloads indexes 0 to 7 under the
        // same pattern.
        String key = String.format(Locale.getDefault(),"SETTINGS_SPIRIT_LEVEL_CALIB_%d_KEY", index);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putFloat(key, (float)calibrationOffsets[index]);
        editor.apply();
    }

    @SuppressLint("DefaultLocale")
    private void updateLevel() {
        boolean fullBubble = true;
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();

        // In ROTATION_0, while pitch stays within 45 degrees (π/4) of zero, the roll is the tilt
        // and the full bubble is used; otherwise the tilt comes from the azimuth via
        // AngleUtils.angleForRotation and fullBubble becomes false.
        if(rotation == Surface.ROTATION_0)
        {
            if(Math.abs(pitchAngle) < Math.PI/4) {
                fullBubble = true;
                tiltAngle = rollAngle;
            }
            else
            {
                fullBubble = false;
                tiltAngle = AngleUtils.angleForRotation(azimuthAngle, Surface.ROTATION_0);

            }
        }
        else if(rotation == Surface.ROTATION_180)
        {
            // ROTATION_180 uses the same test with the roll negated.
            if(Math.abs(pitchAngle) < Math.PI/4) {
                fullBubble = true;
                tiltAngle = -rollAngle;
            }
            else {
                fullBubble = false;
                tiltAngle = AngleUtils.angleForRotation(azimuthAngle, Surface.ROTATION_180);
            }
        }
        else if(rotation == Surface.ROTATION_90)
        {
            // In ROTATION_90 and ROTATION_270 the roles swap: roll is the guard and pitch (negated
            // for 270) is the tilt.
            if(Math.abs(rollAngle) < Math.PI/4) {
                fullBubble = true;
                tiltAngle = pitchAngle;
            }
            else {
                fullBubble = false;
                tiltAngle = AngleUtils.angleForRotation(azimuthAngle, Surface.ROTATION_90);
            }
        }
        else if(rotation == Surface.ROTATION_270)
        {
            if(Math.abs(rollAngle) < Math.PI/4) {
                fullBubble = true;
                tiltAngle = -pitchAngle;
            }
            else {
                fullBubble = false;
                tiltAngle = AngleUtils.angleForRotation(azimuthAngle, Surface.ROTATION_270);
            }
        }
        else
        {
            // For any other rotation value the tilt is zero and fullBubble keeps its initial true.
            tiltAngle = 0.0;
        }

        int index = AngleUtils.getOrientationIndex(rotation, pitchAngle, rollAngle, azimuthAngle);

        // the raw tilt is kept for calibration; the displayed angle includes the offset
        double calibratedAngle = tiltAngle + calibrationOffsets[index];

        double value;

        // Conversion follows the unit codes: "0" gives degrees, "2" gradians and "3" percent,
        // while any other value leaves radians unchanged. The angle is narrowed to float for the
        // helpers.
        if(unitSetting.equals("0")) value = DialogHelper.radiansToDegrees((float) calibratedAngle);
        else if(unitSetting.equals("2")) value = DialogHelper.radiansToGradians((float) calibratedAngle);
        else if(unitSetting.equals("3")) value = DialogHelper.radiansToPercent((float) calibratedAngle);
        else value = calibratedAngle;

        // One decimal place in the default locale; for example, 2.36 becomes "2.4", shown with a
        // comma as the separator in locales that use one.
        String valueStr = String.format(Locale.getDefault(), "%.1f", value);

        valueText.setText(valueStr);

        // Only theme "1" switches between the full and half bubble images; theme "0" keeps the
        // image that onResume set.
        if(themeSetting.equals("1")) bubbleView.setImageResource(fullBubble ? R.drawable.bubble : R.drawable.bubble_half);

        // The bubble may travel half the tube width each way from the centre; before layout the
        // width is 0, which makes maxOffset 0.
        int maxOffset = tubeView.getWidth() / 2;
        // Sensitivity is passed through DialogHelper.mapRange with bounds 0 to 2 and 27 to 157,
        // then divided by 100 to give an angle in radians. Dividing maxOffset by its sine means a
        // tilt equal to sensRecom drives the bubble exactly to maxOffset.
        float sensRecom = (float) DialogHelper.mapRange(sensitivity, 0.0, 2.0, 27.0, 157.0) / 100.0f;

        double stdDev = maxOffset / Math.sin(sensRecom);

        // Example: with maxOffset 200 and sensRecom 0.9, sin(0.9) ≈ 0.783 gives stdDev ≈ 255.4; a
        // calibrated angle of 0.1 rad (sine ≈ 0.0998) then gives about 25 pixels.
        double xPaixel = stdDev * Math.sin(calibratedAngle);

        int newOffset = (int)xPaixel;

        // Clamps the offset to the tube; for example, 260 with maxOffset 200 becomes 200, and -260
        // becomes -200.
        if(Math.abs(newOffset) > maxOffset)
        {
            newOffset = DialogHelper.sign(newOffset) * maxOffset;
        }

        // The animation slides from the previous offset to the new one in 100 ms; fillAfter keeps
        // the bubble at the end position between sensor events.
        TranslateAnimation anim = new TranslateAnimation(lastOffset, newOffset, 0.0f, 0.0f);
        anim.setDuration(100);
        anim.setFillAfter(true);

        bubbleView.startAnimation(anim);

        lastOffset = newOffset;

        // Ratio runs from 0 at the centre to 1 at either end.
        float ratio = Math.abs(newOffset / (float)maxOffset);

        // Ticks slow as the bubble leaves the centre: ratio 0 gives 400 ms, 0.5 gives 1200 ms and
        // 1 gives 2000 ms.
        pollDelay = (int)(400 + 1600 * ratio);

        // Volume falls toward the ends but never exceeds 0.5; ratio 0.25 gives 0.75, capped to
        // 0.5, while ratio 0.8 gives 0.2.
        soundVolume = 1.0f - ratio;
        if(soundVolume > 0.5f) soundVolume = 0.5f;
    }

    /**
     * Both are created in onCreate; soundTicker re-posts itself on this handler until
     * removeCallbacks stops it.
     */
    private Handler handler;
    private Runnable soundTicker;

    /**
     * Accuracy changes are ignored; only readings in onSensorChanged move the level.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Dispatches on the numeric ids assigned in createViews; clicks from views with any other id
     * do nothing.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == 1)
        {
            showMenu();
        }
        else if(view.getId() == 2)
        {
            showSettings();
        }
        else if(view.getId() == 3)
        {
            toggleLock();
        }
        else if(view.getId() == 4)
        {
            calibrate();
        }
        else if(view.getId() == 50)
        {
            removeAds();
        }
        else if(view.getId() == 99)
        {
            share();
        }
        else if(view.getId() == 2000)
        {
            showAd();
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Landscape is requested before super.onCreate and before the display metrics are read
        // below.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        super.onCreate(savedInstanceState);

        // Read before createViews, which sizes levelLayout with screenHeight and relies on these
        // fields later in layoutViews.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        // Created on the UI thread, so it uses that thread's Looper and the ticker runs on the
        // main thread alongside the sensor callbacks.
        handler = new Handler();

        // Each run re-posts itself with the current pollDelay, so the tick interval follows the
        // latest bubble position.
        soundTicker = new Runnable() {
            @Override
            public void run() {

                // Lock and sound are checked on every tick; sound counts as on when unset here, so
                // a tick plays at soundVolume only when unlocked and sound is enabled.
                boolean lock = PreferenceManager.getDefaultSharedPreferences(CalvoTorActivity.this).getBoolean("SETTINGS_SPIRIT_LEVEL_LOCK_KEY", false);
                boolean sound = PreferenceManager.getDefaultSharedPreferences(CalvoTorActivity.this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true);

                if(!lock && sound) SoundPlayer.getInstance().play(1, soundVolume);
                handler.postDelayed(this, pollDelay);
            }
        };

        // Views are built after the handler and ticker exist and after the screen size is known.
        createViews();

        // Logs a screen-change event with this class's simple name.
        Bundle params = new Bundle();
        params.putString("screen_name", this.getClass().getSimpleName());
        MainApplication.analytics.logEvent("change_screen", params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * When locked, toggleLock has already detached the listener and ticker, so only the unlocked
     * case needs cleanup.
     */
    @Override
    protected void onPause() {
        super.onPause();
        boolean lock = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_SPIRIT_LEVEL_LOCK_KEY", false);
        if(!lock) {
            sensorManager.unregisterListener(this);
            handler.removeCallbacks(soundTicker);
        }
    }

    /**
     * Re-attaches only when unlocked; removing callbacks before posting ensures only one ticker
     * chain runs after repeated resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean lock = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_SPIRIT_LEVEL_LOCK_KEY", false);
        if(!lock) {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
            handler.removeCallbacks(soundTicker);
            handler.postDelayed(soundTicker, pollDelay);
        }

        // Settings are reloaded on every resume, so changes made on another screen take effect on
        // return. Theme "0" gives the galaxy background with the sun bubble; any other value gives
        // the hexagon background with the plain bubble.
        themeSetting = PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_SPIRIT_LEVEL_THEME_KEY", "0");

        Drawable background = ContextCompat.getDrawable(this, themeSetting.equals("0") ? R.drawable.bubble_level_background_galaxy : R.drawable.bubble_level_background_hexagon);
        Bitmap backgroundBitmap = ((BitmapDrawable) background).getBitmap();
        backgroundView.setImageBitmap(backgroundBitmap);

        Drawable drawable = ContextCompat.getDrawable(this, themeSetting.equals("0") ? R.drawable.bubble_level_sun : R.drawable.bubble);
        Bitmap bubbleBitmap = ((BitmapDrawable) drawable).getBitmap();
        bubbleView.setImageBitmap(bubbleBitmap);

        unitSetting = PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_SPIRIT_LEVEL_UNIT_KEY", "0");

        if(unitSetting.equals("0")) unitText.setText("~");
        else if(unitSetting.equals("1")) unitText.setText("rad");
        else if(unitSetting.equals("2")) unitText.setText("gra");
        else unitText.setText("%");

        // Loads offsets for indexes 0 to 7; an index with no stored value gets 0, which leaves its
        // tilt uncorrected.
        for(int i=0;i<8;i++)
        {
            String key = String.format(Locale.getDefault(),"SETTINGS_SPIRIT_LEVEL_CALIB_%d_KEY", i);
            calibrationOffsets[i] = PreferenceManager.getDefaultSharedPreferences(this).getFloat(key, 0.0f);
        }

        // The sensitivity is stored as a string and parsed here; a non-numeric value would throw
        // NumberFormatException.
        String sensitivityString = PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_SPIRIT_LEVEL_SENSITIVITY_KEY", "0");
        sensitivity = Integer.parseInt(sensitivityString);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

        Sensor mySensor = sensorEvent.sensor;

        if (mySensor.getType() == Sensor.TYPE_ACCELEROMETER) {

            double x = sensorEvent.values[0];
            double y = sensorEvent.values[1];
            // The z axis is negated before filtering, so gravityZ and the angles built from it use
            // the flipped sign.
            double z = -sensorEvent.values[2];

            // low-pass filter to isolate gravity
            gravityX = x * ALPHA + gravityX * (1.0 - ALPHA);
            // Each component moves 30% of the way toward the new reading; starting from 0 with a
            // steady 9.8, it reads 2.94 after one event and about 5.0 after two.
            gravityY = ALPHA * y + gravityY * (1.0 - ALPHA);
            gravityZ = ALPHA * z + gravityZ * (1.0 - ALPHA);

            // Each angle is the atan2 of two filtered components; for example, gravityX -9.8 and
            // gravityY 0 give an azimuth of atan2(0, 9.8) = 0.
            azimuthAngle = Math.atan2(-gravityY,-gravityX);
            pitchAngle = Math.atan2(gravityZ,gravityY);
            rollAngle = Math.atan2(gravityZ,gravityX);

            // The AngleUtils normalisation runs before limiting, and updateLevel compares the
            // results against ±π/4.
            azimuthAngle = AngleUtils.normalizeAngle(azimuthAngle);
            pitchAngle = AngleUtils.normalizeAngle(pitchAngle);
            rollAngle = AngleUtils.normalizeAngle(rollAngle);

            azimuthAngle = AngleUtils.limitAngle(azimuthAngle);
            pitchAngle = AngleUtils.limitAngle(pitchAngle);
            rollAngle = AngleUtils.limitAngle(rollAngle);

            // Every accelerometer event redraws the level, so the update rate follows
            // SENSOR_DELAY_UI.
            updateLevel();
        }
    }
}
