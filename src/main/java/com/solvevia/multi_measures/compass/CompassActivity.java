/*
 * Shows a live compass heading and the device's coordinates on a custom, code-built screen.
 * onCreate requests location permission, builds every view with fixed numeric ids, and starts the
 * sensor service. After the first layout pass, layoutViews positions the views using their
 * measured sizes. onResume registers the location and sensor listeners and starts the arrow blink;
 * onPause undoes all three. Accelerometer and magnetometer events are turned into an azimuth,
 * optionally corrected by magnetic declination from lastLocation, and passed to showHeading, which
 * updates the readouts and rotates the compass face. Location fixes fill the coordinate readouts,
 * and the map button uses the last fix.
 */
package com.solvevia.multi_measures.compass;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.view.ViewHelper;
import com.solvevia.measuresboxpro.R;
import com.solvevia.multi_measures.MainApplication;
import com.solvevia.multi_measures.ui.BaseActivity2;
import com.solvevia.multi_measures.ui.BitmapView;
import com.solvevia.multi_measures.ui.IconButton;
import com.solvevia.multi_measures.util.BitmapScaler;
import com.solvevia.multi_measures.util.DialogHelper;
import com.solvevia.multi_measures.util.SoundPlayer;

import java.util.Locale;

public class CompassActivity
		extends BaseActivity2
		implements SensorEventListener, LocationListener, View.OnClickListener
{
	
	/**
	 * Holds exactly one permission, which is why onRequestPermissionsResult checks for a
	 * grantResults length of exactly 1.
	 */
	private static final String[] LOCATION_PERMISSIONS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
	
	// Layout
	
	private IconButton menuButton        = null;
	/**
	 * The view fields below are created in createViews and positioned in layoutViews, so they are
	 * null before onCreate runs createViews.
	 */
	private IconButton settingsButton    = null;
	private IconButton shareButton       = null;
	private BitmapView dialBase          = null;
	private ImageView  headingBase       = null;
	private ImageView  headingArrow      = null;
	private ImageView  headingArrowGlow  = null;
	private ImageView  compassFace       = null;
	private IconButton mapButton         = null;
	private ImageView  compassRing       = null;
	private ImageView  ledScreen         = null;
	private ImageView  ledScreenRight    = null;
	private TextView   cardinalOutput    = null;
	private TextView   cardinalUnit      = null;
	private TextView   nominalOutput     = null;
	private TextView   latitudeLabel     = null;
	private TextView   latitudeOutput    = null;
	private TextView   longitudeLabel    = null;
	private TextView   longitudeOutput   = null;
	
	private SensorManager sensorManager = null;
	protected LocationManager locationManager = null;
	
	/**
	 * Angle the compass face was last rotated to. It is the negative of the displayed heading, and
	 * the next RotateAnimation starts from it.
	 */
	private float currentHeading = 0.0f;
	
	/**
	 * Stays null until a fix arrives from getLastKnownLocation or onLocationChanged. While it is
	 * null, openMaps shows the location dialog and no declination correction is applied.
	 */
	private Location lastLocation = null;
    
    // latest sensor readings
    private float[] accelerometerValues;
    /**
     * Both arrays stay null until the first event of their sensor type, and no heading is computed
     * until both are set.
     */
    private float[] magnetometerValues;
	
	/**
	 * Created in onCreate on the main thread, so blinkRunnable runs on the UI thread and may touch
	 * views.
	 */
	protected android.os.Handler uiHandler;
	protected Runnable           blinkRunnable;
	
	/**
	 * Takes an azimuth in degrees, normally in [-180, 180], and shows it as a whole number in [0,
	 * 360] with its compass-point name. It then animates compassFace from currentHeading to the
	 * new angle.
	 */
	private void showHeading(float heading)
	{
		// heading has range [-180, 180]
		// Since we print [0, 360] to screen,
		// we need to +360 if it is negative
		float hdg = heading;
		// Example: a heading of -90 becomes 270, which is shown as "270" and falls in the west
		// range. If declination pushes a value to -184, it becomes 176.
		if (hdg < 0)
			hdg += 360.0f;
		
		// Which compass direction?
		String dir = "?";
		
		// The int cast truncates rather than rounds, so 359.7 is shown as "359".
		@SuppressLint("DefaultLocale")
		String output = String.format(Locale.getDefault(), "%d", (int) hdg);
		
		cardinalOutput.setText(output);
		
		String north = getResources().getString(R.string.IDS_NORTH);
		
		// Each compass point covers 45 degrees centred on its direction. North wraps around 0, and
		// the shared boundaries 22.5, 112.5, 202.5 and 292.5 belong to the main directions. The
		// "?" default remains only if hdg fits none of the ranges, for example NaN.
		if ( (360.0f >= hdg
					 && hdg >= 337.5)
				     || (0.0f <= hdg && hdg <= 22.5))
		{
			dir = getResources().getString(R.string.IDS_NORTH);
		}
		else
			if (hdg > 22.5
					    && hdg < 67.5)
			{
				dir = getResources().getString(R.string.IDS_NORTH_EAST);
			}
			else
				if (hdg >= 67.5 && hdg <= 112.5)
				{
					dir = getResources().getString(R.string.IDS_EAST);
				}
				else
					if (hdg > 112.5
							    && hdg < 157.5)
					{
						dir = getResources().getString(R.string.IDS_SOUTH_EAST);
					}
					else
						if (hdg >= 157.5 && hdg <= 202.5)
						{
							dir = getResources().getString(R.string.IDS_SOUTH);
						}
						else
							if (hdg > 202.5
									    && hdg < 247.5)
							{
								dir = getResources().getString(R.string.IDS_SOUTH_WEST);
							}
							else
								if (hdg >= 247.5 && hdg <= 292.5)
								{
									dir = getResources().getString(R.string.IDS_WEST);
								}
								else
									if (hdg > 292.5 && hdg < 337.5)
									{
										dir = getResources().getString(R.string.IDS_NORTH_WEST);
									}
		
		nominalOutput.setText(dir);
		
		// The face turns by the negative of the heading, so it rotates against the device's turn.
		// Pivots at 0.5 relative to itself keep the rotation about the image centre.
		RotateAnimation ra = new RotateAnimation(currentHeading, -hdg,
		                                         Animation.RELATIVE_TO_SELF, 0.5f,
		                                         Animation.RELATIVE_TO_SELF,
		                                         0.5f);
		
		// A 100 ms animation is short enough to finish before the next sensor update at
		// SENSOR_DELAY_NORMAL, which keeps the face close to the latest reading.
		ra.setDuration(100);
		
		// Keep the rotated state after the animation ends
		ra.setFillAfter(true);
		
		// Run the animation
		compassFace.startAnimation(ra);
		
		// Remember heading for next time
		currentHeading = -hdg;
	}
	
	
	/**
	 * Callback received when a permissions request has been completed.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
	                                       int[] grantResults)
	{
		// Code 0 is the request code passed in requestLocationPermission. If the result is denied
		// or empty, for example when the request is cancelled, nothing is registered and the
		// coordinate readouts stay "N/A".
		if (requestCode == 0)
		{
			// Check if the only required permission has been granted
			if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				// Location permission has been granted
				requestLocationUpdates();
			}
		}
		else
		{
			// Any other request code is passed to the superclass unchanged.
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	
	//=========================================================================
	// Request FINE_LOCATION permission if we don't have it already
	//
	private void requestLocationPermission()
	{
		// Show a rationale first when one is expected, then request the permission.
		if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION))
		{
			// The toast only explains the request; the permission is requested whether or not a
			// rationale is shown.
			Toast.makeText(this,
			               "Location access is needed to show coordinates and open maps",
			               Toast.LENGTH_LONG).show();
		}
		ActivityCompat.requestPermissions(this,
		                                  LOCATION_PERMISSIONS,
		                                  0);
	}
	
	//-------------------------------------------------------------------------
	
	
	@SuppressLint("NewApi")
	private void createViews()
	{
		// CONTAINER
		
		rootLayout = new RelativeLayout(this);
		
		// Background as repeated bitmap
		Bitmap miniTile = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.tile_canvas)).getBitmap();
		// Wrapping the tile in a new BitmapDrawable with REPEAT on both axes makes the small
		// bitmap fill the whole background.
		BitmapDrawable bmDrawable = new BitmapDrawable(getResources(), miniTile);
		bmDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		
		// setBackground exists only from API 16, so older devices use the earlier
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
			rootLayout.setBackgroundDrawable(bmDrawable);
		else
			rootLayout.setBackground(bmDrawable);
		
		// Container's size:
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
		                                                                  RelativeLayout.LayoutParams.MATCH_PARENT);
		// The root becomes the content view before the children are added, and it fills the
		// window.
		setContentView(rootLayout, rlp);
		
		// Sizes from getWidth and getHeight are 0 until the first layout pass. This one-shot
		// listener waits for that pass, calls layoutViews with real measurements, and then removes
		// itself, so the new LayoutParams cause only one further layout.
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener()
				{
					@Override
					public void onGlobalLayout()
					{
						layoutViews();
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
						{
							rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}
						else
						{
							rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						}
					}
				});
		
		// CONTENT
		
		contentLayout = new RelativeLayout(this);
		
		// The content area is one full screen height tall. The BELOW rule places it under a
		// sibling with id 999 in rootLayout when such a sibling exists.
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight);
		
		rlp.addRule(RelativeLayout.BELOW, 999);
		
		contentLayout.setLayoutParams(rlp);
		
		rootLayout.addView(contentLayout);
		
		// WIDGETS
		
		// Base
		dialBase = new BitmapView(this);
		// These fixed ids are used by onClick for dispatch and by the relative rules in
		// layoutViews, so any id change must be made in all three places.
		dialBase.setId(3);
		
		Bitmap bm = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.tile_base)).getBitmap();
		dialBase.setBitmap(bm);
		contentLayout.addView(dialBase);
		// Base Heading
		
		headingBase = new ImageView(this);
		headingBase.setId(4);
		
		bm = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.compass_base_heading)).getBitmap();
		headingBase.setImageBitmap(bm);
		
		contentLayout.addView(headingBase);
		// Dim arrow
		headingArrow = new ImageView(this);
		headingArrow.setId(5);
		
		bm = ((BitmapDrawable) ContextCompat.getDrawable(this,
		                                                 R.drawable.compass_heading_arrow_dim)).getBitmap();
		headingArrow.setImageBitmap(bm);
		
		contentLayout.addView(headingArrow);
		// Glow arrow
		headingArrowGlow = new ImageView(this);
		headingArrowGlow.setId(6);
		
		bm = ((BitmapDrawable) ContextCompat.getDrawable(this,
		                                                 R.drawable.compass_heading_arrow_glow)).getBitmap();
		headingArrowGlow.setImageBitmap(bm);
		
		contentLayout.addView(headingArrowGlow);
		// Compass face
		compassFace = new ImageView(this);
		compassFace.setId(7);
		
		bm = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.compass_face)).getBitmap();
		compassFace.setImageBitmap(bm);
		
		contentLayout.addView(compassFace);
		// Map button
		mapButton = new IconButton(this);
		mapButton.setId(8);
		
		bm = ((BitmapDrawable) ContextCompat.getDrawable(this,
		                                                 R.drawable.compass_button_map)).getBitmap();
		mapButton.setBackgroundBitmap(bm);
		
		mapButton.setOnClickListener(this);
		
		contentLayout.addView(mapButton);
		// Compass Ring
		compassRing = new ImageView(this);
		compassRing.setId(9);
		
		bm = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.compass_ring)).getBitmap();
		compassRing.setImageBitmap(bm);
		
		compassRing.setScaleType(ImageView.ScaleType.CENTER);
		
		contentLayout.addView(compassRing);
		// Led screen
		ledScreen = new ImageView(this);
		ledScreen.setId(10);
		
		Bitmap originalBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.led_screen)).getBitmap();
		// The LED bitmap is widened by 20 dp and its height is set to twice (height - 2). For
		// example, a 100x40 bitmap at density 2 becomes 140x76 pixels.
		Bitmap ledBitmap = BitmapScaler.scale(originalBitmap,
		                                      (int) (originalBitmap.getWidth() + 20.0f * getResources().getDisplayMetrics().density),
		                                      (originalBitmap.getHeight() - 2) * 2);
		
		ledScreen.setImageBitmap(ledBitmap);
		
		contentLayout.addView(ledScreen);
		// Led screen right
		ledScreenRight = new ImageView(this);
		ledScreenRight.setId(11);
		
		// Both LED screens show the same scaled bitmap; layoutViews places one against the left
		// edge of dialBase and the other against the right edge.
		ledScreenRight.setImageBitmap(ledBitmap); // ...the ONLY difference is its RIGHT marginS!
		
		contentLayout.addView(ledScreenRight);
		// Led output
		Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/My-LED-Digital.ttf");
		
		// -- cardinal --
		
		cardinalOutput = new TextView(this);
		cardinalOutput.setId(12);
		
		cardinalOutput.setTypeface(typeFace);
		
		cardinalOutput.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
		                           getResources().getDimension(R.dimen.COMPASS_OUTPUT_CARDINAL_FONT_SIZE));
		
		cardinalOutput.setTextColor(ContextCompat.getColor(this, R.color.LED_BLUE));
		
		cardinalOutput.setPaintFlags(cardinalOutput.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		contentLayout.addView(cardinalOutput);
		
		// "N/A" and "~" are placeholders. The showHeading call at the end of createViews replaces
		// the cardinal and nominal text before the first layout.
		cardinalOutput.setText("N/A");
		
		cardinalUnit = new TextView(this);
		cardinalUnit.setId(13);
		
		cardinalUnit.setTypeface(typeFace);
		
		cardinalUnit.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
		                         getResources().getDimension(R.dimen.COMPASS_OUTPUT_CARDINAL_UNIT_FONT_SIZE));
		
		cardinalUnit.setTextColor(ContextCompat.getColor(this, R.color.LED_BLUE));
		
		cardinalUnit.setPaintFlags(cardinalUnit.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		contentLayout.addView(cardinalUnit);
		
		cardinalUnit.setText("~");
		
		// -- nominal --
		
		nominalOutput = new TextView(this);
		nominalOutput.setId(14);
		
		nominalOutput.setTypeface(typeFace);
		
		nominalOutput.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
		                          getResources().getDimension(R.dimen.COMPASS_OUTPUT_NOMINAL_FONT_SIZE));
		
		nominalOutput.setTextColor(ContextCompat.getColor(this, R.color.LED_BLUE));
		
		nominalOutput.setPaintFlags(cardinalUnit.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		nominalOutput.setGravity(Gravity.CENTER_HORIZONTAL);
		
		contentLayout.addView(nominalOutput);
		
		nominalOutput.setText("N/A");
		
		// -- latitude --
		
		latitudeLabel = new TextView(this);
		latitudeLabel.setId(15);
		
		latitudeLabel.setTypeface(typeFace);
		
		latitudeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
		                          getResources().getDimension(R.dimen.COMPASS_LABEL_LATTITUDE_AND_LONGITUDE_FONT_SIZE));
		
		latitudeLabel.setTextColor(ContextCompat.getColor(this, R.color.LED_BLUE));
		
		latitudeLabel.setPaintFlags(latitudeLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		// Labels are drawn at half opacity so they read as captions beside the full-opacity values
		// below them.
		ViewHelper.setAlpha(latitudeLabel, 0.5f);
		
		contentLayout.addView(latitudeLabel);
		
		latitudeLabel.setText(getResources().getString(R.string.IDS_LATITUDE));
		
		latitudeOutput = new TextView(this);
		latitudeOutput.setId(16);
		
		latitudeOutput.setTypeface(typeFace);
		
		latitudeOutput.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
		                           getResources().getDimension(R.dimen.COMPASS_OUTPUT_LATTITUDE_AND_LONGITUDE_FONT_SIZE));
		
		latitudeOutput.setTextColor(ContextCompat.getColor(this, R.color.LED_BLUE));
		
		latitudeOutput.setPaintFlags(latitudeOutput.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		contentLayout.addView(latitudeOutput);
		
		latitudeOutput.setText("N/A");
		
		// -- longitude --
		
		longitudeLabel = new TextView(this);
		longitudeLabel.setId(17);
		
		longitudeLabel.setTypeface(typeFace);
		
		longitudeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
		                           getResources().getDimension(R.dimen.COMPASS_LABEL_LATTITUDE_AND_LONGITUDE_FONT_SIZE));
		
		longitudeLabel.setTextColor(ContextCompat.getColor(this, R.color.LED_BLUE));
		
		longitudeLabel.setPaintFlags(longitudeLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		ViewHelper.setAlpha(longitudeLabel, 0.5f);
		
		contentLayout.addView(longitudeLabel);
		
		longitudeLabel.setText(getResources().getString(R.string.IDS_LONGITUDE));
		
		longitudeOutput = new TextView(this);
		longitudeOutput.setId(18);
		
		longitudeOutput.setTypeface(typeFace);
		
		longitudeOutput.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
		                            getResources().getDimension(R.dimen.COMPASS_OUTPUT_LATTITUDE_AND_LONGITUDE_FONT_SIZE));
		
		longitudeOutput.setTextColor(ContextCompat.getColor(this, R.color.LED_BLUE));
		
		longitudeOutput.setPaintFlags(longitudeOutput.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		
		contentLayout.addView(longitudeOutput);
		
		longitudeOutput.setText("N/A");
		
		// MENU BUTTON
		
		menuButton = new IconButton(this);
		menuButton.setId(1);
		
		bm = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
		menuButton.setBackgroundBitmap(bm);
		
		menuButton.setIconBitmapId(R.drawable.icon_menu);
		
		menuButton.setOnClickListener(this);
		
		contentLayout.addView(menuButton);
		
		// SETTINGS BUTTON
		
		settingsButton = new IconButton(this);
		settingsButton.setId(2);
		
		bm = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
		settingsButton.setBackgroundBitmap(bm);
		
		settingsButton.setIconBitmapId(R.drawable.icon_settings);
		
		settingsButton.setOnClickListener(this);
		
		contentLayout.addView(settingsButton);
		
		// SHARE BUTTON
		
		shareButton = new IconButton(this);
		shareButton.setId(99);
		
		bm = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
		shareButton.setBackgroundBitmap(bm);
		
		shareButton.setIconBitmapId(R.drawable.icon_share);
		
		shareButton.setOnClickListener(this);
		
		contentLayout.addView(shareButton);
		
		// NO ADS BUTTON
		
		if (!MainApplication.initialized)
		{
			noAdsButton = new IconButton(this);
			noAdsButton.setId(50);
			
			bm = ((BitmapDrawable) ContextCompat.getDrawable(this,
			                                                 R.drawable.button_rect_rounded_red_light)).getBitmap();
			noAdsButton.setBackgroundBitmap(bm);
			
			noAdsButton.setIconBitmapId(R.drawable.icon_no_ads);
			
			noAdsButton.setOnClickListener(this);
			
			rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
			                                      RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			
			rlp.setMargins((int) getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS),
			               (int) getResources().getDimension(R.dimen.VERT_MARGIN_BTW_BUTTON_AND_SCREEN),
			               (int) getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS),
			               0);
			
			noAdsButton.setLayoutParams(rlp);
			
			contentLayout.addView(noAdsButton);
			
			// The ad button exists only when the no-ads button does and ads are not disabled. It
			// sits right of the no-ads button and takes its vertical extent from the share button.
			if (!MainApplication.adsDisabled)
			{
				adButton = new IconButton(this);
				adButton.setId(2000);
				
				bm = ((BitmapDrawable) ContextCompat.getDrawable(this,
				                                                 R.drawable.button_circle_small_light)).getBitmap();
				adButton.setBackgroundBitmap(bm);
				
				adButton.setIconBitmapId(R.drawable.icon_ad);
				
				adButton.setOnClickListener(this);
				
				rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				                                      RelativeLayout.LayoutParams.WRAP_CONTENT);
				
				rlp.addRule(RelativeLayout.ALIGN_TOP,shareButton.getId());
				rlp.addRule(RelativeLayout.ALIGN_BOTTOM, shareButton.getId());
				
				rlp.addRule(RelativeLayout.RIGHT_OF, noAdsButton.getId());
				
				adButton.setLayoutParams(rlp);
				
				contentLayout.addView(adButton);
			}
		}
		
		// Set initial compass heading

		showHeading(32.0f);
	}
	
	//-------------------------------------------------------------------------
	
	
	private void layoutViews()
	{
		// Called once, from the global layout listener, after every view has been measured. All
		// margins are computed in pixels from those measured sizes and are not recomputed when the
		// text changes later.
		RelativeLayout.LayoutParams rlp;
		
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
		                                      RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		// The top button row runs leftward from the top-right corner: menu, then settings to its
		// left, then share to the left of settings.
		rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		rlp.topMargin =
				(int) getResources().getDimension(R.dimen.VERT_MARGIN_BTW_BUTTON_AND_SCREEN);
		
		rlp.leftMargin =
				(int) getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS) / 2;
		
		menuButton.setLayoutParams(rlp);
		
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
		                                      RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		rlp.addRule(RelativeLayout.ALIGN_TOP, menuButton.getId());
		rlp.addRule(RelativeLayout.LEFT_OF, menuButton.getId());
		
		rlp.leftMargin =
				(int) getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS) / 2;
		
		settingsButton.setLayoutParams(rlp);

		// ROW Compass base & arrow
		// Compass face, mapbutton, and ring will be positioned depending on ring size
		
		int btnsHeight = menuButton.getHeight();
		
		int marginBottomTopBtns = (int) getResources().getDimension(R.dimen.VERT_MARGIN_BTW_BUTTON_AND_SCREEN);
		int marginTopBottomBase = (int) getResources().getDimension(
				R.dimen.COMPASS_VERT_MARGIN_BTW_TOP_LED_SCREEN_AND_TOP_BASE);
		
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
		                                      RelativeLayout.LayoutParams.MATCH_PARENT);
		
		// The dial area starts below the button row, which is the button height plus twice the
		// screen margin. For example, 96 + 16 * 2 = 128 px.
		rlp.topMargin = btnsHeight + marginBottomTopBtns * 2;
		
		dialBase.setLayoutParams(rlp);
		
		
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
		                                      RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rlp.addRule(RelativeLayout.ALIGN_TOP, dialBase.getId());
		
		// A negative top margin of half its height makes headingBase straddle the top edge of
		// dialBase.
		rlp.topMargin = -headingBase.getHeight() / 2;
		
		headingBase.setLayoutParams(rlp);
		
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
		                                      RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rlp.addRule(RelativeLayout.ALIGN_TOP, headingBase.getId());
		
		rlp.topMargin =
				(int) getResources().getDimension(R.dimen.COMPASS_VERT_MARGIN_BTW_TOP_HEADING_ARROW_AND_TOP_BASE_HEADING);
		
		headingArrow.setLayoutParams(rlp);
		
		// Both arrows share one LayoutParams object, so the glow arrow sits exactly over the dim
		// arrow that it blinks on top of.
		headingArrowGlow.setLayoutParams(rlp);
		
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
		                                      RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rlp.addRule(RelativeLayout.ALIGN_BOTTOM, dialBase.getId());
		
		// Centres the ring vertically in the height left after the top bar, button row, LED screen
		// and its margin. For example, (1920 - 0 - 800 - 96 - 32 - 200 - 40) / 2 = 376 px from the
		// bottom of dialBase. topBar counts as 0 when it is null.
		rlp.bottomMargin = (screenHeight
				                    - (topBar != null ? topBar.getHeight() : 0)
				                    - compassRing.getHeight()
				                    - btnsHeight - marginBottomTopBtns * 2
				                    - ledScreen.getHeight()
				                    - marginTopBottomBase) / 2;
		
		compassRing.setLayoutParams(rlp);
		
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
		                                      RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		rlp.addRule(RelativeLayout.ALIGN_LEFT, compassRing.getId());
		// Aligning to the ring's top-left corner and adding half the size difference centres the
		// face in the ring. For example, a ring of 800 and a face of 700 give offsets of 50.
		rlp.leftMargin = (compassRing.getWidth() - compassFace.getWidth()) / 2;
		rlp.addRule(RelativeLayout.ALIGN_TOP, compassRing.getId());
		rlp.topMargin = (compassRing.getHeight() - compassFace.getHeight()) / 2;
		
		compassFace.setLayoutParams(rlp);
		
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
		                                      RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		rlp.addRule(RelativeLayout.ALIGN_LEFT, compassFace.getId());
		// The map button is centred on the face in the same way as the face on the ring. Because
		// it is not a child of the face, it does not turn with the face's rotation.
		rlp.leftMargin = (compassFace.getWidth() - mapButton.getWidth()) / 2;
		rlp.addRule(RelativeLayout.ALIGN_TOP, compassFace.getId());
		rlp.topMargin = (compassFace.getHeight() - mapButton.getHeight()) / 2;
		
		mapButton.setLayoutParams(rlp);
		
		// ROW Led screens
		int horzMarginBetwn = (screenWidth - ledScreen.getWidth() * 2) / 4;
		
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
		                                      RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		rlp.addRule(RelativeLayout.ALIGN_LEFT, dialBase.getId());
		rlp.leftMargin = horzMarginBetwn;
		rlp.addRule(RelativeLayout.ALIGN_TOP, dialBase.getId());
		rlp.topMargin = (int) getResources().getDimension(R.dimen.COMPASS_VERT_MARGIN_BTW_TOP_LED_SCREEN_AND_TOP_BASE);
		
		ledScreen.setLayoutParams(rlp);
		
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
		                                      RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		rlp.addRule(RelativeLayout.ALIGN_RIGHT, dialBase.getId());
		rlp.rightMargin = horzMarginBetwn;
		rlp.addRule(RelativeLayout.ALIGN_TOP, dialBase.getId());
		rlp.topMargin = (int) getResources().getDimension(R.dimen.COMPASS_VERT_MARGIN_BTW_TOP_LED_SCREEN_AND_TOP_BASE);
		
		ledScreenRight.setLayoutParams(rlp);
		
		// Cardinal direction output
		
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
		                                      RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		rlp.addRule(RelativeLayout.ALIGN_LEFT, ledScreen.getId());
		
		// Centres the value, the gap and the unit as one group across the left LED screen. The
		// widths are those of the text set by the initial showHeading(32) call.
		rlp.leftMargin =
				(ledScreen.getWidth()
						 - cardinalOutput.getWidth()
						 - (int) getResources().getDimension(R.dimen.COMPASS_HORZ_MARGIN_BTW_RIGHT_OUTPUT_CARDINAL_AND_LEFT_ITS_UNIT)
						 - cardinalUnit.getWidth()) / 2;
		
		rlp.addRule(RelativeLayout.ALIGN_TOP, ledScreen.getId());
		
		// Centres the stack of cardinal value, gap and nominal text vertically in the LED screen.
		// The nominal output below uses the same quantity as its bottom margin, so the stack sits
		// symmetrically in the screen.
		rlp.topMargin
				= (ledScreen.getHeight() - cardinalOutput.getHeight()
						                           - (int) getResources().getDimension(R.dimen.COMPASS_VERT_MARGIN_BTW_BOTTOM_OUTPUT_CARDINAL_AND_TOP_OUTPUT_NOMINAL)
						                           - nominalOutput.getHeight()) / 2;
		
		cardinalOutput.setLayoutParams(rlp);
		
		// Cardinal unit
		
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
		                                      RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		rlp.addRule(RelativeLayout.RIGHT_OF, cardinalOutput.getId());
		// Baseline alignment keeps the smaller unit glyph on the same text line as the larger
		// value.
		rlp.addRule(RelativeLayout.ALIGN_BASELINE, cardinalOutput.getId());
		
		rlp.leftMargin
				= (int) getResources().getDimension(R.dimen.COMPASS_HORZ_MARGIN_BTW_RIGHT_OUTPUT_CARDINAL_AND_LEFT_ITS_UNIT);
		
		cardinalUnit.setLayoutParams(rlp);
		
		// Nominal output
		
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
		                                      RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		// Aligning both edges to the LED screen makes the nominal text as wide as the screen, and
		// its CENTER_HORIZONTAL gravity then centres the word.
		rlp.addRule(RelativeLayout.ALIGN_LEFT, ledScreen.getId());
		rlp.addRule(RelativeLayout.ALIGN_RIGHT, ledScreen.getId());
		rlp.addRule(RelativeLayout.ALIGN_BOTTOM, ledScreen.getId());
		
		rlp.bottomMargin
				= (ledScreen.getHeight() - cardinalOutput.getHeight()
						                           - (int) getResources().getDimension(R.dimen.COMPASS_VERT_MARGIN_BTW_BOTTOM_OUTPUT_CARDINAL_AND_TOP_OUTPUT_NOMINAL)
						                           - nominalOutput.getHeight()) / 2;
		
		nominalOutput.setLayoutParams(rlp);
		
		// Latitude label
		
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
		                                      RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		rlp.addRule(RelativeLayout.ALIGN_RIGHT, ledScreenRight.getId());
		
		rlp.rightMargin
				= (int) getResources().getDimension(R.dimen.COMPASS_HORZ_MARGIN_BTW_RIGHT_LABEL_LATITUDE_AND_RIGHT_LED_SCREEN);
		
		rlp.addRule(RelativeLayout.ALIGN_TOP, ledScreenRight.getId());
		
		// Centres two label/value pairs and the gap between them vertically in the right LED
		// screen. The latitude sizes stand in for the longitude ones, so both pairs are assumed to
		// have the same heights.
		rlp.topMargin
				= (ledScreenRight.getHeight() - latitudeLabel.getHeight() * 2
						                                - (int) getResources().getDimension(R.dimen.COMPASS_VERT_MARGIN_BTW_BOTTOM_OUTPUT_LATITUDE_AND_TOP_LABEL_LONGITUDE)
						                                - latitudeOutput.getHeight() * 2) / 2;
		
		latitudeLabel.setLayoutParams(rlp);
		
		// Latitude output
		
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
		                                      RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		rlp.addRule(RelativeLayout.ALIGN_RIGHT, latitudeLabel.getId());
		rlp.addRule(RelativeLayout.BELOW, latitudeLabel.getId());
		
		latitudeOutput.setLayoutParams(rlp);
		
		// Longitude label
		
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
		                                      RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		// Each longitude view is right-aligned to the view above it, so all four coordinate texts
		// share the right edge set by the latitude label's right margin.
		rlp.addRule(RelativeLayout.ALIGN_RIGHT, latitudeOutput.getId());
		rlp.addRule(RelativeLayout.BELOW, latitudeOutput.getId());
		
		rlp.topMargin =
				(int) getResources().getDimension(R.dimen.COMPASS_VERT_MARGIN_BTW_BOTTOM_OUTPUT_LATITUDE_AND_TOP_LABEL_LONGITUDE);
		
		longitudeLabel.setLayoutParams(rlp);
		
		// Longitude output
		
		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
		                                      RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		rlp.addRule(RelativeLayout.ALIGN_RIGHT, longitudeLabel.getId());
		rlp.addRule(RelativeLayout.BELOW, longitudeLabel.getId());
		
		longitudeOutput.setLayoutParams(rlp);
		
		// Share button

		rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
		                                      RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rlp.addRule(RelativeLayout.LEFT_OF, settingsButton.getId());

		rlp.leftMargin =
				(int) getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS) / 2;
		
		shareButton.setLayoutParams(rlp);
	}
	
	//=========================================================================
	
	
	private void openMaps()
	{
		// Only when the sound-effects preference is true (false by default) is the click sound
		// played before the map action.
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		
		// Use sound effects?
		if (sharedPref.getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", false))
		{
			SoundPlayer.getInstance().play(4, 1.0f);
		}
		
		// With no fix yet, there are no coordinates to send, so the user is offered the location
		// settings instead.
		if (lastLocation == null)
		{
			showLocationServicesDialog();
		}
		else
		{
			// Locale.ENGLISH forces a '.' decimal separator; a locale such as German would
			// otherwise write 48,100000 and corrupt the URL. %f gives six decimals, for example
			// daddr=48.100000,11.500000.
			String geoCoordinates = String.format(Locale.ENGLISH,
			                                      "http://maps.google.com/maps?&daddr=%f,%f",
			                                      lastLocation.getLatitude(),
			                                      lastLocation.getLongitude());
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
			                           Uri.parse(geoCoordinates));
			// The first attempt targets one specific maps activity by class name. If that activity
			// is absent, the same URL is resent without a target so any app that handles it can
			// open it, and a toast appears if none can.
			intent.setClassName("com.google.android.apps.maps",
			                    "com.google.android.maps.MapsActivity");
			
			try
			{
				startActivity(intent);
			}
			catch (ActivityNotFoundException ex)
			{
				try
				{
					Intent unrestrictedIntent = new Intent(android.content.Intent.ACTION_VIEW,
					                                       Uri.parse(geoCoordinates));
					startActivity(unrestrictedIntent);
				}
				catch (ActivityNotFoundException innerEx)
				{
					Toast.makeText(this, "Please install a maps application", Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	
	//-------------------------------------------------------------------------
	
	@Override
	public void onClick(View v)
	{
		// Dispatches on the fixed ids given in createViews: 1 menu, 2 settings, 8 map, 50 no-ads,
		// 99 share and 2000 ad. Any other id is ignored.
		if (v.getId() == 1)
			openMenu();
			
		else
			if (v.getId() == 2)
				openSettings();
				
			else
				if (v.getId() == 8)
					openMaps();
					
				else
					if (v.getId() == 50)
						removeAds();
						
					else
						if (v.getId() == 99)
							share();
							
						else
							if (v.getId() == 2000)
								showAd();
	}
	
	//-------------------------------------------------------------------------
	
	private void resumeLocationUpdates()
	{
		// locationManager is set only by requestLocationUpdates, which runs once permission is
		// granted, so before that this method does nothing.
		if (locationManager != null)
		{
			boolean gpsIsOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean networkIsOn = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			
			// With both providers off, the settings dialog appears on every resume until the user
			// enables one.
			if (!gpsIsOn && !networkIsOn)
			{
				showLocationServicesDialog();
			}
			else
			{
				if (networkIsOn)
				{
					// Network is tried first, with updates at most every 60 s or 10 m. GPS is
					// registered only if the network provider is off or gave no last known fix.
					locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
					                                       60000L,
					                                       10.0f,
					                                       this);
					
					if (locationManager != null)
					{
						try
						{
							// getLastKnownLocation may return null, which leaves lastLocation null
							// and lets the GPS branch run. Exceptions such as a missing permission
							// are printed, not rethrown.
							lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
				
				if (gpsIsOn && lastLocation == null)
				{
					locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
					                                       60000L,
					                                       10.0f,
					                                       this);
					
					if (locationManager != null)
					{
						try
						{
							lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
	
    //-------------------------------------------------------------------------
	
	private void stopLocationUpdates()
	{
		// removeUpdates unregisters this listener from every provider it was registered with, so
		// both network and GPS stop.
		if (locationManager != null)
			locationManager.removeUpdates(this);
	}
	
	//-------------------------------------------------------------------------
	
	void initSensors()
	{
		// sensorManager must be set here before onResume and onPause use it; onCreate calls this
		// method before either runs.
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

		// A missing sensor only triggers a warning. onResume registers whichever sensors exist,
		// and a heading is produced only when both report.
		if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null
			|| sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null)
		{
			Toast.makeText(this,
			               "You device does not have sensors for using compass",
			               Toast.LENGTH_LONG).show();
		}
	}
	
	//-------------------------------------------------------------------------
	
	public void requestLocationUpdates()
	{
		// The manager is stored even when no provider is enabled, so resumeLocationUpdates and
		// stopLocationUpdates can still use it later.
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		
		if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
				&& !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
		{
			Toast.makeText(this,
			               "No location services",
			               Toast.LENGTH_LONG).show();
		}
		else
		{
			// From API 23 the permission can be missing at run time, so it is checked again here.
			// Below 23 it is granted at install, and registration proceeds directly.
			if (Build.VERSION.SDK_INT >= 23)
			{
				if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
				{
					try
					{
						// A minimum time of 0 ms and distance of 0 m ask for every update the
						// provider produces. Each provider has its own try block, so a failure on
						// one still lets the other register.
						locationManager.requestLocationUpdates(
								LocationManager.NETWORK_PROVIDER, 0L, 0.0f, this);
					}
					catch (IllegalArgumentException ex)
					{
						ex.printStackTrace();
					}
					
					try
					{
						locationManager.requestLocationUpdates(
								LocationManager.GPS_PROVIDER, 0L, 0.0f, this);
					}
					catch (IllegalArgumentException ex)
					{
						ex.printStackTrace();
					}
				}
			}
			else
			{
				try
				{
					locationManager.requestLocationUpdates(
							LocationManager.NETWORK_PROVIDER, 0L, 0.0f, this);
				}
				catch (IllegalArgumentException ex)
				{
					ex.printStackTrace();
				}
				
				try
				{
					locationManager.requestLocationUpdates(
							LocationManager.GPS_PROVIDER, 0L, 0.0f, this);
				}
				catch (IllegalArgumentException ex)
				{
					ex.printStackTrace();
				}
			}
		}
	}
	
	//-------------------------------------------------------------------------
	
	public void showLocationServicesDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		
		// Setting Dialog Title
		alertDialog.setTitle(getString(R.string.IDS_INFORMATION));
		alertDialog.setMessage(getString(R.string.IDS_LOCATION_SERVICES_ASKING));
		
		// ON pressed
		alertDialog.setPositiveButton(getString(R.string.IDS_SETTINGS),
									  new DialogInterface.OnClickListener() {
										  public void onClick(DialogInterface dialog, int which) {
											  // Opens the system screen where location sources can
											  // be switched on; nothing here re-checks the
											  // providers afterwards, but onResume runs
											  // resumeLocationUpdates again when the activity
											  // returns.
											  CompassActivity.this.startActivity(new Intent(
													  Settings.ACTION_LOCATION_SOURCE_SETTINGS));
										  }
									  });
		
		// CANCEL pressed
		alertDialog.setNegativeButton(getString(R.string.IDS_CANCEL),
									  new DialogInterface.OnClickListener() {
										  public void onClick(DialogInterface dialog, int which) {
											  dialog.cancel();
										  }
									  });
		// show() both builds and displays the dialog, and the returned AlertDialog is then passed
		// to DialogHelper.
		AlertDialog dlg = alertDialog.show();
		DialogHelper.show(this,dlg);
	}
	
	//=========================================================================
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The orientation is fixed before super.onCreate, so the portrait layout maths in
		// layoutViews always uses portrait metrics.
		super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		
		Resources res = getResources();
		// Screen size must be known before createViews, which uses screenHeight for the content
		// area, and before layoutViews, which divides screenWidth among the LED screens.
		screenWidth = res.getDisplayMetrics().widthPixels;
		screenHeight = res.getDisplayMetrics().heightPixels;
		
		// Location work starts before the views exist. This is possible because location callbacks
		// reach this listener through the main thread's looper, so they cannot run until onCreate
		// has finished and the views have been built.
		if (!(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED))
		{
			requestLocationPermission();
		}
		else
		{
			// Permissions granted at start
			requestLocationUpdates();
		}

		uiHandler = new android.os.Handler();
		
		// Each run fades the glow arrow towards 0 if its alpha is above 0.5, otherwise towards 1,
		// over 1 s, and then reposts itself after 1 s. The loop starts in onResume and stops in
		// onPause.
		blinkRunnable = new Runnable()
		{
			@Override
			public void run()
			{
				AlphaAnimation alphaAnimation;
				
				if (ViewHelper.getAlpha(headingArrowGlow) > 0.5f)
					alphaAnimation = new AlphaAnimation(ViewHelper.getAlpha(headingArrowGlow), 0.0f);
				else
					alphaAnimation = new AlphaAnimation(ViewHelper.getAlpha(headingArrowGlow), 1.0f);
				
				alphaAnimation.setDuration(1000L);
				headingArrowGlow.startAnimation(alphaAnimation);
				
				uiHandler.postDelayed(this,1000L);
			}
		};
		
		createViews();
		
		initSensors();
		
		// Logging
		Bundle bundle = new Bundle();
		bundle.putString("screen_name", this.getClass().getSimpleName());
		// The event records the simple class name, "CompassActivity", as the screen name.
		MainApplication.analytics.logEvent("change_screen", bundle);
	}
	
	/**
	 * Called when the activity is going into the background.
	 * Stops location updates, sensor listeners and the blinking arrow.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		
		stopLocationUpdates();
		
		// Unregister listeners
		sensorManager.unregisterListener(this);
		
		// Without this call, the self-reposting runnable would keep scheduling itself while the
		// activity is in the background.
		uiHandler.removeCallbacks(blinkRunnable);
	}
	
	//-------------------------------------------------------------------------
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	//-------------------------------------------------------------------------
	
	/**
	 * Called when the location has changed.
	 *
	 * @param location The new location, as a Location object.
	 */
	@Override
	public void onLocationChanged(Location location)
	{
		// Saving the fix here feeds openMaps and the declination correction in onSensorChanged.
		lastLocation = location;
		// FORMAT_SECONDS writes degrees, minutes and seconds separated by colons, with a leading
		// '-' for south latitudes and west longitudes.
		latitudeOutput.setText(Location.convert(lastLocation.getLatitude(), Location.FORMAT_SECONDS));
		longitudeOutput.setText(Location.convert(lastLocation.getLongitude(), Location.FORMAT_SECONDS));
	}
	
	//-------------------------------------------------------------------------
	
	/**
	 * Called when the provider status changes.
	 *
	 * @param provider the name of the location provider associated
	 *                 with this update.
	 * @param status   the status of the provider.
	 * @param extras   an optional Bundle with provider specific status variables.
	 */
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{}
	
	//-------------------------------------------------------------------------
	
	/**
	 * Called when the provider is enabled by the user.
	 *
	 * @param provider the name of the location provider associated with this
	 *                 update.
	 */
	@Override
	public void onProviderEnabled(String provider)
	{
	}
	
	//-------------------------------------------------------------------------
	
	/**
	 * Called when the provider is disabled by the user.
	 *
	 * @param provider the name of the location provider associated with this
	 *                 update.
	 */
	@Override
	public void onProviderDisabled(String provider)
	{
	}
	
	//=========================================================================
	
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// Each resume registers location again with the 60 s / 10 m limits, because onPause
		// removed every earlier registration.
		resumeLocationUpdates();
		
		// Resume sensors
		
		Sensor sensor;
		
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		
        // Registers only the sensors the device has, which pairs with the warning given in
        // initSensors.
        if(sensor != null)
        {
            sensorManager.registerListener(this,
                                           sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                                           SensorManager.SENSOR_DELAY_NORMAL);
        }
		
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		
        if(sensor != null)
        {
            sensorManager.registerListener(this,
                                           sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                                           SensorManager.SENSOR_DELAY_NORMAL);
        }

		// blink
		
		uiHandler.removeCallbacks(blinkRunnable);
		// Removing any pending copy first ensures that only one blink loop runs, even if onResume
		// is called again without a matching onPause.
		uiHandler.postDelayed(blinkRunnable,1000L);
	}
	
	//-------------------------------------------------------------------------
	
	
	@Override
	public void onSensorChanged(SensorEvent event)
	{
		// Each event updates only its own sensor's array, and the heading is recomputed from the
		// latest pair on every event of either type.
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
		{
			accelerometerValues = event.values;
		}
		
		if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
		{
			magnetometerValues = event.values;
		}

		if (accelerometerValues != null && magnetometerValues != null)
		{
			float r[] = new float[9];
			// getRotationMatrix returns false when the readings cannot give a rotation, such as in
			// free fall; the display then keeps its last heading. The inclination matrix is a
			// throwaway array.
			if (SensorManager.getRotationMatrix(r, new float[9], accelerometerValues, magnetometerValues))
			{
				float values[] = new float[3];
				SensorManager.getOrientation(r, values);
				// values[0] is the azimuth in radians in [-pi, pi], so heading falls in [-180,
				// 180]. For example, 0.5 rad gives about 28.6 degrees.
				float heading = (float) Math.toDegrees(values[0]);

				// Heading correction, if wanted & possible
				SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
				// The preference is read on every event, so a change applies immediately. Only the
				// value "0" turns on the correction, the default "1" leaves it off, and a known
				// location is also required.
				if (sharedPref.getString("SETTINGS_COMPASS_HEADING_KEY", "1").equals("0")
						    && lastLocation != null)
				{
					GeomagneticField dc = new GeomagneticField(
							Double.valueOf(lastLocation.getLatitude()).floatValue(),
							Double.valueOf(lastLocation.getLongitude()).floatValue(),
							Double.valueOf(lastLocation.getAltitude()).floatValue(),
							System.currentTimeMillis());

					// Adding the declination, which is positive east of true north, changes the
					// magnetic heading to a true heading. For example, 100 with +3 declination
					// gives 103.
					heading = dc.getDeclination() + heading;
				}
				showHeading(heading);
			}
		}
	}
	
	//-------------------------------------------------------------------------
	
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}
	
	//-------------------------------------------------------------------------
}
