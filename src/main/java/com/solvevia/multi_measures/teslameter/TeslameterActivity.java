/*
 * Turns magnetic-field sensor readings into a live teslameter screen. Each event's magnitude is
 * pushed into the static history in GraphData and advances the needle view. The LED labels show
 * the value and the three axes in µT or mG, and a looping alert sound with a tinted overlay runs
 * while the magnitude is at or above a threshold. Every sample is also buffered as a CSV row,
 * flushed to a private file and shareable as a zip. onCreate builds state, sensor and views in
 * that order. onResume and onPause register and unregister the listener, and opening the action
 * menu pauses sensing until the menu or its dialog closes.
 */
package com.solvevia.multi_measures.teslameter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.text.format.Time;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvevia.measuresboxpro.R;
import com.solvevia.multi_measures.MainApplication;
import com.solvevia.multi_measures.a.ActionMenu;
import com.solvevia.multi_measures.a.BaseActivity2;
import com.solvevia.multi_measures.a.BitmapView;
import com.solvevia.multi_measures.a.IconButton;
import com.solvevia.multi_measures.d.BitmapScaler;
import com.solvevia.multi_measures.d.DialogHelper;
import com.solvevia.multi_measures.d.SoundPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class TeslameterActivity extends BaseActivity2 implements DialogInterface.OnCancelListener,
        DialogInterface.OnClickListener, SensorEventListener, View.OnClickListener,
        View.OnTouchListener, ActionMenu.ActionMenuListener {
    final String tag = this.getClass().getSimpleName();
    /**
     * Buffered CSV rows not yet written to TeslameterData.csv. Null means the buffer is empty, and
     * both logSample and shareRecordedData handle that case.
     */
    private String csvData;
    /**
     * Number of rows held in csvData. It is reset to 0 whenever the buffer is flushed or cleared.
     */
    private int csvRowCount;
    /**
     * Set by buildLayout to twice the vertical button margin plus the height of the header
     * buttons. Later views are offset by this amount.
     */
    private int headerHeight;
    private GraphData graphView;
    private NeedleView needleView;
    private View alertOverlay;
    /**
     * True while the listener is registered. It starts true, takes the result of registerListener,
     * and is set false by stopSensing. onSensorChanged drops events while it is false, and
     * updateStartStopIcon picks its image from it.
     */
    boolean sensorActive = true;
    /**
     * The user's on/off choice, flipped only by toggleSensing. startSensing registers the listener
     * only while this is true, so onResume and menu closing leave sensing off after the user has
     * stopped it.
     */
    boolean sensingEnabled = true;
    private SensorManager sensorManager = null;
    private Sensor magnetometer = null;
    IconButton startStopButton = null;
    IconButton settingsButton = null;
    IconButton menuButton = null;
    private BitmapView ledScreen = null;
    /**
     * Index 0 shows the magnitude and index 1 shows the unit text. Even indices use the larger
     * font in buildLayout.
     */
    private TextView[] valueLabels = { null, null };
    /**
     * Per-axis readouts in X, Y, Z order, matching event.values[0..2].
     */
    private TextView[] axisValueLabels = { null, null, null };
    /**
     * Most recent accepted event. refreshUnitLabel uses it to re-render the readings in the new
     * unit without waiting for the sensor.
     */
    private SensorEvent lastEvent = null;
    private ActionMenu actionMenu = null;
    MediaPlayer alertPlayer = null;
    /**
     * Asset name currently loaded into alertPlayer. The empty string means no data source has been
     * set yet. That selects the first-load branch in playAlertSound and skips stop and release
     * elsewhere.
     */
    String playingSound = "";

    /**
     * Asks before wiping the graph, the readouts and the recorded files. This activity handles
     * both buttons in onClick(DialogInterface, int) and handles cancel in onCancel, and each of
     * those paths calls startSensing.
     */
    void showClearConfirmation() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage(getResources().getString(R.string.IDS_CLEAR_ALL_HISTORY_ASKING));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                getResources().getString(android.R.string.yes), this);
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                getResources().getString(android.R.string.no), this);
        alertDialog.setIcon(R.drawable.icon_about);
        alertDialog.setTitle(getResources().getString(R.string.IDS_CONFIRMATION));
        alertDialog.setOnCancelListener(this);
        alertDialog.show();
        DialogHelper.trackDialog(this, alertDialog);
    }

    /**
     * Flushes the in-memory rows to TeslameterData.csv, zips that file and hands the zip to an
     * email intent. csvData is cleared after the write, so the same rows are not written again on
     * the next flush.
     */
    void shareRecordedData() {
        if (csvData != null) {
            DialogHelper.writeToFile(this, "TeslameterData.csv", csvData, true);
            csvData = null;
            csvRowCount = 0;
        }
        // Compress recorded data to .ZIP file.
        try {
            // Zips the whole CSV file, including rows from earlier flushes and the header from
            // clearRecordedData. If an IOException occurs, the email is not sent and the error is
            // only printed.
            DialogHelper.zipFiles(new String[] { getFilesDir() + "/TeslameterData.csv" },
                    getFilesDir() + "/TeslameterData.zip");
            DialogHelper.sendEmail(this, "mailto:", "Teslameter recorded data", getResources()
                    .getString(R.string.IDS_THANKS_FOR_USING), "TeslameterData.zip");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * getDefaultSensor returns null on devices without a magnetometer. buildLayout then shows a
     * warning, and the graph click is ignored.
     */
    void initSensor() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    /**
     * A null event, for example before any reading has arrived, leaves the labels unchanged. Unit
     * preference "0" shows raw sensor values, which Android reports in µT. Any other value
     * multiplies by 10 for mG. Example: values (30, 40, 0) give a magnitude of 50, shown as
     * "50.00" and axes "30.0", "40.0", "0.0", or as "500.00" and "300.0", "400.0", "0.0" in mG.
     */
    void updateReadings(SensorEvent event) {
        if (event == null)
            return;
        String unit = PreferenceManager.getDefaultSharedPreferences(this).getString(
                "SETTINGS_TESLAMETER_UNIT_KEY", "0");
        boolean isTesla = unit.equalsIgnoreCase("0");
        float magnitude = (float) Math.sqrt(event.values[0] * event.values[0] + event.values[1]
                * event.values[1] + event.values[2] * event.values[2]);
        // Update digital display on LCD screen.
        String formatedValue = String.format(Locale.US, "%.2f", (isTesla ? 1 : 10) * magnitude);
        valueLabels[0].setText(formatedValue);
        // Update X-Y-Z axis.
        for (int i = 0; i < 3; i++) {
            String axisValue = String.format(Locale.US, "%.1f", (isTesla ? 1 : 10) * event.values[i]);
            axisValueLabels[i].setText(axisValue);
        }
    }

    @Override
    public void onActionViewEvent(ActionMenu actionMenu, int buttonId) {
        // Only id 2 restarts sensing directly. Id 1 relies on the dialog's click or cancel handler
        // to restart it.
        if (buttonId == 0)
            shareRecordedData();
        else if (buttonId == 1)
            showClearConfirmation();
        else if (buttonId == 2)
            startSensing();
        setMenuVisible(false);
    }

    /**
     * Opening stops sensing and clears the alert, then adds a full-size ActionMenu over the
     * content, centred on the graph's visible rect. Closing removes it and nulls the field, which
     * onBackPressed uses to tell whether the menu is open. Closing does not restart sensing, so
     * callers do that when needed.
     */
    void setMenuVisible(boolean flag) {
        if (flag) {
            stopSensing();
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                    "SETTINGS_GENERAL_SOUNDFX_KEY", true))
                SoundPlayer.getInstance().play(5, 1f);
            // Entries in order: send by email, clear graph, close. onActionViewEvent treats ids 0,
            // 1 and 2 as share, clear and restart.
            ArrayList<String> menu = new ArrayList<String>();
            menu.add(getResources().getString(R.string.IDS_SEND_DATA_TO_EMAIL));
            menu.add(getResources().getString(R.string.IDS_CLEAR_GRAPH));
            menu.add(getResources().getString(R.string.IDS_CLOSE));
            Rect rect = new Rect();
            graphView.getGlobalVisibleRect(rect);
            int actionMenuHorzMargin = ((RelativeLayout.LayoutParams) graphView.getLayoutParams()).leftMargin;
            // The vertical margin passed to the menu is taken from the graph's rightMargin.
            int actionMenuVertMargin = ((RelativeLayout.LayoutParams) graphView.getLayoutParams()).rightMargin;

            actionMenu = new ActionMenu(this);
            actionMenu.setup(actionMenuHorzMargin,
                          actionMenuVertMargin, new Point(
							rect.centerX(), rect.centerY()), menu, 0);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            actionMenu.setLayoutParams(params);
            actionMenu.setOnActionViewEventListener(this);
            contentLayout.addView(actionMenu);
        } else {
            if (actionMenu != null) {
                contentLayout.removeView(actionMenu);
                actionMenu = null;
            }
        }
    }

    /**
     * Appends one row per sample and flushes once the buffer already holds more than 1000 rows.
     * After 1001 rows, the next call writes those 1001 rows, resets the buffer and then stores the
     * new sample as row 1. The values are raw sensor values, and the Unit column is always µT
     * whatever unit is displayed.
     */
    void logSample(float values[], float emf) {
        if (csvRowCount > 1000) {
            DialogHelper.writeToFile(this, "TeslameterData.csv", csvData, true, 3L);
            csvData = null;
            csvRowCount = 0;
        }
        final Time today = new Time();
        today.setToNow();
        // Time.month is 0-based, hence the +1. %f gives six decimals, so (30, 40, 0) with
        // magnitude 50 ends ",30.000000,40.000000,0.000000,50.000000,µT". The seven fields match
        // the header written by clearRecordedData.
        String sample = String.format(Locale.US,
                "%02d-%02d-%02d,%02d:%02d:%02d,%f,%f,%f,%f,µT\n", today.year, today.month + 1,
                today.monthDay, today.hour, today.minute, today.second, values[0], values[1],
                values[2], emf);
        if (csvData == null) {
            csvData = sample;
        } else {
            csvData += sample;
        }
        csvRowCount++;
    }

    /**
     * Maps the update-frequency preference to a sensor delay: "0" normal, "1" UI (the default),
     * "2" game, "3" fastest. Any other value falls back to game. The icon is refreshed even when
     * sensingEnabled is false.
     */
    void startSensing() {
        if (sensingEnabled) {
            String speed = PreferenceManager.getDefaultSharedPreferences(this).getString(
                    "SETTINGS_TESLAMETER_UPDATE_FREQUENCY_KEY", "1");
            int rate = SensorManager.SENSOR_DELAY_GAME;
            if (speed.equals("0"))
                rate = SensorManager.SENSOR_DELAY_NORMAL;
            else if (speed.equals("1"))
                rate = SensorManager.SENSOR_DELAY_UI;
            else if (speed.equals("2"))
                rate = SensorManager.SENSOR_DELAY_GAME;
            else if (speed.equals("3"))
                rate = SensorManager.SENSOR_DELAY_FASTEST;
            // The return value becomes sensorActive, so a failed registration shows the start icon
            // and events are ignored.
            sensorActive = sensorManager.registerListener(this, magnetometer, rate);
        }
        updateStartStopIcon();
    }

    /**
     * Called on every sensor event. playAlertSound avoids restarting a sound that is already
     * playing, and the null check adds the overlay only once. Hiding stops the sound and removes
     * the overlay, so repeated calls with the same flag have no further effect.
     */
    void setAlertVisible(boolean flag) {
        if (flag) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            String sound = prefs.getString("SETTINGS_TESLAMETER_ALERT_SOUND_KEY",
                    "Sound 1.mp3");
            playAlertSound(sound);
            if (alertOverlay == null) {
                alertOverlay = new View(this);
                // Semi-transparent red-orange tint laid over the content while the alert is on.
                alertOverlay.setBackgroundColor(Color.argb(100, 255, 31, 0));
                contentLayout.addView(alertOverlay);
            }
        } else {
            stopAlertSound();
            if (alertOverlay != null) {
                contentLayout.removeView(alertOverlay);
                alertOverlay = null;
            }
        }
    }

    /**
     * sensorActive is cleared before unregistering, so any event still delivered is dropped by
     * onSensorChanged. unregisterListener(this) removes this listener from every sensor it was
     * registered for.
     */
    void stopSensing() {
        sensorActive = false;
        sensorManager.unregisterListener(this);
        setAlertVisible(false);
        updateStartStopIcon();
    }

    /**
     * Walks the MediaPlayer state machine. On the first load the new player takes the asset and is
     * prepared. For a different file the player is stopped and reset before loading. For the same
     * file after a stop, prepare is needed again before start. The loaded name is recorded only
     * after start succeeds, and any failure, such as a missing asset, is printed and leaves
     * playingSound unchanged.
     */
    void playAlertSound(String fileName) {
        try {
            AssetFileDescriptor descriptor = getAssets().openFd(
                    "sounds/teslameter/" + fileName);
            if (playingSound.length() == 0) {
                alertPlayer
                        .setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                                descriptor.getLength());
                alertPlayer.prepare();
                alertPlayer.setLooping(true);
                alertPlayer.setVolume(1.0f, 1.0f);
            } else if (playingSound != fileName) {
                stopAlertSound();
                alertPlayer.reset();
                alertPlayer.setDataSource(descriptor.getFileDescriptor(),
                        descriptor.getStartOffset(), descriptor.getLength());
                alertPlayer.prepare();
                alertPlayer.setLooping(true);
                alertPlayer.setVolume(1.0f, 1.0f);
            }
            else if (!alertPlayer.isPlaying()) {
                alertPlayer.prepare();
            }
            // The descriptor can be closed once setDataSource has been given its file descriptor,
            // offset and length.
            descriptor.close();
            if (!alertPlayer.isPlaying()) {
                alertPlayer.start();
            }
            playingSound = fileName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs in onCreate before initSensor and buildLayout. clearRecordedData deletes the previous
     * CSV and zip, so each creation of the activity starts a new log with only the header.
     */
    void initState() {
        alertPlayer = new MediaPlayer();
        playingSound = "";
        csvRowCount = 0;
        csvData = null;
        clearRecordedData();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Log.i(tag, "New accuracy = " + accuracy);
    }

    /**
     * With the menu open, Back closes it and restarts sensing, because opening it stopped sensing.
     * Otherwise the default behaviour applies.
     */
    @Override
    public void onBackPressed() {
        if (actionMenu != null) {
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                    "SETTINGS_GENERAL_SOUNDFX_KEY", true))
                SoundPlayer.getInstance().play(5, 1f);
            setMenuVisible(false);
            startSensing();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        startSensing();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                "SETTINGS_GENERAL_SOUNDFX_KEY", true))
            SoundPlayer.getInstance().play(5, 1f);
        // Yes empties the static graph history, shows "NAN" in every readout and discards both the
        // buffer and the files. No changes nothing. Both cases restart sensing.
        switch (which) {
        case AlertDialog.BUTTON_POSITIVE: // Yes
            Arrays.fill(GraphData.values, 0);
            GraphData.pointCount = 0;
            graphView.invalidate();
            valueLabels[0].setText("NAN");
            for (int i = 0; i < 3; i++)
                axisValueLabels[i].setText("NAN");
            csvData = null;
            csvRowCount = 0;
            clearRecordedData();
            break;
        case AlertDialog.BUTTON_NEGATIVE: // No
            break;
        }
        startSensing();
    }

    @Override
    public void onClick(View v) {
        // The ids are assigned in buildLayout: 1 menu button, 2 settings, 3 start/stop, 4 LED
        // screen (unit switch), 6 graph, 50 remove-ads, 2000 ad button.
        switch (v.getId()) {
        case 1:
            openMenu();
            break;
        case 2:
            openSettings();
            break;
        case 3:
            toggleSensing();
            break;
        case 4:
            toggleUnit();
            break;
        case 6:
            // Without a magnetometer the menu is not offered from the graph.
            if (magnetometer != null)
                setMenuVisible(true);
            break;
        case 50:
            openRemoveAds();
            break;
        case 2000:
            showAdOptions();
            break;
        default:
            Log.i(tag, "Unknown action id :(");
            break;
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation is requested before super.onCreate so the screen is set up in portrait
        // from the start.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // Used as the height of contentLayout in buildLayout.
        this.screenHeight = getResources().getDisplayMetrics().heightPixels;
        rootLayout = new RelativeLayout(this);
        rootLayout.setBackgroundColor(Color.WHITE);
        Bitmap canvasBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this,
                R.drawable.tile_canvas)).getBitmap();
        BitmapDrawable backgroundDrawable = new BitmapDrawable(getResources(), canvasBitmap);
        backgroundDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if (Build.VERSION.SDK_INT < 16) {
            rootLayout.setBackgroundDrawable(backgroundDrawable);
        } else {
            rootLayout.setBackground(backgroundDrawable);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        setContentView(rootLayout, params);
        // This order matters. buildLayout reads magnetometer for the warning and calls
        // updateStartStopIcon, and start and stop sensing both need the views it creates.
        initState();
        initSensor();
        buildLayout();
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", this.getClass().getSimpleName());
        MainApplication.analytics.logEvent("change_screen", bundle);
    }

    @Override
    protected void onDestroy() {
        // The player is stopped and released only when a sound was loaded. In that case
        // playingSound is non-empty.
        if (playingSound.length() > 0) {
            stopAlertSound();
            alertPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopSensing();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startSensing();
    }

    /**
     * Event flow: compute the magnitude, update the needle and the GraphData history, redraw,
     * update the labels, switch the alert, then log the row.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!sensorActive)
            return;
        lastEvent = event;
        // Tính trị số của cảm ứng từ, công thức:
        // M = sqrt(pow(x,2) + pow(y,2) + pow(z,2))
        float magnitude = (float) Math.sqrt(event.values[0] * event.values[0] + event.values[1]
                * event.values[1] + event.values[2] * event.values[2]);
        GraphData.previousValue = GraphData.currentValue;
        GraphData.currentValue = magnitude;
        // The needle advances only once a positive previous magnitude exists.
        if (GraphData.previousValue > 0) {
            needleView.advance();
        }
        // The history holds at most 300 points. After that, the oldest point drops off the end
        // during the shift below.
        if (GraphData.pointCount < 300)
            GraphData.pointCount++;
        // The newest point sits at the graph's right edge.
        GraphData.xPositions[0] = graphView.getWidth();
        // The loop runs from the end down so each slot is copied before it is overwritten. With
        // pointCount 3, values[2] takes values[1], then values[1] takes values[0], and slot 0 then
        // receives the new magnitude. Each x position is one stepWidth left of the slot before it.
        for (int i = GraphData.pointCount - 1; i > 0; i--) {
            GraphData.values[i] = GraphData.values[i - 1];
            GraphData.xPositions[i] = GraphData.xPositions[i - 1] - GraphData.stepWidth;
        }
        GraphData.values[0] = magnitude;
        // The grid scrolls left by one step per sample. Whole multiples of gridSpacing are then
        // removed, so the offset stays within one grid cell.
        GraphData.scrollOffset = (int) (GraphData.scrollOffset - GraphData.stepWidth);
        // Wrap the scroll offset by whole grid spacings.
        int wraps = (int) Math.floor(GraphData.scrollOffset / GraphData.gridSpacing);
        GraphData.scrollOffset -= wraps * GraphData.gridSpacing;
        // Update views.
        graphView.invalidate();
        updateReadings(event);
        // Turn alert on/off.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                "SETTINGS_TESLAMETER_ALERT_ENABLED_KEY", true)
                && magnitude >= Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this)
                        .getString("SETTINGS_TESLAMETER_ALERT_THRESHOLD_KEY", "100")))
            setAlertVisible(true);
        else
            setAlertVisible(false);
        // Write to log file.
        logSample(event.values, magnitude);
    }

    /**
     * Returning false leaves the touch unconsumed, so the views' normal touch and click handling
     * still run.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Resets the log to only the CSV header. Passing false to writeToFile writes the file fresh
     * rather than appending. The zip is deleted too, so a later share rebuilds it.
     */
    void clearRecordedData() {
        deleteFile("TeslameterData.csv");
        deleteFile("TeslameterData.zip");
        DialogHelper.writeToFile(this, "TeslameterData.csv",
                "Date,Time,X-Axis,Y-Axis,Z-Axis,EMF,Unit\n", false);
    }

    @SuppressLint("NewApi")
    void buildLayout() {
        // Views are positioned by RelativeLayout rules that refer to fixed ids. Those ids must
        // stay unique and in step with onClick.
        contentLayout = new RelativeLayout(this);
        final int HORZ_MARGIN_BTW_BUTTON_AND_SCREEN = (int) getResources().getDimension(
                R.dimen.HORZ_MARGIN_BTW_BUTTON_AND_SCREEN);
        final int VERT_MARGIN_BTW_BUTTON_AND_SCREEN = (int) getResources().getDimension(
                R.dimen.VERT_MARGIN_BTW_BUTTON_AND_SCREEN);
        // Layout params for buttons placed in the header area.
        final int HORZ_MARGIN_BTW_BUTTONS = (int) getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS);
        // Build main content layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, screenHeight);
        // contentLayout is placed below the root view with id 999 and is given the full screen
        // height.
        params.addRule(RelativeLayout.BELOW, 999);
        contentLayout.setLayoutParams(params);
        // Add content view to rootLayouts.
        rootLayout.addView(contentLayout);
        // #1 Menu Button.
        final int STOPWATCH_VERT_MARGIN_BTW_DOTLEDSCREEN_AND_HEADER = (int) getResources()
                .getDimension(R.dimen.STOPWATCH_VERT_MARGIN_BTW_DOTLEDSCREEN_AND_HEADER);
        Bitmap buttonBackgroundBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this,
                R.drawable.button_circle_small_light)).getBitmap();
        // Example: a margin of 10 and a button bitmap 120 high give 2 * 10 + 60 = 80. The header
        // buttons below are drawn at half the bitmap's height.
        headerHeight = (int) (VERT_MARGIN_BTW_BUTTON_AND_SCREEN * 2 + ((int) buttonBackgroundBitmap
                .getHeight() / 2));
        menuButton = new IconButton(this);
        menuButton.setId(1);
        menuButton.setBackgroundBitmap(buttonBackgroundBitmap);
        menuButton.setIconBitmapId(R.drawable.icon_menu);
        menuButton.setOnClickListener(this);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Header buttons chain from right to left: menu at the top right, settings to its left,
        // then the ad and remove-ads buttons.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.height = (int) buttonBackgroundBitmap.getHeight() / 2;
        params.setMargins(0, VERT_MARGIN_BTW_BUTTON_AND_SCREEN,
                HORZ_MARGIN_BTW_BUTTON_AND_SCREEN, 0);
        menuButton.setLayoutParams(params);
        contentLayout.addView(menuButton);
        // #2 Settings Button.
        settingsButton = new IconButton(this);
        settingsButton.setId(2);
        buttonBackgroundBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this,
                R.drawable.button_circle_small_light)).getBitmap();
        settingsButton.setBackgroundBitmap(buttonBackgroundBitmap);
        settingsButton.setIconBitmapId(R.drawable.icon_settings);
        settingsButton.setOnClickListener(this);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.LEFT_OF, menuButton.getId());
        params.setMargins(0, VERT_MARGIN_BTW_BUTTON_AND_SCREEN, HORZ_MARGIN_BTW_BUTTONS, 0);
        settingsButton.setLayoutParams(params);
        contentLayout.addView(settingsButton);
        // #3 Ad Button.
        if (!MainApplication.initialized) {
            if (!MainApplication.adsDisabled) {
                adButton = new IconButton(this);
                adButton.setId(2000);
                buttonBackgroundBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this,
                        R.drawable.button_circle_small_light)).getBitmap();
                adButton.setBackgroundBitmap(buttonBackgroundBitmap);
                adButton.setIconBitmapId(R.drawable.icon_ad);
                adButton.setOnClickListener(this);
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_BOTTOM, settingsButton.getId());
                params.addRule(RelativeLayout.ALIGN_TOP, settingsButton.getId());
                params.addRule(RelativeLayout.LEFT_OF, settingsButton.getId());
                params.setMargins(0, VERT_MARGIN_BTW_BUTTON_AND_SCREEN,
                        HORZ_MARGIN_BTW_BUTTONS, 0);
                adButton.setLayoutParams(params);
                contentLayout.addView(adButton);
            }
            removeAdsButton = new IconButton(this);
            removeAdsButton.setId(50);
            buttonBackgroundBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this,
                    R.drawable.button_rect_rounded_red_light)).getBitmap();
            removeAdsButton.setBackgroundBitmap(buttonBackgroundBitmap);
            removeAdsButton.setIconBitmapId(R.drawable.icon_no_ads);
            removeAdsButton.setOnClickListener(this);
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // adButton is set only when ads are enabled. Otherwise the button sits left of the
            // settings button.
            params.addRule(RelativeLayout.LEFT_OF,
                    adButton != null ? adButton.getId() : settingsButton.getId());
            params.setMargins(0, VERT_MARGIN_BTW_BUTTON_AND_SCREEN,
                    HORZ_MARGIN_BTW_BUTTONS, 0);
            removeAdsButton.setLayoutParams(params);
            contentLayout.addView(removeAdsButton);
        }
        // #4 Main display.
        Bitmap tileBaseBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.tile_base))
                .getBitmap();
        BitmapView mainDisplayView = new BitmapView(this);
        mainDisplayView.setBitmap(tileBaseBitmap);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        params.topMargin = this.headerHeight;
        mainDisplayView.setLayoutParams(params);
        contentLayout.addView(mainDisplayView);
        // #5 LED Screen hole.
        Bitmap ledHoleBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this,
                R.drawable.led_screen_hole_ninepatch)).getBitmap();
        // The nine-patch padding is applied as left, top, right, bottom margins, which insets the
        // content views inside the hole's frame.
        int[] padding = BitmapScaler.getNinePatchPadding(ledHoleBitmap);
        BitmapView ledHoleView = new BitmapView(this);
        ledHoleView.setId(1999);
        ledHoleView.setBitmap(ledHoleBitmap);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                ledHoleBitmap.getHeight());
        final int STOPWATCH_HORZ_MARGIN_BTW_DOTLEDSCREEN_AND_SCREEN = (int) getResources()
                .getDimension(R.dimen.STOPWATCH_HORZ_MARGIN_BTW_DOTLEDSCREEN_AND_SCREEN);
        params.setMargins(STOPWATCH_HORZ_MARGIN_BTW_DOTLEDSCREEN_AND_SCREEN,
                this.headerHeight + STOPWATCH_VERT_MARGIN_BTW_DOTLEDSCREEN_AND_HEADER,
                STOPWATCH_HORZ_MARGIN_BTW_DOTLEDSCREEN_AND_SCREEN, 0);
        ledHoleView.setLayoutParams(params);
        contentLayout.addView(ledHoleView);
        // #6 Internal tile view.
        View internalView = new View(this);
        Bitmap tileDotBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this,
                R.drawable.tile_dot)).getBitmap();
        BitmapDrawable drawable = new BitmapDrawable(getResources(), tileDotBitmap);
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if (Build.VERSION.SDK_INT < 16) {
            internalView.setBackgroundDrawable(drawable);
        } else {
            internalView.setBackground(drawable);
        }
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_LEFT, ledHoleView.getId());
        params.addRule(RelativeLayout.ALIGN_TOP, ledHoleView.getId());
        params.addRule(RelativeLayout.ALIGN_RIGHT, ledHoleView.getId());
        params.addRule(RelativeLayout.ALIGN_BOTTOM, ledHoleView.getId());
        // The dot tile, the needle and the hand are aligned to the hole's rect, minus its
        // nine-patch padding.
        params.setMargins(padding[0], padding[1], padding[2], padding[3]);
        internalView.setLayoutParams(params);
        contentLayout.addView(internalView);
        // #6.1 Needle View
        needleView = new NeedleView(this);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_LEFT, ledHoleView.getId());
        params.addRule(RelativeLayout.ALIGN_TOP, ledHoleView.getId());
        params.addRule(RelativeLayout.ALIGN_RIGHT, ledHoleView.getId());
        params.addRule(RelativeLayout.ALIGN_BOTTOM, ledHoleView.getId());
        params.setMargins(padding[0], padding[1], padding[2], padding[3]);
        needleView.setLayoutParams(params);
        contentLayout.addView(needleView);
        // #7 Hand Icon.
        Bitmap handBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this,
                R.drawable.teslameter_hand)).getBitmap();
        ImageView handView = new ImageView(this);
        handView.setId(3000);
        handView.setImageBitmap(handBitmap);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_TOP, ledHoleView.getId());
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, 0, 0, 0);
        handView.setLayoutParams(params);
        contentLayout.addView(handView);
        // #8 Bring the LED hole view to front.
        ledHoleView.bringToFront();
        // #9 LED screen output.
        // Load a 9patch bitmap as background for the output screen.
        Bitmap ledScreenSmallOutputBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this,
                R.drawable.teslameter_led_screen_with_button_output_ninepatch)).getBitmap();
        int[] padding2 = BitmapScaler.getNinePatchPadding(ledScreenSmallOutputBitmap);
        BitmapView ledScreenOutput = new BitmapView(this);
        ledScreenOutput.setId(121);
        ledScreenOutput.setBitmap(ledScreenSmallOutputBitmap);
        // The output panel spans the width at its bitmap height minus 2 and is pinned to the
        // bottom of the content.
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                ledScreenSmallOutputBitmap.getHeight() - 2);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.height = ledScreenSmallOutputBitmap.getHeight() - 2;
        params.setMargins(STOPWATCH_HORZ_MARGIN_BTW_DOTLEDSCREEN_AND_SCREEN, 0,
                STOPWATCH_HORZ_MARGIN_BTW_DOTLEDSCREEN_AND_SCREEN,
                STOPWATCH_VERT_MARGIN_BTW_DOTLEDSCREEN_AND_HEADER);
        ledScreenOutput.setLayoutParams(params);
        contentLayout.addView(ledScreenOutput);
        // #10 Button holes.
        View smaillInternalView = new View(this);
        Bitmap tileHaleBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this,
                R.drawable.tile_hole)).getBitmap();
        BitmapDrawable editBoxBackgroundDrawable = new BitmapDrawable(getResources(), tileHaleBitmap);
        editBoxBackgroundDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if (Build.VERSION.SDK_INT < 16) {
            smaillInternalView.setBackgroundDrawable(editBoxBackgroundDrawable);
        } else {
            smaillInternalView.setBackground(editBoxBackgroundDrawable);
        }
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.height = (int) (2 * tileHaleBitmap.getHeight());
        params.setMargins(padding2[0], 0, padding2[2],
                STOPWATCH_VERT_MARGIN_BTW_DOTLEDSCREEN_AND_HEADER);
        smaillInternalView.setLayoutParams(params);
        contentLayout.addView(smaillInternalView);
        // #10.1 Bring the LED output screen to front.
        ledScreenOutput.bringToFront();
        Typeface typeface = Typeface.createFromAsset(this.getAssets(),
                "fonts/My-LED-Digital.ttf");
        // #11 XYZ labels.
        TextView[] xyz = { null, null, null };
        final int TESLAMETER_MARGIN_BTW_XYZ_LABEL_AND_LED = (int) getResources().getDimension(
                R.dimen.TESLAMETER_MARGIN_BTW_XYZ_LABEL_AND_LED);
        float fontSize = getResources().getDimension(R.dimen.TESLAMETER_XYZ_FONT_SIZE);
        int[] idColors = new int[] { R.color.TESLAMETER_X_COLOR, R.color.TESLAMETER_Y_COLOR,
                R.color.TESLAMETER_Z_COLOR };
        // Builds one name label and one value label per axis. 88 + i gives the characters X, Y and
        // Z. The Y row sits between ids 200 and 202. RelativeLayout resolves that rule at layout
        // time, so it works even though 202 is added in a later pass.
        for (int i = 0; i < 3; i++) {
            int textColor = ContextCompat.getColor(this, idColors[i]);
            xyz[i] = new TextView(this);
            xyz[i].setId(200 + i);
            xyz[i].setPaintFlags(xyz[i].getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (i == 0) { // X
                params.addRule(RelativeLayout.ALIGN_TOP, ledScreenOutput.getId());
                params.setMargins(padding2[0], padding2[1], 0, 0);
            } else if (i == 2) { // Z
                params.addRule(RelativeLayout.ALIGN_BOTTOM, ledScreenOutput.getId());
                params.setMargins(padding2[0], 0, 0, padding2[3]);
            } else { // Y
                params.addRule(RelativeLayout.BELOW, 200);
                params.addRule(RelativeLayout.ABOVE, 202);
                params.setMargins(padding2[0], 0, 0, 0);
            }
            params.addRule(RelativeLayout.ALIGN_LEFT, ledScreenOutput.getId());
            xyz[i].setLayoutParams(params);
            xyz[i].setText(Character.toString((char) (88 + i)) + ":");
            xyz[i].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            xyz[i].setTypeface(typeface, Typeface.BOLD);
            xyz[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
            xyz[i].setTextColor(textColor);
            contentLayout.addView(xyz[i]);

            // Add values fields here.
            axisValueLabels[i] = new TextView(this);
            axisValueLabels[i].setPaintFlags(axisValueLabels[i].getPaintFlags()
                    | Paint.SUBPIXEL_TEXT_FLAG);
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_TOP, xyz[i].getId());
            // Only the Y value is also bottom-aligned, matching its label, which is stretched
            // between X and Z.
            if (i == 1)
                params.addRule(RelativeLayout.ALIGN_BOTTOM, xyz[i].getId());
            params.addRule(RelativeLayout.RIGHT_OF, xyz[i].getId());
            // Leave a gap between the 2 labels.
            params.setMargins(padding2[0] / 2, 0, 0, 0);
            axisValueLabels[i].setLayoutParams(params);
            // Placeholder text shown until the first reading.
            axisValueLabels[i].setText("24");
            axisValueLabels[i].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            axisValueLabels[i].setTypeface(typeface, Typeface.BOLD);
            axisValueLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
            axisValueLabels[i].setTextColor(textColor);
            contentLayout.addView(axisValueLabels[i]);
        }
        // #11 START/STOP BUTTON.
        startStopButton = new IconButton(this);
        startStopButton.setId(3);
        startStopButton.setOnClickListener(this);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_TOP, ledScreenOutput.getId());
        params.addRule(RelativeLayout.ALIGN_RIGHT, ledScreenOutput.getId());
        startStopButton.setLayoutParams(params);
        contentLayout.addView(startStopButton);
        // startStopButton must exist before this call, and before any startSensing or stopSensing
        // call.
        updateStartStopIcon();
        // #12 LED SCREEN.
        Bitmap ledScreenBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this,
                R.drawable.led_screen)).getBitmap();
        // Centres the LED screen vertically in the header. With headerHeight 80 and a bitmap 52
        // high, the margin is (80 - 50) / 2 = 15. The width is 1.3 times the bitmap width minus 2.
        final int TOP_MARGIN = (this.headerHeight - (ledScreenBitmap.getHeight() - 2)) / 2;
        ledScreen = new BitmapView(this);
        ledScreen.setId(4);
        ledScreen.setBitmap(ledScreenBitmap);
        params = new RelativeLayout.LayoutParams((int) (1.3 * (ledScreenBitmap.getWidth() - 2)),
                ledScreenBitmap.getHeight() - 2);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.setMargins(
                (int) getResources().getDimension(
                        R.dimen.STOPWATCH_HORZ_MARGIN_BTW_LEDSCREEN_AND_SCREEN), TOP_MARGIN, 0, 0);
        ledScreen.setLayoutParams(params);
        ledScreen.setOnClickListener(this);
        contentLayout.addView(ledScreen);
        // #13 Digital display.
        final float LED_SCREEN_OUTPUT_FONT_SIZE = getResources().getDimension(
                R.dimen.LED_SCREEN_OUTPUT_FONT_SIZE);
        final float LED_SCREEN_OUTPUT_UNIT_FONT_SIZE = getResources().getDimension(
                R.dimen.LED_SCREEN_OUTPUT_UNIT_FONT_SIZE);
        // Index 0 is the reading, centred vertically and right-aligned. Index 1 is the smaller
        // unit text, top and right aligned. Both forward touches to onTouch.
        for (int i = 0; i < 2; i++) {
            valueLabels[i] = new TextView(this);
            valueLabels[i].setId(100 + i);
            valueLabels[i].setPaintFlags(valueLabels[i].getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            valueLabels[i].setTextColor(ContextCompat.getColor(this, R.color.LED_BLUE));
            valueLabels[i].setBackgroundColor(Color.TRANSPARENT);
            valueLabels[i].setTypeface(typeface);
            valueLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    i % 2 != 0 ? LED_SCREEN_OUTPUT_UNIT_FONT_SIZE : LED_SCREEN_OUTPUT_FONT_SIZE);
            valueLabels[i].setGravity((i % 2 == 0 ? Gravity.CENTER_VERTICAL
                    : Gravity.TOP)
                    | Gravity.RIGHT);
            valueLabels[i].setOnTouchListener(this);
            contentLayout.addView(valueLabels[i]);
        }
        valueLabels[0].setText("24");
        boolean isTesla = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("SETTINGS_TESLAMETER_UNIT_KEY", "0").equalsIgnoreCase("0");
        // "|T" is shown for the default unit preference "0", and "mG" for any other value.
        // refreshUnitLabel uses the same choice.
        valueLabels[1].setText(isTesla ? "|T" : "mG");
        // #13.1 Unit label.
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_TOP, ledScreen.getId());
        params.addRule(RelativeLayout.ALIGN_RIGHT, ledScreen.getId());
        params.rightMargin = (int) getResources().getDimension(
                R.dimen.LEDSCREEN_UNIT_LABEL_RIGHT_MARGIN);
        params.topMargin = (int) getResources().getDimension(R.dimen.LEDSCREEN_VALUE_LABEL_RIGHT_MARGIN);
        valueLabels[1].setLayoutParams(params);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_TOP, ledScreen.getId());
        params.addRule(RelativeLayout.ALIGN_BOTTOM, ledScreen.getId());
        params.addRule(RelativeLayout.ALIGN_LEFT, ledScreen.getId());
        // The reading spans the LED screen's height, from its left edge up to the unit label.
        params.addRule(RelativeLayout.LEFT_OF, valueLabels[1].getId());
        valueLabels[0].setLayoutParams(params);
        // #14 LOWER HOLE.
        Bitmap lowerHoleBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this,
                R.drawable.led_screen_hole_ninepatch)).getBitmap();
        int[] paddingLowerHole = BitmapScaler.getNinePatchPadding(lowerHoleBitmap);
        BitmapView lowerHoleView = new BitmapView(this);
        lowerHoleView.setId(123);
        lowerHoleView.setBitmap(lowerHoleBitmap);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The lower hole fills the space between the upper hole and the output panel. The graph
        // below is inset into it by its nine-patch padding.
        params.addRule(RelativeLayout.BELOW, ledHoleView.getId());
        params.addRule(RelativeLayout.ABOVE, ledScreenOutput.getId());
        params.setMargins(HORZ_MARGIN_BTW_BUTTONS, HORZ_MARGIN_BTW_BUTTONS,
                HORZ_MARGIN_BTW_BUTTONS, HORZ_MARGIN_BTW_BUTTONS);
        lowerHoleView.setLayoutParams(params);
        contentLayout.addView(lowerHoleView);
        // #15 GRAPH.
        graphView = new GraphData(this);
        graphView.setId(6);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_LEFT, lowerHoleView.getId());
        params.addRule(RelativeLayout.ALIGN_TOP, lowerHoleView.getId());
        params.addRule(RelativeLayout.ALIGN_RIGHT, lowerHoleView.getId());
        params.addRule(RelativeLayout.ALIGN_BOTTOM, lowerHoleView.getId());
        params.setMargins(paddingLowerHole[0], paddingLowerHole[1], paddingLowerHole[2],
                paddingLowerHole[3]);
        graphView.setLayoutParams(params);
        graphView.setOnClickListener(this);
        contentLayout.addView(graphView);
        // #15.1
        lowerHoleView.bringToFront();
        // #16 If sensor is not supported, show warning.
        if (magnetometer == null) {
            TextView warningLabel = new TextView(this);
            warningLabel.setPaintFlags(warningLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            warningLabel.setTextColor(Color.WHITE);
            typeface = Typeface.createFromAsset(this.getAssets(), "fonts/Eurostile LT Medium.ttf");
            warningLabel.setTypeface(typeface);
            fontSize = (int) getResources().getDimension(
                    R.dimen.TESLAMETER_NOT_SUPPORT_LABEL_FONT_SIZE);
            warningLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
            warningLabel.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            warningLabel.setText(getString(R.string.IDS_TESLAMETER_NOT_AVAIL_INFO));
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            params.setMargins(0, 0, 0, 0);
            warningLabel.setLayoutParams(params);
            contentLayout.addView(warningLabel);
        }
    }

    void toggleSensing() {
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                "SETTINGS_GENERAL_SOUNDFX_KEY", true))
            SoundPlayer.getInstance().play(1, 1f);
        // XOR with true flips the flag. Stopping also clears the alert. Starting registers again
        // and refreshes the icon.
        sensingEnabled ^= true;
        if (!sensingEnabled) { // If sensing is currently turned
            // on, turn it off.
            stopSensing();
            setAlertVisible(false);
        } else {
            startSensing();
        }
    }

    void toggleUnit() {
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                "SETTINGS_GENERAL_SOUNDFX_KEY", true))
            SoundPlayer.getInstance().play(5, 1f);
        // apply updates the in-memory preferences at once, so refreshUnitLabel below already reads
        // the new unit. The write to disk happens in the background.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        String unit = PreferenceManager.getDefaultSharedPreferences(this).getString(
                "SETTINGS_TESLAMETER_UNIT_KEY", "0");
        if (unit.equalsIgnoreCase("0")) {
            editor.putString("SETTINGS_TESLAMETER_UNIT_KEY", "1");
        } else {
            editor.putString("SETTINGS_TESLAMETER_UNIT_KEY", "0");
        }
        editor.apply();
        refreshUnitLabel();
    }

    /**
     * Re-renders everything that depends on the unit: the unit text, the graph, the needle and the
     * last readings. With no event yet, updateReadings returns without changes.
     */
    void refreshUnitLabel() {
        boolean isTesla = PreferenceManager.getDefaultSharedPreferences(this).getString(
                "SETTINGS_TESLAMETER_UNIT_KEY", "0").equalsIgnoreCase("0");
        valueLabels[1].setText(isTesla ? "|T" : "mG");
        graphView.invalidate();
        needleView.refresh();
        updateReadings(lastEvent);
    }

    /**
     * Does nothing before any sound has been loaded. A stopped player needs prepare before it can
     * start again, and playAlertSound does that.
     */
    void stopAlertSound() {
        if (playingSound.length() == 0)
            return;
        if (alertPlayer.isPlaying())
            alertPlayer.stop();
    }

    /**
     * Shows the stop image while sensorActive is true and the start image otherwise. Every change
     * to sensorActive is followed by this call.
     */
    void updateStartStopIcon() {
        Bitmap startStopBitmap = ((BitmapDrawable) getResources().getDrawable(
                sensorActive ? R.drawable.teslameter_button_stop
                        : R.drawable.teslameter_button_start)).getBitmap();
        startStopButton.setBackgroundBitmap(startStopBitmap);
    }
}
