/*
 * Shows a barometer screen: it reads the device pressure sensor and shows each reading as
 * LED-style text and as a needle that turns over a dial. onCreate records the screen size, looks
 * up the sensor and builds every view in code with numeric ids. A one-shot global-layout listener
 * then runs layoutViews, because the positions are derived from measured view sizes. onResume
 * registers this activity as the sensor listener and onPause unregisters it; each pressure event
 * goes through onSensorChanged to rotateHand, which keeps the last angle so successive animations
 * chain smoothly, and clicks are dispatched by view id.
 */
package com.solvevia.multi_measures.barometer;

import android.annotation.SuppressLint;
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
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvevia.measuresboxpro.R;
import com.solvevia.multi_measures.MainApplication;
import com.solvevia.multi_measures.common.BaseActivity2;
import com.solvevia.multi_measures.common.BitmapView;
import com.solvevia.multi_measures.common.IconButton;
import com.solvevia.multi_measures.util.BitmapScaler;

import java.util.Locale;
import java.util.Random;

/**
 * Implements both listener interfaces so the activity itself is registered with the SensorManager
 * and set as the click listener of every button it creates.
 */
public class BarometerActivity extends BaseActivity2 implements SensorEventListener, View.OnClickListener {

    //*******************************************************************************
    //
    // Declare the visual elements
    //
    //*******************************************************************************

    // Top row buttons
    private IconButton menuButton = null;
    private IconButton settingsButton = null;
    private IconButton shareButton = null;

    // Barometer composite views
    private BitmapView tileView = null;
    private ImageView faceImage = null;
    private ImageView ringImage = null;
    private ImageView handImage = null;
    private ImageView ledScreenImage = null;
    private TextView pressureValue = null;
    private TextView pressureUnit = null;

    // Sensor manager
    private SensorManager sensorManager = null;
    private Sensor pressureSensor = null;
    private boolean simulateSensor = false;
    /**
     * Created only when simulateSensor is true; otherwise this field and simulationRunnable stay
     * null, and onPause and onResume touch them only under the same flag.
     */
    protected Handler handler = null;
    protected Runnable simulationRunnable = null;

    // Keep latest angle of the hand image
    private float currentAngle = 0;

