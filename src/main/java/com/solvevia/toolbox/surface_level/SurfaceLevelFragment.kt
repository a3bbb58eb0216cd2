/*
 * Drives a two-axis bubble level screen. Accelerometer readings are low-pass filtered into three
 * tilt angles, and each reading moves a bubble image inside a ring and shows the X and Y tilt in
 * the chosen unit. For each landscape side, stored calibration offsets shift both the displayed
 * angles and the bubble's pixel position; the calibration dialog captures the current tilt as
 * those offsets, and preference observers copy the stored values into fields. Sensor listening
 * starts in onResume and stops in onPause, and a lock flag held in a fragment-scoped ViewModel
 * freezes updates. The toolbar menu, navigation drawer and dialogs choose the theme and unit, and
 * some choices depend on premium status.
 */
package com.solvevia.toolbox.surface_level

import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.TranslateAnimation
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.AccelerometerUtility
import com.solvevia.toolbox.utilities.AngleUnit
import com.solvevia.toolbox.utilities.MenuType
import com.solvevia.toolbox.utilities.SettingsKey
import com.solvevia.toolbox.utilities.SurfaceLevelTheme
import com.solvevia.toolbox.utilities.ToolListItem
import com.solvevia.toolbox.utilities.booleanLiveData
import com.solvevia.toolbox.utilities.floatLiveData
import com.solvevia.toolbox.utilities.intLiveData
import com.solvevia.toolbox.utilities.mapRange
import com.solvevia.toolbox.utilities.radianToDegree
import com.solvevia.toolbox.utilities.radianToGradian
import com.solvevia.toolbox.utilities.radianToRevolution
import com.solvevia.toolbox.utilities.showPremiumDialog
import app.calvotor.listeners.CalvoTorViewModel
import app.databinding.DrawerHomeBinding
import app.databinding.TwoTextBinding2
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sign
import kotlin.math.sin
import kotlin.math.sqrt
import java.util.Locale
import app.strings.AppStrings
import strings.calibration.CalibrationStrings
import viewmodel.ActivityViewModel

/**
 * Implements SensorEventListener itself, so onResume and onPause register and unregister this
 * instance with the activity's sensor manager.
 */
class SurfaceLevelFragment : Fragment(), SensorEventListener {

    /**
     * Assigned in onCreateView; every other method reaches views through it, so none of them may
     * run before the view is created.
     */
    private lateinit var binding: DrawerHomeBinding

    /**
     * Bubble translation in whole pixels that the last animation reached. The next animation
     * starts from here, so the bubble glides rather than jumping from the center.
     */
    private var lastX = 0
    private var lastY = 0
    /**
     * Bubble offset from the last reading, before any calibration shift or clamping. The
     * calibration dialog stores its negation as the pixel offset for the current side.
     */
    private var levelX = 0.0
    private var levelY = 0.0
    /**
     * Tilt angles in radians from the last filtered reading, after normalizing and offsetting. The
     * calibration dialog stores their negations as angle offsets.
     */
    private var angleZ = 0.0
    private var angleX = 0.0
    private var angleY = 0.0
    /**
     * Low-pass filter state. Each starts at zero, so the first readings ramp toward the real
     * values over several events.
     */
    private var filteredX = 0.0
    private var filteredY = 0.0
    private var filteredZ = 0.0
    /**
     * Set from the sensitivity preference; updateBubblePosition maps it to the tilt that reaches
     * the ring's rim.
     */
    private var sensitivity = 0f
    /**
     * Angle offsets in radians added to the displayed X and Y values. The Left pair is used for
     * ROTATION_90 and the Right pair for ROTATION_270.
     */
    private var calibOffsetLeftX = 0.0
    private var calibOffsetLeftY = 0.0
    private var offsetRightX = 0.0
    private var offsetRightY = 0.0
    /**
     * Pixel offsets added to the bubble position for the same two sides. The default 0 leaves the
     * bubble uncalibrated.
     */
    private var calibLeftX = 0.0
    private var calibLeftY = 0.0
    private var rightX = 0.0
    private var rightY = 0.0

    /**
     * Created in onResume; onPause relies on that having run, since it removes callbacks from
     * both.
     */
    lateinit var mBubbleSoundTimerHandler: Handler
    lateinit var bubbleSoundTimerRunnable: Runnable
    /**
     * Repost interval of the timer runnable. Each reading recomputes it, from 400 ms at the center
     * to 2000 ms at the rim.
     */
    private var updateDelayMs = 1000
    private var alphaCap = 1.0f

    /**
     * Weight of each new reading in the exponential filter; the worked example is in
     * onSensorChanged.
     */
    private val smoothingFactor = 0.3

    /**
     * Defaults until the preference observers replace them.
     */
    private var angleUnit: AngleUnit = AngleUnit.Degree
    private var theme: SurfaceLevelTheme = SurfaceLevelTheme.Bubble

    /**
     * activityViewModel shares preferences and premium status with the host activity.
     * sensorLockViewModel is scoped to this fragment, so the lock flag survives a configuration
     * change such as rotation.
     */
    private val activityViewModel: ActivityViewModel by activityViewModels()
    private val sensorLockViewModel: CalvoTorViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DrawerHomeBinding.inflate(
            inflater, container, false
        )

        // Keep the screen in landscape, on either side
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

