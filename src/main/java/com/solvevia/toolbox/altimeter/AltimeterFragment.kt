/*
 * Shows the current altitude on a screen, taken either from the barometer or from GPS, in metres
 * or feet, together with a gauge and the latitude and longitude. The fragment is its own sensor
 * and location listener: onSensorChanged and onLocationChanged write altitude, accuracy and
 * location into the fragment-scoped AltimeterViewModel, and updateDisplay then redraws everything
 * from that view model and from the host activity's barometer and permission state. Settings reach
 * the view model through preference LiveData observers that set the retrieval method and the unit
 * before redrawing. onResume registers the barometer and GPS listeners and onPause removes both.
 * Every path casts the host to MainActivity, so the fragment works only inside that activity.
 */
package com.solvevia.toolbox.altimeter

import app.altimeter.AltimeterViewModel
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.AltimeterRetrievalMethod
import com.solvevia.toolbox.utilities.ElevationUnit
import com.solvevia.toolbox.utilities.MenuType
import com.solvevia.toolbox.utilities.ToolListItem
import com.solvevia.toolbox.utilities.booleanLiveData
import com.solvevia.toolbox.utilities.formatCoordinate
import com.solvevia.toolbox.utilities.intLiveData
import com.solvevia.toolbox.utilities.openAppSettings
import app.databinding.AltimeterScreenBinding
import app.databinding.TwoTextBinding2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.core.location.LocationCompat
import androidx.core.location.altitude.AltitudeConverterCompat
import app.altimeter.AltimeterDialogClickListener
import kotlin.jvm.internal.Ref
import timber.log.Timber
import viewmodel.ActivityViewModel
import java.util.Locale

class AltimeterFragment : Fragment(), SensorEventListener, LocationListener {

    private lateinit var binding: AltimeterScreenBinding
    private val activityViewModel: ActivityViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so its altitude, location, unit and method survive configuration
     * changes and are shared by the sensor callbacks, the GPS coroutine and updateDisplay.
     */
    private val sensorViewModel: AltimeterViewModel by viewModels()

    /**
     * Passed to requestLocationUpdates: GPS fixes are asked for at most every 10 * 1000 = 10000 ms
     * and only after a move of at least 1 m.
     */
    private val minTimeMillis = 10 * 1000L
    private val minDistance = 1f

    /**
     * The Settings action belongs to this destination's graph entry; checking the current
     * destination first keeps a repeated tap, made after navigation has already moved on, from
     * navigating with an action the new destination does not know.
     */
    private fun navigateToSettingsIfOnAltimeter() {
        val currentDestinationId = findNavController().currentDestination?.id
        if (currentDestinationId == R.id.altimeterFragment) {
            findNavController().navigate(AltimeterFragmentDirections.actionToSettings())
        }
    }

    private fun navigateToSettings() {
        navigateToSettingsIfOnAltimeter()
    }

    private fun handleMenuButtonClick() {
        // The stored value is an ordinal into MenuType.entries, with Wheel as default; only Drawer
        // opens the side drawer, any other type opens the menu screen.
        val menuTypeIndex = activityViewModel.preferences.getInt("settingKeyMenuType", MenuType.Wheel.ordinal)
        if(MenuType.entries[menuTypeIndex] == MenuType.Drawer) {
            binding.drawer.open()
        } else {
            findNavController().navigate(R.id.menuFragment)
        }
    }

    /**
     * checkedItem is the value captured once in initUI, not the drawer's live selection. An item
     * with a different order inside the range from Protractor up to but not including Settings
     * switches tool through MainActivity, passing Altimeter as the current tool. Every other case
     * falls through, where only Settings navigates. All paths mark the item checked, close the
     * drawer and return true.
     */
    private fun handleMenuItemSelected(checkedItem: Int, menuItem: MenuItem): Boolean {
        if(checkedItem != menuItem.order) {                 // if menuItem has changed
            if(ToolListItem.Protractor.ordinal <= menuItem.order && menuItem.order < ToolListItem.Settings.ordinal) {
                (activity as MainActivity).showToolPage(menuItem.order, ToolListItem.Altimeter.ordinal)
                menuItem.isChecked = true
                binding.drawer.closeDrawers()
                return true
            }
        }
        if(menuItem.order == ToolListItem.Settings.ordinal) {
            findNavController().navigate(R.id.settings)
        }
        menuItem.isChecked = true
        binding.drawer.closeDrawers()
        return true
    }

    private fun handleLocationEnable1ButtonClick() {
        requestLocationPermission()
    }

