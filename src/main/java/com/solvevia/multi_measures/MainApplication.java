package com.solvevia.multi_measures;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.solvevia.multi_measures.util.SoundPlayer;

/**
 * Application subclass that owns process-wide state; the static flags below are plain fields with
 * no synchronization, so they are meant to be read and written on the main thread.
 */
public class MainApplication extends Application {

    /**
     * Set only in onCreate, so getInstance returns null if called before the framework creates the
     * application.
     */
    private static MainApplication instance = null;

    // Global flags
    public static boolean initialized = false;
     public static boolean adsDisabled = false;
    public static boolean proUnlocked = false;
    public static boolean debugMode = false;
    public static boolean purchased = false;

    public static int launchCount = 0;
    public static boolean soundEnabled = true;

    public static boolean testMode = false;


    // Global string value
    public static String appTag = "";

    // Global Analytics object
    public static FirebaseAnalytics analytics;


    //------------------------------------------------------------------------------
    // Access to the only instance
    //------------------------------------------------------------------------------
    public static MainApplication getInstance() {
        // Null until onCreate has run; callers reached from static initializers must not assume a
        // value.
        return instance;
    }

    //------------------------------------------------------------------------------
    // Init analytics and ads
    //------------------------------------------------------------------------------
    private void initAnalytics() {
        // Firebase analytics
        analytics = FirebaseAnalytics.getInstance(this);

        // Initialize the mobile ads SDK with the app ID
        MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");

    }

    //------------------------------------------------------------------------------
    // Initialize sounds
    //------------------------------------------------------------------------------
    private void initServices() {

        // Prepare audioplayer to play feedback sound
        SoundPlayer.getInstance().init(getApplicationContext());
        SoundPlayer.getInstance().prepare();

    }

    //------------------------------------------------------------------------------
    // Hands the activity to the external SDK
    //------------------------------------------------------------------------------
    public void attachToActivity(Activity activity) {

        // Passes the activity straight through; the activity is not stored here, so this class
        // keeps no reference that could outlive it.
        com.vendor.sdk.ActivityHook.attach(activity);

    }

    //------------------------------------------------------------------------------
    // Called before application starts running
    //------------------------------------------------------------------------------
    @Override
    public void onCreate() {
        // The framework requires super.onCreate to run first; the steps below rely on the
        // application context being ready.
        super.onCreate();

        // Set the instance of our one and only application
        instance = this;

        // Application started successfully
        initialized = true;

        // Initialize analytics and ads
        initAnalytics();

        // Runs after initAnalytics, so analytics is already assigned before any sound setup;
        // activities that log in their own onCreate depend on that field being non-null.
        initServices();

    }

    //------------------------------------------------------------------------------
    // Called when the device's memory is running low
    //------------------------------------------------------------------------------
    @Override
    public void onLowMemory() {
        super.onLowMemory();

    }

    //------------------------------------------------------------------------------
    // Called when the application is being terminated
    //------------------------------------------------------------------------------
    @Override
    public void onTerminate() {

        // Release the sound player instance
        SoundPlayer.getInstance().release();

        // Release happens before super.onTerminate; onTerminate is not called on real devices when
        // the process is killed, so the player may never be released through this path.
        super.onTerminate();
    }

}
