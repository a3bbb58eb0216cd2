/*
 * Shows an on-screen caliper. A draggable cursor's horizontal offset, plus the current page times
 * the screen width, is converted through a dpi value into centimeters, inches, picas or pixels for
 * two unit labels. Cursor position, units, snapping, flip and dpi are kept in the activity's
 * shared preferences, read where they are needed, and written back as the cursor moves. Touch
 * events flow from handleDragTouch into onTouchDown, onTouchMove and onTouchUp, which compute a
 * new offset, optionally snap it, store it, then call refreshLabels and moveCursorTo. Tapping a
 * value field opens a KeypadView overlay whose keys edit the field through appendKeyInput until
 * Done hands the text to applyEnteredValue. onCreateView binds the layout before loadSettings,
 * initUI and the observers run, and the companion functions reach the private members through a
 * fragment reference.
 */
package com.solvevia.toolbox.caliper

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.graphics.PointF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.NinePatchDrawable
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import app.text.StringConstants
import caliper.listeners.CaliperActionClickListener
import caliper.listeners.CaliperAnimatorUpdateListener
import caliper.listeners.CaliperBooleanLookupMapper
import caliper.listeners.CaliperBooleanMapper
import caliper.listeners.CaliperCancelDialogListener
import caliper.listeners.CaliperConfirmDialogListener
import caliper.listeners.CaliperDialogListener
import caliper.listeners.CaliperDismissDialogListener
import caliper.listeners.CaliperFloatMapper
import caliper.listeners.CaliperHelperClickListener
import caliper.listeners.CaliperHelperTouchListener
import caliper.listeners.CaliperIntegerLookupMapper
import caliper.listeners.CaliperIntegerMapper
import caliper.listeners.CaliperMenuItemListener
import caliper.listeners.CaliperQuaternaryClickListener
import caliper.listeners.CaliperRefreshRunnable
import caliper.listeners.CaliperResetClickListener
import caliper.listeners.CaliperSecondaryClickListener
import caliper.listeners.CaliperTertiaryClickListener
import caliper.listeners.CaliperTouchListener
import caliper.listeners.CaliperViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Mode
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.custom_controls.KeypadView
import com.solvevia.toolbox.utilities.LengthUnit
import com.solvevia.toolbox.utilities.MenuType
import com.solvevia.toolbox.utilities.ToolListItem
import com.solvevia.toolbox.utilities.dpToPx
import com.solvevia.toolbox.utilities.showConfirmDialog
import com.solvevia.toolbox.utilities.booleanLiveData
import com.solvevia.toolbox.utilities.floatLiveData
import com.solvevia.toolbox.utilities.intLiveData
import app.databinding.AbstractCaliperBinding
import app.databinding.TwoTextBinding2
import kotlin.jvm.internal.Ref.IntRef
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.sqrt
import java.util.Locale
import timber.log.Timber
import viewmodel.ActivityViewModel

/**
 * Acts as the keypad's key listener and as a listener for both view animations and animators, so
 * the keypad slide and the cursor animator can call back into this fragment.
 */
class CaliperFragment : Fragment(), KeypadView.KeyPressListener, Animation.AnimationListener, Animator.AnimatorListener {
    private val activityViewModel: ActivityViewModel by activityViewModels()
    private lateinit var binding: AbstractCaliperBinding

    private val caliperModel: CaliperViewModel by viewModels()
    /**
     * Pixels per inch used by every unit conversion. It is loaded in loadSettings and replaced by
     * onDpiUpdated; every conversion divides by it.
     */
    private var dpi = 0f
    /**
     * Id of the text view being edited through the keypad, either textView (primary unit) or
     * textView3 (secondary unit); -1 means neither is selected.
     */
    private var selectedFieldId = -1
    /**
     * Cursor offset at the last snap step crossed while dragging; onTouchMove compares the new
     * position in the snap unit against this one to find the drag direction.
     */
    private var lastSnapX = 0f
    /**
     * Cursor offset in pixels inside the current page, measured from the left edge (or mirrored
     * when the flip setting is on); it is what gets saved under settingKeyCaliperCurrentXValue.
     */
    private var offsetX = 0f
    /**
     * Page index restored from preferences. Each page adds one screen width to the measured
     * length, so page 1 with offset 100 on a 1080 px wide screen measures 1180 px.
     */
    private var currentPage = 0
    private var isAnimating = false
    private var isTouchDown = false
    private var isDragging = false
    private var isReady = false

    /**
     * Raw screen point of the current gesture's ACTION_DOWN; onTouchMove measures the drag
     * distance and the cursor delta from it.
     */
    private var touchDownPoint = PointF(0f, 0f)
    private var lastTouchPoint = PointF(0f, 0f)

    /**
     * The keypad currently on screen, or null. showOverlay creates it only when null, and
     * removeOverlayView detaches and clears it.
     */
    private var overlayView: KeypadView? = null
    /**
     * Set when the keypad opens, so that the first key clears the field instead of appending to
     * the value shown there.
     */
    private var isNewEntry = false
    /**
     * Cursor layout params captured at touch down; they are null while the caliper is locked or no
     * gesture is active.
     */
    private var dragLayoutParams: ConstraintLayout.LayoutParams? = null

    /**
     * Cursor left margin at touch down; the finger's horizontal travel is added to it to get the
     * new cursor position.
     */
    private var startLeftMargin = 0

    override fun onKeyPressed(sKey: String) {
        // Done ends editing: applyEnteredValue slides the keypad away and turns the field text
        // into a cursor position.
        if (sKey === "Done") {
            applyEnteredValue()
            return
        }

        // The first key after the keypad opens runs the clear key first, so a typed digit replaces
        // the displayed measurement rather than extending it.
        if (isNewEntry) {
            isNewEntry = false
            onKeyPressed("C")
        }

        var text = ""
        // Only the field selected through selectPrimaryField or selectSecondaryField is edited;
        // any other id leaves both fields untouched.
        if (selectedFieldId == binding.textView.id) {
            if (sKey === "C") {
                binding.textView.text = "0"
            } else {
                text = appendKeyInput(sKey, binding.textView.text.toString())
            }
            binding.textView.text = text
        } else if (selectedFieldId == binding.textView3.id) {
            if (sKey === "C") {
                binding.textView3.text = "0"
            } else {
                text = appendKeyInput(sKey, binding.textView3.text.toString())
            }
            binding.textView3.text = text
        }
    }

