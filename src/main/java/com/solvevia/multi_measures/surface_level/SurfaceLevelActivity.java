/*
 * Runs a landscape two-axis bubble level. onSensorChanged low-pass filters accelerometer readings
 * into three tilt angles and calls updateLevelDisplay. That method corrects the angles for screen
 * rotation and for the calibration stored for that side, moves the bubble inside a circle, prints
 * both angles in the chosen unit and sets the interval and volume of a repeating tick sound. The
 * lock preference is read in onResume and onPause and flipped by toggleLock; it decides whether
 * the sensor listener and the tick task run. Views are created in code in onCreate and positioned
 * once, after the first layout pass.
 */
package com.solvevia.multi_measures.surface_level;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.solvevia.measuresboxpro.R;
import com.solvevia.multi_measures.MainApplication;
import com.solvevia.multi_measures.a.IconButton;
import com.solvevia.multi_measures.a.BaseActivity2;
import com.solvevia.multi_measures.d.AngleUtils;
import com.solvevia.multi_measures.d.BitmapScaler;
import com.solvevia.multi_measures.d.DialogHelper;
import com.solvevia.multi_measures.d.SoundPlayer;

import java.util.Locale;

/**
 * The activity is its own accelerometer listener and its own click listener, so onClick tells the
 * buttons apart only by the view ids set in buildViews.
 */
public class SurfaceLevelActivity extends BaseActivity2 implements SensorEventListener, View.OnClickListener {
	/**
	 * The buttons are created in buildViews, positioned in layoutViews, and dispatched by onClick
	 * through ids 1, 2, 3, 4 and 99.
	 */
	private IconButton menuButton = null, settingsButton = null, lockButton = null, calibrateButton = null, shareButton = null;
	private ImageView levelBaseView = null, levelBaseRimView = null;
	private ImageView leftTileHoleView = null, rightTileHoleView = null;
	private ImageView ditchView = null, pipeView = null;
	private ImageView backgroundView= null, indicatorView = null, bubbleView = null, ringView = null, ledScreenView = null;
	private TextView ledXLabel = null, ledXValue = null, ledXUnit = null, ledYLabel = null, ledYValue = null, ledYUnit = null;
	private SensorManager sensorManager;

    /**
     * These hold bubble offsets in pixels, taken before calibration is added, not angles;
     * saveCalibration negates them to make the per-side cursor calibration.
     */
    private double lastAngleX, lastAngleY;
	/**
	 * This is the integer bubble offset reached by the last animation, so the next
	 * TranslateAnimation starts where the previous one ended.
	 */
	private int lastOffsetX = 0, lastOffsetY = 0;

	/**
	 * This holds the index parsed from the sensitivity preference in onResume; updateLevelDisplay
	 * passes it to DialogHelper.mapRange to scale how far the bubble travels per radian.
	 */
	private int sensitivitySetting;
	private String unitSetting;
	private String themeSetting;
	
	/**
	 * This is the delay in milliseconds between ticks of pollTask, rewritten on each sensor update
	 * to between 400 and 2000; the starting 1000 applies only until the first update.
	 */
	private int pollDelay = 1000;
	/**
	 * This is the tick volume, rewritten on each sensor update to between 0 and 0.5.
	 */
	private float soundVolume = 1.0f;

	// calibration settings
	private double calibOffsetLeftX, calibOffsetLeftY, calibOffsetRightX, calibOffsetRightY, calibLeftX, calibLeftY, calibRightX, calibRightY;
	
	// sensor and time polling objects
	private Handler handler;
	/**
	 * The task reposts itself with the current pollDelay, so it keeps ticking until
	 * handler.removeCallbacks removes it in onPause or toggleLock.
	 */
	private Runnable pollTask;
	
	// tilt angles computed from the filtered gravity readings
	private double pitchAngleZ = 0 , pitchAngleX = 0, pitchAngleY = 0;
	
	// low-pass filtered gravity readings
	private double filteredGravityX = 0 , filteredGravityY = 0, filteredGravityZ = 0;
	/**
	 * Each new reading counts for 30% and the old filtered value for 70%, so a jump of 9.8 on one
	 * axis shows as 2.94 after one event and about 5.0 after two.
	 */
	private double smoothingFactor = 0.3f;  
	
	// on create
	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		// The orientation is requested before super.onCreate; only the two landscape rotations, 90
		// and 270, have calibration in updateLevelDisplay.
		super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		super.onCreate(savedInstanceState);
		
		// The screen size is read before buildViews, which uses screenHeight for the content
		// layout and screenWidth for the full-width strips.
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		
		// get the sensor services
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		
		// initialize the sensor and time polling objects
		handler = new Handler();
		// The Handler is created on the thread that runs onCreate, so each tick and its reposting
		// run on that thread's looper.
		pollTask = new Runnable() {
		    @Override 
		    public void run() {
				// Both preferences are read again on every tick, so a change takes effect on the
				// next tick without restarting the task.
				boolean lockSetting = PreferenceManager.getDefaultSharedPreferences(SurfaceLevelActivity.this).getBoolean("SETTINGS_SURFACE_LEVEL_LOCK_KEY", false);
		        boolean soundFxSetting = PreferenceManager.getDefaultSharedPreferences(SurfaceLevelActivity.this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true);
		        
				// The task keeps rescheduling even when locked or muted and only skips the sound;
				// toggleLock also removes it when locking.
				if (lockSetting == false) {
					if (soundFxSetting == true) {
						SoundPlayer.getInstance().play(1, soundVolume);
					}
				}
				
				// restart the timer for the next timer task
		        handler.postDelayed(this, pollDelay);
		    }    
		};
		
		// build the view objects
		buildViews();
		