        // Both calls use binding, so they must follow the inflate; the observers are bound to
        // viewLifecycleOwner.
        initUI()
        observePreferences()
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        (activity as MainActivity).sensorManager.unregisterListener(this)
        // Drops any pending repost of the timer runnable.
        mBubbleSoundTimerHandler.removeCallbacks(bubbleSoundTimerRunnable)
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).sensorManager.registerListener(
            this,
            (activity as MainActivity).accelerometerSensor,
            SensorManager.SENSOR_DELAY_UI
        )
        // A new handler and runnable are made on every resume. The runnable reposts itself after
        // updateDelayMs and reads the value current at each run, so the interval follows the
        // latest level.
        mBubbleSoundTimerHandler = Handler(Looper.getMainLooper())
        bubbleSoundTimerRunnable = Runnable {
            mBubbleSoundTimerHandler.postDelayed(
                bubbleSoundTimerRunnable,
                updateDelayMs.toLong()
            )
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        // While locked, readings are dropped entirely: the filter state, angles and bubble all
        // stay where they were.
        if (sensorLockViewModel.elapsed) return
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {

            val xReading = event.values[0].toDouble()
            val yReading = event.values[1].toDouble()
            // Z is negated before filtering. The X and Y angles below take it as their first atan2
            // argument, so this sets their sign.
            val zReading = -event.values[2].toDouble()

            // Exponential smoothing: new = 0.3 × reading + 0.7 × previous. Starting from 0 with a
            // steady 9.8 reading, the filtered value goes 2.94, then 5.00, then 6.44, approaching
            // 9.8.
            filteredX =
                (smoothingFactor * xReading) + ((1 - smoothingFactor) * filteredX)
            filteredY =
                (smoothingFactor * yReading) + ((1 - smoothingFactor) * filteredY)
            filteredZ =
                (smoothingFactor * zReading) + ((1 - smoothingFactor) * filteredZ)

            // angleZ is the rotation within the screen plane, taken from the X and Y components.
            // angleX and angleY are each axis's tilt against Z. Results are radians within ±π.
            angleZ = atan2(-filteredY, -filteredX)
            angleX = atan2(filteredZ, filteredY)
            angleY = atan2(filteredZ, filteredX)

            // All three angles are normalized, then offset, in that order. updateBubblePosition
            // and the calibration dialog both read the results.
            angleZ = AccelerometerUtility.normalizeAngle(angleZ)
            angleX = AccelerometerUtility.normalizeAngle(angleX)
            angleY = AccelerometerUtility.normalizeAngle(angleY)

            angleZ = AccelerometerUtility.offsetAngle(angleZ)
            angleX = AccelerometerUtility.offsetAngle(angleX)
            angleY = AccelerometerUtility.offsetAngle(angleY)

            updateBubblePosition()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, i: Int) {}

    /**
     * Turns the current angles into a bubble offset in pixels and into displayed angles, and
     * applies the calibration for the current landscape side. It then clamps the bubble to the
     * ring, animates it, and sets the ring alpha and timer interval from the bubble's distance to
     * the center.
     */
    private fun updateBubblePosition() {
        // Rotation is read on every reading, so flipping between the two landscape sides takes
        // effect at once.
        val displayRotation =
            (requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
        var xRotationAngleRad: Double
        var yRotationAngleRad: Double
        var zRotationAngleRad: Double

        // Brings the angles into the frame of the current landscape side. Any rotation other than
        // 90 or 270 uses them unchanged.
        when (displayRotation) {
            Surface.ROTATION_270 -> {
                zRotationAngleRad = AccelerometerUtility.rotateAngle(angleZ, displayRotation)
                xRotationAngleRad = AccelerometerUtility.invertAngle(angleX)
                yRotationAngleRad = AccelerometerUtility.invertAngle(angleY)
            }
            Surface.ROTATION_90 -> {
                zRotationAngleRad = AccelerometerUtility.rotateAngle(angleZ, displayRotation)
                xRotationAngleRad = angleX
                yRotationAngleRad = angleY
            }
            else -> {
                zRotationAngleRad = angleZ
                xRotationAngleRad = angleX
                yRotationAngleRad = angleY
            }
        }

        // maxBubbleOffset is the ring radius minus the bubble radius. It is the largest offset that keeps
        // the bubble fully inside the ring.
        val ringRadius = binding.bannerIcon.width / 2f
        // Needs both views laid out. Before layout their widths are 0, so every offset comes out 0
        // and the level below comes out 1.
        val maxBubbleOffset = ringRadius - (binding.rightIcon.width / 2f)

        // Dividing by 100 turns the mapped value into radians. It must stay above 0, because its
        // sine is a divisor below.
        val fullScaleAngleRad =
            mapRange(sensitivity, 0f, 2f, 27f, 157f) / 100f

        // The scale is chosen so that a tilt equal to the scale angle puts the bubble at the rim.
        // With maxBubbleOffset 100 and an angle of 0.27, the result is about 375 px per unit of sine. With
        // 1.57 it is about 100, so lower sensitivity values make the bubble move further.
        var zVariation = maxBubbleOffset / sin(fullScaleAngleRad.toDouble())

        // Pixel offsets scale with the sine of each tilt, so they grow fastest near level and
        // flatten out toward 90°.
        var xVariation = zVariation * sin(xRotationAngleRad)
        var yVariation = zVariation * sin(yRotationAngleRad)

        // Displayed angles, with the stored offset of the current landscape side
        var xAngle: Double
        var yAngle: Double
        // The offsets added here cancel the captured tilt. Calibrating at angleX 0.05 on
        // ROTATION_90 stores −0.05, so the same tilt then shows 0.0.
        when (displayRotation) {
            Surface.ROTATION_90 -> {
                xAngle = calibOffsetLeftX + xRotationAngleRad
                yAngle = calibOffsetLeftY + yRotationAngleRad
            }
            Surface.ROTATION_270 -> {
                xAngle = offsetRightX + xRotationAngleRad
                yAngle = offsetRightY + yRotationAngleRad
            }
            else -> {
                xAngle = xRotationAngleRad
                yAngle = yRotationAngleRad
            }
        }

        // Once the X tilt passes 45°, the Y value is taken from zRotationAngleRad instead of
        // yRotationAngleRad. Both of these branches replace the offset-adjusted angle, so
        // calibration offsets don't apply to the value they produce.
        if (abs(xRotationAngleRad) > Math.PI / 4f) {
            yVariation = -zVariation * sin(AccelerometerUtility.rotateAngle(zRotationAngleRad, 3))
            yAngle = -AccelerometerUtility.rotateAngle(zRotationAngleRad, 3)

            // Folds angles beyond ±π/2 back toward the axis and keeps their sign. For example, 2.0
            // becomes about 1.14 and −2.0 about −1.14, so the result stays within ±π/2.
            if (abs(yAngle) > Math.PI / 2f) {
                val yRotDir = sign(yAngle)
                yAngle = (Math.PI - abs(yAngle)) * yRotDir
            }
        }

        // Same substitution for the X axis when the Y tilt passes 45°. rotateAngle gets 0 here and
        // 3 above, and the Y value is negated while X is not.
        if (abs(yRotationAngleRad) > (Math.PI / 4f)) {
            xVariation = zVariation * sin(AccelerometerUtility.rotateAngle(zRotationAngleRad, 0))
            xAngle = AccelerometerUtility.rotateAngle(zRotationAngleRad, 0)

            if (abs(xAngle) > (Math.PI / 2f)) {
                val xRotDir = sign(xAngle)
                xAngle = xRotDir * (Math.PI - abs(xAngle))
            }
        }

        // Saved before the calibration shift, so the calibration dialog captures the raw offset.
        // Adding its negation later puts the bubble back at the center for that tilt: levelX 12
        // stores −12, and the same tilt then gives bubbleX 0.
        levelX = xVariation
        levelY = yVariation

        var bubbleX: Double
        var bubbleY: Double
        when (displayRotation) {
            Surface.ROTATION_90 -> {
                bubbleX = xVariation + calibLeftX
                bubbleY = yVariation + calibLeftY
            }
            Surface.ROTATION_270 -> {
                bubbleX = xVariation + rightX
                bubbleY = yVariation + rightY
            }
            else -> {
                bubbleX = xVariation
                bubbleY = yVariation
            }
        }

        // Distance from the ring center, taken before clamping. The level value below uses this
        // unclamped distance.
        val bubblePos = sqrt((bubbleX * bubbleX) + (bubbleY * bubbleY))

        // Clamps the bubble to the ring. atan2(x, y) measures from the Y axis, so sine gives the X
        // share and cosine the Y share. For example, x=60 and y=80 (distance 100) with maxBubbleOffset 50
        // become 30 and 40.
        if (bubblePos > maxBubbleOffset) {
            val angle = atan2(bubbleX, bubbleY)
            bubbleX = sign(bubbleX) * maxBubbleOffset * abs(sin(angle))
            bubbleY = sign(bubbleY) * maxBubbleOffset * abs(cos(angle))
        }

        // Any other unit leaves the angles in radians. The conversions go through Float, so the
        // results carry Float precision.
        when (angleUnit) {
            AngleUnit.Degree -> {
                xAngle = radianToDegree(xAngle.toFloat()).toDouble()
                yAngle = radianToDegree(yAngle.toFloat()).toDouble()
            }
            AngleUnit.Gradian -> {
                xAngle = radianToGradian(xAngle.toFloat()).toDouble()
                yAngle = radianToGradian(yAngle.toFloat()).toDouble()
            }
            AngleUnit.Revolution -> {
                xAngle = radianToRevolution(xAngle.toFloat()).toDouble()
                yAngle = radianToRevolution(yAngle.toFloat()).toDouble()
            }
            else -> {}
        }

        // One decimal in the default locale, so the decimal separator follows the device (0.5 may
        // show as "0,5").
        val rotationXText = String.format(Locale.getDefault(), "%.1f", xAngle)
        val rotationYText = String.format(Locale.getDefault(), "%.1f", yAngle)

        binding.subtitleText.text = rotationXText
        binding.messageText.text = rotationYText

        // Coordinates are truncated to whole pixels. fillAfter keeps the view at the end point,
        // because the animation moves only what is drawn, not the view's layout position.
        val mAnim = TranslateAnimation(
            lastX.toFloat(),
            bubbleX.toInt().toFloat(),
            lastY.toFloat(),
            bubbleY.toInt().toFloat()
        )
        // 100 ms per step. A reading that arrives mid-animation starts a new one from lastX and
        // lastY, which hold the previous target rather than the drawn position.
        mAnim.duration = 100
        mAnim.fillAfter = true
        binding.rightIcon.startAnimation(mAnim)
        lastX = bubbleX.toInt()
        lastY = bubbleY.toInt()

        // 0 at the center, rising linearly to 1 at the rim; any distance at or beyond
        // maxBubbleOffset gives 1.
        val level =
            if (bubblePos < maxBubbleOffset) (bubblePos / maxBubbleOffset).toFloat() else 1f

        // The ring is opaque when the surface is level and fully transparent when the bubble is at
        // the rim.
        binding.bannerIcon.alpha = 1f - level

        // Example: level 0.5 gives 400 + 800 = 1200 ms; level 0 gives 400 ms and level 1 gives
        // 2000 ms.
        updateDelayMs = (400 + (level * 1_600)).toInt()
        // Example: level 0.2 gives 0.5 (the cap), and level 0.7 gives 0.3.
        alphaCap = if ((1.0f - level) > 0.5f) 0.5f else (1.0f - level)
    }

    private fun navigateToBubbleSettings() {
        val navController = findNavController()
        // Skips navigation when the controller has already left this screen, for example after a
        // quick second tap, since this screen's action would not resolve from another destination.
        if (navController.currentDestination?.id == R.id.SurfaceLevel) {
            val action = SurfaceLevelDirections.toSettings()
            findNavController().navigate(action)
            // -- Analytics - Log the button click
            Firebase.analytics.logEvent("bubble_btn_settings", ParametersBuilder().bundle)
        }
    }

    /**
     * Each observer is bound to viewLifecycleOwner and copies the value it receives into a field
     * or into the views.
     */
    private fun observePreferences() {
        val isPremiumLiveData =
            activityViewModel.preferences.booleanLiveData("settingKeyIsPremium", false)
        // Shows or hides the no-ads item whenever the premium flag it receives changes.
        isPremiumLiveData.observe(
            viewLifecycleOwner
        ) { isNewPremium: Boolean ->
            updatePremiumMenuItem(isNewPremium)
        }

        // Theme and unit are stored as enum ordinals. The handlers index entries with them, so a
        // stored value outside the range throws.
        activityViewModel.preferences.intLiveData(
            "settingKeySurfaceLevelTheme",
            SurfaceLevelTheme.Bubble.ordinal
        ).observe(
            viewLifecycleOwner
        ) { value -> applyThemeIndex(value) }
        activityViewModel.preferences.intLiveData(
            "settingKeySurfaceLevelUnit",
            AngleUnit.Degree.ordinal
        ).observe(
            viewLifecycleOwner
        ) { value -> setUnitFromIndex(value) }
        // The defaults of 0 mean an uncalibrated level.
        activityViewModel.preferences.floatLiveData(
            "settingKeySurfaceLevelCalibOffsetLeftX",
            0f
        ).observe(viewLifecycleOwner) { value -> calibOffsetLeftX = value.toDouble() }
        activityViewModel.preferences.floatLiveData(
            "settingKeySurfaceLevelCalibOffsetLeftY",
            0f
        ).observe(viewLifecycleOwner) { value -> calibOffsetLeftY = value.toDouble() }
        activityViewModel.preferences.floatLiveData(
            "settingKeySurfaceLevelOffsetRightX",
            0f
        ).observe(viewLifecycleOwner) { value -> offsetRightX = value.toDouble() }
        activityViewModel.preferences.floatLiveData(
            "settingKeySurfaceLevelOffsetRightY",
            0f
        ).observe(viewLifecycleOwner) { value -> offsetRightY = value.toDouble() }
        activityViewModel.preferences.floatLiveData(
            "settingKeySurfaceLevelCalibLeftX",
            0f
        ).observe(viewLifecycleOwner) { value -> calibLeftX = value.toDouble() }
        activityViewModel.preferences.floatLiveData(
            "settingKeySurfaceLevelCalibLeftY",
            0f
        ).observe(viewLifecycleOwner) { value -> calibLeftY = value.toDouble() }
        activityViewModel.preferences.floatLiveData(
            "settingKeySurfaceLevelRightX",
            0f
        ).observe(viewLifecycleOwner) { value -> rightX = value.toDouble() }
        activityViewModel.preferences.floatLiveData(
            "settingKeySurfaceLevelRightY",
            0f
        ).observe(viewLifecycleOwner) { value -> rightY = value.toDouble() }
        // The value feeds fullScaleAngleRad from the next reading on.
        activityViewModel.preferences.floatLiveData(
            "settingKeySurfaceLevelSensitivity",
            0f
        ).observe(viewLifecycleOwner) { value -> sensitivity = value }
    }

    /**
     * Sets up the toolbar menu, the navigation drawer and its header, and the click handlers of
     * the unit and theme controls.
     */
    private fun initUI() {
        // Captured once, so every listener below holds this binding.
        val thisBinding = binding

        // Add menu items without using the Fragment Menu APIs
        // Note how we can tie the MenuProvider to the viewLifecycleOwner
        // and an optional Lifecycle.State (here, RESUMED) to indicate when
        // the menu should be visible
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Add menu items here
                menuInflater.inflate(R.menu.menu_surface_level, menu)

                // Hides the no-ads item for premium users when the menu is created;
                // updatePremiumMenuItem changes it afterwards.
                thisBinding.toolbar.menu.findItem(R.id.actionNoAds).isVisible = !activityViewModel.isPremium()
            }

            // Returning true marks the item as handled; false leaves it for other handlers.
            override fun onMenuItemSelected(item: MenuItem): Boolean {
                // Handle the menu selection
                return when (item.itemId) {
                    R.id.actionLock -> {
                        toggleSensorLock()
                        true
                    }
                    R.id.actionSurfaceLevelTheme -> {
                        showThemeDialog()
                        true
                    }
                    R.id.actionCalibrate -> {
                        showCalibrationDialog()
                        true
                    }
                    R.id.actionBubbleSettings -> {
                        navigateToBubbleSettings()
                        true
                    }
                    R.id.actionNoAds -> {
                        (activity as MainActivity)
                            .showPaywall()
                        true
                    }
                    else -> false
                }

            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)


        // Set the support action bar to the toolbar in the layout
        (activity as AppCompatActivity).setSupportActionBar(
            thisBinding.toolbar
        )

        // Set a custom OnClickListener on the Toolbar navigation (menu) icon
        thisBinding.toolbar.setNavigationOnClickListener { openMenu(thisBinding) }

        // Captured once; the drawer listener compares against this value for the whole life of the
        // view.
        val lastUsedToolId = (activity as MainActivity).getLastUsedToolLayoutId()
        thisBinding.navigationView.setCheckedItem(lastUsedToolId)
        thisBinding.navigationView.setNavigationItemSelectedListener { menuItem ->
            handleNavItemSelected(lastUsedToolId, thisBinding, menuItem)
        }

        // The header shows the title, plus a version label followed by a fixed version string.
        val headerBinding = TwoTextBinding2.bind(thisBinding.navigationView.getHeaderView(0))
        headerBinding.titleView.setText(getString(R.string.nav_header_title))
        headerBinding.subtitleView.setText(
            String.format("%s %s", getString(R.string.nav_header_version), "4.0.2")
        )

        // Initialize Lock Icon
        thisBinding.toolbar.menu.findItem(R.id.actionLock).setIcon(if (sensorLockViewModel.elapsed) R.drawable.ic_lock else R.drawable.ic_lock_open)
        // Initialize buttons methods
        thisBinding.actionButton.setOnClickListener { handleUnitRowClick(it) }
        // Both unit buttons open the unit dialog.
        thisBinding.confirmButton.setOnClickListener { handleUnitRowClick(it) }
        // Both theme views open the theme dialog that has no premium marks or checks.
        binding.rightIcon.setOnClickListener { handleThemeRowClick(this@SurfaceLevelFragment) }
        binding.menuIcon.setOnClickListener { handleThemeRowClick(this@SurfaceLevelFragment) }
    }

    /**
     * The stored menu type is an ordinal into MenuType.entries, and a value outside that range
     * throws. Drawer opens the side drawer; any other type navigates to the menu screen.
     */
    private fun openMenu(s1: DrawerHomeBinding) {
        when (MenuType.entries[
                activityViewModel.preferences.getInt(
                    "settingKeyMenuType",
                    MenuType.Drawer.ordinal
                )
        ]) {
            MenuType.Drawer -> s1.drawerLayout.open()
            else -> findNavController().navigate(
                R.id.menuFragment
            )
        }
    }

    /**
     * i is the last-used tool id captured in initUI. The item's order serves as the tool index and
     * is compared with it.
     */
    private fun handleNavItemSelected(
        i: Int,
        s1: DrawerHomeBinding,
        menuItem: MenuItem
    ): Boolean {
        // Switches tool only for a different item whose order lies in [Protractor, Settings),
        // passing this tool's ordinal as the second argument.
        if ((i != menuItem.order)
            && (ToolListItem.Protractor.ordinal <= menuItem.order)
            && (menuItem.order < ToolListItem.Settings.ordinal)
        ) {
            (activity as MainActivity).showToolPage(
                menuItem.order,
                ToolListItem.SurfaceLevel.ordinal
            )
            menuItem.isChecked = true
            s1.drawerLayout.close()
            return true
        }
        // The Settings item navigates. Any other item, including the current tool, is only checked
        // and closes the drawer. The method always returns true, so the item shows as selected.
        if (menuItem.order == ToolListItem.Settings.ordinal) {
            findNavController().navigate(R.id.settings)
        }
        menuItem.isChecked = true
        s1.drawerLayout.close()
        return true
    }

    private fun handleUnitRowClick(view: View) {
        showUnitDialog()
    }

    private fun handleThemeRowClick(surfaceLevelFragment: SurfaceLevelFragment) {
        showThemeDialogSimple()
    }

    /**
     * Only flips the flag and the icon. onSensorChanged checks the flag on every event, so
     * freezing and unfreezing take effect at the next reading.
     */
    private fun toggleSensorLock() {
        sensorLockViewModel.elapsed = !sensorLockViewModel.elapsed
        binding.toolbar.menu.findItem(R.id.actionLock).setIcon(
            if (sensorLockViewModel.elapsed) R.drawable.ic_lock else R.drawable.ic_lock_open
        )
    }

    /**
     * OK stores the current tilt as the offsets for the current side, Reset zeroes every side, and
     * Cancel does nothing.
     */
    private fun showCalibrationDialog() {
        // The editor is taken when the dialog opens but written only on OK, using the angles
        // current at the moment OK is tapped.
        val edit = activityViewModel.preferences.edit()
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.surface_level_calibration_2))
            .setMessage(getString(R.string.surface_level_calibration_description))
            .setCancelable(true)
            .setPositiveButton(
                getString(R.string.dlg_action_ok)
            ) { _: DialogInterface, _: Int ->
                // Store the current tilt as the offset of this landscape side
                val displayRotation =
                    (requireActivity().getSystemService(CalibrationStrings.serviceName) as WindowManager).defaultDisplay.rotation
                // Only the two landscape rotations write. For any other rotation nothing is
                // stored, and the apply and re-reads below leave the fields unchanged.
                when (displayRotation) {
                    Surface.ROTATION_90 -> {
                        // Angle offsets are the negated raw angles, matching ROTATION_90, where
                        // updateBubblePosition uses angleX and angleY unchanged.
                        edit.putFloat(
                            "settingKeySurfaceLevelCalibOffsetLeftX",
                            -angleX.toFloat()
                        )
                        edit.putFloat(
                            "settingKeySurfaceLevelCalibOffsetLeftY",
                            -angleY.toFloat()
                        )
                        edit.putFloat(
                            "settingKeySurfaceLevelCalibOffsetLeftZ",
                            -angleZ.toFloat()
                        )
                        edit.putFloat(
                            "settingKeySurfaceLevelCalibLeftX",
                            -levelX.toFloat()
                        )
                        edit.putFloat(
                            "settingKeySurfaceLevelCalibLeftY",
                            -levelY.toFloat()
                        )
                    }
                    Surface.ROTATION_270 -> {
                        // updateBubblePosition uses inverted angles for ROTATION_270, so the
                        // offset stores the negated inverted angle to cancel the same value.
                        edit.putFloat(
                            "settingKeySurfaceLevelOffsetRightX",
                            -AccelerometerUtility.invertAngle(angleX).toFloat()
                        )
                        edit.putFloat(
                            "settingKeySurfaceLevelOffsetRightY",
                            -AccelerometerUtility.invertAngle(angleY).toFloat()
                        )
                        edit.putFloat(
                            "settingKeySurfaceLevelOffsetRightZ",
                            -angleZ.toFloat()
                        )
                        // Pixel offsets are the negated levelX and levelY; both sides store this
                        // same form.
                        edit.putFloat(
                            "settingKeySurfaceLevelRightX",
                            -levelX.toFloat()
                        )
                        edit.putFloat(
                            "settingKeySurfaceLevelRightY",
                            -levelY.toFloat()
                        )
                    }
                    else -> {}
                }
                // apply() updates the in-memory preferences at once, so the reads below see the
                // new values without waiting for the disk write. The fields are set directly here
                // as well as through the observers.
                edit.apply()
                calibOffsetLeftX =
                    activityViewModel.preferences.getFloat(
                        "settingKeySurfaceLevelCalibOffsetLeftX",
                        0f
                    ).toDouble()
                calibOffsetLeftY =
                    activityViewModel.preferences.getFloat(
                        "settingKeySurfaceLevelCalibOffsetLeftY",
                        0f
                    ).toDouble()
                offsetRightX =
                    activityViewModel.preferences.getFloat(
                        "settingKeySurfaceLevelOffsetRightX",
                        0f
                    ).toDouble()
                offsetRightY = activityViewModel.preferences.getFloat(
                    "settingKeySurfaceLevelOffsetRightY",
                    0f
                ).toDouble()
                calibLeftX =
                    activityViewModel.preferences.getFloat(
                        "settingKeySurfaceLevelCalibLeftX",
                        0f
                    ).toDouble()
                calibLeftY =
                    activityViewModel.preferences.getFloat(
                        "settingKeySurfaceLevelCalibLeftY",
                        0f
                    ).toDouble()
                rightX =
                    activityViewModel.preferences.getFloat(
                        "settingKeySurfaceLevelRightX",
                        0f
                    ).toDouble()
                rightY =
                    activityViewModel.preferences.getFloat(
                        "settingKeySurfaceLevelRightY",
                        0f
                    ).toDouble()
            }
            .setNeutralButton(
                getString(R.string.dlg_action_reset)
            ) { _: DialogInterface, _: Int ->
                val resetEdit = activityViewModel.preferences.edit()
                // Reset writes zeros only. The fields pick them up through the preference
                // observers, not directly as on OK.
                resetEdit.putFloat("settingKeySurfaceLevelCalibOffsetLeftX", 0f)
                resetEdit.putFloat("settingKeySurfaceLevelCalibOffsetLeftY", 0f)
                resetEdit.putFloat("settingKeySurfaceLevelCalibOffsetLeftZ", 0f)
                resetEdit.putFloat("settingKeySurfaceLevelCalibLeftX", 0f)
                resetEdit.putFloat(SettingsKey.settingKeySurfaceLevelCalibLeftY, 0f)
                resetEdit.putFloat("settingKeySurfaceLevelOffsetRightX", 0f)
                resetEdit.putFloat("settingKeySurfaceLevelOffsetRightY", 0f)
                resetEdit.putFloat("settingKeySurfaceLevelOffsetRightZ", 0f)
                resetEdit.putFloat("settingKeySurfaceLevelRightX", 0f)
                resetEdit.putFloat("settingKeySurfaceLevelRightY", 0f)
                resetEdit.apply()
            }
            .setNegativeButton(
                getString(R.string.dlg_action_cancel),
                DialogInterface.OnClickListener(::ignoreCalibrationDialogClick)
            )
            .show()

        // -- Analytics - Log the button click
        Firebase.analytics.logEvent("surface_btn_calibration", ParametersBuilder().bundle)
    }

    /**
     * Lists every theme and marks Fireball with a lock for non-premium users. tempItem holds the
     * pending choice across the list and button callbacks; only OK stores it, and the activity is
     * then recreated.
     */
    private fun showThemeDialog() {
        val selItems = arrayOfNulls<CharSequence>(SurfaceLevelTheme.entries.size)
        for (i in SurfaceLevelTheme.entries.indices) {
            // The mark is only a label; the check in the click handler is what blocks the choice.
            selItems[i] = if (!activityViewModel.isPremium()
                && (SurfaceLevelTheme.entries[i] == SurfaceLevelTheme.Fireball)) {
                // The Fireball theme is Pro-only
                // Show a Pro lock icon next to it for non-Pro users
                "${getString((SurfaceLevelTheme.entries[i]).stringResId)} - \uD83D\uDD12"
            } else {
                getString((SurfaceLevelTheme.entries[i]).stringResId)
            }
        }
        val selectedItem = activityViewModel.preferences.getInt(
            "settingKeySurfaceLevelTheme",
            SurfaceLevelTheme.Bubble.ordinal
        )
        // Ref.IntRef is a mutable box the lambdas can update. It starts at the stored theme, so OK
        // without a change saves the same value.
        val tempItem = Ref.IntRef()
        tempItem.element = selectedItem

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.dlg_annotator_title))
            .setSingleChoiceItems(
                selItems, selectedItem
            ) { di: DialogInterface, item: Int ->
                if (!activityViewModel.isPremium()
                    && (SurfaceLevelTheme.entries[item] == SurfaceLevelTheme.Fireball)) {
                    // User selected a Pro-only choice without Pro access
                    // Checked item in the ListView reverts to the previous value
                    handleLockedThemeSelection(tempItem, di)
                } else {
                    // Only allowed choices move tempItem, so OK after a blocked tap saves the last
                    // allowed one.
                    tempItem.element = item
                }
            }
            .setNegativeButton(
                resources.getString(R.string.dlg_action_cancel),
                DialogInterface.OnClickListener(::ignoreThemeDialogClick)
            )
            .setPositiveButton(
                resources.getString(R.string.dlg_action_ok),
                { di, _ -> saveThemeAndRestart(tempItem, di) })
            .show()
    }

    /**
     * Shows the premium prompt, then re-checks the last allowed item, because the list has already
     * moved the check to the tapped one.
     */
    private fun handleLockedThemeSelection(tempItem: Ref.IntRef, di: DialogInterface) {
        requireActivity().showPremiumDialog(
            getString(R.string.dlg_annotator_title),
            getString(R.string.paywall_message),
            DialogInterface.OnClickListener { _, _ ->
                (activity as MainActivity).showPaywall()
            })
        (di as AlertDialog).listView
            .setItemChecked(tempItem.element, true)
    }

    /**
     * Same list without premium marks or checks. OK stores the choice without recreating the
     * activity, and the theme observer redraws the views.
     */
    private fun showThemeDialogSimple() {
        val selItems = arrayOfNulls<CharSequence>(SurfaceLevelTheme.entries.size)
        for (i in SurfaceLevelTheme.entries.indices) {
            selItems[i] = getString((SurfaceLevelTheme.entries[i]).stringResId)
        }
        val selectedItem = activityViewModel.preferences.getInt(
            "settingKeySurfaceLevelTheme",
            SurfaceLevelTheme.Bubble.ordinal
        )
        val tempItem = Ref.IntRef()
        tempItem.element = selectedItem

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.dlg_annotator_title))
            .setSingleChoiceItems(
                selItems, selectedItem
            ) { _: DialogInterface, item: Int ->
                tempItem.element = item
            }
            .setNegativeButton(
                resources.getString(R.string.dlg_action_cancel),
                DialogInterface.OnClickListener(::ignoreThemeDialogClick)
            )
            .setPositiveButton(
                resources.getString(R.string.dlg_action_ok)
            ) { di, _ ->
                saveThemeSelection(tempItem, di)
            }
            .show()
    }

    /**
     * Gradian and Revolution are locked for non-premium users and handled as in the theme dialog.
     * OK stores the unit and may ask for a review.
     */
    private fun showUnitDialog() {
        val selItems = arrayOfNulls<CharSequence>(AngleUnit.entries.size)
        for (i in AngleUnit.entries.indices) {
            selItems[i] = if (!activityViewModel.isPremium()
                && ((AngleUnit.entries[i] == AngleUnit.Gradian)
                        || (AngleUnit.entries[i] == AngleUnit.Revolution))) {
                // Grad and Rev units are Pro-only
                // Show a Pro lock icon next to those choices for non-Pro users
                "${getString((AngleUnit.entries[i]).stringResId)} - \uD83D\uDD12"
            } else {
                getString((AngleUnit.entries[i]).stringResId)
            }
        }
        val selectedItem = activityViewModel.preferences.getInt(
            "settingKeySurfaceLevelUnit",
            AngleUnit.Degree.ordinal
        )
        val tempItem = Ref.IntRef()
        tempItem.element = selectedItem

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.dlg_unit_title))
            .setSingleChoiceItems(
                selItems, selectedItem
            ) { di: DialogInterface, item: Int ->
                if (!activityViewModel.isPremium()
                    && ((AngleUnit.entries[item] == AngleUnit.Gradian)
                            || (AngleUnit.entries[item] == AngleUnit.Revolution))) {
                    // User selected a Pro-only choice without Pro access
                    // Checked item in the ListView reverts to the previous value
                    handleLockedUnitSelection(tempItem, di)
                } else {
                    tempItem.element = item
                }
            }
            .setNegativeButton(
                resources.getString(R.string.dlg_action_cancel),
                DialogInterface.OnClickListener(::ignoreUnitDialogClick)
            )
            .setPositiveButton(
                resources.getString(R.string.dlg_action_ok)
            ) { di, i ->
                saveUnitSelection(this, tempItem, di, i)
            }
            .show()

        // -- Analytics - Log the button click
        Firebase.analytics.logEvent("surface_btn_unit", ParametersBuilder().bundle)
    }

    /**
     * Same as handleLockedThemeSelection, but with the unit paywall title.
     */
    private fun handleLockedUnitSelection(tempItem: Ref.IntRef, di: DialogInterface) {
        requireActivity().showPremiumDialog(
            getString(R.string.paywall_units_title),
            getString(R.string.paywall_message),
            DialogInterface.OnClickListener { _, _ ->
                (activity as MainActivity).showPaywall()
            })
        (di as AlertDialog).listView
            .setItemChecked(tempItem.element, true)
    }

    /**
     * Stores the unit, which the unit observer then applies, and then checks the review condition.
     */
    private fun saveUnitSelection(
        surfaceLevelFragment: SurfaceLevelFragment,
        tempItem: Ref.IntRef,
        di: DialogInterface,
        i: Int
    ) {
        surfaceLevelFragment.activityViewModel.preferences
            .edit()
            .putInt(
                "settingKeySurfaceLevelUnit",
                tempItem.element
            )
            .apply()

        // Ask for a review once the stored count reaches 10
        // and at least 3 minutes have passed since the stored time
        val numAppOpened = surfaceLevelFragment.activityViewModel.preferences.getInt(
            AppStrings.settingNumSessionsKey, 0)
        // Example: 12 sessions with the install time five minutes ago launches the review; 9
        // sessions never does. The check runs on every OK, not only when the unit changes.
        if (numAppOpened >= 10) {
            val millisSinceEpoch = System.currentTimeMillis()
            val millisSinceInstall =
                millisSinceEpoch - surfaceLevelFragment.activityViewModel.getInstallTime()
            if (millisSinceInstall >= 3 * 60 * 1_000L) {
                val activity = surfaceLevelFragment.activity
                // Launches only when the host is MainActivity; otherwise nothing happens.
                if (activity is MainActivity) {
                    activity.launchInAppReview()
                }
            }
        }
    }

    /**
     * The dialog still closes on these buttons, since an AlertDialog dismisses itself after a
     * button click.
     */
    private fun ignoreCalibrationDialogClick(di: DialogInterface, i: Int) {}
    private fun ignoreUnitDialogClick(di: DialogInterface, i: Int) {}
    private fun ignoreThemeDialogClick(di: DialogInterface, i: Int) {}

    /**
     * Saves the theme and then recreates the activity, so that the theme is applied.
     */
    private fun saveThemeAndRestart(
        tempItem: Ref.IntRef,
        di: DialogInterface
    ) {
        activityViewModel.preferences.edit()
            .putInt(
                "settingKeySurfaceLevelTheme",
                tempItem.element
            )
            .apply()
        // Runs after apply() has updated the in-memory preferences, so the recreated activity
        // reads the new theme.
        ActivityCompat.recreate(requireActivity())
    }

    /**
     * Stores the choice only; the theme observer swaps the drawables without a restart.
     */
    private fun saveThemeSelection(tempItem: Ref.IntRef, di: DialogInterface) {
        activityViewModel.preferences.edit()
            .putInt(
                "settingKeySurfaceLevelTheme",
                tempItem.element
            )
            .apply()
    }

    /**
     * themeIndex must be a valid ordinal or the lookup throws. Any theme other than Bubble gets
     * the fireball drawables.
     */
    private fun applyThemeIndex(themeIndex: Int) {
        theme = SurfaceLevelTheme.entries[themeIndex]
        if (theme === SurfaceLevelTheme.Bubble) {
            binding.centerIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.surface_level_theme_bubble
                )
            )
            binding.rightIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bubble_banner_icon
                )
            )
        } else {
            binding.centerIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.surface_level_theme_fireball
                )
            )
            binding.rightIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.fireball_banner_icon
                )
            )
        }
        // Clips the center image to the outline of the round background set next.
        binding.centerIcon.clipToOutline = true
        binding.centerIcon.background =
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bubble_background_round
            )
    }

    /**
     * Both unit buttons show the unit's label, and the new unit is used from the next reading on.
     */
    private fun setUnitFromIndex(unitIndex: Int) {
        angleUnit = AngleUnit.entries[unitIndex]
        binding.actionButton.setText(
            AngleUnit.entries[unitIndex].unit)
        binding.confirmButton.setText(
            AngleUnit.entries[unitIndex].unit)
    }

    /**
     * Called from the premium observer; it expects the no-ads item to be in the toolbar menu
     * already.
     */
    private fun updatePremiumMenuItem(isNewPremium: Boolean) {
        binding.toolbar.menu.findItem(R.id.actionNoAds)
            .isVisible = !isNewPremium
    }
}
