/*
 * Drives a landscape protractor screen: a rotating needle image and hand line drawn over either a
 * tiled background or a live camera preview, with two text fields showing the angle in a primary
 * and a secondary unit. Touches on the needle views pass through onTouchDown, onTouchMove and
 * onTouchUp, which turn screen points into angles, optionally snap them, and commit the result to
 * the shared preferences. The angle is kept in radians between 0 and π and converted only for
 * display and keypad input. Preference observers, the options menu and static companion functions
 * keep units, snapping and premium state in step with the views.
 */
package com.solvevia.toolbox.protractor

import viewmodel.ActivityViewModel
import app.protractor.listeners.ProtractorViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.databinding.TwoTextBinding2
import app.databinding.CameraProtractorBinding
import app.protractor.listeners.ProtractorDialogIgnoreClick
import app.protractor.listeners.ProtractorDismissNoOp
import app.protractor.listeners.ProtractorFloatCallback
import app.protractor.listeners.ProtractorMenuItemSelect
import app.protractor.listeners.ProtractorPaywallClick
import app.protractor.listeners.ProtractorPaywallPrimaryClick
import app.protractor.listeners.ProtractorPaywallSecondaryClick
import app.protractor.listeners.ProtractorPremiumCallback
import app.protractor.listeners.ProtractorPremiumMenuCallback
import app.protractor.listeners.ProtractorPrimaryFieldClick
import app.protractor.listeners.ProtractorPrimaryUnitCallback
import app.protractor.listeners.ProtractorPrimaryUnitClick
import app.protractor.listeners.ProtractorRotatorTouch
import app.protractor.listeners.ProtractorSecondaryFieldClick
import app.protractor.listeners.ProtractorSecondaryUnitCallback
import app.protractor.listeners.ProtractorSecondaryUnitClick
import app.protractor.listeners.ProtractorSnapUnitCallback
import app.protractor.listeners.ProtractorSnappingCallback
import app.protractor.listeners.ProtractorToggleTouch
import app.protractor.listeners.ProtractorViewClickWithHost
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import opengl2.PIC.dYGJfzHJlDYb
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.graphics.PointF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.controls.Mode
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.custom_controls.KeypadView
import com.solvevia.toolbox.utilities.AngleUnit
import com.solvevia.toolbox.utilities.ImageUtility
import com.solvevia.toolbox.utilities.MenuType
import com.solvevia.toolbox.utilities.SettingsKey
import com.solvevia.toolbox.utilities.ToolListItem
import com.solvevia.toolbox.utilities.degreeToRadian
import com.solvevia.toolbox.utilities.booleanLiveData
import com.solvevia.toolbox.utilities.floatLiveData
import com.solvevia.toolbox.utilities.intLiveData
import com.solvevia.toolbox.utilities.gradianToRadian
import com.solvevia.toolbox.utilities.radianToDegree
import com.solvevia.toolbox.utilities.radianToGradian
import com.solvevia.toolbox.utilities.radianToRevolution
import com.solvevia.toolbox.utilities.revolutionToRadian
import com.solvevia.toolbox.utilities.showPremiumAlert
import java.util.Locale
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.sqrt
import timber.log.Timber

/**
 * Acts as the keypad's key listener, as the listener of the keypad slide-out animation, and as the
 * listener of the needle's animator set, whose callbacks do nothing.
 */
