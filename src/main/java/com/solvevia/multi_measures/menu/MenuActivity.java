/*
 * Builds the main menu screen entirely in code. A tiled root layout holds a square LED screen view
 * and an LED panel that shows the current tool's number, its name and a lock icon, plus banner,
 * interstitial and ad-button views when the app is not the Pro version and ads are not removed.
 * onCreate lays out the views, loads the ads, counts launches to decide whether to show an upgrade
 * prompt, logs analytics and builds an app-invite client. A slide started by openLedPanel moves
 * the LED screen up and the panel down, and onAnimationEnd tells the two slide directions apart by
 * duration before it starts the chosen tool's activity by class name. Items 12 and 13 can be
 * locked, and their unlock dialogs start an in-app purchase whose listener sets the matching
 * MainApplication flag and refreshes the labels.
 */
package com.solvevia.multi_measures.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.j;
import com.google.android.gms.common.api.i;
import com.solvevia.measuresboxpro.R;
import com.solvevia.multi_measures.MainApplication;
import com.solvevia.multi_measures.ResourceIds.LevelNameIds;
import com.solvevia.multi_measures.billing.IabHelper;
import com.solvevia.multi_measures.billing.IabResult;
import com.solvevia.multi_measures.billing.Purchase;
import com.solvevia.multi_measures.common.BaseActivity;
import com.solvevia.multi_measures.common.IconButton;
import com.solvevia.multi_measures.dialogs.UnlockAltimeterDialogFragment;
import com.solvevia.multi_measures.dialogs.UnlockAltimeterDialogFragment.UnlockAltimeterListener;
import com.solvevia.multi_measures.dialogs.UnlockBarometerDialogFragment;
import com.solvevia.multi_measures.dialogs.UnlockBarometerDialogFragment.UnlockBarometerListener;
import com.solvevia.multi_measures.utils.BitmapScaler;
import com.solvevia.multi_measures.utils.DialogHelper;
import com.solvevia.multi_measures.utils.SoundPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Acts as the animation listener for its own slide animations and as the listener for both unlock
 * dialogs, so the activity itself receives the animation-end and unlock callbacks.
 */
