/*
 * Turns accelerometer readings into a one-axis spirit level: each event is low-pass filtered,
 * converted into three inclination angles, and passed to updateLevelDisplay. That method picks the
 * tilt for the current screen rotation, adds a calibration offset stored per orientation, shows
 * the result in the chosen unit and slides the bubble sideways. Theme, unit, sensitivity, the
 * premium flag and eight calibration offsets live in the activity view model's preferences.
 * observeSettings mirrors them into fields, and the dialogs write back to preferences rather than
 * to the fields. Sensor delivery is started in onResume and stopped in onPause, and
 * levelViewModel.elapsed freezes updates in between.
 */
package com.solvevia.toolbox.spirit_level

import viewmodel.ActivityViewModel
import app.calvotor.listeners.CalvoTorCalibrationListener
import app.calvotor.listeners.CalvoTorCallbackListener
import app.calvotor.listeners.CalvoTorCalibrationResetHandler
import app.calvotor.listeners.CalvoTorCalibrateClickHandler
import app.calvotor.listeners.CalvoTorDialogDismissHandler
import app.calvotor.listeners.CalvoTorDialogItemHandler
import app.calvotor.listeners.CalvoTorDialogListHandler
import app.calvotor.listeners.CalvoTorDialogNegativeHandler
import app.calvotor.listeners.CalvoTorDialogNeutralHandler
import app.calvotor.listeners.CalvoTorDialogPositiveHandler
import app.calvotor.listeners.CalvoTorBooleanCallback
import app.calvotor.listeners.CalvoTorFloatCallback
import app.calvotor.listeners.CalvoTorFloatValueCallback
import app.calvotor.listeners.CalvoTorIntegerCallback
import app.calvotor.listeners.CalvoTorIntegerSelectCallback
import app.calvotor.listeners.CalvoTorMenuItemHandler
import app.calvotor.listeners.CalvoTorOrientationListener
import app.calvotor.listeners.CalvoTorPrecisionListener
import app.calvotor.listeners.CalvoTorUnitListener
import app.calvotor.listeners.CalvoTorViewClickHandler
import app.calvotor.listeners.CalvoTorUnitButtonClickHandler
import app.calvotor.listeners.CalvoTorLogoClickHandler
import app.calvotor.listeners.CalvoTorScrimClickHandler
import app.calvotor.listeners.CalvoTorViewModel
import app.databinding.TwoTextBinding2
import app.databinding.DrawerMainBinding
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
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
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.AccelerometerUtility
import com.solvevia.toolbox.utilities.AngleUnit
import com.solvevia.toolbox.utilities.BubbleLevelTheme
import com.solvevia.toolbox.utilities.MenuType
import com.solvevia.toolbox.utilities.ToolListItem
import com.solvevia.toolbox.utilities.booleanLiveData
import com.solvevia.toolbox.utilities.dpToPx
import com.solvevia.toolbox.utilities.floatLiveData
import com.solvevia.toolbox.utilities.intLiveData
import com.solvevia.toolbox.utilities.mapRange
import com.solvevia.toolbox.utilities.radianToDegree
import com.solvevia.toolbox.utilities.radianToGradian
import com.solvevia.toolbox.utilities.radianToRevolution
import com.solvevia.toolbox.utilities.showPremiumDialog
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.sign
import kotlin.math.sin

/**
 * Receives accelerometer events directly as the SensorEventListener, and is registered and
 * unregistered with the activity's SensorManager.
 */
class CalvoTorFragment : Fragment(), SensorEventListener {

    /**
     * Shared with the activity; supplies the preferences store and isPremium.
     */
    private val activityViewModel: ActivityViewModel by activityViewModels()
    private lateinit var binding: DrawerMainBinding
    /**
     * Scoped to this fragment and holds the elapsed flag, which pauses sensor handling and chooses
     * the play or stop icon.
     */
    private val levelViewModel: CalvoTorViewModel by viewModels({ this })
    /**
     * Weight of the newest sample in the exponential low-pass filter, so new = 0.3 × sample + 0.7
     * × old; from 0 with a steady 9.8, the output goes 2.94, then about 5.0, and converges toward
     * 9.8.
     */
    private val filterFactor = 0.3

    /**
     * Inclinations in radians from atan2 over the filtered gravity, then passed through
     * AccelerometerUtility's offset and normalize steps.
     */
    private var mInclination_radX = 0.0
    private var mInclination_radY = 0.0
    private var mInclination_radZ = 0.0
    /**
     * Filtered gravity components; they start at 0, so the first few readings ramp in rather than
     * jump.
     */
    private var mLowPassGx = 0.0
    private var mLowPassGy = 0.0
    private var mLowPassGz = 0.0
    /**
     * Milliseconds between runs of the timer task; updateLevelDisplay rewrites it to 400–2000 from
     * the bubble's distance off centre.
     */
    private var refreshInterval = 1000
    /**
     * Set by updateLevelDisplay as 1 − factor, capped at 0.5.
     */
    private var bubbleAlpha = 1f

