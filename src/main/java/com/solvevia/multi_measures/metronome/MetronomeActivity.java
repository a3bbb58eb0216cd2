/*
 * Runs a metronome screen on Android: it builds its whole view tree in code, keeps tempo, meter,
 * subdivision, volume, flash and sound choices in the default SharedPreferences, and drives a tick
 * loop from them. Starting asks MetronomeSounds to load the three chosen sounds. onLoadComplete
 * counts the callbacks, with "No Sound" choices counted up front; at three it fires the first tick
 * and starts a TickScheduler, which then calls run() and so tick() once per sub-beat. Each tick
 * plays one sound, updates the beat highlights and the flash overlay, then advances subBeatIndex
 * and beatIndex, wrapping at the saved subdivision and meter. Popups, preset panels and the keypad
 * are added to controlsLayout and set back to null when closed, and a changed setting goes through
 * refreshDisplay, which restarts a running metronome so the new values take effect.
 */
package com.solvevia.multi_measures.metronome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvevia.measuresboxpro.R;
import com.solvevia.multi_measures.MainApplication;
import com.solvevia.multi_measures.ui.ActionMenu;
import com.solvevia.multi_measures.ui.BaseActivity2;
import com.solvevia.multi_measures.ui.BeatIndicator;
import com.solvevia.multi_measures.ui.BitmapView;
import com.solvevia.multi_measures.ui.IconButton;
import com.solvevia.multi_measures.ui.KeypadView;
import com.solvevia.multi_measures.util.BitmapScaler;
import com.solvevia.multi_measures.util.DialogHelper;
import com.solvevia.multi_measures.util.SoundPlayer;
import com.solvevia.multi_measures.util.TickScheduler;

import java.util.ArrayList;

/**
 * Serves as the listener for every control it creates and as the Runnable handed to TickScheduler,
 * so all these callbacks arrive on this one object and share the fields declared below.
 */
