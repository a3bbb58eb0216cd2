/*
 * Drives a portrait compass screen: magnetometer and accelerometer readings arrive in
 * onSensorChanged and are kept in CompassViewModel, together with the location, the heading type
 * and the last dial rotation. Once both vectors are stored, each sensor event builds a rotation
 * matrix and takes the azimuth. For true north it adds the magnetic declination at the current
 * location, then hands the degrees to updateHeading, which writes the number, a compass-point
 * label and an animated dial rotation. Sensor and location listeners are registered in onResume
 * and removed in onPause, and preference LiveData sets the heading type and the premium-dependent
 * state.
 */
package com.solvevia.toolbox.compass

import viewmodel.ActivityViewModel
import compass.CompassViewModel
import app.databinding.CompassBinding
import app.databinding.TwoTextBinding2
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.hardware.GeomagneticField
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.RotateAnimation
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.CompassHeadingType
import com.solvevia.toolbox.utilities.MenuType
import com.solvevia.toolbox.utilities.ToolListItem
import com.solvevia.toolbox.utilities.booleanLiveData
import com.solvevia.toolbox.utilities.formatCoordinate
import com.solvevia.toolbox.utilities.intLiveData
import com.solvevia.toolbox.utilities.openAppSettings
import q7.pqco.MvTebKCsNpjU
import java.util.Locale
import kotlin.math.sqrt

/**
 * The fragment is its own sensor and location listener, so the same instance is passed to
 * registerListener and requestLocationUpdates and later to unregisterListener and removeUpdates.
 */
class CompassFragment : Fragment(), SensorEventListener, LocationListener {

    /**
     * Assigned in onCreateView; every view update assumes it has run, including the sensor and
     * location callbacks that begin in onResume.
     */
    private lateinit var binding: CompassBinding

    /**
     * Scoped to the activity, so preferences and premium status are shared with the host and its
     * other screens.
     */
    private val activityViewModel: ActivityViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so stored vectors, location, heading type and last rotation outlive
     * a recreated view.
     */
    private val compassViewModel: CompassViewModel by viewModels()

    /**
     * Passed together with minTime to requestLocationUpdates as the throttle for both providers.
     */
    private val minDistance = 10.0f // distance in meters
    private val minTime = 10000L // time in milliseconds

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CompassBinding.inflate(inflater, container, false)