public class MenuActivity extends BaseActivity
        implements Animation.AnimationListener,
        UnlockAltimeterListener,
        UnlockBarometerListener {

    // Properties
    final String className = getClass().getSimpleName();

    // Ids
    final int ledPanelId = 10;
    /**
     * Fixed view ids, so that RelativeLayout rules such as BELOW can refer to the LED panel by id;
     * ledPanelId is also the id the ad button is placed under.
     */
    final int ledScreenId = 11;

    // Views
    RelativeLayout rootLayout = null;

    /**
     * Square view at the bottom of the root layout; its getCurrentItem() is the tool index (0 to
     * 13) that drives the labels, the lock checks and the activity that gets launched.
     */
    LedScreenView ledScreen;

    /**
     * Panel drawn over the LED screen; it holds toolIdLabel and toolNameLabel, and its top margin
     * is recomputed when the banner loads or fails.
     */
    RelativeLayout ledPanel;
    TextView toolIdLabel;
    TextView toolNameLabel;
    ImageView lockIcon;

    /**
     * Only cleared in this class, through clearAnimating in onCreate.
     */
    boolean animating = false;

    /**
     * Set from the display metrics in setupLedScreen; animateLedPanel and both banner callbacks
     * read them, so setupLedScreen must run before any of those.
     */
    int screenWidth = 0;
    int screenHeight = 0;

    /**
     * Despite its name, this holds whether a pressure sensor exists (set in onCreate); tools 12
     * and 13 are treated as locked only when it is true.
     */
    private boolean hasLightSensor = false;

    RelativeLayout extraLayer; // Optional layer animated along with the LED screen

    /**
     * Static so that the static countAndShowInterstitial and showSecondInterstitial can reach them
     * without an activity reference; each loadFirstInterstitial or loadSecondInterstitial call
     * replaces them with new instances.
     */
    private static InterstitialAd firstInterstitialAd = null;
    protected static InterstitialAd secondInterstitialAd = null;

    /**
     * Not assigned in this class; onDestroy calls c() on it only when it is non-null.
     */
    protected j adController = null;
    /**
     * Stays null in the Pro version or when ads are removed, and is set back to null in
     * onBannerFailed, so every use checks for null first.
     */
    protected AdView bannerAd = null;

    // GoogleApiClient to support Google App Invite
    com.google.android.gms.common.api.e googleApiClient = null;

    /**
     * LIFE CYCLE
     */

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Force Portrait for better layout
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The portrait request comes before super.onCreate and setContentView, so the layout is
        // first built at portrait size.
        super.onCreate(savedInstanceState);

        // Use this root layout to show Ad ...
        rootLayout = new RelativeLayout(this);
        // The root layout is created in code and fills the window; every view below is added to it
        // or to one of its children.
        rootLayout.setBackgroundColor(Color.TRANSPARENT);

        // Background
        Bitmap bmp = (((BitmapDrawable) ContextCompat.a(this, R.drawable.menu_tile_background)).getBitmap());

        BitmapDrawable bd = new BitmapDrawable(getResources(), bmp);
        // Repeating the tile bitmap on both axes fills the whole root layout, whatever the screen
        // size.
        bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        // setBackground only exists from API 16, so older devices use the older
        // setBackgroundDrawable call.
        if (android.os.Build.VERSION.SDK_INT < 16) {
            rootLayout.setBackgroundDrawable(bd);
        } else {
            rootLayout.setBackground(bd);
        }

        // Set this rootLayout as main layout
        RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // The order below matters: prepareDisplay runs before setupLedScreen, so a subclass hook
        // cannot use ledScreen or ledPanel yet, and setupLedScreen fills screenWidth and
        // screenHeight, which later layout and animation code needs.
        this.setContentView(rootLayout, rootLayoutParams);

        // Reinit var
        clearAnimating();

        // Abstract - Add more feature for Slide Panel
        prepareDisplay();

        // Setup Led Display of Level
        setupLedScreen();

        // Pass app context to Application class
        MainApplication.getInstance().attachToActivity(this);

        // Check if the device has a pressure sensor
        SensorManager sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        // A null default sensor means the device has no pressure sensor; when there is none, the
        // altimeter and barometer tools are never shown as locked.
        hasLightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE) != null;

        // Load AdMob Ad
        if (!MainApplication.isProVersion && !MainApplication.isAdsRemoved) {
            // The first interstitial, the banner and the second interstitial are loaded only for
            // the free version with ads still enabled.
            loadFirstInterstitial(this);
            loadBannerAd();
            loadSecondInterstitial(this);
        }

        // Count the opened sessions
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // The stored count is read before it is incremented, so no_sessions is the number of
        // earlier launches: the first launch reads 0 and stores 1, and the second reads 1, stores
        // 2 and passes the check below.
        int no_sessions = prefs.getInt("SETTINGS_NUM_OPENED_SESSIONS_KEY", 0);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putInt("SETTINGS_NUM_OPENED_SESSIONS_KEY", no_sessions + 1);
        ed.apply();

        // Because the check is no_sessions >= 1, the upgrade prompt appears on every launch after
        // the first one for as long as the app is neither Pro nor ad-free.
        if (no_sessions >= 1 && !MainApplication.isProVersion && !MainApplication.isAdsRemoved) {

            // Now, it's time to show up a dialog to ask user for upgrade to Pro version ...
            showUpgradeDialog();
        }

        // Log event by Firebase Analytics
        Bundle params = new Bundle();
        params.putString("screen_name", this.getClass().getSimpleName());
        // Logs a change_screen event whose screen_name is the runtime class's simple name, so a
        // subclass logs its own name.
        MainApplication.analytics.logEvent("change_screen", params);

        // Initialize the Google Api client to support Google App Invite
        googleApiClient = new com.google.android.gms.common.api.e.a_2(this)
                .a(com.google.android.gms.appinvite.a_2.a)
                .b();

        // The client is built here before onStart runs, which matters because onStart and onResume
        // call methods on googleApiClient without a null check.
        com.google.android.gms.appinvite.a_2.b.a(googleApiClient, this, false)
                .a(new i<com.google.android.gms.appinvite.d>() {
                    @Override
                    public void a(com.google.android.gms.appinvite.d getInvitationResult) {
                        if (getInvitationResult.a().c()) {

                            com.google.android.gms.appinvite.e.b(getInvitationResult.b());
                        } else {
                            Log.d("MultiMeasures", "getInvitation: no deep link found.");
                        }
                    }
                });
    } // onCreate

    /**
     * The adController check keeps onDestroy working when no controller was ever assigned;
     * super.onDestroy runs last.
     */
    @Override
    protected void onDestroy() {

        // Destroy AdMob Ads
        if (adController != null) {
            adController.c();
        }

        super.onDestroy();
    }

    @Override
    protected void onRestart() {

        super.onRestart();
    }

    @Override
    protected void onStart() {

        super.onStart();

        // Depends on onCreate having built googleApiClient, because the field is dereferenced here
        // without a null check.
        googleApiClient.b();
    }

    @Override
    protected void onResume() {

        // On every resume, onSlideFinished(true, false) runs first as the subclass hook, and then
        // animateLedPanel(false, true) plays the 450 ms slide that brings the screen back, whose
        // end triggers the transition view's close animation.
        super.onResume();

        // Update panel
        onSlideFinished(true, false);

        // When minimized, return, simulate the opening animation
        animateLedPanel(false, true);

        //for AdMob
        resumeBanner();

        googleApiClient.c();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // for AdMob
        pauseBanner();
    }

    @Override
    protected void onStop()
    {
        // Call the super method
        super.onStop();
    }

    protected void resumeBanner() {

        // The banner is null in the Pro version, when ads are removed, or after a failed load, so
        // resumeBanner and pauseBanner do nothing in those cases.
        if (bannerAd != null) {

            bannerAd.a();
        }
    }

    protected void pauseBanner() {

        // Pause AdMob banner if exists
        if (bannerAd != null) {

            bannerAd.b();
        }
    }

    /**
     * END OF LIFE CYCLE
     */

    /**
     * SHOW ADMOB AD
     */

    public static void countAndShowInterstitial() {

        // The counter lives in MainApplication, so it is shared across activities; whenever the
        // check below passes it is reset to 0 before an ad may be shown.
        MainApplication.interstitialCounter++; // Count 1

        if (MainApplication.interstitialCounter >= 0) {

            MainApplication.interstitialCounter = 0;

            // Check if no load away from previous screen
            if (!MainApplication.skipNextInterstitial) {

                // Show full screen Ad
                if (!MainApplication.isAdsRemoved && !MainApplication.isProVersion) {

                    if (firstInterstitialAd != null && firstInterstitialAd.a()) {

                        firstInterstitialAd.b();
                    }
                }
            }

            // skipNextInterstitial is a one-shot flag: it blocks one display inside the counter
            // branch and is cleared on that same call, so the next call can show an ad.
            MainApplication.skipNextInterstitial = false;
        }
    }

    /**
     * Unlike countAndShowInterstitial, this does not check the Pro or ads-removed flags, and
     * relies only on the null check and a() on the ad; the ad button in setupLedScreen calls it.
     */
    public static void showSecondInterstitial() {
        if (secondInterstitialAd != null && secondInterstitialAd.a()) {
            secondInterstitialAd.b();
        }
    }

    /**
     * Builds and shows the upgrade prompt that onCreate opens after the first launch; each button
     * logs a select_content event to Firebase Analytics.
     */
    void showUpgradeDialog() {
        AlertDialog.Builder dialogBuilder;

        // Material theme for API 21+
        if (Build.VERSION.SDK_INT >= 21) {

            dialogBuilder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {

            dialogBuilder = new AlertDialog.Builder(this);
        }

        dialogBuilder
                .setTitle(getResources().getString(R.string.IDS_UPGRADE_PRO_TITLE))
                .setMessage(getResources().getString(R.string.IDS_UPGRADE_PRO_MESSAGE))
                .setPositiveButton(getResources().getString(R.string.IDS_YES),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // For Pro
                                final String implicitLink = "com.solvevia.measuresboxpro"; // Package of the PRO app

                                // The market: scheme opens the Pro app's store page in the Google
                                // Play app when that app is installed.
                                Uri uri = Uri.parse("market://details?id=" + implicitLink);
                                Intent broadcastIntent = new Intent(Intent.ACTION_VIEW, uri);

                                // NO_HISTORY keeps the store page out of the back stack once the
                                // user leaves it, and NEW_DOCUMENT with MULTIPLE_TASK opens it in
                                // a separate task.
                                broadcastIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                // If no activity can handle the market: link, startActivity throws
                                // ActivityNotFoundException and the catch opens the same page over
                                // http instead.
                                try {

                                    startActivity(broadcastIntent);
                                } catch (ActivityNotFoundException exx0) {

                                    // Without Google Play, open the store page in the browser
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + implicitLink));
                                    startActivity(intent);
                                }

                                // Firebase Analytics tracking
                                Bundle param = new Bundle();
                                // Each button's item_name says which choice was made at launch, so
                                // the two answers can be told apart in analytics.
                                param.putString("item_name", "Chose YES Upgrade PRO at launch");
                                param.putString("content_type", "button");

                                MainApplication.analytics.logEvent("select_content", param);
                            }
                        })

                .setNegativeButton(getResources().getString(R.string.IDS_NO_THANKS),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // Firebase Analytics tracking
                                Bundle param = new Bundle();
                                // The negative button does nothing except log the refusal; the
                                // dialog just closes.
                                param.putString("item_name", "Chose NO Upgrade PRO at launch");
                                param.putString("content_type", "button");

                                MainApplication.analytics.logEvent("select_content", param);
                            }
                        })

                .setIcon(R.drawable.icon_measures);

        // On API 21 and later the dialog uses the Material alert theme picked above; older devices
        // get the default theme.
        dialogBuilder.show();
    }

    /**
     * ABSTRACT
     */

    void prepareDisplay() {

        // Hook for subclasses, called before the LED screen is set up

    }

    /**
     * Hook for subclasses; this class itself calls it only from onResume, with isIn true and
     * isSlideLeft false.
     */
    void onSlideFinished(boolean isIn, boolean isSlideLeft) { /* do nothing here */ }

    /**
     * PUBLIC METHOD
     */

    public void refreshToolLabels() {

        // Updates the labels and lock icon after a state change; the purchase listener calls it so
        // that the lock icon hides right after an unlock.
        showTool(ledScreen.getCurrentItem());
    }

    /**
     * Items 12 and 13 open an unlock dialog instead of the tool while they are locked; the lock
     * condition must match the one in showTool, or the icon and the behavior will disagree.
     */
    void openTool() {

        if (ledScreen.getCurrentItem() == 12 && !MainApplication.isAltimeterUnlocked &&
                !MainApplication.isProVersion && hasLightSensor) { // Altimeter tool is locked, ask to unlock

            UnlockAltimeterDialogFragment dialog = new UnlockAltimeterDialogFragment();
            dialog.setListener(altimeterDialogListener);

            dialog.show(getFragmentManager(), "UnlockAltimeterDialogFragment");

        } else if (ledScreen.getCurrentItem() == 13 && !MainApplication.isBarometerUnlocked &&
                !MainApplication.isProVersion && hasLightSensor) { // Barometer tool is locked, ask to unlock

            UnlockBarometerDialogFragment dialog = new UnlockBarometerDialogFragment();
            dialog.setListener(barometerDialogListener);

            dialog.show(getFragmentManager(), "UnlockBarometerDialogFragment");

        } else { // Normal, open tool
            // For an unlocked tool, the transition view is made visible and plays its open
            // animation instead of launching any activity here.
            ledScreen.transitionView.setVisibility(View.VISIBLE);
            ledScreen.transitionView.playOpenAnimation();
        }
    }

    /**
     * Hides the transition view again and clears the LED screen's animating flag, then
     * invalidate() redraws the screen in its reset state.
     */
    public void resetLedDisplay() {

        ledScreen.transitionView.setVisibility(View.INVISIBLE);
        ledScreen.setAnimating(false);
        ledScreen.invalidate();
    }

    /**
     * Starts the 500 ms slide-in; when it ends, onAnimationEnd launches the activity for the
     * current item.
     */
    public void openLedPanel() {

        animateLedPanel(true, true);
    }

    /**
     * Updates the panel for one tool index; indexes outside 0 to 13 leave the labels unchanged.
     */
    void showTool(int pageId) {

        // The range 0 to 13 matches the 14 class names in onAnimationEnd.
        if (pageId > -1 && pageId < 14) {

            // The displayed number is one-based and zero-padded: pageId 4 shows "05". Locale.US
            // keeps ASCII digits on every device locale.
            toolIdLabel.setText(String.format(Locale.US, "%02d", (pageId + 1)));

            // Tool names are looked up by resource name
            String resName = String.format(Locale.US, "IDS_TOOL_NAME_%d", pageId + 1);

            // pageId 4 builds "IDS_TOOL_NAME_5", which DialogHelper.resolveResourceId maps to an
            // id using LevelNameIds before the string is read.
            toolNameLabel.setText(getResources().getString(DialogHelper.resolveResourceId(resName, LevelNameIds.class)));

            // Same lock rule as openTool: tool 12 or 13 is locked only when its unlock flag is
            // false, the app is not Pro and a pressure sensor exists.
            if ((pageId == 12 && !MainApplication.isAltimeterUnlocked &&
                    !MainApplication.isProVersion && hasLightSensor) || // Altimeter
                    (pageId == 13 && !MainApplication.isBarometerUnlocked &&
                            !MainApplication.isProVersion && hasLightSensor)) { // Barometer

                lockIcon.setVisibility(View.VISIBLE);
            } else {
                lockIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The LED screen is a square whose side is the shorter display dimension, sitting at the
     * bottom of the screen; for example, a 1080x1920 display gives cropSize 1080, a top margin of
     * 840 and a center of (540, 540).
     */
    @SuppressLint("NewApi")
    protected void setupLedScreen() {

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        int topPanelHeight;

        // Update to use real screen size
        int cropSize = ((screenWidth < screenHeight) ? screenWidth : screenHeight);

        // The space above the square LED screen; the LED panel and the banner are centered in this
        // band.
        topPanelHeight = screenHeight - cropSize;

        /**
         * LED SCREEN
         */

        ledScreen = new LedScreenView(this);
        ledScreen.setId(ledScreenId);

        RelativeLayout.LayoutParams ledScreenParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Margins and size are set on WRAP_CONTENT params, so the explicit width and height
        // override the wrap sizes.
        ledScreenParams.setMargins(0, topPanelHeight, 0, 0);
        ledScreenParams.width = cropSize;
        ledScreenParams.height = cropSize;

        ledScreen.setLayoutParams(ledScreenParams);

        // The center is relative to the view itself, so it is half of the square's side rather
        // than a screen coordinate.
        ledScreen.centerX = cropSize / 2;
        ledScreen.centerY = cropSize / 2;

        rootLayout.addView(ledScreen); // Added first, so the LED screen lies below the LED panel

        /**
         * LED PANEL
         */

        // Load background image
        Bitmap ledBackground;
        Bitmap ledBackgroundScaled;

        ledBackground = (((BitmapDrawable) ContextCompat.a(this, R.drawable.led_screen)).getBitmap());

        // Scale compensation
        final float fw = 2.0f;
        // Scale compensation: each dimension loses 2 pixels and is then doubled, so a 202x102
        // bitmap becomes 400x200, and the panel's layout size is taken from that scaled bitmap.
        final float fh = 2.0f;

        ledBackgroundScaled = BitmapScaler.scale(ledBackground,
                (int) (((float) ledBackground.getWidth() - 2.0f) * fw),
                (int) (((float) ledBackground.getHeight() - 2.0f) * fh));

        ledPanel = new RelativeLayout(this);
        // The id has to be set before the ad button below uses a BELOW rule against
        // ledPanel.getId().
        ledPanel.setId(ledPanelId);

        // Display background
        BitmapDrawable bd = new BitmapDrawable(getResources(), ledBackgroundScaled);

        if (android.os.Build.VERSION.SDK_INT < 16) {
            ledPanel.setBackgroundDrawable(bd);
        } else {
            ledPanel.setBackground(bd);
        }

        // Layout prams
        RelativeLayout.LayoutParams ledLayoutParams = new RelativeLayout.LayoutParams(ledBackgroundScaled.getWidth(), ledBackgroundScaled.getHeight());

        ledLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        ledLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // Centers the panel vertically in the band above the LED screen: on 1080x1920 with a
        // 200-pixel-high panel, (1920 - 1080) / 2 - 100 = 320.
        ledLayoutParams.topMargin = ((screenHeight - screenWidth) / 2) - ledBackgroundScaled.getHeight() / 2;

        ledLayoutParams.width = ledBackgroundScaled.getWidth();
        ledLayoutParams.height = ledBackgroundScaled.getHeight();

        ledPanel.setLayoutParams(ledLayoutParams);

        rootLayout.addView(ledPanel); // Added after the LED screen, so the LED panel lies on top

        // Load custom font
        Typeface myTypeFace = Typeface.createFromAsset(getAssets(), "fonts/My-LED-Digital.ttf");

        // Relative pos of id & label
        int id_mg = (int) getResources().getDimension(R.dimen.MENU_HORZ_MARGIN_BTW_TOOL_ID_LABEL_AND_LED);
        // The margins and font sizes come from dimension resources and are truncated to whole
        // pixels for setMargins.
        int name_mg = (int) getResources().getDimension(R.dimen.MENU_HORZ_MARGIN_BTW_TOOL_NAME_LABEL_AND_LED);

        int vert_mg = (int) getResources().getDimension(R.dimen.MENU_VERT_MARGIN_BTW_LABEL_AND_LED);

        toolIdLabel = new TextView(this);

        toolIdLabel.setPaintFlags(toolIdLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        toolIdLabel.setTextColor(ContextCompat.c(this, R.color.LED_BLUE));
        toolIdLabel.setBackgroundColor(Color.TRANSPARENT);
        toolIdLabel.setTypeface(myTypeFace);
        toolIdLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.MENU_TOOL_ID_FONT_SIZE));

        RelativeLayout.LayoutParams toolIdLabelLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Top
        toolIdLabelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        // Right
        toolIdLabelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // The id label sits at the panel's top-right corner, inset by vert_mg from the top and
        // id_mg from the right.
        toolIdLabelLayoutParams.setMargins(0, vert_mg, id_mg, 0);

        toolIdLabel.setLayoutParams(toolIdLabelLayoutParams);

        ledPanel.addView(toolIdLabel);

        toolNameLabel = new TextView(this);

        toolNameLabel.setPaintFlags(toolNameLabel.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        toolNameLabel.setTextColor(ContextCompat.c(this, R.color.LED_BLUE));
        toolNameLabel.setBackgroundColor(Color.TRANSPARENT);
        toolNameLabel.setTypeface(myTypeFace);
        toolNameLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.MENU_TOOL_NAME_FONT_SIZE));

        RelativeLayout.LayoutParams toolNameLabelLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Bottom
        toolNameLabelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // Left
        toolNameLabelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        // The name label mirrors the id label at the bottom-left corner, inset by name_mg and
        // vert_mg.
        toolNameLabelLayoutParams.setMargins(name_mg, 0, 0, vert_mg);

        toolNameLabel.setLayoutParams(toolNameLabelLayoutParams);

        ledPanel.addView(toolNameLabel);

        // Lock icon for Altimeter and Barometer tools which are locked
        lockIcon = new ImageView(this);

        Bitmap lockIconBitmap;

        lockIconBitmap = (((BitmapDrawable) ContextCompat.a(this, R.drawable.menu_icon_lock_tool)).getBitmap());

        lockIcon.setImageBitmap(lockIconBitmap);

        RelativeLayout.LayoutParams lockIconLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Top
        lockIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The top margin reuses the bitmap's width as its offset, and the left margin is half the
        // screen width, so the icon starts at the horizontal middle of the LED screen.
        lockIconLayoutParams.topMargin = lockIconBitmap.getWidth();
        // Left margin
        lockIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lockIconLayoutParams.leftMargin = screenWidth / 2;

        lockIcon.setLayoutParams(lockIconLayoutParams);
        // The icon is added to the LED screen, not to the panel, so it moves with the screen
        // during slide animations; showTool toggles it between VISIBLE and GONE.
        ledScreen.addView(lockIcon);

        // Display Ad button
        if (!MainApplication.isProVersion) {

            // Use button circle medium dark bg
            Bitmap buttonCustomBgBitmap = (((BitmapDrawable) ContextCompat.a(this, R.drawable.button_circle_medium_dark)).getBitmap());

            // The ad button appears whenever the app is not Pro, even if ads have been removed;
            // pressing it only tries to show the second interstitial.
            IconButton adButton = new IconButton(this);
            adButton.setBackgroundBitmap(buttonCustomBgBitmap);
            adButton.setIconBitmapId(R.drawable.icon_ad);

            adButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    showSecondInterstitial();
                }
            });

            // Position below the LED panel
            RelativeLayout.LayoutParams ledScreenBmpParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            ledScreenBmpParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Placed under the LED panel's initial position; the BELOW rule follows the panel when
            // the banner callbacks change its top margin.
            ledScreenBmpParams.addRule(RelativeLayout.BELOW, ledPanel.getId()); // ledPanelId

            ledScreenBmpParams.topMargin = (int) getResources().getDimension(R.dimen.HORZ_MARGIN_BTW_BUTTONS);

            adButton.setLayoutParams(ledScreenBmpParams);

            rootLayout.addView(adButton);
        }

        // Show reset index
        showTool(ledScreen.getCurrentItem());
    }

    /**
     * Does nothing in the Pro version or when ads are removed, so firstInterstitialAd can stay
     * null and its show and refresh paths skip it.
     */
    public void loadFirstInterstitial(Activity activity) {

        if (!MainApplication.isAdsRemoved && !MainApplication.isProVersion) {

            // A new ad object is created each time this runs, replacing the static instance that
            // an earlier activity may have set.
            firstInterstitialAd = new InterstitialAd(activity);
            firstInterstitialAd.a("YOUR_FIRST_INTERSTITIAL_AD_UNIT_ID");

            // The first request is sent before the listener is attached.
            refreshFirstAdRequest();

            firstInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void a() {
                }

                // Each failure schedules another request 3000 ms later, so retries continue for as
                // long as loads keep failing.
                @Override
                public void onAdFailedToLoad(int errorCode) {

                    // Request again after 3 secs
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            refreshFirstAdRequest();
                        }
                    }, 3000);
                }

                // The c() callback also sends a new request through refreshFirstAdRequest, so a
                // fresh ad is requested again.
                @Override
                public void c() {

                    refreshFirstAdRequest();
                }
            });
        }
    }

    /**
     * Unlike loadFirstInterstitial this has no Pro or ads-removed check itself; onCreate only
     * calls it inside its own check.
     */
    public void loadSecondInterstitial(Activity activity) {

        secondInterstitialAd = new InterstitialAd(activity);
        secondInterstitialAd.a("YOUR_SECOND_INTERSTITIAL_AD_UNIT_ID");

        refreshSecondAdRequest();

        secondInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void a() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                // Request again after 3 secs
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        refreshSecondAdRequest();
                    }
                }, 3000);
            }

            @Override
            public void c() {

                refreshSecondAdRequest();
            }
        });
    }

    /**
     * The banner is built and its load is started here, but it is added to the layout only in
     * onBannerLoaded, which keeps a failed banner from ever taking space.
     */
    protected void loadBannerAd() {

        if (!MainApplication.isAdsRemoved && !MainApplication.isProVersion) {

            bannerAd = new AdView(this);
            bannerAd.setId(889);
            bannerAd.setAdSize(AdSize.g);
            bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

            // The banner is added to rootLayout once it has loaded

            RelativeLayout.LayoutParams bannerAdParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            // Aligned to the top of the root layout, so onBannerLoaded moves the LED panel down by
            // the banner's height.
            bannerAdParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            bannerAd.setLayoutParams(bannerAdParams);

            // Build the ad request with ad targeting options
            AdRequest.Builder adBuilder = new AdRequest.Builder();

            // Passes a fixed id to adBuilder.b and then each comma-separated entry of testIds; the
            // two refresh methods repeat this same request setup.
            adBuilder.b("B3EEABB8EE11C2BE770B684D95219ECB");

            String testIds = "D04245F070F8530641B49738C58C024B,DF09B3C4CF2A3784BE0E925CBD977605";

            ArrayList<String> testIdList = new ArrayList<String>(Arrays.asList(testIds.split(",")));

            for (int j = 0; j < testIdList.size(); j++) {
                adBuilder.b(testIdList.get(j).toString());
            }

            // Build adv ads
            AdRequest adRequest = adBuilder.a();

            // Load
            bannerAd.loadAd(adRequest);

            // Listeners, will remove the banner when load failed
            bannerAd.setAdListener(new AdListener() {

                // The a() callback repositions the panel through onBannerLoaded, and a load
                // failure removes the banner through onBannerFailed.
                @Override
                public void a() {

                    // Reposition...
                    onBannerLoaded();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                    onBannerFailed();
                }
            });
        }
    }

    /**
     * Undoes the banner: removes it, clears the field so pause, resume and onBannerLoaded skip it,
     * and re-centers the panel in the band above the LED screen.
     */
    protected void onBannerFailed() {

        // Remove bannerAd
        if (bannerAd != null) {

            rootLayout.removeView(bannerAd);
            // Setting the field to null also keeps later onBannerLoaded calls from adding the
            // failed banner back.
            bannerAd = null;

            // Re-adjust Led panel
            RelativeLayout.LayoutParams ledLayoutParams = new RelativeLayout.LayoutParams(ledPanel.getWidth(), ledPanel.getHeight());

            ledLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            ledLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

            // Same centering formula as setupLedScreen, but it uses the panel's measured width and
            // height, which are 0 if the panel has not been laid out yet.
            ledLayoutParams.topMargin = ((screenHeight - screenWidth) / 2) - ledPanel.getHeight() / 2;

            ledPanel.setLayoutParams(ledLayoutParams);

            // Trigger update UI, to display ledScreen
            rootLayout.requestLayout();
        }
    }

    /**
     * The getParent() check means the banner is added once, even if the load callback fires again
     * after a refresh.
     */
    protected void onBannerLoaded() {

        if (!MainApplication.isAdsRemoved && !MainApplication.isProVersion) {

            // The re-check of bannerAd guards against a failure that has already cleared it.
            if (bannerAd != null && bannerAd.getParent() == null) {

                rootLayout.addView(bannerAd);

                // Re-adjust Led panel position, to keep on top, center horizontal
                // because we not sure about banner width < with ledPanel width

                RelativeLayout.LayoutParams ledLayoutParams = new RelativeLayout.LayoutParams(ledPanel.getWidth(), ledPanel.getHeight());

                ledLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                ledLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                // Centers the panel in the band between the banner and the LED screen: with band
                // 840, banner 150 and panel 200, this is 150 + (840 - 150) / 2 - 100 = 395.
                ledLayoutParams.topMargin = bannerAd.getHeight() + ((screenHeight - screenWidth - bannerAd.getHeight()) / 2) - ledPanel.getHeight() / 2;

                ledPanel.setLayoutParams(ledLayoutParams);

                // Trigger update UI, to display ledScreen
                rootLayout.requestLayout();
            }
        }
    }

    /**
     * Sends a new load request for the first interstitial; it is called on setup, after a failure
     * once 3000 ms have passed, and from the c() callback, and does nothing while the ad is null.
     */
    public void refreshFirstAdRequest() {

        if (firstInterstitialAd != null) {

            // Build the ad request with ad targeting options
            AdRequest.Builder adBuilder = new AdRequest.Builder();
            adBuilder.b("B3EEABB8EE11C2BE770B684D95219ECB");

            String testIds = "D04245F070F8530641B49738C58C024B,DF09B3C4CF2A3784BE0E925CBD977605";

            ArrayList<String> testIdList = new ArrayList<String>(Arrays.asList(testIds.split(",")));

            for (int j = 0; j < testIdList.size(); j++) {
                adBuilder.b(testIdList.get(j).toString());
            }

            // Build adv ads
            AdRequest adRequest = adBuilder.a();

            // Load ads
            firstInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Mirror of refreshFirstAdRequest for the second interstitial, with the same request setup.
     */
    public void refreshSecondAdRequest() {

        if (secondInterstitialAd != null) {

            // Build the ad request with ad targeting options
            AdRequest.Builder adBuilder = new AdRequest.Builder();
            adBuilder.b("B3EEABB8EE11C2BE770B684D95219ECB");

            String testIds = "D04245F070F8530641B49738C58C024B,DF09B3C4CF2A3784BE0E925CBD977605";

            ArrayList<String> testIdList = new ArrayList<String>(Arrays.asList(testIds.split(",")));

            for (int j = 0; j < testIdList.size(); j++) {
                adBuilder.b(testIdList.get(j).toString());
            }

            // Build adv ads
            AdRequest adRequest = adBuilder.a();

            // Load ads
            secondInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * PRIVATE METHOD
     */

    void animateLedPanel(boolean slideIn, boolean animFinish) {

        // Play Slide Tool sound
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The slide sound plays on every call, including the one in each onResume, unless the
        // sound setting is off (it defaults to on).
        boolean soundOn = prefs.getBoolean("SETTINGS_GENERAL_SOUNDFX_KEY", true);
        if (soundOn) {
            SoundPlayer snd = SoundPlayer.getInstance();
            snd.play(8, 1.0f);
        }

        // The four cases are: slide in (0 to -screenHeight over 500 ms), hold in (-screenHeight to
        // -screenHeight over 0 ms), slide out (-screenHeight to 0 over 450 ms), and (false,
        // false), which stays at 0 over 0 ms.
        int startY = 0;
        int endY = 0;

        if (slideIn) {

            if (animFinish) {
                // Slide IN
                startY = 0;
                // Moving by a full screen height takes the LED screen off the top edge, whatever
                // its own size.
                endY = -screenHeight;
            } else {
                // Stay in the slid-in position
                startY = -screenHeight;
                // Zero duration plus fillAfter places the view at once in its slid-in position,
                // without firing onAnimationEnd.
                endY = -screenHeight;
            }

        } else {

            if (animFinish) {
                // Slide OUT
                startY = -screenHeight;
                endY = 0;
            }
        }

        // onAnimationEnd tells the slides apart by these durations, so 450 must stay the slide-out
        // value and must differ from the slide-in value.
        int animateDurationMs = 0;
        if (animFinish) {
            animateDurationMs = (slideIn) ? 500 : 450;
        }

        // Animate appear for Led Screen
        TranslateAnimation ledScreenAnim = new TranslateAnimation(0, 0, startY, endY);

        ledScreenAnim.setDuration(animateDurationMs);
        ledScreenAnim.setFillAfter(true);

        if (animFinish) {
            // Only finishing slides report back, so the zero-length moves never launch a tool or
            // play the close animation.
            ledScreenAnim.setAnimationListener(this);
        }

        // fillAfter keeps each view at its end offset after the animation; only the drawing moves,
        // and the layout position stays the same.
        ledScreen.startAnimation(ledScreenAnim);

        /**
         * Relative Down animate for ledPanel
         */

        TranslateAnimation ledPanelAnim = new TranslateAnimation(0, 0, -startY, -endY);

        // The panel's offsets are negated, so it moves down by the same distance the LED screen
        // moves up, and the reverse.
        ledPanelAnim.setDuration(animateDurationMs);
        ledPanelAnim.setFillAfter(true);

        ledPanel.startAnimation(ledPanelAnim);

        // The extra layer is optional and moves with the same offsets and duration as the LED
        // screen.
        if (extraLayer != null) {

            // Animate the extra layer along with the Led Screen
            TranslateAnimation extraLayerAnimate = new TranslateAnimation(0, 0, startY, endY);

            extraLayerAnimate.setDuration(animateDurationMs);
            extraLayerAnimate.setFillAfter(true);

            extraLayer.startAnimation(extraLayerAnimate);
        }

    }

    /**
     * Called once in onCreate so that a recreated activity starts with the flag cleared.
     */
    void clearAnimating() {

        animating = false;
    }

    /**
     * PUBLIC INTERFACE FOR ANDROID ANIMATOR
     */

    @Override
    public void onAnimationStart(Animation arg0) { }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // A 450 ms animation is the slide-out, which closes the transition view; any other
        // listened slide here is the 500 ms slide-in, which launches the current tool.
        if (animation instanceof TranslateAnimation) {
            // Led panel is moved to out position
            if (animation.getDuration() == 450L) {

                // The LED screen has come back down, so its transition view plays the close
                // animation.
                ledScreen.transitionView.playCloseAnimation();

            } else { // Tool is slided in, now it's a time to display selected tool

                // Open a tool activity
                final String DEF_TOOL_ACTIVITY_CLASS[] = {"protractor.ProtractorActivity", "ruler.RulerActivity",
                        "spirit_level.CalvoTorActivity", "surface_level.SurfaceLevelActivity",
                        "plumb_bob.PlumbBobActivity", "zalneren.ZalnerenActivity",
                        "stopwatch.StopwatchActivity", "timer.TimerActivity",
                        "metronome.MetronomeActivity", "decibel.DecibelActivity",
                        "teslameter.TeslameterActivity", "compass.CompassActivity",
                        "altimeter.AltimeterActivity", "barometer.BarometerActivity"};

                // The array order is the tool index: entry 12 is the altimeter and entry 13 the
                // barometer, matching the lock checks, and each name is appended to the package
                // prefix below.
                Class levelActivityMethod;

                try {

                    // Store latest opened function on general settings
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                    SharedPreferences.Editor ed = prefs.edit();

                    // The current item is saved as the last used tool before the class lookup, so
                    // it is stored even when the class cannot be found.
                    ed.putInt("SETTINGS_GENERAL_LAST_USED_TOOL_KEY", ledScreen.getCurrentItem());
                    ed.apply();

                    // Resolves the activity class by name at runtime; a name with no matching
                    // class throws ClassNotFoundException, which the catch below handles.
                    levelActivityMethod = Class.forName("com.solvevia.multi_measures." + DEF_TOOL_ACTIVITY_CLASS[ledScreen.getCurrentItem()]);

                    Intent intent = new Intent(getApplicationContext(), levelActivityMethod);

                    startActivity(intent);

                    // Replaces the default transition with a fade in and out when the tool
                    // activity opens.
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                } catch (ClassNotFoundException e) {

                    // A missing class only logs the trace and shows a short toast; the menu stays
                    // where it is.
                    e.printStackTrace();

                    Toast.makeText(this, "Tool này chưa làm, đợi làm xong đã nhé :D", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * PUBLIC INTERFACE
     */

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Unlock Altimeter
     */

    @Override
    public void onUnlockAltimeterRequested(DialogFragment dialog) {

        // Both unlock requests use request code 10001, and the purchase listener tells them apart
        // by the SKU of the finished purchase.
        iabHelper.launchPurchaseFlow(this, "unlock_altimeter", 10001, purchaseListener, "");
    }

    @Override
    public void onAltimeterDialogCancelled(DialogFragment dialog) {
        // User cancel purchase Altimeter
    }

    /**
     * Unlock Barometer
     */

    @Override
    public void onUnlockBarometerRequested(DialogFragment dialog) {

        // Same flow as the altimeter unlock, with the unlock_barometer SKU.
        iabHelper.launchPurchaseFlow(this, "unlock_barometer", 10001, purchaseListener, "");
    }

    @Override
    public void onBarometerDialogCancelled(DialogFragment dialog) {
        // User cancel purchase Barometer
    }

    // Callback for when a purchase is finished
    private IabHelper.PurchaseFinishedListener purchaseListener = new IabHelper.PurchaseFinishedListener() {

        // Handles the result of either unlock purchase: it returns early when iabHelper is null,
        // logs failures, shows an error when verifyPurchase rejects the purchase, and otherwise
        // unlocks the tool whose SKU matches.
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

            Log.d("MultiMeasures", "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (iabHelper == null) return;

            // A failed purchase is only logged, with no message to the user.
            if (result.isFailure()) {

                Log.d("MultiMeasures", "Error purchasing:" + result);
            }
            else if (!verifyPurchase(purchase)) {

                // Verify purchase failed!
                showErrorMessage("Error purchasing. Authenticity verification failed.");
            }
            else {

                Log.d("MultiMeasures", "Purchase successful.");

                // Only the two known SKUs change any state; any other successful SKU just logs
                // "Purchase successful."
                if (purchase.getSku().equals("unlock_altimeter")) {

                    // Activate the locked "unlock altimeter" function!
                    Log.d("MultiMeasures", "Purchase is unlock altimeter. Congratulating user.");

                    showMessage(getString(R.string.IDS_THANK_YOU_FOR_UNLOCKING_ALTIMETER));

                    MainApplication.isAltimeterUnlocked = true;
                    // Setting the MainApplication flag before refreshing makes showTool hide the
                    // lock icon, and later openTool calls open the tool instead of the dialog.
                    refreshUnlockState();
                    refreshToolLabels();

                } else if (purchase.getSku().equals("unlock_barometer")) {

                    // Activate the locked "unlock barometer" function!
                    Log.d("MultiMeasures", "Purchase is unlock barometer. Congratulating user.");

                    showMessage(getString(R.string.IDS_THANK_YOU_FOR_UNLOCKING_BAROMETER));

                    MainApplication.isBarometerUnlocked = true;
                    refreshUnlockState();
                    refreshToolLabels();
                }
            }
        }
    };
}