    //----------------------------------------------------------------------- rotateHand
    private void rotateHand(float value) {
        // Locale.US keeps the decimal separator a dot on every device locale, and the text shows
        // the raw reading before any clamping below.
        String formattedValue = String.format(Locale.US, "%.2f", value);
        if (null != pressureValue) {
            pressureValue.setText(formattedValue);
        }

        // Clamps the needle to the dial range only, so a reading of 950 still prints as 950.00
        // while the hand stops at the 960 end.
        if (value < 960) {
            value = 960;
        } else if (value > 1080) {
            value = 1080;
        }
        // Two degrees per hPa with 1020 at the upright position: 960 gives -120, 1080 gives +120,
        // and 1013.25 gives -13.5 degrees.
        float newAngle = 2*(value - 1020);

        // Starts from the previous angle rather than zero, so the hand sweeps from where it last
        // stopped, pivoting about the centre of its own image.
        RotateAnimation an = new RotateAnimation(currentAngle, newAngle,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        an.setDuration(200);
        // Without fill-after the view would jump back to its unrotated drawing once the 200 ms
        // animation ends.
        an.setFillAfter(true);
        if (null != handImage) {
            handImage.startAnimation(an);
        }

        // Stored even when handImage is null, so the next call still animates from the latest
        // computed angle.
        currentAngle = newAngle;
    }

    //----------------------------------------------------------------------- buildLayout
    @SuppressLint("NewApi")
    private void buildLayout() {

        // Create parent view with background image
        rootLayout = new RelativeLayout(this);
        // The cast requires the tile_canvas drawable to be a BitmapDrawable, as it does for every
        // image loaded this way in this method.
        Bitmap canvasBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.tile_canvas)).getBitmap();
        BitmapDrawable canvasDrawable = new BitmapDrawable(getResources(), canvasBitmap);
        // Repeating in both directions tiles the small bitmap across the whole root instead of
        // stretching it.
        canvasDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        // Stretch or tile the background image appropriately
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // setBackground only exists from API 16, so older devices use the earlier
            // setBackgroundDrawable call.
            rootLayout.setBackgroundDrawable(canvasDrawable);
        } else {
            rootLayout.setBackground(canvasDrawable);
        }

        // Use the root view as the activity's content
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The root fills the window; contentLayout and all other views are added beneath it.
        setContentView(rootLayout, layoutParams);

        // Adjust the size and position of the views when container is measured
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // layoutViews reads getWidth and getHeight, which are zero until the first layout
            // pass, so positioning waits for this callback; removing the listener keeps it from
            // firing again on each relayout that the new layout params trigger.
            @Override
            public void onGlobalLayout() {
                // Layout the measured views
                layoutViews();

                // Activity's layout has been laid out, remove the listener
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else
                    rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // Add a parent container to hold majority of the views
        contentLayout = new RelativeLayout(this);
        // The content container is a fixed screenHeight tall in pixels and is placed below the
        // view with id 999.
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight);
        layoutParams.addRule(RelativeLayout.BELOW, 999);
        contentLayout.setLayoutParams(layoutParams);
        rootLayout.addView(contentLayout);

        //-------------------------------------------------------- Base tile for barometer
        tileView = new BitmapView(this);
        // These ids serve both as anchors for the RelativeLayout rules in layoutViews and as the
        // keys that onClick switches on.
        tileView.setId(3);
        Bitmap tileBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.tile_base)).getBitmap();
        tileView.setBitmap(tileBitmap);
        contentLayout.addView(tileView);

        //------------------------------------------------------ Barometer's face
        faceImage = new ImageView(this);
        faceImage.setId(4);
        Bitmap faceBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.barometer_face)).getBitmap();
        faceImage.setImageBitmap(faceBitmap);
        contentLayout.addView(faceImage);

        //------------------------------------------------------ Barometer's hand
        handImage = new ImageView(this);
        // Children added later are drawn on top, so the hand is drawn over the face and the ring,
        // added next, covers both.
        handImage.setId(7);
        Bitmap handBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.barometer_hand)).getBitmap();
        handImage.setImageBitmap(handBitmap);
        contentLayout.addView(handImage);

        //------------------------------------------------------ Barometer's ring
        ringImage = new ImageView(this);
        ringImage.setId(5);
        Bitmap ringBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.barometer_ring)).getBitmap();
        ringImage.setImageBitmap(ringBitmap);
        // CENTER scale type draws the ring bitmap at its own pixel size without scaling.
        ringImage.setScaleType(ImageView.ScaleType.CENTER);
        contentLayout.addView(ringImage);

        //------------------------------------------------------ Pressure sensor's LED screen
        // Calculate required layout width based on the screen and margin width
        int tileWidth = screenWidth - ((int) getResources().getDimension(R.dimen.BAROMETER_HORZ_MARGIN_BTW_EDGE_LED_SCREEN_AND_EDGE_BASE)*2);
        // The LED screen's width comes from tileWidth, which is the screen width minus twice the
        // horizontal margin between the LED screen and the base edge.
        ledScreenImage = new ImageView(this);
        ledScreenImage.setId(10);
        Bitmap ledScreenBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.led_screen)).getBitmap();
        // The height is (original height - 2) * 2, so a 60-pixel-high source becomes 116 pixels
        // high.
        Bitmap ledScreenResizedBitmap = BitmapScaler.scale(ledScreenBitmap, tileWidth, (ledScreenBitmap.getHeight() - 2) * 2);
        ledScreenImage.setImageBitmap(ledScreenResizedBitmap);
        contentLayout.addView(ledScreenImage);

        //------------------------------------------------------------- Pressure value text
        Typeface ledTypeface = Typeface.createFromAsset(getAssets(), "fonts/My-LED-Digital.ttf");
        // The value and unit labels share the LED typeface, colour and subpixel flag so they
        // render as one display.
        pressureValue = new TextView(this);
        pressureValue.setId(12);
        pressureValue.setTypeface(ledTypeface);
        pressureValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.BAROMETER_PRESSURE_VALUE_FONT_SIZE));
        pressureValue.setTextColor(ContextCompat.getColor(this, R.color.LED_BLUE));
        // OR-ing the flag keeps the paint flags the TextView already has while adding subpixel
        // text positioning.
        pressureValue.setPaintFlags(pressureValue.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        contentLayout.addView(pressureValue);
        // Show placeholder text until the first reading arrives
        pressureValue.setText("N/A");

        //----------------------------------------------------------- Pressure unit text
        pressureUnit = new TextView(this);
        pressureUnit.setId(13);
        pressureUnit.setTypeface(ledTypeface);
        pressureUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.BAROMETER_PRESSURE_UNIT_FONT_SIZE));
        pressureUnit.setTextColor(ContextCompat.getColor(this, R.color.LED_BLUE));
        pressureUnit.setPaintFlags(pressureUnit.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        contentLayout.addView(pressureUnit);
        // The newline splits the unit label over two lines inside the LED screen.
        pressureUnit.setText("hPa/\nmbar");

        //******************************************************************** Top row buttons
        //---------------------------------------------------------- Menu button
        menuButton = new IconButton(this);
        // Id 1 routes clicks to onMenuClick; settings uses id 2 and share uses id 99 in onClick.
        menuButton.setId(1);
        Bitmap btnBmp = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
        menuButton.setBackgroundBitmap(btnBmp);
        menuButton.setIconBitmapId(R.drawable.icon_menu);
        menuButton.setOnClickListener(this);
        contentLayout.addView(menuButton);
        //---------------------------------------------------------- Settings button
        settingsButton = new IconButton(this);
        settingsButton.setId(2);
        btnBmp = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
        settingsButton.setBackgroundBitmap(btnBmp);
        settingsButton.setIconBitmapId(R.drawable.icon_settings);
        settingsButton.setOnClickListener(this);
        contentLayout.addView(settingsButton);
        //----------------------------------------------------------- Share button
        shareButton = new IconButton(this);
        shareButton.setId(99);
        btnBmp = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
        shareButton.setBackgroundBitmap(btnBmp);
        shareButton.setIconBitmapId(R.drawable.icon_share);
        shareButton.setOnClickListener(this);
        contentLayout.addView(shareButton);
        //------------------------------------------------------------ Ad button
        if (!MainApplication.initialized && !MainApplication.adsDisabled) {
            // Created only when both MainApplication.initialized and adsDisabled are false, and it
            // uses id 2000; its rules put it left of the share button with the same top and bottom
            // edges.
            adButton = new IconButton(this);
            adButton.setId(2000);
            Bitmap adBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
            adButton.setBackgroundBitmap(adBitmap);
            adButton.setIconBitmapId(R.drawable.icon_ad);
            adButton.setOnClickListener(this);
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, shareButton.getId());
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, shareButton.getId());
            layoutParams.addRule(RelativeLayout.LEFT_OF, shareButton.getId());
            adButton.setLayoutParams(layoutParams);
            contentLayout.addView(adButton);
        }

        // No-ads button
        if (!MainApplication.initialized) {
            // Created only when MainApplication.initialized is false, with id 0 so onClick sends
            // it to onNoAdsClick, and pinned to the top-left corner of the content container.
            noAdsButton = new IconButton(this);
            noAdsButton.setId(0);
            Bitmap imgBtnRectBmpGreen = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_rect_rounded_red_light)).getBitmap();
            noAdsButton.setBackgroundBitmap(imgBtnRectBmpGreen);
            noAdsButton.setIconBitmapId(R.drawable.icon_no_ads);
            noAdsButton.setOnClickListener(this);
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.setMargins((int) getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS), (int) getResources().getDimension(R.dimen.VERT_MARGIN_BTW_BUTTON_AND_SCREEN), (int) getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS), 0);
            noAdsButton.setLayoutParams(layoutParams);
            contentLayout.addView(noAdsButton);
        }

    }

    //----------------------------------------------------------------------- layoutViews
    private void layoutViews() {
        //******************************************************************** Top row buttons
        //---------------------------------------------------------- Menu button
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The menu button is pinned to the top right, and the settings and share buttons below
        // chain leftward from it, each aligned to the top of its neighbour.
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams2.topMargin = (int) getResources().getDimension(R.dimen.VERT_MARGIN_BTW_BUTTON_AND_SCREEN);
        layoutParams2.leftMargin = (int) getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS)/2;
        menuButton.setLayoutParams(layoutParams2);
        //---------------------------------------------------------- Settings button
        layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.ALIGN_TOP, menuButton.getId());
        layoutParams2.addRule(RelativeLayout.LEFT_OF, menuButton.getId());
        layoutParams2.leftMargin = (int) getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS)/2;
        settingsButton.setLayoutParams(layoutParams2);
        //---------------------------------------------------------- Share button
        layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.ALIGN_TOP, settingsButton.getId());
        layoutParams2.addRule(RelativeLayout.LEFT_OF, settingsButton.getId());
        layoutParams2.leftMargin = (int) getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS)/2;
        shareButton.setLayoutParams(layoutParams2);

        // Top row height, used to derive almost everything else
        int topBtnRowHeight = menuButton.getHeight() + (int) getResources().getDimension(R.dimen.VERT_MARGIN_BTW_BUTTON_AND_SCREEN)*2;

        //---------------------------------------------------------------------- Tile map
        // Place the tile below the top button row
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The tile starts below the top row, which is the button height plus the vertical margin
        // above and below it, for example 96 + 2 * 16 = 128 pixels.
        layoutParams.topMargin = topBtnRowHeight;
        tileView.setLayoutParams(layoutParams);

        //---------------------------------------------------------------------- Ring image
        // Bottom margin: half of the screen height left after the top row, the ad view,
        // the ring, the LED screen and the LED screen's top margin
        int yTopMargin = (int) (screenHeight - (topBtnRowHeight + (adView != null ? adView.getHeight() : 0) + ringImage.getHeight() + ledScreenImage.getHeight() + (int) getResources().getDimension(R.dimen.BAROMETER_VERT_MARGIN_BTW_TOP_LED_SCREEN_AND_TOP_BASE)))/2;
        // The bottom margin is half of what remains of the screen height after the top row, the ad
        // view (0 when there is none), the ring, the LED screen and its top margin: for example
        // (1920 - (128 + 0 + 800 + 116 + 40)) / 2 = 418.
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Aligning to the tile's bottom edge and then adding the bottom margin lifts the ring off
        // the bottom by the value computed above.
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, tileView.getId());
        layoutParams.bottomMargin = yTopMargin;
        ringImage.setLayoutParams(layoutParams);

        //---------------------------------------------------------- Barometer's face
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, ringImage.getId());
        // Aligning to the ring's left and top edges and then offsetting by half the size
        // difference centres the face: an 800-pixel ring and a 700-pixel face give a margin of 50.
        layoutParams.leftMargin = (ringImage.getWidth() - faceImage.getWidth())/2;
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, ringImage.getId());
        layoutParams.topMargin = (ringImage.getHeight() - faceImage.getHeight())/2;

        faceImage.setLayoutParams(layoutParams);

        //---------------------------------------------------------- Barometer's hand
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, ringImage.getId());
        // The hand is centred on the ring the same way, so its self-centre rotation pivot in
        // rotateHand coincides with the dial centre.
        layoutParams.leftMargin = (ringImage.getWidth() - handImage.getWidth())/2;
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, ringImage.getId());
        layoutParams.topMargin = (ringImage.getHeight() - handImage.getHeight())/2;

        handImage.setLayoutParams(layoutParams);

        //------------------------------------------------------------------------------- LED screen
        int xLeftMargin = (int) (screenWidth - ledScreenImage.getWidth())/2;
        // The LED screen is centred horizontally and placed the fixed LED top margin below the top
        // of the tile.
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, tileView.getId());
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.BAROMETER_VERT_MARGIN_BTW_TOP_LED_SCREEN_AND_TOP_BASE);
        ledScreenImage.setLayoutParams(layoutParams);

        //---------------------------------------------------------------- Pressure value text
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, tileView.getId());
        // The value is right-aligned to the tile with room left for the unit label and both gaps,
        // so the unit fits between the value and the right edge of the LED screen.
        layoutParams.rightMargin = pressureValue.getWidth() + pressureUnit.getWidth()
                + (int) getResources().getDimension(R.dimen.BAROMETER_HORZ_MARGIN_BTW_LEFT_LABEL_VALUE_AND_LEFT_UNIT)
                + (int) getResources().getDimension(R.dimen.BAROMETER_HORZ_MARGIN_BTW_RIGHT_LABEL_UNIT_AND_RIGHT_LED_SCREEN);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, ledScreenImage.getId());
        // Offsets by half the height difference so the value text is vertically centred on the LED
        // screen.
        layoutParams.topMargin = (ledScreenImage.getHeight() - pressureValue.getHeight())/2;
        pressureValue.setLayoutParams(layoutParams);

        //----------------------------------------------------------------- Pressure unit text
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The unit label sits at the right edge of the LED screen, inset by the same right margin
        // counted in the value's margin above.
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, ledScreenImage.getId());
        layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.BAROMETER_HORZ_MARGIN_BTW_RIGHT_LABEL_UNIT_AND_RIGHT_LED_SCREEN);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, pressureValue.getId());
        // Centres the smaller unit label vertically against the value text rather than the screen.
        layoutParams.topMargin = (pressureValue.getHeight() - pressureUnit.getHeight())/2;
        pressureUnit.setLayoutParams(layoutParams);

    }

    //------------------------------------------------------------------------ initSensor
    void initSensor() {
        // getDefaultSensor returns null on devices without a barometer, which is checked just
        // below.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);

        // Only a toast is shown when no sensor exists; the screen is still built and shows the N/A
        // placeholder.
        if (null == pressureSensor) {
            Toast.makeText(this, "You device does not have pressure sensor!", Toast.LENGTH_LONG).show();
        }
    }

    //------------------------------------------------------------------ onAccuracyChanged
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    //------------------------------------------------------------------------- onClick
    @Override
    public void onClick(View v) {
        // Dispatches on the ids assigned in buildLayout: 1 menu, 2 settings, 0 no-ads, 99 share,
        // 2000 ad; any other id is ignored.
        if (v.getId() == 1) {
            onMenuClick();
        } else if (v.getId() == 2) {
            onSettingsClick();
        } else if (v.getId() == 0) {
            onNoAdsClick();
        } else if (v.getId() == 99) {
            share();
        } else if (v.getId() == 2000) {
            onAdClick();
        }
    }

    //-------------------------------------------------------------------------- onCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Lock the screen to portrait
        super.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Orientation is requested before super.onCreate so the activity is created in portrait.
        super.onCreate(savedInstanceState);

        // Screen size in pixels
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Both sizes must be set before buildLayout, which uses screenHeight for the content
        // container and screenWidth for the LED screen width.
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        // Initialize the sensor
        initSensor();

        // Build the layout
        buildLayout();

        // Checking sensor
        simulateSensor = false;
        // With the flag set, a runnable replaces sensor readings with random values on a timer
        // that onResume starts and onPause stops.
        if (simulateSensor) {
            handler = new Handler();
            simulationRunnable = new Runnable() {
                @Override
                public void run() {

                    // Random pressure between 960 and 1080
                    Random rand = new Random();
                    // nextFloat returns values in [0, 1), so the simulated pressure falls in [960,
                    // 1080), the same range the dial shows.
                    float value =  960 + rand.nextFloat()*120;

                    rotateHand(value);

                    // Reposts itself every 2500 ms, so one post from onResume keeps the updates
                    // running until removeCallbacks.
                    handler.postDelayed(this, 2500);
                }
            };
        }

        // Logging screen usage
        Bundle eventBundle = new Bundle();
        eventBundle.putString("screen_name", this.getClass().getSimpleName());
        // MainApplication.analytics is assigned in the Application's onCreate, which Android runs
        // before any activity is created.
        MainApplication.analytics.logEvent("change_screen", eventBundle);

    }

    //-------------------------------------------------------------------------- onDestroy
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    //----------------------------------------------------------------------- onPause
    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering stops sensor events while the activity is not in the foreground; onResume
        // registers again.
        sensorManager.unregisterListener(this);

        // Checking sensor
        if (simulateSensor) {
            // Pause the simulation updates
            handler.removeCallbacks(simulationRunnable);
        }
    }

    //---------------------------------------------------------------------- onResume
    @Override
    protected void onResume() {
        super.onResume();

        // Checking sensor
        if (simulateSensor) {
            // Resume the simulation updates
            handler.removeCallbacks(simulationRunnable);
            // Removing any pending callback before posting ensures that only one simulation loop
            // runs after repeated resumes.
            handler.postDelayed(simulationRunnable, 2500);
        }

        // Listen to the pressure sensor
        sensorManager.registerListener(this, pressureSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    //-------------------------------------------------------------------- onSensorChanged
    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Only pressure events are used; for this sensor type values[0] is the pressure in hPa,
        // matching the unit label.
        int sensorType = event.sensor.getType();
        if (Sensor.TYPE_PRESSURE == sensorType) {
            rotateHand(event.values[0]);
        }
    }
}