    /**
     * One offset in radians per orientation index from getOrientationIndex; filled from the
     * preference keys SETTINGS_SPIRIT_LEVEL_CALIB_0 to _7 by onFloatResult.
     */
    private val calibrationOffsets = DoubleArray(8)
    /**
     * Uncalibrated level angle from the latest update; calibrateOffset negates it to zero the
     * current reading.
     */
    private var lastLevelAngle = 0.0
    private var angleUnit: AngleUnit = AngleUnit.Degree
    private var bubbleTheme: BubbleLevelTheme = BubbleLevelTheme.Bubble
    /**
     * Read as the input to mapRange(…, 0f, 1f, …) when sizing bubble travel.
     */
    private var sensitivity = 0f


    //SensorEventListener
    override fun onSensorChanged(event: SensorEvent) {

        // While paused from the toolbar, events are dropped entirely, so the filter state and the
        // display both freeze at their last values.
        if (levelViewModel.elapsed) return

        // Any other sensor type reaching this listener is ignored.
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {

            val gx = event.values[0]
            val gy = event.values[1]
            // Z is negated, so the atan2 calls below see the screen-normal axis with the flipped
            // sign.
            val gz = -event.values[2]

            // Each axis is filtered independently with the same weight; see filterFactor.
            mLowPassGx = gx * filterFactor + mLowPassGx * (1 - filterFactor)
            mLowPassGy = gy * filterFactor + mLowPassGy * (1 - filterFactor)
            mLowPassGz = gz * filterFactor + mLowPassGz * (1 - filterFactor)

            // X is the angle within the screen plane (y against x), while Y and Z measure the
            // screen-normal component against y and against x, i.e. how far the device is tipped
            // out of the upright plane.
            mInclination_radX = atan2(-mLowPassGy, -mLowPassGx)
            mInclination_radY = atan2(mLowPassGz, mLowPassGy)
            mInclination_radZ = atan2(mLowPassGz, mLowPassGx)

            // Offset is applied before normalization, so the normalized value includes the offset.
            mInclination_radX = AccelerometerUtility.offsetAngle(mInclination_radX)
            mInclination_radY = AccelerometerUtility.offsetAngle(mInclination_radY)
            mInclination_radZ = AccelerometerUtility.offsetAngle(mInclination_radZ)

            mInclination_radX = AccelerometerUtility.normalizeAngle(mInclination_radX)
            mInclination_radY = AccelerometerUtility.normalizeAngle(mInclination_radY)
            mInclination_radZ = AccelerometerUtility.normalizeAngle(mInclination_radZ)

            // Redraws on every accepted event, so the display rate follows the SENSOR_DELAY_UI
            // registration.
            updateLevelDisplay()
        }
    }