    private fun handleLocationEnable2ButtonClick() {
        requestLocationPermission()
    }

    private fun handleUnitButtonClick() {
        showUnitDialog()  // changes displayed unit
    }

    private fun observeSettings() {

        // LiveData delivers the current value on registration, so each of these handlers also runs
        // once when the view is created, not only on later changes.
        activityViewModel.preferences.booleanLiveData("settingKeyIsPremium", false).observe(viewLifecycleOwner) {
            handlePremiumChanged(it)
        }

        activityViewModel.preferences.intLiveData("settingKeyAltimeterRetrievalMethod", AltimeterRetrievalMethod.GPS.ordinal).observe(viewLifecycleOwner) {
            handleRetrievalMethodChanged(it)
        }

        activityViewModel.preferences.intLiveData("settingKeyAltimeterUnit", ElevationUnit.Feet.ordinal).observe(viewLifecycleOwner) {
            handleUnitChanged(it)
        }

        activityViewModel.premiumStatus.observe(viewLifecycleOwner) {
            updateRemoveAdsItem(it)
        }
    }

    /**
     * Becoming premium starts GPS updates at once; startGpsUpdates returns early if permission is
     * missing.
     */
    private fun handlePremiumChanged(isPremium: Boolean) {
        if(isPremium) startGpsUpdates()
        updateDisplay()
    }

    private fun updateRemoveAdsItem(isPremium: Boolean?) {
        // The menu is inflated only once the view resumes, after the first value arrives.
        binding.toolbar.menu.findItem(R.id.action_paywall)?.isVisible = isPremium == false
    }

    private fun handleRetrievalMethodChanged(x: Int?) {
        // The stored int is an ordinal into the enum; a null value throws at x!!.
        sensorViewModel.retrievalMethod = AltimeterRetrievalMethod.entries[x!!]
        updateDisplay()
    }

    private fun handleUnitChanged(x: Int?) {
        sensorViewModel.elevationUnit = ElevationUnit.entries[x!!]
        updateDisplay()
    }

    private fun requestLocationPermission() {
        // Once the never-ask-again flag is set, the request goes to the app's system settings page
        // instead of the activity's permission request.
        val isNeverAsk = activityViewModel.preferences.getBoolean("settingKeyIsNeverAskAgainLocationPermission", false)
        if(!isNeverAsk) {
            (activity as MainActivity).requestLocationPermission()
        } else {
            requireContext().openAppSettings()
        }
    }

