/*
 * Runs a portrait screen that turns accelerometer events into a scrolling trace, a moving lamp, an
 * optional alarm and a CSV log. Each sensor event is split by a low-pass filter into gravity and
 * linear parts and tagged with the enabled-axis mask from preferences. After a warm-up,
 * processReading feeds the chart, checks the alarm thresholds, moves the lamp, scrolls the
 * background strip and buffers a CSV row. Preferences hold the axis, alarm, scale, frequency and
 * sound settings, while the fields listening, measuring and alarmReady are updated by the
 * lifecycle, click, dialog and countdown callbacks. onCreate must run initState before buildLayout
 * and initSensor before onResume registers the listener. Buffered rows are flushed to
 * ZalnerenData.csv, which the chart's action menu can zip and mail.
 */
package com.solvevia.multi_measures.zalneren;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.Time;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.b.a.i;
import com.solvevia.measuresboxpro.R;
import com.solvevia.multi_measures.MainApplication;
import com.solvevia.multi_measures.common.ActionMenu;
import com.solvevia.multi_measures.common.BaseActivity2;
import com.solvevia.multi_measures.common.BitmapView;
import com.solvevia.multi_measures.common.IconButton;
import com.solvevia.multi_measures.common.StateIconButton;
import com.solvevia.multi_measures.utils.BitmapScaler;
import com.solvevia.multi_measures.utils.DialogHelper;
import com.solvevia.multi_measures.utils.SoundPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