    /**
     * Accuracy changes have no effect on the reading.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    //Private Methods
    private fun updateLevelDisplay() {

        // Rotation is read on every update, so the angle follows the current sensor-landscape
        // orientation.
        val windowManager = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val rot = windowManager.defaultDisplay.rotation
        val isFlat: Boolean

        // For each rotation, an out-of-plane tilt below PI/4 (45°) counts as lying flat, and the
        // level angle comes from the other out-of-plane axis; otherwise the device is upright and
        // the angle comes from X via rotateAngle. Example: ROTATION_0 with radY = 0.3 < 0.785 is
        // flat, so lastLevelAngle = radZ.
        when (rot) {
            Surface.ROTATION_0 ->
                if (abs(mInclination_radY) < PI/4) {
                    isFlat = true
                    lastLevelAngle = mInclination_radZ
                } else {
                    val gamma = AccelerometerUtility.rotateAngle(mInclination_radX, Surface.ROTATION_0)
                    isFlat = false
                    lastLevelAngle = gamma
                }

            // The 90° and 270° cases test Z and use Y, swapping axes relative to 0° and 180°.
            Surface.ROTATION_90 ->
                if (abs(mInclination_radZ) < PI/4) {
                    isFlat = true
                    lastLevelAngle = mInclination_radY
                } else {
                    val gamma = AccelerometerUtility.rotateAngle(mInclination_radX, Surface.ROTATION_90)
                    isFlat = false
                    lastLevelAngle = gamma
                }

            // The 180° and 270° flat cases negate the angle so tilt direction matches the rotated
            // screen.
            Surface.ROTATION_180 ->
                if (abs(mInclination_radY) < PI/4) {
                    isFlat = true
                    lastLevelAngle = -mInclination_radZ
                } else {
                    val gamma = AccelerometerUtility.rotateAngle(mInclination_radX, Surface.ROTATION_180)
                    isFlat = false
                    lastLevelAngle = gamma
                }

            Surface.ROTATION_270 ->
                if (abs(mInclination_radZ) < PI/4) {
                    isFlat = true
                    lastLevelAngle = -mInclination_radY
                } else {
                    val gamma = AccelerometerUtility.rotateAngle(mInclination_radX, Surface.ROTATION_270)
                    isFlat = false
                    lastLevelAngle = gamma
                }

            else -> {
                // Rotation is an Int, so this branch covers any value outside the four constants
                // by showing a level 0.
                isFlat = true
                lastLevelAngle = 0.0
            }
        }
        // The offset is picked with the same rotation and angles, so each orientation keeps its
        // own calibration.
        val cOffset = calibrationOffsets[AccelerometerUtility.getOrientationIndex(rot, mInclination_radY, mInclination_radZ, mInclination_radX)]
        val angle = lastLevelAngle + cOffset

        // Conversion goes through Float; any unit without a branch shows the calibrated radians
        // unchanged.
        val displayAngle: Double = when(angleUnit){
            AngleUnit.Degree -> radianToDegree(angle.toFloat()).toDouble()
            AngleUnit.Gradian -> radianToGradian(angle.toFloat()).toDouble()
            AngleUnit.Revolution -> radianToRevolution(angle.toFloat()).toDouble()
            else -> angle
        }

        // One decimal, using the default locale's decimal separator.
        binding.titleView.text = String.format(Locale.getDefault(),"%.1f", displayAngle)

        // Only the Bubble theme swaps between full and half images by flatness; other themes keep
        // the image set in onIntegerResult.
        if(bubbleTheme == BubbleLevelTheme.Bubble) {
            binding.logo.setImageBitmap(
                when (isFlat) {
                    true -> mBubbleFullBitmap
                    false -> mBubbleHalfBitmap
                }
            )
        }

        // helpIcon's width is the track; maxRadius keeps the bubble's edge inside it, and a
        // further 10dp margin follows. Example: 600 px track, 100 px bubble, 10dp = 30 px gives
        // 300 − 50 − 30 = 220.
        val containerWidth = binding.helpIcon.width
        val bubbleRadius = containerWidth / 2
        val maxRadius = bubbleRadius - binding.logo.width / 2
        val correctedRadius = maxRadius - dpToPx(requireContext(), 10f).toInt()
        // The sensitivity setting scales how far the bubble moves for a given angle
        var toXValue = ((correctedRadius / sin((mapRange(sensitivity, 0f, 1f, 27f, 157f) / 100f).toDouble())) * sin(angle)).toInt()

        // Clamps to ±correctedRadius and keeps the direction via sign. With sensitivity mapped to
        // 27, the divisor is sin(0.27) ≈ 0.267, so the edge is reached at about 0.27 rad; near 157
        // it is sin(1.57) ≈ 1, reaching the edge only near 90°.
        if(abs(toXValue) > correctedRadius) {
            toXValue = toXValue.sign * correctedRadius
        }

        // Starts from the previous offset so consecutive 100 ms animations chain smoothly;
        // fillAfter keeps the bubble drawn at the end position, since a TranslateAnimation does
        // not move the view itself.
        val animation: TranslateAnimation = TranslateAnimation(mBubbleOffset.toFloat(), toXValue.toFloat(), 0f, 0f)
        animation.duration = 100
        animation.fillAfter = true
        binding.logo.startAnimation(animation)

        // Remembered as the start point of the next animation.
        mBubbleOffset = toXValue

        // Reaches 1 at half the radius, not the full radius. Example: x = 55, r = 220 gives 0.5,
        // so refreshInterval = 400 + 800 = 1200 ms.
        val factor = abs(toXValue.toFloat() / correctedRadius * 2).coerceIn(0f, 1f)
        refreshInterval = (400 + 1600 * factor).toInt()

        // 1 when centred, 0 at or beyond half the radius.
        val targetAlpha = 1 - factor
        bubbleAlpha = if(targetAlpha > 0.5f) 0.5f else targetAlpha

        // Scrim goes from 0 to 0.5 opacity, strongest when the bubble is centred.
        binding.scrim.alpha = mapRange(targetAlpha, 0f, 1f, 0f, 0.5f)
    }

    /**
     * Positive calibrates the current orientation, negative resets all offsets, neutral only
     * closes; the analytics event is logged once the dialog is shown.
     */
    private fun showCalibrationDialog() {

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.drawer_item_spirit_level))
            .setMessage(getString(R.string.message_do_calibration))
            .setCancelable(true)
            .setPositiveButton(getString(R.string.dialog_positive), CalvoTorCalibrateClickHandler(this))
            .setNegativeButton(getString(R.string.dialog_cancel), CalvoTorCalibrationResetHandler(this))
            .setNeutralButton(getString(R.string.dialog_dismiss), CalvoTorDialogDismissHandler())
            .show()
                .also {
                    Firebase.analytics.logEvent("bubble_btn_calibration") {}
                }
    }

    private fun showBubbleThemeDialog() {

        // Labels follow enum order, so a list position equals a BubbleLevelTheme ordinal.
        val items =  Array<CharSequence>(BubbleLevelTheme.entries.size) { "" }
        for(i in BubbleLevelTheme.entries.indices){

            // For non-premium users the Fireball label gets a suffix appended; it stays selectable
            // in the list, and the click listener decides what happens.
            if(!activityViewModel.isPremium() && BubbleLevelTheme.entries[i] == BubbleLevelTheme.Fireball){
                items[i] = String.format("%s - \uD83D\uDD12", getString(BubbleLevelTheme.entries[i].stringResId))
            }else{
                items[i] = getString(BubbleLevelTheme.entries[i].stringResId)
            }
        }

        // The list listener and the OK listener share this mutable holder, so OK saves whatever
        // the list last accepted; it starts at the saved theme, with Bubble as the default.
        val selectedIndex = Ref.IntRef()
        selectedIndex.element = activityViewModel.preferences.getInt("settingKeyBubbleLevelTheme", BubbleLevelTheme.Bubble.ordinal)
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.dialog_picker_theme_title))
                .setSingleChoiceItems(items, selectedIndex.element, CalvoTorOrientationListener(this, selectedIndex))
                .setNeutralButton(resources.getString(R.string.dialog_dismiss), CalvoTorDialogNeutralHandler())
                .setPositiveButton(resources.getString(R.string.dialog_positive), CalvoTorCalibrationListener(this, selectedIndex))
                .show()
    }

    private fun showAngleUnitDialog() {

        // Labels follow AngleUnit order, so a list position equals an ordinal.
        val items =  Array<CharSequence>(AngleUnit.entries.size) { "" }
        for(i in AngleUnit.entries.indices){

            // Non-premium users see Gradian and Revolution with a suffix appended to the label.
            if(!activityViewModel.isPremium() && (AngleUnit.entries[i] == AngleUnit.Gradian || AngleUnit.entries[i] == AngleUnit.Revolution)){
                items[i] = String.format("%s - \uD83D\uDD12", getString(AngleUnit.entries[i].stringResId))
            }else{
                items[i] = getString(AngleUnit.entries[i].stringResId)
            }
        }

        // Shared between the list and OK listeners in the same way as the theme dialog; starts at
        // the saved unit, with Degree as the default.
        val selected = Ref.IntRef()
        selected.element = activityViewModel.preferences.getInt("settingKeyBubbleLevelUnit", AngleUnit.Degree.ordinal)
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.dialog_picker_angle_unit_title))
                .setSingleChoiceItems(items, selected.element, CalvoTorUnitListener(this, selected))
                .setNeutralButton(resources.getString(R.string.dialog_dismiss), CalvoTorDialogNegativeHandler())
                .setPositiveButton(resources.getString(R.string.dialog_positive), CalvoTorPrecisionListener(this, selected))
                .show()
                .also {
                    Firebase.analytics.logEvent("bubble_btn_unit") {}
                }
    }

    /**
     * Same theme list with no premium markers, whose OK lambda saves the choice without recreating
     * the activity; the theme observer then applies it.
     */
    private fun showThemeDialog() {

        val items =  Array<CharSequence>(BubbleLevelTheme.entries.size) { "" }
        for(i in BubbleLevelTheme.entries.indices){
            items[i] = getString(BubbleLevelTheme.entries[i].stringResId)
        }

        // Starts at the saved theme; the list listener updates it and the OK lambda reads it.
        val selectedIndex = Ref.IntRef()
        selectedIndex.element = activityViewModel.preferences.getInt("settingKeyBubbleLevelTheme", BubbleLevelTheme.Bubble.ordinal)
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.dialog_picker_theme_title))
                .setSingleChoiceItems(items, selectedIndex.element, CalvoTorCallbackListener(selectedIndex))
                .setNeutralButton(resources.getString(R.string.dialog_dismiss), CalvoTorDialogPositiveHandler())
                .setPositiveButton(resources.getString(R.string.dialog_positive)) { _, _ ->
                    activityViewModel.preferences.edit().putInt("settingKeyBubbleLevelTheme", selectedIndex.element).apply()
                }
                .show()
    }

    /**
     * Reached from the toolbar menu.
     */
    private fun navigateToSettings() {
        val currentDestination = findNavController().currentDestination
        // Navigates only while this fragment's destination is current, so a repeated tap does not
        // run the action from another destination.
        if (currentDestination != null && currentDestination.id == R.id.nav_spirit_level) {
            val action = CalvoTorDirections.toSettings()
            findNavController().navigate(action)
                .also {
                    Firebase.analytics.logEvent("bubble_btn_settings") {}
                }
        }
    }

    /**
     * Flips the pause flag read by onSensorChanged, then sets the menu icon: play while paused,
     * stop while running.
     */
    private fun toggleSetting(){

        levelViewModel.elapsed = !levelViewModel.elapsed
        binding.toolbar.menu
            .findItem(R.id.action_icon)
            .setIcon(when(levelViewModel.elapsed) {
                true -> R.drawable.ic_play
                false -> R.drawable.ic_stop
            })
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop with the view; each hands values to
     * a companion function that updates fields or views.
     */
    private fun observeSettings(){

        activityViewModel.preferences.booleanLiveData(
            "settingKeyIsPremium",
            false)
            .observe(viewLifecycleOwner, CalvoTorBooleanCallback(this)::invoke)

        activityViewModel.preferences.intLiveData(
            "settingKeyBubbleLevelTheme",
            BubbleLevelTheme.Bubble.ordinal)
            .observe(viewLifecycleOwner, CalvoTorIntegerCallback(this)::invoke)

        activityViewModel.preferences.intLiveData(
            "settingKeyBubbleLevelUnit",
            AngleUnit.Degree.ordinal)
            .observe(viewLifecycleOwner, CalvoTorIntegerSelectCallback(this)::invoke)

        // Eight keys, indices 0–7, match the size of calibrationOffsets; each callback carries its
        // index i.
        for (i in 0..7) {
            activityViewModel.preferences.floatLiveData(
                String.format(
                    Locale.getDefault(),
                    "SETTINGS_SPIRIT_LEVEL_CALIB_%d_KEY",
                    i
                ),
                0.0f
            ).observe(viewLifecycleOwner, CalvoTorFloatCallback(this, i)::invoke)
        }

        // Sensitivity defaults to 0 when unset.
        activityViewModel.preferences.floatLiveData(
            "settingKeyBubbleLevelSensitivity",
            0.0f)
            .observe(viewLifecycleOwner, CalvoTorFloatValueCallback(this)::invoke)
    }

    /**
     * Builds the menu, drawer, header and click wiring, and loads the bubble bitmaps; it must run
     * before observeSettings, whose theme callback uses mBubbleFullBitmap.
     */
    private fun initUI(){
        val drawerBinding = binding

        // Tied to the view lifecycle at RESUMED, so the menu exists only while resumed and is
        // removed with the view.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.spirit_level_action_menu, menu)

                    // Hides the upgrade item for premium users; onBooleanResult keeps it in step
                    // afterward.
                    drawerBinding.toolbar.menu.findItem(R.id.menu_go_get_premium).isVisible = !activityViewModel.isPremium()
                }

                override fun onMenuItemSelected(item: MenuItem): Boolean {
                    return when (item.itemId) {

                        R.id.set_calibration -> {
                            showCalibrationDialog()
                            true
                        }
                        R.id.action_icon -> {
                            toggleSetting()
                            true
                        }
                        R.id.action_settings -> {
                            navigateToSettings()
                            true
                        }
                        R.id.menu_bubble_style -> {
                            showBubbleThemeDialog()
                            true
                        }
                        R.id.menu_go_get_premium -> {
                            (activity as MainActivity).showPaywall()
                            true
                        }
                        else -> false
                    }
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        (activity as AppCompatActivity).setSupportActionBar(drawerBinding.toolbar)
        // The navigation icon ends in onMenuButtonClick through the handler.
        drawerBinding.toolbar.setNavigationOnClickListener(CalvoTorViewClickHandler(this, drawerBinding))

        val mainActivity = activity as MainActivity
        // The activity's last used tool id becomes the checked drawer item, and is passed on to
        // the drawer handler for comparison.
        val checkedItem = mainActivity.getLastUsedToolLayoutId()

        drawerBinding.navigation.setCheckedItem(checkedItem)
        drawerBinding.navigation.setNavigationItemSelectedListener(CalvoTorMenuItemHandler(checkedItem, this, drawerBinding))

        // Binds the first drawer header view to fill its title and subtitle.
        val headerView = TwoTextBinding2.bind(drawerBinding.navigation.getHeaderView(0))

        headerView.titleView.text = getString(R.string.home_tool_list_spirit_level)
        headerView.subtitleView.text = String.format("%s %s", getString(R.string.toolbox), "4.0.2")

        // The casts require both drawables to be bitmap drawables; any other drawable type throws
        // ClassCastException.
        val imageDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_spirit_level_full) as BitmapDrawable
        mBubbleFullBitmap = imageDrawable.bitmap

        val imageDrawable2 = ContextCompat.getDrawable(requireContext(), R.drawable.ic_spirit_level_half) as BitmapDrawable
        mBubbleHalfBitmap = imageDrawable2.bitmap

        // Sets the initial icon from the saved pause flag, with the same mapping as toggleSetting.
        drawerBinding.toolbar.menu.findItem(R.id.action_icon)
            .setIcon(when(levelViewModel.elapsed) {
                true -> R.drawable.ic_play
                false -> R.drawable.ic_stop
            })

        // The unit button opens the unit dialog, while the logo and scrim both open the unlocked
        // theme dialog.
        drawerBinding.actionButton.setOnClickListener(CalvoTorUnitButtonClickHandler(this))
        drawerBinding.logo.setOnClickListener(CalvoTorLogoClickHandler(this))
        drawerBinding.scrim.setOnClickListener(CalvoTorScrimClickHandler(this))
    }

    private fun onMenuButtonClick() {

        val preferences = activityViewModel.preferences
        val type = MenuType.Drawer
        // Unset defaults to the Drawer ordinal; a stored value outside MenuType's range throws on
        // lookup.
        val index = preferences.getInt("settingKeyMenuType", type.ordinal)
        // The drawer style opens the side drawer; any other style navigates by a fixed destination
        // id.
        if (MenuType.entries[index] == type) {
            binding.drawer.open()
        } else {
            findNavController().navigate(2131362389)
        }
    }

    /**
     * Zeroes the reading for the current orientation only.
     */
    private fun calibrateOffset() {
        val windowManager = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val rot = windowManager.defaultDisplay.rotation
        // Same orientation index formula as updateLevelDisplay, so the offset lands in the slot
        // used there.
        val rAz = AccelerometerUtility.getOrientationIndex(rot, mInclination_radY, mInclination_radZ, mInclination_radX)
        // Negating the raw angle makes the next reading 0. Example: lastLevelAngle 0.05 gives
        // offset −0.05, so 0.05 + (−0.05) = 0.
        calibrationOffsets[rAz] = -lastLevelAngle
        val key = String.format("SETTINGS_SPIRIT_LEVEL_CALIB_%d_KEY", rAz)
        // Stored as Float; the float observer for this key writes it back into calibrationOffsets.
        activityViewModel.preferences.edit().putFloat(key, calibrationOffsets[rAz].toFloat()).apply()
    }

    /**
     * Only writes preferences; the array is cleared through the eight float observers.
     */
    private fun resetCalibration() {
        repeat(8) {
            val key = String.format(
                Locale.getDefault(),
                "SETTINGS_SPIRIT_LEVEL_CALIB_%d_KEY",
                it
            )
            // Each key is committed with its own apply.
            activityViewModel.preferences.edit().putFloat(key, 0.0f).apply()
        }
    }

    /* Properties */
    private var mBubbleOffset = 0

    /**
     * Created fresh in each onResume and cancelled in onPause; onResume always precedes onPause,
     * so both are set by then.
     */
    lateinit var mBubbleSoundTimerHandler: Handler
    lateinit var mBubbleSoundTimerTask: Runnable

    /**
     * Loaded in initUI and used by updateLevelDisplay and onIntegerResult.
     */
    lateinit var mBubbleFullBitmap: Bitmap
    lateinit var mBubbleHalfBitmap: Bitmap

    /* Fragment Callbacks */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before initUI and observeSettings, which both read it.
        binding = DrawerMainBinding.inflate(inflater, container, false)
        // Locks the activity to sensor landscape, so only the 90° and 270° rotations are expected.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        initUI()
        observeSettings()
        return binding.root
    }

    /**
     * Stops sensor delivery and timer runs while the fragment is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        (activity as MainActivity).sensorManager.unregisterListener(this)
        // Removes pending posts of the task created in onResume.
        mBubbleSoundTimerHandler.removeCallbacks(mBubbleSoundTimerTask)
    }

    /**
     * Registration at SENSOR_DELAY_UI drives onSensorChanged.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).sensorManager.also {
            it.registerListener(
                this,
                (activity as MainActivity).accelerometerSensor,
                SensorManager.SENSOR_DELAY_UI
            )
        }

        mBubbleSoundTimerHandler = Handler(Looper.getMainLooper())
        // Each run reposts itself with the current refreshInterval, so its period follows the
        // bubble's last position.
        mBubbleSoundTimerTask = object : Runnable {
            override fun run() {
                mBubbleSoundTimerHandler.postDelayed(this, refreshInterval.toLong())
            }
        }
    }

    /* Handlers (app/calvotor/listeners): each calls its body here */
    companion object {

        /**
         * Shows the upgrade item only when isPremium is false.
         */
        @JvmStatic
        fun onBooleanResult(fragment: CalvoTorFragment, isPremium: Boolean) {
            fragment.binding.toolbar.menu.findItem(R.id.menu_go_get_premium).isVisible = isPremium == false
        }

        /**
         * themeIndex indexes the entries directly, so a stored value outside the range throws.
         */
        @JvmStatic
        fun onIntegerResult(fragment: CalvoTorFragment, themeIndex: Int) {
            val binding = fragment.binding
            val context = fragment.requireContext()
            // Stored for updateLevelDisplay, which swaps images only for Bubble.
            fragment.bubbleTheme = BubbleLevelTheme.entries[themeIndex]
            if (fragment.bubbleTheme == BubbleLevelTheme.Bubble) {
                // Bubble uses the full bitmap from initUI; other themes load their images by fixed
                // drawable ids.
                binding.helpIcon.setImageDrawable(ContextCompat.getDrawable(context, 2131231249))
                binding.logo.setImageBitmap(fragment.mBubbleFullBitmap)
            } else {
                binding.helpIcon.setImageDrawable(ContextCompat.getDrawable(context, 2131231247))
                val drawable = ContextCompat.getDrawable(context, 2131230878) as BitmapDrawable
                binding.logo.setImageBitmap(drawable.bitmap)
            }
            // Clips the track to the outline of the background set next.
            binding.helpIcon.clipToOutline = true
            binding.helpIcon.background = ContextCompat.getDrawable(context, 2131231224)
        }

        @JvmStatic
        fun onIntegerSelected(fragment: CalvoTorFragment, unitIndex: Int) {
            // Clamps a bad stored value, so anything past the last entry selects the last unit and
            // a negative one selects the first.
            val index = unitIndex.coerceIn(0, AngleUnit.entries.size - 1)
            fragment.angleUnit = AngleUnit.entries[index]
            fragment.binding.actionButton.text = AngleUnit.entries[index].unit
        }

        /**
         * index is 0–7 as set in observeSettings.
         */
        @JvmStatic
        fun onFloatResult(fragment: CalvoTorFragment, index: Int, offset: Float) {
            fragment.calibrationOffsets[index] = offset.toDouble()
        }

        /**
         * Read on the next display update.
         */
        @JvmStatic
        fun onFloatValue(fragment: CalvoTorFragment, sensitivity: Float) {
            fragment.sensitivity = sensitivity
        }

        /** The bubble theme list: a locked theme opens the premium prompt instead. */
        @JvmStatic
        fun onOrientationDialogClick(fragment: CalvoTorFragment, selectedIndex: Ref.IntRef, dialog: DialogInterface, which: Int) {
            // For a locked theme the holder keeps its value, so OK saves the previous choice.
            if (!fragment.activityViewModel.isPremium() && BubbleLevelTheme.entries[which] == BubbleLevelTheme.Fireball) {
                fragment.requireActivity().showPremiumDialog(
                    fragment.getString(R.string.dialog_picker_theme_title),
                    fragment.getString(2132017571),
                    CalvoTorDialogItemHandler(fragment)
                )
                // Keep the previous choice selected for locked themes
                (dialog as AlertDialog).listView.setItemChecked(selectedIndex.element, true)
            } else {
                // Accepted choice, read when OK is pressed.
                selectedIndex.element = which
            }
        }

        /**
         * Positive button of the premium prompt opens the paywall.
         */
        @JvmStatic
        fun onDialogItem(fragment: CalvoTorFragment, dialog: DialogInterface, which: Int) {
            (fragment.activity as MainActivity).showPaywall()
        }

        /** The bubble theme dialog's OK: saves the theme and recreates the activity. */
        @JvmStatic
        fun onCalibrationDialogClick(fragment: CalvoTorFragment, selectedIndex: Ref.IntRef, dialog: DialogInterface, which: Int) {
            // Saves the theme, then recreates the activity so the theme is applied.
            val activityViewModel = fragment.activityViewModel
            activityViewModel.preferences.edit().putInt("settingKeyBubbleLevelTheme", selectedIndex.element).apply()
            ActivityCompat.recreate(fragment.requireActivity())
            // Offers a rating prompt only after at least 10 sessions and when 180000 ms (3
            // minutes) have passed since the last prompt.
            if (activityViewModel.preferences.getInt("settingNumSessions", 0) >= 10
                && System.currentTimeMillis() - activityViewModel.lastRatingPromptTime >= 180000L) {
                (fragment.activity as? MainActivity)?.showRateAppDialog()
            }
        }

        /** The unit list: Gradian and Revolution open the premium prompt instead. */
        @JvmStatic
        fun onUnitDialogClick(fragment: CalvoTorFragment, selected: Ref.IntRef, dialog: DialogInterface, which: Int) {
            // For locked units the holder is left unchanged, so OK saves the previous unit.
            if (!fragment.activityViewModel.isPremium()
                && (AngleUnit.entries[which] == AngleUnit.Gradian || AngleUnit.entries[which] == AngleUnit.Revolution)) {
                fragment.requireActivity().showPremiumDialog(
                    fragment.getString(2132017724),
                    fragment.getString(2132017571),
                    CalvoTorDialogListHandler(fragment)
                )
                // Keep the previous choice selected for locked units
                (dialog as AlertDialog).listView.setItemChecked(selected.element, true)
            } else {
                // Accepted unit, read when OK is pressed.
                selected.element = which
            }
        }

        /**
         * Positive button of the unit premium prompt.
         */
        @JvmStatic
        fun onDialogList(fragment: CalvoTorFragment, dialog: DialogInterface, which: Int) {
            (fragment.activity as MainActivity).showPaywall()
        }

        /** The unit dialog's OK. */
        @JvmStatic
        fun onPrecisionDialogClick(fragment: CalvoTorFragment, selected: Ref.IntRef, dialog: DialogInterface, which: Int) {
            // The unit observer then updates the field and the button label.
            fragment.activityViewModel.preferences.edit().putInt("settingKeyBubbleLevelUnit", selected.element).apply()
        }

        /** The theme list without locks. */
        @JvmStatic
        fun onThemeItemClick(selectedIndex: Ref.IntRef, dialog: DialogInterface, which: Int) {
            // No premium check, so any entry is accepted.
            selectedIndex.element = which
        }

        /** The calibration dialog's OK. */
        @JvmStatic
        fun onCalibrateClick(fragment: CalvoTorFragment, dialog: DialogInterface, which: Int) {
            // Works from the angles of the last sensor update.
            fragment.calibrateOffset()
        }

        /** The calibration dialog's reset. */
        @JvmStatic
        fun onCalibrationResetClick(fragment: CalvoTorFragment, dialog: DialogInterface, which: Int) {
            // Writes zero to all eight calibration keys.
            fragment.resetCalibration()
        }

        /* The dismiss buttons close their dialogs and do nothing else. */
        @JvmStatic
        fun onDialogDismiss(dialog: DialogInterface, which: Int) {}

        /**
         * Same as onDialogDismiss.
         */
        @JvmStatic
        fun onDialogNeutral(dialog: DialogInterface, which: Int) {}

        @JvmStatic
        fun onDialogNegative(dialog: DialogInterface, which: Int) {}

        @JvmStatic
        fun onDialogPositive(dialog: DialogInterface, which: Int) {}

        @JvmStatic
        fun onMenuItemSelected(checkedItem: Int, fragment: CalvoTorFragment, drawerBinding: DrawerMainBinding, menuItem: MenuItem): Boolean {
            // Switching only happens for a different item whose order lies from Protractor up to,
            // but not including, Settings.
            if (checkedItem != menuItem.order) {
                // Orders from Protractor up to Settings (exclusive) switch tools through the
                // activity, with CalvoTor passed as the tool being left.
                if (menuItem.order in ToolListItem.Protractor.ordinal until ToolListItem.Settings.ordinal) {
                    (fragment.activity as MainActivity).showToolPage(menuItem.order, ToolListItem.CalvoTor.ordinal)
                    menuItem.isChecked = true
                    drawerBinding.drawer.close()
                    return true
                }
            }
            // Settings navigates by a fixed destination id, then falls through to check the item
            // and close the drawer.
            if (menuItem.order == ToolListItem.Settings.ordinal) {
                fragment.findNavController().navigate(2131362366)
            }
            // Any other item, or the already checked one, is just checked and the drawer closed.
            menuItem.isChecked = true
            drawerBinding.drawer.close()
            return true
        }

        /**
         * The navigation icon opens the drawer or the alternate menu.
         */
        @JvmStatic
        fun onViewClick(fragment: CalvoTorFragment, drawerBinding: DrawerMainBinding, view: View) {
            fragment.onMenuButtonClick()
        }

        /**
         * The unit button opens the unit dialog.
         */
        @JvmStatic
        fun onUnitButtonClick(fragment: CalvoTorFragment, view: View) {
            fragment.showAngleUnitDialog()
        }

        /**
         * The logo opens the unlocked theme dialog.
         */
        @JvmStatic
        fun onLogoClick(fragment: CalvoTorFragment, view: View) {
            fragment.showThemeDialog()
        }

        /**
         * The scrim does the same as a logo tap.
         */
        @JvmStatic
        fun onScrimClick(fragment: CalvoTorFragment, view: View) {
            fragment.showThemeDialog()
        }
    }
}
