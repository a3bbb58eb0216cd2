/*
 * Turns accelerometer readings into a plumb-bob display: a bubble that slides inside a ring, a bob
 * with its shadow and dot that swing and stretch, and two tilt readouts in the chosen angle unit.
 * Each accelerometer event is low-pass filtered in onSensorChanged and then drives
 * updateBubbleAnimation, which redraws everything from the filtered values. Stored preferences for
 * unit, sensitivity, calibration matrix and axis offsets are observed in observeSettings and
 * copied into fields that the next sensor event reads, so a change applies without reopening the
 * screen. The sensor listener is registered in onResume and removed in onPause. While the lock
 * toggle is on, incoming readings are ignored.
 */
package com.solvevia.toolbox.plumb_bob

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
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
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
import com.solvevia.toolbox.utilities.Matrix
import com.solvevia.toolbox.utilities.MenuType
import com.solvevia.toolbox.utilities.ToolListItem
import com.solvevia.toolbox.utilities.isInsideRect
import com.solvevia.toolbox.utilities.mapRange
import com.solvevia.toolbox.utilities.radianToDegree
import com.solvevia.toolbox.utilities.radianToGradian
import com.solvevia.toolbox.utilities.radianToRevolution
import com.solvevia.toolbox.utilities.showPremiumDialog
import com.solvevia.toolbox.utilities.floatLiveData
import com.solvevia.toolbox.utilities.intLiveData
import com.solvevia.toolbox.utilities.booleanLiveData
import app.calvotor.listeners.CalvoTorViewModel
import app.databinding.ActivityNavBaseBinding
import app.databinding.TwoTextBinding2
import viewmodel.ActivityViewModel
import java.util.Locale
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sign
import kotlin.math.sin
import kotlin.math.sqrt

class PlumbBobFragment : Fragment(), SensorEventListener {

    private val activityViewModel: ActivityViewModel by activityViewModels()
    private val lockViewModel: CalvoTorViewModel by viewModels()
    /**
     * Delay in milliseconds used by the repeating timer task. It keeps this starting value until
     * the first reading, after which it runs from 400 when level to 2000 at full tilt.
     */
    private var updateInterval = 1000
    private var shadowAlpha = 1f
    /**
     * Starts as the 4x4 identity, so readings pass through unchanged until observeSettings loads
     * stored cells. Each observer overwrites a single cell in place.
     */
    private var calibrationMatrix: Matrix = Matrix.identity(4)
    /**
     * Per-axis offsets, subtracted from the roll, pitch and yaw angles through
     * AccelerometerUtility.angleDiff before the tilt readouts are formatted.
     */
    private var offsetX = 0f
    private var offsetY = 0f
    private var offsetZ = 0f

    // Sensor Data
    private var filteredAccelX: Float = 0f
    private var filteredAccelY: Float = 0f
    private var filteredAccelZ: Float = 0f
    private var filterFactor: Float = 0.3f // Low-pass weight of each new reading
    private var bubbleX = 0f // Current bubble X position
    private var bubbleY = 0f // Current bubble Y position
    private var bubbleScale: Float = 1.0f // Current bubble scale
    private var bubbleRotation: Float = 0f // Current rotation (degrees)
    /**
     * Read as a 0..2 value when choosing the full-scale angle. The default of 0 gives the widest
     * range, 1.57 rad.
     */
    private var sensitivity: Float = 0f

    /**
     * Both are assigned in onResume. onPause reads them, which works because onResume always runs
     * before onPause.
     */
    lateinit var mBobSoundTimerHandler: Handler
    lateinit var mBobSoundTimerTask: Runnable

    private var angleUnit: AngleUnit = AngleUnit.Degree

    // View Binding
    private lateinit var binding: ActivityNavBaseBinding

    // -------------------------------------------
    // SensorEventListener
    // -------------------------------------------