    /**
     * Returns the field text after adding one key, or the unchanged text when the key is refused.
     * The limits depend on the unit of the field being edited: centimeters and inches allow 3
     * whole digits and 2 decimals, and the other units allow 6 whole digits.
     */
    private fun appendKeyInput(key: String, original: String): String {
        // New entry. Start from scratch!
        if (isNewEntry) {
            return ""
        }

        // Decimal button.
        if (key === StringConstants.DOT) {
            // A decimal point typed into an empty field becomes "0."; a second decimal point is
            // ignored because the text already contains one.
            if (original.isEmpty()) {
                isNewEntry = false
                return "0."
            } else if (original.indexOf(".") != -1) {
                return original
            }
        } else {
            // A single zero is replaced by the next digit, so typing 7 into "0" gives "7", not
            // "07".
            if (original === "0") {
                return key
            }
        }

        // Enforce input restriction.
        if (key !== StringConstants.DOT && original !== "") {
            val unitId = if (selectedFieldId == binding.textView.id) {
                activityViewModel.preferences.getInt("settingKeyCaliperPrimaryUnit", LengthUnit.Centimeter.ordinal)
            } else {
                activityViewModel.preferences.getInt("settingKeyCaliperSecondaryUnit", LengthUnit.Inch.ordinal)
            }

            // Restrict decimal digits count.
            var decimalDigits = original.indexOf(".")
            if (decimalDigits != -1) {
                decimalDigits = original.length - decimalDigits - 1
                // In pixels the count is never negative once a point exists, so a point ends
                // further input in that field.
                if (unitId == LengthUnit.Pixel.ordinal) {
                    if (decimalDigits >= 0) {
                        return original
                    }
                } else if (decimalDigits >= 2) {
                    return original
                }
            }

            // Restrict whole digits.
            var wholeDigits = 0
            // Counts leading digits up to the first non-digit character, so for "123.4" the count
            // is 3.
            for (c in original.toCharArray()) {
                if (c in '0'..'9') {
                    wholeDigits++
                } else {
                    break
                }
            }

            // The whole-digit cap only applies before a point is typed. In centimeters "123"
            // refuses a fourth digit, while "123." still accepts decimals; in pixels or picas the
            // cap is 6 digits.
            if (unitId == LengthUnit.Centimeter.ordinal || unitId == LengthUnit.Inch.ordinal) {
                if (wholeDigits >= 3 && original.indexOf(".") == -1) {
                    return original
                }
            } else {
                if (wholeDigits >= 6 && original.indexOf(".") == -1) {
                    return original
                }
            }
        }

        // Accept input.
        val result = original + key
        isNewEntry = false
        return result
    }

    /**
     * Starts a gesture by resetting the drag state and recording the start point. While the
     * caliper is locked (panelVisible is set), no layout params are captured, so the gesture
     * cannot move the cursor.
     */
    private fun onTouchDown(view: View?, point: PointF) {
        isDragging = false
        isTouchDown = false
        touchDownPoint = point
        lastTouchPoint = point

        if (caliperModel.panelVisible) {
            dragLayoutParams = null
            return
        }

        dragLayoutParams = binding.bottomRightIcon.layoutParams as ConstraintLayout.LayoutParams
        startLeftMargin = dragLayoutParams?.leftMargin ?: 0
    }

    /**
     * Ends the gesture; the cursor stays where the last move put it, because the offset was
     * already saved during the moves.
     */
    private fun onTouchUp(view: View?, point: PointF) {
        dragLayoutParams = null
        startLeftMargin = 0
    }

