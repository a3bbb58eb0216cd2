/*
 * Measures sound level from the microphone on a portrait screen built in code. Sample buffers from
 * an AudioRecorder go to a DecibelMeter, whose callbacks drive three LED displays, a rotating
 * needle, a level-name label, a gauge and paged charts. Weighting, response time and calibration
 * live in the default SharedPreferences, and configMeter pushes them into the meter on create and
 * on each resume. A Firebase listener, attached in onStart and removed in onStop, stores a
 * verified per-device microphone sensitivity in the same preferences. In onCreate, level names
 * load before the UI, and the UI exists before configMeter writes to its label and slider.
 */
package com.solvevia.multi_measures.decibel;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.i.t;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.solvevia.measuresboxpro.R;
import com.solvevia.multi_measures.MainApplication;
import com.solvevia.multi_measures.ResourceIds;
import com.solvevia.multi_measures.billing.IabHelper;
import com.solvevia.multi_measures.billing.IabResult;
import com.solvevia.multi_measures.billing.Purchase;
import com.solvevia.multi_measures.common.BaseActivity2;
import com.solvevia.multi_measures.common.BitmapView;
import com.solvevia.multi_measures.common.IconButton;
import com.solvevia.multi_measures.common.LedScreenFrame;
import com.solvevia.multi_measures.decibel.audio.AudioRecorder;
import com.solvevia.multi_measures.decibel.audio.AudioSampleListener;
import com.solvevia.multi_measures.decibel.meter.ChartUpdateListener;
import com.solvevia.multi_measures.decibel.meter.DecibelMeter;
import com.solvevia.multi_measures.decibel.meter.MeterUpdateListener;
import com.solvevia.multi_measures.decibel.model.SensitivityRecord;
import com.solvevia.multi_measures.decibel.pager.DecibelPagerAdapter;
import com.solvevia.multi_measures.decibel.views.LedDisplay;
import com.solvevia.multi_measures.decibel.views.NoiseLevelGauge;
import com.solvevia.multi_measures.decibel.views.ScaleChart;
import com.solvevia.multi_measures.utils.BitmapScaler;
import com.solvevia.multi_measures.utils.DialogHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements many listener interfaces at once, so taps, dialog buttons, the radio group, the
 * filter slider, the chart pager and the meter's reading and chart callbacks all arrive at methods
 * of this one class; run() has an empty body.
 */
