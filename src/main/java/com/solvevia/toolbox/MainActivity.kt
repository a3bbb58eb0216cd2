/*
 * Hosts the toolbox's single activity, which owns the navigation host and the device services that
 * the tool screens reach through it. onCreate prepares sensors, metronome sounds, dynamic language
 * installs and LiveData observers, then counts a launch session. Tool screens call public methods
 * to check and request permissions, switch tools, change language, show the paywall, restore
 * purchases and ask for a rating. Permission results, location lookups and purchase restores
 * report back through settingsViewModel, which also stores flags and counters in its shared
 * preferences. The location flow runs from a permission grant to a fused location fix, then to
 * FetchAddressIntentService, and ends in AddressResultReceiver.
 */
package com.solvevia.toolbox

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.helper.widget.CcJ.CPsDwidFjqe
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.databinding.FragmentHostBinding
import com.google.android.gms.ads.AdView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.splitcompat.SplitCompat
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.restorePurchasesWith
import com.solvevia.toolbox.decibel.FetchAddressIntentService
import com.solvevia.toolbox.subscription.paywall.PaywallFragment
import com.solvevia.toolbox.utilities.NotificationHelper
import com.solvevia.toolbox.utilities.SettingsKey
import com.solvevia.toolbox.utilities.SoundManager
import com.solvevia.toolbox.utilities.ToolListItem
import com.solvevia.toolbox.utilities.booleanLiveData
import com.solvevia.toolbox.utilities.captureBitmap
import com.solvevia.toolbox.utilities.openAppInStore
import com.solvevia.toolbox.utilities.openAppSettings
import com.solvevia.toolbox.utilities.showMessage
import de.cketti.mailto.EmailIntentBuilder
import purchase.ThankYouPurchasingFragment
import timber.log.Timber
import timers.TimersViewModel
import viewmodel.ActivityViewModel
import java.io.IOException
import java.util.Locale

/**
 * Activity hosting the navigation graph; fragments cast their host to this type to use the
 * sensors, permission helpers and navigation methods below.
 */
class MainActivity : AppCompatActivity() {
    // UI Binding
    lateinit var binding: FragmentHostBinding

    // Sensors & Managers
    lateinit var sensorManager: SensorManager
    /**
     * Each sensor field stays null when the device has no default sensor of that type, so callers
     * must null-check before registering listeners. The setters are private, so only initSensors
     * assigns them.
     */
    var accelerometerSensor: Sensor? = null
        private set
    var magnetometerSensor: Sensor? = null
        private set
    var barometerSensor: Sensor? = null
        private set
    var lightSensor: Sensor? = null
        private set
    /**
     * Set once in initSensors; nullable only because it is declared before onCreate runs.
     */
    var locationManager: LocationManager? = null
        private set

    /**
     * Created in onCreate before any rating method can run; requestReviewFlow and launchReviewFlow
     * go through this manager.
     */
    private lateinit var nativeReviewManager: ReviewManager
    /**
     * Holds the result of the most recent completed review-flow request, or null if none has
     * succeeded; onRateAccepted and launchInAppReview read it.
     */
    private var reviewInfo: ReviewInfo? = null
    /**
     * The ringtone player for the latest completed timer; releaseMediaPlayer frees it and sets it
     * back to null.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Destroyed, paused and resumed with the activity lifecycle, and detached by removeAdView;
     * nothing in this class assigns it a non-null value.
     */
    private var adView: AdView? = null
    /**
     * Most recent successful fused location fix; it is sent to the address lookup service as an
     * extra.
     */
    private var lastLocation: Location? = null

    // Dynamic Feature Install
    var splitInstallManager: SplitInstallManager? = null
        /**
         * Created in initSplitInstall; changeLanguage reads its installed languages and starts
         * language installs through it.
         */
        private set
    /**
     * Kept so that onDestroy can unregister the same listener instance it registered.
     */
    private var splitInstallListener: SplitInstallStateUpdatedListener? = null

    // Internal Classes & Services
    private lateinit var addressResultReceiver: AddressResultReceiver

    // Request Codes
    private val recordAudioRequestCode: Int = 12345
    /**
     * Request codes are 12345 for audio, 12347 for location and 12348 for camera;
     * onRequestPermissionsResult tells the three requests apart by these values.
     */
    private val locationRequestCode: Int = recordAudioRequestCode + 2
    private val cameraRequestCode: Int = recordAudioRequestCode + 3

    // Lazy Dependencies
    private val settingsViewModel: ActivityViewModel by viewModels()

    /**
     * Despite its name, this is the TimersViewModel; observeTimers watches its timers and
     * onDestroy calls its cleanUp.
     */
    private val billingViewModel: TimersViewModel by viewModels()

    /**
     * Lazy so that the lookup happens only after setContentView has inflated the layout containing
     * R.id.navHostFragment; the cast fails if that id holds another fragment type.
     */
    private val navHostFragment: NavHostFragment by lazy { supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment }

    /**
     * Built from the application context, so the client does not hold onto this activity.
     */
    private val fusedLocationClient: FusedLocationProviderClient by lazy { LocationServices.getFusedLocationProviderClient(applicationContext) }

    /**
     * Lazy, so the helper is built only when the first completed timer needs a notification.
     */
    private val notificationHelper: NotificationHelper by lazy { NotificationHelper(this, 2131231014, 2131231055) }

    // Lifecycle Methods
    override fun attachBaseContext(base: Context) {
        // SplitCompat must be installed on the activity context so that code and resources from
        // on-demand language splits become usable here without restarting the app.
        super.attachBaseContext(base)
        SplitCompat.installActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the display awake for as long as this activity's window is visible, since the
        // tools show live readings.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The review manager must exist before any rating method runs; those methods can be called
        // from any tool screen.
        nativeReviewManager = ReviewManagerFactory.create(this)

        // UI Setup
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // Lets data-bound expressions in the layout observe LiveData with this activity's
        // lifecycle.
        binding.lifecycleOwner = this
        // Edge-to-edge drawing combined with the hidden system bars below gives the tools the full
        // screen.
        enableEdgeToEdge()

        // The insets controller is captured once and reused by the listener below.
        val wic = WindowCompat.getInsetsController(window, window.decorView)
        // Sets the behavior used when hidden system bars are revealed by the user, so they can be
        // shown briefly without leaving immersive mode.
        wic.systemBarsBehavior = 2

        // Each insets dispatch hides the system bars again, so bars that reappear (after a swipe
        // or a dialog) are hidden on the next pass; the insets then receive their default
        // handling.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { v: View, insets: WindowInsetsCompat ->
            wic.hide(WindowInsetsCompat.Type.systemBars())
            ViewCompat.onApplyWindowInsets(v, insets)
        }

