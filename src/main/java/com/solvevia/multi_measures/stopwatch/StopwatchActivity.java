/*
 * Runs a portrait stopwatch screen: it builds its whole view tree in code, drives a StopwatchModel
 * from button taps, and mirrors the model's times onto two LED displays and a scrolling list of
 * recorded splits or laps. onCreate fixes the order: restoreState creates the model and loads
 * saved state when the retain preference is on, then the background and a one-shot layout listener
 * are set, then buildLayout creates the views and seeds them from the model. The preference
 * SETTINGS_STOPWATCH_SPLIT_MODE_KEY, defaulting to true, is read afresh by every method that needs
 * the mode, so a toggle is seen everywhere at once. Clicks are routed by view id, refreshUi
 * re-derives button images and enabled states after state changes, and on destroy the model's
 * state is saved and the model released.
 */
package com.solvevia.multi_measures.stopwatch;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.text.format.Time;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvevia.measuresboxpro.R;
import com.solvevia.multi_measures.MainApplication;
import com.solvevia.multi_measures.a.BaseActivity2;
import com.solvevia.multi_measures.a.IconButton;
import com.solvevia.multi_measures.a.BitmapView;
import com.solvevia.multi_measures.a.LedDisplay;
import com.solvevia.multi_measures.d.BitmapScaler;
import com.solvevia.multi_measures.d.DialogHelper;
import com.solvevia.multi_measures.d.SoundPlayer;

import java.util.ArrayList;
import java.util.Locale;

public class StopwatchActivity extends BaseActivity2 implements View.OnClickListener, StopwatchModel.StopwatchListener
{
    /**
     * Log tag taken from the runtime class name; onClick uses it to log ids it has no case for.
     */
    final String tag = getClass().getSimpleName();

    /**
     * Created in restoreState, which onCreate runs before buildLayout; buildLayout, the click
     * handlers and onDestroy all dereference it, so it is expected to be set for the whole life of
     * the activity after onCreate.
     */
    StopwatchModel model = null;

    /**
     * mainDisplay shows the model's total time and splitDisplay its split time; splitDisplay's
     * style is switched between split and lap whenever the mode changes.
     */
    LedDisplay mainDisplay = null;
    LedDisplay splitDisplay = null;

    /**
     * Each button gets a fixed id in buildLayout (menu 1, settings 2, start 3, reset 4, email 5,
     * mode 6) that onClick switches on, so changing an id means changing the matching case too.
     */
    IconButton startButton = null;
    IconButton emailButton = null;
    IconButton resetButton = null;
    IconButton modeButton = null;
    IconButton settingsButton = null;
    IconButton menuButton = null;

    /**
     * Small LED panel in the header (id 7) whose text overlay shows the current mode label;
     * tapping it toggles the mode under the same rule as the mode button.
     */
    private BitmapView ledScreen = null;
    private TextView ledText = null;

    /**
     * List inside its own LED frame holding one formatted row per recorded split or lap;
     * lapAdapter is its data source and is also given the list's measured height once the first
     * layout pass completes.
     */
    private ListView lapList = null;
    LapAdapter lapAdapter = null;

    /**
     * Height of the header strip, set in buildLayout; it offsets the base tile and the main LED
     * frame from the top and is used to centre the header LED panel vertically.
     */
    private int headerHeight;

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // STOPWATCH listener method
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onTimeUpdate(double time, double splitTime)
    {
        // Model listener callback; both values go straight to the displays with no formatting
        // here.
        mainDisplay.setTime(time);
        splitDisplay.setTime(splitTime);
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Toggle mode: Split or Lap
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    void toggleSplitMode()
    {
        // sound FX if required
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true) == true)
            SoundPlayer.getInstance().play(5, 1.0F);