public class DecibelActivity extends BaseActivity2 implements DialogInterface.OnCancelListener,
                                                              DialogInterface.OnClickListener,
                                                              t.f,
                                                              View.OnClickListener,
                                                              RadioGroup.OnCheckedChangeListener,
                                                              SeekBar.OnSeekBarChangeListener,
                                                              MeterUpdateListener,
                                                              ChartUpdateListener,
                                                              Runnable
{
    /**
     * Tag for the unknown-id log in onClick and for the warning logged when loading sensitivities
     * is cancelled.
     */
    final   String  logTag =   this.getClass().getSimpleName();

    /**
     * setDotLedScreens writes the current reading here, the average to leftDisplay and the maximum
     * to rightDisplay; rightDisplay (id 7) also takes taps that open the reset-max dialog.
     */
    LedDisplay      mainDisplay;
    LedDisplay      leftDisplay;
    LedDisplay      rightDisplay;
    /**
     * Height of the top strip that holds the level label and the round buttons: half the small
     * round button bitmap's height plus twice the vertical margin, computed in createUI and used
     * as the top offset of the background tile and of the chart frame.
     */
    private int     labelHeight;

    /**
     * Filled with exactly 18 names by loadLevels; setLabelValue indexes 0 to 17 into it, so the
     * count must stay in step with the thresholds there.
     */
    private ArrayList<String>   levelNames;
    private TextView levelLabel = null;

    IconButton  startStopButton = null;
    IconButton  settingsButton = null;
    IconButton  menuButton = null;
    IconButton  shareButton = null;
    IconButton  resetButton = null;
    IconButton  exportButton = null;
    IconButton  calibrateButton = null;

    /**
     * Badge over the calibrate button; hidden once the calibration notice has been shown or a
     * verified sensitivity was found, and animated by blinkRunnable otherwise.
     */
    ImageView  calibrationWarning = null;
    /**
     * Both created in createUI; onResume posts the blink loop and onPause removes it, so they must
     * exist before the first resume.
     */
    protected Handler   uiHandler = null;
    protected Runnable  blinkRunnable = null;

    IconButton  reportButton = null;
    IconButton  instaDecibelButton = null;

    /**
     * Hosts the charts supplied by pagerAdapter and is kept in step with weightingGroup, whose
     * radio buttons serve as page indicators.
     */
    private t  filterPager = null;
    private RadioGroup          weightingGroup = null;
    /**
     * Its text also acts as state: the audio callback in onCreate compares it with "WAVE" to
     * decide whether the wave chart receives raw samples.
     */
    private TextView            graphNameLabel = null;

    private DecibelPagerAdapter pagerAdapter = null;

    private ScaleChart          scaleChart = null;
    private NoiseLevelGauge     noiseGauge = null;

    private ImageView           handImage;
    private TextView            weightingLabel = null;
    private TextView            durationLabel = null;

    /**
     * Four positions, 0 to 3, which are used directly as the meter's filter value and shown as A,
     * B, C and Z.
     */
    private SeekBar             filterSeekBar = null;

    private Handler             mainHandler = new Handler();
    /**
     * Created in onCreate after the meter; reqMicPermission, stopRecord and
     * onRequestPermissionsResult all dereference it, so none of them may run before onCreate
     * assigns it.
     */
    private AudioRecorder       audioRecorder = null;
    /**
     * Public; besides the callbacks, displayReport reads its avgValue, minValue, maxValue and
     * peakValue fields directly.
     */
    public  DecibelMeter        meter = null;

    /**
     * Each confirmation dialog is kept so onClick(DialogInterface, int) can tell by comparison
     * which one fired; the handler sets the matching field back to null afterwards.
     */
    private AlertDialog         resetDialog = null;
    private AlertDialog         resetMaxDialog = null;
    private AlertDialog         exportDialog = null;
    /**
     * The report dialog also routes its button here, but onClick has no branch for it, so its
     * button only closes it.
     */
    private AlertDialog         reportDialog = null;

    /**
     * Both branches send the same request for write access under request code 14; the first also
     * shows a toast beforehand. The answer arrives in onRequestPermissionsResult, which takes and
     * shares a screenshot after a grant.
     */
    private void reqWriteExternalStoragePermission() {
        if (android.support.v4.a.a_2.a(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            Toast.makeText(this,
                "REQUEST_WRITE_EXTERNAL_STORAGE is required in order to take screenshot",
                3).show();
            android.support.v4.a.a_2.a(this,
                new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },
                14);
        }
        else {
            android.support.v4.a.a_2.a(this,
                new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },
                14);
        }
    }

    /**
     * Starts recording at once when the check on RECORD_AUDIO returns PERMISSION_GRANTED;
     * otherwise it asks, and recording starts later in onRequestPermissionsResult under request
     * code 13.
     */
    private void reqMicPermission() {
        if (android.support.v4.b.a_2.a(this, android.Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED) {
            audioRecorder.startRecording();
        }
        else reqMicPermissionOld();
    }

    /**
     * Request code 13 ties this request to the recording branch of onRequestPermissionsResult;
     * both branches make the same request, the first adding an explanatory toast.
     */
    private void reqMicPermissionOld() {
        if (android.support.v4.a.a_2.a(this,
                Manifest.permission.RECORD_AUDIO)){
            Toast.makeText(this,
                "Microphone access is required in order to " +
                    "record audio to measure noise level",
                3).show();
            android.support.v4.a.a_2.a(this,
                new String[]{ Manifest.permission.RECORD_AUDIO },
                13);
        }
        else {
            android.support.v4.a.a_2.a(this,
                new String[]{ Manifest.permission.RECORD_AUDIO },
                13);
        }
    }

    /**
     * Leaves without acting when iabHelper is null or the result failed; only a purchase that
     * passes verifyDeveloperPayload and carries the filter-unlock SKU shows the thank-you alert,
     * sets MainApplication.purchased and refreshes the UI through updateUi.
     */
    IabHelper.PurchaseFinishedListener    purchaseListener = new IabHelper.PurchaseFinishedListener() {
        @Override
        public void onPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d("MultiMeasures", "Purchase finished: " + result + ", purchase: " + purchase);
            if (iabHelper == null) return;
            if (result.isFailure()) return;
            if (verifyDeveloperPayload(purchase)) {
                Log.d("MultiMeasures", "Purchase successful.");
                if (purchase.getSku().equals("com.example.measures2.unlock_decibel_frequency_filters")) {
                    Log.d("MultiMeasures", "Purchase is unlock filters. Congratulating user.");
                    alert(getString(R.string.IDS_THANK_YOU_FOR_UNLOCKING_DEDIBEL_FILTERS));
                    MainApplication.purchased = true;
                    updateUi();
                }
            }
        }
    };

    /**
     * Stops the recorder and puts the start image back on the toggle button; onPause and
     * onBackPressed call it too, so it can be reached while nothing is recording.
     */
    void stopRecord() {
        audioRecorder.stopRecording();

        Resources resources = getResources();
        Bitmap  startButtonBmp =  ((BitmapDrawable)resources.
                getDrawable(R.drawable.decibel_button_start)).getBitmap();
        startStopButton.setBackgroundBitmap(startButtonBmp);
    }

    /**
     * The stop image is set right after reqMicPermission returns, whether recording began at once
     * or a permission request is still pending.
     */
    void startRecord() {
        reqMicPermission();

        Resources resources = getResources();
        Bitmap  stopButtonBmp =  ((BitmapDrawable)  resources.
                getDrawable(R.drawable.decibel_button_stop)).getBitmap();
        startStopButton.setBackgroundBitmap(stopButtonBmp);
    }

    /**
     * Toggles on audioRecorder.isRecording(): an idle recorder is started, a running one stopped.
     */
    void recordButtonTapped() {

        if( !audioRecorder.isRecording() ) {
            startRecord();
        } else {
            stopRecord();
        }
    }

    /**
     * Only BUTTON_POSITIVE acts in each branch; any other button just clears the field so the next
     * tap of that action builds a fresh dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if( dialog.equals(resetDialog) ) {
            switch( which ) {

                case DialogInterface.BUTTON_POSITIVE:
                    // Clears the meter and the level chart together, so the chart's history
                    // restarts with the readings.
                    meter.reset();
                    pagerAdapter.levelChart.reset();
                    break;

                default:
                    break;
            }
            resetDialog = null;
        }
        else if( dialog.equals(resetMaxDialog) ) {
            switch( which ) {

                case DialogInterface.BUTTON_POSITIVE:
                    meter.resetMax();
                    // The right display is zeroed directly because it shows the maximum and would
                    // otherwise keep the old value until the next meter update.
                    rightDisplay.setNumber(0.0);
                    break;

                default:
                    break;
            }
            resetMaxDialog = null;
        }
        else if( dialog.equals(exportDialog) ) {
            switch( which ) {

                case DialogInterface.BUTTON_POSITIVE:
                    exportData();
                    break;

                default:
                    break;
            }
            exportDialog = null;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * Nothing is needed when a drag starts; the slider acts on progress changes and on release.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Builds the keys IDS_DECIBEL_LEVEL_NAME_1 to IDS_DECIBEL_LEVEL_NAME_18: loop index 0 gives
     * suffix 1, so list position i holds name i+1. Each key goes with
     * ResourceIds.LevelNameIds.class to DialogHelper.getResourceId, and the string at the returned
     * id is loaded.
     */
    void loadLevels() {
        final   String  levelNameString = "IDS_DECIBEL_LEVEL_NAME_%d";
        String          nameString;
        int             nameId;
        levelNames = new ArrayList<>();

        int index = 0;
        while( index < 18 ) {
            // Locale.US keeps the formatted digits ASCII whatever the device locale, so the keys
            // match the resource names.
            nameString = String.format(Locale.US, levelNameString, index + 1);
            nameId = DialogHelper.getResourceId(nameString, ResourceIds.LevelNameIds.class);
            levelNames.add(getResources().getString(nameId));
            index++;
        }
    }

    /**
     * First value goes to the middle display, second to the left one, third to the right one.
     */
    void setDotLedScreens( double number_1st, double number_2nd, double number_3rd ) {
        mainDisplay.setNumber(number_1st);
        leftDisplay.setNumber(number_2nd);
        rightDisplay.setNumber(number_3rd);
    }

    /**
     * The rotation in degrees is the reading minus 75, so 75 dB points at 0°, 30 dB at -45° and
     * 120 dB at +45°. Half the image width and the full image height are passed to two helpers on
     * the image before animating.
     */
    void setHandRotate( double value ) {
        com.b.c.a_2.b(handImage, handImage.getWidth() / 2);
        com.b.c.a_2.c(handImage, handImage.getHeight());
        // With a single target value the animator starts from the current rotation, so each 100 ms
        // animation with no delay moves the needle from where the last one left it.
        ObjectAnimator anim = ObjectAnimator.ofFloat(handImage, "rotation", (float)(value - 75.0));
        anim.setDuration(100);
        anim.setStartDelay(0);
        anim.start();
    }

    /**
     * Upper bounds are exclusive: 85.0 is not below 80 but is below 88, giving index 8 (the ninth
     * name), and exactly 120.0 lands on index 16. Readings of 130 and above, and NaN since every
     * comparison with it is false, get index 17; negative readings get index 0.
     */
    void setLabelValue( double value ) {
        int index;

        if( value < 20.0 )
            index = 0;
        else if( value < 30.0 )
            index = 1;
        else if( value < 40.0 )
            index = 2;
        else if( value < 50.0 )
            index = 3;
        else if( value < 60.0 )
            index = 4;
        else if( value < 70.0 )
            index = 5;
        else if( value < 75.0 )
            index = 6;
        else if( value < 80.0 )
            index = 7;
        else if( value < 88.0 )
            index = 8;
        else if( value < 90.0 )
            index = 9;
        else if( value < 94.0 )
            index = 10;
        else if( value < 100.0 )
            index = 11;
        else if( value < 107.0 )
            index = 12;
        else if( value < 115.0 )
            index = 13;
        else if( value < 117.0 )
            index = 14;
        else if( value < 120.0 )
            index = 15;
        else if( value < 130.0 )
            index = 16;
        else
            index = 17;

        levelLabel.setText(levelNames.get(index));
    }

    /**
     * Reads the duration from the meter itself rather than from onMeterUpdate's duration argument,
     * and formats it with DialogHelper.formatDuration.
     */
    void setDurationLabel() {
        float   duration = meter.getDuration();
        durationLabel.setText(DialogHelper.formatDuration(duration));
    }

    @Override
    public void b(int state) {
    }

    /**
     * Writes the meter's CSV into the app files directory when there is data, zips that path to a
     * .zip beside it and passes the zip to DialogHelper.sendEmail with a mailto: target.
     */
    void exportData() {
        String csvString = meter.getCsvData();
        if( csvString != null ) {
            DialogHelper.writeFile(
                this, "Decibel10Data.csv", csvString, true);
        }
        // The zip-and-mail step runs even when getCsvData returned null in this call; an
        // IOException here is only printed, so the user sees no message.
        try {
            String sourceFiles[] = new String[1];
            sourceFiles[0] = getFilesDir() + "/" + "Decibel10Data.csv";

            String targetFile = getFilesDir() + "/" + "Decibel10Data.zip";
            DialogHelper.zipFiles(sourceFiles, targetFile);
            String emailSubject = "Decibel 10 recorded data";
            String emailText = getResources().getString(R.string.IDS_THANKS_FOR_USING);
            DialogHelper.sendEmail(
                this, "mailto:", emailSubject, emailText, "Decibel10Data.zip");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    void configMeter() {

        // Maximum recording length in seconds: 5 minutes, or 24 hours for the unlocked version
        int duration;
        // The 300-second limit applies only when both MainApplication.adsDisabled and
        // MainApplication.initialized are false; either flag alone lifts it to 86400.
        if( !MainApplication.adsDisabled &&
            !MainApplication.initialized )
            duration = 300;
        else
            duration = 86400;
        meter.setMaxDuration(duration);

        // Stored as a string with default "0"; parseInt needs a whole number and throws
        // NumberFormatException on anything else. The calibration slider always writes it with %d.
        int calibrationValue = Integer.parseInt(
                PreferenceManager.getDefaultSharedPreferences(this).
                        getString("SETTINGS_DECIBEL_CALIBRATION_VALUE_KEY2", "0") );
        meter.setCalibration((double) calibrationValue);

        // Written by the Firebase listener in onStart; 0 when no verified record for this device
        // was found.
        float microphoneSensitivity = PreferenceManager.getDefaultSharedPreferences(this).
                getFloat("SETTINGS_DECIBEL_MIC_SENSITIVITY_VALUE_KEY", 0);
        meter.setMicSensitivity(microphoneSensitivity);

        String  responsePrefValue = PreferenceManager.getDefaultSharedPreferences(this).
                getString("SETTINGS_DECIBEL_RESPONSE_TIME_KEY2", "0" );
        // Only "1" selects 0.2 (reported as FAST); any other value, including the default "0",
        // selects 0.5 (reported as SLOW).
        float   responseValue = responsePrefValue.equals("1") ? 0.2f : 0.5f;
        meter.setResponseTime(responseValue);

        String  filterPrefValue = PreferenceManager.getDefaultSharedPreferences(this).
                getString("SETTINGS_DECIBEL_FREQUENCY_FILTER_KEY2", "3");
        // Missing or unknown values fall back to 3, the position the slider and labels show as Z
        // and plain dB.
        int filterValue = 3;
        if( filterPrefValue.equals("0") )
            filterValue = 0;
        else if( filterPrefValue.equals("1") )
            filterValue = 1;
        else if( filterPrefValue.equals("2") )
            filterValue = 2;

        // The label and slider are refreshed from the same value the meter gets, so the screen
        // matches the active filter; both views must already exist, which is why this runs only
        // after createUI.
        meter.setFilter(filterValue);
        configWeightingTypeLabel(filterValue);
        configFilterSlider(filterValue);
    }

    /**
     * Builds a fixed-width text table 24 characters wide, the length of kspaceString, and shows it
     * in a monospaced, centred dialog. Each row pads between header and value so the value ends at
     * column 24: "Min: " is 5 characters and "45.3" is 4, so 15 spaces go between them. When
     * header plus value exceed 24, the padding loop runs zero times and that row is longer.
     */
    void displayReport() {
        String  lineString = "";
        String  headerString = "";
        String  contentString = "";
        String  kspaceString = "                        ";
        lineString += "\n";
        // Rule lines are 24 dashes, matching the row width.
        for( int index = 0; index < kspaceString.length(); index++ ) {
            lineString += "-";
        }
        lineString += "\n";

        String  durationString;
        durationString = DialogHelper.formatDuration(meter.getDuration());

        headerString = "Duration: ";
        int spaceCount = kspaceString.length() - headerString.length() - durationString.length();
        contentString = "";
        for( int index = 0; index < spaceCount; index++ ) {
            contentString += " ";
        }
        lineString += headerString + contentString + durationString + "\n";
        for( int index = 0; index < kspaceString.length(); index++ ) {
            lineString += "-";
        }
        lineString += "\n";

        String  filterPrefString = PreferenceManager.getDefaultSharedPreferences(this).
                getString("SETTINGS_DECIBEL_FREQUENCY_FILTER_KEY2", "3" );
        // Repeats configMeter's mapping: "0", "1" and "2" give A, B and C, anything else Z.
        String  filterString = "Z";
        if( filterPrefString.equals("0") )
            filterString = "A";
        else if( filterPrefString.equals("1") )
            filterString = "B";
        else if( filterPrefString.equals("2") )
            filterString = "C";
        headerString = "Weighting Type: ";
        spaceCount = kspaceString.length() - headerString.length() - filterString.length();
        contentString = "";
        for( int index = 0; index < spaceCount; index++ ) {
            contentString += " ";
        }
        lineString += headerString + contentString + filterString + "\n";

        String  responsePrefString = PreferenceManager.getDefaultSharedPreferences(this).
                getString("SETTINGS_DECIBEL_RESPONSE_TIME_KEY2", "0" );
        String  responseString = "SLOW";
        if( responsePrefString.equals("1") )
            responseString = "FAST";
        headerString = "Response Time: ";
        spaceCount = kspaceString.length() - headerString.length() - responseString.length();
        contentString = "";
        for( int index = 0; index < spaceCount; index++ ) {
            contentString += " ";
        }
        lineString += headerString + contentString + responseString + "\n";

        headerString = "Calibration: ";
        String  calibrationPrefString = PreferenceManager.getDefaultSharedPreferences(this).
                getString("SETTINGS_DECIBEL_CALIBRATION_VALUE_KEY2", "0" );
        // Shows the raw stored calibration string rather than a parsed number.
        spaceCount = kspaceString.length() - headerString.length() - calibrationPrefString.length();
        contentString = "";
        for( int index = 0; index < spaceCount; index++ ) {
            contentString += " ";
        }
        lineString += headerString + contentString + calibrationPrefString + "\n";

        for( int index = 0; index < kspaceString.length(); index++ ) {
            lineString += "-";
        }
        lineString += "\n";

        headerString = "Avg/Leq: ";
        // Locale.US with one decimal keeps the decimal separator independent of the device locale.
        String  avgLeqString = String.format(Locale.US,"%.1f", meter.avgValue);
        spaceCount = kspaceString.length() - headerString.length() - avgLeqString.length();
        contentString = "";
        for( int index = 0; index < spaceCount; index++ ) {
            contentString += " ";
        }
        lineString += headerString + contentString + avgLeqString + "\n";

        headerString = "Min: ";
        String  minString = String.format(Locale.US,"%.1f", meter.minValue);
        spaceCount = kspaceString.length() - headerString.length() - minString.length();
        contentString = "";
        for( int index = 0; index < spaceCount; index++ ) {
            contentString += " ";
        }
        lineString += headerString + contentString + minString + "\n";

        headerString = "Max: ";
        String  maxString = String.format(Locale.US,"%.1f", meter.maxValue);
        spaceCount = kspaceString.length() - headerString.length() - maxString.length();
        contentString = "";
        for( int index = 0; index < spaceCount; index++ ) {
            contentString += " ";
        }
        lineString += headerString + contentString + maxString + "\n";

        headerString = "Peak: ";
        String  peakString = String.format(Locale.US,"%.1f", meter.peakValue);
        spaceCount = kspaceString.length() - headerString.length() - peakString.length();
        contentString = "";
        for( int index = 0; index < spaceCount; index++ ) {
            contentString += " ";
        }
        lineString += headerString + contentString + peakString + "\n";

        for( int index = 0; index < kspaceString.length(); index++ ) {
            lineString += "-";
        }
        lineString += "\n";

        reportDialog = new AlertDialog.Builder(this).create();
        reportDialog.setMessage(lineString);
        reportDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                getResources().getString(android.R.string.yes), this);
        reportDialog.setCancelable(false);
        reportDialog.setTitle(getResources().getString(R.string.IDS_SUMMARY_REPORT));
        reportDialog.show();
        // Font and centring are applied after show(), because an AlertDialog's message and title
        // views can only be found once it has been shown.
        TextView tv = (TextView) reportDialog.findViewById(android.R.id.message);
        if( tv != null ) {
            tv.setTypeface(Typeface.MONOSPACE);
            tv.setGravity(Gravity.CENTER);
        }
        // The title view is looked up through the platform's "alertTitle" id name; when that id
        // resolves to 0 or the view is not found, the title keeps its default style.
        int titleId = getResources().getIdentifier("alertTitle", "id", "android");
        if (titleId > 0) {
            TextView dialogTitle =
                    (TextView) reportDialog.findViewById(titleId);
            if (dialogTitle != null) {
                dialogTitle.setTypeface(Typeface.MONOSPACE);
                dialogTitle.setGravity(Gravity.CENTER);
            }
        }
    }

    /**
     * The duration text follows configMeter's rule: 24 hours when adsDisabled or initialized is
     * set, 5 minutes otherwise, and only in the 5-minute case is the pro notice appended. Choosing
     * yes reaches exportData through onClick.
     */
    void exportDecibel10CSV() {
        exportDialog = new AlertDialog.Builder(this).create();
        String  durationString = getResources().getString(R.string.IDS_MAX_5_MINUTES);
        if( MainApplication.adsDisabled ||  MainApplication.initialized )
            durationString = getResources().getString(R.string.IDS_MAX_24_HOURS);

        String  msgString = getResources().getString(R.string.IDS_EXPORT_DATA_ASKING);
        msgString += " " + durationString;

        String  appendMsgString = "";
        if( !MainApplication.adsDisabled &&
            !MainApplication.initialized ) {
            appendMsgString = getResources().getString(R.string.IDS_EXPORT_DURATION_FOR_PRO);
        }
        msgString += "\n\n" + appendMsgString;

        msgString += "\n\n" + getResources().getString(R.string.IDS_DO_YOU_WANT_TO_CONTINUE);
        exportDialog.setMessage(msgString);
        exportDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                getResources().getString(android.R.string.yes), this);
        exportDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                getResources().getString(android.R.string.no), this);
        exportDialog.setIcon(R.drawable.icon_about);
        exportDialog.setTitle(getResources().getString(R.string.IDS_CONFIRMATION));
        exportDialog.show();

        // Styling comes after show() so the dialog's views exist.
        DialogHelper.styleDialog(this, exportDialog);
    }

    /**
     * Confirming in onClick clears both the meter and the level chart.
     */
    void resetButtonTapped() {
        resetDialog = new AlertDialog.Builder(this).create();
        String  head = getResources().getString(R.string.IDS_RESET_ALL_ASKING);
        String  tail = getResources().getString(R.string.IDS_DO_YOU_WANT_TO_CONTINUE);
        String  msgString = head + "\n\n" + tail;
        resetDialog.setMessage(msgString);
        resetDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                getResources().getString(android.R.string.yes), this);
        resetDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                getResources().getString(android.R.string.no), this);
        resetDialog.setIcon(R.drawable.icon_about);
        resetDialog.setTitle(getResources().getString(R.string.IDS_CONFIRMATION));
        resetDialog.show();

        DialogHelper.styleDialog(this, resetDialog);
    }

    /**
     * Shares a screenshot at once when the write-access check returns PERMISSION_GRANTED;
     * otherwise it asks, and onRequestPermissionsResult shares after a grant under code 14.
     */
    void instaDecibelButtonTapped() {
        if( android.support.v4.b.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED ) {
            DialogHelper.shareScreenshot(this, DialogHelper.takeScreenshot(this));
        }
        else  reqWriteExternalStoragePermission();
    }

    /**
     * The Done button only dismisses; the calibration value is saved each time the user releases
     * the slider, not when Done is pressed.
     */
    void calibrationButtonTapped() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.icon_calibrate);
        builder.setTitle(getResources().getString(R.string.IDS_CALIBRATION));

        // Get the layout inflater
        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams")
        final View dialogLayout = inflater.inflate(R.layout.dialog_decibel_calibration, null);
        builder.setView(dialogLayout);
        builder.setPositiveButton(getResources().getString(R.string.IDS_DONE),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.create();
        builder.show();

        // The message depends on whether the Firebase listener found a verified sensitivity for
        // this device.
        boolean hasCalibrated = PreferenceManager.getDefaultSharedPreferences(this).
                getBoolean("SETTINGS_DECIBEL_HAS_FOUND_MIC_SENSITIVITY_KEY", false );
        String  calibrationMessageString = getResources().getString(R.string.IDS_HAS_NOT_CALIBRATED_MESSAGE);
        if( hasCalibrated )
            calibrationMessageString = getResources().getString(R.string.IDS_HAS_CALIBRATED_MESSAGE);

        TextView calibrationMessageTextView = (TextView) dialogLayout.findViewById(R.id.calibrationMessageTextId);
        calibrationMessageTextView.setText(calibrationMessageString);

        TextView calibrationDeviceInfoTextView = (TextView) dialogLayout.findViewById(R.id.calibrationDeviceInfoTextId);
        String  deviceInfoString = getResources().getString(R.string.IDS_DEVICE_INFO) + ": " +
                Build.MANUFACTURER + " " + Build.MODEL;
        calibrationDeviceInfoTextView.setText(deviceInfoString);

        // Reads the stored offset again so the slider opens at the saved value.
        int calibrationValue = Integer.parseInt(
                PreferenceManager.getDefaultSharedPreferences(this).
                        getString("SETTINGS_DECIBEL_CALIBRATION_VALUE_KEY2", "0"));

        TextView calibrationDeclineTextView = (TextView) dialogLayout.findViewById(R.id.calibrationValueTextId);
        String  calibrationValueString = getResources().getString(R.string.IDS_CALIBRATION) +
                ": " + calibrationValue + " (dB)";
        calibrationDeclineTextView.setText(calibrationValueString);

        SeekBar calibrationSeekBar = (SeekBar) dialogLayout.findViewById(R.id.calibrationSeekBarId);
        calibrationSeekBar.setKeyProgressIncrement(1);
        // The slider runs from 0 to 41 and is mapped to and from -20..20 dB through
        // DialogHelper.mapRange; the int casts truncate mapped values toward zero.
        calibrationSeekBar.setMax(41);

        // Map the calibration range -20..20 dB onto the seek bar
        double progress = DialogHelper.mapRange( calibrationValue,
                -20.0, 20.0,
                0.0, calibrationSeekBar.getMax() );
        calibrationSeekBar.setProgress((int)progress);
        calibrationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saves only on release: the mapped value is stored as a %d string, the form
                // configMeter parses, and goes straight to the meter so it takes effect without
                // waiting for a resume.
                int progress = seekBar.getProgress();
                int value = (int) DialogHelper.mapRange(progress, 0.0, seekBar.getMax(),
                            -20.0, 20.0);

                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(DecibelActivity.this).edit();
                editor.putString("SETTINGS_DECIBEL_CALIBRATION_VALUE_KEY2",
                        String.format("%d", value));
                editor.apply();

                meter.setCalibration((double) value);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Updates the value text while dragging without saving; the label is found through
                // the slider's parent, which must also contain calibrationValueTextId.
                int value = (int) DialogHelper.mapRange(progress, 0.0, seekBar.getMax(),
                        -20.0, 20.0);
                ViewGroup vg = (ViewGroup)  seekBar.getParent();
                TextView tv = (TextView) vg.findViewById(R.id.calibrationValueTextId);
                String str = getResources().getString(R.string.IDS_CALIBRATION) +
                        ": " + value + " (dB)";
                tv.setText(str);
            }

        });

        // Opening this dialog for the first time counts as seeing the notice: the badge is hidden
        // and the flag stored, which also stops blinkRunnable from animating it and keeps the
        // Firebase listener from showing it again.
        boolean isShownCalibrationNotice = PreferenceManager.getDefaultSharedPreferences(this).
                getBoolean("SETTINGS_DECIBEL_IS_SHOWN_CALIBRATION_NOTICE_KEY", false );
        if( !isShownCalibrationNotice ) {
            calibrationWarning.setVisibility(View.INVISIBLE);
            SharedPreferences.Editor editor =
                    PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putBoolean("SETTINGS_DECIBEL_IS_SHOWN_CALIBRATION_NOTICE_KEY", true);
            editor.apply();
        }
    }

    /**
     * Opened by tapping either the right display or the max label; confirming clears the meter's
     * maximum and zeroes the right display.
     */
    void resetMaxButtonTapped() {
        resetMaxDialog = new AlertDialog.Builder(this).create();
        String  head = getResources().getString(R.string.IDS_RESET_MAX_VALUE_ASKING);
        String  tail = getResources().getString(R.string.IDS_DO_YOU_WANT_TO_CONTINUE);
        String  msgString = head + "\n\n" + tail;
        resetMaxDialog.setMessage(msgString);
        resetMaxDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                getResources().getString(android.R.string.yes), this);
        resetMaxDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                getResources().getString(android.R.string.no), this);
        resetMaxDialog.setIcon(R.drawable.icon_about);
        resetMaxDialog.setTitle(getResources().getString(R.string.IDS_CONFIRMATION));
        resetMaxDialog.show();

        DialogHelper.styleDialog(this, resetMaxDialog);
    }

    /**
     * Called by the meter with each new reading. The displays show current in the middle, avg on
     * the left and max on the right. Note that the reset-max action zeroes the right display.
     */
    @Override
    public void onMeterUpdate(float duration,
                  double currLCDecibel,
                  double avgDecibel,
                  double minDecibel,
                  double maxDecibel,
                  double peakDecibel) {
        // The needle, label and displays follow the current reading; noiseGauge gets current,
        // average and minimum rather than the maximum.
        setLabelValue(currLCDecibel);
        setHandRotate(currLCDecibel);
        setDotLedScreens(currLCDecibel, avgDecibel, maxDecibel);
        setDurationLabel();
        // The level chart receives the elapsed duration with each value, so its horizontal
        // position follows the meter's clock.
        pagerAdapter.levelChart.addValue(duration, currLCDecibel);
        scaleChart.setValue(currLCDecibel);
        noiseGauge.setValues(currLCDecibel, avgDecibel, minDecibel);
    }

    /**
     * The same sample and FFT arrays go to both the spectrum and spectrogram charts; the wave
     * chart is fed separately from the raw sample callback in onCreate.
     */
    @Override
    public void onChartUpdate(double[] audioData, double[] fftMagnitude, double[] fftPhase,
                  double fs, double fftLength) {
        pagerAdapter.spectrumChart.update(audioData, fftMagnitude, fftPhase, fs, fftLength);
        pagerAdapter.spectrogramChart.update(audioData, fftMagnitude, fftPhase, fs, fftLength);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
        // The child index, not the view id, goes to the pager, so the radio buttons must be added
        // in page order.
        int index = group.indexOfChild(radioButton);
        filterPager.a(index, true);
    }

    /**
     * Checks the radio button at the given child index and sets the graph name from
     * pagerAdapter.a(position); because the audio callback compares that name with "WAVE", this
     * also switches wave-chart feeding on or off.
     */
    @Override
    public void a(int position) {
        int id = weightingGroup.getChildAt(position).getId();
        weightingGroup.check(id);
        graphNameLabel.setText(pagerAdapter.a(position));
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Dispatches on the view ids set in createUI; an id changed there without a matching change
     * here falls to the default log line. The menu, tools, share, purchase and ads handlers called
     * here are inherited.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

            case 101:
                menuButtonTapped();
                break;

            case 102:
                toolsButtonTapped();
                break;

            case 103:
                shareButtonTapped();
                break;

            case 104:
                resetButtonTapped();
                break;

            case 105:
                exportDecibel10CSV();
                break;

            case 106:
                calibrationButtonTapped();
                break;

            // 100 is the no-ads button and 2000 the ads button, which exists only while neither
            // MainApplication flag is set; the needle image also has id 2000 but never registers
            // this listener.
            case 100:
                purchaseAdsButtonTapped();
                break;

            case 2000:
                adsButtonTapped();
                break;

            // max display and its label
            case 7:
            case 10:
                resetMaxButtonTapped();
                break;

            // Id 3 is the start/stop button, toggled through recordButtonTapped.
            case 3:
                recordButtonTapped();
                break;

            case 110:
                instaDecibelButtonTapped();
                break;

            case 109:
                displayReport();
                break;

            default:
                Log.i(logTag, "Unknown action id :(");
        }
    }

    @Override
    public void run() {

    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {

        // Portrait is requested before super.onCreate, and the layout below is sized from the
        // screen height.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Pixel height that createUI uses as the fixed height of the content layout.
        screenHeight = metrics.heightPixels;

        mainLayout = new RelativeLayout(this);
        mainLayout.setBackgroundColor(Color.WHITE);

        Drawable d = android.support.v4.b.a_2.a(this,
                R.drawable.tile_canvas);
        Bitmap tileBgBmp = ( (BitmapDrawable) d ).getBitmap();

        // The tile bitmap is wrapped in a new drawable with REPEAT on both axes, so the pattern
        // tiles across the layout instead of stretching.
        Drawable   tileBgDrawable = new BitmapDrawable(getResources(), tileBgBmp);
        ((BitmapDrawable)tileBgDrawable ).setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        // setBackground exists only from JELLY_BEAN on; older versions go through
        // setBackgroundDrawable.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN ) {
            mainLayout.setBackgroundDrawable(tileBgDrawable);
        } else {
            mainLayout.setBackground(tileBgDrawable);
        }

        RelativeLayout.LayoutParams pTlp =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        setContentView( mainLayout, pTlp);

        // loadLevels must run before createUI, which puts levelNames.get(0) on the label.
        loadLevels();
        createUI();

        // Both listeners are attached before configMeter, which must follow createUI because it
        // writes to weightingLabel and filterSeekBar.
        meter = new DecibelMeter();
        meter.setChartUpdateListener((ChartUpdateListener)this);
        meter.setMeterUpdateListener((MeterUpdateListener)this);
        configMeter();

        audioRecorder = new AudioRecorder(this,
            new AudioSampleListener() {
                @Override
                public void onSamples(short[] bufferedData) {
                    // Each buffer goes to the meter first; the wave chart gets the same raw buffer
                    // only while the graph name reads "WAVE".
                    meter.processSamples(bufferedData);
                    if( graphNameLabel.getText().equals("WAVE") ) {
                        pagerAdapter.waveChart.update(bufferedData);
                    }
                }
            }
        );
        // Needs audioRecorder, so it must stay after the recorder is created.
        reqMicPermission();

        // Stored here for onStart and onStop, which run after onCreate, so the reference is set
        // before either uses it.
        sensitivityRef = FirebaseDatabase.getInstance().getReference().child("microphone_sensitivities");
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", this.getClass().getSimpleName());
        // Logs a "change_screen" event carrying this class's simple name through
        // MainApplication.analytics.
        MainApplication.analytics.logEvent("change_screen", bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Recording and the blink loop stop whenever the screen leaves the foreground; onResume
        // starts both again.
        stopRecord();
        uiHandler.removeCallbacks(blinkRunnable);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked because each request asks for a single permission. Code
        // 13 starts the recorder directly rather than through startRecord, and code 14 takes and
        // shares a screenshot; a denial does nothing.
        if (requestCode == 13 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            audioRecorder.startRecording();
        } else if (requestCode == 14 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            DialogHelper.shareScreenshot(this, DialogHelper.takeScreenshot(this));
        }
    }

    /**
     * Recording starts again when microphone access is granted, and the settings are reapplied.
     * The blink is removed before it is
     * posted, so a resume never leaves two loops running at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (android.support.v4.b.a_2.a(this, Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED) {
            startRecord();
        }
        configMeter();
        uiHandler.removeCallbacks(blinkRunnable);
        uiHandler.postDelayed(blinkRunnable, 1000);
    }

    @Override
    public void onBackPressed() {
        // Recording stops before the screen is left.
        stopRecord();
        super.onBackPressed();
    }

    private DatabaseReference sensitivityRef;
    private ValueEventListener sensitivityListener;

    @Override
    protected void onStart() {
        super.onStart();

        // Each onStart attaches a fresh listener and keeps it in sensitivityListener so onStop
        // removes exactly that one.
        ValueEventListener  postListener = new ValueEventListener()
        {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                boolean sensitivat = false;
                // Every child is decoded as a SensitivityRecord; a record matches only when
                // verified and when its manufacturer and model equal the device's Build values,
                // ignoring case. If several match, the last one's value stays in the meter and
                // preferences.
                for( DataSnapshot child:  dataSnapshot.getChildren()) {
                    SensitivityRecord record = child.getValue(SensitivityRecord.class);
                    if (record != null) {
                        if (record.manufacturer.equalsIgnoreCase(Build.MANUFACTURER) &&
                            record.model.equalsIgnoreCase(Build.MODEL) &&
                            record.verified) {
                            meter.setMicSensitivity((double) record.value);
                            SharedPreferences.Editor editor =
                                    PreferenceManager.getDefaultSharedPreferences(DecibelActivity.this).edit();
                            editor.putBoolean("SETTINGS_DECIBEL_HAS_FOUND_MIC_SENSITIVITY_KEY", true);
                            editor.putFloat("SETTINGS_DECIBEL_MIC_SENSITIVITY_VALUE_KEY", record.value);
                            editor.apply();

                            calibrationWarning.setVisibility(View.INVISIBLE);
                            sensitivat = true;
                        }
                    }
                }
                // With no match the sensitivity goes back to 0 and the found flag is cleared, so
                // an earlier match does not linger; the badge is shown again only if the
                // calibration notice was never seen.
                if( !sensitivat ) {
                    meter.setMicSensitivity(0.0);
                    SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(DecibelActivity.this).edit();
                    editor.putBoolean("SETTINGS_DECIBEL_HAS_FOUND_MIC_SENSITIVITY_KEY", false);
                    editor.putFloat("SETTINGS_DECIBEL_MIC_SENSITIVITY_VALUE_KEY", 0);
                    editor.apply();

                    boolean isShownCalibrationNotice =
                        PreferenceManager.getDefaultSharedPreferences(DecibelActivity.this).
                            getBoolean("SETTINGS_DECIBEL_IS_SHOWN_CALIBRATION_NOTICE_KEY", false);

                    if (!isShownCalibrationNotice) {
                        calibrationWarning.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Loading the sensitivities failed, log a message
                Log.w(logTag, "load sensitivities: onCancelled", databaseError.toException());
            }
        };
        sensitivityRef.addValueEventListener(postListener);
        sensitivityListener = postListener;
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Removes the listener added in onStart so database updates stop arriving while the screen
        // is not visible.
        if (sensitivityListener != null) {
            sensitivityRef.removeEventListener(sensitivityListener);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // While dragging, only the thumb letter and unit text follow the position; the meter and
        // the stored setting change in onStopTrackingTouch.
        configFilterSlider(progress);
        configWeightingTypeLabel(progress);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // Progress 0 to 3 is used directly as the filter value and stored as a %d string, the form
        // configMeter and createUI parse.
        meter.setFilter(progress);

        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(DecibelActivity.this).edit();
        editor.putString("SETTINGS_DECIBEL_FREQUENCY_FILTER_KEY2",
                String.format("%d", progress));
        editor.apply();

        configFilterSlider(progress);
        configWeightingTypeLabel(progress);
    }

    /**
     * 0 shows dB(A), 1 dB(B), 2 dB(C); any other value, including the Z position 3, shows plain
     * dB.
     */
    void configWeightingTypeLabel(int filterType) {
        if( filterType == 0 )
            weightingLabel.setText("dB(A)");
        else if( filterType == 1 )
            weightingLabel.setText("dB(B)");
        else if( filterType == 2 )
            weightingLabel.setText("dB(C)");
        else
            weightingLabel.setText("dB");
    }

    /**
     * Rebuilds the thumb with a letter drawn on it through DialogHelper.createLabeledDrawable (A,
     * B, C, or Z for any other value), then moves the slider to the same position.
     */
    void configFilterSlider(int filterType) {
        BitmapDrawable sliderHandleDr = DialogHelper.createLabeledDrawable(
            this,
            R.drawable.decibel_slider_filter_handle,
            filterType == 0 ? "A" :
                filterType == 1 ? "B" :
                filterType == 2 ? "C" :
                                  "Z",
            (int)getResources().getDimension(R.dimen.DECIBEL_FILTER_LABEL_FONT_SIZE),
            android.support.v4.b.a_2.c(this, R.color.LED_BLUE));
        filterSeekBar.setThumb(sliderHandleDr);
        filterSeekBar.setProgress(filterType);
    }

    /**
     * Builds the whole view tree in code with RelativeLayout rules that refer to sibling ids, so
     * the ids set here must stay distinct and must match the switch in onClick. The fields used
     * later (displays, labels, slider, pager, handler, badge) are all assigned here.
     */
    @SuppressLint("NewApi")
    void createUI() {
        Resources resources = getResources();

        contentLayout = new RelativeLayout(this);
        // Content fills the width and exactly screenHeight pixels.
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                screenHeight);
        // placed below the view with id 999
        contentParams.addRule(RelativeLayout.BELOW, 999);
        contentLayout.setLayoutParams(contentParams);
        mainLayout.addView(contentLayout);

        int horzMargin  = (int)resources.getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTON_AND_SCREEN);
        int vertMargin  = (int)resources.getDimension(R.dimen.VERT_MARGIN_BTW_BUTTON_AND_SCREEN);

        int horzBtwMargin = (int)resources.getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS);

        int stopwatchVertMargin = (int)resources.getDimension(R.dimen.STOPWATCH_VERT_MARGIN_BTW_DOTLEDSCREEN_AND_HEADER);

        Drawable d = android.support.v4.b.a_2.
                a(this, R.drawable.button_circle_small_light);
        // For example a 120-pixel bitmap and a 10-pixel margin give 60 + 20 = 80; the halving
        // matches the menu button, whose height is set to half its bitmap height.
        labelHeight =  ((BitmapDrawable)d).getBitmap().getHeight()/2 + vertMargin*2;

        Bitmap tileWithShadowBmp = ((BitmapDrawable)android.support.v4.b.a_2.
                a(this, R.drawable.tile_base)).getBitmap();

        BitmapView  tileWithShadowBmpView = new BitmapView(this);
        tileWithShadowBmpView.setId(6);
        tileWithShadowBmpView.setBitmap(tileWithShadowBmp);

        ViewGroup.LayoutParams tlp1 = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams lp1 =
                new RelativeLayout.LayoutParams(tlp1);
        // The background tile starts just below the top label strip.
        lp1.topMargin = labelHeight;
        tileWithShadowBmpView.setLayoutParams(lp1);
        contentLayout.addView(tileWithShadowBmpView);

        float titleFontSize = resources.getDimension(R.dimen.DECIBEL_OUTPUT_FONT_SIZE);
        Typeface eurostile = Typeface.createFromAsset(getAssets(),
                "fonts/Eurostile LT Medium" /* font name */+ ".ttf");

        levelLabel = new TextView(this);
        levelLabel.setId(14);
        levelLabel.setPaintFlags(levelLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        levelLabel.setTextColor( android.support.v4.b.a_2.c(this,
                R.color.DECIBEL_LABEL_COLOR));
        levelLabel.setTypeface(eurostile);
        levelLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleFontSize);
        levelLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // Shows the lowest level name until the first meter update.
        levelLabel.setText(levelNames.get(0));

        ViewGroup.LayoutParams tlp2 = new ViewGroup.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                labelHeight );
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(tlp2);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp2.setMargins(horzBtwMargin, 0, 0, 0);
        levelLabel.setLayoutParams(lp2);
        contentLayout.addView(levelLabel);

        d = android.support.v4.b.a_2.
                a(this, R.drawable.button_circle_small_light);
        Bitmap menuButtonBmp =  ((BitmapDrawable)d).getBitmap();

        menuButton = new IconButton(this);
        menuButton.setId(101);
        menuButton.setBackgroundBitmap(menuButtonBmp);
        menuButton.setIconBitmapId(R.drawable.icon_menu);
        menuButton.setOnClickListener(this);

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(lp);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        rlp.height = menuButtonBmp.getHeight()/2;
        rlp.setMargins(0, vertMargin, horzMargin, 0);
        menuButton.setLayoutParams(rlp);
        contentLayout.addView(menuButton);

        settingsButton = new IconButton(this);
        settingsButton.setId(102);
        // The settings and share buttons reuse the bitmap of the same drawable as the menu button.
        Bitmap settingsButtonBmp =  ((BitmapDrawable)d).getBitmap();
        settingsButton.setBackgroundBitmap(settingsButtonBmp);
        settingsButton.setIconBitmapId(R.drawable.icon_settings);
        settingsButton.setOnClickListener(this);

        RelativeLayout.LayoutParams lp_1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp_1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The settings and share buttons chain leftward from the menu button at the top right.
        lp_1.addRule(RelativeLayout.LEFT_OF, menuButton.getId());
        lp_1.setMargins(0, vertMargin, horzBtwMargin, 0);
        settingsButton.setLayoutParams(lp_1);
        contentLayout.addView(settingsButton);

        shareButton = new IconButton(this);
        shareButton.setId(103);
        Bitmap shareButtonBmp =  ((BitmapDrawable)d).getBitmap();
        shareButton.setBackgroundBitmap(shareButtonBmp);
        shareButton.setIconBitmapId(R.drawable.icon_share);
        shareButton.setOnClickListener(this);

        RelativeLayout.LayoutParams lp_1_1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp_1_1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp_1_1.addRule(RelativeLayout.LEFT_OF, settingsButton.getId());
        lp_1_1.setMargins(0, vertMargin, horzBtwMargin, 0);
        shareButton.setLayoutParams(lp_1_1);
        contentLayout.addView(shareButton);

        int stopwatchHorzMargin = (int)resources.getDimension(R.dimen.STOPWATCH_HORZ_MARGIN_BTW_DOTLEDSCREEN_AND_SCREEN);

        d = android.support.v4.b.a_2.
                a(this, R.drawable.led_screen_hole_ninepatch);

        Bitmap ledScreenBmp =  ((BitmapDrawable)d).getBitmap();
        // Four padding values of the nine-patch, used below as left, top, right and bottom margins
        // to fit the displays, labels and chart pager inside the frame's inner area.
        int[] offsetSizes = BitmapScaler.getNinePatchPadding(ledScreenBmp);
        LedScreenFrame  ledScreenFrame = new LedScreenFrame(this);
        ledScreenFrame.setId(121);

        ViewGroup.LayoutParams dotLedScreenFrameParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ledScreenBmp.getHeight()-2);
        RelativeLayout.LayoutParams dotLedScreenFrameRLParams = new RelativeLayout.LayoutParams(dotLedScreenFrameParams);
        dotLedScreenFrameRLParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dotLedScreenFrameRLParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Frame height is the bitmap height minus 2, set in the params and again on height.
        dotLedScreenFrameRLParams.height = ledScreenBmp.getHeight() - 2;
        dotLedScreenFrameRLParams.setMargins(
                stopwatchHorzMargin, 0,
                stopwatchHorzMargin, stopwatchVertMargin);
        ledScreenFrame.setLayoutParams(dotLedScreenFrameRLParams);
        contentLayout.addView(ledScreenFrame);

        // Three four-digit displays; the main one is centred, with a negative left padding of one
        // digit width.
        mainDisplay = new LedDisplay(this, 4, "decibel_red");
        mainDisplay.setId(9);

        ViewGroup.LayoutParams dLp = new ViewGroup.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams drlp = new RelativeLayout.LayoutParams(dLp);
        drlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        drlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        drlp.setMargins(0, 0, 0, offsetSizes[3]);
        mainDisplay.setLayoutParams(drlp);
        mainDisplay.setPadding(-mainDisplay.getDigitWidth(),0,0,0);
        ledScreenFrame.addView(mainDisplay);

        leftDisplay = new LedDisplay(this, 4, "decibel_blue");
        leftDisplay.setId(8);

        drlp = new RelativeLayout.LayoutParams(dLp);
        drlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        drlp.addRule(RelativeLayout.ALIGN_BOTTOM, mainDisplay.getId());
        // The left display is inset by the frame's left padding less half a digit width.
        drlp.setMargins(offsetSizes[0] - leftDisplay.getDigitWidth()/2, 0 , 0, 0);
        leftDisplay.setLayoutParams(drlp);
        ledScreenFrame.addView(leftDisplay);

        rightDisplay = new LedDisplay(this, 4, "decibel_blue");
        rightDisplay.setId(7);

        drlp = new RelativeLayout.LayoutParams(dLp);
        drlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        drlp.addRule(RelativeLayout.ALIGN_BOTTOM, mainDisplay.getId());
        drlp.setMargins(0, 0 , offsetSizes[2], 0);
        rightDisplay.setLayoutParams(drlp);
        // Clickable with id 7, which onClick routes to the reset-max dialog.
        rightDisplay.setOnClickListener(this);
        ledScreenFrame.addView(rightDisplay);

        d = android.support.v4.b.a_2.
                a(this, R.drawable.decibel_label_max);
        Bitmap maxLabelNoSelBmp =  ((BitmapDrawable)d).getBitmap();
        ImageView  maxLabel = new ImageView(this);
        maxLabel.setId(10);
        maxLabel.setScaleType( ImageView.ScaleType.CENTER );
        maxLabel.setImageBitmap(maxLabelNoSelBmp);

        ViewGroup.LayoutParams tvParams = new ViewGroup.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams tvRlParams = new RelativeLayout.LayoutParams(tvParams);
        tvRlParams.addRule(RelativeLayout.ALIGN_LEFT, rightDisplay.getId());
        tvRlParams.addRule(RelativeLayout.ALIGN_RIGHT, rightDisplay.getId());
        tvRlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The max and avg labels sit at the frame's top padding above their displays, spanning the
        // same width and shifted right by one digit width.
        tvRlParams.setMargins(rightDisplay.getDigitWidth(), (int)offsetSizes[1], 0, 0);
        maxLabel.setLayoutParams(tvRlParams);
        // The max label (id 10) also opens the reset-max dialog; the avg label takes no taps.
        maxLabel.setOnClickListener(this);
        ledScreenFrame.addView(maxLabel);

        d = android.support.v4.b.a_2.
                a(this, R.drawable.decibel_label_avg);
        Bitmap avgLabelNoSelBmp =  ((BitmapDrawable)d).getBitmap();

        ImageView  avgLabel = new ImageView(this);
        avgLabel.setId(11);
        avgLabel.setImageBitmap(avgLabelNoSelBmp);

        tvParams = new ViewGroup.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvRlParams = new RelativeLayout.LayoutParams(tvParams);
        tvRlParams.addRule(RelativeLayout.ALIGN_LEFT, leftDisplay.getId());
        tvRlParams.addRule(RelativeLayout.ALIGN_RIGHT, leftDisplay.getId());
        tvRlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tvRlParams.setMargins(leftDisplay.getDigitWidth(), (int)offsetSizes[1], 0, 0);
        avgLabel.setLayoutParams(tvRlParams);
        ledScreenFrame.addView(avgLabel);

        d = android.support.v4.b.a_2.
                a(this, R.drawable.led_screen_hole_ninepatch);
        ledScreenBmp =  ((BitmapDrawable)d).getBitmap();

        d = android.support.v4.b.a_2.
                a(this, R.drawable.decibel_gauge);
        Bitmap gaugeBmp =  ((BitmapDrawable)d).getBitmap();

        LedScreenFrame  gaugeScreenFrame = new LedScreenFrame(this);
        gaugeScreenFrame.setId(123);

        // Gauge frame height is the gauge bitmap height plus the nine-patch top padding, and it
        // sits above the LED frame.
        dotLedScreenFrameParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                gaugeBmp.getHeight()+offsetSizes[1]);
        dotLedScreenFrameRLParams = new RelativeLayout.LayoutParams(dotLedScreenFrameParams);
        dotLedScreenFrameRLParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        dotLedScreenFrameRLParams.addRule(RelativeLayout.ABOVE, ledScreenFrame.getId());
        dotLedScreenFrameRLParams.setMargins(
                horzBtwMargin, 0,
                horzBtwMargin, horzBtwMargin);
        gaugeScreenFrame.setLayoutParams(dotLedScreenFrameRLParams);
        contentLayout.addView(gaugeScreenFrame);

        ImageView  dialeImageView = new ImageView(this);
        dialeImageView.setId(2001);
        dialeImageView.setImageBitmap(gaugeBmp);

        dLp = new ViewGroup.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        drlp = new RelativeLayout.LayoutParams(dLp);
        drlp.addRule(RelativeLayout.ALIGN_BOTTOM, gaugeScreenFrame.getId());
        drlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        drlp.setMargins(0, 0, 0, 0);
        dialeImageView.setLayoutParams(drlp);
        contentLayout.addView(dialeImageView);

        // Aligning all four edges to the dial image makes the gauge cover exactly the dial.
        noiseGauge = new NoiseLevelGauge(this);
        noiseGauge.setId(13);

        drlp = new RelativeLayout.LayoutParams(dLp);
        drlp.addRule(RelativeLayout.ALIGN_LEFT, dialeImageView.getId());
        drlp.addRule(RelativeLayout.ALIGN_TOP, dialeImageView.getId());
        drlp.addRule(RelativeLayout.ALIGN_RIGHT, dialeImageView.getId());
        drlp.addRule(RelativeLayout.ALIGN_BOTTOM, dialeImageView.getId());
        noiseGauge.setLayoutParams(drlp);
        contentLayout.addView(noiseGauge);

        float durationFontSize = resources.getDimension(R.dimen.DECIBEL_UNIT_LABEL_FONT_SIZE);
        Typeface helvetica = Typeface.createFromAsset(getAssets(),
                "fonts/Eurostile LT Medium" /* font name */+ ".ttf");

        weightingLabel = new TextView(this);
        weightingLabel.setId(15);
        weightingLabel.setPaintFlags(weightingLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        weightingLabel.setTextColor( android.support.v4.b.a_2.c(this,
                R.color.LED_BLUE));
        weightingLabel.setTypeface(helvetica);
        weightingLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, durationFontSize);
        weightingLabel.setGravity(Gravity.CENTER);
        contentLayout.addView(weightingLabel);

        int weightingTypeValue = Integer.parseInt(
                PreferenceManager.getDefaultSharedPreferences(this).
                getString("SETTINGS_DECIBEL_FREQUENCY_FILTER_KEY2", "3" ));
        // Initial unit text from the stored filter string with default "3"; configMeter sets it
        // again together with the slider.
        configWeightingTypeLabel(weightingTypeValue);

        durationLabel = new TextView(this);
        // Takes its paint flags from weightingLabel.
        durationLabel.setPaintFlags(weightingLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        durationLabel.setTextColor( android.support.v4.b.a_2.c(this,
                R.color.DECIBEL_DURATION_LABEL_COLOR));
        durationLabel.setTypeface(helvetica);
        durationLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, durationFontSize);
        durationLabel.setGravity(Gravity.BOTTOM|Gravity.RIGHT);

        contentLayout.addView(durationLabel);

        drlp = new RelativeLayout.LayoutParams(dLp);
        drlp.addRule(RelativeLayout.ALIGN_BOTTOM, gaugeScreenFrame.getId());
        drlp.addRule(RelativeLayout.ALIGN_RIGHT, gaugeScreenFrame.getId());
        drlp.bottomMargin = (int)resources.getDimension(R.dimen.DECIBEL_GRAPH_NAME_TOP_MARGIN);
        drlp.rightMargin = (int)resources.getDimension(R.dimen.DECIBEL_GRAPH_NAME_RIGHT_MARGIN);
        durationLabel.setLayoutParams(drlp);

        d = android.support.v4.b.a_2.
                a(this, R.drawable.decibel_hand);
        Bitmap handNoSelBmp =  ((BitmapDrawable)d).getBitmap();

        // The needle shares the dial's bottom edge and horizontal centre; setHandRotate turns it.
        handImage = new ImageView(this);
        handImage.setId(2000);
        handImage.setImageBitmap(handNoSelBmp);

        ViewGroup.LayoutParams hrlParams = new ViewGroup.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams rrlParams = new RelativeLayout.LayoutParams(hrlParams);
        rrlParams.addRule(RelativeLayout.ALIGN_BOTTOM, gaugeScreenFrame.getId());
        rrlParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rrlParams.setMargins(0, 0, 0, 0);
        handImage.setLayoutParams(rrlParams);
        contentLayout.addView(handImage);

        d = android.support.v4.b.a_2.
                a(this, R.drawable.decibel_button_stop);
        Bitmap resetNoSelBmp =  ((BitmapDrawable)d).getBitmap();

        int  buttonAxis = (ledScreenFrame.getLayoutParams().height - resetNoSelBmp.getHeight()/2)/2;
        int  buttonDim = resetNoSelBmp.getWidth();

        startStopButton = new IconButton(this);
        startStopButton.setId(3);
        startStopButton.setOnClickListener(this);
        startStopButton.setBackgroundBitmap(resetNoSelBmp);

        lp_1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp_1.addRule(RelativeLayout.ALIGN_BOTTOM, gaugeScreenFrame.getId());
        lp_1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // A negative bottom margin of half the button's width pushes the start/stop button half
        // below the gauge frame's bottom edge, so it straddles that edge.
        lp_1.setMargins(0, 0, 0, -buttonDim/2);
        startStopButton.setLayoutParams(lp_1);
        contentLayout.addView(startStopButton);

        lp_1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp_1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp_1.addRule(RelativeLayout.ABOVE, startStopButton.getId());
        // The unit label is centred just above the start/stop button.
        weightingLabel.setLayoutParams(lp_1);

        /// Add reset button
        resetButton = new IconButton(this);
        resetButton.setId(104);

        d = android.support.v4.b.a_2.
                a(this, R.drawable.button_square_rounded_small_dark);
        Bitmap resetButtonBmp =  ((BitmapDrawable) d).getBitmap();

        resetButton.setBackgroundBitmap(resetButtonBmp);
        resetButton.setIconBitmapId(R.drawable.icon_reset);
        resetButton.setOnClickListener(this);

        lp_1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Reset, export and calibrate, plus the ads button when present, form a row above the
        // gauge frame, each aligned to the top and bottom of the one before it.
        lp_1.addRule(RelativeLayout.ALIGN_LEFT, gaugeScreenFrame.getId());
        lp_1.addRule(RelativeLayout.ABOVE, gaugeScreenFrame.getId());
        lp_1.topMargin = horzBtwMargin/2;
        lp_1.bottomMargin = horzBtwMargin/2;
        lp_1.rightMargin = horzBtwMargin;
        resetButton.setLayoutParams(lp_1);
        contentLayout.addView(resetButton);

        /// Add export button
        exportButton = new IconButton(this);
        exportButton.setId(105);

        d = android.support.v4.b.a_2.
                a(this, R.drawable.button_square_rounded_small_dark);
        Bitmap exportButtonNoSelBmp =  ((BitmapDrawable)d).getBitmap();

        exportButton.setBackgroundBitmap(exportButtonNoSelBmp);
        exportButton.setIconBitmapId(R.drawable.icon_export);
        exportButton.setOnClickListener(this);

        ViewGroup.LayoutParams elParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams erlParams = new RelativeLayout.LayoutParams(elParams);
        erlParams.addRule(RelativeLayout.ALIGN_TOP, resetButton.getId());
        erlParams.addRule(RelativeLayout.ALIGN_BOTTOM, resetButton.getId());
        erlParams.addRule(RelativeLayout.RIGHT_OF, resetButton.getId());
        erlParams.rightMargin = horzBtwMargin;
        exportButton.setLayoutParams(erlParams);
        contentLayout.addView(exportButton);

        /// Add calibrate button
        calibrateButton = new IconButton(this);
        calibrateButton.setId(106);

        d = android.support.v4.b.a_2.
                a(this, R.drawable.button_square_rounded_small_dark);
        Bitmap calibrationButtonNoSelBmp =  ((BitmapDrawable)d).getBitmap();

        calibrateButton.setBackgroundBitmap(calibrationButtonNoSelBmp);
        calibrateButton.setIconBitmapId(R.drawable.icon_calibrate);
        calibrateButton.setOnClickListener(this);

        ViewGroup.LayoutParams clParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams crlParams = new RelativeLayout.LayoutParams(clParams);
        crlParams.addRule(RelativeLayout.ALIGN_TOP, exportButton.getId());
        crlParams.addRule(RelativeLayout.ALIGN_BOTTOM, exportButton.getId());
        crlParams.addRule(RelativeLayout.RIGHT_OF, exportButton.getId());
        crlParams.rightMargin = horzBtwMargin;
        calibrateButton.setLayoutParams(crlParams);
        contentLayout.addView(calibrateButton);
        calibrationWarning = new ImageView(this);
        Bitmap calibrationWarningBmp =  ((BitmapDrawable)
            android.support.v4.b.a_2.
                a(this, R.drawable.decibel_calibration_warning)).getBitmap();
        calibrationWarning.setImageBitmap(calibrationWarningBmp);

        ViewGroup.LayoutParams cwlParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams cwrlParams = new RelativeLayout.LayoutParams(cwlParams);
        cwrlParams.addRule(RelativeLayout.ALIGN_TOP, calibrateButton.getId());
        cwrlParams.addRule(RelativeLayout.ALIGN_RIGHT, calibrateButton.getId());
        // Negative margins of half the badge's size shift it up and right so it overlaps the
        // calibrate button's top-right corner.
        cwrlParams.rightMargin = -calibrationWarningBmp.getWidth()/2;
        cwrlParams.topMargin = -calibrationWarningBmp.getHeight()/2;
        calibrationWarning.setLayoutParams(cwrlParams);
        contentLayout.addView(calibrationWarning);

        uiHandler = new Handler();
        blinkRunnable = new Runnable() {
            @Override
            public void run() {
                // Reposts itself before anything else, so the loop ticks every second even when no
                // animation runs; only removeCallbacks in onPause or onResume stops it.
                uiHandler.postDelayed(this, 1000);

                boolean isShownCalibrationNotice =
                    PreferenceManager.getDefaultSharedPreferences(DecibelActivity.this).
                            getBoolean("SETTINGS_DECIBEL_IS_SHOWN_CALIBRATION_NOTICE_KEY", false);
                boolean hasMicSensitivity =
                    PreferenceManager.getDefaultSharedPreferences(DecibelActivity.this).
                            getBoolean("SETTINGS_DECIBEL_HAS_FOUND_MIC_SENSITIVITY_KEY", false);

                if( !isShownCalibrationNotice && !hasMicSensitivity ) {
                    AlphaAnimation animation;
                    // Alternates direction: when com.b.c.a_2.a returns more than 0.5 for the
                    // badge, it animates from that value toward 0, otherwise toward 1, over 500
                    // ms, half the repost interval.
                    if (com.b.c.a_2.a(calibrationWarning) > 0.5f) {
                        animation = new AlphaAnimation(com.b.c.a_2.a(calibrationWarning), 0.0f);
                    } else {
                        animation = new AlphaAnimation(com.b.c.a_2.a(calibrationWarning), 1.0f);
                    }
                    animation.setDuration(500);
                    calibrationWarning.startAnimation(animation);
                }
            }
        };

        boolean isShownCalibrationNotice =
                PreferenceManager.getDefaultSharedPreferences(this).
                        getBoolean("SETTINGS_DECIBEL_IS_SHOWN_CALIBRATION_NOTICE_KEY", false);

        boolean hasMicSensitivity =
                PreferenceManager.getDefaultSharedPreferences(this).
                        getBoolean("SETTINGS_DECIBEL_HAS_FOUND_MIC_SENSITIVITY_KEY", false);

        // Hidden from the start when the notice was seen or a sensitivity found; the Firebase
        // listener can show it again later only while the notice is unseen.
        if( isShownCalibrationNotice || hasMicSensitivity ) {
            calibrationWarning.setVisibility(View.INVISIBLE);
        }

        // The ads button exists only when neither flag is set, placed right of the calibrate
        // button in the same row.
        if (!MainApplication.initialized &&
            !MainApplication.adsDisabled) {

            adsButton = new IconButton(this);
            adsButton.setId(2000);

            Bitmap adsBg = ((BitmapDrawable)android.support.v4.b.a_2.
                    a(this, R.drawable.button_square_rounded_small_dark)).getBitmap();
            adsButton.setBackgroundBitmap(adsBg);
            adsButton.setIconBitmapId(R.drawable.icon_ad);
            adsButton.setOnClickListener(this);
            ViewGroup.LayoutParams rl = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams rlp_1 = new RelativeLayout.LayoutParams(rl);
            rlp_1.addRule(RelativeLayout.ALIGN_TOP, exportButton.getId());
            rlp_1.addRule(RelativeLayout.ALIGN_BOTTOM, exportButton.getId());
            rlp_1.addRule(RelativeLayout.RIGHT_OF, calibrateButton.getId());
            rlp_1.rightMargin = horzBtwMargin;
            adsButton.setLayoutParams(rlp_1);
            contentLayout.addView(adsButton);
        }

        d = android.support.v4.b.a_2.
                a(this, R.drawable.led_screen_hole_ninepatch);
        Bitmap screenBmp =  ((BitmapDrawable)d).getBitmap();

        BitmapView leftViewInnerBkgView = new BitmapView(this);
        leftViewInnerBkgView.setId(4);
        leftViewInnerBkgView.setBitmap(screenBmp);

        ViewGroup.LayoutParams leftViewInnerBkgViewTlp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        RelativeLayout.LayoutParams leftViewInnerBkgViewlp =
                new RelativeLayout.LayoutParams(leftViewInnerBkgViewTlp);
        leftViewInnerBkgViewlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        leftViewInnerBkgViewlp.addRule(RelativeLayout.ABOVE, resetButton.getId());
        // The chart frame spans from below the label strip down to the reset button row.
        leftViewInnerBkgViewlp.setMargins(horzBtwMargin, stopwatchVertMargin+labelHeight, horzBtwMargin, 0);
        leftViewInnerBkgView.setLayoutParams(leftViewInnerBkgViewlp);
        contentLayout.addView(leftViewInnerBkgView);

        pagerAdapter = new DecibelPagerAdapter(this);

        // Takes pagerAdapter and this activity as its listener, and sits inside the frame inset by
        // the nine-patch padding on each side.
        filterPager = new t(this);
        filterPager.setAdapter(pagerAdapter);
        filterPager.a(this);


        Resources res = getResources();
        ViewGroup.LayoutParams synParams = new ViewGroup.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams synRlParams = new RelativeLayout.LayoutParams(synParams);
        synRlParams.addRule(RelativeLayout.ALIGN_LEFT, leftViewInnerBkgView.getId());
        synRlParams.addRule(RelativeLayout.ALIGN_TOP, leftViewInnerBkgView.getId());
        synRlParams.addRule(RelativeLayout.ALIGN_RIGHT, leftViewInnerBkgView.getId());
        synRlParams.addRule(RelativeLayout.ALIGN_BOTTOM, leftViewInnerBkgView.getId());
        synRlParams.setMargins(offsetSizes[0], offsetSizes[1], offsetSizes[2], offsetSizes[3]);
        filterPager.setLayoutParams(synRlParams);
        contentLayout.addView(filterPager);

        // The frame is drawn above the pager.
        leftViewInnerBkgView.bringToFront();

        float nameFontSize = res.getDimension(R.dimen.DECIBEL_GRAPH_NAME_FONT_SIZE);
        Typeface helveticaBlack = Typeface.createFromAsset(getAssets(),
                "fonts/Eurostile LT Demi" /* font name */+ ".ttf");

        graphNameLabel = new TextView(this);
        graphNameLabel.setId(16);
        graphNameLabel.setPaintFlags(graphNameLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        graphNameLabel.setTextColor( android.support.v4.b.a_2.c(this,
                R.color.DECIBEL_GRAPH_NAME_COLOR));
        graphNameLabel.setTypeface(helveticaBlack);
        graphNameLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, nameFontSize);
        graphNameLabel.setGravity(Gravity.BOTTOM|Gravity.RIGHT);
        // Starts with pagerAdapter.a(0), matching the first radio button, which is checked below.
        graphNameLabel.setText( pagerAdapter.a(0) );
        contentLayout.addView(graphNameLabel);

        RelativeLayout.LayoutParams nameLabelRlParams = new RelativeLayout.LayoutParams(synParams);
        nameLabelRlParams.addRule(RelativeLayout.ALIGN_TOP, leftViewInnerBkgView.getId());
        nameLabelRlParams.addRule(RelativeLayout.ALIGN_RIGHT, leftViewInnerBkgView.getId());
        nameLabelRlParams.topMargin = (int)resources.getDimension(R.dimen.DECIBEL_GRAPH_NAME_TOP_MARGIN);
        nameLabelRlParams.rightMargin = (int)resources.getDimension(R.dimen.DECIBEL_GRAPH_NAME_RIGHT_MARGIN);
        graphNameLabel.setLayoutParams(nameLabelRlParams);

        weightingGroup = new RadioGroup(this); // create the RadioGroup
        weightingGroup.setOnCheckedChangeListener(this);
        weightingGroup.setOrientation(RadioGroup.HORIZONTAL);
        ViewGroup.LayoutParams rbParams = new ViewGroup.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams groupRlParams = new RelativeLayout.LayoutParams(rbParams);
        groupRlParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        groupRlParams.addRule(RelativeLayout.ALIGN_TOP, leftViewInnerBkgView.getId());
        groupRlParams.topMargin = (int)resources.getDimension(R.dimen.DECIBEL_GRAPH_INDICATOR_TOP_MARGIN);
        weightingGroup.setLayoutParams(groupRlParams);
        contentLayout.addView(weightingGroup);

        // One radio button for each count given by the adapter's a(); ids run from 1000, every
        // button but the last gets a right margin, and the first starts checked.
        for (int i = 0; i < filterPager.getAdapter().a(); i++) {

            RadioButton rdbtn = new RadioButton(this);
            DialogHelper.styleRadioButton(this, rdbtn);
            rdbtn.setId(i + 1000);

            ViewGroup.LayoutParams clp = new ViewGroup.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams rlp_2 = new RelativeLayout.LayoutParams(clp);

            if( i != filterPager.getAdapter().a() - 1) {
                rlp_2.rightMargin = (int) res.getDimension(R.dimen.DECIBEL_GRAPH_INDICATOR_RIGHT_MARGIN);
            }
            rdbtn.setLayoutParams(rlp_2);
            weightingGroup.addView(rdbtn);
            if( i == 0 )
                rdbtn.setChecked(true);
        }

        d = android.support.v4.b.a_2.
                a(this, R.drawable.decibel_slider_filter_bkg);
        Bitmap sliderFilterNoSelBmp =  ((BitmapDrawable)d).getBitmap();

        ImageView sliderFilterBkg = new ImageView(this);
        sliderFilterBkg.setId(108);
        sliderFilterBkg.setImageBitmap(sliderFilterNoSelBmp);

        ViewGroup.LayoutParams dsParams = new ViewGroup.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams edsParams = new RelativeLayout.LayoutParams(dsParams);
        edsParams.addRule(RelativeLayout.ALIGN_RIGHT, gaugeScreenFrame.getId());
        edsParams.addRule(RelativeLayout.ALIGN_TOP, resetButton.getId());
        edsParams.addRule(RelativeLayout.ALIGN_BOTTOM, resetButton.getId());
        sliderFilterBkg.setLayoutParams(edsParams);
        contentLayout.addView(sliderFilterBkg);

        int  sliderTextSize = (int)resources.getDimension(R.dimen.DECIBEL_FILTER_LABEL_FONT_SIZE);
        int  sliderTextColor = android.support.v4.b.a_2.c(this, R.color.LED_BLUE);
        filterSeekBar = new SeekBar(this);
        BitmapDrawable sliderHandleDr = DialogHelper.createLabeledDrawable(this,
            R.drawable.decibel_slider_filter_handle, "Z", sliderTextSize, sliderTextColor);

        filterSeekBar.setThumb(sliderHandleDr);
        // Starts at 3 with a Z thumb; configMeter replaces both with the stored filter right after
        // createUI returns.
        filterSeekBar.setMax(3);
        filterSeekBar.setProgress(3);
        filterSeekBar.setSplitTrack(false);
        filterSeekBar.setProgressDrawable(new ColorDrawable(android.R.color.transparent));
        filterSeekBar.setOnSeekBarChangeListener(this);

        ViewGroup.LayoutParams sbParams = new ViewGroup.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams srlParams = new RelativeLayout.LayoutParams(sbParams);

        srlParams.addRule(RelativeLayout.ALIGN_LEFT, sliderFilterBkg.getId());
        srlParams.addRule(RelativeLayout.ALIGN_TOP, sliderFilterBkg.getId());
        srlParams.addRule(RelativeLayout.ALIGN_RIGHT, sliderFilterBkg.getId());
        srlParams.addRule(RelativeLayout.ALIGN_BOTTOM, sliderFilterBkg.getId());

        filterSeekBar.setLayoutParams(srlParams);
        contentLayout.addView(filterSeekBar);

        noAdsButton = new IconButton(this);
        noAdsButton.setId(100);

        Bitmap bmp = ((BitmapDrawable) android.support.v4.b.a_2.
                a(this,
                        R.drawable.button_rect_rounded_red_dark)).getBitmap();
        noAdsButton.setBackgroundBitmap(bmp);
        noAdsButton.setIconBitmapId(R.drawable.icon_no_ads);
        noAdsButton.setOnClickListener(this);

        ViewGroup.LayoutParams glParams = new ViewGroup.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams grlParams = new RelativeLayout.LayoutParams(glParams);
        grlParams.addRule(RelativeLayout.ALIGN_TOP, resetButton.getId());
        grlParams.addRule(RelativeLayout.ALIGN_BOTTOM, resetButton.getId());
        grlParams.addRule(RelativeLayout.LEFT_OF, sliderFilterBkg.getId());
        grlParams.rightMargin = horzBtwMargin;
        noAdsButton.setLayoutParams(grlParams);
        // Visible only when both flags are false; otherwise GONE, so it takes no space.
        noAdsButton.setVisibility(!MainApplication.adsDisabled &&
                        !MainApplication.initialized ? View.VISIBLE : View.GONE);
        contentLayout.addView(noAdsButton);

        reportButton = new IconButton(this);
        reportButton.setId(109);

        d = android.support.v4.b.a_2.
                a(this, R.drawable.decibel_button_below_start_stop);
        Bitmap reportButtonNoSelBmp =  ((BitmapDrawable)d).getBitmap();
        // Only the report button's bitmap goes through BitmapScaler.scaleBitmap; the instaDecibel
        // bitmap is used as loaded.
        reportButtonNoSelBmp = BitmapScaler.scaleBitmap(reportButtonNoSelBmp);

        reportButton.setBackgroundBitmap(reportButtonNoSelBmp);
        reportButton.setIconBitmapId(R.drawable.decibel_icon_report);
        reportButton.setOnClickListener(this);

        ViewGroup.LayoutParams btnParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        RelativeLayout.LayoutParams btnLayoutParams = new RelativeLayout.LayoutParams(btnParams);
        btnLayoutParams.addRule(RelativeLayout.LEFT_OF, startStopButton.getId());
        btnLayoutParams.addRule(RelativeLayout.ALIGN_TOP, startStopButton.getId());
        btnLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, startStopButton.getId());
        // A negative margin of a quarter of the bitmap height pulls the report button under the
        // left side of start/stop; the instaDecibel button mirrors this on the right.
        btnLayoutParams.rightMargin = -reportButtonNoSelBmp.getHeight() / 4;
        reportButton.setLayoutParams(btnLayoutParams);
        contentLayout.addView(reportButton);

        instaDecibelButton = new IconButton(this);
        instaDecibelButton.setId(110);

        d = android.support.v4.b.a_2.
                a(this, R.drawable.decibel_button_below_start_stop);
        Bitmap instaDecibelButtonNoSelBmp =  ((BitmapDrawable)d).getBitmap();

        instaDecibelButton.setBackgroundBitmap(instaDecibelButtonNoSelBmp);
        instaDecibelButton.setIconBitmapId(R.drawable.decibel_icon_instadecibel);
        instaDecibelButton.setOnClickListener(this);

        btnParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        btnLayoutParams = new RelativeLayout.LayoutParams(btnParams);
        btnLayoutParams.addRule(RelativeLayout.RIGHT_OF, startStopButton.getId());
        btnLayoutParams.addRule(RelativeLayout.ALIGN_TOP, startStopButton.getId());
        btnLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, startStopButton.getId());
        btnLayoutParams.leftMargin = -instaDecibelButtonNoSelBmp.getHeight() / 4;
        instaDecibelButton.setLayoutParams(btnLayoutParams);
        contentLayout.addView(instaDecibelButton);

        scaleChart = new ScaleChart(this);
        scaleChart.setId(12);

        int chartHeight = (int)getResources().getDimension(R.dimen.DECIBEL_SCALE_CHART_HEIGHT);
        ViewGroup.LayoutParams chartParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                chartHeight);
        RelativeLayout.LayoutParams chartRlParams = new RelativeLayout.LayoutParams(chartParams);
        // The scale chart sits at the top of the background tile, offset by the bar-spacing
        // dimension.
        chartRlParams.addRule(RelativeLayout.ALIGN_TOP, tileWithShadowBmpView.getId());
        chartRlParams.topMargin = (int)getResources().getDimension(R.dimen.DECIBEL_SCALE_CHART_BAR_SPACING);
        scaleChart.setLayoutParams(chartRlParams);
        contentLayout.addView(scaleChart);

        // Raised so start/stop draws over the side buttons it overlaps, and the badge over the
        // calibrate button.
        startStopButton.bringToFront();

        calibrationWarning.bringToFront();

        // All three displays start at zero until the first meter update.
        setDotLedScreens(0,0,0);
    }
}
