package com.solvevia.toolbox

import android.Manifest
import android.app.YFdS.gdozQUA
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
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.ads.internal.client.owhE.TabkrCDu
import com.google.android.material.snackbar.Snackbar
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.restorePurchasesWith
import com.solvevia.toolbox.decibel.FetchAddressIntentService
import com.solvevia.toolbox.magnetometer.views.HopB.TtWNtobVEo
import com.solvevia.toolbox.subscription.paywall.PaywallFragment
import com.solvevia.toolbox.utilities.NotificationHelper
import com.solvevia.toolbox.utilities.SoundManager
import com.solvevia.toolbox.utilities.ToolListItem
import com.solvevia.toolbox.utilities.booleanLiveData
import com.solvevia.toolbox.utilities.captureBitmap
import com.solvevia.toolbox.utilities.openAppInStore
import com.solvevia.toolbox.utilities.openAppSettings
import com.solvevia.toolbox.utilities.showMessage
import databinding.ActivityMainBinding
import purchase.ThankYouPurchasingFragment
import q2.Gzcq.LTnJIn
import s0.A_2
import T.D0_2
import T.c0_2
import T.p0_2
import timer.TimerViewModel
import viewmodel.SettingsViewModel
import X1.i_2
import java.io.IOException
import java.util.Locale

class MainActivity : AppCompatActivity() {
    // UI Binding
    lateinit var binding: ActivityMainBinding

    // Sensors & Managers
    lateinit var sensorManager: SensorManager
    var accelerometerSensor: Sensor? = null
        private set
    var magnetometerSensor: Sensor? = null
        private set
    var barometerSensor: Sensor? = null
        private set
    var lightSensor: Sensor? = null
        private set
    var locationManager: LocationManager? = null
        private set

    private lateinit var nativeReviewManager: i3.c_2
    private var reviewInfo: i3.b_2? = null
    private var mediaPlayer: MediaPlayer? = null
    private var adView: i_2? = null
    private var lastLocation: Location? = null

    // Dynamic Feature Install
    var splitInstallManager: m3.b_2? = null
        private set
    private var splitInstallListener: m3.f_2? = null

    // Internal Classes & Services
    private lateinit var addressResultReceiver: AddressResultReceiver

    // Request Codes
    private val recordAudioRequestCode: Int = 12345
    /**
     * Request codes are offsets from one base so each permission result can be told apart in
     * onRequestPermissionsResult; the values are 12345, 12347 and 12348.
     */
    private val locationRequestCode: Int = recordAudioRequestCode + 2
    private val cameraRequestCode: Int = recordAudioRequestCode + 3

    // Lazy Dependencies
    private val settingsViewModel: SettingsViewModel by viewModels()

    private val billingViewModel: TimerViewModel by viewModels()

    private val navHostFragment: NavHostFragment by lazy { supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment }

    private val fusedLocationClient: E2.c_2 by lazy { E2.f_2.a(applicationContext) }

    private val notificationHelper: NotificationHelper by lazy { NotificationHelper(this, 2131231014, 2131231055) }

    // Lifecycle Methods
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs right after the base context is attached and before onCreate, so it applies to all
        // later resource lookups.
        l3.a_2.b(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the screen on for as long as this activity's window is visible, since the
        // measuring tools are watched live.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        nativeReviewManager = i3.d_2.a(this)

        // UI Setup
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.lifecycleOwner = this
        enableEdgeToEdge()

        val wic = p0_2.a(window, window.decorView)
        wic.e(2)

        // Runs on every insets dispatch, passing the insets on to the default handling after
        // applying the controller call.
        c0_2.D0(window.decorView) { v: View, insets: D0_2 ->
            wic.a(D0_2.l_2.d())
            c0_2.a0(v, insets)
        }

        // Initialize Services and Components
        initViews()
        // Sensors may be null on devices without them; callers must handle a missing
        // accelerometer, magnetometer, barometer or light sensor.
        initSensors()
        loadMetronomeSounds()
        initSplitInstall()
        observeTimers()
        observePremiumStatus()
        observeSplashTimeout()
    }

