/*
 * Shows five timers stacked on a tiled background under a header that holds menu, settings and
 * reset buttons and an LED-style screen showing the count mode. onCreate builds the root layout,
 * then buildLayout adds every view to timerLayout using spacing estimated from the screen height.
 * onGlobalLayout runs once, after real view heights are known, and replaces those estimates. The
 * lifecycle callbacks pass resume, pause and release on to every timer cell, and clicks are routed
 * by view id. The count mode and the timer names live in the default SharedPreferences, and the
 * names are re-read on each resume.
 */
package com.solvevia.multi_measures.timer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvevia.measuresboxpro.R;
import com.solvevia.multi_measures.MainApplication;
import com.solvevia.multi_measures.ui.AutoSizeTextView;
import com.solvevia.multi_measures.ui.BaseActivity2;
import com.solvevia.multi_measures.ui.BitmapView;
import com.solvevia.multi_measures.ui.IconButton;
import com.solvevia.multi_measures.util.BitmapScaler;
import com.solvevia.multi_measures.util.DialogHelper;
import com.solvevia.multi_measures.util.SoundPlayer;

import java.util.Locale;

public class TimerActivity extends BaseActivity2 implements DialogInterface.OnClickListener, View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Used as the log tag when onClick receives an id it does not handle.
     */
    final String className = this.getClass().getSimpleName();

    /**
     * The menu, settings and reset buttons get ids 1, 2 and 3, which the onClick switch matches.
     */
    IconButton extraButton = null, resetButton = null, settingsButton = null, menuButton = null;

    private BitmapView ledScreen = null;
    private TextView modeText = null;

    private BitmapView baseTileView;

    /**
     * Sets the size of both arrays and bounds every loop, but the spacing formulas in buildLayout
     * and onGlobalLayout hard-code five cells and six gaps, so they assume this stays 5.
     */
    int timerCount = 5;
    /**
     * Created in buildLayout during onCreate; the lifecycle loops index it without a null check,
     * so they depend on that having run.
     */
    TimerCell[] timerCells;
    /**
     * Each label sits in the gap just above its timer cell and shows that timer's stored name.
     */
    private AutoSizeTextView[] nameLabels;

    /**
     * Height of the top bar, set in buildLayout before the base tile, the LED screen and
     * onGlobalLayout read it.
     */
    private int headerHeight;

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Lock screen orientation to portrait
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);

        initSettings();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Serves as a provisional height for timerLayout and its gaps until onGlobalLayout
        // measures the real height.
        screenHeight = metrics.heightPixels;

        //Create root layout
        rootLayout = new RelativeLayout(this);
        rootLayout.setBackgroundColor(Color.WHITE);

        //Backgrounds
        //Load canvas tile bitmap
        Bitmap canvasBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.tile_canvas)).getBitmap();

        BitmapDrawable canvasDrawable = new BitmapDrawable(getResources(), canvasBitmap);
        // Repeating on both axes lets a small tile bitmap cover the whole root background.
        canvasDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        // setBackground exists only from API 16 (Jelly Bean), so older devices use the deprecated
        // setter.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            rootLayout.setBackgroundDrawable(canvasDrawable);
        }else{
            rootLayout.setBackground(canvasDrawable);
        }

        RelativeLayout.LayoutParams rootLayoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.setContentView(rootLayout, rootLayoutParams);

        // Must come after setContentView: buildLayout adds timerLayout to rootLayout, which has to
        // exist by then.
        initViews();

        buildLayout();

        //Log screen view
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", this.getClass().getSimpleName());
        MainApplication.analytics.logEvent("change_screen", bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //resume timers
        for (int i = 0; i < timerCount; i++) {
            timerCells[i].resume();
        }

        // Runs after the cells resume and on every return to the foreground, so names saved to
        // preferences while away show up.
        loadTimerNames();
    }

    @Override
    protected void onPause() {
        super.onPause();

        //pause timers
        for (int i = 0; i < timerCount; i++) {
            timerCells[i].pause();
        }
    }

    @Override
    protected void onDestroy() {
        //release
        for (int i = 0; i < timerCount; i++) {
            // Each cell is released before super.onDestroy tears the activity down.
            timerCells[i].release();
        }

        super.onDestroy();
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        // Removing the listener first makes this run once; the margin changes below start another
        // layout pass, which would otherwise call it again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            timerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            timerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

        int topMargin = (int) getResources().getDimension(R.dimen.STOPWATCH_VERT_MARGIN_BTW_DOTLEDSCREEN_AND_HEADER);
        // Vertical space left for gaps: the measured layout height minus two top margins and the
        // header.
        int currentMarginTop = timerLayout.getHeight() - topMargin * 2 - headerHeight;

        for (int i = 0; i < timerCount; i++) {
            //update timer cell
            TimerCell timerCell = timerCells[i];
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) timerCell.getLayoutParams();

            if (i == 0) {
                // Splits the leftover space into six equal gaps around five cells. Example: height
                // 1600, topMargin 20 and header 160 leave 1400; with 220 px cells, (1400 - 1100) /
                // 6 = 50. The first cell then sits 70 below the base tile's top and each later
                // cell 50 below the one before it.
                currentMarginTop = (currentMarginTop - timerCell.getHeight() * 5) / 6;
                params.setMargins(0, topMargin + currentMarginTop, 0, 0);
            } else {
                params.setMargins(0, currentMarginTop, 0, 0);
            }
            timerCell.setLayoutParams(params);

            //update name label
            params = (RelativeLayout.LayoutParams) nameLabels[i].getLayoutParams();
            // The label is exactly as tall as the gap, and the negative top margin lifts it into
            // the gap above its ALIGN_TOP anchor.
            params.topMargin = -currentMarginTop;
            params.height = currentMarginTop;
            nameLabels[i].setLayoutParams(params);

            // Called after the cell's new layout params are set.
            timerCells[i].refreshLayout();
        }
    }

    @Override
    public void onBackPressed() {
        for (int i = 0; i < timerCount; i++) {
            // While any timer is active, Back is swallowed: it only plays a sound (when sound
            // effects are on, which is the default) and the activity stays open.
            if (timerCells[i].isActive()) {
                if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true)) {
                    SoundPlayer.getInstance().play(5, 1);
                }
                return;
            }
        }

        // Reached only when no cell reports active.
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The ids here match those assigned in buildLayout; the base tile's id 5 has no click
        // listener, so it never arrives.
        switch (id) {
            case 1: //menu button
                openMenu();
                break;
            case 2: //settings button
                openSettings();
                break;
            case 3: //reset button
                showResetDialog();
                break;
            case 4: //LED screen
                toggleCountMode();
                break;
            default:
                Log.i(className, "Unknown action id :(");
                break;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The sound plays for both dialog buttons, before the choice is checked.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true)) {
            SoundPlayer.getInstance().play(5, 1);
        }

        switch (which) {
            // Only the positive button resets the timers; the negative button does nothing more
            // here.
            case AlertDialog.BUTTON_POSITIVE:
                for (int i = 0; i < timerCount; i++) {
                    timerCells[i].resetTimer();
                }
                break;
        }
    }

    @Override
    protected void initSettings() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void buildLayout() {
        // Its height is fixed to the screen height so the provisional gap computed below uses the
        // same total height.
        timerLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams lParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight);
        lParams.addRule(RelativeLayout.ABOVE, 999);
        timerLayout.setLayoutParams(lParams);
        rootLayout.addView(timerLayout);

        //Load values
        int horizontalMargin = (int) getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTON_AND_SCREEN);
        int verticalMargin = (int) getResources().getDimension(R.dimen.VERT_MARGIN_BTW_BUTTON_AND_SCREEN);
        int horizontalMarginBtwBtns = (int) getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS);
        int topMargin = (int) getResources().getDimension(R.dimen.STOPWATCH_VERT_MARGIN_BTW_DOTLEDSCREEN_AND_HEADER);

        //======================================================================================================

        //Setup menu button
        Bitmap btmBackground = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
        // The small buttons are shown at half their bitmap height, with a vertical margin above
        // and below. Example: a 120 px bitmap and a 16 px margin give 60 + 32 = 92.
        headerHeight = btmBackground.getHeight() / 2 + verticalMargin * 2;

        menuButton = new IconButton(this);
        menuButton.setId(1);
        menuButton.setBackgroundBitmap(btmBackground);
        menuButton.setIconBitmapId(R.drawable.icon_menu);
        menuButton.setOnClickListener(this);
        lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Only the menu button gets an explicit height; the other two buttons wrap their content.
        lParams.height = btmBackground.getHeight() / 2;
        lParams.setMargins(0, verticalMargin, horizontalMargin, 0);
        menuButton.setLayoutParams(lParams);
        timerLayout.addView(menuButton);

        //Setup settings button
        settingsButton = new IconButton(this);
        settingsButton.setId(2);
        btmBackground = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
        settingsButton.setBackgroundBitmap(btmBackground);
        settingsButton.setIconBitmapId(R.drawable.icon_settings);
        settingsButton.setOnClickListener(this);
        lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The buttons are chained from right to left: menu at the right edge, settings to its
        // left, reset to the left of settings. A button's id must therefore be set before the next
        // rule refers to it.
        lParams.addRule(RelativeLayout.LEFT_OF, menuButton.getId());
        lParams.setMargins(0, verticalMargin, horizontalMarginBtwBtns, 0);
        settingsButton.setLayoutParams(lParams);
        timerLayout.addView(settingsButton);

        //Setup reset button
        resetButton = new IconButton(this);
        resetButton.setId(3);
        btmBackground = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.button_circle_small_light)).getBitmap();
        resetButton.setBackgroundBitmap(btmBackground);
        resetButton.setIconBitmapId(R.drawable.icon_reset);
        resetButton.setOnClickListener(this);
        lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lParams.addRule(RelativeLayout.LEFT_OF, settingsButton.getId());
        lParams.setMargins(0, verticalMargin, horizontalMarginBtwBtns, 0);
        resetButton.setLayoutParams(lParams);
        timerLayout.addView(resetButton);

        //======================================================================================================

        Bitmap bgBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.tile_base)).getBitmap();

        //create bitmap view
        baseTileView = new BitmapView(this);
        baseTileView.setId(5);
        baseTileView.setBitmap(bgBitmap);
        lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The base tile starts just below the header, and the first timer cell is aligned to its
        // top.
        lParams.topMargin = headerHeight;
        baseTileView.setLayoutParams(lParams);
        timerLayout.addView(baseTileView);

        //Setup LED-like screen
        bgBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.led_screen)).getBitmap();

        // Vertically centers the LED screen, drawn at bitmap height minus 2, inside the header.
        // Example: header 92 and bitmap height 62 give (92 - 60) / 2 = 16.
        verticalMargin = (headerHeight - (bgBitmap.getHeight() - 2)) / 2;
        horizontalMargin = (int) getResources().getDimension(R.dimen.STOPWATCH_HORZ_MARGIN_BTW_LEDSCREEN_AND_SCREEN);
        ledScreen = new BitmapView(this);
        ledScreen.setId(4);
        ledScreen.setBitmap(bgBitmap);
        lParams =
                new RelativeLayout.LayoutParams((int) ((bgBitmap.getWidth() - 2) * 1.5), bgBitmap.getHeight() - 2);
        lParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lParams.setMargins(horizontalMargin, verticalMargin, 0, 0);
        ledScreen.setLayoutParams(lParams);
        // The LED screen is clickable; onClick maps its id 4 to toggling the count mode.
        ledScreen.setOnClickListener(this);
        timerLayout.addView(ledScreen);

        //Setup led staffs
        //create custom font
        Typeface ledDigital = Typeface.createFromAsset(this.getAssets(), "fonts/My-LED-Digital.ttf");

        //Create textView and change it's default font
        modeText = new TextView(this);
        modeText.setPaintFlags(modeText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean timerMode =
                prefs.getBoolean("SETTINGS_TIMER_COUNT_DOWN_MODE_KEY", true);
        modeText.setText(timerMode ? getResources().getString(R.string.IDS_COUNT_DOWN) : getResources().getString(R.string.IDS_COUNT_UP));

        modeText.setTextColor(ContextCompat.getColor(this, R.color.LED_BLUE));
        modeText.setBackgroundColor(Color.TRANSPARENT);
        modeText.setTypeface(ledDigital);
        // The dimension value is already in pixels, so it is passed as a pixel size.
        modeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.LED_SCREEN_OUTPUT_FONT_SIZE));
        modeText.setGravity(Gravity.CENTER);

        //set text view layout params
        lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Aligning all four edges to the LED screen, together with centered gravity, places the
        // mode text in the middle of the screen.
        lParams.addRule(RelativeLayout.ALIGN_LEFT, ledScreen.getId());
        lParams.addRule(RelativeLayout.ALIGN_TOP, ledScreen.getId());
        lParams.addRule(RelativeLayout.ALIGN_RIGHT, ledScreen.getId());
        lParams.addRule(RelativeLayout.ALIGN_BOTTOM, ledScreen.getId());
        lParams.setMargins(0, 0, 0, 0);
        modeText.setLayoutParams(lParams);
        timerLayout.addView(modeText);

        //======================================================================================================

        timerCells = new TimerCell[timerCount];
        nameLabels = new AutoSizeTextView[timerCount];

        bgBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.timer_cell_background_ninepatch)).getBitmap();
        // The first and third entries of this array become each label's left margin and (halved)
        // right margin.
        int[] padding = BitmapScaler.getNinePatchPadding(bgBitmap);
        // A provisional gap, using the same six-gap formula as onGlobalLayout but with
        // screenHeight and the background bitmap height in place of measured heights;
        // onGlobalLayout later replaces it.
        int halfTopMargin = (screenHeight - topMargin * 2 - headerHeight - bgBitmap.getHeight() * 5) / 6;

        for (int i = 0; i < timerCount; i++) {
            //Setup timer cells (ids start at 100)
            timerCells[i] = new TimerCell(this, i + 1);
            // Cell ids 100 to 104 and label ids 110 to 114 stay clear of the ids 1 to 5 used by
            // the header views.
            timerCells[i].setId(100 + i);
            lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Both branches use topMargin for now; onGlobalLayout recomputes the margins once real
            // heights are known.
            if (i == 0) {
                lParams.addRule(RelativeLayout.ALIGN_TOP, baseTileView.getId());
                lParams.setMargins(0, topMargin, 0, 0);
            } else {
                lParams.addRule(RelativeLayout.BELOW, timerCells[i - 1].getId());
                lParams.setMargins(0, topMargin, 0, 0);
            }
            timerCells[i].setLayoutParams(lParams);
            timerLayout.addView(timerCells[i]);

            //Setup name labels (ids start at 110)
            nameLabels[i] = new AutoSizeTextView(this);
            nameLabels[i].setId(110 + i);
            // As in onGlobalLayout, the height equals the gap and the negative top margin moves
            // the label into the space above its cell.
            lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, halfTopMargin);
            lParams.addRule(RelativeLayout.ALIGN_TOP, timerCells[i].getId());
            lParams.setMargins(padding[0], -halfTopMargin, padding[2]/2, 0);
            nameLabels[i].setLayoutParams(lParams);
            nameLabels[i].setPadding(0, 0, 0, 0);
            nameLabels[i].setTextColor(ContextCompat.getColor(this, R.color.TIMER_NAME_LABEL_COLOR));
            nameLabels[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL), Typeface.NORMAL);
            nameLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.TIMER_NAME_MAX_FONT_SIZE));
            // Sets 8 as the label's minimum text size.
            nameLabels[i].setMinTextSize(8f);
            nameLabels[i].setGravity(Gravity.LEFT | Gravity.BOTTOM);
            timerLayout.addView(nameLabels[i]);
        }

        // Registered only after every view has been added, so the callback sees the finished
        // hierarchy.
        timerLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    void toggleCountMode() {
        //Play sound
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true)) {
            SoundPlayer.getInstance().play(5, 1);
        }

        //Save value to Preferences
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean flag =
                !prefs.getBoolean("SETTINGS_TIMER_COUNT_DOWN_MODE_KEY", true);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean("SETTINGS_TIMER_COUNT_DOWN_MODE_KEY", flag);
        // apply writes to disk asynchronously; the in-memory preferences already hold the new
        // value.
        editor.apply();

        //Update view status
        modeText.setText(flag ? getResources().getString(R.string.IDS_COUNT_DOWN) : getResources().getString(R.string.IDS_COUNT_UP));

        for (int i = 0; i < timerCount; i++) {
            // Each cell is toggled rather than set, so the cells must already agree with the
            // stored mode for the display to stay consistent.
            timerCells[i].toggleMode();
        }
    }

    void showResetDialog() {
        //Play sound
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true)) {
            SoundPlayer.getInstance().play(4, 1);
        }

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        alertDialog.setMessage(getResources().getString(R.string.IDS_RESET_ALL_TIMERS_ASKING));
        // The activity handles both buttons; its dialog onClick resets the timers only for the
        // positive one.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(android.R.string.yes), this);
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(android.R.string.no), this);

        alertDialog.setIcon(R.drawable.icon_about);
        alertDialog.setTitle(getResources().getString(R.string.IDS_CONFIRMATION));
        alertDialog.show();

        DialogHelper.show(this, alertDialog);
    }

    void loadTimerNames() {
        // Returns early when the labels have not been built yet.
        if (nameLabels == null) {
            return;
        }

        for (int i = 0; i < timerCount; i++) {
            // Locale.US keeps the digits ASCII whatever the device locale is, so for i = 0 the key
            // is always SETTINGS_TIMER_NAME_1_KEY.
            String key = String.format(Locale.US, "SETTINGS_TIMER_NAME_%d_KEY", (i + 1));
            // When no name is stored, the label shows the localized timer word followed by the
            // 1-based number, such as "<word> 1".
            String defaultValue = getResources().getString(R.string.IDS_TIMER) + " " + (i + 1);

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            String timerName = prefs.getString(key, defaultValue);
            nameLabels[i].setText(timerName);
        }
    }
}