		// analytics
		Bundle params = new Bundle();
		params.putString("screen_name", this.getClass().getSimpleName());
		MainApplication.analytics.logEvent("change_screen", params);
	}
	
	// on resume
	@Override
	protected void onResume() {
		// Lock off means the listener and timer start here, and onPause stops them again; lock on
		// means toggleLock has already stopped both, so nothing is started.
		super.onResume();
				
		// turn on the sensor and start polling timer if lock button is off
		boolean lockSetting = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_SURFACE_LEVEL_LOCK_KEY", false);
		if (lockSetting == false) {
			sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
			// Callbacks are removed before posting so that a task still queued never forms a
			// second tick chain running beside the new one.
			handler.removeCallbacks(pollTask);
			handler.postDelayed(pollTask, pollDelay);
		}
		
		// set theme
		themeSetting = PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_SURFACE_LEVEL_THEME_KEY", "0");
		// Theme "0" picks the galaxy background and sun bubble, and any other value picks the
		// hexagon pair; this is reapplied on each resume so a changed preference shows when the
		// activity returns.
		Bitmap bm = ((BitmapDrawable) ContextCompat.getDrawable(this, (themeSetting.equals("0") ? R.drawable.bubble_level_background_galaxy : R.drawable.bubble_level_background_hexagon))).getBitmap();
		backgroundView.setImageBitmap(bm);
		bm = ((BitmapDrawable) ContextCompat.getDrawable(this, (themeSetting.equals("0") ? R.drawable.bubble_level_sun : R.drawable.bubble))).getBitmap();
		bubbleView.setImageBitmap(bm);
		
		// set unit
		unitSetting = PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_SURFACE_LEVEL_UNIT_KEY", "0");
		// Unit codes 0, 1 and 2 get their own suffix and every other code shows "%";
		// updateLevelDisplay converts the values with the same codes.
		if (unitSetting.equals("0")) { ledXUnit.setText("~"); ledYUnit.setText("~"); }
		else if(unitSetting.equals("1")) { ledXUnit.setText("rad"); ledYUnit.setText("rad"); }
		else if(unitSetting.equals("2")) { ledXUnit.setText("gra"); ledYUnit.setText("gra"); }
		else { ledXUnit.setText("%"); ledYUnit.setText("%"); }
		
		// save sensitivity setting
		sensitivitySetting = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_SURFACE_LEVEL_SENSITIVITY_KEY", "0"));
		
		// save calibration settings
		calibOffsetLeftX = PreferenceManager.getDefaultSharedPreferences(this).getFloat("SETTINGS_SURFACE_LEVEL_CALIB_OFFSET_LEFT_X", 0);
		// The calibration floats default to 0, which leaves the angles and bubble position
		// uncorrected for a side that was never calibrated.
		calibOffsetLeftY = PreferenceManager.getDefaultSharedPreferences(this).getFloat("SETTINGS_SURFACE_LEVEL_CALIB_OFFSET_LEFT_Y", 0);
		calibOffsetRightX = PreferenceManager.getDefaultSharedPreferences(this).getFloat("SETTINGS_SURFACE_LEVEL_CALIB_OFFSET_RIGHT_X", 0);
		calibOffsetRightY = PreferenceManager.getDefaultSharedPreferences(this).getFloat("SETTINGS_SURFACE_LEVEL_CALIB_OFFSET_RIGHT_Y", 0);		
		calibLeftX = PreferenceManager.getDefaultSharedPreferences(this).getFloat("SETTINGS_SURFACE_LEVEL_CALIB_LEFT_X", 0);
		calibLeftY = PreferenceManager.getDefaultSharedPreferences(this).getFloat("SETTINGS_SURFACE_LEVEL_CALIB_LEFT_Y", 0);		
		calibRightX = PreferenceManager.getDefaultSharedPreferences(this).getFloat("SETTINGS_SURFACE_LEVEL_CALIB_RIGHT_X", 0);
		calibRightY = PreferenceManager.getDefaultSharedPreferences(this).getFloat("SETTINGS_SURFACE_LEVEL_CALIB_RIGHT_Y", 0);		
	}

	// on pause
	@Override
	protected void onPause() {
		super.onPause();
		
		// stop the sensor and the polling timer unless the lock is on
		boolean lockSetting = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_SURFACE_LEVEL_LOCK_KEY", false);
		// When the lock is on, the listener and the timer were already stopped by toggleLock or
		// never started by onResume, so there is nothing to stop here.
		if (lockSetting == false) {
			sensorManager.unregisterListener(this);
			handler.removeCallbacks(pollTask);		
		}
	}

	// on destroy
	@Override
	protected void onDestroy() {
		// Nothing is released here; the listener and the tick task are stopped in onPause.
		super.onDestroy();
	}
	
	// build all the view objects at runtime
	@SuppressLint("NewApi") private void buildViews() {
	
		// realtive layout object - main
		mainLayout = new RelativeLayout(this);
		mainLayout.setBackgroundColor(Color.WHITE);
		Bitmap bm = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.tile_canvas)).getBitmap();
		BitmapDrawable bd = new BitmapDrawable(getResources(), bm);
		bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		// A tiled canvas bitmap is repeated over the whole root; API levels below 16 need the
		// older setBackgroundDrawable call.
		if (Build.VERSION.SDK_INT < 16) { mainLayout.setBackgroundDrawable(bd); } 
		else { mainLayout.setBackground(bd); }
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The root layout is set as the content view before any child exists, so the global layout
		// listener below can see the first full layout pass.
		setContentView(mainLayout, lp);
		
		// view - listen for view layout finished event
		mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() { 
				
				// layoutViews runs only after this first pass because it reads measured heights of
				// the LED screen and the X value text; before measurement those heights are 0. The
				// listener removes itself so the layout is applied only once.
				layoutViews();
				
				// remove the global layout listener
				if(Build.VERSION.SDK_INT >= 16) { mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this); }
				else { mainLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this); }
			}
		});
		
		// realtive layout object - leveling area
		contentLayout = new RelativeLayout(this);
		// The content area is one screen height tall, and its children are placed inside it by
		// RelativeLayout rules.
		lp = new LayoutParams(LayoutParams.MATCH_PARENT, screenHeight);
		lp.addRule(RelativeLayout.BELOW, 999);
		contentLayout.setLayoutParams(lp);
		mainLayout.addView(contentLayout);
		
		// image view - background
		levelBaseView = new ImageView(this);
		levelBaseView.setId(5);
		bm = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.bubble_level_base)).getBitmap();
		bd = new BitmapDrawable(getResources(), bm);
		bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		if (Build.VERSION.SDK_INT < 16) { levelBaseView.setBackgroundDrawable(bd); } 
		else { levelBaseView.setBackground(bd); }
		contentLayout.addView(levelBaseView);
		
		// image view - base rim
		levelBaseRimView = new ImageView(this);
		levelBaseRimView.setId(6);
		bm = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.bubble_level_base_rim)).getBitmap();
		
		levelBaseRimView.setImageBitmap(bm);
		levelBaseRimView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
		contentLayout.addView(levelBaseRimView);
		
		// image view - left tile hole
		leftTileHoleView = new ImageView(this);
		leftTileHoleView.setId(7);
		bm = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.tile_hole)).getBitmap();
		bd = new BitmapDrawable(getResources(), bm);
		bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		if (Build.VERSION.SDK_INT < 16) { leftTileHoleView.setBackgroundDrawable(bd); } 
		else { leftTileHoleView.setBackground(bd); }
		contentLayout.addView(leftTileHoleView);
		
		// image view - right tile hole
		rightTileHoleView = new ImageView(this);
		rightTileHoleView.setId(8);
		// The right strip reuses the tile-hole bitmap decoded for the left strip, wrapped in its
		// own repeating drawable.
		bd = new BitmapDrawable(getResources(), bm);
		bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		if (Build.VERSION.SDK_INT < 16) { rightTileHoleView.setBackgroundDrawable(bd); } 
		else { rightTileHoleView.setBackground(bd); }
		contentLayout.addView(rightTileHoleView);
		
		// image view - ditch
		ditchView = new ImageView(this);
		ditchView.setId(9);
		bm = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.tile_ditch_2)).getBitmap();
		bd = new BitmapDrawable(getResources(), bm);
		bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		if (Build.VERSION.SDK_INT < 16) { ditchView.setBackgroundDrawable(bd); } 
		else { ditchView.setBackground(bd); }
		contentLayout.addView(ditchView);
		
		// image view - pipe
		pipeView = new ImageView(this);
		pipeView.setId(10);
		bm = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.tile_pipe)).getBitmap();
		bd = new BitmapDrawable(getResources(), bm);
		bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		if (Build.VERSION.SDK_INT < 16) { pipeView.setBackgroundDrawable(bd); } 
		else { pipeView.setBackground(bd); }
		contentLayout.addView(pipeView);
		
		// The theme is read here so the first frame shows the right art; onResume reloads the same
		// two images on every resume.
		String themeID = PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_SURFACE_LEVEL_THEME_KEY", "0");
		
		// image view - background
		backgroundView = new ImageView(this);
		backgroundView.setId(11);
		bd = (BitmapDrawable) getResources().getDrawable((themeID.equals("0") ? R.drawable.bubble_level_background_galaxy : R.drawable.bubble_level_background_hexagon));
		backgroundView.setImageBitmap(bd.getBitmap());
		contentLayout.addView(backgroundView);
		
		// slide image view - bubble
		bubbleView = new ImageView(this);
		bd = (BitmapDrawable) getResources().getDrawable((themeID.equals("0") ? R.drawable.bubble_level_sun : R.drawable.bubble));
		bubbleView.setImageBitmap(bd.getBitmap());
		contentLayout.addView(bubbleView);

		// ring view - level
		ringView = new ImageView(this);
		ringView.setId(14);
		bm = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.surface_level_ring)).getBitmap();
		ringView.setImageBitmap(bm);
		contentLayout.addView(ringView);
		
		// image view - indicator
		indicatorView = new ImageView(this);
		bm = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.surface_level_indicator)).getBitmap();
		indicatorView.setImageBitmap(bm);
		contentLayout.addView(indicatorView);
		
		// image view - screen
		ledScreenView = new ImageView(this);
		ledScreenView.setId(15);
		bm = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.led_screen)).getBitmap();
		float padding = 20f;
		// The LED screen bitmap is widened by 20 dp converted to pixels and given twice its height
		// less 2 pixels, to fit two output rows. With density 2 and a 200 by 50 bitmap, the result
		// is 240 by 96.
		int newWidth = (int)(bm.getWidth() + padding*getResources().getDisplayMetrics().density);
		int newHeight = (bm.getHeight()-2)*2;
		bm = BitmapScaler.scale(bm, newWidth, newHeight);
		ledScreenView.setImageBitmap(bm);
		contentLayout.addView(ledScreenView);

		// LED text views
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/My-LED-Digital.ttf");
		// All six LED text views share one asset typeface, one colour and subpixel text rendering;
		// each value view is limited to one line.
		int c = ContextCompat.getColor(this, R.color.LED_BLUE);
		ledXLabel = new TextView(this);
		ledXLabel.setId(16);
		ledXLabel.setTypeface(tf);
		ledXLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.LED_SCREEN_OUTPUT_LABEL_FONT_SIZE));
		ledXLabel.setTextColor(c);
		ledXLabel.setPaintFlags(ledXLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		contentLayout.addView(ledXLabel);
		ledXLabel.setText("X:");
		
		ledXValue = new TextView(this);
		ledXValue.setId(17);
		ledXValue.setTypeface(tf);
		ledXValue.setMaxLines(1);
		ledXValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.LED_SCREEN_OUTPUT_FONT_SIZE));
		ledXValue.setTextColor(c);
		ledXValue.setPaintFlags(ledXValue.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		contentLayout.addView(ledXValue);
		// These are placeholder texts; the first accelerometer event replaces them with formatted
		// angles.
		ledXValue.setText("20");

		ledXUnit = new TextView(this);
		ledXUnit.setId(18);
		ledXUnit.setTypeface(tf);
		ledXUnit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.LED_SCREEN_OUTPUT_UNIT_FONT_SIZE));
		ledXUnit.setTextColor(c);
		ledXUnit.setPaintFlags(ledXValue.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		contentLayout.addView(ledXUnit);
		
		ledYLabel = new TextView(this);
		ledYLabel.setId(19);
		ledYLabel.setTypeface(tf);
		ledYLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.LED_SCREEN_OUTPUT_LABEL_FONT_SIZE));
		ledYLabel.setTextColor(c);
		ledYLabel.setPaintFlags(ledYLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		contentLayout.addView(ledYLabel);
		ledYLabel.setText("Y:");

		ledYValue = new TextView(this);
		ledYValue.setId(20);
		ledYValue.setTypeface(tf);
		ledYValue.setMaxLines(1);
		ledYValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.LED_SCREEN_OUTPUT_FONT_SIZE));
		ledYValue.setTextColor(c);
		ledYValue.setPaintFlags(ledYValue.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		contentLayout.addView(ledYValue);
		ledYValue.setText("0");
		
		ledYUnit = new TextView(this);
		ledYUnit.setId(21);
		ledYUnit.setTypeface(tf);
		ledYUnit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.LED_SCREEN_OUTPUT_UNIT_FONT_SIZE));
		ledYUnit.setTextColor(c);
		ledYUnit.setPaintFlags(ledYValue.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		contentLayout.addView(ledYUnit);
		
		// The unit suffix is also set here so it shows before the first resume; onResume sets it
		// again from the same preference.
		unitSetting = PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_SURFACE_LEVEL_UNIT_KEY", "0");
		if (unitSetting.equals("0")) { ledXUnit.setText("~"); ledYUnit.setText("~"); }
		else if(unitSetting.equals("1")) { ledXUnit.setText("rad"); ledYUnit.setText("rad"); }
		else if(unitSetting.equals("2")) { ledXUnit.setText("gra"); ledYUnit.setText("gra"); }
		else { ledXUnit.setText("%"); ledYUnit.setText("%"); }
						
		// icon button - menu
		menuButton = new IconButton(this);
		// The ids set on the buttons are the keys onClick switches on and the anchors for the
		// relative rules in layoutViews.
		menuButton.setId(1);
		bm = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
		menuButton.setBackgroundBitmap(bm);
		menuButton.setIconBitmapId(R.drawable.icon_menu);
		menuButton.setOnClickListener(this);
		contentLayout.addView(menuButton);
		
		// icon button - settings
		settingsButton = new IconButton(this);
		settingsButton.setId(2);
		bm = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
		settingsButton.setBackgroundBitmap(bm);
		settingsButton.setIconBitmapId(R.drawable.icon_settings);
		settingsButton.setOnClickListener(this);
		contentLayout.addView(settingsButton);
		
		// icon button - calibrate
		calibrateButton = new IconButton(this);
		calibrateButton.setId(4);
		bm = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
		calibrateButton.setBackgroundBitmap(bm);
		calibrateButton.setIconBitmapId(R.drawable.icon_calibrate);
		calibrateButton.setOnClickListener(this);
		contentLayout.addView(calibrateButton);
		
		// get shared preference setting - lock button
		boolean lockSetting = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_SURFACE_LEVEL_LOCK_KEY", false);
		
		// icon button - lock
		lockButton = new IconButton(this);
		// lockButton is created before the ad button because the ad button's layout rules refer to
		// the lock button's id.
		lockButton.setId(3);
		bd = (BitmapDrawable) getResources().getDrawable((R.drawable.button_circle_small_light));
		bm = bd.getBitmap();
		lockButton.setBackgroundBitmap(bm);
		// The lock icon is chosen from the stored preference so the button matches the saved lock
		// state from the start.
		lockButton.setIconBitmapId(lockSetting ? R.drawable.icon_lock_on : R.drawable.icon_lock_off);
		lockButton.setOnClickListener(this);
		contentLayout.addView(lockButton);
	
		shareButton = new IconButton(this);
		shareButton.setId(99);
		bm = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();										
		shareButton.setBackgroundBitmap(bm);
		shareButton.setIconBitmapId(R.drawable.icon_share);
		shareButton.setOnClickListener(this);
		lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		shareButton.setLayoutParams(lp);
		contentLayout.addView(shareButton);
	
		// The no-ads button is added only when MainApplication.initialized is false. Inside that
		// branch, the ad button is added only when MainApplication.adsDisabled is also false.
		if (MainApplication.initialized == false) {
			// icon button - no-ads
			noAdsButton = new IconButton(this);
			noAdsButton.setId(50);
			bm = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_rect_rounded_red_light)).getBitmap();
			noAdsButton.setBackgroundBitmap(bm);
			noAdsButton.setIconBitmapId(R.drawable.icon_no_ads);
			noAdsButton.setOnClickListener(this);
			lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);	
			lp.setMargins((int)getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS), (int)getResources().getDimension(R.dimen.VERT_MARGIN_BTW_BUTTON_AND_SCREEN), (int)getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS), 0); 
			noAdsButton.setLayoutParams(lp);
			contentLayout.addView(noAdsButton);

			if (MainApplication.adsDisabled == false) {
				// icon button - ad
				adButton = new IconButton(this);
				adButton.setId(2000);
				bm = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_dark)).getBitmap();										
				adButton.setBackgroundBitmap(bm);
				adButton.setIconBitmapId(R.drawable.icon_ad);
				adButton.setOnClickListener(this);
				lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// The ad button sits just left of the lock button and stretches to the lock
				// button's top and bottom edges.
				lp.addRule(RelativeLayout.ALIGN_TOP, lockButton.getId());
				lp.addRule(RelativeLayout.ALIGN_BOTTOM, lockButton.getId());
				lp.addRule(RelativeLayout.LEFT_OF, lockButton.getId());
				adButton.setLayoutParams(lp);
				contentLayout.addView(adButton);
			}
		}
	}
	
	// layout views
	private void layoutViews() {
				
		// relative layout parameters - levelBaseView
		LayoutParams lp = new LayoutParams(screenWidth, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		levelBaseView.setLayoutParams(lp);
		
		// relative layout parameters - imageView
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		levelBaseRimView.setLayoutParams(lp); 
		
		// relative layout parameters - imageView
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		backgroundView.setLayoutParams(lp); 
		
		// relative layout parameters - levelRingView
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		ringView.setLayoutParams(lp);
		
		BitmapDrawable bdTileHole = (BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.tile_hole);
		Bitmap bmTileHole = bdTileHole.getBitmap();
		
		// resize the tile hole views
		int newHeight = bmTileHole.getHeight()*4;
		
		// Each tile-hole strip spans the screen width and is four times the tile bitmap's height.
		// One strip is pinned to the top of the base view and the other to its bottom, each inset
		// by the same margin.
		lp = new LayoutParams(screenWidth, newHeight);
		lp.addRule(RelativeLayout.ALIGN_TOP, levelBaseView.getId());
		lp.topMargin = (int) getResources().getDimension(R.dimen.SURFACE_LEVEL_VERT_MARGIN_BTW_TOP_DOTS_AND_MID_BASE);
		leftTileHoleView.setLayoutParams(lp);

		lp = new LayoutParams(screenWidth, newHeight);
		lp.addRule(RelativeLayout.ALIGN_BOTTOM, levelBaseView.getId());
		lp.bottomMargin = (int) getResources().getDimension(R.dimen.SURFACE_LEVEL_VERT_MARGIN_BTW_TOP_DOTS_AND_MID_BASE);
		rightTileHoleView.setLayoutParams(lp);
		
		// ditch and pipe views
		lp = new LayoutParams(screenWidth, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		ditchView.setLayoutParams(lp); 
		
		lp = new LayoutParams(screenWidth, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		pipeView.setLayoutParams(lp); 
		
		// pointer views
		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		indicatorView.setLayoutParams(lp);

		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		bubbleView.setLayoutParams(lp);
		
		// LED screen view
		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_LEFT, levelBaseView.getId());
		lp.addRule(RelativeLayout.ALIGN_TOP, levelBaseView.getId());
		lp.leftMargin = (int) getResources().getDimension(R.dimen.SURFACE_LEVEL_HORZ_MARGIN_BTW_LEFT_LEDSCREEN_AND_LEFT_BASE);
		lp.topMargin = (int) getResources().getDimension(R.dimen.SURFACE_LEVEL_VERT_MARGIN_BTW_TOP_LEDSCREEN_AND_TOP_BASE);		
		ledScreenView.setLayoutParams(lp);

		// LED screen text views
		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_LEFT, ledScreenView.getId());
		lp.addRule(RelativeLayout.ALIGN_BASELINE, ledXValue.getId());		
		lp.leftMargin = (int) getResources().getDimension(R.dimen.SURFACE_LEVEL_HORZ_MARGIN_BTW_LEFT_LEDSCREEN_AND_LEFT_OUTPUT_LABEL);
		ledXLabel.setLayoutParams(lp);

		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.LEFT_OF, ledXUnit.getId());
		lp.addRule(RelativeLayout.ALIGN_TOP, ledScreenView.getId());
		// This top margin centres the two value rows vertically in the LED screen. For example, a
		// 96-pixel screen, 30-pixel rows and a 10-pixel gap give a margin of (96 - 60 - 10) / 2 =
		// 13.
		lp.topMargin = (ledScreenView.getHeight() - ledXValue.getHeight()*2 - (int) getResources().getDimension(R.dimen.SURFACE_LEVEL_VERT_MARGIN_BTW_BOTTOM_OUTPUT_X_AND_TOP_OUTPUT_Y))/2; 
		lp.rightMargin = (int) getResources().getDimension(R.dimen.SURFACE_LEVEL_HORZ_MARGIN_BTW_RIGHT_OUTPUT_AND_LEFT_UNIT);	
		ledXValue.setLayoutParams(lp);

		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_RIGHT, ledScreenView.getId());
		lp.addRule(RelativeLayout.ALIGN_BASELINE, ledXValue.getId());		
		lp.rightMargin = (int) getResources().getDimension(R.dimen.SURFACE_LEVEL_HORZ_MARGIN_BTW_RIGHT_UNIT_AND_RIGHT_LEDSCREEN);
		ledXUnit.setLayoutParams(lp);
		
		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_LEFT, ledXLabel.getId());
		lp.addRule(RelativeLayout.ALIGN_BASELINE, ledYValue.getId());		
		ledYLabel.setLayoutParams(lp);

		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.LEFT_OF, ledYUnit.getId());
		// The Y row sits below the X row, separated by the same gap used in the X margin above;
		// labels and units follow their value's baseline.
		lp.addRule(RelativeLayout.BELOW, ledXValue.getId()); 
		lp.topMargin = (int) getResources().getDimension(R.dimen.SURFACE_LEVEL_VERT_MARGIN_BTW_BOTTOM_OUTPUT_X_AND_TOP_OUTPUT_Y);
		lp.rightMargin = (int) getResources().getDimension(R.dimen.SURFACE_LEVEL_HORZ_MARGIN_BTW_RIGHT_OUTPUT_AND_LEFT_UNIT);	
		ledYValue.setLayoutParams(lp);

		lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_RIGHT, ledScreenView.getId());
		lp.addRule(RelativeLayout.ALIGN_BASELINE, ledYValue.getId());		
		lp.rightMargin = (int) getResources().getDimension(R.dimen.SURFACE_LEVEL_HORZ_MARGIN_BTW_RIGHT_UNIT_AND_RIGHT_LEDSCREEN);
		ledYUnit.setLayoutParams(lp);
		
		// relative layout parameters
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);	
		// The menu button takes the top-right corner and the settings button sits to its left. The
		// calibrate button takes the bottom-right corner, the lock button sits to its left, and
		// the share button sits left of the lock button at the top.
		lp.setMargins((int)getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS), (int)getResources().getDimension(R.dimen.VERT_MARGIN_BTW_BUTTON_AND_SCREEN), 
				(int)getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTON_AND_SCREEN), 0); 
		menuButton.setLayoutParams(lp);
		
		// relative layout parameters
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_TOP, menuButton.getId());
		lp.addRule(RelativeLayout.LEFT_OF, menuButton.getId());	
		settingsButton.setLayoutParams(lp);

		// calibrate button
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.setMargins((int)getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS), 0, 
				(int)getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTON_AND_SCREEN), 
				(int)getResources().getDimension(R.dimen.VERT_MARGIN_BTW_BUTTON_AND_SCREEN)); 
		calibrateButton.setLayoutParams(lp);

		// lock button
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_TOP, calibrateButton.getId());
		lp.addRule(RelativeLayout.LEFT_OF, calibrateButton.getId());	
		lp.setMargins((int)getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS), 0,  
				(int)getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTON_AND_SCREEN), 
				(int)getResources().getDimension(R.dimen.VERT_MARGIN_BTW_BUTTON_AND_SCREEN)); 
		lockButton.setLayoutParams(lp);
		
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.addRule(RelativeLayout.LEFT_OF, lockButton.getId());
		lp.setMargins((int)getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS), 0, 0, (int)getResources().getDimension(R.dimen.VERT_MARGIN_BTW_BUTTON_AND_SCREEN)); 
		shareButton.setLayoutParams(lp);
	}
	
    // sensor event handler - notify event listener when we have sensor changes
	@Override
    public void onSensorChanged(SensorEvent event) {
        // Only accelerometer events are handled; other sensor types fall through without touching
        // any state.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
        	
        	// take measurements from the accelerometer
        	double forwardX = event.values[0];
        	double forwardY = event.values[1];
        	// The Z reading is negated before filtering, which changes the sign of the angles that
        	// atan2 derives from Z below.
        	double forwardZ = -event.values[2];
        	
        	// low-pass filter the gravity readings
        	filteredGravityX = smoothingFactor * forwardX + (1.0-smoothingFactor)*filteredGravityX;
        	filteredGravityY = smoothingFactor * forwardY + (1.0-smoothingFactor)*filteredGravityY;
        	filteredGravityZ = smoothingFactor * forwardZ + (1.0-smoothingFactor)*filteredGravityZ;
        	
	        // tilt angles about each axis from the projected gravity components
	        pitchAngleZ = Math.atan2(-filteredGravityY, -filteredGravityX); // (X/Y = about Z)
	        pitchAngleX = Math.atan2(filteredGravityZ, filteredGravityY); // (Y/Z = about X)
	        pitchAngleY = Math.atan2(filteredGravityZ, filteredGravityX); // (X/Z = about Y)
	        
			// The angles go through AngleUtils.normalize and then AngleUtils.offsetQuarterTurn
			// before updateLevelDisplay reads the three fields; saveCalibration also stores the
			// fields after these steps.
			pitchAngleZ = AngleUtils.normalize(pitchAngleZ);
			pitchAngleX = AngleUtils.normalize(pitchAngleX);
			pitchAngleY = AngleUtils.normalize(pitchAngleY);
			
			// offset the angles by a quarter turn
			pitchAngleZ = AngleUtils.offsetQuarterTurn(pitchAngleZ);
			pitchAngleX = AngleUtils.offsetQuarterTurn(pitchAngleX);
			pitchAngleY = AngleUtils.offsetQuarterTurn(pitchAngleY);
		
			// Update display
			updateLevelDisplay();
       }    	
    }
    
    // Calculate calibrated angles and update the 2D level display
	@SuppressLint({ "DefaultLocale", "NewApi" })
	private void updateLevelDisplay() {
		
		// The rotation is read again on every update, so turning the device between the two
		// landscape sides switches both the angle adjustment and the calibration set used.
		int rotation = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();

		// adjust the raw angles for the screen rotation
		double displayRawAngleX = pitchAngleX;
		double displayRawAngleY = pitchAngleY;
		double displayRawAngleZ = pitchAngleZ;
		
		// For rotation 270 the X and Y angles go through AngleUtils.flip, and for both 90 and 270
		// the Z angle goes through AngleUtils.adjustForRotation. Rotations 0 and 180 use the raw
		// angles.
		if (rotation == Surface.ROTATION_270) {
			displayRawAngleX = AngleUtils.flip(displayRawAngleX);
			displayRawAngleY = AngleUtils.flip(displayRawAngleY);
			displayRawAngleZ = AngleUtils.adjustForRotation(displayRawAngleZ, rotation);
		} else if (rotation == Surface.ROTATION_90) {
			displayRawAngleZ = AngleUtils.adjustForRotation(displayRawAngleZ, rotation);
		}
		
		// calculate travel radius from center
		double px = indicatorView.getWidth()/2 - bubbleView.getWidth()/2;
		
		// adjust the level sensitivity by the factor set by the user
		double sineCorrectedMaxRadius = px / Math.sin((float)(DialogHelper.mapRange(sensitivitySetting, 0.0, 2.0, 27.0, 157.0))/100f);
		
		// calculate bubble movement
		double cursorX = sineCorrectedMaxRadius * Math.sin(displayRawAngleX);
		double cursorY = sineCorrectedMaxRadius * Math.sin(displayRawAngleY);
		
		// push in the calculated user offset for left/right orientation
		double displayAngleX = displayRawAngleX;
		double displayAngleY = displayRawAngleY;
		if (rotation == Surface.ROTATION_90) { // is left side up
			displayAngleX = displayRawAngleX + calibOffsetLeftX;
			displayAngleY = displayRawAngleY + calibOffsetLeftY;
		} else if (rotation == Surface.ROTATION_270) { // is right side up
			displayAngleX = displayRawAngleX + calibOffsetRightX;
			displayAngleY = displayRawAngleY + calibOffsetRightY;
		}
		
		// past 45 degrees, derive the angle from the Z rotation instead
		if (Math.abs(displayRawAngleX) > Math.PI / 4) {
			cursorY = -sineCorrectedMaxRadius * Math.sin(AngleUtils.adjustForRotation(displayRawAngleZ, Surface.ROTATION_270));
			displayAngleY = -AngleUtils.adjustForRotation(displayRawAngleZ, Surface.ROTATION_270);
			// When this branch runs, it replaces the calibrated Y angle set above, so the Y offset
			// does not apply to it.
			if (Math.abs(displayAngleY) > Math.PI / 2)   { 
				double yOffset = DialogHelper.sign(displayAngleY);
				displayAngleY = yOffset * (Math.PI-Math.abs(displayAngleY)); // wrap around at +-90 degrees
			}
		}
		// also do the same for Y
		if (Math.abs(displayRawAngleY) > Math.PI / 4) {
			cursorX = sineCorrectedMaxRadius * Math.sin(AngleUtils.adjustForRotation(displayRawAngleZ, Surface.ROTATION_0));
			displayAngleX = AngleUtils.adjustForRotation(displayRawAngleZ, Surface.ROTATION_0);
			if (Math.abs(displayAngleX) > Math.PI / 2)   { 
				double xOffset = DialogHelper.sign(displayAngleX);
				displayAngleX = xOffset * (Math.PI-Math.abs(displayAngleX)); // wrap around at +-90 degrees
			}
		}

		// save the cursor position for calibration
		lastAngleX = cursorX;
		lastAngleY = cursorY;

		// add the calibration
		if (rotation == Surface.ROTATION_90) { // is left side up
			cursorX = cursorX + calibLeftX;
			cursorY = cursorY + calibLeftY;
		} else if (rotation == Surface.ROTATION_270) { // is right side up
			cursorX = cursorX + calibRightX;
			cursorY = cursorY + calibRightY;
		}
		
		// if the cursor is too far out of the circle area, then limit it and slide it along the circle path
		double bubbleRadius = px;
		// The displacement is measured before clamping. It is also used below for the indicator
		// alpha, the tick interval and the tick volume.
		double displacement = Math.sqrt(cursorX*cursorX + cursorY*cursorY);
		if (displacement > bubbleRadius) {
			// With atan2(x, y), sin(theta) is x/r and cos(theta) is y/r, so the clamp scales the
			// offset back onto the circle in the same direction. With a radius of 100, (120, 160)
			// has r = 200 and becomes (60, 80).
			double theta = Math.atan2(cursorX,  cursorY);
			cursorX = bubbleRadius * Math.abs(Math.sin(theta)) * DialogHelper.sign(cursorX);
			cursorY = bubbleRadius * Math.abs(Math.cos(theta)) * DialogHelper.sign(cursorY);
		}

		// convert to right unit format
		if(unitSetting.equals("0")) { // degrees
			displayAngleX = DialogHelper.toDegrees((float) displayAngleX); // cast as float
			displayAngleY = DialogHelper.toDegrees((float) displayAngleY);
		} else if(unitSetting.equals("2")) { // gra
			displayAngleX = DialogHelper.toGradians((float) displayAngleX); // cast as float
			displayAngleY = DialogHelper.toGradians((float) displayAngleY);
		} else if(unitSetting.equals("3")) { // percent
			displayAngleX = DialogHelper.toPercent((float) displayAngleX); // cast as float
			displayAngleY = DialogHelper.toPercent((float) displayAngleY);
		}	
				
		// calculate the display values
		String AngleXToDisplay = String.format(Locale.getDefault(), "%.1f", displayAngleX);
		String AngleYToDisplay = String.format(Locale.getDefault(), "%.1f", displayAngleY);
		
		// update the angle numbers on the screen
		ledXValue.setText(AngleXToDisplay);
		ledYValue.setText(AngleYToDisplay);
		
		// slide the bubble sideways and up-down with animation
		final TranslateAnimation a = new TranslateAnimation(lastOffsetX, (int)cursorX, lastOffsetY, (int)cursorY);
		a.setDuration(100);
		// With fillAfter the view is drawn at the end offset while its layout position stays
		// centred. That is why each animation is measured from the centre using lastOffsetX and
		// lastOffsetY.
		a.setFillAfter(true); // tell it to persist after the animation ends
		
		bubbleView.startAnimation(a);
		
		// set for the next time
		lastOffsetX = (int) cursorX;
		lastOffsetY = (int) cursorY;
		
		float alpha = 1.0f;
		// Alpha is the fraction of the radius covered and stays 1 at or beyond the edge, including
		// when the radius is 0. Halfway out gives 0.5.
		if (displacement < bubbleRadius) { alpha = (float) (displacement/bubbleRadius); }
		
		// set the alpha
		com.b.c.a_2.a(indicatorView, 1-alpha);
		// The interval grows with the distance from the centre: 400 ms centred, 1200 ms halfway
		// and 2000 ms at the edge. The volume is 1 - alpha capped at 0.5, so it is 0.5 up to
		// halfway, 0.2 at 80% and 0 at the edge.
		pollDelay = (int) (400 + 1600*(alpha));
		
		// set the volume
		soundVolume = (1-alpha > 0.5f ? 0.5f : 1-alpha);
	}
	
	// handle menu button events
	@Override
	public void onClick(View v) {
		// Ids are the ones assigned in buildViews; a click on a view with any other id does
		// nothing.
		if (v.getId() == 1) { showMenu(); }
		else if (v.getId() == 2) { showSettings(); }
		else if (v.getId() == 3) { toggleLock(); }
		else if (v.getId() == 4) { saveCalibration(); }
		else if (v.getId() == 50) { purchaseNoAds(); }
		else if (v.getId() == 99) { share(); }
		else if (v.getId() == 2000) { showAd(); }
	}
	
	// toggle lock mode
	private void toggleLock() {
		boolean soundFxSetting = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", false);
		if (soundFxSetting == true) { SoundPlayer.getInstance().play(2, 1.0f); }
		
		// if lock was on, turn it off, and if it was off, turn it on
		boolean oldSetting = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_SURFACE_LEVEL_LOCK_KEY", false);
		boolean newSetting = !oldSetting;
		if (oldSetting == true) {
			lockButton.setIconBitmapId(R.drawable.icon_lock_off);
			sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
			handler.postDelayed(pollTask, pollDelay);
		} else {
			lockButton.setIconBitmapId(R.drawable.icon_lock_on);
			sensorManager.unregisterListener(this);
			handler.removeCallbacks(pollTask);						
		}
		// apply updates the in-memory preferences at once and writes to disk in the background, so
		// a lifecycle callback that follows sees the new lock value.
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		editor.putBoolean("SETTINGS_SURFACE_LEVEL_LOCK_KEY", newSetting);
		editor.apply();
	}	
	
	// save calibration settings
	private void saveCalibration() {
		boolean soundFxSetting = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", false);
		if (soundFxSetting == true) { SoundPlayer.getInstance().play(4, 1.0f); }
		
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		// Save the calibration value used with the current orientation as the defaults.
		int rotation = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
		// The offsets are the negated current readings, so adding them later gives 0 at this pose.
		// The Z offset is stored but onResume does not load it back.
		if (rotation == Surface.ROTATION_90) { // save calibration offset - LEFT 
        	editor.putFloat("SETTINGS_SURFACE_LEVEL_CALIB_OFFSET_LEFT_X", (float) -pitchAngleX);
        	editor.putFloat("SETTINGS_SURFACE_LEVEL_CALIB_OFFSET_LEFT_Y", (float) -pitchAngleY);
        	editor.putFloat("SETTINGS_SURFACE_LEVEL_CALIB_OFFSET_LEFT_Z", (float) -pitchAngleZ);
        	editor.putFloat("SETTINGS_SURFACE_LEVEL_CALIB_LEFT_X", (float) -lastAngleX);
        	editor.putFloat("SETTINGS_SURFACE_LEVEL_CALIB_LEFT_Y", (float) -lastAngleY);
        	// The fields are updated along with the preferences, so the new calibration applies
        	// from the next sensor event rather than only after the next resume.
        	calibOffsetLeftX = -pitchAngleX; calibOffsetLeftY = -pitchAngleY; calibLeftX = -lastAngleX; calibLeftY = -lastAngleY;
		} else if (rotation == Surface.ROTATION_270) { // save calibration offset - RIGHT 
        	editor.putFloat("SETTINGS_SURFACE_LEVEL_CALIB_OFFSET_RIGHT_X", (float) -pitchAngleX);
        	editor.putFloat("SETTINGS_SURFACE_LEVEL_CALIB_OFFSET_RIGHT_Y", (float) -pitchAngleY);
        	editor.putFloat("SETTINGS_SURFACE_LEVEL_CALIB_OFFSET_RIGHT_Z", (float) -pitchAngleZ);
        	editor.putFloat("SETTINGS_SURFACE_LEVEL_CALIB_RIGHT_X", (float) -lastAngleX);
        	editor.putFloat("SETTINGS_SURFACE_LEVEL_CALIB_RIGHT_Y", (float) -lastAngleY);
        	calibOffsetRightX = -pitchAngleX; calibOffsetRightY = -pitchAngleY; calibRightX = -lastAngleX; calibRightY = -lastAngleY;
		}
		// apply commits all the puts above together, writing to disk asynchronously.
		editor.apply();
	}	
	
	// handle accuracy change events
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