// Zalneren based on the accelerometer, with gravity removed by a low-pass filter
public class ZalnerenActivity extends BaseActivity2
                             implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener, SensorEventListener,
                                          View.OnClickListener, com.b.a.a_2.a_3, ActionMenu.ActionMenuListener, CountDownClockView.CountDownClockListener {

  /**
   * Tag for the accuracy, unknown-click and alarm-sound log messages.
   */
  final String logTag = this.getClass().getSimpleName();
  
  /**
   * Static, so the start/stop choice is shared by every instance of this activity and lasts for
   * the life of the process; startMeasuring registers the sensor only while it is true, and
   * isAnyAxisEnabled also requires it.
   */
  public static boolean sensingEnabled = true;

  /**
   * Obtained in initSensor; startMeasuring and stopMeasuring register and unregister this activity
   * on it.
   */
  private SensorManager sensorManager = null;
  /**
   * Holds the default accelerometer, whose values still include gravity, which is why
   * onSensorChanged filters them.
   */
  private Sensor linearSensor = null;

  /**
   * Repeating tile strip behind the chart; processReading and scrollBackground keep its vertical
   * position wrapped by one tile height.
   */
  private View scrollStrip = null;
  /**
   * Pixel height of the tile_caro bitmap, set in buildLayout; the scroll code wraps the strip by
   * this amount, so it must be set before any reading is processed.
   */
  private int tileHeight = 0;

  private ChartView chartView = null;
  RelativeLayout graphLayer = null;
  private GaugeView gaugeView = null;
  private ZalnerenView zalnerenView = null;

  // sensor readings
  public static class SensorReading 
  {
    /**
     * For the linear reading these hold the raw axis value minus the filtered gravity estimate.
     */
    double axisX, axisY, axisZ;
    /**
     * Set only on the first event of a new wall-clock second; otherwise it stays 0 from clear().
     */
    long timeMillis;
    /**
     * Bit 0x01 means X, 0x02 Y and 0x04 Z are enabled; appendCsvRecord leaves a column empty when
     * its bit is clear, so mask 5 writes X and Z and an empty Y.
     */
    int axisMask;

    /**
     * Resets every field so each event starts with no timestamp and no axes.
     */
    void clear()
    {
      axisX = axisY = axisZ = 0;
      timeMillis = 0;
      axisMask = 0;
    }

    void copyFrom(final SensorReading other)
    {
      axisX = other.axisX;
      axisY = other.axisY;
      axisZ = other.axisZ;
      timeMillis = other.timeMillis;
      axisMask = other.axisMask;
    }
  }

  /**
   * Takes the result of registerListener and is cleared by stopMeasuring; the start/stop button
   * shows pause while it is true and start otherwise.
   */
  boolean listening = true;

  /**
   * A single object reused for every event, so its contents change with the next sensor callback.
   */
  private SensorReading linearReading = new SensorReading();
  /**
   * Running low-pass estimate of gravity per axis; it starts at zero and carries over between
   * events, which is why the first samples are discarded.
   */
  private SensorReading gravityReading = new SensorReading();

  /**
   * Counts the discarded events while the gravity estimate settles; reset to 0 when the history is
   * cleared.
   */
  private int warmupSamples = 0;

  /**
   * Second-resolution timestamps used to detect the start of a new second; initState sets both to
   * now.
   */
  Time lastSampleTime = new Time();
  Time currentTime = new Time();

  /**
   * True while the lamp is lit. Callback b sets it after a fade-in, refreshAxisDisplay(false) sets
   * it directly, and fading out clears it; processReading moves the lamp only while it is true.
   */
  private boolean measuring = false;

  // UI

  // lamp
  private RelativeLayout lampContainer = null;

  /**
   * Light overlay inside the lamp, shown or hidden by fadeLamp and refreshAxisDisplay.
   */
  private ImageView lampLightView;
  /**
   * Ordered Z, Y, X to match the configs array in refreshAxisDisplay; buildLayout gives them ids
   * 7, 6 and 5.
   */
  private StateIconButton[] axisButtons = {null, null, null};
  /**
   * Half the small button bitmap height plus twice the vertical edge margin; the tiled base starts
   * this far down.
   */
  private int ledTopOffset;

  /**
   * Exists from switching the alarm on until its countdown finishes, at which point
   * onCountDownFinished arms the alarm.
   */
  private CountDownClockView alarmCountdown = null;
  /**
   * Exists from triggerAlarm until the ring finishes or the alarm is switched off; its presence
   * blocks re-triggering and tells startMeasuring to resume the alarm sound.
   */
  private CountDownClockView ringCountdown = null;

  // bottom buttons
  IconButton startStopButton = null;

  // top buttons
  IconButton alarmButton = null;
  IconButton settingsButton = null;
  IconButton menuButton = null;
  IconButton shareButton = null;

  // menu
  private ActionMenu actionMenu = null;

  /**
   * Looping writing sound; created in initState and released in onDestroy.
   */
  MediaPlayer writingPlayer = null;
  /**
   * True once the writing asset has been set as the data source; later starts only prepare the
   * player again.
   */
  boolean writingPrepared;

  /**
   * Looping alarm player; alarmSoundFile records which asset it holds.
   */
  MediaPlayer alarmPlayer = null;
  /**
   * Name of the alarm asset last loaded, empty until playAlarmSound first succeeds; stopAlarmSound
   * and onDestroy touch the player only when this is non-empty.
   */
  String alarmSoundFile = "";

  // data recorded
  private String recordedData;
  /**
   * Number of rows held in recordedData; appendCsvRecord flushes them once it exceeds 1000.
   */
  private int pendingRecordCount;

  /**
   * The alarm can ring only while this is true; toggleAlarm clears it and the alarm countdown sets
   * it when it finishes.
   */
  boolean alarmReady;

  /**
   * Forces portrait before the base onCreate runs, then builds a root layout with a tiled canvas
   * background before creating the state, views and sensor.
   */
  @SuppressLint("NewApi")
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    super.onCreate(savedInstanceState);
    
    // Full display height in pixels; buildLayout uses it as the panel height.
    screenHeight = this.getResources().getDisplayMetrics().heightPixels;

    rootLayout = new RelativeLayout(this);
    rootLayout.setBackgroundColor(Color.WHITE);

    // The bitmap is wrapped in a new drawable so it can repeat on both axes instead of stretching.
    Bitmap bitmap = ((BitmapDrawable) android.support.v4.b.a_2.a(this, R.drawable.tile_canvas)).getBitmap();
    BitmapDrawable drawable = new BitmapDrawable(this.getResources(), bitmap);
    drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

    // setBackground exists only from API 16, so older versions use setBackgroundDrawable.
    if (Build.VERSION.SDK_INT < 16)
      rootLayout.setBackgroundDrawable(drawable);
    else
      rootLayout.setBackground(drawable);

    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
      RelativeLayout.LayoutParams.MATCH_PARENT);
    this.setContentView(rootLayout, layoutParams);

    // initState must come before buildLayout: buildLayout ends with refreshAxisDisplay(false),
    // which sets measuring from the axis preferences, and running initState afterwards would reset
    // it to false. initState also creates both media players and resets the CSV file.
    this.initState();
    this.buildLayout();

    // The sensor manager must exist before onResume, which follows onCreate and calls
    // startMeasuring.
    this.initSensor();

    // Log current screen
    Bundle params = new Bundle();
    // Screen name reported with the change_screen analytics event.
    params.putString("screen_name", this.getClass().getSimpleName());
    MainApplication.analytics.logEvent("change_screen", params);
  }

  @Override
  protected void onResume()
  {
    super.onResume();

    // Redraws the alarm overlay if there is one; startMeasuring then registers the sensor and
    // resumes the sounds that onPause stopped.
    this.invalidateZalnerenView();

    // start listening
    this.startMeasuring();
  }

  @Override
  protected void onPause()
  {
    // Unregisters the sensor and stops both sounds while the activity is not in the foreground.
    super.onPause();
    
    // stop listening
    this.stopMeasuring();
  }

  @Override
  protected void onDestroy()
  {
    // The alarm player gets a data source only after the first playAlarmSound, so it is stopped
    // and released only in that case; the writing player is always stopped and released.
    if (alarmSoundFile.length() > 0)
    {
      this.stopAlarmSound();
      alarmPlayer.release();
    }
    this.stopWritingSound();
    writingPlayer.release();
    super.onDestroy();
  }

  /*
   * Sensor event callback
   *
   * gravity = 0.6 * value + 0.4 * gravity
   * linear = value - gravity
   */
  @Override
  public void onSensorChanged(SensorEvent sensorEvent)
  {
    // Resetting first means a reading in the same second as the previous one keeps timeMillis 0
    // and gets a fresh mask.
    this.linearReading.clear();

    // get x,y,z data
    this.gravityReading.axisX = 0.6d* sensorEvent.values[0] + 0.4d* this.gravityReading.axisX;
    // For each axis, gravity keeps 40% of its previous estimate and takes 60% of the new value,
    // and linear is the remainder. With 9.8 on X at rest and gravity starting at 0, the first
    // event gives gravity 5.88 and linear 3.92, and the second gives 8.232 and 1.568, so linear
    // decays toward 0 as the estimate converges.
    this.linearReading.axisX = sensorEvent.values[0] - this.gravityReading.axisX;
    this.gravityReading.axisY = 0.6d* sensorEvent.values[1] + 0.4d* this.gravityReading.axisY;
    this.linearReading.axisY = sensorEvent.values[1] - this.gravityReading.axisY;
    this.gravityReading.axisZ = 0.6d* sensorEvent.values[2] + 0.4d* this.gravityReading.axisZ;
    this.linearReading.axisZ = sensorEvent.values[2] - this.gravityReading.axisZ;

    // get time of this reading
    this.currentTime.setToNow();
    // Time has one-second resolution, so the comparison is nonzero only on the first event of a
    // new second, and only that reading gets a timestamp.
    if (Time.compare(this.currentTime, lastSampleTime) != 0)
    {
      this.lastSampleTime.set(this.currentTime);
      this.linearReading.timeMillis = this.currentTime.toMillis(true);
    }

    // axis mask = enabled axis
    boolean enableX = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_ZALNEREN_AXIS_X_ENABLED_KEY", true);
    boolean enableY = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_ZALNEREN_AXIS_Y_ENABLED_KEY", true);
    boolean enableZ = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_ZALNEREN_AXIS_Z_ENABLED_KEY", true);
    // With X and Z enabled and Y off, the mask is 0x01 | 0x04 = 5. The preferences are read on
    // every event, so axis toggles take effect immediately.
    this.linearReading.axisMask = (enableX ? 0x01 : 0) | (enableY ? 0x02 : 0) | (enableZ ? 0x04 : 0);

    // process reading after the first samples
    if (this.warmupSamples > 10)
    {
      // The first 11 events only increment warmupSamples; the 12th is the first with warmupSamples
      // above 10 and is processed. This gives the gravity estimate time to approach the real
      // value.
      this.processReading(this.linearReading);
    }
    else
    {
      this.warmupSamples += 1;
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy)
  {
    // Accuracy changes are only logged; readings carry on unchanged.
    Log.i(logTag, "New accuracy = " + accuracy);
  }

  /*
   * View click callback
   */
  @Override
  public void onClick(View view)
  {
    // Dispatches on the ids assigned in buildLayout: 1 menu, 2 settings, 3 start/stop, 4 alarm, 5
    // to 7 the axis buttons, 9 chart, 50 remove-ads, 99 share and 2000 ad; any other id is logged.
    final int viewId = view.getId();
    switch (viewId)
    {
      case 1:
        // menu button
        this.openMenu();
        break;

      case 2:
        // settings button
        this.openSettings();
        break;

      case 3:
        // start/stop button
        this.toggleSensing();
        break;

      case 4:
        // alarm button
        this.toggleAlarm();
        break;

      // Axis buttons get id 7 - n with n = 0 for Z, so X is 5, Y is 6 and Z is 7.
      case 5:
        // axis-x button
        this.toggleAxisX();
        break;

      case 6:
        // axis-y button
        this.toggleAxisY();
        break;

      case 7:
        // axis-z button
        this.toggleAxisZ();
        break;

      // Tapping the chart opens the action menu, which also stops measuring.
      case 9:
        // chart view
        this.setActionMenuVisible(true);
        break;

      case 50:
        // remove ads button
        this.removeAds();
        break;

      case 99:
        // share button
        this.shareApp();
        break;

      case 2000:
        // ad button
        this.showAd();
        break;

      default:
        Log.i(logTag, "Unknown action id :(");
        break;
    }
  }

  /*
   * ActionMenu callback
   */
  @Override
  public void onActionItemClick(ActionMenu menu, int itemIndex)
  {
    // Indices follow the label order built in setActionMenuVisible. Sending mail and asking to
    // clear do not restart the sensor here; the clear dialog restarts it from its own callbacks,
    // and Close restarts it directly.
    if (itemIndex == 0)
    {
      // 0: IDS_SEND_DATA_TO_EMAIL
      this.sendDataByEmail();
    }
    else if (itemIndex == 1)
    {
        this.confirmClearHistory();
    }
    else if (itemIndex == 2)
    {
      this.startMeasuring();
    }

    // hide action menu
    this.setActionMenuVisible(false);
  }

  /*
   * Dialog button callback
   */
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Feedback sound 5, played for every dialog button when sound effects are enabled.
    if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true))
      SoundPlayer.getInstance().play(5, 1.0f);

    switch (which)
    {
      // Only the positive button clears the history. Warm-up restarts so the gravity estimate
      // settles again, the chart and buffered rows are dropped, and clearRecordedData recreates
      // the CSV with only its header. Every button then restarts measuring, because opening the
      // menu stopped it.
      case DialogInterface.BUTTON_POSITIVE:

        // OK = erase history and reset
        this.warmupSamples = 0;
        this.chartView.clear();
        this.recordedData = null;
        this.pendingRecordCount = 0;
        this.clearRecordedData();
        break;
    }

    // re start measuring
    this.startMeasuring();
  }

  /*
   * Dialog cancel callback
   */
  @Override
  public void onCancel(DialogInterface dialog)
  {
    // re start measuring
    this.startMeasuring();
  }

  /*
   * Animation listener callbacks
   */
  @Override
  public void a(com.b.a.a_2 animation)
  {
  }

  /**
   * Starts the writing sound when sound effects are on and an axis is enabled with sensing on,
   * then marks the lamp lit so processReading starts moving it. fadeLamp passes this activity to
   * the fade animation only when fading in.
   */
  @Override
  public void b(com.b.a.a_2 animation)
  {
    if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true)
      && this.isAnyAxisEnabled())
    {
      this.startWritingSound();
    }

    // lamp is lit now
    this.measuring = true;
  }

  @Override
  public void c(com.b.a.a_2 animation)
  {
  }

  /*
   * Count down clock view callbacks
   */
  @Override
  public void onCountDownFinished()
  {
    // re-arm alarm
    this.hideAlarmCountdown();
    // Removing the countdown and arming the alarm lets the next over-threshold reading ring.
    this.alarmReady = true;
  }

  @Override
  public void onRingFinished()
  {
    // The ring has ended: removing the ring countdown and silencing the sound allows a later
    // trigger to ring again while alarmReady stays true.
    this.stopAlarmRinging();
  }

  /**
   * Handles one filtered reading after warm-up, in this order: feed the chart, test the alarm,
   * move the lamp, scroll the background strip and buffer a CSV row.
   */
  void processReading(SensorReading reading)
  {
    // update graph view
    this.chartView.addReading(reading);

    // The scale type is stored as a string, default "1"; it selects both the chart's offset
    // computation and the alarm thresholds.
    int scaleType = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_ZALNEREN_SCALE_TYPE_KEY", "1"));
    double axisValue = ChartView.getAxisOffset(reading, scaleType);

    // alarm?
    if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_ZALNEREN_ALARM_ENABLED_KEY", true))
    {
      // Thresholds are in pixels, converted from dp with the display density and truncated to int.
      // At density 2.0, scale types other than 1 give 40, 80 and 120 pixels for 20, 40 and 60 dp,
      // and scale type 1 below gives 80, 120 and 160.
      double thresholdLow = (int) TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 20, this.getResources().getDisplayMetrics());
      double thresholdMid = (int) TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 40, this.getResources().getDisplayMetrics());
      double thresholdHi = (int) TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 60, this.getResources().getDisplayMetrics());
      if (scaleType == 1)
      {
        thresholdLow = (int) TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_DIP, 40, this.getResources().getDisplayMetrics());
        thresholdMid = (int) TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_DIP, 60, this.getResources().getDisplayMetrics());
        thresholdHi = (int) TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_DIP, 80, this.getResources().getDisplayMetrics());
      }

      // Levels 0, 1 and 2 select the low, mid and high threshold against the absolute offset, and
      // any other level never triggers. For example, level 1 with scale 1 at density 2.0 and an
      // offset of -130 exceeds 120 and calls triggerAlarm.
      int level = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_ZALNEREN_ALARM_LEVEL_KEY", "0"));
      if ((level == 0 && Math.abs(axisValue) > thresholdLow)
        || (level == 1 && Math.abs(axisValue) > thresholdMid) 
        || (level == 2 && Math.abs(axisValue) > thresholdHi))
      {
        this.triggerAlarm();
      }
    }

    // The lamp follows the offset only while lit. lampX centres the lamp in its parent and shifts
    // it by axisValue: a parent 400 wide, a lamp 60 wide and an offset of 25 give 200 + 25 - 30 =
    // 195. The widths are halved with integer division before the addition.
    if (this.measuring)
    {
      // move the lamp
      float lampX = (float) 
        (((View) lampContainer.getParent()).getWidth() / 2 
        + (double) axisValue - lampContainer.getWidth() / 2);
      com.b.c.a_2.g(lampContainer, lampX);
    }

    // scroll background
    float deltaY = com.b.c.a_2.b(scrollStrip)
      + this.chartView.getBackgroundPassLength();

    // The value read from the strip plus the chart's pass length loses one tile height once it
    // reaches zero. With a 32 px tile, -2 + 5 = 3 becomes 3 - 32 = -29, while -25 is left as it
    // is.
    float maxRange = tileHeight * 1;
    float minRange = 0;
    if (deltaY >= 0)
    {
      deltaY = deltaY - minRange - maxRange;
    }

    com.b.c.a_2.h(scrollStrip, deltaY);

    // Logs the shared linearReading, which is the same object onSensorChanged passes in as
    // reading.
    this.appendCsvRecord(this.linearReading);
  }

  // scroll background panel
  void scrollBackground(float y)
  {
    // Reduces y to its remainder within one tile, so y = 70 with a 32 px tile gives 70 - 2 * 32 =
    // 6, then adds the strip's current value. The sum is then wrapped by one tile in either
    // direction: a non-negative value loses one tile, and a value at or below -tileHeight gains
    // one.
    float deltaY = (float) (y - Math.floor(y / tileHeight) * tileHeight)
      + com.b.c.a_2.b(scrollStrip);

    float maxRange = tileHeight * 1;
    float minRange = 0;
    if (deltaY >= 0)
    {
      deltaY = deltaY - minRange - maxRange;
    }

    if (deltaY <= -maxRange)
    {
      deltaY += maxRange;
    }

    com.b.c.a_2.h(scrollStrip, (float) deltaY);
  }

  /**
   * Appends the buffered rows to the CSV first so the mailed file includes readings since the last
   * automatic flush, then empties the buffer so those rows are not written twice.
   */
  void sendDataByEmail()
  {
    // flush latest data to ZalnerenData.csv file
    if (this.recordedData != null)
    {
      DialogHelper.writeFile(this, "ZalnerenData.csv", this.recordedData, true);

      // clear
      this.recordedData = null;
      this.pendingRecordCount = 0;
    }

    // attachments
    try
    {
      // zip the csv file
      String[] filePathNames = new String[] { this.getFilesDir() + "/ZalnerenData.csv" }; 
      String zipFilePathName = this.getFilesDir() + "/ZalnerenData.zip";
      // The single CSV is zipped into ZalnerenData.zip in the app files directory, and that name
      // is passed to sendEmail as the attachment. An IOException from this block is printed and
      // ends the method.
      DialogHelper.zipFiles(filePathNames, zipFilePathName);

      // mail to
      String mailTo = "mailto:";
      String mailSubject = "Zalneren recorded data";
      String mailBody = getResources().getString(R.string.IDS_THANKS_FOR_USING);

      // send attachments
      String fileName = "ZalnerenData.zip";
      DialogHelper.sendEmail(this, mailTo, mailSubject, mailBody, fileName);
    }
    catch (IOException ioEx)
    {
      ioEx.printStackTrace();
    }
  }

  /**
   * The activity is both the click listener and the cancel listener, so yes, no and dismissal all
   * restart measuring through onClick or onCancel. The dialog styling is applied after show.
   */
  void confirmClearHistory()
  {
    AlertDialog alertDialog = new AlertDialog.Builder(this).create();

    alertDialog.setMessage(getResources().getString(R.string.IDS_CLEAR_ALL_HISTORY_ASKING));
    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(android.R.string.yes), this);
    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(android.R.string.no), this);
    alertDialog.setIcon(R.drawable.icon_about);
    alertDialog.setTitle(getResources().getString(R.string.IDS_CONFIRMATION));
    alertDialog.setOnCancelListener(this);
    alertDialog.show();
    DialogHelper.styleDialog(this, alertDialog);
  }

  /**
   * Opening the menu first stops the sensor and both sounds. The order of the labels defines the
   * indices that onActionItemClick receives.
   */
  void setActionMenuVisible(final boolean visible)
  {
    if (visible)
    {
      // stop listening (if any)
      this.stopMeasuring();

      // sound
      if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true))
        SoundPlayer.getInstance().play(5, 1f);

      // action menu
      ArrayList<String> itemLabels = new ArrayList<String>(); 
      itemLabels.add(getResources().getString(R.string.IDS_SEND_DATA_TO_EMAIL));
      itemLabels.add(getResources().getString(R.string.IDS_CLEAR_GRAPH));
      itemLabels.add(getResources().getString(R.string.IDS_CLOSE));

      // anchor point
      Rect displayRectScreen = new Rect();
      // The menu is anchored at the centre of the chart's visible rectangle in screen coordinates,
      // and the chart's left and right margins are passed along.
      this.chartView.getGlobalVisibleRect(displayRectScreen);

      // margins of chart view
      int marginLeft = ((RelativeLayout.LayoutParams) this.chartView.getLayoutParams()).leftMargin;
      int marginRight = ((RelativeLayout.LayoutParams) this.chartView.getLayoutParams()).rightMargin;

      // create an action menu
      this.actionMenu = new ActionMenu(this);
      this.actionMenu.setup(marginLeft, marginRight, new android.graphics.Point(displayRectScreen.centerX(), displayRectScreen.centerY()), itemLabels, 0);

      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      this.actionMenu.setLayoutParams(layoutParams);

      this.actionMenu.setOnActionViewEventListener(this);

      // The menu is added on top of the panel, and the field keeps it so that closing, back and
      // onActionItemClick can remove it.
      this.panelLayout.addView(this.actionMenu);
    }
    else
    {
      // Asking to close when no menu is open does nothing.
      if (this.actionMenu != null)
      {
        // cleanup
        this.panelLayout.removeView(this.actionMenu);
        this.actionMenu = null;
      }
    }
  }

  @Override
  public void onBackPressed()
  {
    // close action menu
    if (this.actionMenu != null)
    {
      // Sound
      if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true))
        SoundPlayer.getInstance().play(5, 1f);
      
      this.setActionMenuVisible(false);
      this.startMeasuring();
    }
    else
    {
      // Back first closes an open action menu and restarts the measuring that opening it stopped;
      // it leaves the activity only when no menu is open.
      super.onBackPressed();
    }
  }

  /**
   * Registers the accelerometer only while sensingEnabled is true, otherwise listening keeps its
   * previous value. The button, the writing sound and a ringing alarm's sound are refreshed in
   * both cases.
   */
  void startMeasuring()
  {
    if (this.sensingEnabled)
    {
      // register (resume)
      String fString = PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_ZALNEREN_UPDATE_FREQUENCY2_KEY", "1");
      // Preference values "0" to "3" map to NORMAL, UI, GAME and FASTEST; any other string falls
      // back to GAME.
      int freq = SensorManager.SENSOR_DELAY_GAME;
      if (fString.equals("0"))
        freq = SensorManager.SENSOR_DELAY_NORMAL;
      else if (fString.equals("1"))
        freq = SensorManager.SENSOR_DELAY_UI;
      else if (fString.equals("2"))
        freq = SensorManager.SENSOR_DELAY_GAME;
      else if (fString.equals("3"))
        freq = SensorManager.SENSOR_DELAY_FASTEST;
      
      // listening records whether registration succeeded, so the button shows start when no
      // listener could be registered.
      this.listening = this.sensorManager.registerListener(this, 
        this.linearSensor, freq);
    }

    // update startstop button
    this.updateStartStopButton();

    // sound
    if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true)
      && this.isAnyAxisEnabled())
    {
      this.startWritingSound();
    }

    // continue play sound when resume
    if (this.ringCountdown != null)
    {
      // A ring countdown at this point means the alarm was ringing when measuring stopped, so its
      // sound resumes; playAlarmSound prepares the stopped player again before starting it.
      this.playAlarmSound(PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_ZALNEREN_ALARM_SOUND_KEY", "Alarm 1.mp3"));
    }
  }

  void stopMeasuring()
  {
    // listening is cleared before the button update so the button shows start; the unregister call
    // removes this listener from every sensor.
    this.listening = false;

    // pause measuring
    this.sensorManager.unregisterListener(this);

    // update startstop button state
    this.updateStartStopButton();

    // sound
    this.stopWritingSound();
    this.stopAlarmSound();
  }

  // update start/stop button (state = listening / not listening)
  void updateStartStopButton()
  {
    this.startStopButton.setBackgroundBitmapId(this.listening ? R.drawable.zalneren_button_pause : R.drawable.zalneren_button_start);
  }

  // toggle sensing
  void toggleSensing()
  {
    // The static flag is flipped first because startMeasuring checks it before registering.
    sensingEnabled = !sensingEnabled;

    if (!sensingEnabled)
    {
      // stop listening 
      this.stopMeasuring();
    }
    else
    {
      // start listening
      this.startMeasuring();
    }

    // sound
    if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true))
      SoundPlayer.getInstance().play(1, 1f);
  }

  // toggle axis X
  void toggleAxisX()
  {
    // sound
    if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true))
      SoundPlayer.getInstance().play(1, 1f);

    // update new state
    boolean enabled = !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_ZALNEREN_AXIS_X_ENABLED_KEY", true);
    // The inverted value is stored with apply, which updates the in-memory preferences at once, so
    // refreshAxisDisplay and the next sensor event already read the new state.
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
    editor.putBoolean("SETTINGS_ZALNEREN_AXIS_X_ENABLED_KEY", enabled);
    editor.apply();

    // update gauge view with animations
    this.refreshAxisDisplay(true);
  }

  // toggle axis Y
  void toggleAxisY()
  {
    // sound
    if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true))
      SoundPlayer.getInstance().play(1, 1f);

    // update new state
    boolean enabled = !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_ZALNEREN_AXIS_Y_ENABLED_KEY", true);
    // Same pattern as the X toggle, using the Y key.
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
    editor.putBoolean("SETTINGS_ZALNEREN_AXIS_Y_ENABLED_KEY", enabled);
    editor.apply();

    // update gauge view with animations
    this.refreshAxisDisplay(true);
  }

  // toggle axis Z
  void toggleAxisZ()
  {
    // sound
    if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true))
      SoundPlayer.getInstance().play(1, 1f);

    // update new state
    boolean enabled = !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_ZALNEREN_AXIS_Z_ENABLED_KEY", true);
    // Same pattern as the X toggle, using the Z key.
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
    editor.putBoolean("SETTINGS_ZALNEREN_AXIS_Z_ENABLED_KEY", enabled);
    editor.apply();

    // update gauge view with animations
    this.refreshAxisDisplay(true);
  }

  /**
   * Idempotent in both directions: the ring countdown is created only when absent and removed only
   * when present.
   */
  void setRingCountdownVisible(boolean visible)
  {
    if (visible && this.ringCountdown == null)
    {
      // create
      this.ringCountdown = new CountDownClockView(this, false);
      this.ringCountdown.setOnCountDownClockViewListener(this);
      this.panelLayout.addView(this.ringCountdown);
    }

    if (!visible && this.ringCountdown != null)
    {
      // cleanup
      this.panelLayout.removeView(this.ringCountdown);
      this.ringCountdown = null;
    }
  }
  
  /**
   * Rings only when the alarm is armed and not already ringing, so a run of over-threshold
   * readings starts a single ring. The stored sound name is written to the log, and the asset
   * played is the fixed name passed below.
   */
  void triggerAlarm() {
	    // ring?
	    if (this.alarmReady && this.ringCountdown == null)
	    {
	      // start ringing: sound
	      this.setRingCountdownVisible(true);

	      String soundFile = PreferenceManager.getDefaultSharedPreferences(this).getString("SETTINGS_ZALNEREN_ALARM_SOUND_KEY", "zalneren sound not set yet");
	      Log.i(logTag, soundFile);
	      this.playAlarmSound("Alarm 1.mp3");
	    }
	  }

  void stopAlarmRinging()
  {
    // Removing the ring countdown is what lets triggerAlarm ring again.
    this.setRingCountdownVisible(false);

    // sound
    this.stopAlarmSound();
  }

  /**
   * Switching on shows the alarm overlay and starts the arming countdown, and alarmReady stays
   * false until that countdown finishes. Switching off removes the overlay, the countdown and any
   * ring, and stops the alarm sound. The new state is stored under the key that processReading
   * checks.
   */
  void toggleAlarm()	  
  {
    // sound
    if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true))
      SoundPlayer.getInstance().play(5, 1f);

    // state
    this.alarmButton.setStateOn(!this.alarmButton.isStateOn());

    // alarm is armed again only after the count down
    this.alarmReady = false;

    // icon
    this.alarmButton.setIconBitmapId(this.alarmButton.isStateOn() ? R.drawable.icon_alert_on : R.drawable.icon_alert_off);

    // state in sharedpreference settings
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
    editor.putBoolean("SETTINGS_ZALNEREN_ALARM_ENABLED_KEY", this.alarmButton.isStateOn());
    editor.apply();

    // alarm clock visible ?
    this.setZalnerenViewVisible(this.alarmButton.isStateOn());
    if (this.alarmButton.isStateOn())
      this.showAlarmCountdown();
    else
    {
      // cleanup
      this.hideAlarmCountdown();
      this.setRingCountdownVisible(false);

      // sound
      this.stopAlarmSound();
    }
  }

  void showAlarmCountdown()
  {
    // Creates and starts the countdown once; a second call while it exists does nothing, so the
    // timer is not restarted.
    if (this.alarmCountdown == null)
    {
      // create
      this.alarmCountdown = new CountDownClockView(this, true);
      this.alarmCountdown.setOnCountDownClockViewListener(this);
      this.panelLayout.addView(this.alarmCountdown);

      this.alarmCountdown.start();
    }
  }

  void hideAlarmCountdown()
  {
    // Stops the timer before removing the view, and does nothing when there is no countdown.
    if (this.alarmCountdown != null)
    {
      this.alarmCountdown.stop();
      this.panelLayout.removeView(this.alarmCountdown);
      this.alarmCountdown = null;
    }
  }

  // fade lamp light in or out
  void fadeLamp(final boolean fadeIn)
  {
    // Returns when the lamp is already lit for a fade-in or already dark for a fade-out.
    if ((fadeIn && this.measuring) || (!fadeIn && !this.measuring))
      return;

    // stop writing sound if fade out
    if (!fadeIn)
    {
      // Fading out clears measuring at once so the lamp stops moving immediately; a fade-in sets
      // it later, in callback b.
      this.stopWritingSound();
      this.measuring = false;
    }

    i fadeAnimation = i.a(this.lampLightView, "alpha", fadeIn? 1f: 0f);

    // set duration (ms) and events
    final long durationMs = 150;
    fadeAnimation.b(durationMs);
    if (durationMs > 0 && fadeIn)
    {
      fadeAnimation.a(this);
    }

    fadeAnimation.a();
  }

  /**
   * Reads the three axis preferences in Z, Y, X order, repaints the gauge, and lights the lamp
   * when at least one axis is on. After a user toggle this goes through fadeLamp; during layout
   * building it sets measuring and the light value directly.
   */
  void refreshAxisDisplay(final boolean animated)
  {
    // axis config z,y,x
    boolean[] configs = { true, true, true };
    configs[0] = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_ZALNEREN_AXIS_Z_ENABLED_KEY", true); // Z
    configs[1] = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_ZALNEREN_AXIS_Y_ENABLED_KEY", true); // Y
    configs[2] = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_ZALNEREN_AXIS_X_ENABLED_KEY", true); // X

    // repaint view
    this.gaugeView.invalidate();

    // animation ?
    if (animated)
    {
      // fade in lamp if one or more axis enabled
      this.fadeLamp(configs[0] || configs[1] || configs[2]);
    }
    // no animation
    else
    {
      this.measuring = configs[0] || configs[1] || configs[2];
      com.b.c.a_2.a(this.lampLightView, this.measuring ? 1f : 0f);
    }
  }

  private void invalidateZalnerenView()	  
  {
    // redraw zalneren view
    if (zalnerenView != null)
      zalnerenView.invalidate();
  }

  // build layout
  @SuppressLint("NewApi") 
  void buildLayout()
  {
    int rawId;
    Drawable d;

    // panel
    this.panelLayout = new RelativeLayout(this);
    // The panel spans the full width and the display height and is placed by the rule BELOW 999
    // inside the root layout.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight);
    layoutParams.addRule(RelativeLayout.BELOW, 999);
    this.panelLayout.setLayoutParams(layoutParams);
    rootLayout.addView(this.panelLayout);

    // margins
    final int marginH = (int) getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTON_AND_SCREEN);
    final int marginEdgeVert = (int) getResources().getDimension(R.dimen.VERT_MARGIN_BTW_BUTTON_AND_SCREEN);
    final int marginH2 = (int) getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS);
    final int marginH3 = (int) this.getResources().getDimension(R.dimen.STOPWATCH_VERT_MARGIN_BTW_DOTLEDSCREEN_AND_HEADER);

    // menu
    Bitmap btnBg = ((BitmapDrawable) android.support.v4.b.a_2.a(this, R.drawable.button_circle_small_light)).getBitmap();
    // The same half bitmap height is used as the menu button's height, and the tiled base starts
    // ledTopOffset down.
    this.ledTopOffset = btnBg.getHeight() / 2 + marginEdgeVert * 2;

    this.menuButton = new IconButton(this);
    // Ids are set before later LEFT_OF rules call getId, and they are the values that onClick
    // dispatches on.
    this.menuButton.setId(1);

    // background
    this.menuButton.setBackgroundBitmap(btnBg);

    // icon
    this.menuButton.setIconBitmapId(R.drawable.icon_menu);

    this.menuButton.setOnClickListener(this);

    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

    // layout params
    layoutParams.height = btnBg.getHeight() / 2;
    layoutParams.setMargins(0, marginEdgeVert, marginH, 0);
    this.menuButton.setLayoutParams(layoutParams);

    // top button(s) at height
    this.panelLayout.addView(this.menuButton);

    // setting button (left to menu button)
    this.settingsButton = new IconButton(this);
    this.settingsButton.setId(2);

    // background
    rawId = R.drawable.button_circle_small_light;
    d = android.support.v4.b.a_2.a(this, rawId);
    Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
    this.settingsButton.setBackgroundBitmap(bitmap);

    // icon
    this.settingsButton.setIconBitmapId(R.drawable.icon_settings);

    this.settingsButton.setOnClickListener(this);

    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    // The top row is built right to left: menu at the right edge, settings left of menu, share
    // left of settings, then the ad and remove-ads buttons when present.
    layoutParams.addRule(RelativeLayout.LEFT_OF, this.menuButton.getId());
    
    layoutParams.setMargins(0, marginEdgeVert, marginH2, 0);
    this.settingsButton.setLayoutParams(layoutParams);

    // top button(s) at height
    this.panelLayout.addView(this.settingsButton);

    // share button
    this.shareButton = new IconButton(this);
    this.shareButton.setId(99);

    // background
    rawId = R.drawable.button_circle_small_light;
    d = android.support.v4.b.a_2.a(this, rawId);
    bitmap = ((BitmapDrawable) d).getBitmap();
    this.shareButton.setBackgroundBitmap(bitmap);

    // icon
    this.shareButton.setIconBitmapId(R.drawable.icon_share);

    this.shareButton.setOnClickListener(this);

    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    layoutParams.addRule(RelativeLayout.LEFT_OF, this.settingsButton.getId());
    layoutParams.setMargins(0, marginEdgeVert, marginH2, 0);
    this.shareButton.setLayoutParams(layoutParams);

    // top button(s) at height
    this.panelLayout.addView(this.shareButton);

    // ad button
    if (!MainApplication.initialized)
    {
      // The ad and remove-ads buttons are created only when MainApplication.initialized is false;
      // the ad button also takes the share button's top and bottom edges.
      this.adButton = new IconButton(this);
      this.adButton.setId(2000);

      // background
      rawId = R.drawable.button_circle_small_light;
      d = android.support.v4.b.a_2.a(this, rawId);
      bitmap = ((BitmapDrawable) d).getBitmap();
      this.adButton.setBackgroundBitmap(bitmap);

      // icon
      this.adButton.setIconBitmapId(R.drawable.icon_ad);

      this.adButton.setOnClickListener(this);

      layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      layoutParams.addRule(RelativeLayout.ALIGN_TOP, this.shareButton.getId());
      layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, this.shareButton.getId());
      layoutParams.addRule(RelativeLayout.LEFT_OF, this.shareButton.getId());
      layoutParams.setMargins(0, marginEdgeVert, marginH2, 0);
      this.adButton.setLayoutParams(layoutParams);

      // top button(s) at height
      this.panelLayout.addView(this.adButton);

      // remove ads button
      this.removeAdsButton = new IconButton(this);
      this.removeAdsButton.setId(50);

      // background
      rawId = R.drawable.button_rect_rounded_red_light;
      d = android.support.v4.b.a_2.a(this, rawId);
      bitmap = ((BitmapDrawable) d).getBitmap();
      this.removeAdsButton.setBackgroundBitmap(bitmap);

      // icon
      this.removeAdsButton.setIconBitmapId(R.drawable.icon_no_ads);

      this.removeAdsButton.setOnClickListener(this);

      layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      layoutParams.addRule(RelativeLayout.LEFT_OF, this.adButton.getId());
      layoutParams.setMargins(0, marginEdgeVert, marginH2, 0);
      this.removeAdsButton.setLayoutParams(layoutParams);

      // top button(s) at height
      this.panelLayout.addView(this.removeAdsButton);
    }

    // alarm button
    this.alarmButton = new IconButton(this);
    this.alarmButton.setId(4);

    // background
    rawId = R.drawable.button_circle_small_light;
    d = android.support.v4.b.a_2.a(this, rawId);
    bitmap = ((BitmapDrawable) d).getBitmap();
    this.alarmButton.setBackgroundBitmap(bitmap);

    // icon
    this.alarmButton.setIconBitmapId(R.drawable.icon_alert_off);

    this.alarmButton.setOnClickListener(this);

    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    // The alarm button sits alone at the top-left with no margins and starts with the off icon.
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

    // layout params
    layoutParams.setMargins(0, 0, 0, 0);
    this.alarmButton.setLayoutParams(layoutParams);

    // top button(s) at height
    this.panelLayout.addView(this.alarmButton);

    rawId = R.drawable.tile_base;
    d = android.support.v4.b.a_2.a(this, rawId);
    bitmap = ((BitmapDrawable) d).getBitmap();

    // bitmap
    BitmapView bitmapView = new BitmapView(this);

    // Tiled base under the graph area; its id 8 anchors the top edge of the graph layer.
    bitmapView.setId(8);
    bitmapView.setBitmap(bitmap);

    // top is just below of led view
    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    layoutParams.topMargin = this.ledTopOffset;
    bitmapView.setLayoutParams(layoutParams);
    this.panelLayout.addView(bitmapView);

    // startstop
    final int marginH7 = (int) this.getResources().getDimension(R.dimen.STOPWATCH_HORZ_MARGIN_BTW_DOTLEDSCREEN_AND_SCREEN);
    // button
    this.startStopButton = new IconButton(this);
    this.startStopButton.setId(3);
    this.startStopButton.setOnClickListener(this);

    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    // Start/stop sits at the bottom-left; its id 3 anchors the bottom of the graph layer and the
    // row of axis buttons.
    layoutParams.setMargins(marginH7, 0, 0, marginH3);
    this.startStopButton.setLayoutParams(layoutParams);

    // add start/stop button to panel
    this.panelLayout.addView(this.startStopButton);

    // event
    this.updateStartStopButton();

    // build graph view last
    this.graphLayer = new RelativeLayout(this);
    // The graph layer receives the hole frame, gauge, lamp, scroll strip and chart in that order,
    // and bringToFront later reorders them.
    this.graphLayer.setId(11);
    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    layoutParams.addRule(RelativeLayout.ALIGN_TOP, bitmapView.getId());
    layoutParams.addRule(RelativeLayout.ABOVE, this.startStopButton.getId());
    layoutParams.setMargins(marginH7, marginH3, marginH7, marginH2 / 2);
    this.graphLayer.setLayoutParams(layoutParams);
    this.panelLayout.addView(this.graphLayer);

    rawId = R.drawable.led_screen_hole_ninepatch;
    d = android.support.v4.b.a_2.a(this, rawId);
    bitmap = ((BitmapDrawable) d).getBitmap();

    // paddings = margins
    int[] margins = BitmapScaler.getNinePatchPaddings(bitmap);

    // hole
    BitmapView bitmapView2 = new BitmapView(this);
    // The nine-patch paddings give the inner area of the hole. margins[0] to margins[3] are used
    // as left, top, right and bottom for the strip and the chart, and margins[1] as the lamp's
    // top.
    bitmapView2.setId(12);
    bitmapView2.setBitmap(bitmap);
    bitmapView2.setLayoutParams(new RelativeLayout.LayoutParams(
      RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    this.graphLayer.addView(bitmapView2);

    // gauge view
    this.gaugeView = new GaugeView(this);
    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    layoutParams.setMargins(0, marginH3, marginH3, 0);
    this.gaugeView.setLayoutParams(layoutParams);
    this.graphLayer.addView(this.gaugeView);

    // lamp
    this.lampContainer = new RelativeLayout(this);
    this.lampContainer.setId(10);
    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    layoutParams.setMargins(0, margins[1], 0, 0);
    this.lampContainer.setLayoutParams(layoutParams);
    this.graphLayer.addView(this.lampContainer);

    ImageView imageView = new ImageView(this);

    // lamp background
    rawId = R.drawable.zalneren_lamp;
    d = android.support.v4.b.a_2.a(this, rawId);
    imageView.setImageBitmap(((BitmapDrawable) d).getBitmap());
    this.lampContainer.addView(imageView);

    // lamp light
    this.lampLightView = new ImageView(this);
    rawId = R.drawable.zalneren_lamp_light;
    d = android.support.v4.b.a_2.a(this, rawId);

    // crop 1px border on each side
    bitmap = ((BitmapDrawable) d).getBitmap();
    // The top padding is taken from the uncropped bitmap, before the 1 px crop below.
    int paddingTop = BitmapScaler.getTopPadding(bitmap);

    Bitmap lampLightBitmap = Bitmap.createBitmap(bitmap, 1, 1, bitmap.getWidth() - 2, bitmap.getHeight() - 2);
    this.lampLightView.setImageBitmap(lampLightBitmap);
    this.lampContainer.addView(this.lampLightView);

    // scroll image
    this.scrollStrip = new View(this);

    bitmap = ((BitmapDrawable) android.support.v4.b.a_2.a(this, R.drawable.tile_caro)).getBitmap();

    this.tileHeight = bitmap.getHeight();
    // initPositionY is one tile height. The strip is twice the display height plus one tile tall,
    // and this value is passed negated to com.b.c.a_2.h below; for a 32 px tile that is -32.
    int initPositionY = tileHeight * 1;

    BitmapDrawable drawable = new BitmapDrawable(this.getResources(), bitmap);
    drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

    if (Build.VERSION.SDK_INT < 16)
      this.scrollStrip.setBackgroundDrawable(drawable);
    else
      this.scrollStrip.setBackground(drawable);

    // start behind graph view
    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
      this.getResources().getDisplayMetrics().heightPixels * 2 + initPositionY);

    layoutParams.setMargins(margins[0], 0, margins[2], 0);
    this.scrollStrip.setLayoutParams(layoutParams);
    this.graphLayer.addView(this.scrollStrip);

    com.b.c.a_2.h(this.scrollStrip, -initPositionY);

    // add graph front
    this.chartView = new ChartView(this);
    this.chartView.setId(9);
    this.chartView.setDelegate(this);

    // The graph offset is the cropped light height minus its top padding, so a source 100 px tall
    // with top padding 10 gives 98 - 10 = 88.
    this.chartView.setGraphOffsetY(lampLightBitmap.getHeight() - paddingTop);

    layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    layoutParams.setMargins(margins[0], margins[1], margins[2], margins[3]);
    this.chartView.setLayoutParams(layoutParams);
    this.graphLayer.addView(this.chartView);

    // adjust z-order
    bitmapView2.bringToFront();

    // adjust z-order
    this.lampContainer.bringToFront();

    // Bringing the frame, the lamp and the gauge forward in this order leaves the gauge topmost,
    // then the lamp, then the frame, all above the strip and the chart.
    this.gaugeView.bringToFront();

    // axis buttons(3)
    final int[] axisIconIds = { 
      R.drawable.zalneren_button_axis_z
      , R.drawable.zalneren_button_axis_y
      , R.drawable.zalneren_button_axis_x
    };
    // Keys are in the same Z, Y, X order as the icons and axisButtons.
    final String[] axisKeys = {
      "SETTINGS_ZALNEREN_AXIS_Z_ENABLED_KEY"
      , "SETTINGS_ZALNEREN_AXIS_Y_ENABLED_KEY"
      , "SETTINGS_ZALNEREN_AXIS_X_ENABLED_KEY"
    };
    for (int n = 0; n < 3; ++n)
    {
      this.axisButtons[n] = new StateIconButton(this);
      // Ids 7, 6 and 5 for Z, Y and X match the cases in onClick.
      this.axisButtons[n].setId(7 - n);
      this.axisButtons[n].setStateIcon(axisIconIds[n], 2);

      // State 0 means the axis is enabled and 1 means it is disabled.
      int state = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(axisKeys[n], true) ? 0 : 1;
      this.axisButtons[n].setState(state);

      this.axisButtons[n].setOnClickListener(this);

      layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.addRule(RelativeLayout.ALIGN_TOP, this.startStopButton.getId());
      layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, this.startStopButton.getId());

      // button 0: right align, other: buttons(i - 1) left of, with specified margins
      if (n == 0)
      {
        // Z sits rightmost at the panel edge, and Y and X chain leftwards, each aligned to the
        // start/stop button's row.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.setMargins(0, 0, marginH7, 0);
      }
      else
      {
        layoutParams.addRule(RelativeLayout.LEFT_OF, this.axisButtons[n - 1].getId());
        layoutParams.setMargins(0, 0, 0, 0);
      }
      this.axisButtons[n].setLayoutParams(layoutParams);
      this.panelLayout.addView(this.axisButtons[n]);
    } // for

    // Applied without animation so the lamp and measuring match the stored axes from the start;
    // initState must already have run.
    this.refreshAxisDisplay(false);
    
  }

  void setZalnerenViewVisible(boolean visible)
  {
    // Idempotent. The overlay covers the chart by aligning all four edges to id 9, which works
    // because both views are in graphLayer.
    if (visible && zalnerenView == null)
    {
      // create
      this.zalnerenView = new ZalnerenView(this);

      // over the chart view
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.addRule(RelativeLayout.ALIGN_LEFT, this.chartView.getId());
      layoutParams.addRule(RelativeLayout.ALIGN_TOP, this.chartView.getId());
      layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, this.chartView.getId());
      layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, this.chartView.getId());
      this.zalnerenView.setLayoutParams(layoutParams);
      this.graphLayer.addView(this.zalnerenView);
    }

    if (!visible && zalnerenView != null)
    {
      // cleanup
      this.graphLayer.removeView(this.zalnerenView);
      this.zalnerenView = null;
    }
  }

  /**
   * Handles three cases. On first use the asset becomes the data source; a different name stops,
   * resets and reloads the player; the same name prepares it again when it is not playing, because
   * a stopped MediaPlayer must be prepared before start. Any exception is printed and leaves
   * alarmSoundFile unchanged.
   */
  void playAlarmSound(String alarm)
  {
    try
    {
      AssetFileDescriptor descriptor = this.getAssets().openFd("sounds/zalneren/alarm/" + alarm);
      if (alarmSoundFile.length() == 0)
      {
        this.alarmPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());

        // prepare
        this.alarmPlayer.prepare();

        // set volume and repeatable
        this.alarmPlayer.setLooping(true);
        this.alarmPlayer.setVolume(1, 1);
      }
      else if (alarmSoundFile != alarm)
      {
        this.stopAlarmSound();

        this.alarmPlayer.reset();

        this.alarmPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());

        // prepare
        this.alarmPlayer.prepare();

        // set volume and repeatable
        this.alarmPlayer.setLooping(true);
        this.alarmPlayer.setVolume(1, 1);
      }
      else
      {
        if (!this.alarmPlayer.isPlaying())
          this.alarmPlayer.prepare();
      }
      // close
      descriptor.close();

      // start player
      if (!this.alarmPlayer.isPlaying())
        this.alarmPlayer.start();

      // Recorded only after the start path completes, so stopAlarmSound and onDestroy know the
      // player holds data.
      alarmSoundFile = alarm;
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  void stopAlarmSound()
  {
    // Does nothing until an alarm asset has been loaded.
    if (alarmSoundFile.length() != 0)
    {
      if (this.alarmPlayer.isPlaying())
      {
        this.alarmPlayer.stop();
      }
    }
  }

  /**
   * The first call loads writing.mp3 from assets as a looping source. Later calls prepare again
   * because stopWritingSound leaves the player stopped. Exceptions are printed, and the sound then
   * does not start.
   */
  void startWritingSound()
  {
    try
    {
      // prepare
      if (!this.writingPrepared)
      {
        AssetFileDescriptor descriptor = this.getAssets().openFd("sounds/zalneren/writing.mp3");
        this.writingPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
        descriptor.close();
        this.writingPlayer.prepare();
        this.writingPlayer.setLooping(true);
        this.writingPlayer.setVolume(1, 1);
        this.writingPrepared = true;
      }
      else
      {
        this.writingPlayer.prepare();
      }

      // start player
      if (!this.writingPlayer.isPlaying())
      {
        this.writingPlayer.start();
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  void stopWritingSound()
  {
    // Checks writingPrepared so that a player with no data source is left alone.
    if (this.writingPrepared && this.writingPlayer.isPlaying())
    {
      this.writingPlayer.stop();
    }
  }

  // return YES if any axis sensor (x / y / z) is enabled and sensing is on
  boolean isAnyAxisEnabled()
  {
    // Uses the non-short-circuit | and &, so all three preferences are always read. The result is
    // false whenever sensing is off, even with every axis enabled.
    return (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_ZALNEREN_AXIS_X_ENABLED_KEY", true) 
      | PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_ZALNEREN_AXIS_Y_ENABLED_KEY", true)
      | PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_ZALNEREN_AXIS_Z_ENABLED_KEY", true)) 
      & this.sensingEnabled;
  }

  /**
   * Deletes the CSV and the zip in the app files directory and recreates the CSV with only its
   * header row, so later appends land under it.
   */
  void clearRecordedData()
  {
    // delete file
    String filePathName = "ZalnerenData.csv";
    this.deleteFile(filePathName);
    // delete zip file
    filePathName = "ZalnerenData.zip";
    this.deleteFile(filePathName);

    // quick create (for next append) with first row
    String csvContent = "Date,Time,X-Axis,Y-Axis,Z-Axis\n";
    DialogHelper.writeFile(this, "ZalnerenData.csv", csvContent, false);
  }

  void appendCsvRecord(final SensorReading reading)
  {
    // flush old data every N records
    final int N = 1000;
    // The check runs before the new row is added, so the 1002nd call writes the 1001 buffered rows
    // and starts a new buffer.
    if (this.pendingRecordCount > N)
    {
      // save csv (append)
      DialogHelper.flushToFile(this, "ZalnerenData.csv", this.recordedData, true, 3L);

      // clear
      this.recordedData = null;
      this.pendingRecordCount = 0;
    }

    // add reading record to temp buffer
    String xString = "";
    // A cleared mask bit leaves that column empty, which keeps five columns per row; Locale.US
    // gives a dot as the decimal separator, so values never add commas.
    if ((reading.axisMask & 0x01) != 0)
      xString = String.format(Locale.US, "%.3f", reading.axisX);
    String yString = "";
    if ((reading.axisMask & 0x02) != 0)
      yString = String.format(Locale.US, "%.3f", reading.axisY);
    String zString = "";
    if ((reading.axisMask & 0x04) != 0)
      zString = String.format(Locale.US, "%.3f", reading.axisZ);

    // build a row
    Time now = new Time();
    now.setToNow();
    // Time.month counts from 0, hence the + 1, and the year prints in full. A row with only X
    // enabled ends like ...,12:05:09,0.123,, with the empty Y and Z columns.
    String s = String.format(Locale.US, "%02d-%02d-%02d,%02d:%02d:%02d,%s,%s,%s\n"
      , now.year, now.month + 1, now.monthDay, now.hour, now.minute, now.second
      , xString, yString, zString);

    // null marks an empty buffer, so the first row replaces it rather than being appended.
    if (this.recordedData == null)
      this.recordedData = s;
    else
      this.recordedData += s;

    // next
    this.pendingRecordCount += 1;
  }

  // init sensor
  void initSensor()
  {
    // get sensor manger ref
    this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

    // Raw accelerometer with gravity included; onSensorChanged separates the two.
    this.linearSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
  }

  // reset data
  void initState()
  {
    // Resets the lamp and alarm flags and restarts the warm-up count.
    this.measuring = false;
    this.alarmReady = false;

    this.warmupSamples = 0;

    // sensor reading timestamp
    this.lastSampleTime.setToNow();
    // Both times start equal to now, so readings within the current second get no timestamp.
    this.currentTime.set(this.lastSampleTime);

    // sound
    this.writingPrepared = false;
    // Both players are created here so that later start, stop and release calls have objects to
    // work on; the writing asset itself is loaded when first needed.
    this.writingPlayer = new MediaPlayer();

    this.alarmPlayer = new MediaPlayer();
    this.alarmSoundFile = "";

    // save data
    this.pendingRecordCount = 0;
    this.recordedData = null;
    // Each creation of the activity starts a fresh CSV holding only its header and drops the
    // previous file.
    clearRecordedData();
  }
}