    private fun showUnitDialog() {
        val units = ElevationUnit.entries

        // Labels keep enum order, so a row index equals the unit's ordinal; for example the metre
        // entry becomes "<label> (<symbol>)".
        val unitLabels = Array<CharSequence>(units.size) {index ->
            val label = getString(units[index].stringResId)
            val symbol = units[index].unit
            "%s (%s)".format(label,symbol)
        }

        val prefs = activityViewModel.preferences
        // A mutable box shared by the row-click lambda and the OK listener: each tap overwrites
        // element, so OK sees the last row tapped. Cancel leaves the preference unchanged.
        val selection = Ref.IntRef()
        selection.element = prefs.getInt("settingKeyAltimeterUnit", ElevationUnit.Meter.ordinal)

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.label_choose_unit))
            .setSingleChoiceItems(unitLabels, selection.element) { _, which->
                selection.element = which
            }
            .setNegativeButton(resources.getString(android.R.string.cancel)) { dialog, which-> ignoreDialogClick(dialog, which)}
            .setPositiveButton(resources.getString(android.R.string.ok), AltimeterDialogClickListener(this, selection))
            .show()
    }

    private fun ignoreDialogClick(dialog: DialogInterface, which: Int) {
        // nothing here
    }

    /**
     * The preference write triggers the unit observer, which also sets the view model's unit. The
     * rating prompt is offered only on devices with a barometer, after at least 10 sessions and at
     * least 3 * 60 * 1000 = 180000 ms since the last prompt.
     */
    private fun confirmUnitSelection(selection: Int) {
        activityViewModel.preferences.edit().putInt("settingKeyAltimeterUnit", selection).apply()
        updateDisplay()

        val mainActivity = activity as MainActivity
        if (mainActivity.barometerSensor != null) {
            val sessions = activityViewModel.preferences.getInt("settingNumSessions", 0)
            val timeSinceLastPrompt = System.currentTimeMillis() - activityViewModel.lastRatingPromptTime

            if (sessions >= 10 && timeSinceLastPrompt >= 3 * 60 * 1000) {
                (activity as? MainActivity)?.showRateAppDialog()
            }
        }
    }

    /**
     * Three guards in turn: permission, a non-null location manager, and an enabled GPS provider;
     * if any fails, nothing happens and no message is shown.
     */
    private fun startGpsUpdates() {
        if (!(activity as MainActivity).hasLocationPermission()) return

        val locationManager = (activity as MainActivity).locationManager ?: return
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                minTimeMillis,
                minDistance,
                this
            )

            // Seeds the view model with the last known fix so coordinates can appear before the
            // first new update; an exception from this call is reported as a toast instead of
            // being thrown.
            try {
                // try to populate location
                sensorViewModel.location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                updateDisplay()
            } catch (ex: Exception) {
                Toast.makeText(requireContext(), "No location services using GPS", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun stopLocationUpdates() {
        val mainActivity = activity as MainActivity
        mainActivity.locationManager?.removeUpdates(this)
    }

    /**
     * Reads only the view model and the activity, so it can be called after any change, from any
     * callback on the main thread.
     */
    private fun updateDisplay() {

        with(binding) {

            val hasBarometer = (activity as MainActivity).barometerSensor != null
            val hasPermission = (activity as MainActivity).hasLocationPermission()
            val method = sensorViewModel.retrievalMethod

            // Toggle visibility
            statusLabel.visibility = if (hasBarometer || method == AltimeterRetrievalMethod.GPS) View.GONE else View.VISIBLE

            val hideAll = !hasBarometer && method == AltimeterRetrievalMethod.PressureSensor
            valueView.visibility = if (hideAll) View.GONE else View.VISIBLE
            titleView.visibility = if (hideAll) View.GONE else View.VISIBLE
            startButton.visibility = if (hideAll) View.GONE else View.VISIBLE

            // The two location buttons stay visible only while permission is missing, as a way to
            // request it.
            resetButton.visibility = if (hasPermission) View.GONE else View.VISIBLE
            calibrateButton.visibility = if (hasPermission) View.GONE else View.VISIBLE

            // Update button label
            startButton.text = sensorViewModel.elevationUnit.unit

            // Convert altitude and its accuracy
            val altitudeFactor = if (sensorViewModel.elevationUnit == ElevationUnit.Meter) 1.0f else 3.28084f
            val altitudeInUnit = sensorViewModel.altitude * altitudeFactor
            // The view model's pressure field holds the GPS altitude's accuracy in metres (see
            // onLocationChanged), a length, so it takes the same metres-to-feet factor.
            val pressureInUnit = sensorViewModel.pressure * (if (sensorViewModel.elevationUnit == ElevationUnit.Meter) 1.0f else 3.28084f)

            // Update main readouts
            valueView.text = "%.1f".format(Locale.getDefault(), altitudeInUnit)
            titleView.text = "±%.1f".format(Locale.getDefault(), pressureInUnit)

            // Apply exponent scaling
            val exponent = when {
                altitudeInUnit < 10.0f -> 1
                altitudeInUnit < 100.0f -> 10
                altitudeInUnit < 1000.0f -> 100
                altitudeInUnit < 10000.0f -> 1000
                altitudeInUnit < 100000.0f -> 10000
                else -> 1
            }
            unitLabel.text = "x %d".format(Locale.getDefault(), exponent)
            gauge.value = altitudeInUnit / exponent

            // Update coordinates
            sensorViewModel.location?.let {
                pressureLabel.text = it.latitude.formatCoordinate()
                maxLabel.text = it.longitude.formatCoordinate()
            }
        }
    }

    private fun initUI() {

        // Tied to the view's lifecycle at RESUMED, so the menu is added on resume and removed when
        // the view drops below that state.
        requireActivity().addMenuProvider(
            object: MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.tool_page_menu, menu)
                    val paywall = activityViewModel.isPremium()
                    binding.toolbar.menu.findItem(R.id.action_paywall).isVisible = !paywall
                }

                // Unhandled ids return false so other menu providers or the activity can handle
                // them.
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        R.id.action_settings -> {
                            navigateToSettings()
                            return true
                        }
                        R.id.action_paywall -> {
                            (activity as MainActivity).showPaywall()
                            return true
                        }
                    }
                    return false
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener {
            handleMenuButtonClick()
        }

        // initialize navigationView
        val checkedItem = (activity as MainActivity).getLastUsedToolLayoutId()
        binding.navigation.setCheckedItem(checkedItem)
        binding.navigation.setNavigationItemSelectedListener {
            handleMenuItemSelected(checkedItem, it)
        }

        // display version in navigationView header
        val headerLayout = binding.navigation.getHeaderView(0)
        val twoTextBinding2 = TwoTextBinding2.bind(headerLayout)
        twoTextBinding2.titleView.text = getString(R.string.app_name)
        val version = "4.0.2"
        twoTextBinding2.subtitleView.text = "%s %s".format(getString(R.string.header_version_title), version)

        binding.resetButton.setOnClickListener {
            handleLocationEnable1ButtonClick()
        }

        binding.calibrateButton.setOnClickListener {
            handleLocationEnable2ButtonClick()
        }

        binding.startButton.setOnClickListener {
            handleUnitButtonClick()
        }

        // Draws an initial state before the observers deliver their first values.
        updateDisplay()
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // nothing here
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // binding must be assigned here because initUI and observeSettings both read it.
        binding = AltimeterScreenBinding.inflate(inflater, container, false)

        // this keeps this screen in portrait
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        initUI()

        observeSettings()

        return binding.root
    }

    /**
     * The new fix is stored and drawn at once, which refreshes the coordinates in either mode.
     */
    override fun onLocationChanged(newLocation: Location) {
        // called when location services detect a new location
        sensorViewModel.location = newLocation
        updateDisplay()

        if(sensorViewModel.retrievalMethod == AltimeterRetrievalMethod.GPS) {

            // show placeholders until the new values are in
            with(binding) {
                // In GPS mode the readouts show placeholders until the background conversion
                // writes the new altitude.
                valueView.text = "--.-"
                titleView.text = "-.-"
            }

            // fill in the altitude values off the main thread; the application context still
            // serves if the screen is left before the conversion ends
            val appContext = requireContext().applicationContext
            // The coroutine runs in the view model's scope, not the view's, so it can finish after
            // the view is gone; the isAdded check before redrawing covers that case.
            sensorViewModel.viewModelScope.launch(Dispatchers.IO) {
                try {
                    // The converter adds mean-sea-level altitude to the location object in place;
                    // any exception shows its message as a toast and ends the coroutine.
                    AltitudeConverterCompat.addMslAltitudeToLocation(appContext, sensorViewModel.location!!)
                } catch (ex: Exception) {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(appContext, ex.message, Toast.LENGTH_SHORT).show()
                    }
                    // Returning here keeps the previous altitude and accuracy instead of reading
                    // values the failed conversion never set.
                    return@launch
                }

                // Runs only when the call above succeeded, so the altitude and its accuracy are
                // read from the same location: the mean-sea-level altitude and its accuracy, both
                // in metres, not the barometer.
                sensorViewModel.altitude = LocationCompat.getMslAltitudeMeters(sensorViewModel.location!!).toFloat()
                sensorViewModel.pressure = LocationCompat.getMslAltitudeAccuracyMeters(sensorViewModel.location!!)

                withContext(Dispatchers.Main) {
                    if (isAdded) updateDisplay()
                }
            }
        }
    }

    /**
     * Pairs with onResume: both listeners are removed while the screen is not in the foreground,
     * so neither barometer nor GPS updates arrive.
     */
    override fun onPause() {
        super.onPause()

        val mainActivity = activity as MainActivity
        mainActivity.sensorManager.unregisterListener(this)
        stopLocationUpdates()
    }

    override fun onResume() {
        super.onResume()

        val sensorManager = (activity as MainActivity).sensorManager
        sensorManager.registerListener(this, (activity as MainActivity).barometerSensor, SensorManager.SENSOR_DELAY_NORMAL)

        startGpsUpdates()
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Converts pressure to altitude against the standard sea-level pressure of 1013.25 hPa;
        // for example 1000 hPa gives about 111 m.
        if (event.sensor.type == Sensor.TYPE_PRESSURE) {
            val altitude = SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, event.values[0])
            // The altitude is stored only in pressure-sensor mode, so barometer events never
            // overwrite a GPS altitude.
            if(sensorViewModel.retrievalMethod == AltimeterRetrievalMethod.PressureSensor) {
                sensorViewModel.altitude = altitude
                updateDisplay()
                Timber.d("onSensorChanged : " + altitude.toString())
            }
        }
    }

    companion object {
        /** The unit dialog's OK (AltimeterDialogClickListener): saves the chosen unit. */
        @JvmStatic
        fun onUnitDialogConfirmed(fragment: AltimeterFragment, selection: Ref.IntRef, dialog: DialogInterface, which: Int) {
            // element is read when OK is pressed, so the saved unit is the last row tapped, not
            // the one preselected when the dialog opened.
            fragment.confirmUnitSelection(selection.element)
        }
    }
}