class ProtractorFragment :
    Fragment(),
    KeypadView.KeyPressListener, Animation.AnimationListener, Animator.AnimatorListener {

    /**
     * Assigned first in onCreateView; every other method reads views through it, so none may run
     * before the view exists.
     */
    private lateinit var binding: CameraProtractorBinding
    /**
     * Shared with the host activity; it supplies the preferences that hold the units, the last
     * angle, snapping settings and the premium and camera-permission state.
     */
    private val activityViewModel: ActivityViewModel by activityViewModels()

    /**
     * The camera view model.
     *
     * Holds the overlaying mode and the lock state of the protractor.
     */
    private val cameraViewModel: ProtractorViewModel by viewModels()
    /**
     * The committed needle angle in radians, kept between 0 and π. It does not change during a
     * drag; only touch up, keypad input and applyAngle write it. 0 points the needle left, π/2
     * straight up and π right.
     */
    private var angle: Float = 0f
    /**
     * Raw screen point of the last ACTION_DOWN; each drag delta is measured from it, not from the
     * previous move.
     */
    private var touchDownPoint = PointF()
    /**
     * Latest raw point accepted by onTouchMove; onTouchUp uses it rather than the up event's
     * point.
     */
    private var touchPoint = PointF()
    /**
     * Set once the finger has moved past the system touch slop; a gesture that never sets it
     * counts as a tap on the hand line.
     */
    private var isDragging = false
    /**
     * Holds the view id of the field the keypad is editing, valueText or angleText, or -1 when no
     * field is selected; updateUI uses it to choose which panel to highlight.
     */
    private var selectedFieldId = -1
    /**
     * True until the first key of a keypad session arrives; that first key clears the field before
     * it is applied.
     */
    private var isNewInput = true

    /** The primary unit of the protractor */
    private var primaryUnit: Int = AngleUnit.Degree.ordinal
    /**
     * Mirrors the secondary-unit preference through its observer; only the snapping check in
     * onTouchMove reads it.
     */
    private var secondaryUnit: Int = AngleUnit.Radian.ordinal
    /**
     * Starts from the snapping preference, but onTouchMove clears it when the snap unit matches
     * neither shown unit, and it stays false until the preference observer sets it again.
     */
    private var isSnapping: Boolean = false
    /**
     * An AngleUnit ordinal; it indexes the four-element step arrays in onTouchMove, so it must be
     * between 0 and 3.
     */
    private var snapUnit: Int = 0
    /**
     * Non-null exactly while a keypad overlay is attached or sliding out; addOverlay uses it to
     * allow only one keypad.
     */
    private var overlayView: KeypadView? = null
    /**
     * The drag angle, in radians, at which the last snap step was crossed; onTouchMove compares
     * new positions against it to decide whether a new step has been reached.
     */
    private var targetAngle: Float = 0f
    /**
     * snappedAngle is the angle the needle shows while snapping during a drag.
     */
    private var snappedAngle: Float = 0f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before the setup calls below, since each of them touches views
        // through it.
        binding = CameraProtractorBinding.inflate(inflater, container, false)
        // Locks the activity to landscape for this screen; the layout math assumes the needle
        // pivots at the bottom centre of a wide root layout.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        setupCamera()
        initUI()
        observePreferences()
        observeViewModel()
        return binding.root
    }

    private fun initUI() {
        // Restores the last committed angle; π/2 is used on first launch, so the needle starts
        // upright.
        angle = activityViewModel.preferences.getFloat(
            "settingKeyProtractorLastAngle",
            PI.toFloat() / 2
        )
        targetAngle = angle
        // The menu provider is attached only while the view is at least resumed, so the toolbar
        // menu and its items can be absent earlier; later lookups use safe calls for that reason.
        requireActivity().addMenuProvider(
            MenuCallback(binding, this),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
        val mainActivity = activity as AppCompatActivity
        mainActivity.setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(ProtractorViewClickWithHost(this, binding))
        val menuActivity = activity as MainActivity
        // The drawer shows the tool used last as checked; the same id is given to the item
        // listener so it can tell a new tool from the current one.
        val checkedItemId = menuActivity.getLastUsedToolLayoutId()
        binding.navigationView.setCheckedItem(checkedItemId)
        binding.navigationView.setNavigationItemSelectedListener(ProtractorMenuItemSelect(checkedItemId, this, binding))
        val header = binding.navigationView.getHeaderView(0)
        val headerBinding = TwoTextBinding2.bind(header)
        headerBinding.titleView.text = getString(R.string.app_full_title)
        headerBinding.subtitleView.text = String.format(
            "%s %s",
            getString(R.string.text_label_version),
            "4.0.2"
        )
        // get the drawable
        val calibBackgroundBitmapDrawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.scene_protractor_calibration
        ) as BitmapDrawable
        // get the bitmap
        val calibBackgroundBitmap = calibBackgroundBitmapDrawable.bitmap
        // get the scale factor to fit the screen
        val scale = min(
            resources.displayMetrics.heightPixels.toFloat() / calibBackgroundBitmap.height,
            resources.displayMetrics.widthPixels.toFloat() / calibBackgroundBitmap.width
        )
        // scale the bitmap
        val bitmap = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.scene_protractor_background
        ) as BitmapDrawable
        // The scale is the smaller of the screen-to-image ratios of the calibration scene, so that
        // scene would fit both ways. For a 2400×1080 screen and a 1200×800 scene it is min(1.35,
        // 2.0) = 1.35, and the needle image is resized by that same factor to match.
        val image = bitmap.bitmap
        val scaledWidth = (scale * image.width).toInt()
        val scaledHeight = (scale * image.height).toInt()
        val resizedImage = ImageUtility.scaleBitmap(
            image, scaledWidth, scaledHeight
        )
        binding.menuImage.setImageBitmap(resizedImage)
        // The needle image and the hand line both start drags; only the hand line also toggles its
        // own visibility on a tap.
        binding.menuImage.setOnTouchListener(ProtractorRotatorTouch(this))
        binding.lineView.setOnTouchListener(ProtractorToggleTouch(this))
        // Pivots and rotation need measured view sizes, so the first text update and needle
        // placement wait for the first layout pass; the listener removes itself so this runs once.
        binding.rootLayout.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    updateAngleText(angle)
                    setNeedleAngle(angle, true)
                }
            }
        )
        // The two value fields open the keypad, while the two unit buttons, which updateAngleText
        // labels with the unit symbols, open the unit dialogs.
        binding.valueText.setOnClickListener(ProtractorPrimaryFieldClick(this))
        binding.captureButton.setOnClickListener(ProtractorPrimaryUnitClick(this))
        binding.angleText.setOnClickListener(ProtractorSecondaryFieldClick(this))
        binding.resetButton.setOnClickListener(ProtractorSecondaryUnitClick(this))
        // Applies the current camera, lock and highlight state before any observer has run.
        updateUI()
    }

    private fun observeViewModel() {
        // A grant reported here reconfigures the camera and refreshes the views.
        activityViewModel.cameraPermissionGranted.observe(viewLifecycleOwner, ProtractorPremiumCallback(this)::invoke)
    }

    private fun observePreferences() {
        // One observer per preference key keeps the fragment's fields and menu in step when
        // settings change elsewhere, including edits this fragment makes itself.
        activityViewModel.preferences.booleanLiveData(
            "settingKeyIsPremium", false
        ).observe(viewLifecycleOwner, ProtractorPremiumMenuCallback(this)::invoke)
        activityViewModel.preferences.floatLiveData(
            "settingKeyProtractorLastAngle", PI.toFloat() / 2
        ).observe(viewLifecycleOwner, ProtractorFloatCallback(this)::invoke)
        activityViewModel.preferences.booleanLiveData(
            "settingKeyProtractorIsSnapping", false
        ).observe(viewLifecycleOwner, ProtractorSnappingCallback(this)::invoke)
        activityViewModel.preferences.intLiveData(
            "settingKeyProtractorUnitToSnap", AngleUnit.Degree.ordinal
        ).observe(viewLifecycleOwner, ProtractorSnapUnitCallback(this)::invoke)
        activityViewModel.preferences.intLiveData(
            "settingKeyProtractorPrimaryUnit", AngleUnit.Degree.ordinal
        ).observe(viewLifecycleOwner, ProtractorPrimaryUnitCallback(this)::invoke)
        activityViewModel.preferences.intLiveData(
            "settingKeyProtractorSecondaryUnit", AngleUnit.Radian.ordinal
        ).observe(viewLifecycleOwner, ProtractorSecondaryUnitCallback(this)::invoke)
    }

    private fun setupCamera() {
        binding.cameraView.apply {
            setLifecycleOwner(viewLifecycleOwner)
            // Picture mode is set before the listener is added; the listener only logs that the
            // camera opened.
            mode = Mode.PICTURE
            addCameraListener( CameraOpenedListener() )
        }
    }

    private fun updateUI() {
        // The view model's pending flag selects overlay mode: the camera preview replaces the
        // needle image and the drawn backgrounds become transparent so the preview shows through.
        binding.protractorView.setOverlayingMode(cameraViewModel.pending)
        binding.cameraView.visibility = if (cameraViewModel.pending) View.VISIBLE else View.GONE
        binding.menuImage.visibility = if (cameraViewModel.pending) View.GONE else View.VISIBLE
        // The item can be missing before the menu is inflated; the icon shows whether the view
        // model's active flag, which blocks drags, is set.
        val lockMenuItem = binding.toolbar.menu.findItem(R.id.menu_protractor_lock)
        lockMenuItem?.setIcon(
            if (cameraViewModel.active)
                R.drawable.ic_lock
            else
                R.drawable.ic_lock_open
        )
        // In camera mode the hand line is always shown; otherwise its visibility follows the saved
        // preference that toggleHandLine flips.
        if (cameraViewModel.pending) {
            binding.rootLayout.background = ContextCompat.getDrawable(
                requireContext(),
                R.color.transparent
            )
            binding.rightPanel.background = ContextCompat.getDrawable(
                requireContext(),
                R.color.transparent
            )
            binding.bottomPanel.background = ContextCompat.getDrawable(
                requireContext(),
                R.color.transparent
            )
            binding.lineView.visibility = View.VISIBLE
        } else {
            // get the drawable
            val leftBackground = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.scene_protractor_left_background
            ) as BitmapDrawable
            // get the bitmap
            val background = BitmapDrawable(resources, leftBackground.bitmap)
            // Tiling lets a small bitmap fill the whole root layout at any screen size.
            background.setTileModeXY( Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            binding.rootLayout.background = background
            binding.rightPanel.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.scene_protractor_angle_background
            )
            binding.bottomPanel.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.scene_protractor_bottom_background
            )
            val isShownLine = activityViewModel.preferences.getBoolean(
                "settingKeyProtractorIsShownHandLine", true)
            binding.lineView.visibility = if (isShownLine) View.VISIBLE else View.INVISIBLE
        }
        // Highlights the panel that belongs to the field being edited: the left panel for the
        // primary field and the controls layout for the secondary one; with no field selected both
        // are cleared.
        if (selectedFieldId == binding.valueText.id) {
            binding.leftPanel.background = ContextCompat.getDrawable(
                requireContext(),
                R.color.highlight
            )
            binding.controlsLayout.background = ContextCompat.getDrawable(
                requireContext(),
                R.color.transparent
            )
        } else if (selectedFieldId == binding.angleText.id) {
            binding.controlsLayout.background = ContextCompat.getDrawable(
                requireContext(),
                R.color.highlight
            )
            binding.leftPanel.background = ContextCompat.getDrawable(
                requireContext(),
                R.color.transparent
            )
        } else {
            binding.leftPanel.background = ContextCompat.getDrawable(
                requireContext(),
                R.color.transparent
            )
            binding.controlsLayout.background = ContextCompat.getDrawable(
                requireContext(),
                R.color.transparent
            )
        }
    }

    /** Show a dialog for the primary unit. */
    private fun showPrimaryUnitDialog() {
        val builder = MaterialAlertDialogBuilder(requireContext())
        // Builds one label per AngleUnit entry, in ordinal order, so a list position equals the
        // unit ordinal that gets saved.
        val options = arrayOfNulls<CharSequence>(AngleUnit.entries.size)
        for (i in AngleUnit.entries.indices) {
            // For users without premium, gradian and revolution stay listed but get a locked
            // suffix instead of being removed, keeping positions aligned with ordinals.
            if (!activityViewModel.isPremium() &&
                (AngleUnit.entries[i] == AngleUnit.Gradian ||
                        AngleUnit.entries[i] == AngleUnit.Revolution)
            ) {
                options[i] = String.format(
                    "%s - \uD83D\uDD12",
                    getString(AngleUnit.entries[i].stringResId)
                )
            } else {
                options[i] = getString(AngleUnit.entries[i].stringResId)
            }
        }
        // The saved unit is both the initially checked row and the value kept if the user saves
        // without changing anything.
        val checkedItem: Int = activityViewModel.preferences
            .getInt(
                "settingKeyProtractorPrimaryUnit",
                AngleUnit.Degree.ordinal
            )
        // Tracks the last allowed choice; the save button writes this, not the row most recently
        // tapped.
        var checked = checkedItem
        // Tapping a locked unit shows the premium alert and re-checks the previous row, so the
        // radio selection never rests on a unit the user cannot save.
        builder.setTitle(getString(R.string.text_label_primary_unit))
            .setSingleChoiceItems(options, checkedItem) { dialog, which ->
                if (!activityViewModel.isPremium() && (AngleUnit.entries[which] == AngleUnit.Gradian ||
                            AngleUnit.entries[which] == AngleUnit.Revolution)
                ) {
                    // Show an alert dialog requesting the user to open the paywall if it is not premium
                    showPremiumAlert(
                        requireActivity(),
                        getString(R.string.text_unit_guidance_in_free_plan),
                        getString(R.string.text_button_try_now),
                        ProtractorPaywallPrimaryClick(this))
                    (dialog as AlertDialog).listView.setItemChecked(checked, true)
                } else {
                    checked = which
                }
            }
            .setNegativeButton(resources.getString(R.string.text_button_cancel), ProtractorDialogIgnoreClick())
            .setPositiveButton(resources.getString(R.string.text_button_save)) { _, _ ->
                activityViewModel.preferences.edit()
                    .putInt("settingKeyProtractorPrimaryUnit", checked).apply()
            }
            .show()

        // Log Analytics event
        Firebase.analytics.logEvent("protractor_btn_primary_unit") {}
    }

    /** Show a dialog for the secondary unit. */
    private fun showSecondaryUnitDialog() {
        val builder = MaterialAlertDialogBuilder(requireContext())
        val options = arrayOfNulls<CharSequence>(AngleUnit.entries.size)
        for (i in AngleUnit.entries.indices) {
            if (!activityViewModel.isPremium() &&
                (AngleUnit.entries[i] == AngleUnit.Gradian ||
                        AngleUnit.entries[i] == AngleUnit.Revolution)
            ) {
                options[i] = String.format(
                    "%s - \uD83D\uDD12",
                    getString(AngleUnit.entries[i].stringResId)
                )
            } else {
                options[i] = getString(AngleUnit.entries[i].stringResId)
            }
        }
        val checkedItem: Int = activityViewModel.preferences
            .getInt(
                SettingsKey.settingKeyProtractorSecondaryUnit,
                AngleUnit.Radian.ordinal
            )
        var checked = checkedItem
        // Same flow as the primary dialog, writing the secondary-unit key on save; cancel leaves
        // the preference untouched.
        builder.setTitle(getString(R.string.text_label_secondary_unit))
            .setSingleChoiceItems(options, checkedItem) { dialog, which ->
                if (!activityViewModel.isPremium() && (AngleUnit.entries[which] == AngleUnit.Gradian ||
                            AngleUnit.entries[which] == AngleUnit.Revolution)
                ) {
                    // Show an alert dialog requesting the user to open the paywall if it is not premium
                    showPremiumAlert(
                        requireActivity(),
                        getString(R.string.text_unit_guidance_in_free_plan),
                        getString(R.string.text_button_try_now),
                        ProtractorPaywallSecondaryClick(this))
                    (dialog as AlertDialog).listView.setItemChecked(checked, true)
                } else {
                    checked = which
                }
            }
            .setNegativeButton(resources.getString(R.string.text_button_cancel), ProtractorDismissNoOp())
            .setPositiveButton(resources.getString(R.string.text_button_save)) { _, _ ->
                activityViewModel.preferences.edit()
                    .putInt("settingKeyProtractorSecondaryUnit", checked).apply()
            }
            .show()

        // Log Analytics event
        Firebase.analytics.logEvent("protractor_btn_secondary_unit") {}
    }

    private fun onRotatorTouch(v: View, event: MotionEvent): Boolean {
        // Raw coordinates are used so the point does not shift as the touched view rotates under
        // the finger.
        when (event.action) {
            MotionEvent.ACTION_DOWN ->
                onTouchDown(v, PointF(event.rawX, event.rawY))
            MotionEvent.ACTION_UP ->
                onTouchUp(v, PointF(event.rawX, event.rawY))
            MotionEvent.ACTION_MOVE ->
                onTouchMove(v, PointF(event.rawX, event.rawY))
        }
        // Consumes every event so the gesture keeps arriving at this view until ACTION_UP.
        return true
    }

    /** Same as [onRotatorTouch], but a tap without dragging toggles the hand line. */
    private fun onHandLineTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN ->
                onTouchDown(v, PointF(event.rawX, event.rawY))
            MotionEvent.ACTION_UP -> {
                onTouchUp(v, PointF(event.rawX, event.rawY))
                // isDragging was reset on ACTION_DOWN and is only set once the slop is passed, so
                // a short tap toggles the line and a drag does not.
                if (!isDragging) {
                    toggleHandLine()
                }
            }
            MotionEvent.ACTION_MOVE ->
                onTouchMove(v, PointF(event.rawX, event.rawY))
        }
        return true
    }

    private fun selectPrimaryInput() {
        // Re-tapping the field already being edited does nothing; switching fields while a keypad
        // is up only changes which field the keys edit, since addOverlay returns early.
        if (selectedFieldId == binding.valueText.id) {
            return
        }
        selectedFieldId = binding.valueText.id
        addOverlay()
    }

    private fun selectSecondaryInput() {
        if (selectedFieldId == binding.angleText.id) {
            return
        }
        selectedFieldId = binding.angleText.id
        addOverlay()
    }

    private fun addOverlay() {
        // Guards against stacking a second keypad on top of one that is still shown or sliding
        // out.
        if (overlayView != null) {
            return
        }
        // The next key press will clear the field first, so typing replaces the shown angle
        // instead of appending to it.
        isNewInput = true
        // The keypad is sized from the root layout and toolbar, so this needs a laid-out screen.
        overlayView = KeypadView(
            requireContext(),
            1,
            binding.rootLayout.width,
            binding.rootLayout.height,
            binding.toolbar.height,
            0
        )
        overlayView!!.setListener(this)
        overlayView?.layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // It is added as the last child and brought to the front so it covers the needle and
        // panels and receives touches first.
        binding.rootLayout.addView(overlayView)
        animateOverlay(true)
        updateUI()
        overlayView?.bringToFront()
    }

    private fun removeOverlay() {
        if (overlayView?.parent != null) {
            (overlayView?.parent as ViewGroup).removeView(overlayView)
        }
        // Clearing the reference lets addOverlay create a fresh keypad next time.
        overlayView = null
    }

    /**
     * Animate the keypad overlay.
     * @param isIn True if the animation is in, false if it is out.
     */
    private fun animateOverlay(isIn: Boolean) {
        // Sliding in moves from one full layout height below to the resting position; sliding out
        // does the reverse.
        val fromY = if (isIn) binding.rootLayout.height.toFloat() else 0f
        val toY = if (isIn) 0f else binding.rootLayout.height.toFloat()
        val animation = TranslateAnimation(0f, 0f, fromY, toY)
        animation.duration = 300
        // fillAfter holds the keypad off screen after sliding out until the deferred removal
        // detaches it.
        animation.fillBefore = true
        animation.fillAfter = true
        // Only the outgoing animation gets the listener, so only it leads to removal of the
        // keypad.
        if (!isIn) {
            animation.setAnimationListener(this)
        }
        overlayView?.startAnimation(animation)
    }

    private fun setNeedleAngle(angle: Float, isAnimated: Boolean) {
        // Both views pivot at the bottom centre of their bounds, the common centre of the
        // protractor arc.
        binding.menuImage.pivotX = binding.menuImage.width / 2f
        binding.menuImage.pivotY = binding.menuImage.height / 1f
        binding.lineView.pivotX = binding.lineView.width / 2f
        binding.lineView.pivotY = binding.lineView.height / 1f
        // The drawings stand upright at 0 rotation, so 90° is subtracted: π/2 gives 0, 0 gives -90
        // (pointing left) and π gives 90 (pointing right).
        val elev = radianToDegree(angle) - 90f
        if (isAnimated) {
            val objectAnimator1: ObjectAnimator = ObjectAnimator.ofFloat(
                binding.menuImage,
                "rotation",
                elev
            )
            val objectAnimator2: ObjectAnimator = ObjectAnimator.ofFloat(
                binding.lineView,
                "rotation",
                elev
            )
            val animatorSet = AnimatorSet()
            // Both rotations run together for 500 ms so the image and the hand line never drift
            // apart; the fragment's animator callbacks do nothing.
            animatorSet.addListener(this)
            animatorSet.duration = 500
            animatorSet.startDelay = 0
            animatorSet.playTogether(objectAnimator1, objectAnimator2)
            animatorSet.start()
        } else {
            // Drags set the rotation directly so the needle follows the finger without lag.
            binding.menuImage.rotation = elev
            binding.lineView.rotation = elev
        }
    }

    private fun angleOf(p: PointF): Float {
        // The opposite side is the height above the root layout's bottom edge, where the needle
        // pivots.
        val opp = binding.rootLayout.height / 1f - p.y
        // The adjacent side is the horizontal offset from the layout's centre; it is negative left
        // of centre.
        val adj = p.x - binding.rootLayout.width / 2f
        // Dividing by zero straight above the centre yields infinity, and atan of that is π/2,
        // which is upright.
        val a = atan((opp / adj).toDouble()).toFloat()
        // Maps atan's range onto 0 to π measured from the left. With a 1000×600 layout, point
        // (750, 350) gives atan(250/250) = π/4 > 0, so 3π/4; point (250, 350) gives -π/4, so π/4.
        return if (a > 0) (PI - a).toFloat() else -a
    }

    private fun angleDelta(p1: PointF, p2: PointF): Float {
        // Positive when the finger has moved clockwise, toward the right side, since the down
        // point was recorded.
        return angleOf(p2) - angleOf(p1)
    }

    private fun updateAngleText(angleInRadian: Float) {
        // Units are read from the preferences rather than the fields, so the text matches the
        // saved settings even before the observers have run.
        val primaryUnit = activityViewModel.preferences.getInt(
            "settingKeyProtractorPrimaryUnit",
            AngleUnit.Degree.ordinal
        )
        val secondaryUnit = activityViewModel.preferences.getInt(
            "settingKeyProtractorSecondaryUnit",
            AngleUnit.Radian.ordinal
        )
        // Each branch also relabels the primary unit button with the unit symbol; radian and
        // revolution are shown with two decimals.
        val textAngleInPrimaryUnit = when (primaryUnit) {
            AngleUnit.Degree.ordinal -> {
                binding.captureButton.text = AngleUnit.Degree.unit
                String.format(Locale.getDefault(), dYGJfzHJlDYb.zkWofj, radianToDegree(angleInRadian))
            }
            AngleUnit.Radian.ordinal -> {
                binding.captureButton.text = AngleUnit.Radian.unit
                String.format(Locale.getDefault(), "%.2f", angleInRadian)
            }
            AngleUnit.Gradian.ordinal -> {
                binding.captureButton.text = AngleUnit.Gradian.unit
                String.format(Locale.getDefault(), dYGJfzHJlDYb.zkWofj, radianToGradian(angleInRadian))
            }
            AngleUnit.Revolution.ordinal -> {
                binding.captureButton.text = AngleUnit.Revolution.unit
                String.format(Locale.getDefault(), "%.2f", radianToRevolution(angleInRadian))
            }
            else -> {
                null
            }
        }
        // The secondary text mirrors the primary logic and labels the reset button instead.
        val textAngleInSecondUnit = when (secondaryUnit) {
            AngleUnit.Degree.ordinal -> {
                binding.resetButton.text = AngleUnit.Degree.unit
                String.format(Locale.getDefault(), dYGJfzHJlDYb.zkWofj, radianToDegree(angleInRadian))
            }
            AngleUnit.Radian.ordinal -> {
                binding.resetButton.text = AngleUnit.Radian.unit
                String.format(Locale.getDefault(), "%.2f", angleInRadian)
            }
            AngleUnit.Gradian.ordinal -> {
                binding.resetButton.text = AngleUnit.Gradian.unit
                String.format(Locale.getDefault(), dYGJfzHJlDYb.zkWofj, radianToGradian(angleInRadian))
            }
            AngleUnit.Revolution.ordinal -> {
                binding.resetButton.text = AngleUnit.Revolution.unit
                String.format(Locale.getDefault(), "%.2f", radianToRevolution(angleInRadian))
            }
            else -> {
                null
            }
        }
        // An unknown unit ordinal yields null and clears the field.
        binding.valueText.text = textAngleInPrimaryUnit
        binding.angleText.text = textAngleInSecondUnit
    }

    override fun onKeyPressed(sKey: String) {
        // Done ends the session by committing the typed value and starting the keypad slide-out.
        if (sKey == "Done") {
            applyInputValue()
            return
        }
        // On the first key of a session the field is reset to "0" through the C branch, so typing
        // "7" turns any shown angle into "7", not an appended value.
        if (isNewInput) {
            isNewInput = false
            onKeyPressed("C")
        }
        // Keys with no selected field are ignored.
        if (selectedFieldId == binding.valueText.id) {
            binding.valueText.text = if (sKey == "C") "0" else appendKey(
                sKey,
                binding.valueText.text.toString()
            )
        } else if (selectedFieldId == binding.angleText.id) {
            binding.angleText.text = if (sKey == "C") "0" else appendKey(
                sKey,
                binding.angleText.text.toString()
            )
        }
    }

    /** Appends a key to the input text, limiting the number of digits for the current unit. */
    private fun appendKey(s: String, text: String): String {
        var newText = text
        // Because onKeyPressed clears the flag before calling, this early return is not reached
        // from the keypad path.
        if (isNewInput) {
            return ""
        }
        // A decimal point on empty text becomes "0."; a second point is ignored.
        if (s == ".") {
            if (newText.isEmpty()) {
                newText = "0"
                isNewInput = false
                return newText + s
            }
            if (newText.indexOf(".") != -1) {
                return newText
            }
        } else {
            // A leading zero is replaced by the first digit, so "0" then "5" gives "5", not "05".
            if (newText == "0") {
                newText = ""
            }
        }
        if (s != ".") {
            if (newText != "") {
                // Digit limits depend on the unit of the field being edited.
                val currentUnit = if (selectedFieldId == binding.valueText.id) {
                    activityViewModel.preferences
                        .getInt(
                            "settingKeyProtractorPrimaryUnit",
                            AngleUnit.Degree.ordinal
                        )
                } else {
                    activityViewModel.preferences
                        .getInt(
                            "settingKeyProtractorSecondaryUnit",
                            AngleUnit.Radian.ordinal
                        )
                }
                // With a point present, the fractional-digit cap applies: one digit for degree and
                // gradian, three for revolution, two otherwise. For example, "12.5" in degrees
                // refuses another digit.
                val selectedDigitsNum = newText.indexOf(".").let {
                    if (newText.indexOf(".") != -1) {
                        val numberOfFractionalDigits = newText.length - it - 1
                        if (currentUnit == AngleUnit.Degree.ordinal ||
                            currentUnit == AngleUnit.Gradian.ordinal
                        ) {
                            if (numberOfFractionalDigits >= 1) {
                                return newText
                            }
                        } else if (currentUnit == AngleUnit.Revolution.ordinal) {
                            if (numberOfFractionalDigits >= 3) {
                                return newText
                            }
                        } else {
                            if (numberOfFractionalDigits >= 2) {
                                return newText
                            }
                        }
                    }
                    // Counts only digits, so the decimal point does not use up the allowance.
                    newText.count { it in '0'..'9' }
                }
                // Without a point, the whole part is capped at three digits for degree and gradian
                // and one for the other units: "755" in degrees takes no fourth digit, while a
                // point can still be added.
                if (currentUnit == AngleUnit.Degree.ordinal ||
                    currentUnit == AngleUnit.Gradian.ordinal
                ) {
                    if (selectedDigitsNum >= 3 && newText.indexOf(".") == -1) {
                        return newText
                    }
                } else {
                    if (selectedDigitsNum >= 1 && newText.indexOf(".") == -1) {
                        return newText
                    }
                }
            }
        }
        // Any accepted key ends the new-input state.
        isNewInput = false
        return newText + s
    }

    private fun applyInputValue() {
        // Starts the slide-out first; the keypad is removed when that animation ends.
        animateOverlay(false)
        val unit = if (selectedFieldId == binding.valueText.id) {
            activityViewModel.preferences.getInt(
                "settingKeyProtractorPrimaryUnit",
                AngleUnit.Degree.ordinal
            )
        } else {
            activityViewModel.preferences.getInt(
                "settingKeyProtractorSecondaryUnit",
                AngleUnit.Radian.ordinal
            )
        }
        val textView = if (selectedFieldId == binding.valueText.id) {
            binding.valueText
        } else {
            binding.angleText
        }
        val text = textView.text.toString()
        // Formatted text may use the locale's comma as a decimal separator, so it is swapped for a
        // point before parsing; unparsable text commits 0.
        val angle = try {
            text.replace(',', '.').toFloat()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            0f
        }
        // finishInput clamps the value in the entered unit and stores the result as the angle in
        // radians.
        finishInput(angle, unit)
        // Clearing the selection lets updateUI below remove the field highlight.
        selectedFieldId = -1
        // The local value holds the typed number; the field, written by finishInput, is the one
        // saved here.
        activityViewModel.preferences.edit {
            putFloat(
                "settingKeyProtractorLastAngle", this@ProtractorFragment.angle
            )
        }
        // Both texts are refreshed from the clamped angle, so an entry like 200° shows as 180° in
        // both units.
        updateAngleText(this.angle)
        setNeedleAngle(this.angle, true)
        updateUI()
    }

    private fun finishInput(value: Float, unit: Int) {
        // Clamps to the half circle in the entered unit: degrees to 0–180, radians to 0–3.14,
        // revolutions to 0–0.5, and any other unit, treated as gradian, to 0–200.
        val newValue = when (unit) {
            AngleUnit.Degree.ordinal ->
                if (value < 0) 0f
                else if (value > 180) 180f
                else value

            AngleUnit.Radian.ordinal ->
                if (value < 0) 0f
                else if (value > 3.14) 3.14f
                else value

            AngleUnit.Revolution.ordinal ->
                if (value < 0) 0f
                else if (value > 0.5) 0.5f
                else value

            else ->
                if (value < 0) 0f
                else if (value > 200) 200f
                else value
        }
        // Converts the clamped value to radians; any unit other than degree, radian or revolution
        // is treated as gradian.
        angle = when (unit) {
            AngleUnit.Degree.ordinal -> degreeToRadian(newValue)
            AngleUnit.Radian.ordinal -> newValue
            AngleUnit.Revolution.ordinal -> revolutionToRadian(newValue)
            else -> gradianToRadian(newValue)
        }
    }

    private fun toggleCamera() {
        val mainActivity = activity as MainActivity
        // Camera mode changes only when the activity's permission check returns true; the
        // analytics event is logged either way.
        if (mainActivity.checkCameraPermission()) {
            // Flipping pending switches between the camera preview and the drawn protractor in
            // updateUI.
            cameraViewModel.pending = !cameraViewModel.pending
            updateUI()
            if (!cameraViewModel.pending) {
                val numSessions = activityViewModel.preferences.getInt(
                    "settingNumSessions", 0
                )
                // Leaving camera mode may show an interstitial, but only after at least 10
                // sessions and when at least 180000 ms, three minutes, have passed since the last
                // one.
                if (numSessions >= 10 &&
                    System.currentTimeMillis() - activityViewModel.lastInterstitialTime >= 180000L
                ) {
                    (activity as? MainActivity)?.showInterstitial()
                }
            }
        }

        // Log Analytics event
        Firebase.analytics.logEvent("protractor_btn_cam") {}
    }

    private fun toggleLock() {
        // While the active flag is set, drags still count as drags but do not move the needle, and
        // touch up does not commit.
        cameraViewModel.active = !cameraViewModel.active
        updateUI()

        // Log Analytics event
        Firebase.analytics.logEvent("protractor_btn_lock") {}
    }

    private fun toggleHandLine() {
        // The stored value is read first and written inverted; the visibility below comes from the
        // value before the flip.
        val isShownLine = activityViewModel.preferences.getBoolean(
            "settingKeyProtractorIsShownHandLine", true
        )
        activityViewModel.preferences.edit {
            putBoolean(
                "settingKeyProtractorIsShownHandLine", !isShownLine
            )
        }
        // A hidden line stays in place as INVISIBLE rather than GONE, so it keeps its size and
        // still receives touches.
        binding.lineView.visibility = if (isShownLine) View.INVISIBLE else View.VISIBLE
        binding.rootLayout.invalidate()
    }

    private fun swapUnits() {
        // Both reads happen before the single edit, so neither value is overwritten before it is
        // copied.
        val primary = activityViewModel.preferences.getInt(
            "settingKeyProtractorPrimaryUnit",
            AngleUnit.Degree.ordinal
        )
        val secondary = activityViewModel.preferences.getInt(
            "settingKeyProtractorSecondaryUnit",
            AngleUnit.Radian.ordinal
        )
        // Both keys are written in one edit; the unit observers pick up the change and relabel the
        // fields.
        activityViewModel.preferences.edit {
            putInt("settingKeyProtractorPrimaryUnit", secondary)
            putInt("settingKeyProtractorSecondaryUnit", primary)
        }

        // Log Analytics event
        Firebase.analytics.logEvent("protractor_btn_swap_unit") {}
    }

    private fun openSettings() {
        val currentDest = findNavController().currentDestination
        // Navigating only from the protractor destination stops a repeated tap from running the
        // action from the settings screen, where the action would not be found.
        if (currentDest == null || currentDest.id != R.id.protractor_destination) {
            return
        }
        val action = ProtractorDirections.actionToSettings()
        findNavController().navigate(action)

        // Log Analytics event
        Firebase.analytics.logEvent("protractor_btn_settings") {}
    }

    private fun onTouchDown(view: View, touchPoint: PointF) {
        // Each gesture starts as a tap until onTouchMove sees movement past the slop.
        isDragging = false
        touchDownPoint = touchPoint
        this.touchPoint = touchPoint
        // Seeding the snapped angle with the committed one means a tap, or a drag that never
        // crosses a snap step, leaves the angle unchanged on touch up.
        snappedAngle = angle
        if (cameraViewModel.active) {
            return
        }
    }

    private fun onTouchMove(view: View, touchPoint: PointF) {
        // Small jitter under the system touch slop is ignored, so a tap does not nudge the needle.
        if (!isDragging) {
            val scaledTouchSlop = ViewConfiguration.get(requireContext()).scaledTouchSlop
            val dx = touchDownPoint.x - touchPoint.x
            val dy = touchDownPoint.y - touchPoint.y
            if (sqrt((dx * dx + dy * dy).toDouble()) > scaledTouchSlop) {
                isDragging = true
            } else {
                return
            }
        }
        // The lock check comes after the slop check so a locked drag still marks isDragging and
        // does not toggle the hand line.
        if (cameraViewModel.active) {
            return
        }
        this.touchPoint = touchPoint
        // The delta is taken from the down point and added to the angle committed at touch down,
        // so errors do not build up across move events.
        val da = angleDelta(touchDownPoint, touchPoint)
        // check if the angle is within the range
        var currentAngle = angle + da
        // Clamps the live angle to the half circle so dragging below the baseline cannot wrap the
        // needle.
        if (currentAngle < 0)
            currentAngle = 0f
        if (currentAngle > PI)
            currentAngle = PI.toFloat()
        // check if it snap to the nearest angle in the set unit
        isSnapping = isSnapping and ((primaryUnit == snapUnit) or (secondaryUnit == snapUnit))
        val targetAngleInSnapUnit: Float
        val currentAngleInSnapUnit: Float
        // Current and target angles are compared in the snap unit so the steps fall on round
        // values of that unit; radians, ordinal 1, need no conversion.
        if (snapUnit == AngleUnit.Degree.ordinal) {
            currentAngleInSnapUnit = radianToDegree(currentAngle)
            targetAngleInSnapUnit = radianToDegree(targetAngle)
        } else if (snapUnit == AngleUnit.Gradian.ordinal) {
            currentAngleInSnapUnit = radianToGradian(currentAngle)
            targetAngleInSnapUnit = radianToGradian(targetAngle)
        } else if (snapUnit == AngleUnit.Revolution.ordinal) {
            currentAngleInSnapUnit = radianToRevolution(currentAngle)
            targetAngleInSnapUnit = radianToRevolution(targetAngle)
        } else {
            currentAngleInSnapUnit = currentAngle
            targetAngleInSnapUnit = targetAngle
        }
        // Moving up, the position is floored to a step and snaps once that step passes the target.
        // In degrees with step 5 and target 40°, a move to 46.3° floors to 45, which is above 40,
        // so the needle shows 45° and the target becomes 46.3°.
        if (currentAngleInSnapUnit > targetAngleInSnapUnit) {
            // The step is read from the string array for the snap unit at the index stored as the
            // snapping sensitivity, and is parsed as a float.
            val snapValue = if (isSnapping) {
                // The step chosen in the settings: an index into the increments of the snap unit,
                // whose order must match the AngleUnit ordinals: degree, radian, gradian,
                // revolution.
                val snapStep = resources.getStringArray(
                    arrayOf(
                        R.array.protractor_snapping_modal_items_degrees,
                        R.array.protractor_snapping_modal_items_radians,
                        R.array.protractor_snapping_modal_items_gons,
                        R.array.protractor_snapping_modal_items_revolutions
                    )[snapUnit]
                )[activityViewModel.preferences.getInt("settingKeyProtractorSnappingSensitivity", 0)].toFloat()
                (floor((currentAngleInSnapUnit / snapStep).toDouble()) * snapStep).toFloat()
            } else {
                // Without snapping, fixed steps per unit still advance targetAngle: 5 for degree
                // and gradian, 0.01 for radian and 1/36 for revolution.
                val snapStep = arrayOf(5f, 0.01f, 5f, 1 / 36f)[snapUnit]
                (floor((currentAngleInSnapUnit / snapStep).toDouble()) * snapStep).toFloat()
            }
            // The target is set to the raw drag angle, not the step, so the next step must be
            // fully crossed before the needle moves again; at 48° the floor is still 45, which is
            // not above 46.3, so nothing changes.
            if (snapValue > targetAngleInSnapUnit) {
                targetAngle = currentAngle
                // Only snapping mode moves the needle here; without it the needle follows the
                // finger below.
                if (isSnapping) {
                    val newAngle = if (snapUnit == AngleUnit.Degree.ordinal ) {
                        degreeToRadian( snapValue )
                    } else if (snapUnit == AngleUnit.Gradian.ordinal ) {
                        gradianToRadian( snapValue )
                    } else if (snapUnit == AngleUnit.Revolution.ordinal) {
                        revolutionToRadian( snapValue )
                    } else {
                        snapValue
                    }
                    snappedAngle = newAngle
                    updateAngleText(newAngle)
                    setNeedleAngle(newAngle, false)
                }
            }
        } else if (currentAngleInSnapUnit < targetAngleInSnapUnit) {
            // Moving down mirrors the upward case with ceil: from a target of 46.3°, a move to 44°
            // rounds up to 45, which is below 46.3, so the needle snaps to 45°.
            val snapValue = if (isSnapping) {
                val snapStep = resources.getStringArray(
                    arrayOf(
                        R.array.protractor_snapping_modal_items_degrees,
                        R.array.protractor_snapping_modal_items_radians,
                        R.array.protractor_snapping_modal_items_gons,
                        R.array.protractor_snapping_modal_items_revolutions
                    )[snapUnit]
                )[activityViewModel.preferences.getInt("settingKeyProtractorSnappingSensitivity", 0)].toFloat()
                (ceil((currentAngleInSnapUnit / snapStep).toDouble()) * snapStep).toFloat()
            } else {
                val snapStep = arrayOf(5f, 0.01f, 5f, 1 / 36f)[snapUnit]
                (ceil((currentAngleInSnapUnit / snapStep).toDouble()) * snapStep).toFloat()
            }

            // A step below the target has been crossed going down; the target again becomes the
            // raw angle.
            if (snapValue < targetAngleInSnapUnit) {
                targetAngle = currentAngle
                if (isSnapping) {
                    val newAngle = if (snapUnit == AngleUnit.Degree.ordinal ) {
                        degreeToRadian( snapValue )
                    } else if (snapUnit == AngleUnit.Gradian.ordinal ) {
                        gradianToRadian( snapValue )
                    } else if (snapUnit == AngleUnit.Revolution.ordinal) {
                        revolutionToRadian( snapValue )
                    } else {
                        snapValue
                    }
                    snappedAngle = newAngle
                    updateAngleText(newAngle)
                    setNeedleAngle(newAngle, false)
                }
            }
        }
        // Without snapping the needle and texts follow the clamped drag angle on every move.
        if (!isSnapping) {
            updateAngleText(currentAngle)
            setNeedleAngle(currentAngle, false)
        }
    }

    private fun onTouchUp(view: View, touchPoint: PointF) {
        if (cameraViewModel.active) {
            return
        }
        // Without snapping, the end angle uses the last point stored by onTouchMove, not the up
        // event's point. That point starts at the down point and is updated only after the slop
        // is passed and while the protractor is unlocked. With snapping, it is the angle shown.
        val da = angleDelta(touchDownPoint, this.touchPoint)
        // With snapping the committed angle is the last snapped value shown; without it, the
        // down-time angle plus the drag delta.
        angle = if (isSnapping) snappedAngle else angle + da
        // Clamps again, since the delta from the stored point can reach past either end of the
        // half circle.
        if (angle < 0)
            angle = 0f
        if (angle > PI)
            angle = PI.toFloat()
        // save to shared preferences
        activityViewModel.preferences.edit {
            putFloat( "settingKeyProtractorLastAngle", angle )
        }
    }

    private fun applyAngle(angle: Float) {
        // Resetting the target with the angle makes the next drag measure snap steps from this
        // value.
        targetAngle = angle
        this.angle = angle
        updateAngleText(angle)
        // Redraws the protractor view and the texts; the needle rotation is not changed here.
        binding.protractorView.invalidate()
    }

    // region animation listener implementation

    override fun onAnimationEnd(animation: Animation) {
        // Only the keypad's slide-out registers this listener, so its end is the point at which
        // the keypad can go.
        if ( animation is TranslateAnimation ) {
            // Posting defers the removal until after this animation callback returns, and the safe
            // call skips it when the keypad is already gone.
            overlayView?.post {
                removeOverlay()
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationCancel(animation: Animator) {
        // Do nothing
    }

    override fun onAnimationEnd(animation: Animator) {
        // Do nothing
    }

    override fun onAnimationRepeat(animation: Animator) {
        // Do nothing
    }

    override fun onAnimationStart(animation: Animator) {
        // Do nothing
    }

    // endregion
    // region inner classes

    class CameraOpenedListener : CameraListener() {

        /**
         * Only logs the event after the base listener runs; it has no effect on the protractor.
         */
        override fun onCameraOpened( options: CameraOptions ) {
            super.onCameraOpened(options)
            Timber.d("onCameraOpened")
        }
    }

    /**
     * Holds the binding and the fragment so it can reach toolbar items and the fragment's private
     * actions from the menu callbacks.
     */
    class MenuCallback(
        private val binding: CameraProtractorBinding,
        private val fragment: ProtractorFragment
    ): MenuProvider {
        override fun onCreateMenu( menu: Menu, menuInflater: MenuInflater ) {
            menuInflater.inflate( R.menu.menu_tool_protractor, menu )
            // The paywall entry is hidden for premium users when the menu is built; the premium
            // observer keeps it in step afterwards.
            binding.toolbar.menu.findItem( R.id.menu_protractor_paywall ).isVisible =
                !fragment.activityViewModel.isPremium()
        }

        override fun onMenuItemSelected( menuItem: MenuItem ): Boolean {
            // The camera item needs premium: without it an alert offers the paywall instead of
            // toggling the camera.
            when (menuItem.itemId) {
                R.id.menu_protractor_camera -> {
                    if (fragment.activityViewModel.isPremium()) {
                        fragment.toggleCamera()
                    } else {
                        showPremiumAlert(
                            fragment.requireActivity(),
                            fragment.getString(R.string.text_camera_guidance_in_free_plan),
                            fragment.getString(R.string.text_button_try_now),
                            ProtractorPaywallClick(fragment))
                    }
                }
                R.id.menu_protractor_lock -> {
                    fragment.toggleLock()
                }
                R.id.menu_protractor_settings -> {
                    fragment.openSettings()
                }
                R.id.menu_protractor_unit_swap -> {
                    fragment.swapUnits()
                }
                R.id.menu_protractor_paywall -> {
                    val activity = fragment.activity as MainActivity
                    activity.showPaywall()
                }
                else -> return false
            }
            // Every handled item returns true; unknown ids return false so other menu providers
            // can handle them.
            return true
        }

        companion object {
            /**
             * Opens the paywall from the camera alert and logs an event specific to that entry
             * point.
             */
            @JvmStatic
            fun onPaywallClick(fragment: ProtractorFragment, dialogInterface: DialogInterface?, which: Int) {
                (fragment.activity as MainActivity).showPaywall()

                // Log Analytics event
                Firebase.analytics.logEvent("paywall_from_protractor_cam") {}
            }
        }
    }
    // endregion

    companion object {
        /**
         * Companion functions take the fragment, where they need it, as an explicit argument, so
         * they can reach its private members from a static context; the first two do nothing.
         */
        @JvmStatic
        fun onDialogIgnored(dialogInterface: DialogInterface?, which: Int) {}

        @JvmStatic
        fun onIgnoreClick(dialogInterface: DialogInterface?, which: Int) {}

        /**
         * Commits an angle from outside a touch, setting both the committed and the target angle.
         */
        @JvmStatic
        fun onAngleChanged(fragment: ProtractorFragment, angle: Float) {
            fragment.applyAngle(angle)
        }

        @JvmStatic
        fun onPaywallPrimaryClick(fragment: ProtractorFragment, dialogInterface: DialogInterface?, which: Int) {
            (fragment.activity as MainActivity).showPaywall()
        }

        @JvmStatic
        fun onPaywallSecondaryClick(fragment: ProtractorFragment, dialogInterface: DialogInterface?, which: Int) {
            (fragment.activity as MainActivity).showPaywall()
        }

        /** The camera permission was answered: a grant starts the camera. */
        @JvmStatic
        fun onPremiumChanged(fragment: ProtractorFragment, isGranted: Boolean) {
            // A refused permission leaves the camera and views untouched.
            if (isGranted) {
                fragment.setupCamera()
                fragment.updateUI()
            }
        }

        @JvmStatic
        fun onPremiumMenuChanged(fragment: ProtractorFragment, isPremium: Boolean?) {
            // The menu is inflated only once the screen is resumed, so before that there is no item.
            fragment.binding.toolbar.menu.findItem(R.id.menu_protractor_paywall)?.isVisible = isPremium == false
        }

        @JvmStatic
        fun onPrimaryFieldClick(fragment: ProtractorFragment, view: View?) {
            fragment.selectPrimaryInput()
        }

        @JvmStatic
        fun onPrimaryUnitClick(fragment: ProtractorFragment, view: View?) {
            fragment.showPrimaryUnitDialog()
        }

        @JvmStatic
        fun onSecondaryFieldClick(fragment: ProtractorFragment, view: View?) {
            fragment.selectSecondaryInput()
        }

        @JvmStatic
        fun onSecondaryUnitClick(fragment: ProtractorFragment, view: View?) {
            fragment.showSecondaryUnitDialog()
        }

        @JvmStatic
        fun onPrimaryUnitChanged(fragment: ProtractorFragment, unit: Int) = with(fragment) {
            // Only the snapping check reads the field; the texts are refreshed from the
            // preferences.
            primaryUnit = unit
            updateUI()
            updateAngleText(angle)
            binding.protractorView.invalidate()
        }

        @JvmStatic
        fun onSecondaryUnitChanged(fragment: ProtractorFragment, unit: Int) = with(fragment) {
            secondaryUnit = unit
            updateUI()
            updateAngleText( angle )
            binding.protractorView.invalidate()
        }

        @JvmStatic
        fun onSnapUnitChanged(fragment: ProtractorFragment, unit: Int) {
            // A new snap unit takes effect on the next move event and picks its step array by this
            // ordinal.
            fragment.snapUnit = unit
        }

        @JvmStatic
        fun onSnappingChanged(fragment: ProtractorFragment, isSnapping: Boolean) {
            // Restores snapping after onTouchMove may have cleared it for a snap unit that matched
            // neither shown unit.
            fragment.isSnapping = isSnapping
        }

        /**
         * These two forward touch events to the private handlers; both return true, so the gesture
         * stays with the view.
         */
        @JvmStatic
        fun onRotatorTouch(fragment: ProtractorFragment, v: View, event: MotionEvent): Boolean = fragment.onRotatorTouch(v, event)

        @JvmStatic
        fun onToggleTouch(fragment: ProtractorFragment, v: View, event: MotionEvent): Boolean = fragment.onHandLineTouch(v, event)

        @JvmStatic
        fun onMenuButtonClick(fragment: ProtractorFragment, binding: CameraProtractorBinding, view: View?) = with(fragment) {
            // The saved menu style decides whether the toolbar's menu button opens the drawer or
            // navigates to the menu screen; the wheel is the default.
            val menuType = activityViewModel.preferences.getInt(
                "settingKeyMenuType", MenuType.Wheel.ordinal
            )
            if (MenuType.entries[menuType] == MenuType.Drawer) {
                binding.drawerLayout.open()
            } else {
                findNavController().navigate(R.id.menuFragment)
            }
        }

        @JvmStatic
        fun onNavItemSelected(checkedItemId: Int, fragment: ProtractorFragment, binding: CameraProtractorBinding, menuItem: MenuItem): Boolean = with(fragment) {
            // The item's order is used as the tool index; choosing the current tool skips the
            // switch.
            if (checkedItemId != menuItem.order) {
                val item = ToolListItem.Protractor
                val order = menuItem.order
                // Orders from the protractor's ordinal up to, but not including, the settings
                // ordinal are tools; the activity switches pages and the drawer closes.
                if (item.ordinal <= order && order < ToolListItem.Settings.ordinal) {
                    (activity as MainActivity).showToolPage(menuItem.order, item.ordinal)
                    menuItem.isChecked = true
                    binding.drawerLayout.close()
                    return true
                }
            }
            // The settings entry navigates to the settings screen instead of switching tools.
            if (menuItem.order == ToolListItem.Settings.ordinal) {
                findNavController().navigate(R.id.settings)
            }
            // Every path ends by checking the item, closing the drawer and reporting the selection
            // as handled.
            menuItem.isChecked = true
            binding.drawerLayout.close()
            return true
        }
    }
}