    override fun onSensorChanged(event: SensorEvent) {
        // While the lock is on, the filtered values, bubble and readouts all stay frozen at their
        // last state.
        if (lockViewModel.elapsed) return

        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // Negates each axis before filtering, so the filtered values have the opposite sign to
            // the raw sensor values.
            val invertFactor = -1.0f
            // Exponential low-pass filter: 70% of the previous value plus 30% of the new one.
            // Starting from 0 with a steady raw reading of -9.81, the value goes 2.943, then
            // 5.003, and so on toward 9.81.
            filteredAccelX = (filteredAccelX * (1 - filterFactor)) + (invertFactor * event.values[0] * filterFactor)
            filteredAccelY = (filteredAccelY * (1 - filterFactor)) + (invertFactor * event.values[1] * filterFactor)
            filteredAccelZ = (filteredAccelZ * (1 - filterFactor)) + (invertFactor * event.values[2] * filterFactor)

            // Every accelerometer event redraws the whole display, so the redraw rate matches the
            // sensor rate requested in onResume.
            updateBubbleAnimation()
        }
    }

    /**
     * Accuracy changes are ignored. Only the readings themselves are used.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    // -------------------------------------------
    // Animation & UI Update
    // -------------------------------------------

    private fun updateBubbleAnimation() {

        // Apply calibration
        val mat = Matrix(arrayOf(doubleArrayOf(
            filteredAccelX.toDouble(),
            filteredAccelY.toDouble(),
            filteredAccelZ.toDouble(),
            1.0
        )))
        // The reading is a single 1x4 row ending in 1, so a 4x4 calibration matrix can apply a
        // shift as well as a rotation or scale. The next step divides by the fourth column, so the
        // 1 works as a homogeneous coordinate.
        mat.multiply(calibrationMatrix)

        // Normalized Tilt Calculation
        val (normTiltX: Double, normTiltY: Double) = listOf(
            mat[0, 0] / mat[0, 3],        // Normalize X
            mat[0, 2] / mat[0, 3],        // Normalize Y
        )

        // The horizontal bubble tilt comes from column 0 and the vertical one from column 2, the z
        // component, not column 1.
        val fullScaleAngleMin: Float = 27f
        // Sensitivity 0..2 maps linearly onto 27..157, so fullScaleAngleCentiRad falls from 157 at
        // sensitivity 0 to 27 at sensitivity 2. At sensitivity 1 it is 92.
        val fullScaleAngleCentiRad: Float = 184f - mapRange(sensitivity, 0f, 2f,
            fullScaleAngleMin, 184f - fullScaleAngleMin
        )
        // Converts centiradians to radians. At the default sensitivity of 0 this is 1.57, so
        // sin(alphaRad) is about 1.
        val alphaRad = fullScaleAngleCentiRad / 100
        // Calculate the maximum radius the bubble can move before it hits the inner-edge
        val maxTranslation: Float = (binding.iconNine.width) / 2f - (binding.iconTen.width) / 2f
        // maxTranslation is the ring's half width minus the bubble's half width. With widths of
        // 300 and 100 it is 100. A normalized tilt equal to sin(alphaRad) places the bubble
        // exactly at that limit, and a higher sensitivity gives a smaller alphaRad, so a smaller
        // tilt reaches the edge.
        var xTranslation: Double = normTiltX * maxTranslation / sin(alphaRad)
        var yTranslation: Double = normTiltY * maxTranslation / sin(alphaRad)
        // This unclamped distance is also used at the end of the method to set the fade and the
        // timer interval.
        val distance = sqrt(xTranslation * xTranslation + yTranslation * yTranslation)

        // Scales the offset back onto the circle of radius maxTranslation while keeping its
        // direction. atan2(x, y) makes sin(phi) equal x/distance and cos(phi) equal y/distance.
        // For x=30, y=40 and a limit of 25, the distance is 50, giving x=15 and y=20.
        if (distance > maxTranslation) {
            val phi = atan2(xTranslation, yTranslation)
            xTranslation = sign(xTranslation) * maxTranslation * abs(sin(phi))
            yTranslation = sign(yTranslation) * maxTranslation * abs(cos(phi))
        }

        // Animates from the previous position to the new one over 100 ms. fillAfter keeps the
        // bubble at the end point, and bubbleX and bubbleY store it as the starting point for the
        // next event.
        val animationBubble: Animation = TranslateAnimation(bubbleX, xTranslation.toFloat(), bubbleY, yTranslation.toFloat())
        animationBubble.duration = 100
        animationBubble.fillAfter = true
        binding.iconTen.startAnimation(animationBubble)
        bubbleX = xTranslation.toFloat()
        bubbleY = yTranslation.toFloat()

        // Project the tilt onto an ellipse to get the swing angle and length of the bob
        val l1: Float = binding.iconThree.height / 1f
        // The swing path is an ellipse. h is its horizontal semi-axis, mx is the mean of the two
        // image heights and serves as the vertical semi-axis, and my is half their difference,
        // which shifts the ellipse vertically. A negative vertical tilt uses the l1 height and any
        // other tilt uses l2.
        val l2: Float = binding.iconOne.height / 1f
        val h: Float = binding.iconOne.width / 2f

        val mx = (l1 + l2) / 2f
        val my = (l2 - l1) / 2f

        val hSinAlphaRad = h / sin(alphaRad)
        val mxSinAlphaRad = mx / sin(alphaRad)
        val l1SinAlphaRad = l1 / sin(alphaRad)
        val l2SinAlphaRad = l2 / sin(alphaRad)

        val bobLocation = IntArray(2)
        binding.iconTwo.getLocationInWindow(bobLocation)
        // y0 is the bottom edge of the bob image in window coordinates. It is the rest length
        // against which the swing angle and the stretch are measured.
        val y0: Double = (bobLocation[1] + binding.iconTwo.height).toDouble()
        val dx = -normTiltX * hSinAlphaRad
        val radius = if (normTiltY < 0) l1SinAlphaRad else l2SinAlphaRad
        val dy = normTiltY * radius * radius / mxSinAlphaRad
        // alpha is the swing angle measured from vertical, with dx horizontal and y0 + dy
        // vertical. l is the hypotenuse, so px equals dx again whenever sin(alpha) is not zero.
        var alpha = atan2(dx, y0 + dy)
        var l = dx / sin(alpha)
        val px = sin(alpha) * l
        // py is the vertical distance left after removing the bob's own vertical extent, with its
        // sign taken from dy. The slope of the line to the point is used for clamping below.
        val py = sign(dy) * abs(y0 - cos(alpha) * l)
        val slope = py / px

        // Outside the ellipse's bounding box: clamp the point onto the ellipse
        if (!(isInsideRect(0, 0, h.toInt() * 2, mx.toInt() * 2, px.toInt(), (py - my).toInt()))) {
            // Intersection of the line y = slope * x with the ellipse x²/h² + y²/mx² = 1, taken on
            // the side given by the sign of px. Adding my and y0 returns the point to bob
            // coordinates, and the angle and length are recomputed from it.
            val ex = sign(px) * (h * mx) / sqrt(mx * mx + h * h * slope * slope)
            val ey = y0 + (slope * ex + my)
            alpha = atan2(ex, ey)
            l = sqrt(ex * ex + ey * ey)
        }

        val angle: Float = radianToDegree(alpha.toFloat())
        // Stretch factor relative to the rest length: l equal to y0 gives 1, and l equal to 1.2 *
        // y0 gives 1.2.
        val newBubbleScale: Float = (l / y0).toFloat()

        val imageProjectionLocation = IntArray(2)
        binding.separatorView.getLocationOnScreen(imageProjectionLocation)
        val projectedImageDy = -(imageProjectionLocation[1]).toFloat()
        // The pivot is horizontally centred, and its y is the negative of the view's top on
        // screen, so the rotation and scale centre on a point level with the top of the screen.
        // All three views share the same angle and scale, so they swing together as one pendulum.
        val rotationAnimationShadow = RotateAnimation(bubbleRotation, angle, RotateAnimation.ABSOLUTE, binding.separatorView.width / 2f, RotateAnimation.ABSOLUTE, projectedImageDy)
        val scaleAnimationShadow = ScaleAnimation(bubbleScale, newBubbleScale, bubbleScale, newBubbleScale, ScaleAnimation.ABSOLUTE, binding.separatorView.width / 2f, ScaleAnimation.ABSOLUTE, projectedImageDy)
        val animationSetShadow  = AnimationSet(true).apply {
            addAnimation(rotationAnimationShadow)
            addAnimation(scaleAnimationShadow)
        }
        animationSetShadow.fillAfter = true
        binding.separatorView.startAnimation(animationSetShadow)

        // The dot uses the same pivot rule as the shadow, measured from its own screen position.
        val redDotProjectionLocation = IntArray(2)
        binding.logoImage.getLocationOnScreen(redDotProjectionLocation)
        val redDotProjection = -(redDotProjectionLocation[1]).toFloat()
        val rotationAnimationRedDot = RotateAnimation(bubbleRotation, angle, RotateAnimation.ABSOLUTE, binding.logoImage.width / 2f, RotateAnimation.ABSOLUTE, redDotProjection)
        val scaleAnimationRedDot = ScaleAnimation(bubbleScale, newBubbleScale, bubbleScale, newBubbleScale, ScaleAnimation.ABSOLUTE, binding.logoImage.width / 2f, ScaleAnimation.ABSOLUTE, redDotProjection)
        val animationSetRedDot = AnimationSet(true).apply {
            addAnimation(rotationAnimationRedDot)
            addAnimation(scaleAnimationRedDot)
        }
        animationSetRedDot.fillAfter = true
        binding.logoImage.startAnimation(animationSetRedDot)

        // For the bob the pivot is measured from its window location, taken earlier for y0, rather
        // than its screen location.
        val projectionDy = -(bobLocation[1]).toFloat()
        val rotationAnimation = RotateAnimation(bubbleRotation, angle, RotateAnimation.ABSOLUTE, binding.iconTwo.width / 2f, RotateAnimation.ABSOLUTE, projectionDy)
        val scaleAnimation = ScaleAnimation(bubbleScale, newBubbleScale, bubbleScale, newBubbleScale, ScaleAnimation.ABSOLUTE, binding.iconTwo.width / 2f, ScaleAnimation.ABSOLUTE, projectionDy)
        val animationSet  = AnimationSet(true).apply {
            addAnimation(rotationAnimation)
            addAnimation(scaleAnimation)
        }
        animationSet.fillAfter = true
        binding.iconTwo.startAnimation(animationSet)

        // Saved as the starting values for the next event's animations, so each one continues from
        // where the previous one stopped.
        bubbleRotation = angle
        bubbleScale = newBubbleScale

        // The readouts do not use the calibration matrix. They work from the filtered values
        // directly, as three atan2 angles over pairs of axes.
        val roll = atan2(filteredAccelY.toDouble(), filteredAccelX.toDouble())
        val pitch = atan2(filteredAccelZ.toDouble(), filteredAccelY.toDouble())
        val yaw = atan2(filteredAccelZ.toDouble(), filteredAccelX.toDouble())

        val rollNorm = AccelerometerUtility.normalizeAngle(roll)
        val pitchNorm = AccelerometerUtility.normalizeAngle(pitch)
        val yawNorm = AccelerometerUtility.normalizeAngle(yaw)

        // Pitch is first measured relative to PI / 2. Each angle is then taken relative to its
        // stored offset.
        val pitchFlat = AccelerometerUtility.angleDiff(pitchNorm, PI / 2)
        val rollDiff = AccelerometerUtility.angleDiff(rollNorm, offsetX.toDouble())
        val pitchDiff = AccelerometerUtility.angleDiff(pitchFlat, offsetY.toDouble())
        val yawDiff = AccelerometerUtility.angleDiff(yawNorm, offsetZ.toDouble())

        var xTilt = -AccelerometerUtility.axisAngle(rollDiff)
        var yTilt = AccelerometerUtility.axisAngle(pitchDiff)
        val zTilt = -AccelerometerUtility.axisAngle(yawDiff)

        // In landscape the y tilt is taken from the z axis
        val windowManager = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // In rotations 0 and 180 the vertical readout uses the pitch-based angle. In 90 and 270 it
        // uses the yaw-based one. Any other value zeroes both readouts.
        val rotation = windowManager.defaultDisplay.rotation
        when (rotation) {
            Surface.ROTATION_0 -> {
            }

            Surface.ROTATION_90 -> {
                yTilt = zTilt
            }

            Surface.ROTATION_180 -> {
            }

            Surface.ROTATION_270 -> {
                yTilt = zTilt
            }

            else -> {
                xTilt = 0.0
                yTilt = 0.0
            }
        }

        // Converts the radian tilts to the chosen unit. Any other AngleUnit leaves the values as
        // computed.
        when (angleUnit) {
            AngleUnit.Degree -> {
                xTilt = radianToDegree(xTilt.toFloat()).toDouble()
                yTilt = radianToDegree(yTilt.toFloat()).toDouble()
            }
            AngleUnit.Gradian -> {
                xTilt = radianToGradian(xTilt.toFloat()).toDouble()
                yTilt = radianToGradian(yTilt.toFloat()).toDouble()
            }
            AngleUnit.Revolution -> {
                xTilt = radianToRevolution(xTilt.toFloat()).toDouble()
                yTilt = radianToRevolution(yTilt.toFloat()).toDouble()
            }
            else -> {}
        }

        // --------------------------------------------
        // Set all result values
        // --------------------------------------------
        val displayXTiltString = String.format(Locale.getDefault(), "%.1f", xTilt) // Format to 1 decimal place
        // Formatted with the default locale, so the decimal separator follows the device, for
        // example "12,5" instead of "12.5".
        val displayYTiltString = String.format(Locale.getDefault(), "%.1f", yTilt)
        binding.titleTwo.text = displayXTiltString
        binding.titleFour.text = displayYTiltString

        // Fraction of the full bubble travel, from 0 when level up to 1. Any tilt that needed
        // clamping counts as 1.
        val normalizedBobValue = if (distance < maxTranslation) {
            distance.toFloat() / maxTranslation
        } else {
            1f
        }

        // The bob images fade as the tilt grows: fully opaque when level, 0.25 at the edge. A
        // half-way tilt gives 0.625.
        binding.iconThree.alpha = mapRange(1f - normalizedBobValue, 0f, 1f, 0.25f, 1f)
        binding.iconOne.alpha = mapRange(1f - normalizedBobValue, 0f, 1f, 0.25f, 1f)
        // 400 ms when level, rising linearly to 2000 ms at full tilt. A half-way tilt gives 1200
        // ms.
        updateInterval = (400 + (normalizedBobValue * 1600)).toInt()
        // Equal to the smaller of 0.5 and 1 - normalizedBobValue.
        shadowAlpha = if (1f - normalizedBobValue > 0.5) 0.5f else 1f - normalizedBobValue

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding must exist before initUI and observeSettings run, because both access views
        // through it.
        binding = ActivityNavBaseBinding.inflate(inflater, container, false)
        // Keeps the screen in portrait, or reverse portrait, while this screen is shown.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        initUI()
        observeSettings()
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        (activity as MainActivity).sensorManager.unregisterListener(this)
        // Unregisters the sensor and removes the pending timer task, so no readings or timer ticks
        // arrive while paused.
        mBobSoundTimerHandler.removeCallbacks(mBobSoundTimerTask)
    }

    /**
     * SENSOR_DELAY_UI sets the reading rate, and with it how often updateBubbleAnimation runs.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).sensorManager.registerListener(
            this,
            (activity as MainActivity).accelerometerSensor,
            SensorManager.SENSOR_DELAY_UI
        )
        // A new handler and task are created on every resume. Once posted, the task reposts
        // itself, reading updateInterval each time so its delay follows the latest tilt.
        mBobSoundTimerHandler = Handler(Looper.getMainLooper())
        mBobSoundTimerTask = Runnable {
            // Reschedule itself at the current update interval
            mBobSoundTimerHandler.postDelayed(mBobSoundTimerTask, updateInterval.toLong())
        }
    }

    private fun initUI() {
        // The provider is tied to the view lifecycle and is active only while RESUMED, so the
        // items are removed when the view is destroyed.
        val menuProvider = object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.toolbar_plumb_bob, menu)
                // The ad-removal item starts hidden for premium users. The premium observer in
                // observeSettings keeps it in step afterward.
                binding.toolbar.menu.findItem(R.id.menu_remove_ad).isVisible = !activityViewModel.isPremium()
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.menu_settings -> {
                        val navController = findNavController()
                        val currentNavigationItem = navController.currentDestination
                        // Navigates only while this fragment is still the current destination, so
                        // a second tap after navigation has begun does nothing.
                        if (currentNavigationItem?.id == R.id.plumbBobFragment) {
                            val action = PlumbBobDirections.actionToSettings()
                            findNavController().navigate(action)
                            Firebase.analytics.logEvent("plumb_bob_btn_settings", ParametersBuilder().bundle)
                        }
                    }
                    R.id.menu_remove_ad -> {
                        (activity as MainActivity).showPaywall()
                    }
                    R.id.menu_toggle_lock -> {
                        // Flipping this makes onSensorChanged drop readings, and the icon shows
                        // the new state. Because lockViewModel comes from viewModels(), the lock
                        // survives a configuration change.
                        lockViewModel.elapsed = !lockViewModel.elapsed
                        binding.toolbar.menu.findItem(R.id.menu_toggle_lock).setIcon(
                            if (lockViewModel.elapsed) R.drawable.ic_lock_24px else R.drawable.ic_lock_open_24px)

                        Firebase.analytics.logEvent("plumb_bob_btn_lock", ParametersBuilder().bundle)
                    }
                    else -> return false
                }
                return true
            }
        }
        requireActivity().addMenuProvider(
            menuProvider, viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener {
            handleNavigationButtonClick()
        }

        // The stored layout id marks the drawer's checked item and is compared with item.order
        // when an item is tapped.
        val orderId = (activity as MainActivity).getLastUsedToolLayoutId()
        binding.navigationView.setCheckedItem(orderId)

        // Items whose order is in the half-open range from Protractor up to, but not including,
        // Settings open that tool through MainActivity, unless the order equals orderId. The
        // Settings item navigates to settings. Every tap checks the item, closes the drawer and
        // returns true.
        binding.navigationView.setNavigationItemSelectedListener { item ->
            if (orderId != item.order && item.order in ToolListItem.Protractor.ordinal..<ToolListItem.Settings.ordinal) {
                (activity as MainActivity).showToolPage(item.order, ToolListItem.PlumbBob.ordinal)
            } else {
                if (item.order == ToolListItem.Settings.ordinal) {
                    findNavController().navigate(R.id.settings)
                }
            }
            item.isChecked = true
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            true
        }

        // Fills in the text of the drawer's first header view.
        val headerBinding = TwoTextBinding2.bind(binding.navigationView.getHeaderView(0))
        headerBinding.titleView.text = getString((R.string.app_title))
        headerBinding.subtitleView.text =
            String.format("%s %s", getString(R.string.version_header_text), "4.0.2")

        // Toggle gravitational force images and change opacity of the bubble image
        binding.iconSeven.setOnClickListener {
            toggleViews()
        }

        // Sets the lock icon on creation so it matches a lock state kept from before the view was
        // recreated.
        val menu: Menu = binding.toolbar.menu
        menu.findItem(R.id.menu_toggle_lock).setIcon(
            if (lockViewModel.elapsed) R.drawable.ic_lock_24px else R.drawable.ic_lock_open_24px
        )

        // Setup click listener
        binding.titleOne.setOnClickListener {
            showUnitDialog()
        }
        // Both the label and the button open the same unit picker.
        binding.buttonTwo.setOnClickListener {
            showUnitDialog()
        }
    }

    private fun handleNavigationButtonClick() {
        val settingsKeyMenuType = "settingKeyMenuType"
        val preferences = activityViewModel.preferences
        // The stored value is used as an index into MenuType.entries, so it must be in range.
        val menuTypeValue = preferences.getInt(settingsKeyMenuType, MenuType.Wheel.ordinal)
        val menuTypes = MenuType.entries
        // Drawer mode opens the side drawer. Every other menu type navigates to menuFragment.
        val menuType = menuTypes[menuTypeValue]
        if (menuType == MenuType.Drawer) {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        } else {
            findNavController().navigate(R.id.menuFragment)
        }
    }

    private fun observeSettings() {
        val settingsKeyIsPremium = "settingKeyIsPremium"
        val preferences = activityViewModel.preferences
        // Each observer only copies its value into a field or view. The sensor handler reads those
        // fields on its next call.
        preferences.booleanLiveData(settingsKeyIsPremium, false).observe(viewLifecycleOwner) { isPremium ->
            updateMenuVisibility(isPremium)
        }
        val settingsKeyPlumbBobUnit = "settingKeyPlumbBobUnit"
        activityViewModel.preferences.intLiveData(settingsKeyPlumbBobUnit,
            AngleUnit.Degree.ordinal
        ).observe(viewLifecycleOwner) { index ->
            updateAngleUnitSetting(index)
        }
        // The stored sensitivity sets the full-scale angle in updateBubbleAnimation.
        val settingsKeyPlumbBobSensitivity = "settingKeyPlumbBobSensitivity"
        activityViewModel.preferences.floatLiveData(settingsKeyPlumbBobSensitivity, 0f)
            .observe(viewLifecycleOwner) { value ->
            sensitivity = value
        }
        // Each of the 16 cells has its own key: i=1, j=2 gives
        // SETTINGS_PLUMB_BOB_CALIB_MATRIX_12_KEY. A change overwrites that cell of
        // calibrationMatrix; an unset cell reads as the identity's.
        for (i in 0..3) {
            // Adds 16 observers, one for each matrix cell.
            for (j in 0..3) {
                val settingsKeyPlumbCalibrationMatrix =
                    String.format(Locale.getDefault(), "SETTINGS_PLUMB_BOB_CALIB_MATRIX_%d%d_KEY", i, j)
                activityViewModel.preferences.floatLiveData(settingsKeyPlumbCalibrationMatrix, if (i == j) 1f else 0f)
                    .observe(viewLifecycleOwner) { value ->
                    calibrationMatrix[i, j] = value
                }
            }
        }
        // Oxy feeds offsetX, which is paired with roll. Ozy feeds offsetY, paired with pitch. Ozx
        // feeds offsetZ, paired with yaw.
        val settingKeyPlumbBobCalibAngleOxy = "settingKeyPlumbBobCalibAngleOxy"
        activityViewModel.preferences.floatLiveData(settingKeyPlumbBobCalibAngleOxy, 0f)
            .observe(viewLifecycleOwner) { value ->
            offsetX = value
        }
        val settingKeyPlumbBobCalibAngleOzy = "settingKeyPlumbBobCalibAngleOzy"
        activityViewModel.preferences.floatLiveData(settingKeyPlumbBobCalibAngleOzy, 0f)
            .observe(viewLifecycleOwner) { value ->
            offsetY = value
        }
        val settingKeyPlumbBobCalibAngleOzx = "settingKeyPlumbBobCalibAngleOzx"
        activityViewModel.preferences.floatLiveData(settingKeyPlumbBobCalibAngleOzx, 0f)
            .observe(viewLifecycleOwner) { value ->
            offsetZ = value
        }
    }

    private fun updateMenuVisibility(isPremium: Boolean) {
        binding.toolbar.menu.findItem(R.id.menu_remove_ad).isVisible = !isPremium
    }

    private fun updateAngleUnitSetting(index: Int) {
        // An out-of-range stored index is clamped: a negative one selects the first unit, and one
        // past the end selects the last. Both labels show the chosen unit's symbol.
        val index1 = index.coerceIn(0, AngleUnit.entries.size - 1)
        angleUnit = AngleUnit.entries[index1]
        binding.titleOne.text = AngleUnit.entries[index1].unit
        binding.buttonTwo.text = AngleUnit.entries[index1].unit
    }

    private fun showUnitDialog() {
        val settingsKeyPlumbBobUnit = "settingKeyPlumbBobUnit"
        val unitValues: List<AngleUnit> = AngleUnit.entries
        // For non-premium users, Gradian and Revolution get a marker after their name. The other
        // units keep their plain names.
        val unitEntries = Array(unitValues.size) { index ->
            if (!activityViewModel.isPremium() && (unitValues[index] == AngleUnit.Gradian || unitValues[index] == AngleUnit.Revolution)) {
                String.format("%s - \uD83D\uDD12", getString(unitValues[index].stringResId))
            } else {
                getString(unitValues[index].stringResId)
            }
        }

        // Retrieve the currently saved value
        val selectedValue = activityViewModel.preferences.getInt(settingsKeyPlumbBobUnit,
            AngleUnit.Degree.ordinal
        )

        // The choice in progress, starting from the saved value. Only the OK button writes it to
        // the preference, which then reaches updateAngleUnitSetting through the observer.
        var selectedOption = selectedValue

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.preference_dialog_title))
            .setSingleChoiceItems(unitEntries, selectedOption) { dialog, which ->
                val unit = unitValues[which]
                // A locked unit does not change selectedOption. Instead the premium prompt opens
                // and the list re-checks the previous option, so the dialog shows the radio
                // selection reverting.
                if (!activityViewModel.isPremium() && (unit == AngleUnit.Gradian || unit == AngleUnit.Revolution)) {
                    // Show paywall prompt if user is not premium & prevent selection
                    requireActivity().showPremiumDialog(
                        getString(R.string.paywall_dialog_message),
                        getString(R.string.paywall_canceled_message)) { _: DialogInterface, _: Int ->
                        (activity as MainActivity).showPaywall()
                    }
                    val alertDialog = dialog as AlertDialog
                    alertDialog.listView.setItemChecked(
                        selectedOption,
                        true
                    )
                } else {
                    selectedOption = which
                }
            }
            .setNegativeButton(
                resources.getString(R.string.preference_dialog_cancel)
            ) { _: DialogInterface, _: Int -> }
            .setPositiveButton(
                resources.getString(R.string.preference_dialog_ok)
            ) { _: DialogInterface, _: Int -> // Save the selected value
                activityViewModel.preferences.edit()
                    .putInt(settingsKeyPlumbBobUnit, selectedOption).apply()
            }
            .show()
        // Logged each time the dialog is opened, whether or not a unit is then chosen.
        Firebase.analytics.logEvent("plumb_bob_btn_unit", ParametersBuilder().bundle)
    }

    private fun toggleViews() {
        // The current visibility of iconSix decides the direction. iconSix and iconNine are hidden
        // or shown together, and iconTen becomes fully transparent when they are hidden and fully
        // opaque when they are shown.
        val isVisible = binding.iconSix.visibility == View.VISIBLE

        binding.iconSix.visibility = if (isVisible) View.INVISIBLE else View.VISIBLE
        binding.iconNine.visibility = if (isVisible) View.INVISIBLE else View.VISIBLE
        binding.iconTen.alpha = if (isVisible) 0f else 1f
    }

}