        // Locks the host to sensor-chosen portrait; the heading math below uses device axes
        // without remapping for screen rotation.
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)

        // initUI runs first so listeners and default visibility exist before the observers deliver
        // their stored values.
        initUI()
        observeViewModels()

        return binding.root
    }

    private fun initUI() {

        val menuHost: MenuHost = requireActivity()
        // Bound to viewLifecycleOwner at RESUMED, so the provider is added when the view resumes
        // and removed when it drops below that state.
        menuHost.addMenuProvider(object: MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.main_menu, menu)

                // Found through the toolbar, which becomes the support action bar below, before
                // this callback runs on resume.
                val paywallItem = binding.toolbar.menu.findItem(R.id.main_menu_paywall)
                paywallItem.isVisible = !activityViewModel.isPremium()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Only the two handled items return true; any other item returns false and is left
                // to other handlers.
                return when (menuItem.itemId) {
                    R.id.main_menu_paywall -> {
                        (activity as MainActivity).showPaywall()
                        true
                    }
                    R.id.main_menu_settings -> {
                        onSettingsButtonClick()
                        true
                    }
                    else -> false
                }
            }

        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
        
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onNavigationButtonClick(it) }

        // The same number is compared with menuItem.order below, so the checked item and the
        // routing test agree.
        val lastUsedToolLayoutId = (activity as MainActivity).getLastUsedToolLayoutId()
        binding.navigationView.setCheckedItem(lastUsedToolLayoutId)
        // Orders from Protractor up to but not including Settings open another tool page unless it
        // is the current one. Settings navigates inside this graph, and anything else only checks
        // the item and closes the drawer. For example, tapping Compass while Compass was last used
        // falls through to the bottom branch.
        binding.navigationView.setNavigationItemSelectedListener {
            menuItem ->

            if (lastUsedToolLayoutId != menuItem.order &&
                ToolListItem.Protractor.ordinal <= menuItem.order && menuItem.order < ToolListItem.Settings.ordinal)
            {
                (activity as MainActivity).showToolPage(menuItem.order, ToolListItem.Compass.ordinal)
                menuItem.isChecked = true
                binding.drawerLayout.closeDrawers()
                return@setNavigationItemSelectedListener true
            }

            // Reached by Settings and by reselecting the current tool; only Settings navigates.
            if (menuItem.order == ToolListItem.Settings.ordinal) {
                findNavController().navigate(R.id.settings)
            }

            menuItem.isChecked = true
            binding.drawerLayout.closeDrawers()
            return@setNavigationItemSelectedListener true
        }
        // The drawer header is bound separately because it is inflated by the NavigationView, not
        // by CompassBinding.
        val headerTwoTextBinding = TwoTextBinding2.bind(binding.navigationView.getHeaderView(0))
        headerTwoTextBinding.titleView.text = getString(R.string.app_name)
        headerTwoTextBinding.subtitleView.text = String.format("%s %s",
            getString(R.string.header_version_title), "4.0.2")

        // calibrateButton and resetButton both lead to the same permission request; settingsButton
        // reaches the paywall and menuButton the maps intent.
        binding.calibrateButton.setOnClickListener { onEnableLocation1Click(it) }
        binding.resetButton.setOnClickListener { onEnableLocation2Click(it) }
        binding.settingsButton.setOnClickListener { onPremiumButtonClick(it) }
        binding.menuButton.setOnClickListener { onMapButtonClick(it) }

        // Sets starting visibility from sensor presence and permission; onPremiumChanged calls it
        // again on each premium value.
        updateSensorViews()
    }

    private fun observeViewModels() {
        // Falls back to false when the key is absent; a true value also starts location updates.
        activityViewModel.preferences.booleanLiveData("settingKeyIsPremium", false).observe(viewLifecycleOwner) {
                isPremium -> onPremiumChanged(isPremium)
        }

        // Falls back to the TrueNorth ordinal; the stored int is used as an index into
        // CompassHeadingType.entries.
        activityViewModel.preferences.intLiveData("settingKeyCompassHeadingType", CompassHeadingType.TrueNorth.ordinal).observe(viewLifecycleOwner) {
                headingTypeIndex -> onHeadingTypeChanged(headingTypeIndex)
        }

        activityViewModel.premiumStatus.observe(viewLifecycleOwner) {
                isPremium -> onPremiumStatusChanged(isPremium)
        }
    }

    /**
     * Lets a premium change on an open screen start tracking without waiting for onResume;
     * startLocationUpdates returns early without permission.
     */
    private fun onPremiumChanged(isPremium: Boolean) {
        if (isPremium) {
            startLocationUpdates()
        }
        updateSensorViews()
    }

    private fun onPremiumStatusChanged(isPremium: Boolean?) {
        // premiumStatus may be null before it is resolved; the paywall item is shown only when it
        // is explicitly false.
        // The menu is inflated only once the view resumes, after the first value arrives.
        binding.toolbar.menu.findItem(R.id.main_menu_paywall)?.setVisible(isPremium == false)
    }

    /**
     * onSensorChanged reads the view-model value on each event, so the new type applies from the
     * next reading.
     */
    private fun onHeadingTypeChanged(index: Int?) {
        val headingType = CompassHeadingType.entries[index!!]
        compassViewModel.setHeadingType(headingType)
    }

    /**
     * The preference is read on every tap: Drawer opens the side drawer, and any other MenuType
     * navigates to the menu screen.
     */
    private fun onNavigationButtonClick(view: View) {
        val menuTypeIndex = activityViewModel.preferences.getInt("settingKeyMenuType", MenuType.Wheel.ordinal)
        val menuType = MenuType.entries[menuTypeIndex]

        if (menuType == MenuType.Drawer)
            binding.drawerLayout.open()
        else
            findNavController().navigate(R.id.menuFragment)
    }

    private fun onEnableLocation1Click(view: View) {
        requestLocationPermission()
    }

    private fun onEnableLocation2Click(view: View) {
        requestLocationPermission()
    }

    private fun onPremiumButtonClick(view: View) {
        navigateToPremium()
    }

    private fun onMapButtonClick(view: View) {
        openLocationInMaps()
    }

    private fun onSettingsButtonClick() {
        navigateToSettings()
    }

    private fun navigateToPremium() {
        // The current-destination check ignores a click made while leaving this screen.
        if (findNavController().currentDestination != null && findNavController().currentDestination!!.id == R.id.compassFragment) {
            (activity as MainActivity).showPaywall()
        }
    }

    /**
     * With the never-ask-again flag set, the app settings screen is opened instead of the
     * permission request.
     */
    private fun requestLocationPermission() {
        val isNeverAskAgain = activityViewModel.preferences.getBoolean("settingKeyIsNeverAskAgainLocationPermission", false)
        if (!isNeverAskAgain) {
            (activity as MainActivity).requestLocationPermission()
        } else {
            requireContext().openAppSettings()
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun openLocationInMaps() {
        // Both guards return quietly: without permission or without a stored fix, no intent is
        // launched.
        if (!(activity as MainActivity).checkLocationPermission())
            return

        if (compassViewModel.location == null)
            return

        // Four decimals gives roughly 11 m precision. A fixed locale keeps the decimal separator
        // a period in every locale.
        val uri = String.format(Locale.US,"geo:%.4f,%.4f", compassViewModel.location!!.latitude, compassViewModel.location!!.longitude)
        // For example, latitude 12.34567 and longitude -45.67891 become geo:12.3457,-45.6789 after
        // %.4f rounding.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // Limits resolution to the package named by the constant instead of any app that accepts
        // geo URIs.
        intent.setPackage(MvTebKCsNpjU.RvMAXKDMsx)

        startActivity(intent)
    }

    private fun navigateToSettings() {
        // Same destination guard as navigateToPremium, so only a tap made while this screen is
        // current navigates.
        if (findNavController().currentDestination != null && findNavController().currentDestination!!.id == R.id.compassFragment) {
            findNavController().navigate(CompassFragmentDirections.actionCompassFragmentToSettingsFragment())
        }
    }

    @SuppressLint("MissingPermission", "SetTextI18n")
    private fun startLocationUpdates() {
        // Both guards return quietly, so onResume and onPremiumChanged can call this repeatedly.
        if (!(activity as MainActivity).hasLocationPermission())
            return

        val locationManager = (activity as MainActivity).locationManager
        if (locationManager == null)
            return

        // Network is handled before GPS, so when both are enabled the GPS last known fix is the
        // last one passed to setLocation.
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        if (networkEnabled) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance, this)
            // getLastKnownLocation may throw; the toast reports it, and the update request above
            // stays registered.
            try {
                compassViewModel.setLocation(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER))
            } catch (e: Exception) {
                Toast.makeText(requireContext(), "No location services using Wifi", Toast.LENGTH_SHORT).show()
            }
        }
        if (gpsEnabled) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, this)
            try {
                compassViewModel.setLocation(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
            } catch (e: Exception) {
                Toast.makeText(requireContext(), "No location services using GPS", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * removeUpdates with this listener cancels the registrations for both providers at once.
     */
    private fun stopLocationUpdates() {
        val locationManager = (activity as MainActivity).locationManager
        if (locationManager == null)
            return

        locationManager.removeUpdates(this)
    }

    override fun onResume() {
        // Each registered sensor's events reach onSensorChanged, where the sensor type picks which
        // vector is stored.
        super.onResume()
        (activity as MainActivity).sensorManager.registerListener(this,(activity as MainActivity).magnetometerSensor,SensorManager.SENSOR_DELAY_UI)
        (activity as MainActivity).sensorManager.registerListener(this,(activity as MainActivity).accelerometerSensor,SensorManager.SENSOR_DELAY_UI)

        startLocationUpdates()
    }

    override fun onPause() {
        // unregisterListener(this) drops both sensors in one call, so no sensor callback updates
        // views while paused.
        super.onPause()
        (activity as MainActivity).sensorManager.unregisterListener(this)
        stopLocationUpdates()
    }

    /**
     * Each event refreshes only one vector, and the heading is recomputed from the pair currently
     * stored.
     */
    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            Sensor.TYPE_MAGNETIC_FIELD -> {
                compassViewModel.setMagnetometer(event.values)
                // The field magnitude is the vector length in microtesla; for example (30, 40, 0)
                // gives 50, which is below 200 and so hides the warning.
                val fieldStrength: Float = sqrt(event.values[0] * event.values[0] +
                        event.values[1] * event.values[1] + event.values[2] * event.values[2])
                // The warning icon is shown once the field strength reaches 200
                binding.rightIcon.visibility = if (fieldStrength >= 200) View.VISIBLE else View.GONE
            }
            Sensor.TYPE_ACCELEROMETER -> compassViewModel.setAccelerometer(event.values)
        }

        // Both vectors need at least one event from each sensor after the view model is created
        // before any heading appears.
        if (compassViewModel.gravity != null && compassViewModel.geomagnetic != null) {

            val rotation = FloatArray(9)
            // getRotationMatrix returns false when the readings give no usable matrix, and that
            // event then leaves the heading unchanged. The second array receives the inclination
            // matrix, which is not read.
            if (SensorManager.getRotationMatrix(rotation, FloatArray(9), compassViewModel.gravity, compassViewModel.geomagnetic)) {
                val angle = FloatArray(3)
                SensorManager.getOrientation(rotation, angle)
                // angle[0] is the azimuth in radians from -π to π, so degrees range from -180 to
                // 180; for example, -1.5708 becomes -90.
                var newHeading = Math.toDegrees(angle[0].toDouble())

                // Declination is added only for true north with a known fix; otherwise the
                // magnetic azimuth is used. For example, an azimuth of 10 with declination -3
                // gives 7.
                if (compassViewModel.headingType == CompassHeadingType.TrueNorth && compassViewModel.location != null) {
                    newHeading += GeomagneticField(
                        compassViewModel.location!!.latitude.toFloat(),
                        compassViewModel.location!!.longitude.toFloat(),
                        compassViewModel.location!!.altitude.toFloat(),
                        System.currentTimeMillis()
                    ).declination
                }

                updateHeading(newHeading)
            }
        }
    }

    /**
     * Accuracy changes are ignored; the warning icon depends only on field strength.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * Stores the fix for declination and the maps link, then writes latitude and longitude into
     * labelText and accuracyText.
     */
    override fun onLocationChanged(newLocation: Location) {
        compassViewModel.setLocation(newLocation)

        binding.labelText.setText(newLocation.latitude.formatCoordinate())
        binding.accuracyText.setText(newLocation.longitude.formatCoordinate())
    }

    /**
     * Adding 360 to negatives maps -180..180 onto 0..360; for example, -90 becomes 270, in the
     * West band.
     */
    private fun updateHeading(heading: Double) {
        var finalHeading = heading
        if (finalHeading < 0.0) {
            finalHeading += 360.0
        }
        // %.0f rounds, so 359.6 displays as 360 while the label still reads North.
        binding.valueText.text = String.format("%.0f", finalHeading)

        // Cardinal bands are closed and intercardinal bands open, so a boundary such as 22.5 or
        // 67.5 goes to the cardinal direction.
        val direction: String =
            if (337.5 <= finalHeading && finalHeading <= 360.0 || 0.0 <= finalHeading && finalHeading <= 22.5) { // North
                getString(R.string.direction_title_n)
            } else if (finalHeading > 22.5 && finalHeading < 67.5) { // NorthEast
                getString(R.string.direction_title_ne)
            } else if (67.5 <= finalHeading && finalHeading <= 112.5) { // East
                getString(R.string.direction_title_e)
            } else if (finalHeading > 112.5 && finalHeading < 157.5) { // SouthEast
                getString(R.string.direction_title_se)
            } else if (157.5 <= finalHeading && finalHeading <= 202.5) { // South
                getString(R.string.direction_title_s)
            } else if (finalHeading > 202.5 && finalHeading < 247.5) { // SouthWest
                getString(R.string.direction_title_sw)
            } else if (247.5 <= finalHeading && finalHeading <= 292.5) { // West
                getString(R.string.direction_title_w)
            } else if (finalHeading > 292.5 && finalHeading < 337.5) { // NorthWest
                getString(R.string.direction_title_nw)
            } else {
                "---"
            }
        binding.titleText.text = direction

        // Rotates from the previous angle to the negative heading, so the face turns against the
        // device and north stays on north.
        val ra = RotateAnimation(
            compassViewModel.lastRotation, (-finalHeading).toFloat(),
            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f
        )

        ra.setDuration(100)
        // fillAfter keeps the face at the end angle after the 100 ms animation instead of snapping
        // back.
        ra.setFillAfter(true)

        binding.compassFace.startAnimation(ra)
        // Saved so the next animation starts where this one ended; keeping it in the view model
        // carries it across view recreation.
        compassViewModel.setLastRotation(-finalHeading.toFloat())
    }

    /**
     * Compass views need both sensors, and headerTitle shows only when one is missing; the two
     * location buttons show only while permission is missing.
     */
    private fun updateSensorViews() {
        val magnetometerSensor = (activity as MainActivity).magnetometerSensor
        val accelerometerSensor = (activity as MainActivity).accelerometerSensor
        val isCompassAvailable = (magnetometerSensor != null && accelerometerSensor != null)
        val hasLocationPermission = (activity as MainActivity).hasLocationPermission()

        // The warning icon starts visible whenever the compass exists; onSensorChanged then hides
        // it while the field strength is below 200.
        binding.rightIcon.visibility = if (isCompassAvailable) View.VISIBLE else View.GONE
        binding.headerTitle.visibility = if (!isCompassAvailable) View.VISIBLE else View.GONE

        binding.valueText.visibility = if (isCompassAvailable) View.VISIBLE else View.GONE
        binding.titleText.visibility = if (isCompassAvailable) View.VISIBLE else View.GONE

        binding.calibrateButton.visibility = if (hasLocationPermission) View.GONE else View.VISIBLE
        binding.resetButton.visibility = if (hasLocationPermission) View.GONE else View.VISIBLE
    }

}