    /**
     * Moves the cursor for one touch sample. A drag starts only after the finger travels farther
     * than the system touch slop from the down point. The new offset is then stored and shown, and
     * when snapping is active it is rounded to the chosen step in the snap unit.
     */
    private fun onTouchMove(view: View?, point: PointF) {
        // Samples with no horizontal change are dropped, since the cursor only moves along x.
        if (point.x == lastTouchPoint.x) return

        if (!isDragging) {
            val touchSlop = ViewConfiguration.get(requireContext()).scaledTouchSlop
            // Straight-line distance from the down point. With a slop of 16 px, a move of 10 px
            // right and 10 px down (about 14.1 px) is still treated as a tap.
            if (sqrt(((touchDownPoint.x - point.x) * (touchDownPoint.x - point.x) + (touchDownPoint.y - point.y) * (touchDownPoint.y - point.y)).toDouble()) > touchSlop) {
                isDragging = true
            } else {
                return
            }
        }

        // Calculate new x value.
        val newX = (point.x - touchDownPoint.x + startLeftMargin).toInt().coerceIn(0, resources.displayMetrics.widthPixels).toFloat()

        // Do nothing while the caliper is locked.
        if (caliperModel.panelVisible) return

        val screenWidth = resources.displayMetrics.widthPixels
        lastTouchPoint = point
        isDragging = true
        offsetX = newX

        // Snap only when the snapping unit is one of the displayed units.
        val prefs = activityViewModel.preferences
        val isSnapping = prefs.getBoolean("settingKeyCaliperIsSnapping", false)
        val unitToSnap = prefs.getInt("settingKeyCaliperUnitToSnap", LengthUnit.Centimeter.ordinal)
        // Snapping applies only if it is enabled and the snap unit is currently shown as either
        // the primary or the secondary unit; otherwise the default steps below are used.
        val snapToValue = isSnapping and ((prefs.getInt("settingKeyCaliperPrimaryUnit", LengthUnit.Centimeter.ordinal) == unitToSnap) or (prefs.getInt("settingKeyCaliperSecondaryUnit", LengthUnit.Inch.ordinal) == unitToSnap))

        val isFlipped = prefs.getBoolean("settingKeyCaliperIsHorizontalFlipped", false)
        val preferences: SharedPreferences.Editor = prefs.edit()
        // The step chosen in the settings: an index into the unit's increments.
        val sensitivity = prefs.getInt("settingKeyCaliperSnappingSensitivity", 0)

        // Index into the default snapping steps below.
        val defaultStepIndex: Int
        val currentValue: Float
        val lastValue: Float
        val unitValue: String?
        if (unitToSnap == LengthUnit.Centimeter.ordinal) {
            currentValue = positionToCm(currentPage, if (isFlipped) screenWidth - offsetX else offsetX)
            lastValue = positionToCm(currentPage, if (isFlipped) screenWidth - lastSnapX else lastSnapX)
            unitValue = resources.getStringArray(R.array.snapIncrementsMillimeter)[sensitivity]
            defaultStepIndex = 0
        } else if (unitToSnap == LengthUnit.Inch.ordinal) {
            currentValue = positionToInches(currentPage, if (isFlipped) screenWidth - offsetX else offsetX)
            lastValue = positionToInches(currentPage, if (isFlipped) screenWidth - lastSnapX else lastSnapX)
            unitValue = resources.getStringArray(R.array.snapIncrementsCentimeter)[sensitivity]
            defaultStepIndex = 1
        } else if (unitToSnap == LengthUnit.Pica.ordinal) {
            currentValue = positionToPicas(currentPage, if (isFlipped) screenWidth - offsetX else offsetX)
            lastValue = positionToPicas(currentPage, if (isFlipped) screenWidth - lastSnapX else lastSnapX)
            unitValue = resources.getStringArray(R.array.snapIncrementsInch)[sensitivity]
            defaultStepIndex = 3
        } else if (unitToSnap == LengthUnit.Pixel.ordinal) {
            currentValue = positionToPixels(currentPage, if (isFlipped) screenWidth - offsetX else offsetX)
            lastValue = positionToPixels(currentPage, if (isFlipped) screenWidth - lastSnapX else lastSnapX)
            unitValue = resources.getStringArray(R.array.snapIncrementsMeter)[sensitivity]
            defaultStepIndex = 2
        } else {
            return
        }

        // Track last x value.
        if (currentValue > lastValue) {
            // Check value.
            var newValue: Float
            if (snapToValue) {
                val interval = unitValue!!.toFloat()
                // With currentValue 3.7 and a 0.5 step, floor(7.4) = 7 gives 3.5. If lastValue is
                // 3.0, the step is crossed and the cursor snaps to 3.5.
                newValue = (floor((currentValue / interval).toDouble()) * interval).toFloat()
            } else {
                // Without snapping the step comes from this table: 1 for centimeters, 0.25 for
                // inches and picas, 50 for pixels. Here it only moves lastSnapX and does not
                // change the cursor.
                val value = floatArrayOf(1f, 0.25f, 50f, 0.25f)[defaultStepIndex]
                newValue = (floor((currentValue / value).toDouble()) * value).toFloat()
            }

            if (newValue > lastValue) {
                lastSnapX = offsetX

                // Save and broadcast value.
                if (snapToValue) {
                    // Converts the snapped value back to pixels; pixel values are already pixels.
                    // At dpi 254, 3.5 cm becomes 350 px.
                    newValue = if (unitToSnap == LengthUnit.Centimeter.ordinal) {
                        cm2pixels(newValue)
                    } else if (unitToSnap == LengthUnit.Inch.ordinal) {
                        inches2pixels(newValue)
                    } else if (unitToSnap == LengthUnit.Pica.ordinal) {
                        picas2pixels(newValue)
                    } else {
                        newValue
                    }
                    // Keeps only the part inside one screen width: 350 px on a 1080 px screen
                    // stays 350, and 1430 px becomes 350.
                    offsetX = newValue - (newValue / screenWidth).toInt() * screenWidth
                    preferences.putFloat("settingKeyCaliperCurrentXValue", offsetX)
                    preferences.apply()
                    refreshLabels()
                    moveCursorTo(offsetX, false)
                }
            }
        } else if (currentValue < lastValue) {
            // Check value.
            var newValue: Float
            if (snapToValue) {
                val interval = unitValue!!.toFloat()
                newValue = (ceil((currentValue / interval).toDouble()) * interval).toFloat()
            } else {
                val value = floatArrayOf(1f, 0.25f, 50f, 0.25f)[defaultStepIndex]
                newValue = (ceil((currentValue / value).toDouble()) * value).toFloat()
            }

            if (newValue < lastValue) {
                lastSnapX = offsetX

                // Save and broadcast value.
                if (snapToValue) {
                    newValue = if (unitToSnap == LengthUnit.Centimeter.ordinal) {
                        cm2pixels(newValue)
                    } else if (unitToSnap == LengthUnit.Inch.ordinal) {
                        inches2pixels(newValue)
                    } else if (unitToSnap == LengthUnit.Pica.ordinal) {
                        picas2pixels(newValue)
                    } else {
                        newValue
                    }
                    offsetX = newValue - (newValue / screenWidth).toInt() * screenWidth
                    preferences.putFloat("settingKeyCaliperCurrentXValue", offsetX)
                    preferences.apply()
                    refreshLabels()
                    moveCursorTo(offsetX, false)
                }
            }
        }

        // Without snapping the cursor follows the finger directly: every accepted move is saved,
        // shown and laid out.
        if (!snapToValue) {
            preferences.putFloat("settingKeyCaliperCurrentXValue", offsetX)
            preferences.apply()
            refreshLabels()
            moveCursorTo(offsetX, false)
        }
    }