    override fun onDestroy() {
        adView?.a()
        releaseMediaPlayer()
        billingViewModel.cleanUp()
        // The split-install listener is unregistered so the manager does not call back into a
        // destroyed activity.
        splitInstallListener?.let { splitInstallManager?.c(it) }
        // The sound manager is a singleton, so releasing it here also frees sounds for other users
        // of that instance.
        SoundManager.getInstance().release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        adView?.c()
    }

    override fun onResume() {
        super.onResume()
        adView?.d()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        k8.a_2.a.a("onRequestPermissionsResult: requestCode = $requestCode, ")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Handle Permissions Here
        when {
            requestCode == cameraRequestCode -> {
                if (hasCameraPermission()) {
                    settingsViewModel.cameraPermissionGranted.m(true)
                    k8.a_2.a.a("onRequestPermissionsResult: CAMERA Permission granted, continue with enableControls")
                } else {
                    // When the request was denied and no rationale is to be shown, the denial is
                    // treated as "never ask again" and stored, so later checks send the user to
                    // app settings instead of asking again.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        settingsViewModel.sharedPreferences.edit().putBoolean("settingKeyIsNeverAskAgainCameraPermission", true).apply()
                        settingsViewModel.cameraPermissionGranted.m(false)
                        k8.a_2.a.a("onRequestPermissionsResult: CAMERA Permission not granted, show error dialog.")
                    } else {
                        settingsViewModel.cameraPermissionGranted.m(false)
                        k8.a_2.a.a("onRequestPermissionsResult: CAMERA Permission not granted, disable controls")
                    }
                }
            }

            requestCode == recordAudioRequestCode -> {
                if (hasMicrophonePermission()) {
                    settingsViewModel.microphonePermissionGranted.m(true)
                    k8.a_2.a.a("onRequestPermissionsResult: RECORD_AUDIO Permission granted, continue with enableControls")
                } else {
                    // Same rule as for the camera: a denial without a rationale is stored as
                    // "never ask again".
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                        settingsViewModel.sharedPreferences.edit().putBoolean("settingKeyIsNeverAskAgainMicrophonePermission", true).apply()
                        settingsViewModel.microphonePermissionGranted.m(false)
                        k8.a_2.a.a("onRequestPermissionsResult: RECORD_AUDIO Permission not granted, show error dialog.")
                    } else {
                        settingsViewModel.microphonePermissionGranted.m(false)
                        k8.a_2.a.a("onRequestPermissionsResult: RECORD_AUDIO Permission not granted, disable controls")
                    }
                }
            }

            requestCode == locationRequestCode -> {
                if (hasLocationPermission()) {
                    settingsViewModel.locationPermissionGranted.m(true)
                    // The location fix is requested only after the grant is confirmed, because
                    // requestCurrentLocation does nothing without permission.
                    requestCurrentLocation()
                    k8.a_2.a.a("onRequestPermissionsResult: ACCESS_FINE_LOCATION Permission granted, continue with enableControls")
                } else {
                    // Only ACCESS_FINE_LOCATION is checked for the rationale, because it is the
                    // only permission requested in requestLocationPermission.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        settingsViewModel.sharedPreferences.edit().putBoolean("settingKeyIsNeverAskAgainLocationPermission", true).apply()
                        settingsViewModel.locationPermissionGranted.m(false)
                        k8.a_2.a.a("onRequestPermissionsResult: ACCESS_COARSE_LOCATION Permission not granted, show error dialog.")
                    } else {
                        settingsViewModel.locationPermissionGranted.m(false)
                        k8.a_2.a.a("onRequestPermissionsResult: ACCESS_COARSE_LOCATION Permission not granted, disable controls")
                    }
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        return navHostFragment.navController.Y()
    }

    // Initialization
    private fun initViews() {
        // Accesses the binding, which fails if it has not been set.
        binding
    }

