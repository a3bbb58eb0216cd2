/*
 * Hosts the app's settings screens and the purchase flow that unlocks paid features. onCreate
 * builds a vertical layout holding an optional banner and a fragment container with id 998, shows
 * the main preference fragment in it, then starts billing setup. Once setup succeeds, a receiver
 * for purchase-update broadcasts is registered and the inventory is queried; that query, every
 * later broadcast and every finished purchase all write the four static flags on MainApplication
 * and save them to default SharedPreferences through savePremiumState. Every billing callback
 * checks iabHelper for null first, because onDestroy disposes the helper and sets it to null.
 */
package com.solvevia.multi_measures.settings;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.a.s;
import android.support.v7.preference.PreferenceScreen;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.solvevia.measuresboxpro.R;
import com.solvevia.multi_measures.MainApplication;
import com.solvevia.multi_measures.billing.IabHelper;
import com.solvevia.multi_measures.billing.IabResult;
import com.solvevia.multi_measures.billing.Inventory;
import com.solvevia.multi_measures.billing.Purchase;
import com.solvevia.multi_measures.billing.PurchaseReceiver;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Also serves as the click target for the About screen buttons, whose handlers take a View
 * argument.
 */
public class SettingsActivity extends android.support.v7.app.c
        implements android.support.v7.preference.f.d, PurchaseReceiver.BillingBroadcastListener {


    /**
     * Implementation
     */

    // The ad view for the banner
    protected com.google.android.gms.ads.e adView = null;
    // The main content layout
    protected LinearLayout contentLayout = null;

    /**
     * Stays null unless billing setup succeeds, so onDestroy unregisters it only when it was
     * actually registered.
     */
    PurchaseReceiver purchaseReceiver = null;

    // The helper object for in-app billing
    protected IabHelper iabHelper = null;
    /**
     * Used both for the first inventory query after setup and for each re-query that
     * onBillingBroadcast starts, so a purchase made outside this screen is picked up the same way.
     */
    protected IabHelper.QueryInventoryListener inventoryListener = new IabHelper.QueryInventoryListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d("MultiMeasures", "Query inventory finished.");

            // The helper may have been disposed in onDestroy while the query was running, so a
            // late result is dropped.
            if (null == iabHelper)
                return;

            // On failure the flags and saved preferences keep their previous values.
            if (result.isFailure())
                return;

            Log.d("MultiMeasures", "Query inventory was successful.");

            // Each flag is overwritten with the current ownership of its SKU, so a SKU no longer
            // owned turns a previously true flag back to false. The mapping is premium to
            // adsDisabled, unlock_altimeter to proUnlocked, unlock_barometer to debugMode, and the
            // decibel filters SKU to purchased.
            MainApplication.adsDisabled = inventory.hasPurchase("premium");
            MainApplication.proUnlocked = inventory.hasPurchase("unlock_altimeter");
            MainApplication.debugMode = inventory.hasPurchase("unlock_barometer");
            MainApplication.purchased = inventory.hasPurchase("com.solvevia.measures2.unlock_decibel_frequency_filters");

            // Persists the four flags just set, so the stored values always match the latest
            // successful query.
            savePremiumState();
            Log.d("MultiMeasures", "Initial inventory query finished; enabling main UI.");
        }
    };
    /**
     * Receives the result of a purchase flow and uses the same SKU-to-flag mapping as
     * inventoryListener, but only sets the one flag for the bought SKU to true.
     */
    IabHelper.PurchaseFinishedListener purchaseListener =
            new IabHelper.PurchaseFinishedListener() {
                @Override
                public void onIabPurchaseFinished(IabResult result,
                                                  Purchase purchase) {
                    Log.d("MultiMeasures", "Purchase finished: " + result + ", purchase: " + purchase);

                    // if we were disposed of in the meantime, quit.
                    if (iabHelper == null) return;

                    // A failed or cancelled purchase leaves the flags and the stored values
                    // unchanged and shows no dialog.
                    if (result.isFailure()) {
                        return;
                    }

                    if (!verifyPurchase(purchase)) {
                        showError("Error purchasing. Authenticity verification failed.");
                        return;
                    } else {
                        Log.d("MultiMeasures", "Purchase successful.");

                        // A SKU outside these four branches gets no alert and sets or saves
                        // nothing.
                        if (purchase.getSku().equals("premium")) {
                            Log.d("MultiMeasures", "Purchase is remove ads upgrade. Congratulating user.");
                            showAlert(getString(R.string.IDS_THANK_YOU_FOR_UPGRADING_TO_PREMIUM));

                            MainApplication.adsDisabled = true;

                            savePremiumState();
                        } else if (purchase.getSku().equals("com.solvevia.measures2.unlock_decibel_frequency_filters")) {
                            Log.d("MultiMeasures", "Purchase is unlock filters. Congratulating user.");
                            showAlert(getString(R.string.IDS_THANK_YOU_FOR_UNLOCKING_DEDIBEL_FILTERS));

                            MainApplication.purchased = true;

                            savePremiumState();

                        } else if (purchase.getSku().equals("unlock_altimeter")) {
                            Log.d("MultiMeasures", "Purchase is unlock altimeter. Congratulating user.");
                            showAlert(getString(R.string.IDS_THANK_YOU_FOR_UNLOCKING_ALTIMETER));

                            MainApplication.proUnlocked = true;

                            savePremiumState();
                        } else if (purchase.getSku().equals("unlock_barometer")) {
                            Log.d("MultiMeasures", "Purchase is unlock barometer. Congratulating user.");
                            showAlert(getString(R.string.IDS_THANK_YOU_FOR_UNLOCKING_BAROMETER));

                            MainApplication.debugMode = true;

                            savePremiumState();
                        }
                    }
                }
            };


    /**
     * Implementation
     */

    private void setupBilling() {
        // Create the helper, passing it our context and the public key to verify signatures with
        Log.d("MultiMeasures", "Creating IAB helper.");
        // The helper keeps MainApplication.publicKey for signature checks, so that key has to be
        // set before this activity is created.
        iabHelper = new IabHelper(this, MainApplication.publicKey);

        // disable debug logging
        iabHelper.enableDebugLogging(false);

        // Start setup.
        Log.d("MultiMeasures", "Starting setup.");
        iabHelper.startSetup(new IabHelper.SetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                Log.d("MultiMeasures", "Setup finished.");

                // When setup fails, no receiver is registered and no inventory query runs, so the
                // flags keep whatever values they already had.
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (iabHelper == null) return;

                // Registered only after a successful setup, so onBillingBroadcast can rely on
                // iabHelper having been set up.
                purchaseReceiver = new PurchaseReceiver(SettingsActivity.this);
                IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");

                registerReceiver(purchaseReceiver, intentFilter);

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.d("MultiMeasures", "Setup successful. Querying inventory.");
                // The result arrives later in inventoryListener, possibly after the activity has
                // been destroyed.
                iabHelper.queryInventoryAsync(inventoryListener);

            }
        });
    }

    public void showError(String message) {
        Log.e("MultiMeasures", "**** Multi Measures Error: " + message);
        showAlert("Error: " + message);
    }

    @Override
    public boolean onPreferenceStartScreen(android.support.v7.preference.f preferenceFragment, PreferenceScreen preferenceScreen) {
        android.support.v4.a.i fragment;
        // The value returned by C() is compared against each known key in turn; any key not listed
        // falls through to FallbackSettingsFragment.
        if (preferenceScreen.C().equals("generalSettingsKey")) {
            fragment = new GeneralSettingsFragment();
        } else if (preferenceScreen.C().equals("protractorSettingsKey")) {
            fragment = new ProtractorSettingsFragment();
        } else if (preferenceScreen.C().equals("rulerSettingsKey")) {
            fragment = new RulerSettingsFragment();
        } else if (preferenceScreen.C().equals("calvoTorSettingsKey")) {
            fragment = new CalvoTorSettingsFragment();
        } else if (preferenceScreen.C().equals("surfaceLevelSettingsKey")) {
            fragment = new SurfaceLevelSettingsFragment();
        } else if (preferenceScreen.C().equals("plumbBobSettingsKey")) {
            fragment = new PlumbBobSettingsFragment();
        } else if (preferenceScreen.C().equals("zalnerenSettingsKey")) {
            fragment = new ZalnerenSettingsFragment();
        } else if (preferenceScreen.C().equals("stopwatchSettingsKey")) {
            fragment = new StopwatchSettingsFragment();
        } else if (preferenceScreen.C().equals("timerSettingsKey")) {
            fragment = new TimerSettingsFragment();
        } else if (preferenceScreen.C().equals("metronomeSettingsKey")) {
            fragment = new MetronomeSettingsFragment();
        } else if (preferenceScreen.C().equals("decibelSettingsKey")) {
            fragment = new DecibelSettingsFragment();
        } else if (preferenceScreen.C().equals("teslameterSettingsKey")) {
            fragment = new TeslameterSettingsFragment();
        } else if (preferenceScreen.C().equals("compassSettingsKey")) {
            fragment = new CompassSettingsFragment();
        } else if (preferenceScreen.C().equals("altimeterSettingsKey")) {
            fragment = new AltimeterSettingsFragment();
        } else if (preferenceScreen.C().equals("aboutSettingsKey")) {
            fragment = new AboutSettingsFragment();
        } else {
            fragment = new FallbackSettingsFragment();
        }

        // The same C() value is stored under the PreferenceFragmentCompat root key, so the new
        // fragment receives the identity of the screen that was tapped.
        Bundle args = new Bundle();
        args.putString("android.support.v7.preference.PreferenceFragmentCompat.PREFERENCE_ROOT", preferenceScreen.C());
        fragment.g(args);

        // The transaction targets 998, the id onCreate gives the FrameLayout, so the chosen
        // fragment appears in the same container as the main preference fragment.
        s transaction = e().a();
        transaction.b(998, fragment, preferenceScreen.C());
        transaction.a(preferenceScreen.C());
        transaction.b();
        return true;
    }

    /**
     * Returns true for every purchase, so purchaseListener always goes on to the SKU checks.
     */
    public boolean verifyPurchase(Purchase purchase) {
        // Purchases are accepted without checking the developer payload.
        return true;
    }

    /**
     * Passing null as the button listener means the OK button only dismisses the dialog.
     */
    public void showAlert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d("MultiMeasures", "Showing alert dialog: " + message);
        bld.create().show();
    }

    protected void setupAds() {
        // The early return leaves adView null, which is why resumeAds, pauseAds and onDestroy all
        // check it before use.
        if (MainApplication.adsDisabled || MainApplication.initialized) {
            return;
        }

        adView = new com.google.android.gms.ads.e(SettingsActivity.this);
        adView.setAdSize(d_2.g);
        adView.setId(999);

        adView.setAdUnitId("YOUR_AD_UNIT_ID");

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adView.setLayoutParams(params);

        c_2.a_2 adBuilder = new c_2.a_2();
        String AdMobEmulator = "B3EEABB8EE11C2BE770B684D95219ECB";
        // Splitting the comma-separated string gives one entry per ID, here two, and the loop
        // below hands each entry to adBuilder.
        ArrayList adAppsString = new ArrayList<>(Arrays.asList("YOUR_TEST_DEVICE_ID_1,YOUR_TEST_DEVICE_ID_2".split(",")));

        // testing in emulator
        adBuilder.b(AdMobEmulator);

        // testing in real devices
        for (int i = 0; i < adAppsString.size(); i++) {
            adBuilder.b(adAppsString.get(i).toString());
        }

        c_2 adRequest = adBuilder.a();

        adView.a(adRequest);

        contentLayout.addView(adView);

        adView.setAdListener(new com.google.android.gms.ads.a_2() {
            @Override
            public void a() {
            }

            @Override
            public void a(int errorCode) {
            }
        });
    }

    protected void resumeAds() {
        if (adView != null) {
            adView.a();
        }
    }

    protected void pauseAds() {
        if (adView != null) {
            adView.b();
        }
    }

    /**
     * Writes all four flags on every call, not just the one that changed, under keys that do not
     * match the field names: adsDisabled goes to SETTINGS_IS_PREMIUM and debugMode goes to
     * SETTINGS_IS_BAROMETER_UNLOCKED.
     */
    public void savePremiumState() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("SETTINGS_IS_PREMIUM", MainApplication.adsDisabled);
        editor.putBoolean("SETTINGS_IS_DECIBEL_FILTERS_UNLOCKED", MainApplication.purchased);
        editor.putBoolean("SETTINGS_IS_ALTIMETER_UNLOCKED", MainApplication.proUnlocked);
        editor.putBoolean("SETTINGS_IS_BAROMETER_UNLOCKED", MainApplication.debugMode);

        // commit writes synchronously, so the values are stored before the method returns.
        editor.commit();
    }


    /**
     * Overrides
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("MultiMeasures", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // After onDestroy has nulled the helper, results are not passed to super either.
        if (iabHelper == null) {
            return;
        }

        // Pass on the activity result to the helper for handling
        if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d("MultiMeasures", "onActivityResult handled by IABUtil.");
        }
    }


    /**
     * Button Callbacks - About Fragment
     */

    public void onButtonAboutAskForSupport(View view) {
        // A SENDTO intent with a mailto URI limits the chooser to apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "support@app-support.example", null));

        intent.putExtra(Intent.EXTRA_SUBJECT, "Need help with\"" + getString(R.string.IDS_MULTI_MEASURES) + "\"");
        intent.putExtra(Intent.EXTRA_TEXT, "");

        startActivity(Intent.createChooser(intent, "Send email..."));
    }

    public void onButtonAboutReviewApp(View view) {
        final String appURLFmt = "market://details?id=%s";
        final String webURLFmt = "http://play.google.com/store/apps/details?id=%s";

        // go to market.
        Uri uri = Uri.parse(String.format(appURLFmt, getPackageName()));
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        // open the store page in its own task, without history
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        
        // When no app handles the market scheme, the same package id is opened as a web URL in a
        // browser instead.
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // market app doesn't exist, open web site.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(String.format(webURLFmt, getPackageName()))));
        }
    }

    public void onButtonAboutShare(View view) {
        // The invitation title, message, deep link and call-to-action text all come from string
        // resources.
        Intent intent = new com.google.android.gms.appinvite.c.a_2(getString(R.string.IDS_INVITATION_TITLE))
                .a(getString(R.string.IDS_INVITATION_MESSAGE))
                .a(Uri.parse(getString(R.string.IDS_INVITATION_DEEP_LINK)))
                .b(getString(R.string.IDS_INVITATION_CTA))
                .a(1, "YOUR_CLIENT_ID.apps.googleusercontent.com")
                .a();

        // Request code 1000 comes back through onActivityResult, where iabHelper is given the
        // first chance to handle it.
        startActivityForResult(intent, 1000);
    }


    /**
     * Lifecycle methods
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Vertical orientation stacks children in the order they are added, so the banner ends up
        // above the fragment container.
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        // Must run after contentLayout exists and before the container is added, because setupAds
        // adds the banner view to contentLayout.
        setupAds();

        FrameLayout fragmentContainer = new FrameLayout(this);
        // 998 is the container id used by every fragment transaction in this activity; 999 is the
        // banner's id.
        fragmentContainer.setId(998);
        // set container view layout params
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, 999);
        fragmentContainer.setLayoutParams(params);
        contentLayout.addView(fragmentContainer);

        // setup content view
        setContentView(contentLayout);

        // attach the main preference fragment
        if (savedInstanceState == null) {
            // Looks up an existing fragment by the same tag used in the transaction below before
            // creating a new MainPreferenceFragment.
            android.support.v4.a.i preferenceFragment = e().a("main_preference_fragment");
            if (preferenceFragment == null) {
                preferenceFragment = new MainPreferenceFragment();
            }
            s transaction = e().a();
            transaction.b(998, preferenceFragment, "main_preference_fragment");
            transaction.b();
        }

        // Setup in-app billing
        setupBilling();

        // log the screen change
        Bundle tParams = new Bundle();
        // The simple class name, for example "SettingsActivity", is logged as the screen name; a
        // subclass would log its own name.
        tParams.putString("screen_name", this.getClass().getSimpleName());
        MainApplication.analytics.logEvent("change_screen", tParams);
    }

    @Override
    protected void onDestroy() {
        // Destroy the AdMobView if it exists
        if (adView != null) {
            // adView is null when ads were disabled or already initialized, so this runs only if
            // setupAds created a banner.
            adView.c();
        }

        // The receiver is unregistered before the helper is disposed and nulled, so
        // onBillingBroadcast cannot run against a null iabHelper.
        if (purchaseReceiver != null) {
            unregisterReceiver(purchaseReceiver);
        }

        Log.d("MultiMeasures", "Destroying inapp helper.");
        if (iabHelper != null) {
            iabHelper.dispose();
        }
        // Nulling the helper makes any billing callback still pending return early.
        iabHelper = null;

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner is paused whenever the activity leaves the foreground, and onResume resumes
        // it.
        pauseAds();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeAds();
    }


    /**
     * Listeners
     */

    @Override
    public void onBillingBroadcast() {
        Log.d("MultiMeasures", "Received broadcast notification. Querying inventory.");
        // Reuses inventoryListener, so a broadcast refreshes and saves all four flags at once
        // instead of handling a single purchase.
        iabHelper.queryInventoryAsync(inventoryListener);
    }

}
