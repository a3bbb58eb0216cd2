/*
 * Shows altitude on an animated dial and two LED-style panels, taking readings either from the
 * barometric pressure sensor or from location fixes, as chosen by a stored preference. onCreate
 * builds every view in code, and a one-shot global-layout listener positions them once their sizes
 * are known. Pressure events and location fixes both feed displayAltitude, which converts to feet
 * when asked, picks a power-of-ten dial scale and animates the face and needle. Location fixes
 * also fill the latitude and longitude panels. Listeners are attached in onResume and detached in
 * onPause, and location updates start only after the permission flow has obtained a
 * LocationManager.
 */
package com.solvevia.multi_measures.altimeter;

import static android.widget.RelativeLayout.ALIGN_BOTTOM;
import static android.widget.RelativeLayout.ALIGN_RIGHT;
import static android.widget.RelativeLayout.ALIGN_TOP;
import static android.widget.RelativeLayout.BELOW;
import static android.widget.RelativeLayout.LEFT_OF;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Shader.TileMode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.solvevia.measuresboxpro.R;
import com.solvevia.multi_measures.MainApplication;
import com.solvevia.multi_measures.ui.BaseActivity2;
import com.solvevia.multi_measures.ui.BitmapView;
import com.solvevia.multi_measures.ui.IconButton;
import com.solvevia.multi_measures.utils.BitmapScaler;
import com.solvevia.multi_measures.utils.DialogHelper;

import java.util.Random;

/**
 * The activity is its own listener for sensor events, location fixes and button clicks, so all the
 * handlers below share its fields directly.
 */
public class AltimeterActivity extends BaseActivity2 implements SensorEventListener, LocationListener, View.OnClickListener
{
    /**
     * A single permission is requested with request code 0, and onRequestPermissionsResult accepts
     * only a one-element result for this array.
     */
    private static final String[] LOCATION_PERMISSIONS = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private SensorManager sensorManager;
    /**
     * Set in initSensor. It is null on devices without a barometer, in which case a Toast says so.
     */
    private Sensor pressureSensor;

    protected Handler refreshHandler;
    protected Runnable refreshRunnable;
    
    /**
     * The ids set on these buttons in createViews (1, 2 and 99) are what onClick switches on.
     */
    private IconButton menuButton = null;
    private IconButton settingsButton = null;
    private IconButton shareButton = null;

    private BitmapView dialBase = null;
    private ImageView faceMarkings = null;
    private ImageView dialRim = null;
    /**
     * faceScaler turns only when the dial scale changes, while needleImage turns with every
     * reading.
     */
    private ImageView faceScaler = null;
    private ImageView needleImage = null;
    private ImageView ledScreen = null;
    private ImageView ledScreenRight = null;
    private TextView altitudeText = null;
    private TextView altitudeUnitText = null;
    private TextView methodText = null;

	private TextView latitudeLabel = null;
	private TextView latitudeText = null;
	private TextView longitudeLabel = null;
	private TextView longitudeText = null;

	protected LocationManager locationManager = null;
	/**
	 * Most recent fix, from either a provider's last known location or onLocationChanged.
	 * startLocationUpdates reads it to decide whether GPS is also needed.
	 */
	private Location lastLocation = null;

	private boolean refreshEnabled = false;
	/**
	 * Units per full needle turn: 1, 10, 100, 1000, 10000 or 100000. It starts at 1, so the face
	 * turns only once a reading falls into a band other than under 10.
	 */
	private int dialScale = 1;
	/**
	 * Last target angles in degrees. Each new RotateAnimation starts from these, so the motion
	 * continues from where the previous animation left the view.
	 */
	private float needleAngle = 0, faceAngle = 0;