        // check current splitMode
        boolean toggledSplitMode = (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_STOPWATCH_SPLIT_MODE_KEY", true) == false);

        // update persistant splitmode
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        // The stored value is inverted (default true, so the first toggle on a fresh install gives
        // false, lap mode). apply() updates the in-memory preferences before returning, so
        // updateModeLabels and refreshLapList below already read the new mode even if the disk
        // write is still pending.
        editor.putBoolean("SETTINGS_STOPWATCH_SPLIT_MODE_KEY", toggledSplitMode);
        editor.apply();

        // update UI
        updateModeLabels();

        // update LED display to show appropriate time display
        if (toggledSplitMode == true)
            splitDisplay.setSplitStyle();
        else
            splitDisplay.setLapStyle();

        // The rows are rebuilt because the model keeps split and lap histories separately, so
        // every row changes with the mode.
        refreshLapList();
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // LIST: refresh all in the display list
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    void refreshLapList()
    {
        // clear the list
        lapAdapter.clearItems(false);

        // get current split mode and count
        boolean splitMode = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_STOPWATCH_SPLIT_MODE_KEY", true);
        // Rebuilds all rows from the model, oldest first. Row i shows the mode title, the number i
        // + 1 padded to two digits and the model time joined with " : ", so three entries are
        // numbered 01, 02, 03.
        int count;
        int i;
        String titleStr;

        // The count comes from the history that matches the current mode; with a count of 0 the
        // loop adds nothing and the list stays empty.
        if (splitMode == true)
            count = model.getSplitCount();
        else
            count = model.getLapCount();

        titleStr = getResources().getString((splitMode == true) ? R.string.IDS_SPLIT : R.string.IDS_LAP);

        for (i = 0; i < count; i++)
        {
            String timeStr = "";

            if (splitMode == true)
                timeStr = String.format(Locale.US, "%s %02d  -  %s", titleStr, (i + 1), StopwatchModel.formatTime(model.getSplit(i), " : "));
            else
                timeStr = String.format(Locale.US, "%s %02d  -  %s", titleStr, (i + 1), StopwatchModel.formatTime(model.getLap(i), " : "));

            // Items are added with false during the bulk rebuild, and a single
            // notifyDataSetChanged follows the loop.
            lapAdapter.addItem(timeStr, false);
        }

        lapAdapter.notifyDataSetChanged();
        // Scrolls back to the first row after the rebuild.
        lapList.setSelectionAfterHeaderView();
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // RESTORE in case onCreate activity again
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    void restoreState()
    {
        // create model
        model = new StopwatchModel();
        // The listener is attached before loadState and resume, so any callback the model makes
        // reaches onTimeUpdate. A fresh model is made on every onCreate, and saved state is loaded
        // only when the retain preference (default true) is on; otherwise the watch keeps the
        // state initialize() gave it.
        model.setListener(this);
        model.initialize();

        // restore model if required
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_STOPWATCH_RETAIN_ENABLED_KEY", true) == true)
        {
            model.loadState(this);

            // A watch that was running when its state was saved is resumed, so its time keeps
            // advancing from the restored values.
            if (model.isRunning() == true)
                model.resume();
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // LAYOUT: prepare child layout before building layout
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    void prepareLayout()
    {
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // LAYOUT: build layout
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @SuppressLint("NewApi")
    void buildLayout()
    {
        int i;

        // margin
        int hMargBtwButtonAndScreen = (int) (getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTON_AND_SCREEN));
        // Creates every view in code and adds it to contentLayout with RelativeLayout rules; a
        // view that others align to gets its id before those rules refer to it. It ends by seeding
        // the displays from the model, so restoreState and the screenHeight assignment in onCreate
        // must run before it.
        int vMargBtwButtonAndScreen = (int) (getResources().getDimension(R.dimen.VERT_MARGIN_BTW_BUTTON_AND_SCREEN));
        int hMargBtwButtons = (int) (getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS));
        int vMargBtwDotLedAndHeader = (int) (getResources().getDimension(R.dimen.STOPWATCH_VERT_MARGIN_BTW_DOTLEDSCREEN_AND_HEADER));

        // main layout follow up
        //  parent for this layout is created and attached.
        //  uses layout rules for correct layout in this context.
        contentLayout = new RelativeLayout(this);

        // contentLayout fills the width, is exactly screenHeight pixels tall and is placed below
        // the view with id 999 in mainLayout.
        RelativeLayout.LayoutParams rp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight);
        rp1.addRule(RelativeLayout.BELOW, 999);
        contentLayout.setLayoutParams(rp1);

        mainLayout.addView(contentLayout);

        // header height
        Bitmap bitmapTemp = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
        // Header height is half the small button bitmap height plus the vertical margin above and
        // below. Example: a 120 px bitmap and a 10 px margin give 60 + 2 * 10 = 80 px; the button
        // is also drawn at half height via rp2.height and rp3.height.
        headerHeight = (bitmapTemp.getHeight() / 2) + vMargBtwButtonAndScreen * 2;

        // button area
        // button_menu
        menuButton = new IconButton(this);
        menuButton.setId(1);

        menuButton.setBackgroundBitmap(bitmapTemp);
        menuButton.setIconBitmapId(R.drawable.icon_menu);
        menuButton.setOnClickListener(this);

        RelativeLayout.LayoutParams rp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Menu sits at the top right; settings and then the remove-ads button chain leftwards from
        // it with LEFT_OF, so each must get its id before the next one refers to it.
        rp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rp2.height = bitmapTemp.getHeight() / 2;
        rp2.setMargins(0, vMargBtwButtonAndScreen, hMargBtwButtonAndScreen, 0);
        menuButton.setLayoutParams(rp2);

        contentLayout.addView(menuButton);

        // button_settings
        settingsButton = new IconButton(this);
        settingsButton.setId(2);

        // The same drawable is fetched again for settings; its height again sets the button height
        // to half the bitmap.
        bitmapTemp = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
        settingsButton.setBackgroundBitmap(bitmapTemp);
        settingsButton.setIconBitmapId(R.drawable.icon_settings);
        settingsButton.setOnClickListener(this);

        RelativeLayout.LayoutParams rp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rp3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rp3.addRule(RelativeLayout.LEFT_OF, menuButton.getId());
        rp3.height = bitmapTemp.getHeight() / 2;
        rp3.setMargins(0, vMargBtwButtonAndScreen, hMargBtwButtons, 0);
        settingsButton.setLayoutParams(rp3);

        contentLayout.addView(settingsButton);

        // button_no_ads
        removeAdsButton = new IconButton(this);
        removeAdsButton.setId(0);

        bitmapTemp = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_rect_rounded_red_light)).getBitmap();
        removeAdsButton.setBackgroundBitmap(bitmapTemp);
        removeAdsButton.setIconBitmapId(R.drawable.icon_no_ads);
        removeAdsButton.setOnClickListener(this);

        RelativeLayout.LayoutParams rp4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rp4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rp4.addRule(RelativeLayout.LEFT_OF, settingsButton.getId());
        rp4.setMargins(0, vMargBtwButtonAndScreen, hMargBtwButtons, 0);
        removeAdsButton.setLayoutParams(rp4);
        // Shown only when both MainApplication flags are false; GONE takes it out of layout, and
        // no other view aligns to it.
        removeAdsButton.setVisibility(((MainApplication.adsDisabled == false) && (MainApplication.initialized == false)) ? View.VISIBLE : View.GONE);

        contentLayout.addView(removeAdsButton);

        // screen area
        // screen_base
        bitmapTemp = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.tile_base)).getBitmap();

        BitmapView bitmapImage = new BitmapView(this);
        bitmapImage.setBitmap(bitmapTemp);

        RelativeLayout.LayoutParams rp5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The base tile fills the content area below the header strip.
        rp5.topMargin = headerHeight;
        bitmapImage.setLayoutParams(rp5);

        contentLayout.addView(bitmapImage);

        // LED screen: background led screen
        Bitmap ledScreenBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.led_screen_hole_ninepatch)).getBitmap();
        // The nine-patch padding is used as left, top, right and bottom insets, so the dot area
        // and both LED displays sit inside the hole of the frame.
        int ledScreenPadding[] = BitmapScaler.getNinePatchPadding(ledScreenBitmap);

        BitmapView ledScreenBase = new BitmapView(this);
        // Id 1999 lets the dot area, both displays and the lap list frame align to this view.
        ledScreenBase.setId(1999);
        ledScreenBase.setBitmap(ledScreenBitmap);

        // The frame keeps its bitmap's raw height and is pushed below the header by headerHeight
        // plus the dot-screen margin.
        RelativeLayout.LayoutParams ledScreenBaseRp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ledScreenBitmap.getHeight());
        int hMarginBtwLedScreenAndBase = (int) getResources().getDimension(R.dimen.STOPWATCH_HORZ_MARGIN_BTW_DOTLEDSCREEN_AND_SCREEN);
        ledScreenBaseRp.setMargins(hMarginBtwLedScreenAndBase, (headerHeight + vMargBtwDotLedAndHeader), hMarginBtwLedScreenAndBase, 0);
        ledScreenBase.setLayoutParams(ledScreenBaseRp);
        contentLayout.addView(ledScreenBase);

        // ledDot area
        View ledDotArea = new View(this);
        Bitmap tile = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.tile_dot)).getBitmap();
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), tile);
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        // setBackground exists only from API 16, so older devices use the deprecated call.
        if (Build.VERSION.SDK_INT < 16)
            //noinspection deprecation
            ledDotArea.setBackgroundDrawable(bitmapDrawable);
        else
            ledDotArea.setBackground(bitmapDrawable);

        RelativeLayout.LayoutParams ledDotAreaRp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ledDotAreaRp.addRule(RelativeLayout.ALIGN_LEFT, ledScreenBase.getId());
        ledDotAreaRp.addRule(RelativeLayout.ALIGN_TOP, ledScreenBase.getId());
        ledDotAreaRp.addRule(RelativeLayout.ALIGN_RIGHT, ledScreenBase.getId());
        ledDotAreaRp.addRule(RelativeLayout.ALIGN_BOTTOM, ledScreenBase.getId());
        // The dot area covers the frame's bounds exactly, shrunk on each side by the nine-patch
        // padding.
        ledDotAreaRp.setMargins(ledScreenPadding[0], ledScreenPadding[1], ledScreenPadding[2], ledScreenPadding[3]);
        ledDotArea.setLayoutParams(ledDotAreaRp);

        contentLayout.addView(ledDotArea);

        // mainLedDisplay
        mainDisplay = new LedDisplay(this, 0);
        mainDisplay.setId(8);

        RelativeLayout.LayoutParams mainDisplayRp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mainDisplayRp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mainDisplayRp.addRule(RelativeLayout.ALIGN_TOP, ledScreenBase.getId());
        // The main display is centred horizontally and pushed down from the frame's top edge by
        // the top padding.
        mainDisplayRp.setMargins(0, ledScreenPadding[1], 0, 0);
        mainDisplay.setLayoutParams(mainDisplayRp);

        contentLayout.addView(mainDisplay);

        // sub led display
        splitDisplay = new LedDisplay(this, 0);

        RelativeLayout.LayoutParams splitDisplayRp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        splitDisplayRp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        splitDisplayRp.addRule(RelativeLayout.ALIGN_BOTTOM, ledScreenBase.getId());
        int ledOverlapSize = (int) (getResources().getDimension(R.dimen.STOPWATCH_LED_OVERLAP_SIZE));
        // The split display hugs the frame's bottom edge. Its bottom margin is 1.3 times the
        // bottom padding (20 px gives 26 px), and its right margin is half the overlap dimension.
        splitDisplayRp.setMargins(0, 0, ledOverlapSize / 2, (int) (ledScreenPadding[3] * 1.3));
        splitDisplay.setLayoutParams(splitDisplayRp);
        splitDisplay.setTime(0);

        contentLayout.addView(splitDisplay);

        // Moving the frame to the end of the child list draws it after the dot area and the
        // displays, so its border covers their edges.
        ledScreenBase.bringToFront();

        // holding ditch: left
        Bitmap ditchBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.stopwatch_ditch)).getBitmap();

        // One bitmap is shared by both ditch images; the left ditch is anchored to the bottom-left
        // corner and the right one to the bottom-right.
        ImageView ledDitchLeft = new ImageView(this);
        ledDitchLeft.setId(121);
        ledDitchLeft.setImageBitmap(ditchBitmap);

        RelativeLayout.LayoutParams ledDitchLeftRp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ledDitchLeftRp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        ledDitchLeftRp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        int hMargBtwLedScreenAndDitch = (int) (getResources().getDimension(R.dimen.STOPWATCH_HORZ_MARGIN_BTW_LEDSCREEN_AND_SCREEN));
        // Ditches use the LED-screen side margin horizontally and the dot-screen margin from the
        // bottom.
        ledDitchLeftRp.setMargins(hMargBtwLedScreenAndDitch, 0, 0, vMargBtwDotLedAndHeader);
        ledDitchLeft.setLayoutParams(ledDitchLeftRp);

        contentLayout.addView(ledDitchLeft);

        // holding ditch: right
        ImageView ledDitchRight = new ImageView(this);
        ledDitchRight.setId(122);
        ledDitchRight.setImageBitmap(ditchBitmap);

        RelativeLayout.LayoutParams ledDitchRightRp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ledDitchRightRp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ledDitchRightRp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ledDitchRightRp.setMargins(0, 0, hMargBtwLedScreenAndDitch, vMargBtwDotLedAndHeader);
        ledDitchRight.setLayoutParams(ledDitchRightRp);

        contentLayout.addView(ledDitchRight);

        com.b.c.a_2.d(ledDitchRight, 180.0F);

        // button_start
        startButton = new IconButton(this);
        startButton.setId(3);

        bitmapTemp = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.stopwatch_button_start)).getBitmap();
        startButton.setBackgroundBitmap(bitmapTemp);
        startButton.setOnClickListener(this);

        RelativeLayout.LayoutParams rp6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Start aligns to the left ditch's top-left corner and email to its top-right; reset
        // aligns to the right ditch's top-right and mode to its bottom-left, so both ditches must
        // be added and given ids before these buttons.
        rp6.addRule(RelativeLayout.ALIGN_TOP, ledDitchLeft.getId());
        rp6.addRule(RelativeLayout.ALIGN_LEFT, ledDitchLeft.getId());
        rp6.setMargins(0, 0, 0, 0);
        startButton.setLayoutParams(rp6);

        contentLayout.addView(startButton);

        // button_reset
        resetButton = new IconButton(this);
        resetButton.setId(4);

        bitmapTemp = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.stopwatch_button_reset)).getBitmap();
        resetButton.setBackgroundBitmap(bitmapTemp);
        resetButton.setOnClickListener(this);

        RelativeLayout.LayoutParams rp7 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rp7.addRule(RelativeLayout.ALIGN_TOP, ledDitchRight.getId());
        rp7.addRule(RelativeLayout.ALIGN_RIGHT, ledDitchRight.getId());
        rp7.setMargins(0, 0, 0, 0);
        resetButton.setLayoutParams(rp7);

        contentLayout.addView(resetButton);

        // button_email
        emailButton = new IconButton(this);
        emailButton.setId(5);

        bitmapTemp = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.stopwatch_button_email)).getBitmap();
        emailButton.setBackgroundBitmap(bitmapTemp);
        emailButton.setOnClickListener(this);

        RelativeLayout.LayoutParams rp8 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rp8.addRule(RelativeLayout.ALIGN_TOP, ledDitchLeft.getId());
        rp8.addRule(RelativeLayout.ALIGN_RIGHT, ledDitchLeft.getId());
        rp8.setMargins(0, 0, 0, 0);
        emailButton.setLayoutParams(rp8);

        contentLayout.addView(emailButton);

        // button_mode_switch
        modeButton = new IconButton(this);
        modeButton.setId(6);

        bitmapTemp = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.stopwatch_button_mode_switch)).getBitmap();
        modeButton.setBackgroundBitmap(bitmapTemp);
        modeButton.setOnClickListener(this);

        RelativeLayout.LayoutParams rp9 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rp9.addRule(RelativeLayout.ALIGN_BOTTOM, ledDitchRight.getId());
        rp9.addRule(RelativeLayout.ALIGN_LEFT, ledDitchRight.getId());
        rp9.setMargins(0, 0, 0, 0);
        modeButton.setLayoutParams(rp9);

        contentLayout.addView(modeButton);

        // ledScreen
        bitmapTemp = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.led_screen)).getBitmap();
        // Top margin that centres the panel in the header; the panel is drawn 2 px shorter than
        // its bitmap. Example: a header of 80 and a bitmap height of 42 give (80 - 40) / 2 = 20.
        i = (headerHeight - (bitmapTemp.getHeight() - 2)) / 2;

        ledScreen = new BitmapView(this);
        ledScreen.setId(7);
        ledScreen.setBitmap(bitmapTemp);

        // The panel is drawn 1.5 times wider than its bitmap width less 2, so a 102 px bitmap
        // gives 150 px.
        RelativeLayout.LayoutParams rp10 = new RelativeLayout.LayoutParams((int) (((bitmapTemp.getWidth() - 2) * 1.5)), bitmapTemp.getHeight() - 2);
        rp10.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rp10.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rp10.setMargins(hMargBtwLedScreenAndDitch, i, 0, 0);
        ledScreen.setLayoutParams(rp10);
        ledScreen.setOnClickListener(this);

        contentLayout.addView(ledScreen);

        // ledText
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/My-LED-Digital.ttf");

        // The text overlay spans the header panel's bounds exactly and is centred in them; its
        // text is set by updateModeLabels.
        ledText = new TextView(this);
        ledText.setPaintFlags(ledText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        ledText.setTextColor(ContextCompat.getColor(this, R.color.LED_BLUE));
        ledText.setBackgroundColor(Color.TRANSPARENT);
        ledText.setTypeface(tf);
        ledText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.LED_SCREEN_OUTPUT_FONT_SIZE));
        ledText.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams rp11 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rp11.addRule(RelativeLayout.ALIGN_LEFT, ledScreen.getId());
        rp11.addRule(RelativeLayout.ALIGN_TOP, ledScreen.getId());
        rp11.addRule(RelativeLayout.ALIGN_RIGHT, ledScreen.getId());
        rp11.addRule(RelativeLayout.ALIGN_BOTTOM, ledScreen.getId());
        rp11.setMargins(0, 0, 0, 0);
        ledText.setLayoutParams(rp11);

        contentLayout.addView(ledText);

        // lap list ledScreen: background led screen
        Bitmap lapListLedBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.led_screen_hole_ninepatch)).getBitmap();
        int lapListLedScreenPadding[] = BitmapScaler.getNinePatchPadding(lapListLedBitmap);

        BitmapView lapListLedBase = new BitmapView(this);
        lapListLedBase.setId(123);
        lapListLedBase.setBitmap(lapListLedBitmap);

        RelativeLayout.LayoutParams lapListLedBaseRp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The lap list frame stretches vertically between the main LED frame and the left ditch,
        // inset by hMargBtwButtons on all four sides.
        lapListLedBaseRp.addRule(RelativeLayout.BELOW, ledScreenBase.getId());
        lapListLedBaseRp.addRule(RelativeLayout.ABOVE, ledDitchLeft.getId());
        lapListLedBaseRp.setMargins(hMargBtwButtons, hMargBtwButtons, hMargBtwButtons, hMargBtwButtons);
        lapListLedBase.setLayoutParams(lapListLedBaseRp);

        contentLayout.addView(lapListLedBase);

        // lap/split list
        lapList = new ListView(this);

        RelativeLayout.LayoutParams listRp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        listRp.addRule(RelativeLayout.ALIGN_LEFT, lapListLedBase.getId());
        listRp.addRule(RelativeLayout.ALIGN_TOP, lapListLedBase.getId());
        listRp.addRule(RelativeLayout.ALIGN_RIGHT, lapListLedBase.getId());
        listRp.addRule(RelativeLayout.ALIGN_BOTTOM, lapListLedBase.getId());
        // The list fills its frame inset by that frame's nine-patch padding, in the same way as
        // the dot area above.
        listRp.setMargins(lapListLedScreenPadding[0], lapListLedScreenPadding[1], lapListLedScreenPadding[2], lapListLedScreenPadding[3]);
        lapList.setLayoutParams(listRp);

        // Rows draw with no dividers and no fading edge.
        lapList.setDivider(null);
        lapList.setDividerHeight(0);
        lapList.setVerticalFadingEdgeEnabled(false);

        lapAdapter = new LapAdapter(this);
        lapList.setAdapter(lapAdapter);

        contentLayout.addView(lapList);

        // The frame is drawn above the list so its border covers the list's edges, as with
        // ledScreenBase.
        lapListLedBase.bringToFront();

        // init display
        mainDisplay.setTime(model.getTime());
        // Both displays are seeded from the model, so a restored or resumed watch shows its times
        // before the first callback arrives.
        splitDisplay.setTime(model.getSplitTime());

        // update mode display to show appropriate time display
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_STOPWATCH_SPLIT_MODE_KEY", true) == true)
            splitDisplay.setSplitStyle();
        else
            splitDisplay.setLapStyle();

        // refreshUi needs the start, reset, mode and email buttons and ledText, and refreshLapList
        // needs lapAdapter and lapList, so both run last, after every view exists.
        refreshUi();
        refreshLapList();
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // BUTTON: button_start
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    void toggleRunning()
    {
        // sound FX if required
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true) == true)
            SoundPlayer.getInstance().play(1, 1.0F);

        // Three-way transition: running pauses, paused resumes, stopped starts. Only a start from
        // stopped re-enables reset, which lapOrReset disables after a reset; refreshUi then swaps
        // the start/pause image and the enabled states.
        if (model.isRunning() == true)
            model.pause();
        else if (model.isPaused() == true)
            model.resume();
        else if (model.isStopped() == true)
        {
            model.start();
            resetButton.setEnabled(true);
        }

        refreshUi();
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // OnClickListener() interface for view id
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onClick(View view)
    {
        // Dispatches on the ids assigned in buildLayout; any other id is only logged.
        switch (view.getId())
        {
            case 1:
                showMenu();
                break;

            case 2:
                showSettings();
                break;

            case 3:
                toggleRunning();
                break;

            case 4:
                lapOrReset();
                break;

            case 5:
                emailData();
                break;

            case 6:
                toggleSplitMode();
                break;

            case 7:
                // The header panel toggles the mode only while modeButton is enabled, which
                // updateEnableStates allows only while the model is not running.
                if (modeButton.isEnabled() == true)
                    toggleSplitMode();
                break;

            case 0:
                removeAds();
                break;

            default:
                Log.i(tag, "Unknown action id :(");
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // ACTIVITY life cycles method
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Order matters: the model is restored before any view exists because buildLayout reads
        // its times, and screenHeight is read before buildLayout sizes contentLayout with it.
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

        // restore state stuff
        restoreState();

        // screen
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        // main layout
        mainLayout = new RelativeLayout(this);
        mainLayout.setBackgroundColor(Color.WHITE);

        //  canvas background
        Bitmap tile = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.tile_canvas)).getBitmap();
        // The canvas tile repeats in both directions to fill mainLayout behind all content.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), tile);
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        if (Build.VERSION.SDK_INT < 16)
            //noinspection deprecation
            mainLayout.setBackgroundDrawable(bitmapDrawable);
        else
            mainLayout.setBackground(bitmapDrawable);

        // layout complete observer
        ViewTreeObserver observer = mainLayout.getViewTreeObserver();
        // Runs after the first layout pass, when view sizes are known. It unregisters itself
        // first, so the setup runs once and lapAdapter receives lapList's measured height, which
        // is 0 before layout.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // removeOnGlobalLayoutListener is the API 16 name; earlier devices only have the
                // deprecated spelling.
                if (Build.VERSION.SDK_INT >= 16)
                    mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else
                    //noinspection deprecation
                    mainLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // set pivot - coordintates origin for LED display animation scale.
                com.b.c.a_2.b(splitDisplay, splitDisplay.getWidth() / 2);
                com.b.c.a_2.c(splitDisplay, splitDisplay.getHeight());
                com.b.c.a_2.e(splitDisplay, 0.4f);
                com.b.c.a_2.f(splitDisplay, 0.4f);

                // prepare lap and split list
                lapAdapter.setListHeight(lapList.getHeight());
            }
        });

        // activity view
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        setContentView(mainLayout, params);

        prepareLayout();
        // prepareLayout does nothing; buildLayout adds contentLayout to mainLayout, which is
        // already the content view.
        buildLayout();

        // FIREBASE: set current screen
        Bundle bundle = new Bundle();
        // Logs a change_screen analytics event with this class's simple name as screen_name.
        bundle.putString("screen_name", getClass().getSimpleName());
        MainApplication.analytics.logEvent("change_screen", bundle);
    }

    @Override
    protected void onDestroy()
    {
        // State is saved on every destroy, even with the retain preference off, since restoreState
        // decides whether to load it; release follows the save so the model is not used after it
        // is released.
        model.saveState(this);
        model.release();

        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // UI: Refresh UI based on stopwatch state
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    void refreshUi()
    {
        // Call after any model state change; the three helpers only read model.isRunning() and the
        // mode preference and set images, enabled states and the mode label.
        updateStartButton();
        updateModeLabels();
        updateEnableStates();
    }

    void updateStartButton()
    {
        // The pause image is shown while running and the start image otherwise.
        Bitmap bitmap = (model.isRunning() == true) ? ((BitmapDrawable) getResources().getDrawable(R.drawable.stopwatch_button_pause)).getBitmap() : ((BitmapDrawable) getResources().getDrawable(R.drawable.stopwatch_button_start)).getBitmap();
        startButton.setBackgroundBitmap(bitmap);
    }

    /**
     * Mode switching and e-mailing are allowed only while the model is not running, which also
     * gates the header panel tap in onClick.
     */
    void updateEnableStates()
    {
        // enable/disable the controls
        modeButton.setEnabled((model.isRunning() == false));
        emailButton.setEnabled((model.isRunning() == false));
    }

    /**
     * While running, the reset button shows split or lap artwork by mode, because lapOrReset then
     * records an entry; when paused or stopped it shows reset artwork, matching lapOrReset's reset
     * branch. The LED panel always shows the mode label.
     */
    void updateModeLabels()
    {
        // get current split mmode
        boolean splitMode = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_STOPWATCH_SPLIT_MODE_KEY", true);

        // update Reset button
        Bitmap bitmap = ((model.isRunning() == true)) ? ((BitmapDrawable) getResources().getDrawable((splitMode == true) ? R.drawable.stopwatch_button_split : R.drawable.stopwatch_button_lap)).getBitmap() : ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.stopwatch_button_reset)).getBitmap();
        resetButton.setBackgroundBitmap(bitmap);

        // update LED display (show mode) to inform
        ledText.setText(getResources().getString((splitMode == true ? R.string.IDS_SPLIT_MODE : R.string.IDS_LAP_MODE)));
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // BUTTON: Lap or Reset
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    void lapOrReset()
    {
        // sound FX if required
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true) == true)
            SoundPlayer.getInstance().play(1, 1.0F);

        // Running: record a split or lap for the current mode and append one row. Not running,
        // whether paused or stopped: reset the model, zero both displays and clear the list.
        if (model.isRunning() == true)
        {
            // record a split or a lap
            boolean splitMode = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_STOPWATCH_SPLIT_MODE_KEY", true);
            if (splitMode == true)
                model.addSplit();
            else
                model.addLap();

            // update list
            int count;

            if (splitMode == true)
                count = model.getSplitCount();
            else
                count = model.getLapCount();

            String title = getResources().getString((splitMode == true) ? R.string.IDS_SPLIT : R.string.IDS_LAP);

            // The new entry is at index count - 1 and numbered count, matching what refreshLapList
            // would build; the third split is index 2, shown as 03.
            String timeStr = (splitMode == true) ? String.format(Locale.US, "%s %02d  -  %s", title, count, StopwatchModel.formatTime(model.getSplit(count - 1), " : ")) : String.format(Locale.US, "%s %02d  -  %s", title, count, StopwatchModel.formatTime(model.getLap(count - 1), " : "));

            // Only the new row is appended instead of rebuilding the list; it is added with true,
            // where the bulk rebuild uses false.
            lapAdapter.addItem(timeStr, true);
            lapList.setSelectionAfterHeaderView();
        }
        else
        {
            // reset call
            model.reset();

            // reset display
            mainDisplay.setTime(0);
            splitDisplay.setTime(0);

            // Reset stays disabled until toggleRunning starts the watch again from stopped.
            resetButton.setEnabled(false);
            lapAdapter.clearItems(true);
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // BUTTON: Email data
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    // email text based info
    void emailData()
    {
        // sound FX if required
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true) == true)
            SoundPlayer.getInstance().play(5, 1.0F);

        boolean splitMode = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_STOPWATCH_SPLIT_MODE_KEY", true);

        String mailto = "mailto:";
        String subject = (splitMode == true) ? "Stopwatch - Split data" : "Stopwatch - Lap data";
        String message = buildReport();

        // The mailto URI carries no address, so the recipient is left open; with no entries the
        // body is the empty string from buildReport.
        DialogHelper.sendEmail(this, mailto, subject, message, null);
    }

    /**
     * Builds plain text: a start stamp, entries newest first, a stop stamp, then in lap mode the
     * average, fastest and slowest laps and their span. It returns an empty string when the
     * current mode has no entries.
     */
    String buildReport()
    {
        int i;
        String report = "";

        // get current split mode
        boolean splitMode = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_STOPWATCH_SPLIT_MODE_KEY", true);

        // get split or lap history
        int count = (splitMode == true) ? model.getSplits().size() : model.getLaps().size();

        if (count <= 0)
            return report;

        // Start Time stamp
        Time startTime = model.getStartTime();
        // android.text.format.Time keeps months 0-based, hence the + 1; the other fields are
        // zero-padded to two digits.
        report += "Start: " + String.format(Locale.US, "%02d-%02d-%02d %02d:%02d:%02d", startTime.year, startTime.month + 1, startTime.monthDay, startTime.hour, startTime.minute, startTime.second) + "\n";

        // Loop History
        String title = getResources().getString((splitMode == true) ? R.string.IDS_SPLIT : R.string.IDS_LAP);

        // Runs from newest to oldest: with count 3 it writes entry 03 (index 2), then 02 (index
        // 1), then 01 (index 0).
        for (i = 0; i < count; i++)
        {
            report += (splitMode == true) ? String.format(Locale.US, "%s %02d  -  %s\n", title, count - i, StopwatchModel.formatTime(model.getSplit(count - i - 1), " : ")) : String.format(Locale.US, "%s %02d  -  %s\n", title, count - i, StopwatchModel.formatTime(model.getLap(count - i - 1), " : "));
        }

        // Stop Time stamp
        Time stopTime = model.getStopTime();
        report += "Stop: " + String.format(Locale.US, "%02d-%02d-%02d %02d:%02d:%02d", stopTime.year, stopTime.month + 1, stopTime.monthDay, stopTime.hour, stopTime.minute, stopTime.second) + "\n";

        // lap stats
        if (splitMode == true)
            report += "\n";
        else
        {
            // Only lap mode adds statistics; split mode ends with a blank line. The statistics use
            // ":" as the separator where the rows use " : ".
            report += String.format(Locale.US, "\nAverage Lap Time: %s\n", StopwatchModel.formatTime(model.getAverageLapTime(), ":"));

            i = 0;
            // A one-element array seeded with 0 is passed to the model, and the time printed as
            // fastest is read back from its first slot; the returned list holds 0-based lap
            // indexes.
            double maxLapTime[] = { i };
            ArrayList<Integer> maxArray = model.getFastestLaps(maxLapTime);
            double max = maxLapTime[i];
            report += String.format(Locale.US, "Fastest Lap Time: %s (Lap ", StopwatchModel.formatTime(max, ":"));
            for (i = 0; i < maxArray.size(); i++)
            {
                // Indexes are printed 1-based and comma-separated, and the last one closes the
                // parenthesis, so indexes [1, 4] give "02, 05)".
                report += (i == (maxArray.size() - 1)) ? String.format(Locale.US, "%02d)\n", maxArray.get(i) + 1) : String.format(Locale.US, "%02d, ", maxArray.get(i) + 1);
            }

            i = 0;
            double minLapTime[] = { i };
            // The slowest laps follow the same pattern, with the time read back from minLapTime's
            // first slot.
            ArrayList<Integer> minArray = model.getSlowestLaps(minLapTime);
            double min = minLapTime[i];
            report += String.format(Locale.US, "Slowest Lap Time: %s (Lap ", StopwatchModel.formatTime(min, ":"));
            for (i = 0; i < minArray.size(); i++)
            {
                report += (i == (minArray.size() - 1)) ? String.format(Locale.US, "%02d)\n", minArray.get(i) + 1) : String.format(Locale.US, "%02d, ", minArray.get(i) + 1);
            }

            // Span is the slowest time minus the fastest, e.g. 65.0 - 58.5 = 6.5 in the model's
            // time units.
            report += String.format(Locale.US, "Span Time: %s\n", StopwatchModel.formatTime(min - max, ":"));
        }

        return report;
    }
}