    private fun initSensors() {
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        magnetometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        barometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE)
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)
    }

    private fun loadMetronomeSounds() {
        try {
            // The listing is not null-checked before use; the `!!` on the next line throws a
            // NullPointerException, which the IOException catch does not handle.
            val sounds = assets.list("sounds/metronome")
            val preferences = settingsViewModel.sharedPreferences
            // Defaults pick assets by position from the end of the listing: with 5 files, the
            // first beat and subdivision default to index 3 and the main beat to index 4. A stored
            // index at or beyond the listing size throws outside the IOException handler.
            val firstBeatSound: Int = preferences.getInt("settingKeyMetronomeFirstBeatSound", sounds!!.size - 2)
            val mainBeatSound: Int = settingsViewModel.sharedPreferences.getInt("settingKeyMetronomeMainBeatSound", sounds.size - 1)
            val subdivisionBeatSound: Int = settingsViewModel.sharedPreferences.getInt("settingKeyMetronomeSubdivisionBeatSound", sounds.size - 2)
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

    private fun initSplitInstall() {
        splitInstallManager = m3.c_2.a(this)
        val listener = m3.f_2 { state -> onSplitInstallStateUpdated(state) }
        splitInstallListener = listener
        splitInstallManager?.b(listener)
    }

    private fun onSplitInstallStateUpdated(state: m3.e_2) {
        val status: Int = state.i()
        // Status 5 leads to a non-cancelable dialog whose button reapplies the saved language and
        // recreates the activity; status 6 only shows a message.
        if (status == 5) {
            S2.b_2(this)
                .F(2132017396)
                .y(getString(2132017593))
                .v(false)
                .C(getString(R.string.dialog_action_button_allow)) { dialog: DialogInterface?, id: Int -> applySavedLanguage() }
                .q()
        } else if (status == 6) {
            showMessage(getString(2132017640))
        }
    }

    private fun applySavedLanguage() {
        val languageIndex: Int = settingsViewModel.sharedPreferences.getInt("settingKeyLanguage", 0)
        // The index must be valid for both arrays, which are read by the same position.
        val languageCode: String = resources.getStringArray(R.array.settings_general_language_codes_array)[languageIndex]
        val languageTag: String = resources.getStringArray(R.array.settings_general_language_code_region_array)[languageIndex]
        j7.b_2.f.b().l(this, languageCode, languageTag)
        recreate()
    }

    private fun observeTimers() {
        billingViewModel.timers.observe(this) { timers ->
            for (timer in timers) {
                if (timer.isFinished && timer.isAlarmEnabled) {
                    notificationHelper.showNotification(timer.id, getString(2132017697), timer.name)
                    // Timer name and ringtone are read from the activity's launch intent, not from
                    // the finished timer, so every finished timer in one update uses the same
                    // extras.
                    val timerName: CharSequence? = intent.getStringExtra("EXTRA_TIMER_NAME")
                    val ringtoneUri: Uri? = E.b_2.a(intent, "EXTRA_TIMER_RINGTONE_URI", Uri::class.java)
                    if (ringtoneUri != null) {
                        playRingtone(ringtoneUri)
                    }
                    Snackbar.make(
                        findViewById(android.R.id.content),
                        if (!timerName.isNullOrEmpty()) getString(2132017554, timerName) else getString(2132017697),
                        Snackbar.LENGTH_INDEFINITE
                    ).setAction(getString(2132017367)) { releaseMediaPlayer() }.show()
                    // Updating the timer after alerting is what keeps the same finished timer from
                    // alerting again on the next emission, if the update clears its finished or
                    // alarm state.
                    billingViewModel.updateTimer(timer)
                }
            }
        }
    }

    private fun observePremiumStatus() {
        settingsViewModel.sharedPreferences.booleanLiveData("settingKeyIsPremium", false).observe(this) { isPremium ->
            settingsViewModel.updatePremiumStatus(isPremium)
        }
    }

    private fun observeSplashTimeout() {
        // Milliseconds; the check runs on every elapsed-time update, so it fires on the first
        // update at or past 5000 ms and may repeat on later ones.
        val splashTimeout = 5000L
        settingsViewModel.elapsedTime.observe(this) { elapsedTime ->
            // Leave the splash screen if it is still shown after the timeout.
            if (elapsedTime >= splashTimeout) {
                // With a splash screen, navigation happens only if the current destination is
                // still the splash destination, so a user who already left it is not moved.
                if (settingsViewModel.hasSplashScreen) {
                    val destination = navHostFragment.navController.F()
                    if (destination != null && destination.S() == 2131362384) {
                        settingsViewModel.markSplashDismissed(true)
                        navHostFragment.navController.R(2131362365)
                        k8.a_2.a.a("Got stuck at splash screen, getting out now!")
                    }
                } else {
                    settingsViewModel.markSplashDismissed(true)
                    navHostFragment.navController.R(2131362365)
                    k8.a_2.a.a("Got stuck at splash screen, getting out now!")
                }
            }
        }
    }

    // Navigation
    fun getLastUsedToolLayoutId(): Int {
        var layoutID: Int = R.id.protractorToolFragment
        // The stored value is an enum ordinal, so reordering ToolListItem changes which tool a
        // saved value refers to.
        val lastUsedTool: Int = settingsViewModel.sharedPreferences.getInt("SETTINGS_GENERAL_LAST_USED_TOOL_KEY", ToolListItem.Protractor.ordinal)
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
                // An unknown stored ordinal, such as one saved by an older tool list, is reset to
                // Protractor so the next read matches the returned layout.
                settingsViewModel.sharedPreferences.edit().putInt("SETTINGS_GENERAL_LAST_USED_TOOL_KEY", ToolListItem.Protractor.ordinal).apply()
            }
        }

        return layoutID
    }

    fun showToolPage(itemIndex: Int, currentItemIndex: Int) {
        var navActionId: Int = R.id.action_toolFragment_to_protractorToolFragment // Defaults to Protractor.
        var navActionPopId: Int = R.id.action_toolFragment_to_protractorToolFragment // Defaults to Protractor.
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

        val navOptionsBuilder = A_2.a_2()
        // Pops back to the destination of the currently shown tool, inclusive, so switching tools
        // replaces the current page on the back stack instead of stacking pages.
        navOptionsBuilder.k(navActionPopId, true)
        navOptionsBuilder.b(R.anim.zoom_in_center).c(R.anim.zoom_out_center).e(R.anim.zoom_in_center).f(R.anim.zoom_out_center)

        navHostFragment.navController.T(navActionId, null, navOptionsBuilder.a())
        // The index is saved unchanged, so an unknown index is stored even though it navigated to
        // Protractor; getLastUsedToolLayoutId resets such values on its next read.
        settingsViewModel.sharedPreferences.edit().putInt("SETTINGS_GENERAL_LAST_USED_TOOL_KEY", itemIndex).apply()
    }

    // Permissions
    fun hasMicrophonePermission(): Boolean {
        return E.a_2.a(this, Manifest.permission.RECORD_AUDIO) == 0
    }

    fun hasCameraPermission(): Boolean {
        return E.a_2.a(this, Manifest.permission.CAMERA) == 0
    }

    fun hasLocationPermission(): Boolean {
        return E.a_2.a(this, TabkrCDu.Dgt) == 0
    }

    // Popup & Dialog Management
    // Checks whether the microphone permission is granted; explains and offers to request it if not.
    fun checkMicrophonePermission(): Boolean {
        // Returns the state at call time; a grant made from the dialog arrives later through
        // onRequestPermissionsResult.
        val granted: Boolean = hasMicrophonePermission()
        if (!granted) {
            // Check first if the never ask again is selected or not.
            if ((!(settingsViewModel.sharedPreferences.getBoolean("settingKeyIsNeverAskAgainMicrophonePermission", false)))) {
                S2.b_2(this)
                    .y(
                        String.format(
                            "%s\n\n%s",
                            this.getResources().getString(2132017508, this.getString(R.string.general_app_name)),
                            this.getResources().getString(R.string.dialog_alert_default_description)
                        )
                    )
                    .z(this.getResources().getString(R.string.dialog_action_button_deny)) { dialog: DialogInterface?, id: Int -> }
                    .C(this.getResources().getString(R.string.dialog_action_button_allow)) { dialog: DialogInterface?, id: Int ->
                        requestMicrophonePermission()
                    }.q()
            } else {
                S2.b_2(this).y(
                    this.getResources().getString(2132017508, this.getString(R.string.general_app_name))
                ).z(this.getResources().getString(R.string.dialog_action_button_deny)) { dialog: DialogInterface?, id: Int -> }
                    .C(this.getResources().getString(R.string.dialog_action_button_open_settings)) { dialog: DialogInterface?, id: Int ->
                        openAppSettings()
                    }.q()
            }
        }
        return granted
    }

    // Checks whether the camera permission is granted; explains and offers to request it if not.
    fun checkCameraPermission(): Boolean {
        val granted: Boolean = hasCameraPermission()
        if (!granted) {
            // Check first if the never ask again is selected or not.
            if ((!(settingsViewModel.sharedPreferences.getBoolean("settingKeyIsNeverAskAgainCameraPermission", false)))) {
                S2.b_2(this)
                    .y(
                        String.format(
                            "%s\n\n%s",
                            this.getResources().getString(2132017332, this.getString(R.string.general_app_name)),
                            this.getResources().getString(R.string.dialog_alert_default_description)
                        )
                    )
                    .z(this.getResources().getString(R.string.dialog_action_button_deny)) { dialog: DialogInterface?, id: Int -> }
                    .C(this.getResources().getString(R.string.dialog_action_button_allow)) { dialog: DialogInterface?, id: Int ->
                        requestCameraPermission()
                    }.q()
            } else {
                S2.b_2(this).y(
                    this.getResources().getString(2132017332, this.getString(R.string.general_app_name))
                ).z(this.getResources().getString(R.string.dialog_action_button_deny)) { dialog: DialogInterface?, id: Int -> }
                    .C(this.getResources().getString(R.string.dialog_action_button_open_settings)) { dialog: DialogInterface?, id: Int ->
                        openAppSettings()
                    }.q()
            }
        }
        return granted
    }

    // Checks whether the location permission is granted; explains and offers to request it if not.
    fun checkLocationPermission(): Boolean {
        val granted: Boolean = hasLocationPermission()
        if (!granted) {
            // Check first if the never ask again is selected or not.
            if ((!(settingsViewModel.sharedPreferences.getBoolean(TtWNtobVEo.aidWAoUEQBmGczR, false)))) {
                S2.b_2(this)
                    .y(
                        String.format(
                            "%s\n\n%s",
                            this.getResources().getString(2132017459, this.getString(R.string.general_app_name)),
                            this.getResources().getString(R.string.dialog_alert_default_description)
                        )
                    )
                    .z(this.getResources().getString(R.string.dialog_action_button_deny)) { dialog: DialogInterface?, id: Int -> }
                    .C(this.getResources().getString(R.string.dialog_action_button_allow)) { dialog: DialogInterface?, id: Int ->
                        requestLocationPermission()
                    }.q()
            } else {
                S2.b_2(this).y(
                    this.getResources().getString(2132017459, this.getString(R.string.general_app_name))
                ).z(this.getResources().getString(R.string.dialog_action_button_deny)) { dialog: DialogInterface?, id: Int -> }
                    .C(this.getResources().getString(R.string.dialog_action_button_open_settings)) { dialog: DialogInterface?, id: Int ->
                        openAppSettings()
                    }.q()
            }
        }
        return granted
    }

    fun showRateAppDialog() {
        settingsViewModel.updateLastRatingPromptTime(System.currentTimeMillis())
        val numberOfTimeUserAccepted: Int = settingsViewModel.sharedPreferences.getInt(gdozQUA.ImwMQPOmTAhoD, 0)
        val numberOfTimeUserDeclined: Int = settingsViewModel.sharedPreferences.getInt("settingNumUserDeclinedRating", 0)
        // The custom prompt appears only until the user accepts once or declines twice, for
        // example after 0 accepts and 1 decline; after that only the native review flow is tried.
        if ((numberOfTimeUserAccepted < 1) && (numberOfTimeUserDeclined < 2)) {
            // The review info is fetched ahead of time so that, if it is loaded before the user
            // taps accept, onRateAccepted can use the native flow instead of the store.
            requestReviewInfo()
            S2.b_2(this)
                .v(false)
                .y(
                    this.getString(
                        R.string.dialog_confirm_rate_app_description, this.getString(R.string.general_app_name)
                    )
                )
                .z(this.getResources().getString(2132017537)) { dialog, id ->
                    onRateStoreDeclined(numberOfTimeUserDeclined)
                }
                .C(this.getResources().getString(2132017750)) { dialog, id ->
                    onRateAccepted(numberOfTimeUserAccepted)
                }
                .q()
        } else {
            launchInAppReview()
        }
    }

    private fun onRateStoreDeclined(numberOfTimeUserDeclined: Int) {
        // Increments from the count read when the dialog opened; the feedback "no thanks" writes
        // the same value again, so both buttons count as one decline.
        settingsViewModel.sharedPreferences.edit().putInt("settingNumUserDeclinedRating", numberOfTimeUserDeclined + 1).apply()
        x3.a_2.a(w3.c_2.a).a("rating_store_no_thanks", x3.b_2().a())
        S2.b_2(this)
            .v(false)
            .y(getString(2132017744))
            .z(resources.getString(2132017531)) { dialog, id ->
                settingsViewModel.sharedPreferences.edit().putInt("settingNumUserDeclinedRating", numberOfTimeUserDeclined + 1).apply()
                x3.a_2.a(w3.c_2.a).a("rating_feedback_no_thanks", x3.b_2().a())
            }
            .C(resources.getString(2132017545)) { dialog, id ->
                sendFeedbackEmail()
            }
            .q()
    }

    private fun sendFeedbackEmail() {
        val emailBuilder = l7.a_2.l(this).p("support@mail.example")
        val subject: String = String.format("%s v%s - Android", getString(R.string.general_app_name), "4.0.2")
        emailBuilder.o(subject).d("").m()
        x3.a_2.a(w3.c_2.a).a("rating_feedback_ok", x3.b_2().a())
    }

    private fun onRateAccepted(numberOfTimeUserAccepted: Int) {
        // Without loaded review info, which may not have arrived yet, the app opens the store
        // listing as a fallback.
        if (reviewInfo == null) {
            openAppInStore(packageName)
            x3.a_2.a(w3.c_2.a).a("rating_store_ok", x3.b_2().a())
        } else {
            launchInAppReview()
            x3.a_2.a(w3.c_2.a).a("rating_native_ok", x3.b_2().a())
        }
        settingsViewModel.sharedPreferences.edit().putInt("settingNumUserAcceptedRating", numberOfTimeUserAccepted + 1).apply()
    }

    fun showPaywall() {
        // Any open paywall is dismissed first so only one PaywallFragment with this tag exists.
        dismissPaywall()
        // Showing a dialog fragment after the activity is finishing or destroyed is skipped so the
        // fragment transaction does not fail.
        if (!this.isFinishing && !this.isDestroyed) {
            lifecycleScope.c {
                val fragmentManager: FragmentManager = supportFragmentManager
                val dialogFragment: PaywallFragment = PaywallFragment()
                dialogFragment.show(fragmentManager, "PaywallFragment")
            }
        }
    }

    fun showThankYouPurchasing() {
        if (!this.isFinishing && !this.isDestroyed) {
            val fragmentManager: FragmentManager = supportFragmentManager
            val dialogFragment: ThankYouPurchasingFragment = ThankYouPurchasingFragment()
            dialogFragment.show(fragmentManager, "ThankYouPurchasingFragment")
        }
    }

    /**
     * Collapsing the container height before removing the view frees the space the banner took;
     * the null check makes repeated calls do nothing.
     */
    fun removeAdView() {
        if (adView == null) return
        binding.adViewContainer.layoutParams.height = 0
        binding.adViewContainer.removeView(adView)
        adView = null
    }

    fun requestMicrophonePermission() {
        D.b_2.r(
            this,
            arrayOf<String>(Manifest.permission.RECORD_AUDIO),
            recordAudioRequestCode
        )
    }

    fun requestCameraPermission() {
        D.b_2.r(
            this,
            arrayOf<String>(Manifest.permission.CAMERA),
            cameraRequestCode
        )
    }

    fun requestCurrentLocation() {
        // A new receiver is created on every request, and before the permission check, so
        // startAddressLookup always has an initialized receiver for the latest request.
        addressResultReceiver = AddressResultReceiver(Handler(Looper.getMainLooper()))

        if (hasLocationPermission()) {
            // The callback runs asynchronously; lastLocation is updated only on a successful
            // result that contains a location.
            fusedLocationClient.a(100, null).b { task ->
                onCurrentLocationResult(task)
            }
        }
    }

    private fun onCurrentLocationResult(task: J2.l_2<Location>) {
        if (task.o() && task.l() != null) {
            val location: Location = task.l()
            k8.a_2.a.a("Location (success): ${location.latitude}, ${location.longitude}")
            lastLocation = location
            // Without a platform Geocoder the address lookup is skipped, but the location is still
            // kept in lastLocation.
            if (!Geocoder.isPresent()) {
                showMessage("No GeoCoder available! Please try again later!")
                return
            }
            startAddressLookup()
        } else {
            val exception: Exception? = task.k()
            k8.a_2.a.a("Location (failure): $exception")
        }
        k8.a_2.a.a("getCurrentLocation() result: " + Unit)
    }

    private fun startAddressLookup() {
        val intent = Intent(this, FetchAddressIntentService::class.java)
        // These extra keys must match the ones FetchAddressIntentService reads and
        // AddressResultReceiver expects.
        intent.putExtra("com.solvevia.measuresboxpro.LOCATION_ADDRESS_RECEIVER", addressResultReceiver)
        intent.putExtra("com.solvevia.measuresboxpro.LOCATION_ADDRESS_DATA_EXTRA", lastLocation)
        startService(intent)
    }

    fun requestLocationPermission() {
        D.b_2.r(
            this, arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION),
            locationRequestCode
        )
    }

    private fun requestReviewInfo() {
        val request = nativeReviewManager.b()
        request.b { task ->
            reviewInfo = if (task.o()) task.l() else null
        }
    }

    fun restorePurchases() {
        // Restores purchases through RevenueCat.
        Purchases.sharedInstance.restorePurchasesWith(
            onError = { _: PurchasesError ->
                showMessage(getString(2132017691))
            },
            onSuccess = { customerInfo: CustomerInfo ->
                val premiumEntitlement = customerInfo.entitlements["premium"]
                if (premiumEntitlement != null && premiumEntitlement.isActive) {
                    // The premium flag is written to preferences; observePremiumStatus then passes
                    // the change to the view model.
                    settingsViewModel.sharedPreferences.edit().putBoolean("settingKeyIsPremium", true).apply()
                    Toast.makeText(this, "Restore successfully! You are now a premium member.", Toast.LENGTH_LONG).show()
                } else {
                    // A restore with no active "premium" entitlement clears any premium flag
                    // stored earlier.
                    settingsViewModel.sharedPreferences.edit().putBoolean("settingKeyIsPremium", false).apply()
                }
            }
        )
    }

    fun dismissPaywall() {
        val dialog: Fragment? = supportFragmentManager.findFragmentByTag("PaywallFragment")
        if (dialog != null) {
            (dialog as PaywallFragment).dismissAllowingStateLoss()
        }
    }

    fun playScreenTransitionAnimation() {
        // Capture the current view as a bitmap
        val originalView: CoordinatorLayout = binding.containerActivity
        // A null capture skips the transition, leaving the screen unchanged.
        val screenshot: Bitmap? = originalView.captureBitmap()

        if (screenshot != null) {
            // Create an ImageView to display the captured bitmap
            val imageView: ImageView = ImageView(this)
            imageView.setId(View.generateViewId())
            imageView.setImageBitmap(screenshot)

            // Add this ImageView directly to the activity container
            originalView.addView(imageView)

            // Load the fade-out animation
            val fadeOutAnimation: Animation = AnimationUtils.loadAnimation(
                this,
                R.anim.fade_slide_out
            )
            fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
                // The overlay is removed when the fade ends, so the captured bitmap stays in the
                // layout only for the length of the animation.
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

    fun changeLanguage(selectedLanguageIndex: Int) {
        // Retrieve previously saved selected language index in settings.
        val previousSelectedLanguageIndex: Int = settingsViewModel.sharedPreferences.getInt("settingKeyLanguage", 0)

        // Nothing to do if the same language is selected again.
        if (previousSelectedLanguageIndex == selectedLanguageIndex) return

        val languageCode: String = getResources().getStringArray(R.array.settings_general_language_codes_array)[selectedLanguageIndex]
        val languageTag: String = getResources().getStringArray(R.array.settings_general_language_code_region_array)[selectedLanguageIndex]
        var shouldRecreate: Boolean = true

        // If an installed language split already contains the code, the activity only recreates;
        // otherwise the split is requested and recreation waits for the install callback.
        splitInstallManager?.d()?.let { installedLanguages ->
            for (language: String in installedLanguages) {
                // Substring match, so an installed entry such as "pt-BR" also matches the code
                // "pt".
                if (language.contains(languageCode)) shouldRecreate = false
            }
        }

        // The new index is saved before the locale is applied, so applySavedLanguage reads it once
        // the split install finishes.
        settingsViewModel.sharedPreferences.edit().putInt("settingKeyLanguage", selectedLanguageIndex).apply()

        // Set and save the updated locale.
        j7.b_2.f.b().l(this, languageCode, languageTag)
        if (shouldRecreate) {
            // The language is not installed yet; request it.
            val request: m3.d_2 = m3.d_2.c().a(Locale.forLanguageTag(languageCode)).b()
            splitInstallManager?.a(request)
            Toast.makeText(this, this.getString(R.string.general_language_installing_language), Toast.LENGTH_SHORT).show()
        } else {
            // Trigger activity recreation to reflect the language change in the UI.
            recreate()
        }
    }

    fun launchInAppReview() {
        // Request review info for later attempts.
        requestReviewInfo()

        // The reviewInfo read here was stored by an earlier request; the request started just
        // above completes asynchronously and only affects later calls.
        val info: i3.b_2? = reviewInfo
        if (info != null) {
            // Launch the in-app review flow using the current activity and review information.
            val flow = nativeReviewManager.a(this, info)

            // Completion of the review flow needs no handling.
            flow.b { }
        }
    }

    // Media
    private fun playRingtone(uri: Uri) {
        // If setDataSource or prepareAsync throws, the error is ignored; the player is still
        // stored so releaseMediaPlayer frees it.
        val player = MediaPlayer()
        try {
            player.setDataSource(this, uri)
            player.prepareAsync()
        } catch (e: Exception) {
        }
        player.setOnPreparedListener { preparedPlayer -> preparedPlayer.start() }
        // The player releases itself after one full playback; the snackbar action releases it
        // earlier.
        player.setOnCompletionListener { releaseMediaPlayer() }
        // The previous player, if any, is overwritten here without being released.
        mediaPlayer = player
    }

    private fun releaseMediaPlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    // Custom Inner Class for AddressResultReceiver
    private inner class AddressResultReceiver(handler: Handler) :
        ResultReceiver(handler) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            val addressOutput: String? = resultData.getString("com.solvevia.measuresboxpro.LOCATION_ADDRESS_RESULT_DATA_KEY")

            // Show a snackbar message with the address if one was found.
            if (resultCode == 0) {
                // Only the text before the first comma is kept and stored as the last location
                // address; a null result stores null.
                val firstAddress: String? = addressOutput?.split(",")?.get(0)
                settingsViewModel.sharedPreferences.edit().putString(
                    "settingKeyLastLocationAddress",
                    firstAddress
                ).apply()
                Snackbar.make(
                    findViewById(android.R.id.content),
                    String.format(
                        "%s: %s", getString(R.string.home_location_address),
                        firstAddress
                    ),
                    Snackbar.LENGTH_SHORT
                ).show()
            } else Snackbar.make(
                findViewById(android.R.id.content),
                "No location address found! Please try again later.",
                Snackbar.LENGTH_SHORT
            ).show()

            k8.a_2.a.a(LTnJIn.OzJq + addressOutput)
        }
    }
}