public class MetronomeActivity extends BaseActivity2
                               implements   SoundPool.OnLoadCompleteListener,
                                            View.OnClickListener, View.OnTouchListener, Animation.AnimationListener,
                                            ActionMenu.ActionMenuListener, KeypadView.KeypadListener,
                                            MeterPopup.MeterPopupListener, SubdivisionPopup.SubdivisionPopupListener,
                                            VolumeSlider.VolumeSliderListener,
                                            BpmWheel.BpmWheelListener, Runnable
{
    /**
     * The simple class name, used only as the log tag for unknown click ids in onClick.
     */
    final String tag = MetronomeActivity.this.getClass().getSimpleName();

    /**
     * onClick tells these apart by view id, not by reference: buildLayout gives menu 1, settings
     * 2, start/stop 3, load 5, save 6 and subdivision 7, so those ids must stay in step with the
     * switch cases.
     */
    IconButton                  menuButton               = null,
                                saveButton               = null,
                                loadButton               = null,
                                settingsButton           = null,
                                startStopButton          = null,
                                subDivisionButton        = null;
    /**
     * White glyph drawn over the subdivision button; updateSubDivisionLabel fills it from
     * SUB_DIV_LABELS.
     */
    private TextView            subDivisionButtonText    = null;
    private BitmapView          bpmScreen                = null;
    /**
     * Index 0 is the bpm value and index 1 the "BPM" unit label; showKeypad anchors its cursor to
     * ledTexts[activeLedIndex+1], so activeLedIndex has to stay 0 for that index to exist.
     */
    private TextView[]          ledTexts                 = {null, null};
    /**
     * running records whether the user has started the metronome and is what refreshDisplay
     * checks; restartOnResume is flipped together with it in toggleStartStop, so onResume can
     * start again after onPause has stopped the ticker without touching running.
     */
    boolean                     running                  = false,
                                restartOnResume          = false;
    /**
     * Non-null from showKeypad until the hide animation ends; onAnimationEnd nulls it, and
     * showKeypad only builds a new keypad while it is null, so a tap during the slide-out does
     * nothing.
     */
    private KeypadView          keypad                   = null;
    /**
     * Set in showKeypad and cleared by the first key pressed on the keypad.
     */
    boolean                     clearOnNextDigit;                    // first keypad digit replaces the shown bpm
    /**
     * headerHeight is computed once in buildLayout from the small-button bitmap and the vertical
     * margin, and is the top offset of both the tile background and the meter screen.
     */
    private int                 headerHeight,
                                activeLedIndex           = 0;
    /**
     * A percentage as stored by the slider; every play call divides it by 100, so the default 50
     * plays at 0.5.
     */
    private float               volume                   = 50;
    
    /**
     * Each panel field is non-null only while that panel is on screen; onBackPressed tests them in
     * turn to decide what a back press closes.
     */
    private PresetLoadPanel     loadPanel                = null;
    private PresetSavePanel     savePanel                = null;
    /**
     * Gets id 12, which onClick handles like the meter button, so tapping the screen opens the
     * meter popup.
     */
    private BitmapView          meterScreen;
    /**
     * Index 0 shows the numerator and index 1 a letter chosen in updateMeterLabels; both use the
     * Fraction typeface at the same position.
     */
    private TextView[]          meterTexts               = {null, null};
    private TextView            subDivisionLabel;
    /**
     * Index 0 is the main-beat row at the top of meterScreen, index 1 the sub-beat row at its
     * bottom.
     */
    private LinearLayout[]      beatRows                 = {null, null};
    private MeterPopup          meterPopup;
    private SubdivisionPopup    subdivisionPopup;
    private VolumeSlider        volumeSlider;

    /**
     * Created lazily by showFlash and dropped by removeFlashView when the metronome stops.
     */
    private View                flashView;
    /**
     * Both are re-read from preferences on every startMetronome, so a settings change takes effect
     * on the next start or restart.
     */
    private boolean             flashEnabled             = true,     // Menu/Settings option
                                flashBeatOnly            = true;     // Menu/Settings option
    /**
     * Built once in buildBeatRows at the maximum sizes, 8 sub-beats and 13 beats; refreshBeatRows
     * only attaches or detaches them, so an index always names the same view.
     */
    private BeatIndicator[]     subBeatViews,
                                beatViews;                           // Selectable beat views
    /**
     * Index 0 is the orange marker flashed when the meter is 1, index 1 the blue marker flashed
     * when the subdivision is 1.
     */
    private ImageView[]         beatMarkers;                         // Flashing beat markers //
    /**
     * Decoded once in buildBeatRows; the orange pair marks the first beat of the bar, the blue
     * pair every other beat and all sub-beats.
     */
    private Bitmap              blueDimmedBeat,                      // Beat images //
                                orangeDimmedBeat,
                                blueGlowedBeat,
                                orangeGlowedBeat;
    /**
     * Exists only while ticking: created in onLoadComplete, stopped and set to null by
     * stopMetronome and refreshDisplay, so a null check is all that is needed before stopping it.
     */
    private TickScheduler       ticker;

    /**
     * Counts the sounds ready for the current start; startMetronome resets it and pre-counts "No
     * Sound" choices, and onLoadComplete adds one per load callback and starts ticking at exactly
     * 3.
     */
    private int                 soundsLoaded             = 0;

    // METRONMOE-SPECIFIC DATA //
    static ArrayList<String>    presetList               = null;
    /**
     * When true, the meter popup, the subdivision popup and the bpm keypad refuse to open; load,
     * save and start/stop are not gated by it.
     */
    public static boolean       inputLocked              = false;
    /**
     * Refreshed after the keypad confirms a bpm and after a preset loads, so its position matches
     * the saved bpm.
     */
    private BpmWheel bpmWheel;
    
    // METRONOME-SPECIFIC METHODS //
    static void initPresetList(Context context)
    {
        // presetList is static, so every instance of this activity shares one list; when the
        // loaded list is empty, as on a first run, three defaults are added and written back to
        // the same file.
        presetList = DialogHelper.loadList(context, "MetronomePresetList.dat");
        if (presetList.size() == 0)
        {
           // Each default entry is a name followed by four tab-separated numbers.
           presetList.add("Song 1\t60\t3\t4\t1");
           presetList.add("Song 2\t120\t6\t8\t2");
           presetList.add("Song 3\t90\t1\t2\t3");
           DialogHelper.saveList(context, "MetronomePresetList.dat", presetList );
        }
    }

    static void savePresetList(Context context)
    {
        // Writes the shared static list as it stands to the same file initPresetList reads, so
        // changes to presetList last across launches only after this call.
        DialogHelper.saveList(context, "MetronomePresetList.dat", presetList);
    }

    /**
     * Does nothing when no flash view exists; otherwise detaches it, so the next showFlash builds
     * a fresh one.
     */
    void removeFlashView()
    {
        if (flashView != null)
        {
            controlsLayout.removeView(flashView);
            flashView = null;
        }
    }

   /**
    * Reads the sound name on every call, so a sound picked in settings is heard on the next tick;
    * "No Sound" in any letter case plays nothing, and volume 50 reaches MetronomeSounds as 0.5.
    */
   void playFirstBeatSound()
   {
      SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MetronomeActivity.this);
      String soundName = settings.getString("SETTINGS_METRONOME_FIRST_BEAT_SOUND_KEY", "Wood 6");
      if (!soundName.equalsIgnoreCase("No Sound"))
         MetronomeSounds.getInstance(this).play(soundName, volume/100.0f);
   }

   /**
    * Same pattern as the first-beat sound with its own key and "Wood 5" as default; tick plays it
    * on every later main beat of the bar.
    */
   void playMainBeatSound()
   {
      SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MetronomeActivity.this);
      String soundName = settings.getString("SETTINGS_METRONOME_MAIN_BEAT_SOUND_KEY", "Wood 5");
      if (!soundName.equalsIgnoreCase("No Sound"))
         MetronomeSounds.getInstance(this).play(soundName, volume/100.0f);
   }

   /**
    * tick plays this on every tick that is not on a main beat, that is sub-beats 1 up to
    * subdivision − 1.
    */
   void playSubBeatSound()
   {
      SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MetronomeActivity.this);
      String soundName = settings.getString("SETTINGS_METRONOME_SUB_BEAT_SOUND_KEY", "Wood 5");
      if (!soundName.equalsIgnoreCase("No Sound"))
         MetronomeSounds.getInstance(this).play(soundName, volume/100.0f);
   }
   
   /**
    * Puts the counters back to the start of the bar so the next tick is a first beat, and clears
    * every beat and sub-beat view, including those refreshBeatRows has detached, so none is still
    * lit when it is shown again.
    */
   void resetHighlights()
   {
      subBeatIndex = 0;
      beatIndex = 0;
      pulseCount = 0;
      
      for (int j = 0; j < MAX_BEATS; j++)
         beatViews[j].setHighlighted(false);
      com.b.c.a_2.a(beatMarkers[0], 0f);
      
      for (int j = 0; j < MAX_SUB_BEATS; j++)
         subBeatViews[j].setHighlighted(false);
      com.b.c.a_2.a(beatMarkers[1], 0f);
   } // resetHighlights
   
    /**
     * Plays the interface click when the general sound-effects preference is on (default true),
     * flips both state flags, starts or stops the metronome, and only then updates the button
     * image so it shows the new state.
     */
    void toggleStartStop()
    {
       boolean sfx = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true);
       if (sfx)
          SoundPlayer.getInstance().play( 1, 1f );
       // Flipped in step with running, so the activity resumes in whichever state the user last
       // chose.
       restartOnResume = !restartOnResume;
        
       if (running == false)
       {
          // running is set before startMetronome because refreshDisplay tests it, while the ticker
          // itself only appears later in onLoadComplete.
          running = true;
          startMetronome();
       }
       else
       {
          running = false;
          stopMetronome();
       }
     
       updateStartStopButton();
    } // toggleStartStop
    
    void updateStartStopButton()
    {
        // Picks the start or stop bitmap from running, so it has to be called after running
        // changes.
        startStopButton.setBackgroundBitmapId( running ? R.drawable.metronome_button_stop : R.drawable.metronome_button_start );
    } // updateStartStopButton 
    
   // UI-RELATED METHODS //
   @Override public void onBackPressed()
   {
      // Closes at most one overlay per back press, in a fixed order: keypad (confirming whatever
      // bpm is typed), load panel, save panel, meter popup, subdivision popup; only when none is
      // open does the activity itself go back.
      if (keypad != null)
         confirmBpm();
      else if (loadPanel != null)
      {
         SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MetronomeActivity.this);
         boolean sfx = settings.getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true);
         if (sfx)
            SoundPlayer.getInstance().play( 5, 1f );
         // Action -1 is not 1, so onActionMenuClosed only removes the panel and skips the
         // preset-loaded refresh.
         onActionMenuClosed(loadPanel, -1);
      }
      else if (savePanel != null)
      {
         SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MetronomeActivity.this);
         boolean sfx = settings.getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true);
         if (sfx)
            SoundPlayer.getInstance().play( 5, 1f );
         onActionMenuClosed(savePanel, -1);
      }
      else if (meterPopup != null)
      {
         SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MetronomeActivity.this);
         boolean sfx = settings.getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true);
         if (sfx)
            SoundPlayer.getInstance().play( 5, 1f );
         // The popup is removed directly instead of through onMeterPopupClosed, so a back press
         // applies no meter change and restarts nothing; the subdivision branch below works the
         // same way.
         controlsLayout.removeView(meterPopup);
         meterPopup = null;
      }
      else if (subdivisionPopup != null)
      {
         SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MetronomeActivity.this);
         boolean sfx = settings.getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true);
         if (sfx)
            SoundPlayer.getInstance().play( 5, 1f );
         controlsLayout.removeView(subdivisionPopup);
         subdivisionPopup = null;
      }
      else
         super.onBackPressed();
   } // onBackPressed 
   
   /**
    * Acts only when no keypad is up: builds a keypad sized to controlsLayout, slides it in, turns
    * the bpm text white and adds a cursor view behind it.
    */
   void showKeypad()
   {
       if (keypad == null)
       {
           // Makes the first key pressed replace the shown bpm instead of appending to it.
           clearOnNextDigit = true;
           keypad = new KeypadView( this, 0, controlsLayout.getWidth(), controlsLayout.getHeight(),
                                    (int)(com.b.c.a_2.b(volumeSlider)+volumeSlider.getHeight()),
                                    0 );
           keypad.setListener( this );
           RelativeLayout.LayoutParams keypadParams = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
           keypad.setLayoutParams(keypadParams);
           controlsLayout.addView(keypad);
           slideKeypad( true );
           
           ledTexts[activeLedIndex].setTextColor(Color.WHITE);
           
           // The cursor gets the fixed id 10 so confirmBpm can find and remove it; no other view
           // built here uses 10. It stretches from the left edge of bpmScreen to the "BPM" label
           // and matches the value text vertically.
           View cursor = new View( this );
           cursor.setId(10);
           cursor.setBackgroundColor( android.support.v4.b.a_2.c( this, R.color.LED_BLUE ) );
           RelativeLayout.LayoutParams cursorParams = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
           cursorParams.addRule(RelativeLayout.ALIGN_TOP, ledTexts[activeLedIndex].getId());
           cursorParams.addRule(RelativeLayout.LEFT_OF, ledTexts[activeLedIndex+1].getId());
           cursorParams.addRule(RelativeLayout.ALIGN_LEFT, bpmScreen.getId());
           cursorParams.addRule(RelativeLayout.ALIGN_BOTTOM, ledTexts[activeLedIndex].getId());
           cursorParams.setMargins(10, 3, 0, 3);
           cursor.setLayoutParams(cursorParams);
           controlsLayout.addView(cursor);
           
           // Restacks so the value text draws above the cursor and the keypad above both.
           ledTexts[activeLedIndex].bringToFront();
           keypad.bringToFront();
       }
       
   } // showKeypad
   
   /**
    * Hides the keypad (its removal waits for onAnimationEnd), restores the LED colour, removes the
    * cursor, clamps the typed value to 40–208, saves it and restarts a running metronome. Text
    * that fails to parse leaves bpm at 0, which clamps to 40; typing "12" also ends up as 40.
    */
   void confirmBpm()
   {
       slideKeypad( false );
       
       ledTexts[activeLedIndex].setTextColor(android.support.v4.b.a_2.c(this, R.color.LED_BLUE));
       View cursor = controlsLayout.findViewById(10);
       if (cursor != null)
          controlsLayout.removeView(cursor);

       // MAX matches the 208 cap in onKeypadInput, so for typed values only MIN can change the
       // result.
       final int MIN = 40, MAX = 208;
       int bpm = 0;
       String str = ledTexts[activeLedIndex].getText().toString();
       try {
          bpm = Integer.parseInt( str );
       } catch (NumberFormatException e) {
          e.printStackTrace();
       }
       if (bpm < MIN)
          bpm = MIN;
       if (bpm > MAX)
          bpm = MAX;
       ledTexts[activeLedIndex].setText( String.valueOf(bpm) );
       
       // Save //
       SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MetronomeActivity.this);
       SharedPreferences.Editor editor = settings.edit();
       editor.putInt("SETTINGS_METRONOME_BPM_KEY", bpm);
       // apply() writes to disk in the background but updates the in-memory preferences at once,
       // so refreshDisplay below already restarts with the new bpm.
       editor.apply();

       // Update bpm wheel and restart metronome //
       bpmWheel.refresh();
       // Has no effect unless running; otherwise the ticker is rebuilt at the new interval.
       refreshDisplay();
   } // confirmBpm 
   
    /* Keypad events */   
    @Override public void onKeypadInput( String str )
    {
       // "Done" confirms; on the first other key after showKeypad, a recursive "C" first resets
       // the text to "0". Example: with 120 shown, pressing 9 gives "0"+"9" = "09", parsed and
       // shown as 9; then 5 gives 95; then 2 gives 952, above 208, so 95 stays.
       if (str == "Done")
          confirmBpm();
        else
        {
           if (clearOnNextDigit)
           {
              clearOnNextDigit = false;
              onKeypadInput("C");
           }
         
           // Clearing to "0" rather than to empty keeps the text parseable, and the leading zero
           // vanishes when the next digit is parsed.
           if (str == "C")
              ledTexts[activeLedIndex].setText("0");
            else
            {
                str = ledTexts[activeLedIndex].getText() + str;
                int n = 0;
                try {
                    n = Integer.parseInt( str );
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // A digit that would push the value past 208 is dropped and the previous value
                // stays shown.
                if (n <= 208)
                    ledTexts[activeLedIndex].setText( String.valueOf(n) );
            }
        }
    } // onKeypadInnput
    
    /**
     * Called while the wheel moves; only the display follows, reading the bpm back from
     * preferences, so the ticker is not rebuilt on every step.
     */
    @Override public void onBpmWheelChanged()
    {
       updateBpmDisplay();
    }
    
    /**
     * Called once the wheel comes to rest, so the restart with its sound reload happens once per
     * gesture.
     */
    @Override public void onBpmWheelSettled()
    {
       updateBpmDisplay();
       refreshDisplay(); // restart metronome at new tempo
    }
    
    /**
     * Acts only while running: stops and drops the ticker, then startMetronome reloads the sounds
     * and onLoadComplete builds a new ticker from freshly read settings. The beat counters are not
     * reset here, so the bar position carries over.
     */
    void refreshDisplay()
    {
       if (running)
       {
          if (ticker != null)
          {
             ticker.stop();
             ticker = null;
          }
          startMetronome(); // restart
       }
    } // refreshDisplay 
    
    /**
     * true slides the keypad up from the bottom of controlsLayout (starting one container height
     * down) into place, false slides it back down; both take 300 ms and hold their end position.
     * Only the hide animation gets this activity as listener, so onAnimationEnd removes the keypad
     * after hiding and never after showing.
     */
    void slideKeypad( boolean state )
    {
        TranslateAnimation anim = new TranslateAnimation( 0, 0,
                                                        state ? controlsLayout.getHeight() : 0,
                                                        state ? 0 : controlsLayout.getHeight() );
        anim.setDuration( 300 );
        anim.setFillBefore(true);
        anim.setFillAfter(true);
        if (state == false)
            anim.setAnimationListener( this );
        keypad.startAnimation( anim );
        
        // Both directions play interface sound 3 when sound effects are enabled.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MetronomeActivity.this);
        boolean sfx = settings.getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true);
        
        if (sfx)
            SoundPlayer.getInstance().play( 3, 1f );
    } // slideKeypad
    
    /**
     * Builds the two meter glyphs from preferences. The numerator is the character at code 48 +
     * meter: '0'..'9' for meters up to 9, later characters above that (12 gives '<'). The letter
     * starts at 'A', moves by the sub-beat setting (4 adds 1, 8 adds 2, anything else 0) and by 3
     * more for two-digit meters: 6 with 8 gives 'C', 12 with 4 gives 'E'.
     */
    void updateMeterLabels()
    {
       SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MetronomeActivity.this);
       
       int topNum = settings.getInt("SETTINGS_METRONOME_METER_KEY", 3);
       int subbeats = settings.getInt("SETTINGS_METRONOME_SUB_BEAT_KEY", 4);
       
       if (subbeats == 4)
          subbeats = 1;
      else if (subbeats == 8)
          subbeats = 2;
      else
          subbeats = 0;
       String str;
       
       // top number
       str = Character.toString((char)(48+topNum));
       meterTexts[0].setText(str);
       
       // bottom letter
       int n = 65; // "A"
       n += subbeats;
       if (topNum > 9) // offset for two-digit numerators
          n += 3;
       str = Character.toString((char)n);
       meterTexts[1].setText(str);
    } // updateMeterLabels 

    /**
     * Indexed by subdivision − 1, so the subdivision saved in preferences must be 1 to 4 when the
     * labels are updated.
     */
    final static String[] SUB_DIV_LABELS = {"q"," n"," T"," y"};
   
    /**
     * Shows the same glyph on the subdivision button and on the meter screen label.
     */
    void updateSubDivisionLabel()
    {
       SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MetronomeActivity.this);
       int subDiv = settings.getInt("SETTINGS_METRONOME_SUB_DIVISION_KEY", 1);
        
       subDivisionButtonText.setText( SUB_DIV_LABELS[subDiv-1] );
       subDivisionLabel.setText( SUB_DIV_LABELS[subDiv-1] );
    } // updateSubDivisionLabel
    
    /**
     * Refreshes both the bpm field and the LED value from the saved bpm; callers use it after the
     * wheel or a preset has changed the preference.
     */
    void updateBpmDisplay()
    {
       SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MetronomeActivity.this);
       bpm = settings.getInt("SETTINGS_METRONOME_BPM_KEY", 92);
        
       ledTexts[0].setText( String.valueOf(bpm) );
    } // updateBpmDisplay 
    
    /* loadSettings //
      Loads the preset list, the volume and the bpm, and resets the beat counters */
    void loadSettings()
    {
        initPresetList(this);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MetronomeActivity.this);
       
        volume = settings.getFloat("SETTINGS_METRONOME_VOLUME_KEY", 50);
        bpm = settings.getInt("SETTINGS_METRONOME_BPM_KEY", 100);
        // For example, 100 bpm gives 0.6 s per beat.
        secondsPerBeat = 60.0 / bpm;
        
        subBeatIndex = 0;
        beatIndex    = 0;
        pulseCount   = 0;
        // Cleared here so onCreate always starts stopped, matching restartOnResume's initial
        // false.
        running      = false;
    } // loadSettings

   /**
    * Tells the panels apart by equals against the open fields; the panel is always removed and its
    * field nulled, and only a load with action 1 refreshes the display.
    */
   @Override public void onActionMenuClosed(ActionMenu view, int action) {
      if (view.equals(savePanel))
      {
         controlsLayout.removeView(savePanel);
         savePanel = null;
      }
      else if (view.equals(loadPanel))
      {
        if (action == 1) // a preset was loaded
         {
            updateBpmDisplay();
            bpmWheel.refresh(); // sync bpm wheel with the loaded bpm
            updateMeterLabels();
            updateSubDivisionLabel();
            // The rows are rebuilt before the restart so the new ticker highlights views that are
            // attached to them.
            refreshBeatRows();
            resetHighlights();
            refreshDisplay();
         }
         controlsLayout.removeView(loadPanel);
         loadPanel = null; 
      }
      else if (view.equals(meterPopup))
      {
         controlsLayout.removeView(meterPopup);
         meterPopup = null;
      }
   }
    
   /**
    * Refreshes labels, rows and tempo only when the popup reports a change, but always removes it
    * and nulls the field so a new popup can be opened.
    */
   @Override public void onMeterPopupClosed( boolean changed ) {
       
      if (changed)
      {
         updateMeterLabels();
         refreshBeatRows(); // update for new meter
         refreshDisplay();
      }
      
      // cleanup
      controlsLayout.removeView(meterPopup);
      meterPopup = null;
   }
   
   /**
    * Same flow as the meter popup; a new subdivision also changes the tick interval once
    * refreshDisplay restarts the metronome.
    */
   @Override public void onSubdivisionPopupClosed( boolean changed ) {
       
      if (changed)
      {
         updateSubDivisionLabel();
         refreshBeatRows(); // update for new sub-beats
         refreshDisplay();
      }
      
      // cleanup
      controlsLayout.removeView(subdivisionPopup);
      subdivisionPopup = null;
   } // onSubdivisionPopupClosed
   
    /**
     * Callers pass start and end values between 0 and 1 and a duration in milliseconds computed
     * from tickIntervalMs.
     */
    void animateAlpha( View v, float from, float to, long duration )
    {
        com.b.a.i.a(v, "alpha", new float[]{from, to}).b( duration ).a();
    } // animateAlpha 

    /* Slider event */
    @Override public void onVolumeChanged( VolumeSlider view, float value ) {
      // Kept in the field for playback and saved, so on the next launch buildLayout restores the
      // slider and loadSettings the volume.
      volume = value;
      SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MetronomeActivity.this);
      SharedPreferences.Editor editor = settings.edit();
      editor.putFloat("SETTINGS_METRONOME_VOLUME_KEY", value);
      editor.apply();
    }

    /**
     * Only the hide slide has this activity as listener, so a TranslateAnimation ending here means
     * the keypad has left the screen. The removal is posted to run after this callback returns,
     * and the field is then nulled so showKeypad can build a fresh keypad.
     */
    @Override public void onAnimationEnd(Animation arg0) {
        
        /* If this was the hide animation, remove the keypad from the layout */
        if (arg0 instanceof TranslateAnimation)
        {
            keypad.post( new Runnable() {
                @Override public void run() {
                    // The parent is checked first because the keypad may already be detached when
                    // the posted task runs.
                    if (keypad.getParent() != null)
                            ((RelativeLayout)keypad.getParent()).removeView( keypad );
                    keypad = null;
                }
            });
        }
    }

    @Override public void onAnimationRepeat(Animation arg0) {
    } @Override public void onAnimationStart(Animation arg0) {
    }
    
    // UI- RELATED METHODS //
    final int MAX_BEATS    = 13,
              MAX_SUB_BEATS = 8;
    
    /**
     * Attaches the first subdivision sub-beat views and the first meter beat views and detaches
     * the rest, each with weight 1 so visible views share the row width evenly. Detached views
     * always form a tail, so re-attaching in ascending order keeps the order: going from 2 to 4
     * sub-beats appends views 2 and 3 after 0 and 1.
     */
    void refreshBeatRows()
    {
       // Hide selectable beats not within the defined sub-beat pattern //
       SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MetronomeActivity.this);
       int subDiv  = settings.getInt("SETTINGS_METRONOME_SUB_DIVISION_KEY", 1);
       
       for (int j = 0; j < 8; j++)
       {
           LinearLayout.LayoutParams params = 
               new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f );
           
           if (j < subDiv)
           {
              subBeatViews[j].setLayoutParams(params);
              if (subBeatViews[j].getParent() == null)
              {
                 beatRows[1].addView( subBeatViews[j] );
                 // Repeats the two 0.5f calls buildBeatRows made when the view was first added.
                 com.b.c.a_2.e(subBeatViews[j], .5f);
                 com.b.c.a_2.f(subBeatViews[j], .5f);
              }
           }
           else
           {
              subBeatViews[j].setLayoutParams(params);
              // removeView on a view that is not a child leaves the row unchanged, so detaching an
              // already hidden view has no effect.
              beatRows[1].removeView( subBeatViews[j] );
           }
       } // for
     
       // Only MAX_BEATS views exist, so the meter must stay within 1..13 for highlightBeat's loop
       // to find a view for every beat.
       int meter = settings.getInt("SETTINGS_METRONOME_METER_KEY", 3);
       
       for (int j = 0; j < MAX_BEATS; j++)
       {
           LinearLayout.LayoutParams params = 
               new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f );
           
           if (j < meter)
           {
              beatViews[j].setLayoutParams(params);
              if (beatViews[j].getParent() == null)
              {
                 beatRows[0].addView( beatViews[j] );
              }
           }
           else
           {
              beatViews[j].setLayoutParams(params);
              beatRows[0].removeView( beatViews[j] );
           }
       } // for
       
       resetHighlights(); // will also reset beat marker proeprties
       
    } // refreshBeatRows 
    
    /**
     * Base for view ids: sub-beats get 1000–1007, the sub-beat marker 1008, main beats 1009–1021
     * and the main-beat marker 1022, all well above the small ids onClick switches on.
     */
    final int  blueId        = 1000;
    
    /**
     * Must run after meterScreen exists, as buildLayout arranges. Adds two rows to meterScreen,
     * aligned top and bottom with the same left margin, creates and attaches every indicator at
     * the maximum count, then lets refreshBeatRows trim the rows to the saved subdivision and
     * meter.
     */
    void buildBeatRows()
    {
       /* Beat rows */
       beatRows[0] = new LinearLayout(this);
       beatRows[0].setOrientation(LinearLayout.HORIZONTAL);
       RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
       layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
       int sideMargin = (int)getResources().getDimension( R.dimen.METRONOME_METER_AREA_LEFT_MARGIN );
       layoutParams.setMargins( sideMargin, 0, 0, 0 );
       beatRows[0].setLayoutParams( layoutParams );
       meterScreen.addView( beatRows[0] );
        
       beatRows[1] = new LinearLayout(this);
       beatRows[1].setOrientation(LinearLayout.HORIZONTAL);
       layoutParams = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
       layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
       layoutParams.setMargins( sideMargin, 0, 0, 0 );
       beatRows[1].setLayoutParams( layoutParams );
       meterScreen.addView( beatRows[1] );
       
       // Load images for beat views //
       blueDimmedBeat    = ((BitmapDrawable)android.support.v4.b.a_2.a( this, R.drawable.metronome_beat_blue_dimmed )).getBitmap();
       orangeDimmedBeat  = ((BitmapDrawable)android.support.v4.b.a_2.a( this, R.drawable.metronome_beat_orange_dimmed )).getBitmap();
       blueGlowedBeat    = ((BitmapDrawable)android.support.v4.b.a_2.a( this, R.drawable.metronome_beat_blue_glowed )).getBitmap();
       orangeGlowedBeat  = ((BitmapDrawable)android.support.v4.b.a_2.a( this, R.drawable.metronome_beat_orange_glowed )).getBitmap();

       subBeatViews = new BeatIndicator[MAX_SUB_BEATS];
       beatViews = new BeatIndicator[MAX_BEATS];
       beatMarkers = new ImageView[2];
       
       /* Sub-beats */
       for (int j = 0; j < MAX_SUB_BEATS; j++)
       {
           subBeatViews[j] = new BeatIndicator(this);
           subBeatViews[j].setId( blueId+j );
           subBeatViews[j].setBitmaps(blueDimmedBeat, blueGlowedBeat);
           beatRows[1].addView( subBeatViews[j] );
           com.b.c.a_2.e(subBeatViews[j], 0.5f);
           com.b.c.a_2.f(subBeatViews[j], 0.5f);
       }
       beatMarkers[1] = new ImageView(this);
       beatMarkers[1].setId( blueId + MAX_SUB_BEATS );
       beatMarkers[1].setImageBitmap( blueGlowedBeat );
       
       /* Main beats */
       for (int j = 0; j < MAX_BEATS; j++)
       {
           beatViews[j] = new BeatIndicator(this);
           beatViews[j].setId( blueId + MAX_SUB_BEATS + 1 + j );
           // Beat 0 gets the orange pair so the first beat of the bar stands out; the rest use
           // blue.
           beatViews[j].setBitmaps( j==0 ? orangeDimmedBeat : blueDimmedBeat,
                              j==0 ? orangeGlowedBeat : blueGlowedBeat );
           beatRows[0].addView( beatViews[j] );
       }
       beatMarkers[0] = new ImageView(this);
       beatMarkers[0].setId( blueId + MAX_SUB_BEATS + 1 + MAX_BEATS );
       beatMarkers[0].setImageBitmap( orangeGlowedBeat );
       
       refreshBeatRows();
    } // buildBeatRows
    
    // LAYOUT //
    void buildLayout()
    {
        // Builds every control in code on fields inherited from BaseActivity2 (controlsLayout,
        // rootLayout, screenHeight, noAdsButton). It runs after loadSettings, whose bpm fills the
        // LED text, and ends by filling the meter and subdivision labels from preferences.
        final int MP = ViewGroup.LayoutParams.MATCH_PARENT,
                  WC = ViewGroup.LayoutParams.WRAP_CONTENT; 
                
       final Typeface musiSync = Typeface.createFromAsset(this.getResources().getAssets(), "fonts/MusiSync.ttf"),
                      fraction = Typeface.createFromAsset(this.getResources().getAssets(), "fonts/Fraction.ttf");
        
       // Create controls container view //
       controlsLayout = new RelativeLayout(this);
       // controlsLayout takes the full screen height and sits below the sibling with id 999.
       RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(MP,screenHeight);
       layoutParams.addRule( RelativeLayout.BELOW, 999 );
       controlsLayout.setLayoutParams( layoutParams );
        
       rootLayout.addView( controlsLayout );
         
       // mM is not final because a narrower spacing replaces it when the header buttons would not
       // fit.
       final int HM  = (int)getResources().getDimension( R.dimen.HORZ_MARGIN_BTW_BUTTON_AND_SCREEN ),
                 VM  = (int)getResources().getDimension( R.dimen.VERT_MARGIN_BTW_BUTTON_AND_SCREEN );
       int       mM  = (int)getResources().getDimension( R.dimen.HORZ_MARGIN_BTW_BUTTONS );
       final int eM  = (int)getResources().getDimension( R.dimen.STOPWATCH_VERT_MARGIN_BTW_DOTLEDSCREEN_AND_HEADER ); 
                 
      // Buttons
      final int buttonId = 0;
                 
      /* Header button background */
      Bitmap smallButton = ((BitmapDrawable)android.support.v4.b.a_2.a( this, R.drawable.button_circle_small_light )).getBitmap();
      // Header buttons are laid out at half their bitmap's height (h0cy). Example: a 120 px bitmap
      // with VM = 10 gives h0cy = 60 and headerHeight = 80.
      final int h0cy = smallButton.getHeight() / 2;
      headerHeight = h0cy+2*VM;
      
      // Get sizing info for LED screen so we can vertically align the button with it //
      Bitmap led = ((BitmapDrawable)android.support.v4.b.a_2.a( this, R.drawable.led_screen )).getBitmap();
      // Top margin that centres the LED screen, laid out 2 px shorter than its bitmap, in the
      // header: header 80 and bitmap 52 give (80 − 50) / 2 = 15.
      final int h0Cy = (headerHeight - (led.getHeight()-2)) / 2;
      
      final int eH = (int)getResources().getDimension( R.dimen.STOPWATCH_HORZ_MARGIN_BTW_LEDSCREEN_AND_SCREEN );
      
      bpmScreen = new BitmapView(this);
      bpmScreen.setId(8);
      bpmScreen.setBitmap(led);
      layoutParams = new RelativeLayout.LayoutParams( led.getWidth()-2, led.getHeight()-2 );
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      layoutParams.setMargins( eH, h0Cy, 0, 0 );
      bpmScreen.setLayoutParams(layoutParams);
      // Touches on the LED screen go to onTouch, which opens the keypad.
      bpmScreen.setOnTouchListener(this);
      controlsLayout.addView(bpmScreen);
      DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
      int screenW = displayMetrics.widthPixels;

      // Use the narrow button spacing when the header buttons don't fit beside the LED screen
      if (smallButton.getWidth() * 5 + mM * 4 + HM * 2 > screenW - led.getWidth() + 2 - eH)
         mM = (int)getResources().getDimension( R.dimen.HORZ_NARROW_MARGIN_BTW_BUTTONS );

      // Menu button //
      menuButton = new IconButton(this);
      // The header row is chained right to left: menu at the right edge, then settings, load and
      // save, each LEFT_OF the previous button and spaced by mM.
      menuButton.setId( buttonId + 1 );
      menuButton.setBackgroundBitmap( smallButton );
      menuButton.setIconBitmapId( R.drawable.icon_menu );
      menuButton.setOnClickListener( this );
      layoutParams = new RelativeLayout.LayoutParams( WC, WC );
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      layoutParams.height = h0cy;
      layoutParams.setMargins( 0, VM, HM, 0 );
      menuButton.setLayoutParams(layoutParams);
      controlsLayout.addView(menuButton);
       
      /* Settings button */
      settingsButton = new IconButton(this);
      settingsButton.setId( buttonId + 2 );
      smallButton = ((BitmapDrawable)android.support.v4.b.a_2.a( this, R.drawable.button_circle_small_light )).getBitmap();
      settingsButton.setBackgroundBitmap( smallButton );
      settingsButton.setIconBitmapId( R.drawable.icon_settings );
      settingsButton.setOnClickListener( this );
      layoutParams = new RelativeLayout.LayoutParams( WC, WC );
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      layoutParams.addRule(RelativeLayout.LEFT_OF, menuButton.getId());
      layoutParams.setMargins( 0, VM, mM, 0 );
      settingsButton.setLayoutParams(layoutParams);
      controlsLayout.addView(settingsButton);
        
      /* Load button */
      loadButton = new IconButton(this);
      loadButton.setId(5);
      smallButton = ((BitmapDrawable)android.support.v4.b.a_2.a( this, R.drawable.button_circle_small_light )).getBitmap();
      loadButton.setBackgroundBitmap( smallButton );
      loadButton.setIconBitmapId( R.drawable.icon_setlist_load );
      loadButton.setOnClickListener( this );
      layoutParams = new RelativeLayout.LayoutParams( WC, WC );
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      layoutParams.addRule(RelativeLayout.LEFT_OF, settingsButton.getId());
      layoutParams.setMargins( 0, VM, mM, 0 );
      loadButton.setLayoutParams(layoutParams);
      controlsLayout.addView(loadButton);
       
      /* Save button */
      saveButton = new IconButton(this);
      saveButton.setId(6);
      smallButton = ((BitmapDrawable)android.support.v4.b.a_2.a( this, R.drawable.button_circle_small_light )).getBitmap();
      saveButton.setBackgroundBitmap( smallButton );
      saveButton.setIconBitmapId( R.drawable.icon_setlist_save );
      saveButton.setOnClickListener( this );
      layoutParams = new RelativeLayout.LayoutParams( WC, WC );
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      layoutParams.addRule(RelativeLayout.LEFT_OF, loadButton.getId());
      layoutParams.setMargins( 0, VM, mM, 0 );
      saveButton.setLayoutParams(layoutParams);
      controlsLayout.addView(saveButton);
       
       /* Tile background */
       Bitmap tile = ((BitmapDrawable)android.support.v4.b.a_2.a( this, R.drawable.tile_base )).getBitmap();
       BitmapView tileBackground = new BitmapView(this);
       tileBackground.setBitmap( tile );
       layoutParams = new RelativeLayout.LayoutParams( MP, MP );
       layoutParams.topMargin = headerHeight;
       tileBackground.setLayoutParams( layoutParams );
       // Added before the meter screen and the other controls, so RelativeLayout draws it behind
       // them.
       controlsLayout.addView( tileBackground );
       
       
       /* Main metronome screen */
       Bitmap screen = ((BitmapDrawable)android.support.v4.b.a_2.a( this, R.drawable.led_screen )).getBitmap();
       // Insets of the screen bitmap's content area; indices 0, 1 and 3 serve below as the left,
       // top and bottom margins of the meter labels.
       final int[] sideMargin = BitmapScaler.getContentInsets(screen);
       
       // The meter screen is twice the LED bitmap height minus 2 px per copy: a 52 px bitmap gives
       // 100.
       final int e0Cy = (screen.getHeight()-2) * 2; 
                 
       meterScreen = new BitmapView(this);
       meterScreen.setId(12);
       meterScreen.setBitmap(screen);
       RelativeLayout.LayoutParams screenLp = new RelativeLayout.LayoutParams( MP, e0Cy );
       final int ledM = (int)getResources().getDimension( R.dimen.STOPWATCH_HORZ_MARGIN_BTW_DOTLEDSCREEN_AND_SCREEN );
       screenLp.setMargins(ledM, headerHeight+eM, ledM, 0);
       meterScreen.setLayoutParams( screenLp );
       // Clicks arrive in onClick as id 12 and open the meter popup.
       meterScreen.setOnClickListener(this);
       controlsLayout.addView( meterScreen );
       
       /* Sub division label */
       subDivisionLabel = new TextView( this );
       subDivisionLabel.setId(13);
       subDivisionLabel.setPaintFlags( subDivisionLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG );
       layoutParams = new RelativeLayout.LayoutParams( WC, WC );
       layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
       layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
       layoutParams.setMargins( sideMargin[0], 0, 0, sideMargin[3] );
       subDivisionLabel.setLayoutParams( layoutParams );
       subDivisionLabel.setTextColor(android.support.v4.b.a_2.c(this, R.color.LED_BLUE));
       subDivisionLabel.setBackgroundColor(Color.TRANSPARENT);
       subDivisionLabel.setTypeface( musiSync );
       subDivisionLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension( R.dimen.METRONOME_MAIN_LED_SUB_DIVISION_FONT_SIZE ) );
       subDivisionLabel.setGravity( Gravity.LEFT );
       meterScreen.addView( subDivisionLabel );
       
       // Both meter texts get the same top-left inset, so numerator and letter draw on top of each
       // other in the Fraction typeface.
       for (int j = 0; j < 2; j++)
       {
          final int meterId = 13;
          meterTexts[j] = new TextView( this );
          meterTexts[j].setId(meterId);
          meterTexts[j].setPaintFlags( meterTexts[j].getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG );
          layoutParams = new RelativeLayout.LayoutParams( WC, WC );
          layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
          layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
          layoutParams.setMargins(sideMargin[0], sideMargin[1], 0, 0);
          meterTexts[j].setLayoutParams( layoutParams );
          meterTexts[j].setTextColor(android.support.v4.b.a_2.c(this, R.color.LED_BLUE));
          meterTexts[j].setBackgroundColor(Color.TRANSPARENT);
          meterTexts[j].setTypeface( fraction );
          meterTexts[j].setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension( R.dimen.METRONOME_MAIN_LED_METER_FONT_SIZE ) );
          meterTexts[j].setGravity( Gravity.LEFT );
          
          meterScreen.addView( meterTexts[j] );
       }
       
       // Called here because the beat rows live inside meterScreen; they are added after the meter
       // texts.
       buildBeatRows();

       /* Volume slider */
       Bitmap volumeSliderTrack = ((BitmapDrawable)android.support.v4.b.a_2.a( this, R.drawable.metronome_volume_slider )).getBitmap();
       volumeSlider = new VolumeSlider( this, volumeSliderTrack );
       volumeSlider.setId(9);
       SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MetronomeActivity.this);
       float savedVolume = settings.getFloat("SETTINGS_METRONOME_VOLUME_KEY", 50);
       // Seeded from the same preference and default (50) that loadSettings reads into volume, so
       // slider and playback start equal.
       volumeSlider.setValue( savedVolume );
       
       layoutParams = new RelativeLayout.LayoutParams( MP, volumeSliderTrack.getHeight() );
       layoutParams.addRule(RelativeLayout.BELOW, meterScreen.getId());
       layoutParams.setMargins(ledM, 5, ledM, 0);
       volumeSlider.setLayoutParams( layoutParams );
       volumeSlider.setOnSliderEventListener(this);
       
       controlsLayout.addView( volumeSlider );
       
       /* Custom scrollable wheel for bpm */
       RelativeLayout bpmWheelContainer = new RelativeLayout(this);
       // Fills the space from below the volume slider to the bottom and holds the wheel and the
       // no-ads button, both centred.
       layoutParams = new RelativeLayout.LayoutParams( MP, MP );
       layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
       layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
       layoutParams.addRule(RelativeLayout.BELOW, volumeSlider.getId() );
       bpmWheelContainer.setLayoutParams( layoutParams );
       
       controlsLayout.addView(bpmWheelContainer);
       
       bpmWheel = new BpmWheel(this);
       bpmWheel.setId(11);
       layoutParams = new RelativeLayout.LayoutParams( MP, MP );
       layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
       bpmWheel.setLayoutParams( layoutParams );
       bpmWheel.setOnWheelViewEventListener(this);
       
       bpmWheelContainer.addView(bpmWheel);
       
       /* Subdivision button */
       subDivisionButton = new IconButton(this);
       subDivisionButton.setId(7);
       Bitmap pButton = ((BitmapDrawable)android.support.v4.b.a_2.a( this, R.drawable.metronome_button_sub_div )).getBitmap();
       subDivisionButton.setBackgroundBitmap( pButton );
       subDivisionButton.setOnClickListener( this );
       layoutParams = new RelativeLayout.LayoutParams( pButton.getWidth(), pButton.getHeight()/2 /* HALF OF GRAPHIC AT A TIME */ );
       layoutParams.addRule(RelativeLayout.BELOW, volumeSlider.getId());
       layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
       layoutParams.setMargins(ledM, 0, 0, 0);
       subDivisionButton.setLayoutParams( layoutParams );
       controlsLayout.addView(subDivisionButton);
       
       /* Subdivision text extra label */
       subDivisionButtonText = new TextView( this );
       subDivisionButtonText.setPaintFlags( subDivisionButtonText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG );
       // These params are a placeholder; the text gets its own params once it has been added.
       subDivisionButtonText.setLayoutParams( layoutParams );
       subDivisionButtonText.setTextColor( Color.WHITE );
       subDivisionButtonText.setTypeface( musiSync );
       subDivisionButtonText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension( R.dimen.METRONOME_SUBDIVISION_BUTTON_FONT_SIZE ) );
       controlsLayout.addView(subDivisionButtonText);
       layoutParams = new RelativeLayout.LayoutParams( WC, WC );
       layoutParams.addRule(RelativeLayout.ALIGN_LEFT, subDivisionButton.getId());
       // The text view has not been laid out yet, so getWidth() and getHeight() read 0 here and
       // the margins come out as a quarter of the button's width and of its half height: a 120 ×
       // 160 bitmap gives 30 and 20.
       layoutParams.leftMargin = (pButton.getWidth() - subDivisionButtonText.getWidth())/4;
       layoutParams.addRule(RelativeLayout.ALIGN_TOP, subDivisionButton.getId());
       layoutParams.topMargin = (pButton.getHeight()/2 - subDivisionButtonText.getHeight())/4;
       subDivisionButtonText.setLayoutParams( layoutParams );

       /* Icon button - start/stop */
       startStopButton = new IconButton(this);
       startStopButton.setId(3);
       Bitmap startButtonBitmap = ((BitmapDrawable)android.support.v4.b.a_2.a( this, R.drawable.metronome_button_start )).getBitmap();
       // Starts with the start image; updateStartStopButton swaps it with the stop image as
       // running changes.
       startStopButton.setBackgroundBitmap( startButtonBitmap );
       startStopButton.setOnClickListener( this );
       layoutParams = new RelativeLayout.LayoutParams( WC, WC );
       layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
       layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
       layoutParams.setMargins(0, 0, 0, ledM);
       startStopButton.setLayoutParams( layoutParams );
       controlsLayout.addView(startStopButton);
        
       /* Labels on LED screen */
       Typeface lcd = Typeface.createFromAsset( this.getAssets(), "fonts/My-LED-Digital.ttf" );
       final float sizeOutputText = getResources().getDimension( R.dimen.LED_SCREEN_OUTPUT_FONT_SIZE ),
                   sizeUnitText = getResources().getDimension( R.dimen.LED_SCREEN_OUTPUT_UNIT_FONT_SIZE );
       
       // Two LED texts with ids 100 and 101: index 0 the bpm value in the larger font, index 1 the
       // "BPM" unit in the smaller one.
       for (int j = 0; j < 2; j++)
       {
           ledTexts[j] = new TextView(this);
           final int textId = buttonId + j + 100;
           ledTexts[j].setId( textId );
           ledTexts[j].setPaintFlags( ledTexts[j].getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG );
           ledTexts[j].setTextColor(android.support.v4.b.a_2.c(this, R.color.LED_BLUE));
           ledTexts[j].setBackgroundColor(Color.TRANSPARENT);
           ledTexts[j].setTypeface( lcd );
           ledTexts[j].setTextSize(TypedValue.COMPLEX_UNIT_DIP, j%2 != 0 ? sizeUnitText : sizeOutputText );
           ledTexts[j].setGravity( Gravity.RIGHT | (j%2 == 0 ? Gravity.CENTER_VERTICAL : Gravity.TOP) ); // v-align the value, top-align the unit string
           controlsLayout.addView( ledTexts[j] );
       }
       Paint paint = new Paint();
       paint.setTypeface( lcd );
       // The unit label sits in the top-right corner of bpmScreen, inset by the two dimension
       // margins.
       layoutParams = new RelativeLayout.LayoutParams( WC, WC );
       layoutParams.addRule(RelativeLayout.ALIGN_TOP, bpmScreen.getId());
       layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, bpmScreen.getId());
       int labelSideMargin = (int)getResources().getDimension( R.dimen.LEDSCREEN_UNIT_LABEL_RIGHT_MARGIN );
       layoutParams.rightMargin = labelSideMargin;
       labelSideMargin = (int)getResources().getDimension( R.dimen.LEDSCREEN_VALUE_LABEL_RIGHT_MARGIN );
       layoutParams.topMargin = labelSideMargin;
       ledTexts[1].setLayoutParams( layoutParams );
       ledTexts[1].setText( "BPM" );
       // The value text spans the LED screen's height from its left edge up to the unit label;
       // right gravity puts the digits next to "BPM".
       layoutParams = new RelativeLayout.LayoutParams( WC, WC );
       layoutParams.addRule(RelativeLayout.ALIGN_TOP, bpmScreen.getId());
       layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, bpmScreen.getId());
       layoutParams.addRule(RelativeLayout.ALIGN_LEFT, bpmScreen.getId());
       layoutParams.addRule(RelativeLayout.LEFT_OF, ledTexts[1].getId());
       labelSideMargin = 3;
       layoutParams.rightMargin = labelSideMargin;
       ledTexts[0].setLayoutParams( layoutParams );
       ledTexts[0].setText( String.valueOf(bpm) );
       
       /* NO ADS button */
       noAdsButton = new IconButton(this);
       noAdsButton.setId(0);
       smallButton = ((BitmapDrawable)android.support.v4.b.a_2.a( this, R.drawable.button_rect_rounded_red_light )).getBitmap();
       noAdsButton.setBackgroundBitmap( smallButton );
       noAdsButton.setIconBitmapId( R.drawable.icon_no_ads );
       noAdsButton.setOnClickListener( this );
       layoutParams = new RelativeLayout.LayoutParams( WC, WC );
       layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
       noAdsButton.setLayoutParams( layoutParams );
       noAdsButton.setVisibility( !MainApplication.adsDisabled && !MainApplication.initialized ? View.VISIBLE : View.GONE );
       
       // Added after the wheel, so it draws above it in the middle of the container.
       bpmWheelContainer.addView(noAdsButton);

       // Both labels need the views created above and read the current preferences.
       updateSubDivisionLabel();
       updateMeterLabels();
    } // buildLayout
    
    // MAIN CONTROLS TICK PULSER //
    int bpm,
        subBeatIndex,
        beatIndex,
        pulseCount;
    /**
     * tickIntervalMs is the time between ticks, one tick per sub-beat; startMetronome sets it, and
     * it feeds the ticker period and every flash duration.
     */
    double secondsPerBeat,
           tickIntervalMs;
   
    /**
     * Does not tick by itself: reads the flash options, computes the tick interval, resets the
     * sound count and asks MetronomeSounds to load the three sounds. Ticking begins in
     * onLoadComplete once three sounds count as ready.
     */
    void startMetronome() {
       
       SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
       
       final String typeNone = "0";
       
       flashEnabled   = settings.getBoolean("SETTINGS_METRONOME_FLASH_ENABLED_KEY", true);
       // Any flash type other than "0" (the default) makes highlightBeat flash on every main beat
       // instead of only on the first beat of the bar.
       flashBeatOnly  = settings.getString("SETTINGS_METRONOME_FLASH_TYPE_KEY", typeNone).equalsIgnoreCase(typeNone);
       
       // One tick per sub-beat: 120 bpm with subdivision 2 gives 60000 / 240 = 250 ms, and 92 bpm
       // with subdivision 1 gives 652.17 ms. The float cast keeps the fraction, which
       // onLoadComplete later truncates to whole milliseconds.
       double pulseIntervalMs = 60000 / ((float)settings.getInt("SETTINGS_METRONOME_SUB_DIVISION_KEY", 1) * settings.getInt("SETTINGS_METRONOME_BPM_KEY", 92));
       tickIntervalMs = pulseIntervalMs;
       soundsLoaded = 0;
        
       String fs = settings.getString("SETTINGS_METRONOME_FIRST_BEAT_SOUND_KEY", "Wood 6");
       String ms = settings.getString("SETTINGS_METRONOME_MAIN_BEAT_SOUND_KEY", "Wood 5");
       String ss = settings.getString("SETTINGS_METRONOME_SUB_BEAT_SOUND_KEY", "Wood 5");
       
       // "No Sound" slots are counted as ready up front: with only the first beat silent, the
       // count starts at 1 and two load callbacks bring it to 3.
       for (int j=0; j < 3; j++)
       {
          String s = j == 0 ? fs : j == 1 ? ms : ss;
          if (s.equalsIgnoreCase("No Sound"))
             soundsLoaded++;
       }
        
       // Prepare sounds to get ready for scheduled playing //
       MetronomeSounds.getInstance(this).load(fs, ms, ss);
    } // startMetronome

    /**
     * Stops and drops the ticker, releases the sounds, removes the flash overlay and resets
     * highlights so the next start begins on the first beat. It leaves running alone, which lets
     * onPause stop playback while onResume can still restart it.
     */
    void stopMetronome() {
       if (ticker != null)
       {
            ticker.stop();
            ticker = null;
       }
       // Sounds are released on every stop, so each start loads them again.
       MetronomeSounds.getInstance(this).release();
       
       removeFlashView();
       resetHighlights();
    } // stopMetronome

    /**
     * TickScheduler calls this once per tick interval.
     */
    @Override public void run()
    {
       tick();
    } // run 
    
    /**
     * Handles one sub-beat: exactly one sound, then highlights, then the counters advance. With
     * meter 3 and subdivision 2 the (beat, sub) pairs run (0,0) first-beat sound, (0,1) sub sound,
     * (1,0) main, (1,1) sub, (2,0) main, (2,1) sub, then back to (0,0).
     */
    void tick() {
       boolean playedMainBeat = false;
       
       // Meter and subdivision are re-read from preferences on each tick, so the wraps below
       // follow the current settings.
       SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MetronomeActivity.this);
       
       // Check what we need to do this tick
       if (subBeatIndex == 0) {
          if (beatIndex == 0) {
             // First beat in whole bar 
             playFirstBeatSound();
          }
          else
          {
             playMainBeatSound();
          }
          
          // With a one-beat meter highlightBeat lights no beat view, so the orange marker flashes
          // instead.
          int meterSize = settings.getInt("SETTINGS_METRONOME_METER_KEY", 3);
          if (meterSize == 1)
             flashFirstBeatMarker();
          
          // Highlighting uses the counters before they advance, so the views show the tick whose
          // sound just played.
          highlightBeat();
          playedMainBeat = true;
       }
       else
       {
          highlightBeat();
       }
       
       if (!playedMainBeat) {
          /* Off the main beat: play the sub-beat sound */
          playSubBeatSound();
       }
       
       /* Advance pointers */
       subBeatIndex += 1;
       // The wrap and the interval both use 1 when no subdivision is saved, so the counters stay
       // in step.
       if (subBeatIndex >= settings.getInt( "SETTINGS_METRONOME_SUB_DIVISION_KEY", 1))
             subBeatIndex = 0;
       // The beat advances only when the sub-beat wraps; the >= test also sends a beatIndex left
       // beyond a newly shortened meter back to 0.
       if (subBeatIndex == 0) {
             beatIndex += 1;
             if (beatIndex >= settings.getInt( "SETTINGS_METRONOME_METER_KEY", 3))
                beatIndex = 0;
       }
       
    } // tick
 
    /**
     * Lights the current sub-beat and beat view in each row, except that a subdivision of 1 or a
     * meter of 1 lights nothing in that row, the subdivision case flashing the blue marker
     * instead. Then, if flashing is enabled, animates the flash overlay.
     */
    void highlightBeat()
    {
       SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MetronomeActivity.this);
       int subDiv = settings.getInt("SETTINGS_METRONOME_SUB_DIVISION_KEY", 1);
       int meter = settings.getInt("SETTINGS_METRONOME_METER_KEY", 3);
       
       // Run through sub-beats, keeping highlight updated //
       for (int j = 0; j < subDiv; j++)
       {
          if (subDiv == 1)
             subBeatViews[j].setHighlighted(false);
          else
             subBeatViews[j].setHighlighted( j==subBeatIndex );
       }
       if (subDiv == 1)
          flashSubBeatMarker(); // light up sub-beat marker
       
       for (int j = 0; j < meter; j++)
       {
          boolean highlight = j == beatIndex;
          if (meter == 1) // special case
             highlight = false;
          beatViews[j].setHighlighted( highlight );
       }
       
       // Animate flash
       final int subDivEighth    = 2; // two sub-beats per beat
       
       if (flashEnabled)
       {
          // Beat-only mode animates only during beat 0: its first tick fades over half a tick,
          // each later sub-beat over subDiv − 1 ticks. Subdivision 4 at 120 bpm gives 125 ms
          // ticks, so 62 ms on the downbeat and 375 ms after it.
          if (flashBeatOnly)
          {
             showFlash();
             if (beatIndex == 0) // only flash on the first beat of the bar
             {
                if (subBeatIndex == 0)
                   animateAlpha(flashView, 1.0f, 0.0f, (long) (tickIntervalMs/2)); // make a flash at beat frequency
                else
                {
                   final long msInterval = (long)(tickIntervalMs * ( subDiv - 1));
                   animateAlpha(flashView, com.b.c.a_2.a(flashView), 0.0f, msInterval);
                }
             }
          }
          
          else // flash on every main beat //
          {
             showFlash();
             // Subdivision 2 fades over half a tick on both ticks. Other subdivisions fade over
             // half a tick on the beat, then over subDiv*3/4 ticks (integer division) on sub-beats
             // below that count: subdivision 4 animates sub-beats 1 and 2 over 3 ticks and leaves
             // sub-beat 3 alone, and subdivision 3 animates only sub-beat 1, over 2 ticks.
             if (subDiv == subDivEighth)
             {
                if (subBeatIndex == 0)
                    animateAlpha(flashView, 1.0f, 0.0f, (long) (tickIntervalMs/2)); // make a flash at beat frequency
                else
                    animateAlpha(flashView, com.b.c.a_2.a(flashView), 0.0f, (long) (tickIntervalMs/2));
             }
             else
             {
                if (subBeatIndex == 0)
                    animateAlpha(flashView, 1.0f, 0.0f, (long) (tickIntervalMs/2)); // make a flash at beat frequency
                else if (subBeatIndex < (subDiv*3/4)) // in the first 3/4 of the beat, fade out over 3/4 of a beat
                {
                    final long msInterval = (long)(tickIntervalMs * ( subDiv*3/4));
                    animateAlpha(flashView, com.b.c.a_2.a(flashView), 0.0f, msInterval);
                }
             }
          }
       }
    } // highlightBeat
    
    /**
     * Lasts half a tick: at 60 bpm with subdivision 1 that is 500 ms.
     */
    void flashFirstBeatMarker()
    {
       com.b.c.a_2.a(beatMarkers[0], 1.0f);
       animateAlpha(beatMarkers[0], 1.0f, 0.0f, (long) (tickIntervalMs/2));
    } // flashFirstBeatMarker 

    /**
     * Same timing as the main-beat marker, applied to the blue sub-beat marker.
     */
    void flashSubBeatMarker()
    {
       com.b.c.a_2.a(beatMarkers[1], 1.0f);
       animateAlpha(beatMarkers[1], 1.0f, 0.0f, (long) (tickIntervalMs/2));
    } // flashSubBeatMarker 
    
    // PARENT ACTIVITY HOOKS //
    @SuppressLint("NewApi") @Override protected void onCreate(Bundle savedInstanceState) {
        // Orientation is fixed before super.onCreate.
        setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        super.onCreate(savedInstanceState);
        
        final int MP = ViewGroup.LayoutParams.MATCH_PARENT;
       
        // main view using relative layout
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        rootLayout = new RelativeLayout( this );
        rootLayout.setBackgroundColor(Color.WHITE);
        
        Bitmap tile = ((BitmapDrawable)android.support.v4.b.a_2.a( this, R.drawable.tile_canvas )).getBitmap();
        BitmapDrawable mBG = new BitmapDrawable(getResources(), tile);
        mBG.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // setBackground exists only from API 16, so older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16)
            rootLayout.setBackgroundDrawable(mBG);
        else
            rootLayout.setBackground(mBG);
        
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( MP, MP );
        // loadSettings has to run before buildLayout below, since the layout shows the bpm it
        // loads.
        setContentView( rootLayout, layoutParams );
        
        /* loadSettings */
        loadSettings();
        
        /* build layout */
        buildLayout();
        
        // Logs a screen-change analytics event named with this class's simple name.
        Bundle params = new Bundle();
        params.putString( "screen_name", this.getClass().getSimpleName() );
        MainApplication.analytics.logEvent("change_screen", params );
    } // onCreate
    
    @Override protected void onDestroy() {
        super.onDestroy();
    } // onDestroy

    /**
     * The check is for exactly 3, so callbacks beyond that, once ticking has begun, start no
     * second ticker. The first tick plays at once, and the scheduler then repeats run() at the
     * interval.
     */
    @Override public void onLoadComplete( SoundPool soundPool, int sampleId, int status)
    {
       soundsLoaded++;
       if (soundsLoaded==3) {
          tick();
          boolean delayed = false;
          // The interval is truncated to whole milliseconds: 652.17 becomes 652.
          ticker = new TickScheduler( new Handler(), this, (int)tickIntervalMs, delayed );
          ticker.start();
       }
    } // onLoadComplete 
    
    /**
     * Pausing always stops sound and ticker but keeps running and restartOnResume, so onResume can
     * restart.
     */
    @Override protected void onPause() {
        super.onPause();
        stopMetronome();
        handlePause();
    } // onPause

    /**
     * Restarts only if the user left the metronome on; startMetronome reloads the sounds that
     * stopMetronome released.
     */
    @Override protected void onResume() {
        super.onResume();
        
        if (restartOnResume) {
            startMetronome();
        }
    } // onResume

    @Override public void onClick( View view ) {
        final int MP = ViewGroup.LayoutParams.MATCH_PARENT;
        // Dispatches on the ids assigned in buildLayout; unmatched ids are only logged.
        switch (view.getId()) {
            case 0: /* No Ads button */
                noAdsClicked();
                break;
            case 1: /* Main menu */
                menuClicked();
                break;
                
            case 2: /* Settings */
                settingsClicked();
                break;
                
            case 3: /* Start/Stop */
                toggleStartStop();
                break;
                
            case 4: // meter popup
            case 12: // tapping the meter screen also opens the meter popup
            {
                // Locked input returns before any sound plays, so the tap has no effect at all.
                if (inputLocked)
                   return;
               SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MetronomeActivity.this);
               boolean sfx = settings.getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true);
               if (sfx)
                  SoundPlayer.getInstance().play( 5, 1f );
                // The popup is anchored at the centre of meterScreen in window coordinates.
                int[] loc = {0, 0};
                meterScreen.getLocationInWindow( loc );
                meterPopup = new MeterPopup(this);
                meterPopup.setAnchor(30, 30, new Point(loc[0]+meterScreen.getWidth()/2,loc[1]+meterScreen.getHeight()/2));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( MP, MP );
                meterPopup.setLayoutParams(layoutParams);
                meterPopup.setOnMeterViewEventListener(this);
                controlsLayout.addView(meterPopup);
            } break;
            
            case 5: /* Load */
            {
               SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MetronomeActivity.this);
               boolean sfx = settings.getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true);
               if (sfx)
                  SoundPlayer.getInstance().play( 5, 1f );
                // The load and save panels are anchored at the bottom centre of their buttons.
                int[] loc = {0, 0};
                loadButton.getLocationInWindow( loc );
                loadPanel = new PresetLoadPanel(this);
                loadPanel.setAnchor(30, 30, new Point(loc[0]+loadButton.getWidth()/2,loc[1]+loadButton.getHeight()));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( MP, MP );
                loadPanel.setLayoutParams(layoutParams);
                loadPanel.setOnActionViewEventListener(this);
                controlsLayout.addView(loadPanel);
            } break;
                
            case 6: /* Save */
            {
               SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MetronomeActivity.this);
               boolean sfx = settings.getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true);
               if (sfx)
                  SoundPlayer.getInstance().play( 5, 1f );
                int[] loc = {0, 0};
                saveButton.getLocationInWindow( loc );
                savePanel = new PresetSavePanel(this);
                savePanel.setAnchor(30, 30, new Point(loc[0]+saveButton.getWidth()/2,loc[1]+saveButton.getHeight()));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( MP, MP );
                savePanel.setLayoutParams(layoutParams);
                savePanel.setOnActionViewEventListener(this);
                controlsLayout.addView(savePanel);
            } break;
            
            case 7: // subdivisions popup
               {
                   if (inputLocked)
                      return;
                   SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(MetronomeActivity.this);
                   boolean sfx = settings.getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true);
                   if (sfx)
                      SoundPlayer.getInstance().play( 5, 1f );
                   // The subdivision popup is anchored at the midpoint of the button's right edge.
                   int[] loc = {0, 0};
                   subDivisionButton.getLocationInWindow( loc );
                   subdivisionPopup = new SubdivisionPopup(this);
                   subdivisionPopup.setAnchor(new Point(loc[0]+subDivisionButton.getWidth(),loc[1]+subDivisionButton.getHeight()/2));
                   RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( MP, MP );
                   subdivisionPopup.setLayoutParams(layoutParams);
                   subdivisionPopup.setOnSubdivisionViewEventListener(this);
                   controlsLayout.addView(subdivisionPopup);
               } 
               break;
            default:
                    Log.i( tag, "Unknown action id :(" );
        }
    } // onClick

    /**
     * Only a finger-down on the LED screen with input unlocked opens the keypad and consumes the
     * event; anything else returns false and is left to normal handling.
     */
    @Override public boolean onTouch( View view, MotionEvent event ) {
        boolean handled = false;
        
        if (view.equals(bpmScreen) && (event.getAction() == MotionEvent.ACTION_DOWN) && !inputLocked ) {
            showKeypad();
            handled = true;
        }
        
        return handled;
    } // onTouch
    
    // HELPER METHODS //
    void showFlash()
    {
       // Creates the flash overlay once, a white view at alpha 128 of 255, and reuses it until
       // removeFlashView drops it; each call makes it visible again before highlightBeat starts
       // its fade.
       if (flashView == null)
       {
          flashView = new View(this);
          flashView.setBackgroundColor(Color.argb(128, 255, 255, 255));
          controlsLayout.addView(flashView);
       }
       flashView.setVisibility(View.VISIBLE);
       com.b.c.a_2.a(flashView, 0.0f);
    } // showFlash
}