    /**
     * Sends down, up and move events to the gesture handlers using raw screen coordinates, so the
     * points stay stable while the cursor view moves. It always consumes the event so that later
     * events of the gesture keep arriving.
     */
    private fun handleDragTouch(view: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> onTouchDown(view, PointF(event.rawX, event.rawY))
            MotionEvent.ACTION_UP -> onTouchUp(view, PointF(event.rawX, event.rawY))
            MotionEvent.ACTION_MOVE -> onTouchMove(view, PointF(event.rawX, event.rawY))
        }
        return true
    }

    private fun moveCursorTo(x: Float, shouldAnimate: Boolean) {
        // Clamps to the caliper view width. Before the first layout that width is 0, which is why
        // initUI waits for a global layout before placing the cursor.
        val targetX = x.coerceIn(0f, binding.titleText.width.toFloat()).toInt()
        val lp = binding.bottomRightIcon.layoutParams as ConstraintLayout.LayoutParams
        if (shouldAnimate) {
            // Animates the left margin from its current value to the target over 500 ms; the
            // update listener gets this same layout params object.
            ValueAnimator.ofInt(lp.leftMargin, targetX).apply {
                duration = 500
                addUpdateListener(CaliperAnimatorUpdateListener(lp, this@CaliperFragment))
                start()
            }
        } else {
            lp.leftMargin = targetX
            binding.bottomRightIcon.layoutParams = lp
        }
    }

    /**
     * Detaches the keypad from whatever parent holds it and forgets it, so the next field tap can
     * build a new one.
     */
    private fun removeOverlayView() {
        if (overlayView?.parent != null) {
            (overlayView?.parent as ViewGroup).removeView(overlayView)
        }
        overlayView = null
    }

    private fun onCameraModeToggle() {
        // Without camera permission nothing changes except the analytics event. With it, camera
        // mode (panelExpanded) flips and the UI is rebuilt.
        if ((activity as MainActivity).checkCameraPermission()) {
            caliperModel.panelExpanded = !caliperModel.panelExpanded
            refreshUi()
            // An interstitial is offered only when camera mode is switched off, after at least 10
            // sessions, and at least 180000 ms after the last interstitial.
            if (!caliperModel.panelExpanded && activityViewModel.preferences.getInt("settingNumSessions", 0) >= 10
                && System.currentTimeMillis() - activityViewModel.lastInterstitialTime >= 180000L
            ) {
                (activity as? MainActivity)?.showInterstitial()
            }
        }
        Firebase.analytics.logEvent("caliper_btn_cam") {}
    }

    private fun toggleLock() {
        caliperModel.panelVisible = !caliperModel.panelVisible
        refreshUi()
    }

    override fun onAnimationStart(animation: Animation) {}

    /**
     * Only the hide slide registers this fragment as its listener (see animateOverlay), so this
     * runs when the keypad has finished sliding out. The runnable is posted so it runs after this
     * callback returns.
     */
    override fun onAnimationEnd(animation: Animation?) {
        if (animation is TranslateAnimation) {
            overlayView?.post(CaliperRefreshRunnable(this))
        }
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animator: Animator) {}

    /**
     * Refreshes the labels and clears the animating flag when an animator that has this fragment
     * as its listener ends.
     */
    override fun onAnimationEnd(animator: Animator) {
        refreshLabels()
        isAnimating = false
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}

    private fun openSettingsScreen() {
        // Navigates only while this fragment is the current destination; a second tap after
        // navigation would otherwise try the action from the settings screen, where it is not
        // defined.
        val destination = findNavController().currentDestination
        if (destination != null && destination.id == R.id.caliperFragment) {
            findNavController().navigate(CaliperDirections.createCaliperAction())
            Firebase.analytics.logEvent("caliper_btn_settings") {}
        }
    }

    /**
     * Exchanges the stored primary and secondary units. The unit LiveData observers registered in
     * observeSettings receive the new values.
     */
    private fun swapUnitsAndSave() {
        val primaryUnit = activityViewModel.preferences.getInt("settingKeyCaliperPrimaryUnit", LengthUnit.Centimeter.ordinal)
        val secondaryUnit = activityViewModel.preferences.getInt("settingKeyCaliperSecondaryUnit", LengthUnit.Inch.ordinal)
        val editor = activityViewModel.preferences.edit()
        editor.putInt("settingKeyCaliperPrimaryUnit", secondaryUnit)
        editor.putInt("settingKeyCaliperSecondaryUnit", primaryUnit)
        editor.apply()
        Firebase.analytics.logEvent("caliper_btn_lock") {}
    }

    /**
     * Positive button of the primary unit dialog: stores the pending choice, which
     * applyPrimaryUnitChoice only ever sets to an allowed unit.
     */
    private fun savePrimaryUnitChoice(preferences: SharedPreferences, selectedId: IntRef, dialog: DialogInterface?, which: Int) {
        preferences.edit().putInt("settingKeyCaliperPrimaryUnit", selectedId.element).apply()
    }

    private fun applySecondaryUnitChoice(selectedId: IntRef, dialog: DialogInterface?, which: Int) {
        // Without premium, picking Pica or Pixel opens the upgrade prompt and re-checks the
        // previously pending row, so the locked unit never becomes the pending choice.
        if (!activityViewModel.isPremium() && (LengthUnit.entries[which] === LengthUnit.Pica || LengthUnit.entries[which] === LengthUnit.Pixel)) {
            showConfirmDialog(requireActivity(), getString(R.string.app_subscription), getString(R.string.app_upgrade_to_premium_access), CaliperConfirmDialogListener(this))
            val listView = (dialog as AlertDialog).listView
            val index = selectedId.element
            listView.setItemChecked(index, true)
        } else {
            selectedId.element = which
        }
    }

    private fun saveSecondaryUnitChoice(preferences: SharedPreferences, selectedId: IntRef, dialog: DialogInterface?, which: Int) {
        preferences.edit().putInt("settingKeyCaliperSecondaryUnit", selectedId.element).apply()
    }

    /**
     * Ignores a tap on the field already being edited; otherwise it marks the secondary field and
     * opens the keypad.
     */
    private fun selectSecondaryField() {
        if (selectedFieldId == binding.textView3.id) return
        selectedFieldId = binding.textView3.id
        showOverlay()
    }

    private fun selectPrimaryField() {
        if (selectedFieldId == binding.textView.id) return
        selectedFieldId = binding.textView.id
        showOverlay()
    }

    // Conversions between pixels and centimeters, inches and picas.
    private fun cm2pixels(cm: Float): Float {
        return cm * dpi / 2.54f
    }

    private fun picas2pixels(picas: Float): Float {
        return picas * dpi / 6
    }

    private fun inches2pixels(inches: Float): Float {
        return inches * dpi
    }

    private fun pixels2cm(pixels: Float): Float {
        return pixels * 2.54f / dpi
    }

    private fun pixels2inches(pixels: Float): Float {
        return pixels / dpi
    }

    private fun pixels2picas(pixels: Float): Float {
        return pixels * 6 / dpi
    }

    /**
     * Adds the pages before the current one to the in-page offset before converting. At dpi 400
     * with a 1080 px width, page 1 and 100 px give 1180 px, about 7.49 cm.
     */
    private fun positionToCm(page: Int, pixels: Float): Float {
        return pixels2cm(page * resources.displayMetrics.widthPixels + pixels)
    }

    private fun positionToInches(page: Int, pixels: Float): Float {
        return pixels2inches(page * resources.displayMetrics.widthPixels + pixels)
    }

    private fun positionToPicas(page: Int, pixels: Float): Float {
        return pixels2picas(page * resources.displayMetrics.widthPixels + pixels)
    }

    private fun positionToPixels(page: Int, pixels: Float): Float {
        return page * resources.displayMetrics.widthPixels + pixels
    }

    // Main routines.
    fun loadSettings() {
        // Initialize variables.
        isAnimating = false
        dpi = activityViewModel.preferences.getFloat("settingKeyCaliperDpi", resources.displayMetrics.xdpi)
        isDragging = false
        isReady = false

        // Restore settings.
        val prefs = activityViewModel.preferences
        currentPage = prefs.getInt("settingKeyCaliperCurrentPage", 0)
        offsetX = prefs.getFloat("settingKeyCaliperCurrentXValue", resources.displayMetrics.widthPixels / 2f)
    }

    private fun startCamera() {
        // Binding the camera to the view lifecycle owner makes the camera follow the view's
        // lifecycle instead of needing manual start and stop calls.
        val cameraView: CameraView = binding.cameraView
        cameraView.setLifecycleOwner(viewLifecycleOwner)
        cameraView.mode = Mode.PICTURE
        cameraView.addCameraListener(object : CameraListener() {
            override fun onCameraOpened(options: CameraOptions) {
                super.onCameraOpened(options)
                Timber.d("onCameraOpened")
            }
        })
    }

    /**
     * Wires the toolbar menu, the drawer, the ruler strip offsets, the field and handle listeners,
     * and the first cursor placement. It must run after loadSettings because the layout callback
     * uses offsetX.
     */
    fun initUI() {
        with(binding) {
            // Init toolbar.
            requireActivity().addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.menu_main, menu)
                    binding.toolbar.menu.findItem(R.id.menu_paywall).isVisible = !activityViewModel.isPremium()
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        // The camera item works only with premium; otherwise it asks for
                        // confirmation and then opens the paywall.
                        R.id.menu_camera -> if (activityViewModel.isPremium()) {
                            onCameraModeToggle()
                        } else {
                            showConfirmDialog(requireActivity(), getString(R.string.app_subscription), getString(R.string.app_upgrade_to_premium_access)) { dialog: DialogInterface?, which: Int ->
                                (activity as MainActivity).showPaywall()
                                Firebase.analytics.logEvent("paywall_from_caliper_cam") {}
                            }
                        }
                        R.id.menu_lock -> toggleLock()
                        R.id.menu_settings -> openSettingsScreen()
                        R.id.menu_swap -> swapUnitsAndSave()
                        R.id.menu_paywall -> (activity as MainActivity).showPaywall()
                        else -> return false
                    }
                    return true
                }
            }, viewLifecycleOwner, Lifecycle.State.RESUMED)
            (activity as AppCompatActivity).setSupportActionBar(toolbar)

            // Init drawer menu.
            toolbar.setNavigationOnClickListener(CaliperHelperClickListener(this@CaliperFragment, this))
            val toolLayoutId = (activity as MainActivity).getLastUsedToolLayoutId()
            binding.navigationView.setCheckedItem(toolLayoutId)
            binding.navigationView.setNavigationItemSelectedListener(CaliperMenuItemListener(toolLayoutId, this@CaliperFragment, this))
            val drawerHeaderWrapper = TwoTextBinding2.bind(binding.navigationView.getHeaderView(0))
            drawerHeaderWrapper.titleView.text = getString(R.string.drawer_brand)
            drawerHeaderWrapper.subtitleView.text = String.format("%s %s", getString(R.string.drawer_version), "4.0.2")

            // Init colorsDrawable.
            val colorsDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.strip_colors_v2) as NinePatchDrawable
            val colorWidth = colorsDrawable.intrinsicWidth.toFloat()
            val labelOffset = colorWidth / 2f
            background.translationX = labelOffset
            upperLeftIcon.translationX = colorWidth
            topLeftIcon.translationX = labelOffset
            topText.translationX = colorWidth
            val screenHeight = resources.displayMetrics.heightPixels.toFloat()
            // The caliper view height is the screen height minus twice the 120 value, but never
            // less than the 200 value; both values pass through dpToPx.
            val viewHeight = max(screenHeight - 2 * dpToPx(requireContext(), 120f), dpToPx(requireContext(), 200f)).toInt()
            val lp = titleText.layoutParams as ConstraintLayout.LayoutParams
            lp.height = viewHeight
            titleText.layoutParams = lp
            topLeftIcon.setOnClickListener(CaliperResetClickListener(this@CaliperFragment))
            topText.setOnClickListener { v: View? -> showSecondaryUnitDialog() }
            val lpLed = leftPanel.layoutParams as ConstraintLayout.LayoutParams
            val lpHandle = hiddenContainer.layoutParams as ConstraintLayout.LayoutParams
            // Places the left panel so that it lines up with the strip once the hidden container's
            // own left margin is taken off.
            lpLed.leftMargin = colorWidth.toInt() - lpHandle.leftMargin
            leftPanel.layoutParams = lpLed

            textView.setOnClickListener(CaliperActionClickListener(this@CaliperFragment))
            topRightIcon.setOnClickListener(CaliperSecondaryClickListener(this@CaliperFragment))
            textView3.setOnClickListener(CaliperTertiaryClickListener(this@CaliperFragment))
            textView2.setOnClickListener(CaliperQuaternaryClickListener(this@CaliperFragment))
            // The bottom-left icon sends its events directly to handleDragTouch; the cursor icon
            // and the hidden container use their own listener objects.
            bottomLeftIcon.setOnTouchListener { view: View?, event: MotionEvent -> handleDragTouch(view, event) }
            bottomRightIcon.setOnTouchListener(CaliperHelperTouchListener(this@CaliperFragment))
            hiddenContainer.setOnTouchListener(CaliperTouchListener(this@CaliperFragment))
            // Runs once after the first layout, when view widths are known: the listener removes
            // itself, then animates the cursor to the saved offset and fills in the labels and UI.
            coordinator.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    coordinator.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    moveCursorTo(offsetX, true)
                    refreshLabels()
                    refreshUi()
                }
            })
        }
    }

    /**
     * Forces landscape and builds the screen. The binding must exist before loadSettings and
     * initUI, and the observers are registered with the view lifecycle owner, so they stop when
     * the view is destroyed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = AbstractCaliperBinding.inflate(inflater, container, false)
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        loadSettings()
        initUI()
        startCamera()
        observeViewModelState()
        observeSettings()
        return binding.root
    }

    private fun observeViewModelState() {
        // Camera permission results from the activity are forwarded to a mapper that holds this
        // fragment.
        activityViewModel.cameraPermissionGranted.observe(viewLifecycleOwner, CaliperBooleanLookupMapper(this)::invoke)
    }

    /**
     * Observes four preference keys (premium, dpi, primary unit and secondary unit) with the same
     * defaults used elsewhere in this class, so that changes saved by dialogs, swaps or settings
     * reach the fragment.
     */
    private fun observeSettings() {
        activityViewModel.preferences.booleanLiveData(
            "settingKeyIsPremium",
            false
        ).observe(viewLifecycleOwner, CaliperBooleanMapper(this)::invoke)

        activityViewModel.preferences.floatLiveData(
            "settingKeyCaliperDpi",
            resources.displayMetrics.xdpi
        ).observe(viewLifecycleOwner, CaliperFloatMapper(this)::invoke)

        activityViewModel.preferences.intLiveData(
            "settingKeyCaliperPrimaryUnit",
            LengthUnit.Centimeter.ordinal
        ).observe(viewLifecycleOwner, CaliperIntegerMapper(this)::invoke)

        activityViewModel.preferences.intLiveData(
            "settingKeyCaliperSecondaryUnit",
            LengthUnit.Inch.ordinal
        ).observe(viewLifecycleOwner, CaliperIntegerLookupMapper(this)::invoke)
    }

    /**
     * Lists every length unit, marking Pica and Pixel for non-premium users. The dialog starts on
     * the saved primary unit; the IntRef lets the choice and save callbacks share the pending
     * index, and nothing is written unless Save is pressed.
     */
    private fun showPrimaryUnitDialog() {
        val preferences: SharedPreferences = activityViewModel.preferences
        val choices = Array(LengthUnit.entries.size) { "" }
        for (i in choices.indices) {
            if (!activityViewModel.isPremium() && (LengthUnit.entries[i] === LengthUnit.Pica || LengthUnit.entries[i] === LengthUnit.Pixel)) {
                choices[i] = String.format("%s - \uD83D\uDD12", getString(LengthUnit.entries[i].stringResId))
            } else {
                choices[i] = getString(LengthUnit.entries[i].stringResId)
            }
        }
        val selectedId = preferences.getInt("settingKeyCaliperPrimaryUnit", LengthUnit.Centimeter.ordinal)
        val newSelectedId = IntRef()
        newSelectedId.element = selectedId
        MaterialAlertDialogBuilder(requireContext()).setTitle(getString(R.string.app_unit))
            .setSingleChoiceItems(choices, selectedId) { dialog: DialogInterface?, which: Int -> applyPrimaryUnitChoice(newSelectedId, dialog, which) }
            .setNegativeButton(getResources().getString(R.string.app_dismiss), CaliperDialogListener())
            .setPositiveButton(getResources().getString(R.string.app_save)) { a: DialogInterface?, b: Int ->
                savePrimaryUnitChoice(preferences, newSelectedId, a, b)
            }
            .show()

        // Log event.
        Firebase.analytics.logEvent("caliper_btn_primary_unit") {}
    }

    /**
     * Same flow as the primary dialog, but for the secondary unit key with Inch as the default.
     */
    private fun showSecondaryUnitDialog() {
        val preferences: SharedPreferences = activityViewModel.preferences
        val choices = Array(LengthUnit.entries.size) { "" }
        for (i in choices.indices) {
            if (!activityViewModel.isPremium() && (LengthUnit.entries[i] === LengthUnit.Pica || LengthUnit.entries[i] === LengthUnit.Pixel)) {
                choices[i] = String.format("%s - \uD83D\uDD12", getString(LengthUnit.entries[i].stringResId))
            } else {
                choices[i] = getString(LengthUnit.entries[i].stringResId)
            }
        }
        val selectedId = preferences.getInt("settingKeyCaliperSecondaryUnit", LengthUnit.Inch.ordinal)
        val newSelectedId = IntRef()
        newSelectedId.element = selectedId
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.app_unit))
            .setSingleChoiceItems(
                choices,
                selectedId
            ) { dialog: DialogInterface?, which: Int -> applySecondaryUnitChoice(newSelectedId, dialog, which) }
            .setNegativeButton(getResources().getString(R.string.app_dismiss), CaliperDismissDialogListener())
            .setPositiveButton(getResources().getString(R.string.app_save)) { dialogInterface: DialogInterface?, which: Int ->
                saveSecondaryUnitChoice(preferences, newSelectedId, dialogInterface, which)
            }
            .show()


        // Log event.
        Firebase.analytics.logEvent("caliper_btn_secondary_unit") {}
    }

    /**
     * Applies the view state to the layout. Camera mode (panelExpanded) shows the camera preview
     * and hides the ruler views; the lock state picks the lock icon; the selected field is
     * highlighted.
     */
    private fun refreshUi() {
        val showLabel = caliperModel.panelExpanded
        with(binding) {
            titleText.setOverlayingMode(showLabel)
            cameraView.visibility = if (showLabel) View.VISIBLE else View.GONE
            cornerIcon.visibility = if (caliperModel.panelExpanded) View.GONE else View.VISIBLE
            leftPanel.visibility = if (caliperModel.panelExpanded) View.GONE else View.VISIBLE
            hiddenContainer.visibility = if (caliperModel.panelExpanded) View.GONE else View.VISIBLE
            innerToolRecyclerView.visibility = if (caliperModel.panelExpanded) View.GONE else View.VISIBLE
            disclaimerText.visibility = if (caliperModel.panelExpanded) View.GONE else View.VISIBLE
            rightText.visibility = if (caliperModel.panelExpanded) View.GONE else View.VISIBLE
            val lockItem = toolbar.menu.findItem(R.id.menu_lock)
            lockItem?.setIcon(if (caliperModel.panelVisible) R.drawable.ic_menu_unlock else R.drawable.ic_menu_lock)
            if (caliperModel.panelExpanded) {
                // Camera mode uses a plain black background; otherwise the squares bitmap is tiled
                // across the screen.
                coordinator.background = ContextCompat.getDrawable(requireContext(), R.color.md_black_1000)
            } else {
                val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_bg_squares) as BitmapDrawable
                val bitmap = drawable.bitmap
                // A new BitmapDrawable wraps the bitmap, so the repeat tile mode is set on this
                // instance only, not on the drawable loaded from the resource.
                val newDrawable = BitmapDrawable(resources, bitmap)
                newDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                coordinator.background = newDrawable
            }

            // Highlights the field being edited and resets the other one; with no selection both
            // fields get the plain background.
            if (selectedFieldId == textView.id) {
                textView.background = ContextCompat.getDrawable(requireContext(), R.color.input_field_bg_selected)
                textView3.background = ContextCompat.getDrawable(requireContext(), R.color.md_black_1000)
            } else if (selectedFieldId == textView3.id) {
                textView3.background = ContextCompat.getDrawable(requireContext(), R.color.input_field_bg_selected)
                textView.background = ContextCompat.getDrawable(requireContext(), R.color.md_black_1000)
            } else {
                textView.background = ContextCompat.getDrawable(requireContext(), R.color.md_black_1000)
                textView3.background = ContextCompat.getDrawable(requireContext(), R.color.md_black_1000)
            }
        }
    }

    /**
     * Writes the unit name, the editable value and the combined value-with-unit label for both
     * units from the current offset. Any unit index other than centimeter, inch or pixel is shown
     * as picas.
     */
    private fun refreshLabels() {
        // Get current settings.
        val primaryUnitIndex = activityViewModel.preferences.getInt("settingKeyCaliperPrimaryUnit", LengthUnit.Centimeter.ordinal)
        val secondaryUnitIndex = activityViewModel.preferences.getInt("settingKeyCaliperSecondaryUnit", LengthUnit.Inch.ordinal)
        when (primaryUnitIndex) {
            LengthUnit.Centimeter.ordinal -> {
                binding.topRightIcon.text = LengthUnit.Centimeter.unit
                binding.textView.text = formatCmText()
                binding.topLeftIcon.text = String.format("%s %s", formatCmText(), LengthUnit.Centimeter.unit)
            }
            LengthUnit.Inch.ordinal -> {
                binding.topRightIcon.text = LengthUnit.Inch.unit
                binding.textView.text = formatInchesText()
                binding.topLeftIcon.text = String.format("%s %s", formatInchesText(), LengthUnit.Inch.unit)
            }
            LengthUnit.Pixel.ordinal -> {
                binding.topRightIcon.text = LengthUnit.Pixel.unit
                binding.textView.text = formatPixelsText()
                binding.topLeftIcon.text = String.format("%s %s", formatPixelsText(), LengthUnit.Pixel.unit)
            }
            else -> {
                binding.topRightIcon.text = LengthUnit.Pica.unit
                binding.textView.text = formatPicasText()
                binding.topLeftIcon.text = String.format("%s %s", formatPicasText(), LengthUnit.Pica.unit)
            }
        }
        when (secondaryUnitIndex) {
            LengthUnit.Centimeter.ordinal -> {
                binding.textView2.text = LengthUnit.Centimeter.unit
                binding.textView3.text = formatCmText()
                binding.topText.text = String.format("%s %s", formatCmText(), LengthUnit.Centimeter.unit)
            }
            LengthUnit.Inch.ordinal -> {
                binding.textView2.text = LengthUnit.Inch.unit
                binding.textView3.text = formatInchesText()
                binding.topText.text = String.format("%s %s", formatInchesText(), LengthUnit.Inch.unit)
            }
            LengthUnit.Pixel.ordinal -> {
                binding.textView2.text = LengthUnit.Pixel.unit
                binding.textView3.text = formatPixelsText()
                binding.topText.text = String.format("%s %s", formatPixelsText(), LengthUnit.Pixel.unit)
            }
            else -> {
                binding.textView2.text = LengthUnit.Pica.unit
                binding.textView3.text = formatPicasText()
                binding.topText.text = String.format("%s %s", formatPicasText(), LengthUnit.Pica.unit)
            }
        }
    }

    /**
     * Choice callback of the primary unit dialog; same rule as the secondary one: without premium,
     * Pica and Pixel bring up the upgrade prompt and the previous row stays checked.
     */
    private fun applyPrimaryUnitChoice(selectedId: IntRef, dialog: DialogInterface?, which: Int) {
        if (!activityViewModel.isPremium() && (LengthUnit.entries[which] === LengthUnit.Pica || LengthUnit.entries[which] === LengthUnit.Pixel)) {
            showConfirmDialog(requireActivity(), getString(R.string.app_subscription), getString(R.string.app_upgrade_to_premium_access), CaliperCancelDialogListener(this))
            val listView = (dialog as AlertDialog).listView
            listView.setItemChecked(selectedId.element, true)
        } else {
            selectedId.element = which
        }
    }

    /**
     * Divides the absolute pixel position by pixels per millimeter, then by 10, to get
     * centimeters. At dpi 254 there are 10 px per mm, so offset 500 on page 0 shows 5.00. The
     * output follows the device locale and may use a decimal comma.
     */
    private fun formatCmText(): String {
        val screenWidth = resources.displayMetrics.widthPixels
        val pixelsPerMm = dpi / 25.4f
        val isFlipped = activityViewModel.preferences.getBoolean("settingKeyCaliperIsHorizontalFlipped", false)
        return String.format(Locale.getDefault(), "%.2f", ((currentPage * screenWidth + if (isFlipped) screenWidth - offsetX else offsetX) / pixelsPerMm) / 10.0)
    }

    private fun formatInchesText(): String {
        val screenWidth = resources.displayMetrics.widthPixels
        val isFlipped = activityViewModel.preferences.getBoolean("settingKeyCaliperIsHorizontalFlipped", false)
        // Inches are the absolute pixel position divided by dpi, with the same mirroring against
        // the screen width when the flip setting is on.
        return String.format(Locale.getDefault(), "%.2f", (currentPage * screenWidth + if (isFlipped) screenWidth - offsetX else offsetX) / dpi)
    }

    private fun formatPicasText(): String {
        val screenWidth = resources.displayMetrics.widthPixels
        val picasPerInch = 6f
        val pixelsPerPica = dpi / picasPerInch
        val isFlipped = activityViewModel.preferences.getBoolean("settingKeyCaliperIsHorizontalFlipped", false)
        return String.format(Locale.getDefault(), "%.2f", (currentPage * screenWidth + if (isFlipped) screenWidth - offsetX else offsetX) / pixelsPerPica)
    }

    /**
     * Pixels are shown as a whole number of the absolute position, with no decimals.
     */
    private fun formatPixelsText(): String {
        val screenWidth = resources.displayMetrics.widthPixels
        val isFlipped = activityViewModel.preferences.getBoolean("settingKeyCaliperIsHorizontalFlipped", false)
        return String.format(Locale.getDefault(), "%.0f", currentPage * screenWidth + if (isFlipped) screenWidth - offsetX else offsetX)
    }

    /**
     * Slides the keypad up from the bottom edge to show it, or back down to hide it, over 300 ms.
     * fillAfter keeps it at the end position, and only the hide slide reports its end to this
     * fragment.
     */
    private fun animateOverlay(visible: Boolean) {
        val fromY = if (visible) binding.coordinator.height.toFloat() else 0f
        val toY = if (visible) 0f else binding.coordinator.height.toFloat()
        val anim = TranslateAnimation(0f, 0f, fromY, toY)
        anim.duration = 300
        anim.fillBefore = true
        anim.fillAfter = true
        if (!visible) anim.setAnimationListener(this)
        overlayView?.startAnimation(anim)
    }

    /**
     * Builds the keypad full-size over the coordinator, using the coordinator and toolbar sizes,
     * then slides it in and lifts it above the other children.
     */
    private fun showOverlay() {
        // Return if keypad already exists.
        if (overlayView != null) return

        // Initialize overlay.
        isNewEntry = true
        overlayView = KeypadView(requireContext(), 2, binding.coordinator.width, binding.coordinator.height, binding.toolbar.height, 0)
        overlayView!!.setListener(this)
        val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        overlayView?.layoutParams = lp
        binding.coordinator.addView(overlayView)
        animateOverlay(true)

        // Update UI.
        refreshUi()

        // Move it to front.
        overlayView?.bringToFront()
    }

    /**
     * Slides the keypad out, parses the edited field in that field's unit, converts it to pixels,
     * turns it into an in-page cursor offset, saves it, and animates the cursor there.
     */
    private fun applyEnteredValue() {
        // Close overlay.
        animateOverlay(false)

        // Parse value.
        val unitToUse: Int
        unitToUse = if (selectedFieldId == binding.textView.id) {
            activityViewModel.preferences.getInt("settingKeyCaliperPrimaryUnit", LengthUnit.Centimeter.ordinal)
        } else {
            activityViewModel.preferences.getInt("settingKeyCaliperSecondaryUnit", LengthUnit.Inch.ordinal)
        }

        val staticLabel = if (selectedFieldId == binding.textView.id) binding.textView else binding.textView3

        var newValue = 0f
        try {
            // Commas are turned into points because the labels are formatted with the device
            // locale. Text that still fails to parse leaves the value at 0.
            newValue = staticLabel.text.toString().replace(',', '.').toFloat()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        // Convert to pixels.
        when (unitToUse) {
            LengthUnit.Centimeter.ordinal -> {
                newValue = cm2pixels(newValue)
            }
            LengthUnit.Inch.ordinal -> {
                newValue = inches2pixels(newValue)
            }
            LengthUnit.Pica.ordinal -> {
                newValue = picas2pixels(newValue)
            }
            else -> {
                // Pixel values need no conversion; they are only kept between 0 and 10000 inches'
                // worth of pixels.
                newValue =
                    if (newValue < 0) 0f else if (newValue > 10000f * dpi) 10000f * dpi else newValue
            }
        }

        // Get caliper view width.
        val screenWidth = binding.titleText.width.toFloat()

        // Restrict it to screen coordinates.
        val pageX = newValue - currentPage * resources.displayMetrics.widthPixels
        val isFlipped = activityViewModel.preferences.getBoolean("settingKeyCaliperIsHorizontalFlipped", false)
        offsetX = (if (isFlipped) resources.displayMetrics.widthPixels - pageX else pageX).coerceIn(0f, screenWidth)
        // Clearing the selection before refreshUi returns both fields to the plain background.
        selectedFieldId = -1

        // Save and broadcast value.
        activityViewModel.preferences.edit().putFloat("settingKeyCaliperCurrentXValue", offsetX).apply()

        // Update UI.
        refreshLabels()
        moveCursorTo(offsetX, true)
        refreshUi()
    }

    /**
     * Static entry points that take the fragment, and in some cases the binding, as arguments and
     * call its private members for the handler objects it creates.
     */
    companion object {
        @JvmStatic
        fun onPrimaryFieldTapped(fragment: CaliperFragment, view: View?) {
            fragment.selectPrimaryField()
        }

        @JvmStatic
        fun onLeftMarginAnimated(lp: ConstraintLayout.LayoutParams, fragment: CaliperFragment, animator: ValueAnimator) {
            // Copies the animator's current integer value into the cursor's left margin and
            // reassigns the params so the view is laid out again.
            lp.leftMargin = animator.animatedValue as Int
            fragment.binding.bottomRightIcon.layoutParams = lp
        }

        @JvmStatic
        fun onCameraStateChanged(fragment: CaliperFragment, isRunning: Boolean) {
            // Only a true value sets up the camera again and refreshes the view states; false
            // changes nothing.
            if (isRunning) {
                fragment.startCamera()
                fragment.refreshUi()
            }
        }

        @JvmStatic
        fun onPremiumChangedForMenu(fragment: CaliperFragment, isPremium: Boolean?) {
            // The paywall item is shown only for an explicit false. A null value hides it. The
            // menu is inflated only once the screen is resumed, so before that there is no item.
            fragment.binding.toolbar.menu.findItem(R.id.menu_paywall)?.isVisible = isPremium == false
        }

        @JvmStatic
        fun onPrimaryPaywallConfirmed(fragment: CaliperFragment, dialogInterface: DialogInterface?, which: Int) {
            (fragment.activity as MainActivity).showPaywall()
        }

        @JvmStatic
        fun onSecondaryPaywallConfirmed(fragment: CaliperFragment, dialogInterface: DialogInterface?, which: Int) {
            (fragment.activity as MainActivity).showPaywall()
        }

        @JvmStatic
        fun ignoreDialogAction(dialogInterface: DialogInterface?, which: Int) {}

        @JvmStatic
        fun ignoreDialogChoice(dialogInterface: DialogInterface?, which: Int) {}

        @JvmStatic
        fun onDpiUpdated(fragment: CaliperFragment, dpi: Float) {
            // Stores the new dpi, redraws the caliper view, and recomputes all labels with it.
            fragment.dpi = dpi
            fragment.binding.titleText.invalidate()
            fragment.refreshLabels()
        }

        @JvmStatic
        fun onPrimaryPageChanged(fragment: CaliperFragment, page: Int?) {
            fragment.refreshUi()
            fragment.refreshLabels()
        }

        @JvmStatic
        fun onSelectedPageChanged(fragment: CaliperFragment, page: Int?) {
            fragment.refreshUi()
            fragment.refreshLabels()
        }

        @JvmStatic
        fun onCursorTouch(fragment: CaliperFragment, view: View?, event: MotionEvent): Boolean = fragment.handleDragTouch(view, event)

        @JvmStatic
        fun onHandleTouch(fragment: CaliperFragment, view: View?, event: MotionEvent): Boolean = fragment.handleDragTouch(view, event)

        @JvmStatic
        fun onOverlayRemoved(fragment: CaliperFragment) {
            fragment.removeOverlayView()
        }

        @JvmStatic
        fun onPrimaryUnitButtonClick(fragment: CaliperFragment, view: View?) {
            fragment.showPrimaryUnitDialog()
        }

        @JvmStatic
        fun onPrimaryUnitDialogRequested(fragment: CaliperFragment, view: View?) {
            fragment.showPrimaryUnitDialog()
        }

        @JvmStatic
        fun onSecondaryUnitButtonClick(fragment: CaliperFragment, view: View?) {
            fragment.showSecondaryUnitDialog()
        }

        @JvmStatic
        fun onSecondaryFieldClick(fragment: CaliperFragment, view: View?) {
            fragment.selectSecondaryField()
        }

        @JvmStatic
        fun onMenuButtonClick(fragment: CaliperFragment, binding: AbstractCaliperBinding, view: View?) = with(fragment) {
            // The stored menu style decides between opening the drawer in place and navigating to
            // the separate menu screen.
            val menuType = activityViewModel.preferences.getInt("settingKeyMenuType", MenuType.Wheel.ordinal)
            if (MenuType.entries[menuType] == MenuType.Drawer) {
                binding.mainDrawerLayout.open()
            } else {
                findNavController().navigate(R.id.menuFragment)
            }
        }

        @JvmStatic
        fun onToolMenuItemSelected(toolLayoutId: Int, fragment: CaliperFragment, binding: AbstractCaliperBinding, menuItem: MenuItem): Boolean = with(fragment) {
            // Items ordered from Protractor up to, but not including, Settings are other tools.
            // Picking a tool other than the current one opens its page, passing Caliper as the
            // tool being left.
            if (toolLayoutId != menuItem.order) {
                val firstTool = ToolListItem.Protractor.ordinal
                val settings = ToolListItem.Settings.ordinal
                val order = menuItem.order
                if (firstTool <= order && order < settings) {
                    (activity as MainActivity).showToolPage(menuItem.order, ToolListItem.Caliper.ordinal)
                    menuItem.isChecked = true
                    binding.mainDrawerLayout.close()
                    return true
                }
            }
            // The Settings item navigates to the settings screen. In every case the item is
            // checked and the drawer closes.
            if (menuItem.order == ToolListItem.Settings.ordinal) {
                findNavController().navigate(R.id.settings)
            }
            menuItem.isChecked = true
            binding.mainDrawerLayout.close()
            return true
        }
    }
}