    private void displayAltitude(float altitude)
	{
        // Preference "1" means feet, and any other value keeps metres. Conversion happens per call
        // on the incoming metres, e.g. 1000 m becomes 3280.84 ft.
        String defaultAltitudeUnit = PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_ALTIMETER_UNIT_KEY", "0");
        if (defaultAltitudeUnit.equals("1"))
            altitude = (float) (altitude * 3.28084); // metres to feet

        // The cast truncates toward zero, so 12.9 shows "12" and -3.7 shows "-3".
        if (altitudeText != null)
            altitudeText.setText("" + (int) altitude);

        // Each band below 10000 turns the face one more 18.72-degree step than the band ten times
        // larger. For example, 250 gives scale 100 and 37.44 degrees, and 5000 gives scale 1000
        // and 18.72 degrees.
        float newAngle = 18.72f;
        int absAltitude = (int) Math.abs(altitude);

        int newScale = 1;
        if (absAltitude < 10) {
            newScale = 1;
            newAngle = 18.72f * 4;
        } else if (absAltitude < 100) {
            newScale = 10;
            newAngle = 18.72f * 3;
        } else if (absAltitude < 1000) {
            newScale = 100;
            newAngle = 18.72f * 2;
        } else if (absAltitude < 10000) {
            newScale = 1000;
            newAngle = 18.72f * 1;
        } else if (absAltitude < 100000) {
            newScale = 10000;
            newAngle = 0;
        } else if (absAltitude < 1000000) {
            newScale = 100000;
            newAngle = 0;
        } else {
            // At one million or more, the scale drops back to 1 with the face at 0 degrees.
            newScale = 1;
            newAngle = 0;
        }

        // Rotate needle face: just when scale change
        if (newScale != dialScale) {
            dialScale = newScale;

            final float newFaceAngle = newAngle;
            // The pivot is the view's centre (0.5 relative on both axes). fillAfter keeps the view
            // drawn at the end angle, because a view animation does not change the view's own
            // rotation.
            RotateAnimation anim = new RotateAnimation(faceAngle, newFaceAngle, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(200);
            anim.setFillAfter(true);
            if (faceScaler != null)
                faceScaler.startAnimation(anim);
            // The angle is recorded even when faceScaler is null, so the next animation still
            // starts from the intended face position.
            faceAngle = newFaceAngle;
        }

        // Rotate needle hand: always
        final float newNeedleAngle = (float) Math.IEEEremainder(Math.abs(altitude) / dialScale * 36f, 360);
        final RotateAnimation anim = new RotateAnimation(needleAngle, newNeedleAngle, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(200);
        anim.setFillAfter(true);
        if (needleImage != null)
            needleImage.startAnimation(anim);
        needleAngle = newNeedleAngle;
    }

    /**
     * The NewApi lint suppression covers the setBackground call, which runs only on Jelly Bean and
     * later because of the version check below.
     */
    @SuppressLint("NewApi")
	private void createViews()
	{
        // rootLayout, contentLayout, screenWidth, screenHeight, headerView, adButton and
        // noAdsButton are not declared in this class; they come from the base class.
        rootLayout = new RelativeLayout(this);
        int id = 0;

        // Tile background
        Bitmap backgroundBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.tile_canvas)).getBitmap();
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), backgroundBitmap);
        // Repeating on both axes tiles the canvas bitmap across the whole root instead of
        // stretching it.
        bitmapDrawable.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
            rootLayout.setBackgroundDrawable(bitmapDrawable);
        else
            rootLayout.setBackground(bitmapDrawable);

        LayoutParams rootParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setContentView(rootLayout, rootParams);

        // layoutViews reads getWidth and getHeight, which are 0 before the first layout pass, so
        // positioning waits for this callback. The listener then removes itself, so positions are
        // computed once and later text changes do not re-run it.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                layoutViews();

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
                    rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else
                    rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        contentLayout = new RelativeLayout(this);
        // Content is screenHeight tall and placed below the view whose id is 999.
        LayoutParams contentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, screenHeight);
        contentLayoutParams.addRule(RelativeLayout.BELOW, 999); // Under header
        contentLayout.setLayoutParams(contentLayoutParams);
        rootLayout.addView(contentLayout);

		// Dial Base
        id = 3;
		// Views are drawn in the order they are added: base, face scaler, markings, needle, and
		// finally the rim on top.
		dialBase = new BitmapView(this);
		dialBase.setId(id);
		{
			Bitmap bitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.tile_base)).getBitmap();
			dialBase.setBitmap(bitmap);
		}
		contentLayout.addView(dialBase);

        // Face Scale
        id = 6;
        faceScaler = new ImageView(this);
        faceScaler.setId(id);
        {
            Bitmap bitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.altimeter_face_scaler)).getBitmap();
            faceScaler.setImageBitmap(bitmap);
        }
        contentLayout.addView(faceScaler);

        // Face Markings
        id = 4;
        faceMarkings = new ImageView(this);
        faceMarkings.setId(id);
        {
            Bitmap bitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.altimeter_face_markings)).getBitmap();
            faceMarkings.setImageBitmap(bitmap);
        }
        contentLayout.addView(faceMarkings);

        // Needle Image
        id = 7;
		needleImage = new ImageView(this);
		needleImage.setId(id);
        {
            Bitmap bitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.altimeter_hand)).getBitmap();
            needleImage.setImageBitmap(bitmap);
        }
        contentLayout.addView(needleImage);

        // Dial Rim
        id = 5;
        dialRim = new ImageView(this);
        dialRim.setId(id);
        {
            Bitmap bitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.altimeter_rim)).getBitmap();
            dialRim.setImageBitmap(bitmap);
            dialRim.setScaleType(ScaleType.CENTER);
        }
        contentLayout.addView(dialRim);

        // LED Screen
        int ledWidth = (screenWidth - (int) getResources().getDimension(R.dimen.ALTIMETER_HORZ_MARGIN_BTW_LEFT_LED_SCREEN_AND_LEFT_BASE) * 3) / 2;
        id = 10;
        ledScreen = new ImageView(this);
        ledScreen.setId(id);
        Bitmap ledBitmap;
        {
            Bitmap bitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.led_screen)).getBitmap();
            // The bitmap is scaled to ledWidth, with a height derived from the source bitmap's own
            // height.
            ledBitmap = BitmapScaler.scale(bitmap, ledWidth, (bitmap.getHeight() - 2) * 2);
            ledScreen.setImageBitmap(ledBitmap);
        }
        contentLayout.addView(ledScreen);

        // Right LED Screen (shares the scaled bitmap)
        id = 11;
        ledScreenRight = new ImageView(this);
        ledScreenRight.setId(id);
        {
            // The same scaled Bitmap object backs both panels.
            ledScreenRight.setImageBitmap(ledBitmap);
        }
        contentLayout.addView(ledScreenRight);

        // LED Font Type
        Typeface ledFontTypeFace = Typeface.createFromAsset(getAssets(), "fonts/My-LED-Digital.ttf");

        // Output Altitude
        id = 12;
        altitudeText = new TextView(this);
        altitudeText.setId(id);
        altitudeText.setTypeface(ledFontTypeFace);
        altitudeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.ALTIMETER_OUTPUT_CARDINAL_FONT_SIZE));
        altitudeText.setTextColor(ContextCompat.getColor(this, R.color.LED_BLUE));
        altitudeText.setPaintFlags(altitudeText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);  // Subpixel
        contentLayout.addView(altitudeText);
        {
            // This "N/A" text is what layoutViews measures when it centres the reading, since
            // layout runs before any reading arrives.
            altitudeText.setText("N/A");
        }

        // Output Altitude Unit
        id = 13;
        altitudeUnitText = new TextView(this);
        altitudeUnitText.setId(id);
        altitudeUnitText.setTypeface(ledFontTypeFace);
        altitudeUnitText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.ALTIMETER_OUTPUT_CARDINAL_UNIT_FONT_SIZE));
        altitudeUnitText.setTextColor(ContextCompat.getColor(this, R.color.LED_BLUE));
        altitudeUnitText.setPaintFlags(altitudeUnitText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);  // Subpixel
        contentLayout.addView(altitudeUnitText);
        {
            // Sets the initial unit label. onResume sets it again from the same preference.
            String defaultAltitudeUnit = PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_ALTIMETER_UNIT_KEY", "0");
            if (defaultAltitudeUnit.equals("0"))
                altitudeUnitText.setText("m");
            else
                altitudeUnitText.setText("ft");
        }

        // Output Method
        id = 13;
        // Shows which source feeds the dial. onResume later replaces this resource text with fixed
        // English strings.
        methodText = new TextView(this);
        methodText.setId(id);
        methodText.setTypeface(ledFontTypeFace);
        methodText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.ALTIMETER_OUTPUT_NOMINAL_FONT_SIZE));
        methodText.setTextColor(ContextCompat.getColor(this, R.color.LED_BLUE));
        methodText.setPaintFlags(methodText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);  // Subpixel
        methodText.setGravity(Gravity.CENTER_HORIZONTAL);
        contentLayout.addView(methodText);
        {
            // Preference "0" is the pressure sensor, and any other value means location fixes.
            String defaultGettingMethod = PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_ALTIMETER_GET_METHOD_KEY", "0");
            if (defaultGettingMethod.equals("0"))
                methodText.setText(getResources().getString(R.string.IDS_PRESSURE_SENSOR));
            else
                methodText.setText(getResources().getString(R.string.IDS_GPS_AND_WIFI));
        }

		// Latitude Label
        id = 14;
		latitudeLabel = new TextView(this);
		latitudeLabel.setId(id);
		latitudeLabel.setTypeface(ledFontTypeFace);
		latitudeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.ALTIMETER_LABEL_LATTITUDE_AND_LONGITUDE_FONT_SIZE));
		latitudeLabel.setTextColor(ContextCompat.getColor(this, R.color.LED_BLUE));
		latitudeLabel.setPaintFlags(latitudeLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);  // Subpixel
		com.b.c.a_2.a(latitudeLabel, 0.5f);
		contentLayout.addView(latitudeLabel);
		{
			latitudeLabel.setText(getResources().getString(R.string.IDS_LATITUDE));
		}

		// Latitude
        id = 16;
		latitudeText = new TextView(this);
		latitudeText.setId(id);
		latitudeText.setTypeface(ledFontTypeFace);
		latitudeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.ALTIMETER_OUTPUT_LATTITUDE_AND_LONGITUDE_FONT_SIZE));
		latitudeText.setTextColor(ContextCompat.getColor(this, R.color.LED_BLUE));
		latitudeText.setPaintFlags(latitudeText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);  // Subpixel
		contentLayout.addView(latitudeText);
		{
			latitudeText.setText("N/A");
		}

		// Longitude Label
        id = 17;
		longitudeLabel = new TextView(this);
		longitudeLabel.setId(id);
		longitudeLabel.setTypeface(ledFontTypeFace);
		longitudeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.ALTIMETER_LABEL_LATTITUDE_AND_LONGITUDE_FONT_SIZE));
		longitudeLabel.setTextColor(ContextCompat.getColor(this, R.color.LED_BLUE));
		longitudeLabel.setPaintFlags(longitudeLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);  // Subpixel
		com.b.c.a_2.a(longitudeLabel, 0.5f);
		contentLayout.addView(longitudeLabel);
		{
			longitudeLabel.setText(getResources().getString(R.string.IDS_LONGITUDE));
		}

		// Longitude
        id = 18;
		longitudeText = new TextView(this);
		longitudeText.setId(id);
		longitudeText.setTypeface(ledFontTypeFace);
		longitudeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.ALTIMETER_OUTPUT_LATTITUDE_AND_LONGITUDE_FONT_SIZE));
		longitudeText.setTextColor(ContextCompat.getColor(this, R.color.LED_BLUE));
		longitudeText.setPaintFlags(longitudeText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);  // Subpixel
		contentLayout.addView(longitudeText);
		{
			longitudeText.setText("N/A");
		}

        // Menu button
        id = 1;
        // Button id 1 is pinned top-right; layoutViews places settings to its left and share to
        // the left of settings.
        menuButton = new IconButton(this);
        menuButton.setId(id);
        {
            Bitmap bitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
            menuButton.setBackgroundBitmap(bitmap);
            menuButton.setIconBitmapId(R.drawable.icon_menu);
            menuButton.setOnClickListener(this);
        }
        contentLayout.addView(menuButton);

        // Settings button
        id = 2;
        settingsButton = new IconButton(this);
        settingsButton.setId(id);
        {
            Bitmap bitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
            settingsButton.setBackgroundBitmap(bitmap);
            settingsButton.setIconBitmapId(R.drawable.icon_settings);
            settingsButton.setOnClickListener(this);
        }
        contentLayout.addView(settingsButton);

        // Share reading button
        id = 99;
        shareButton = new IconButton(this);
        shareButton.setId(id);
        {
            Bitmap bitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
            shareButton.setBackgroundBitmap(bitmap);
            shareButton.setIconBitmapId(R.drawable.icon_share);
            shareButton.setOnClickListener(this);
        }
        contentLayout.addView(shareButton);

        // Ads: ad button and no-ads button
        if (!MainApplication.initialized)
        {
            // The ad button sits directly left of the share button, sharing its top and bottom.
            // layoutViews never touches adButton or noAdsButton, so these params are final.
            if (!MainApplication.adsDisabled)
            {
                id = 2000;
                adButton = new IconButton(this);
                adButton.setId(id);
                {
                    Bitmap bitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
                    adButton.setBackgroundBitmap(bitmap);
                    adButton.setIconBitmapId(R.drawable.icon_ad);
                    adButton.setOnClickListener(this);
                    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    params.addRule(ALIGN_TOP, shareButton.getId());
                    params.addRule(ALIGN_BOTTOM, shareButton.getId());
                    params.addRule(LEFT_OF, shareButton.getId());
                    adButton.setLayoutParams(params);
                }
                contentLayout.addView(adButton);
            }

            // Id 0 is what onClick maps to removeAds. The button is pinned to the top-left corner
            // with button-gap margins.
            id = 0;
            noAdsButton = new IconButton(this);
            noAdsButton.setId(id);
            {
                Bitmap bitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_rect_rounded_red_light)).getBitmap();
                noAdsButton.setBackgroundBitmap(bitmap);
                noAdsButton.setIconBitmapId(R.drawable.icon_no_ads);
                noAdsButton.setOnClickListener(this);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.setMargins((int) getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS), (int) getResources().getDimension(R.dimen.VERT_MARGIN_BTW_BUTTON_AND_SCREEN), (int) getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS), 0);
                noAdsButton.setLayoutParams(params);
            }
            contentLayout.addView(noAdsButton);
        }
	}

    /**
     * Called only from the one-shot global layout listener. Every margin here is computed from
     * measured view sizes, so it gives wrong positions if run before the first layout pass.
     */
    private void layoutViews()
    {
        float btwButtonsMargin = getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS);
        float btwTopScreenAndButtonMargin = getResources().getDimension(R.dimen.VERT_MARGIN_BTW_BUTTON_AND_SCREEN);

        // Set parameters for menu button
        RelativeLayout.LayoutParams menuButtonParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        menuButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        menuButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        menuButtonParams.topMargin = (int) (btwTopScreenAndButtonMargin);
        menuButtonParams.leftMargin = (int) (btwButtonsMargin / 2);
        menuButton.setLayoutParams(menuButtonParams);

        // Set parameters for settings button
        RelativeLayout.LayoutParams settingsButtonParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        settingsButtonParams.addRule(ALIGN_TOP, menuButton.getId());
        settingsButtonParams.addRule(LEFT_OF, menuButton.getId());
        settingsButtonParams.leftMargin = (int) (btwButtonsMargin / 2);
        settingsButton.setLayoutParams(settingsButtonParams);

        // Share reading button parameters
        RelativeLayout.LayoutParams shareReadingButtonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        shareReadingButtonParams.addRule(ALIGN_TOP, settingsButton.getId());
        shareReadingButtonParams.addRule(LEFT_OF, settingsButton.getId());
        shareReadingButtonParams.leftMargin = (int) (btwButtonsMargin / 2);
        shareButton.setLayoutParams(shareReadingButtonParams);

        // This is the button row height plus the margin above and below it, e.g. 120 + 2 × 40 =
        // 200 px. The dial base starts below it.
        int menuButtonBottom = menuButton.getHeight() + (int) getResources().getDimension(R.dimen.VERT_MARGIN_BTW_BUTTON_AND_SCREEN) * 2;
        LayoutParams dialBaseParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        dialBaseParams.topMargin = menuButtonBottom;
        dialBase.setLayoutParams(dialBaseParams);

        // Dial rim
        {
            LayoutParams rimParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rimParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rimParams.addRule(RelativeLayout.ALIGN_BOTTOM, dialBase.getId());
            // Centres the rim vertically in the space left below the LED panels. With screen 1920,
            // header 150, rim 800, button row 200, LED 300 and LED margin 50, the result is (1920
            // - 150 - 800 - 200 - 300 - 50) / 2 = 210 px. A null headerView counts as 0.
            rimParams.bottomMargin = (screenHeight - ((headerView != null) ? headerView.getHeight() : 0) - dialRim.getHeight() - menuButtonBottom - ledScreen.getHeight() - (int) getResources().getDimension(R.dimen.ALTIMETER_VERT_MARGIN_BTW_TOP_LED_SCREEN_AND_TOP_BASE)) / 2;
            dialRim.setLayoutParams(rimParams);
        }

        // Face scaler
        {
            LayoutParams scalerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            scalerParams.addRule(RelativeLayout.ALIGN_LEFT, dialRim.getId());
            // Each face layer is aligned to the rim's top-left and then shifted by half the size
            // difference, which centres it on the rim so rotation about its own centre matches the
            // rim centre. A 700 px scaler in an 800 px rim gets 50 px.
            scalerParams.leftMargin = (dialRim.getWidth() - faceScaler.getWidth()) / 2;
            scalerParams.addRule(RelativeLayout.ALIGN_TOP, dialRim.getId());
            scalerParams.topMargin = (dialRim.getHeight() - faceScaler.getHeight()) / 2;
            faceScaler.setLayoutParams(scalerParams);
        }

        // Face markings
        {
            LayoutParams markingsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            markingsParams.addRule(RelativeLayout.ALIGN_LEFT, dialRim.getId());
            markingsParams.leftMargin = (dialRim.getWidth() - faceMarkings.getWidth()) / 2;
            markingsParams.addRule(RelativeLayout.ALIGN_TOP, dialRim.getId());
            markingsParams.topMargin = (dialRim.getHeight() - faceMarkings.getHeight()) / 2;
            faceMarkings.setLayoutParams(markingsParams);
        }

        // Needle
        {
            LayoutParams needleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            needleParams.addRule(RelativeLayout.ALIGN_LEFT, dialRim.getId());
            needleParams.leftMargin = (dialRim.getWidth() - needleImage.getWidth()) / 2;
            needleParams.addRule(RelativeLayout.ALIGN_TOP, dialRim.getId());
            needleParams.topMargin = (dialRim.getHeight() - needleImage.getHeight()) / 2;
            needleImage.setLayoutParams(needleParams);
        }

        // Same gap as in createViews: (screenWidth - 2 × panel width) / 3.
        int leftMargin = (screenWidth - ledScreen.getWidth() * 2) / 3;

        // LED screen
        {
            LayoutParams ledScreenParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            ledScreenParams.addRule(RelativeLayout.ALIGN_LEFT, dialBase.getId());
            ledScreenParams.leftMargin = leftMargin;
            ledScreenParams.addRule(RelativeLayout.ALIGN_TOP, dialBase.getId());
            ledScreenParams.topMargin = (int) getResources().getDimension(R.dimen.ALTIMETER_VERT_MARGIN_BTW_TOP_LED_SCREEN_AND_TOP_BASE);
            ledScreen.setLayoutParams(ledScreenParams);
        }

        // Right LED screen
        {
            LayoutParams ledScreenParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            ledScreenParams.addRule(RelativeLayout.ALIGN_RIGHT, dialBase.getId());
            // The right panel mirrors the left one, with the same gap measured from the base's
            // right edge.
            ledScreenParams.rightMargin = leftMargin;
            ledScreenParams.addRule(RelativeLayout.ALIGN_TOP, dialBase.getId());
            ledScreenParams.topMargin = (int) getResources().getDimension(R.dimen.ALTIMETER_VERT_MARGIN_BTW_TOP_LED_SCREEN_AND_TOP_BASE);
            ledScreenRight.setLayoutParams(ledScreenParams);
        }

        // Output screen
        {
            LayoutParams outputLabelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            outputLabelParams.addRule(RelativeLayout.ALIGN_LEFT, ledScreen.getId());
            // Centres number, gap and unit as one group inside the left panel, using widths
            // measured while the number reads "N/A". The left edge stays fixed afterwards, so
            // longer readings grow to the right.
            outputLabelParams.leftMargin = (ledScreen.getWidth() - altitudeText.getWidth() - (int) getResources().getDimension(R.dimen.ALTIMETER_HORZ_MARGIN_BTW_RIGHT_OUTPUT_CARDINAL_AND_LEFT_ITS_UNIT)- altitudeUnitText.getWidth()) / 2;
            outputLabelParams.addRule(RelativeLayout.ALIGN_TOP, ledScreen.getId());
            outputLabelParams.topMargin = (ledScreen.getHeight() - altitudeText.getHeight() - (int) getResources().getDimension(R.dimen.ALTIMETER_VERT_MARGIN_BTW_BOTTOM_OUTPUT_CARDINAL_AND_TOP_OUTPUT_NOMINAL) - altitudeUnitText.getHeight()) / 2;
            altitudeText.setLayoutParams(outputLabelParams);
        }

        {
            LayoutParams outputLabelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            outputLabelParams.addRule(RelativeLayout.RIGHT_OF, altitudeText.getId());
            // The unit sits right of the number on the same text baseline, so mixed font sizes
            // line up.
            outputLabelParams.addRule(RelativeLayout.ALIGN_BASELINE, altitudeText.getId());
            outputLabelParams.leftMargin = (int) getResources().getDimension(R.dimen.ALTIMETER_HORZ_MARGIN_BTW_RIGHT_OUTPUT_CARDINAL_AND_LEFT_ITS_UNIT);
            altitudeUnitText.setLayoutParams(outputLabelParams);
        }

        // Method text
        {
            LayoutParams outputnominalParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            outputnominalParams.addRule(RelativeLayout.ALIGN_LEFT, ledScreen.getId());
            outputnominalParams.addRule(RelativeLayout.ALIGN_RIGHT, ledScreen.getId());
            outputnominalParams.addRule(RelativeLayout.ALIGN_BOTTOM, ledScreen.getId());
            // Spanning the panel width from left to right lets the CENTER_HORIZONTAL gravity set
            // in createViews centre the text inside the panel.
            outputnominalParams.bottomMargin = (ledScreen.getHeight() - altitudeText.getHeight() - (int) getResources().getDimension(R.dimen.ALTIMETER_VERT_MARGIN_BTW_BOTTOM_OUTPUT_CARDINAL_AND_TOP_OUTPUT_NOMINAL) - methodText.getHeight()) / 2;
            methodText.setLayoutParams(outputnominalParams);
        }

        // Lat/Long labels
        {
            LayoutParams latParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            latParams.addRule(ALIGN_RIGHT, ledScreenRight.getId());
            latParams.rightMargin = (int) getResources().getDimension(R.dimen.ALTIMETER_HORZ_MARGIN_BTW_RIGHT_LABEL_LATITUDE_AND_RIGHT_LED_SCREEN);
            latParams.addRule(ALIGN_TOP, ledScreenRight.getId());
            // Centres a four-line stack (label, value, label, value plus a gap) in the right
            // panel. It assumes both labels have latitudeLabel's height and both values have
            // latitudeText's height.
            latParams.topMargin = (ledScreenRight.getHeight() - (latitudeLabel.getHeight() * 2) - (int) getResources().getDimension(R.dimen.ALTIMETER_VERT_MARGIN_BTW_BOTTOM_OUTPUT_LATITUDE_AND_TOP_LABEL_LONGITUDE) - (latitudeText.getHeight() * 2)) / 2;
            latitudeLabel.setLayoutParams(latParams);
        }
        {
            LayoutParams latTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Each following line is right-aligned under the one above it, so the stack shares one
            // right edge.
            latTextParams.addRule(ALIGN_RIGHT, latitudeLabel.getId());
            latTextParams.addRule(BELOW, latitudeLabel.getId());
            latitudeText.setLayoutParams(latTextParams);
        }
        {
            LayoutParams longParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            longParams.addRule(ALIGN_RIGHT, latitudeText.getId());
            longParams.addRule(BELOW, latitudeText.getId());
            longParams.topMargin = (int) getResources().getDimension(R.dimen.ALTIMETER_VERT_MARGIN_BTW_BOTTOM_OUTPUT_LATITUDE_AND_TOP_LABEL_LONGITUDE);
            longitudeLabel.setLayoutParams(longParams);
        }
        {
            LayoutParams longTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            longTextParams.addRule(ALIGN_RIGHT, longitudeLabel.getId());
            longTextParams.addRule(BELOW, longitudeLabel.getId());
            longitudeText.setLayoutParams(longTextParams);
        }
    }

	/**
	 * Requests permission whether or not the system says a rationale should be shown.
	 */
	private void requestLocationPermission()
	{
		// Request code 0 must match the check in onRequestPermissionsResult, where the answer
		// arrives asynchronously.
		ActivityCompat.requestPermissions(this, LOCATION_PERMISSIONS, 0);
	}

	/**
	 * Called from onResume. locationManager stays null until registerLocationListeners has run, so
	 * before permission is granted this does nothing.
	 */
	private void startLocationUpdates()
	{
		if (locationManager != null)
		{
			// Check if the GPS setting is currently enabled on the device.
			boolean gpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean networkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			// Both providers off leads to the dialog instead of any registration.
			if (!gpsProviderEnabled && !networkProviderEnabled)
			{
				// Ask the user to enable the location services
				showLocationServicesDialog();
			}
			else
			{
				// Network is tried first, with updates limited to one per 60 s and per 10 m of
				// movement.
				if (networkProviderEnabled)
				{
					locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000L, 10.0f, this);
					if (locationManager != null)
					{
						try
						{
							// Seeds lastLocation without updating the display; the panels change
							// only through onLocationChanged.
							lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
						}
						catch (Exception ex)
						{
							ex.printStackTrace();
						}
					}
				}

				// GPS is added when network is off, or when network gave no cached fix. With
				// network on and a cached fix, GPS is not requested here.
				if (gpsProviderEnabled && (!networkProviderEnabled || lastLocation == null))
				{
					locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000L, 10.0f, this);
					if (locationManager != null)
					{
						try
						{
							lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
						}
						catch (Exception ex)
						{
							ex.printStackTrace();
						}
					}
				}
			}
		}
	}

	private void stopLocationUpdates()
	{
		if (locationManager != null)
		{
			// removeUpdates drops every registration of this listener, including the 0 ms / 0 m
			// ones from registerLocationListeners.
			locationManager.removeUpdates(this);
		}
	}

    /**
     * Must run before onResume, which registers with sensorManager and pressureSensor. onCreate
     * calls it first.
     */
    void initSensor() {
        sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
        pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);

        if (pressureSensor == null) {
            String message = "You device does not have pressure sensor!";
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

	/**
	 * Either starts the asynchronous request path, which ends in onRequestPermissionsResult, or
	 * registers immediately when permission is already held.
	 */
	void checkLocationPermission() {
		// Check for the location permissions
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
		{
			requestLocationPermission();
		}
		else
		{
			registerLocationListeners();
		}
	}

	/**
	 * Assigns locationManager, which startLocationUpdates and stopLocationUpdates depend on. When
	 * both providers are off it shows a Toast and returns, leaving locationManager set but with
	 * nothing registered.
	 */
	public void registerLocationListeners()
	{
		// Register the listener with the location manager to receive location updates
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
        {
            String message = "No location services";
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            return;
        }

        // The runtime permission check applies only from API 23, since earlier versions grant
        // permissions at install.
        if (Build.VERSION.SDK_INT >= 23)
        {
            // Request location updates
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            {
                try
                {
                    // An interval of 0 ms and 0 m asks for every fix the provider delivers. Each
                    // provider has its own catch, so an IllegalArgumentException for one does not
                    // skip the other.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
                }
                catch (IllegalArgumentException e)
                {
                    e.printStackTrace();
                }
                try
                {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
                }
                catch (IllegalArgumentException e)
                {
                    e.printStackTrace();
                }
            }
        }
        else
        {
            // Request location updates
            try
            {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
            }
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
            try
            {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
            }
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
        }
    }

	/**
	 * Shown from startLocationUpdates when both providers are off. The settings button opens the
	 * system location settings, and coming back runs onResume, which tries startLocationUpdates
	 * again.
	 */
	public void showLocationServicesDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.IDS_INFORMATION));
		builder.setMessage(getString(R.string.IDS_LOCATION_SERVICES_ASKING));
		builder.setPositiveButton(
                getString(R.string.IDS_SETTINGS),
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        Intent mIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(mIntent);
                    }
                });
		builder.setNegativeButton(
                getString(R.string.IDS_CANCEL),
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.cancel();
                    }
                });

		// show() builds and displays the dialog, and DialogHelper then receives the live instance.
		AlertDialog dialog = builder.show();
        DialogHelper.customize(this, dialog);
	}

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onClick(View view)
    {
        // The ids compared here are the ones assigned in createViews.
        if (view.getId() == 1)	// Menu button
        {
            openMenu();
        }
        else if (view.getId() == 2)	// Settings button
            openSettings();
        else if (view.getId() == 0)	// No Ads button
            removeAds();
        else if (view.getId() == 99)	// Share reading button
            shareReading();
        else if (view.getId() == 2000)	// Ads button
            showAdInfo();
    }

    @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Don't support rotate screen
		super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Portrait is locked before creation, so the screen size read below stays valid for the
		// layout math, which runs only once.
		super.onCreate(savedInstanceState);

		// Get actual screen size
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // These must be set before createViews, which sizes contentLayout and the LED panels from
        // them.
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        initSensor();
		checkLocationPermission();
        createViews();

        refreshEnabled = false;
        if (refreshEnabled) {
            refreshHandler = new Handler();
            refreshRunnable = new Runnable() {
                @Override
                public void run()
                {
                    // Show a random altitude
                    Random rand = new Random();
                    int randomValue = (int) rand.nextInt(10000);
                    displayAltitude(randomValue);

                    refreshHandler.postDelayed(this, 2500);
                }
            };
        }

        // Record screen
        final Bundle params = new Bundle();
        // Logs a change_screen analytics event named by this class's simple name.
        params.putString("screen_name", getClass().getSimpleName());
        MainApplication.analytics.logEvent("change_screen", params);
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
	public void onLocationChanged(Location location)
	{
		// Save the location
		lastLocation = location;

		// FORMAT_SECONDS writes degrees, minutes and seconds separated by colons. For example,
		// 48.8584 becomes 48, 51 and about 30.24.
		latitudeText.setText(Location.convert(lastLocation.getLatitude(), Location.FORMAT_SECONDS));
		longitudeText.setText(Location.convert(lastLocation.getLongitude(), Location.FORMAT_SECONDS));

        String defaultGettingMethod = PreferenceManager.getDefaultSharedPreferences(AltimeterActivity.this).getString("SETTINGS_ALTIMETER_GET_METHOD_KEY", "0");
        // The fix's altitude drives the dial only in location mode. Location.getAltitude returns 0
        // when the fix has no altitude, so the dial then reads 0.
        if (defaultGettingMethod.equals("1"))
            displayAltitude((float) lastLocation.getAltitude());
	}

	@Override
    protected void onPause() {
        super.onPause();

		// stop location updates (saves battery)
		stopLocationUpdates();
        // Unregistering without a sensor removes this listener from every sensor it was registered
        // with.
        sensorManager.unregisterListener(this);

        if (refreshEnabled)
            refreshHandler.removeCallbacks(refreshRunnable);
    }

	@Override
	public void onProviderDisabled(String provider)
	{
		// called when a location provider is turned off
	}

	@Override
	public void onProviderEnabled(String provider)
	{
		// called when a location provider is turned on
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		if (requestCode == 0)
		{
			// Only a single granted result registers listeners. A denial leaves locationManager
			// null, so the panels stay "N/A" and startLocationUpdates keeps doing nothing.
			if ((grantResults.length == 1) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
			{
				registerLocationListeners();
			}
		}
		else
		{
			// Any other request code is passed to the base class.
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
    protected void onResume() {
        super.onResume();

        {
            String defaultGettingMethod = PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_ALTIMETER_GET_METHOD_KEY", "0");
            if (defaultGettingMethod.equals("0"))
                sensorManager.registerListener(this, pressureSensor, 3); // medium sampling rate
        }

		// Location updates start in either mode, because the latitude and longitude panels always
		// show the latest fix.
		startLocationUpdates();

        if (refreshEnabled) {
            refreshHandler.removeCallbacks(refreshRunnable);
            refreshHandler.postDelayed(refreshRunnable, 2500);
        }

        // Update label
        String defaultAltitudeUnit = PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_ALTIMETER_UNIT_KEY", "0");
        // Re-read on every resume because the unit may have changed in settings while paused.
        // Readings already shown are converted only when the next one arrives.
        if (defaultAltitudeUnit.equals("0"))
            altitudeUnitText.setText("m");
        else
            altitudeUnitText.setText("ft");

        String defaultGettingMethod = PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_ALTIMETER_GET_METHOD_KEY", "0");
        // These fixed English strings replace the resource strings set in createViews.
        if (defaultGettingMethod.equals("0"))
            methodText.setText("Pressure Sensor");
        else
            methodText.setText("GPS");
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (Sensor.TYPE_PRESSURE == event.sensor.getType())
        {
            // For a pressure sensor, values[0] is the air pressure in hPa.
            float pressure = event.values[0];
            // Uses the standard sea-level pressure of 1013.25 hPa as the reference, so the result
            // is height relative to that standard rather than to local weather. For example, 900
            // hPa gives about 989 m.
            float altitude = SensorManager.getAltitude(
                    SensorManager.PRESSURE_STANDARD_ATMOSPHERE,
                    pressure);

            String defaultGettingMethod = PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_ALTIMETER_GET_METHOD_KEY", "0");
            // The preference is checked on every event, so switching to location mode stops
            // pressure readings reaching the dial even while this listener stays registered until
            // onPause.
            if (defaultGettingMethod.equals("0"))
                displayAltitude(altitude);
        }
    }

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{
		// called when a location provider changes status
	}
}