        // Initialize Services and Components
        initViews()
        // initSensors must run before any tool fragment reads the sensor fields; the order of the
        // calls below has no other dependency among them.
        initSensors()
        // Loads the three metronome beat sounds into the shared SoundManager, which onDestroy
        // releases.
        loadMetronomeSounds()
        // The split-install listener is registered here and unregistered in onDestroy.
        initSplitInstall()
        observeTimers()
        // Mirrors the stored premium flag into the view model whenever it changes, including
        // writes made by restorePurchases.
        observePremiumStatus()
        // Navigates away from the splash screen if the splash has not finished within five
        // seconds.
        observeSplashTimeout()
        // Each launch is a session; the tools ask for a rating after ten of them.
        if (savedInstanceState == null) {
            // Only a fresh start counts. Recreations after a configuration change or recreate()
            // carry a saved state, so a language switch does not add a session.
            val sessions = settingsViewModel.preferences.getInt(SettingsKey.settingNumSessions, 0)
            settingsViewModel.preferences.edit().putInt(SettingsKey.settingNumSessions, sessions + 1).apply()
        }
    }

    /**
     * Releases the ad view, ringtone player, timer resources, split listener and shared sounds
     * before the framework tears the activity down.
     */
    override fun onDestroy() {
        adView?.destroy()
        releaseMediaPlayer()
        billingViewModel.cleanUp()
        splitInstallListener?.let { splitInstallManager?.unregisterListener(it) }
        SoundManager.getInstance().release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        adView?.pause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    /**
     * Turns each permission answer into a LiveData value that the waiting tool screen observes.
     * When a denial arrives and the platform says no rationale should be shown, the user has
     * blocked further prompts; a per-permission flag is then stored so the check methods offer app
     * settings instead of a new request.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        Timber.d("onRequestPermissionsResult: requestCode = $requestCode, ")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Handle Permissions Here
        when {
            // A camera result is judged by re-checking the current permission state rather than by
            // reading grantResults.
            requestCode == cameraRequestCode -> {
                if (hasCameraPermission()) {
                    settingsViewModel.cameraPermissionGranted.value = true
                    Timber.d("onRequestPermissionsResult: CAMERA Permission granted, continue with enableControls")
                } else {
                    // After a denial, shouldShowRequestPermissionRationale returns false only when
                    // the system will no longer show the prompt.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        settingsViewModel.preferences.edit().putBoolean("settingKeyIsNeverAskAgainCameraPermission", true).apply()
                        settingsViewModel.cameraPermissionGranted.value = false
                        Timber.d("onRequestPermissionsResult: CAMERA Permission not granted, show error dialog.")
                    } else {
                        settingsViewModel.cameraPermissionGranted.value = false
                        Timber.d("onRequestPermissionsResult: CAMERA Permission not granted, disable controls")
                    }
                }
            }

            // Follows the same pattern as the camera branch, using the microphone flag and
            // LiveData.
            requestCode == recordAudioRequestCode -> {
                if (hasMicrophonePermission()) {
                    settingsViewModel.microphonePermissionGranted.value = true
                    Timber.d("onRequestPermissionsResult: RECORD_AUDIO Permission granted, continue with enableControls")
                } else {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                        settingsViewModel.preferences.edit().putBoolean("settingKeyIsNeverAskAgainMicrophonePermission", true).apply()
                        settingsViewModel.microphonePermissionGranted.value = false
                        Timber.d("onRequestPermissionsResult: RECORD_AUDIO Permission not granted, show error dialog.")
                    } else {
                        settingsViewModel.microphonePermissionGranted.value = false
                        Timber.d("onRequestPermissionsResult: RECORD_AUDIO Permission not granted, disable controls")
                    }
                }
            }

            // Follows the same pattern for location; a grant also starts a current-location lookup
            // straight away.
            requestCode == locationRequestCode -> {
                if (hasLocationPermission()) {
                    settingsViewModel.locationPermissionGranted.value = true
                    // Starts the fix and address lookup straight after a grant, so the user does
                    // not have to trigger it again.
                    requestCurrentLocation()
                    Timber.d("onRequestPermissionsResult: ACCESS_FINE_LOCATION Permission granted, continue with enableControls")
                } else {
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        settingsViewModel.preferences.edit().putBoolean("settingKeyIsNeverAskAgainLocationPermission", true).apply()
                        settingsViewModel.locationPermissionGranted.value = false
                        Timber.d("onRequestPermissionsResult: ACCESS_COARSE_LOCATION Permission not granted, show error dialog.")
                    } else {
                        settingsViewModel.locationPermissionGranted.value = false
                        Timber.d("onRequestPermissionsResult: ACCESS_COARSE_LOCATION Permission not granted, disable controls")
                    }
                }
            }
        }
    }

    /**
     * The Up button pops the navigation back stack instead of finishing the activity.
     */
    override fun onSupportNavigateUp(): Boolean {
        return navHostFragment.navController.navigateUp()
    }

    // Initialization
    private fun initViews() {
        // Accesses the binding, which fails if it has not been set.
        binding
    }

    /**
     * getSystemService is cast without checks; getDefaultSensor returns null for sensor types the
     * hardware lacks, which leaves the matching field null.
     */
    private fun initSensors() {
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        magnetometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        barometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE)
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)
    }

    /**
     * The default preference values are counted back from the number of asset files. For example,
     * with 5 files the first and subdivision beats default to index 3 and the main beat to index
     * 4. Stored indexes are used as they are, so they must stay within the file list.
     */
    private fun loadMetronomeSounds() {
        try {
            val sounds = assets.list("sounds/metronome")
            val preferences = settingsViewModel.preferences
            // The !! asserts that the asset directory listing returned an array; every later index
            // refers to this same listing.
            val firstBeatSound: Int = preferences.getInt("settingKeyMetronomeFirstBeatSound", sounds!!.size - 2)
            val mainBeatSound: Int = settingsViewModel.preferences.getInt("settingKeyMetronomeMainBeatSound", sounds.size - 1)
            val subdivisionBeatSound: Int = settingsViewModel.preferences.getInt("settingKeyMetronomeSubdivisionBeatSound", sounds.size - 2)
            SoundManager.getInstance().loadSound(
                applicationContext,
                SoundManager.SoundId.METRONOME_FIRST_MAIN_BEAT,
                "sounds/metronome/" + sounds[firstBeatSound]
            )
            SoundManager.getInstance().loadSound(
                applicationContext,
                SoundManager.SoundId.METRONOME_MAIN_BEAT,
                "sounds/metronome/" + sounds[mainBeatSound]
            )
            SoundManager.getInstance().loadSound(
                applicationContext,
                SoundManager.SoundId.METRONOME_SUB_BEAT,
                "sounds/metronome/" + sounds[subdivisionBeatSound]
            )
        } catch (e: IOException) {
        }
    }

    /**
     * Registers a listener for every split install session started through this manager, including
     * the language installs from changeLanguage.
     */
    private fun initSplitInstall() {
        splitInstallManager = SplitInstallManagerFactory.create(this)
        // The lambda forwards to a member method so the listener instance can be stored and
        // unregistered later.
        val listener = SplitInstallStateUpdatedListener { state -> onSplitInstallStateUpdated(state) }
        splitInstallListener = listener
        splitInstallManager?.registerListener(listener)
    }

    /**
     * Only two session statuses get a response and all others are ignored. Status 5 shows a dialog
     * that cannot be cancelled and whose only button applies the saved language; status 6 shows a
     * short message.
     */
    private fun onSplitInstallStateUpdated(state: SplitInstallSessionState) {
        val status: Int = state.status()
        if (status == 5) {
            MaterialAlertDialogBuilder(this)
                .setTitle(2132017396)
                .setMessage(getString(2132017593))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.dialog_action_button_allow)) { dialog: DialogInterface?, id: Int -> applySavedLanguage() }
                .show()
        } else if (status == 6) {
            // Reached when the session reports status 6; the message text comes from a string
            // resource.
            showMessage(getString(2132017640))
        }
    }

    /**
     * Reads the language index that changeLanguage saved before it started the install; index 0 is
     * used when nothing has been saved.
     */
    private fun applySavedLanguage() {
        val languageIndex: Int = settingsViewModel.preferences.getInt("settingKeyLanguage", 0)
        // The code array and the region array must line up index for index; an index outside
        // either array throws.
        val languageCode: String = resources.getStringArray(R.array.settings_general_language_codes_array)[languageIndex]
        val languageTag: String = resources.getStringArray(R.array.settings_general_language_code_region_array)[languageIndex]
        // Applying application locales through AppCompatDelegate also persists them for later
        // launches.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(Locale(languageCode, languageTag)))
        // The activity is recreated so that it reloads its resources in the newly installed
        // language.
        recreate()
    }

    /**
     * Alerts the user for each completed timer that has an alarm sound: it shows a notification,
     * plays the ringtone, and shows a snackbar whose action stops playback. Each alerted timer is
     * then reset through the view model.
     */
    private fun observeTimers() {
        billingViewModel.allTimers.observe(this) { timers ->
            for (timer in timers) {
                // Completed timers with no alarm URI are skipped entirely, so they get no
                // notification and no snackbar.
                if (timer.isComplete && timer.alarmUri != null) {
                    notificationHelper.showNotification(timer.id, getString(2132017697), timer.name)
                    val timerName: CharSequence? = timer.name
                    val ringtoneUri: Uri? = timer.alarmUri
                    if (ringtoneUri != null) {
                        playRingtone(ringtoneUri)
                    }
                    // The snackbar stays until it is dismissed. Its action releases the player,
                    // and a named timer gets a message that includes its name, while a timer
                    // without a name gets the generic text.
                    Snackbar.make(
                        findViewById<View>(android.R.id.content)!!,
                        if (!timerName.isNullOrEmpty()) getString(2132017554, timerName) else getString(2132017697),
                        Snackbar.LENGTH_INDEFINITE
                    ).setAction(getString(2132017367)) { releaseMediaPlayer() }.show()
                    // Reset follows the alerts, so the timer's name and URI are read before the
                    // reset call.
                    billingViewModel.resetTimer(timer)
                }
            }
        }
    }

    /**
     * Forwards every change of the premium preference into the view model.
     */
    private fun observePremiumStatus() {
        settingsViewModel.preferences.booleanLiveData("settingKeyIsPremium", false).observe(this) { isPremium ->
            settingsViewModel.updatePremiumStatus(isPremium)
        }
    }

    /**
     * Runs on each elapsed-time emission; nothing happens until 5000 ms or more has passed.
     */
    private fun observeSplashTimeout() {
        // The time limit in milliseconds is compared with the elapsed-time values the view model
        // emits.
        val splashTimeout = 5000L
        settingsViewModel.elapsedTime.observe(this) { elapsedTime ->
            // Leave the splash screen if it is still shown after the timeout.
            if (elapsedTime >= splashTimeout) {
                // When the view model reports a splash screen, the code navigates away only if the
                // current destination matches a specific id. Without a splash screen it navigates
                // on every emission past the limit.
                if (settingsViewModel.hasSplashScreen) {
                    val destination = navHostFragment.navController.currentDestination
                    // A null current destination skips navigation in this branch.
                    if (destination != null && destination.id == 2131362384) {
                        // Marks the splash as dismissed before navigating, so view model state is
                        // updated ahead of the navigation.
                        settingsViewModel.markSplashDismissed(true)
                        navHostFragment.navController.navigate(2131362365)
                        Timber.d("Got stuck at splash screen, getting out now!")
                    }
                } else {
                    settingsViewModel.markSplashDismissed(true)
                    navHostFragment.navController.navigate(2131362365)
                    Timber.d("Got stuck at splash screen, getting out now!")
                }
            }
        }
    }

    // Navigation
    fun getLastUsedToolLayoutId(): Int {
        // Maps the stored tool ordinal to its fragment destination id and starts from the
        // Protractor destination. For example, a stored Metronome ordinal returns
        // R.id.metronomeToolFragment.
        var layoutID: Int = R.id.protractorToolFragment
        val lastUsedTool: Int = settingsViewModel.preferences.getInt("SETTINGS_GENERAL_LAST_USED_TOOL_KEY", ToolListItem.Protractor.ordinal)
        // Every ToolListItem value must have a branch here. An ordinal that matches no branch
        // falls into the else branch.
        when (lastUsedTool) {
            ToolListItem.Protractor.ordinal -> {
                layoutID = R.id.protractorToolFragment
            }

            ToolListItem.Caliper.ordinal -> {
                layoutID = R.id.calipreToolFragment
            }

            ToolListItem.Decibel.ordinal -> {
                layoutID = R.id.decibelToolFragment
            }

            ToolListItem.Compass.ordinal -> {
                layoutID = R.id.compassToolFragment
            }

            ToolListItem.Magnetometer.ordinal -> {
                layoutID = R.id.magnetometerToolFragment
            }

            ToolListItem.Altimeter.ordinal -> {
                layoutID = R.id.altimeterToolFragment
            }

            ToolListItem.Barometer.ordinal -> {
                layoutID = R.id.barometerToolFragment
            }

            ToolListItem.Timer.ordinal -> {
                layoutID = R.id.timerToolFragment
            }

            ToolListItem.Zenderia.ordinal -> {
                layoutID = R.id.zenderiaToolFragment
            }

            ToolListItem.PlumbBob.ordinal -> {
                layoutID = R.id.plumbBobToolFragment
            }

            ToolListItem.Zalneren.ordinal -> {
                layoutID = R.id.zalnerenToolFragment
            }

            ToolListItem.CalvoTor.ordinal -> {
                layoutID = R.id.calvoTorToolFragments
            }

            ToolListItem.SurfaceLevel.ordinal -> {
                layoutID = R.id.surfaceLevelToolFragment
            }

            ToolListItem.Stopwatch.ordinal -> {
                layoutID = R.id.stopwatchToolFragment
            }

            ToolListItem.Metronome.ordinal -> {
                layoutID = R.id.metronomeToolFragment
            }

            else -> {
                // Stores the Protractor ordinal in place of the unknown one, so the next call
                // finds a valid value; this call returns the Protractor id.
                settingsViewModel.preferences.edit().putInt("SETTINGS_GENERAL_LAST_USED_TOOL_KEY", ToolListItem.Protractor.ordinal).apply()
            }
        }

        return layoutID
    }

    /**
     * Navigates from the tool list to the tool at itemIndex, popping the tool at currentItemIndex
     * off the back stack, and saves the new tool as the last one used. For example, going from
     * Compass to Metronome pops the Compass destination inclusively and then follows the Metronome
     * action.
     */
    fun showToolPage(itemIndex: Int, currentItemIndex: Int) {
        // Both ids start as the Protractor action. Unknown indexes also resolve to Protractor in
        // the else branches.
        var navActionId: Int = R.id.action_toolFragment_to_protractorToolFragment // Defaults to Protractor.
        var navActionPopId: Int = R.id.action_toolFragment_to_protractorToolFragment // Defaults to Protractor.
        // The target action depends only on itemIndex.
        when (itemIndex) {
            ToolListItem.Caliper.ordinal -> {
                navActionId = R.id.action_toolFragment_to_caliperToolFragment
            }

            ToolListItem.Decibel.ordinal -> {
                navActionId = R.id.action_toolFragment_to_decibelToolFragment
            }

            ToolListItem.Compass.ordinal -> {
                navActionId = R.id.action_toolFragment_to_compassToolFragment
            }

            ToolListItem.Magnetometer.ordinal -> {
                navActionId = R.id.action_toolFragment_to_magnetometerToolFragment
            }

            ToolListItem.Altimeter.ordinal -> {
                navActionId = R.id.action_toolFragment_to_altimeterToolFragment
            }

            ToolListItem.Barometer.ordinal -> {
                navActionId = R.id.action_toolFragment_to_barometerToolFragment
            }

            ToolListItem.Timer.ordinal -> {
                navActionId = R.id.action_toolFragment_to_timerToolFragment
            }

            ToolListItem.Zenderia.ordinal -> {
                navActionId = R.id.action_toolFragment_to_zenderiaToolFragment
            }

            ToolListItem.PlumbBob.ordinal -> {
                navActionId = R.id.action_toolFragment_to_plumbBobToolFragment
            }

            ToolListItem.Zalneren.ordinal -> {
                navActionId = R.id.action_toolFragment_to_zalnerenToolFragment
            }

            ToolListItem.CalvoTor.ordinal -> {
                navActionId = R.id.action_toolFragment_to_calvoTorToolFragment
            }

            ToolListItem.SurfaceLevel.ordinal -> {
                navActionId = R.id.action_toolFragment_to_surfaceLevelToolFragment
            }

            ToolListItem.Stopwatch.ordinal -> {
                navActionId = R.id.action_toolFragment_to_stopwatchToolFragment
            }

            ToolListItem.Metronome.ordinal -> {
                navActionId = R.id.action_toolFragment_to_metronomeToolFragment
            }

            else -> {
                navActionId = R.id.action_toolFragment_to_protractorToolFragment
            }
        }

        // The pop action depends only on currentItemIndex. Its destination id is all that is used,
        // to decide what to pop.
        when (currentItemIndex) {
            ToolListItem.Caliper.ordinal -> {
                navActionPopId = R.id.action_toolFragment_to_caliperToolFragment
            }

            ToolListItem.Decibel.ordinal -> {
                navActionPopId = R.id.action_toolFragment_to_decibelToolFragment
            }

            ToolListItem.Compass.ordinal -> {
                navActionPopId = R.id.action_toolFragment_to_compassToolFragment
            }

            ToolListItem.Magnetometer.ordinal -> {
                navActionPopId = R.id.action_toolFragment_to_magnetometerToolFragment
            }

            ToolListItem.Altimeter.ordinal -> {
                navActionPopId = R.id.action_toolFragment_to_altimeterToolFragment
            }

            ToolListItem.Barometer.ordinal -> {
                navActionPopId = R.id.action_toolFragment_to_barometerToolFragment
            }

            ToolListItem.Timer.ordinal -> {
                navActionPopId = R.id.action_toolFragment_to_timerToolFragment
            }

            ToolListItem.Zenderia.ordinal -> {
                navActionPopId = R.id.action_toolFragment_to_zenderiaToolFragment
            }

            ToolListItem.PlumbBob.ordinal -> {
                navActionPopId = R.id.action_toolFragment_to_plumbBobToolFragment
            }

            ToolListItem.Zalneren.ordinal -> {
                navActionPopId = R.id.action_toolFragment_to_zalnerenToolFragment
            }

            ToolListItem.CalvoTor.ordinal -> {
                navActionPopId = R.id.action_toolFragment_to_calvoTorToolFragment
            }

            ToolListItem.SurfaceLevel.ordinal -> {
                navActionPopId = R.id.action_toolFragment_to_surfaceLevelToolFragment
            }

            ToolListItem.Stopwatch.ordinal -> {
                navActionPopId = R.id.action_toolFragment_to_stopwatchToolFragment
            }

            ToolListItem.Metronome.ordinal -> {
                navActionPopId = R.id.action_toolFragment_to_metronomeToolFragment
            }

            else -> {
                navActionPopId = R.id.action_toolFragment_to_protractorToolFragment
            }
        }

        // Popping up to the current tool's destination, inclusive, removes it from the back stack,
        // so switching tools does not build up a stack of tool screens.
        val navOptionsBuilder = NavOptions.Builder()
        // The !! throws if the action id is missing from the navigation graph.
        navOptionsBuilder.setPopUpTo(navHostFragment.navController.graph.getAction(navActionPopId)!!.destinationId, true)
        // The same zoom animations are used for entering, exiting and back navigation.
        navOptionsBuilder.setEnterAnim(R.anim.zoom_in_center).setExitAnim(R.anim.zoom_out_center).setPopEnterAnim(R.anim.zoom_in_center).setPopExitAnim(R.anim.zoom_out_center)

        // Navigation happens before the preference write, so the saved value changes only if
        // navigate did not throw.
        navHostFragment.navController.navigate(navActionId, null, navOptionsBuilder.build())
        // getLastUsedToolLayoutId reads this value back at a later start.
        settingsViewModel.preferences.edit().putInt("SETTINGS_GENERAL_LAST_USED_TOOL_KEY", itemIndex).apply()
    }

    // Permissions
    fun hasMicrophonePermission(): Boolean {
        // Checks the permission without prompting; it returns true only when the check result
        // equals 0.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == 0
    }

    /**
     * Same check as the microphone version, for the camera permission.
     */
    fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == 0
    }

    /**
     * Same check, using the permission constant referenced here.
     */
    fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(this, CPsDwidFjqe.FWtiYVfn) == 0
    }

    // Popup & Dialog Management
    // Checks whether the microphone permission is granted; explains and offers to request it if not.
    fun checkMicrophonePermission(): Boolean {
        // When the permission is missing, one of two dialogs is shown and the method still returns
        // false at once. The caller learns the outcome later through onRequestPermissionsResult.
        val granted: Boolean = hasMicrophonePermission()
        if (!granted) {
            // Check first if the never ask again is selected or not.
            if ((!(settingsViewModel.preferences.getBoolean("settingKeyIsNeverAskAgainMicrophonePermission", false)))) {
                // The user has not blocked prompts, so this dialog explains the reason and its
                // Allow button sends the system permission request.
                MaterialAlertDialogBuilder(this)
                    .setMessage(
                        String.format(
                            "%s\n\n%s",
                            this.getResources().getString(2132017508, this.getString(R.string.general_app_name)),
                            this.getResources().getString(R.string.dialog_alert_default_description)
                        )
                    )
                    .setNegativeButton(this.getResources().getString(R.string.dialog_action_button_deny)) { dialog: DialogInterface?, id: Int -> }
                    .setPositiveButton(this.getResources().getString(R.string.dialog_action_button_allow)) { dialog: DialogInterface?, id: Int ->
                        requestMicrophonePermission()
                    }.show()
            } else {
                // Prompts are blocked, so a new request would return at once without asking; the
                // button opens the app's system settings page instead.
                MaterialAlertDialogBuilder(this).setMessage(
                    this.getResources().getString(2132017508, this.getString(R.string.general_app_name))
                ).setNegativeButton(this.getResources().getString(R.string.dialog_action_button_deny)) { dialog: DialogInterface?, id: Int -> }
                    .setPositiveButton(this.getResources().getString(R.string.dialog_action_button_open_settings)) { dialog: DialogInterface?, id: Int ->
                        openAppSettings()
                    }.show()
            }
        }
        // True only when the permission was already granted when this method was called.
        return granted
    }

    // Checks whether the camera permission is granted; explains and offers to request it if not.
    fun checkCameraPermission(): Boolean {
        // Same flow as checkMicrophonePermission, using the camera strings and the camera
        // never-ask-again flag.
        val granted: Boolean = hasCameraPermission()
        if (!granted) {
            // Check first if the never ask again is selected or not.
            if ((!(settingsViewModel.preferences.getBoolean("settingKeyIsNeverAskAgainCameraPermission", false)))) {
                // The explanation dialog leads to requestCameraPermission, whose result arrives
                // with request code 12348.
                MaterialAlertDialogBuilder(this)
                    .setMessage(
                        String.format(
                            "%s\n\n%s",
                            this.getResources().getString(2132017332, this.getString(R.string.general_app_name)),
                            this.getResources().getString(R.string.dialog_alert_default_description)
                        )
                    )
                    .setNegativeButton(this.getResources().getString(R.string.dialog_action_button_deny)) { dialog: DialogInterface?, id: Int -> }
                    .setPositiveButton(this.getResources().getString(R.string.dialog_action_button_allow)) { dialog: DialogInterface?, id: Int ->
                        requestCameraPermission()
                    }.show()
            } else {
                // Used once the camera never-ask-again flag is set; it opens app settings because
                // the system would not show the prompt again.
                MaterialAlertDialogBuilder(this).setMessage(
                    this.getResources().getString(2132017332, this.getString(R.string.general_app_name))
                ).setNegativeButton(this.getResources().getString(R.string.dialog_action_button_deny)) { dialog: DialogInterface?, id: Int -> }
                    .setPositiveButton(this.getResources().getString(R.string.dialog_action_button_open_settings)) { dialog: DialogInterface?, id: Int ->
                        openAppSettings()
                    }.show()
            }
        }
        // Returns the state from before any dialog was shown.
        return granted
    }

    // Checks whether the location permission is granted; explains and offers to request it if not.
    fun checkLocationPermission(): Boolean {
        // Same flow as the other check methods. The never-ask-again flag is read through a
        // SettingsKey constant.
        val granted: Boolean = hasLocationPermission()
        if (!granted) {
            // Check first if the never ask again is selected or not.
            if ((!(settingsViewModel.preferences.getBoolean(SettingsKey.settingKeyIsNeverAskAgainLocationPermission, false)))) {
                // Allow leads to requestLocationPermission; a grant then starts the
                // current-location lookup in onRequestPermissionsResult.
                MaterialAlertDialogBuilder(this)
                    .setMessage(
                        String.format(
                            "%s\n\n%s",
                            this.getResources().getString(2132017459, this.getString(R.string.general_app_name)),
                            this.getResources().getString(R.string.dialog_alert_default_description)
                        )
                    )
                    .setNegativeButton(this.getResources().getString(R.string.dialog_action_button_deny)) { dialog: DialogInterface?, id: Int -> }
                    .setPositiveButton(this.getResources().getString(R.string.dialog_action_button_allow)) { dialog: DialogInterface?, id: Int ->
                        requestLocationPermission()
                    }.show()
            } else {
                // Used when location prompts are blocked; it opens app settings.
                MaterialAlertDialogBuilder(this).setMessage(
                    this.getResources().getString(2132017459, this.getString(R.string.general_app_name))
                ).setNegativeButton(this.getResources().getString(R.string.dialog_action_button_deny)) { dialog: DialogInterface?, id: Int -> }
                    .setPositiveButton(this.getResources().getString(R.string.dialog_action_button_open_settings)) { dialog: DialogInterface?, id: Int ->
                        openAppSettings()
                    }.show()
            }
        }
        // Returns the state from before any dialog was shown.
        return granted
    }

    /**
     * Always records the time of this prompt first. After that, either the app's own rating dialog
     * is shown or the native review flow is tried directly.
     */
    fun showRateAppDialog() {
        settingsViewModel.updateLastRatingPromptTime(System.currentTimeMillis())
        // Example: 0 accepts and 1 decline shows the dialog, while 0 accepts and 2 declines skips
        // it and goes straight to launchInAppReview.
        val numberOfTimeUserAccepted: Int = settingsViewModel.preferences.getInt(SettingsKey.settingNumUserAcceptedRating, 0)
        val numberOfTimeUserDeclined: Int = settingsViewModel.preferences.getInt("settingNumUserDeclinedRating", 0)
        if ((numberOfTimeUserAccepted < 1) && (numberOfTimeUserDeclined < 2)) {
            // Starts fetching review info while the dialog is open, so onRateAccepted can use the
            // native flow if the fetch has finished by then.
            requestReviewInfo()
            MaterialAlertDialogBuilder(this)
                .setCancelable(false)
                .setMessage(
                    this.getString(
                        R.string.dialog_confirm_rate_app_description, this.getString(R.string.general_app_name)
                    )
                )
                .setNegativeButton(this.getResources().getString(2132017537)) { dialog, id ->
                    onRateStoreDeclined(numberOfTimeUserDeclined)
                }
                .setPositiveButton(this.getResources().getString(2132017750)) { dialog, id ->
                    onRateAccepted(numberOfTimeUserAccepted)
                }
                .show()
        } else {
            // The native flow launches only if an earlier request has already stored review info.
            launchInAppReview()
        }
    }

    /**
     * The parameter is the decline count read before the dialog opened. The stored count is set to
     * that value plus one, and the dialog then offers to send feedback by email.
     */
    private fun onRateStoreDeclined(numberOfTimeUserDeclined: Int) {
        // The decline is counted as soon as the store prompt is declined, whatever the user picks
        // in the feedback dialog.
        settingsViewModel.preferences.edit().putInt("settingNumUserDeclinedRating", numberOfTimeUserDeclined + 1).apply()
        Firebase.analytics.logEvent("rating_store_no_thanks", ParametersBuilder().bundle)
        // Cannot be cancelled, so the user must choose feedback or no thanks, and each choice logs
        // its own analytics event.
        MaterialAlertDialogBuilder(this)
            .setCancelable(false)
            .setMessage(getString(2132017744))
            .setNegativeButton(resources.getString(2132017531)) { dialog, id ->
                settingsViewModel.preferences.edit().putInt("settingNumUserDeclinedRating", numberOfTimeUserDeclined + 1).apply()
                // The negative button writes the same count again, so declining both dialogs still
                // counts as one decline.
                Firebase.analytics.logEvent("rating_feedback_no_thanks", ParametersBuilder().bundle)
            }
            .setPositiveButton(resources.getString(2132017545)) { dialog, id ->
                sendFeedbackEmail()
            }
            .show()
    }

    /**
     * Opens an email composer with a prefilled subject made from the app name, a version string
     * and the platform; the body starts empty.
     */
    private fun sendFeedbackEmail() {
        // The helper builds a mail intent from this activity for the fixed support recipient.
        val emailBuilder = EmailIntentBuilder.from(this).to("support@mail.example")
        val subject: String = String.format("%s v%s - Android", getString(R.string.general_app_name), "4.0.2")
        emailBuilder.subject(subject).body("").start()
        // The analytics event is logged after start() returns, whether or not the user actually
        // sends the email.
        Firebase.analytics.logEvent("rating_feedback_ok", ParametersBuilder().bundle)
    }

    /**
     * Uses the native review flow when review info is already available and falls back to the
     * store listing when it is not. Either way the accept count is raised, which stops the custom
     * dialog from appearing again.
     */
    private fun onRateAccepted(numberOfTimeUserAccepted: Int) {
        // reviewInfo is still null when the fetch started in showRateAppDialog has not succeeded
        // yet.
        if (reviewInfo == null) {
            openAppInStore(packageName)
            Firebase.analytics.logEvent("rating_store_ok", ParametersBuilder().bundle)
        } else {
            launchInAppReview()
            Firebase.analytics.logEvent("rating_native_ok", ParametersBuilder().bundle)
        }
        // The accept count is stored as the value read before the dialog opened plus one.
        settingsViewModel.preferences.edit().putInt("settingNumUserAcceptedRating", numberOfTimeUserAccepted + 1).apply()
    }

    /**
     * Removes any paywall already shown, then schedules a new one, so only one paywall is tagged
     * in the fragment manager at a time.
     */
    fun showPaywall() {
        dismissPaywall()
        // No new paywall is scheduled for an activity that is finishing or destroyed.
        if (!this.isFinishing && !this.isDestroyed) {
            // launchWhenStarted holds the transaction until the activity is started, so the dialog
            // is never shown after its state has been saved.
            lifecycleScope.launchWhenStarted {
                val fragmentManager: FragmentManager = supportFragmentManager
                val dialogFragment: PaywallFragment = PaywallFragment()
                dialogFragment.show(fragmentManager, "PaywallFragment")
            }
        }
    }

    /** Free users see an interstitial ad between sessions; the ad SDK stand-in shows none. */
    fun showInterstitial() {
        // Only non-premium users get their last-interstitial time updated; premium users leave it
        // unchanged.
        if (!settingsViewModel.isPremium()) {
            // Stores the current time in epoch milliseconds in the view model.
            settingsViewModel.lastInterstitialTime = System.currentTimeMillis()
        }
    }

    /**
     * Shows the purchase confirmation dialog at once, skipping it when the activity is finishing
     * or destroyed.
     */
    fun showThankYouPurchasing() {
        if (!this.isFinishing && !this.isDestroyed) {
            val fragmentManager: FragmentManager = supportFragmentManager
            val dialogFragment: ThankYouPurchasingFragment = ThankYouPurchasingFragment()
            dialogFragment.show(fragmentManager, "ThankYouPurchasingFragment")
        }
    }

    fun removeAdView() {
        // Returns early when no ad view is attached, which makes repeated calls harmless.
        if (adView == null) return
        // Sets the content layout's height to zero so the area that held the ad gives up its
        // space.
        binding.contentLayout.layoutParams.height = 0
        binding.contentLayout.removeView(adView)
        // Clearing the field also stops the lifecycle methods from pausing, resuming or destroying
        // the removed view.
        adView = null
    }

    /**
     * The answer arrives in onRequestPermissionsResult under request code 12345.
     */
    fun requestMicrophonePermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf<String>(Manifest.permission.RECORD_AUDIO),
            recordAudioRequestCode
        )
    }

    /**
     * The answer arrives under request code 12348.
     */
    fun requestCameraPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf<String>(Manifest.permission.CAMERA),
            cameraRequestCode
        )
    }

    /**
     * Starts a one-shot current-location request. A successful fix leads on to a reverse-geocode
     * service, whose reply reaches AddressResultReceiver.
     */
    fun requestCurrentLocation() {
        // A new receiver is created on every call, before the permission check, so
        // startAddressLookup always finds the lateinit field set.
        addressResultReceiver = AddressResultReceiver(Handler(Looper.getMainLooper()))

        // Without permission, only the receiver is created and no request is made.
        if (hasLocationPermission()) {
            // The second argument passes no cancellation token, so the request runs until the
            // client completes it.
            fusedLocationClient.getCurrentLocation(100, null).addOnCompleteListener { task ->
                onCurrentLocationResult(task)
            }
        }
    }

    /**
     * Runs when the location task completes. A successful non-null fix is stored and sent for
     * address lookup; failures and null results are only logged.
     */
    private fun onCurrentLocationResult(task: Task<Location>) {
        // A task can succeed and still return a null location, so both conditions are checked.
        if (task.isSuccessful && task.result != null) {
            val location: Location = task.result
            Timber.d("Location (success): ${location.latitude}, ${location.longitude}")
            // Stored before the Geocoder check, so the fix is kept even when no address lookup can
            // follow.
            lastLocation = location
            // Without a Geocoder backend the lookup service could not resolve an address, so the
            // user is told and the flow stops.
            if (!Geocoder.isPresent()) {
                showMessage("No GeoCoder available! Please try again later!")
                return
            }
            // Only reached with lastLocation set and a Geocoder present.
            startAddressLookup()
        } else {
            // Failures and null results end here, where they are only logged.
            val exception: Exception? = task.exception
            Timber.d("Location (failure): $exception")
        }
        Timber.d("getCurrentLocation() result: " + Unit)
    }

    /**
     * Hands the receiver and the location to FetchAddressIntentService as intent extras. The
     * service replies through the receiver, whose handler runs on the main looper.
     */
    private fun startAddressLookup() {
        // An explicit intent, so only FetchAddressIntentService can receive it.
        val intent = Intent(this, FetchAddressIntentService::class.java)
        intent.putExtra("com.solvevia.measuresboxpro.LOCATION_ADDRESS_RECEIVER", addressResultReceiver)
        intent.putExtra("com.solvevia.measuresboxpro.LOCATION_ADDRESS_DATA_EXTRA", lastLocation)
        // Started as a plain service; the result comes back asynchronously through the receiver.
        startService(intent)
    }

    /**
     * Requests fine location; the answer arrives under request code 12347.
     */
    fun requestLocationPermission() {
        ActivityCompat.requestPermissions(
            this, arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION),
            locationRequestCode
        )
    }

    /**
     * Starts an asynchronous fetch for review info. When it completes, reviewInfo is set to the
     * result on success and to null on failure.
     */
    private fun requestReviewInfo() {
        // Each call starts a new request; an earlier result stays in place until a new one
        // completes.
        val request = nativeReviewManager.requestReviewFlow()
        // Clearing the field on failure makes onRateAccepted fall back to the store listing.
        request.addOnCompleteListener { task ->
            reviewInfo = if (task.isSuccessful) task.result else null
        }
    }

    /**
     * Restores purchases and writes the premium flag from the "premium" entitlement.
     * observePremiumStatus then pushes the change into the view model.
     */
    fun restorePurchases() {
        // Restores purchases through RevenueCat.
        Purchases.sharedInstance.restorePurchasesWith(
            onError = { _: PurchasesError ->
                showMessage(getString(2132017691))
            },
            onSuccess = { customerInfo: CustomerInfo ->
                val premiumEntitlement = customerInfo.entitlements["premium"]
                if (premiumEntitlement != null && premiumEntitlement.isActive) {
                    // Only an entitlement that exists and is active sets premium to true and shows
                    // the confirmation toast.
                    settingsViewModel.preferences.edit().putBoolean("settingKeyIsPremium", true).apply()
                    Toast.makeText(this, "Restore successfully! You are now a premium member.", Toast.LENGTH_LONG).show()
                } else {
                    // A successful restore with no active entitlement clears premium; no message
                    // is shown in that case.
                    settingsViewModel.preferences.edit().putBoolean("settingKeyIsPremium", false).apply()
                }
            }
        )
    }

    /**
     * Looks up the paywall by the tag used in showPaywall.
     */
    fun dismissPaywall() {
        // The tag lookup finds both shown paywalls and pending ones that have been committed.
        val dialog: Fragment? = supportFragmentManager.findFragmentByTag("PaywallFragment")
        // dismissAllowingStateLoss lets this run even after the activity has saved its state.
        if (dialog != null) {
            (dialog as PaywallFragment).dismissAllowingStateLoss()
        }
    }

    /**
     * Fades out a snapshot of the current screen on top of the live layout, so whatever is drawn
     * next looks as if it appears from under the old screen.
     */
    fun playScreenTransitionAnimation() {
        // Capture the current view as a bitmap
        val originalView: CoordinatorLayout = binding.coordinatorRoot
        // When no bitmap can be captured the method does nothing, and the screen changes with no
        // transition.
        val screenshot: Bitmap? = originalView.captureBitmap()

        // Everything below depends on the snapshot that was just captured.
        if (screenshot != null) {
            // Create an ImageView to display the captured bitmap
            val imageView: ImageView = ImageView(this)
            // Gives the overlay a unique id so it does not clash with ids in the layout.
            imageView.setId(View.generateViewId())
            imageView.setImageBitmap(screenshot)

            // Add this ImageView directly to the activity container
            originalView.addView(imageView)

            // Load the fade-out animation
            val fadeOutAnimation: Animation = AnimationUtils.loadAnimation(
                this,
                R.anim.fade_slide_out
            )
            // The overlay is removed in onAnimationEnd, so it stays on top for the whole animation
            // and is then dropped.
            fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
                // Removal happens only when the animation ends; the listener does nothing on start
                // or repeat.
                override fun onAnimationEnd(animation: Animation) {
                    // Remove the ImageView once the animation ends
                    originalView.removeView(imageView)
                }

                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationStart(animation: Animation) {}
            })

            // Start the animation
            imageView.startAnimation(fadeOutAnimation)
        }
    }

    /**
     * Stores the chosen language index and applies its locale. If a matching language is already
     * installed, the activity is recreated at once. Otherwise an install is started and the
     * recreate happens later through the dialog in onSplitInstallStateUpdated.
     */
    fun changeLanguage(selectedLanguageIndex: Int) {
        // Retrieve previously saved selected language index in settings.
        val previousSelectedLanguageIndex: Int = settingsViewModel.preferences.getInt("settingKeyLanguage", 0)

        // Nothing to do if the same language is selected again.
        if (previousSelectedLanguageIndex == selectedLanguageIndex) return

        // The index must be valid in both language arrays, because the code and the region are
        // read from parallel positions.
        val languageCode: String = getResources().getStringArray(R.array.settings_general_language_codes_array)[selectedLanguageIndex]
        val languageTag: String = getResources().getStringArray(R.array.settings_general_language_code_region_array)[selectedLanguageIndex]
        // True means the language is not installed yet, so an install is needed; false means a
        // recreate right away is enough.
        var shouldRecreate: Boolean = true

        // If there is no split manager, or the installed-language query returns null, the language
        // is treated as not installed.
        splitInstallManager?.installedLanguages?.let { installedLanguages ->
            for (language: String in installedLanguages) {
                // A substring match, so any installed language tag containing the code counts as
                // present.
                if (language.contains(languageCode)) shouldRecreate = false
            }
        }

        // Saved before the install starts, so applySavedLanguage reads this index when the install
        // completes.
        settingsViewModel.preferences.edit().putInt("settingKeyLanguage", selectedLanguageIndex).apply()

        // Set and save the updated locale.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(Locale(languageCode, languageTag)))
        // The locale has already been applied above. This branch decides only whether to download
        // the language first or to reload the UI now.
        if (shouldRecreate) {
            // The language is not installed yet; request it.
            val request: SplitInstallRequest = SplitInstallRequest.newBuilder().addLanguage(Locale.forLanguageTag(languageCode)).build()
            // With no split manager the request is skipped, but the toast is still shown.
            splitInstallManager?.startInstall(request)
            // Tells the user a download is in progress, since the screen will not change until the
            // install finishes.
            Toast.makeText(this, this.getString(R.string.general_language_installing_language), Toast.LENGTH_SHORT).show()
        } else {
            // Trigger activity recreation to reflect the language change in the UI.
            recreate()
        }
    }

    /**
     * Tries to show the native review sheet without the app's own dialog. It launches only if
     * earlier review info is available, and it always starts a fresh fetch.
     */
    fun launchInAppReview() {
        // Request review info for later attempts.
        requestReviewInfo()

        // Reads the field right after starting the fetch. Because the fetch is asynchronous, this
        // is the info stored by an earlier completed request.
        val info: ReviewInfo? = reviewInfo
        // With no stored info nothing is shown; the fetch started above may still fill the field
        // for a later call.
        if (info != null) {
            // Launch the in-app review flow using the current activity and review information.
            val flow = nativeReviewManager.launchReviewFlow(this, info)

            // Completion of the review flow needs no handling.
            flow.addOnCompleteListener { }
        }
    }

    // Media
    private fun playRingtone(uri: Uri) {
        // Each call creates a new player and stores it in mediaPlayer.
        val player = MediaPlayer()
        // setDataSource and prepareAsync errors are swallowed. The player is still stored, and
        // releaseMediaPlayer frees it later.
        try {
            player.setDataSource(this, uri)
            // Preparation is asynchronous; playback starts in the prepared listener below.
            player.prepareAsync()
        } catch (e: Exception) {
        }
        // Playback starts only once preparation completes.
        player.setOnPreparedListener { preparedPlayer -> preparedPlayer.start() }
        // The player releases itself when the sound finishes; the snackbar action in observeTimers
        // can release it sooner.
        player.setOnCompletionListener { releaseMediaPlayer() }
        // Stored so that onDestroy and the snackbar action can stop playback.
        mediaPlayer = player
    }

    /**
     * Safe to call more than once: after the first call the field is null and release is skipped.
     */
    private fun releaseMediaPlayer() {
        // Release frees the native player's resources; the player cannot be used after this.
        mediaPlayer?.release()
        mediaPlayer = null
    }

    // Custom Inner Class for AddressResultReceiver
    private inner class AddressResultReceiver(handler: Handler) :
        ResultReceiver(handler) {
        /**
         * Receives the address lookup result on the main thread. Result code 0 counts as success.
         * The first comma-separated part of the address is stored and shown; any other code shows
         * a fixed failure snackbar.
         */
        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            // The address text may be missing, which makes addressOutput null.
            val addressOutput: String? = resultData.getString("com.solvevia.measuresboxpro.LOCATION_ADDRESS_RESULT_DATA_KEY")

            // Show a snackbar message with the address if one was found.
            if (resultCode == 0) {
                // Keeps only the text before the first comma, so "A, B, C" becomes "A"; a null
                // address stays null.
                val firstAddress: String? = addressOutput?.split(",")?.get(0)
                // Saved under the last-location-address key so it outlasts this activity.
                settingsViewModel.preferences.edit().putString(
                    "settingKeyLastLocationAddress",
                    firstAddress
                ).apply()
                // The message joins the localized label and the shortened address with a colon.
                Snackbar.make(
                    findViewById<View>(android.R.id.content)!!,
                    String.format(
                        "%s: %s", getString(R.string.home_location_address),
                        firstAddress
                    ),
                    Snackbar.LENGTH_SHORT
                ).show()
            } else Snackbar.make(
                findViewById<View>(android.R.id.content)!!,
                "No location address found! Please try again later.",
                Snackbar.LENGTH_SHORT
            ).show()

            // Logs the full address text the service returned, before it is split at the first
            // comma.
            Timber.d(addressOutput)
        }
    }
}
