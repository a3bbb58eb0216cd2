/*
 * Runs a menu-wheel screen whose layout slides the wheel in and out with constraint animations,
 * chained through shutter callbacks. After the first layout pass, animateBounds docks the wheel
 * 20dp from the bottom in portrait or from the right in landscape. When that transition ends the
 * shutter opens, and hideMenu then hides it. Selecting an item runs showMenu, which closes the
 * shutter. Once it has closed, animateAutoLayout moves the wheel past the parent's edge and, on
 * finishing, hands MainActivity the current item and the stored last-used tool index.
 */
package com.solvevia.toolbox.menu

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.transition.AutoTransition
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import app.databinding.MenuWheelBinding
import viewmodel.ActivityViewModel
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.ToolListItem
import com.solvevia.toolbox.utilities.dpToPx
import menuwheel.MenuEventListener
import menuwheel.ShutterAnimationListener
import java.util.Locale

class MenuFragment : Fragment() {
    /**
     * Shared with the hosting activity; here it is read only for its preferences in
     * restoreLastTool.
     */
    private val viewModel: ActivityViewModel by activityViewModels()

    /**
     * Assigned in onCreateView, so every other method here must run after the view is created.
     */
    private lateinit var binding: MenuWheelBinding

    // MARK - Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MenuWheelBinding.inflate(inflater, container, false)

        activity?.let {
            // Allows all four rotations; both layout animations pick their constraints from the
            // orientation at the moment they run.
            it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUI()
    }

    private fun initUI() {
        // Moving the wheel refreshes the labels, and choosing an item starts the closing shutter
        // sequence.
        binding.menuWheel.setOnMenuEventCallback(object : MenuEventListener {
            override fun onCurrentItemChanged() {
                refreshCurrentTool()
            }

            override fun onItemSelected() {
                showMenu()
            }
        })

        // An opened shutter ends the entry sequence; a closed shutter starts the exit layout
        // animation.
        binding.menuWheel.setOnMenuShutterAnimationCallback(object : ShutterAnimationListener {
            override fun onShutterOpened() {
                hideMenu()
            }

            override fun onShutterClosed() {
                startAutoLayout()
            }
        })

        // setup buttons
        binding.actionButton.setOnClickListener(this::handleNavigationClick)

        // start the bounds animation after the first layout pass
        binding.rootLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Global layout fires on every pass, and applyTo in animateBounds triggers further
                // passes, so the listener is removed first to make the entry animation run only
                // once.
                binding.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                animateBounds()

                // Fills the labels for whatever item the wheel starts on.
                showToolAt(binding.menuWheel.currentItem)
            }
        })
    }

    private fun animateBounds() {
        // Prepare a ConstraintSet to configure constraints.
        context?.let {
            val constraintSet = ConstraintSet()
            // Cloning keeps every existing constraint, so only the anchors cleared and reconnected
            // below change.
            constraintSet.clone(binding.rootLayout) // Clone the existing ConstraintLayout

            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                constraintSet.clear(binding.menuWheel.id, ConstraintSet.TOP)
                constraintSet.clear(binding.menuWheel.id, ConstraintSet.BOTTOM)
                // The wheel is anchored only by its bottom, 20dp above the parent's bottom edge.
                constraintSet.connect(binding.menuWheel.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, dpToPx(it, 20.0f).toInt())
                // attach second divider
                constraintSet.clear(binding.secondDivider.id, ConstraintSet.LEFT)
                constraintSet.clear(binding.secondDivider.id, ConstraintSet.RIGHT)
                // Pinning both sides to the parent stretches or centres the divider across the
                // full width.
                constraintSet.connect(binding.secondDivider.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
                constraintSet.connect(binding.secondDivider.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
            } else {
                constraintSet.clear(binding.menuWheel.id, ConstraintSet.LEFT)
                constraintSet.clear(binding.menuWheel.id, ConstraintSet.RIGHT)
                // In landscape the wheel is anchored only by its right side, 20dp inside the
                // parent's right edge.
                constraintSet.connect(binding.menuWheel.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, dpToPx(it, 20.0f).toInt())
                // attach second divider
                constraintSet.clear(binding.secondDivider.id, ConstraintSet.LEFT)
                constraintSet.clear(binding.secondDivider.id, ConstraintSet.RIGHT)
                // Only the left side is connected, 60dp from the parent's left edge.
                constraintSet.connect(binding.secondDivider.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, dpToPx(it, 60.0f).toInt())
            }

            // Use a Transition for smoothness.
            val changeBounds: Transition = ChangeBounds()
            changeBounds.setDuration(300) // Duration of the animation.
            changeBounds.setInterpolator(AccelerateDecelerateInterpolator())
            changeBounds.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {
                }

                override fun onTransitionEnd(transition: Transition) {
                    // Opening the shutter leads to onShutterOpened, which calls hideMenu.
                    stopMenuAnimation()
                }

                override fun onTransitionCancel(transition: Transition) {
                }

                override fun onTransitionPause(transition: Transition) {
                }

                override fun onTransitionResume(transition: Transition) {
                }
            })
            // Apply the ConstraintSet with animation.
            TransitionManager.beginDelayedTransition(binding.rootLayout, changeBounds)
            constraintSet.applyTo(binding.rootLayout)
        }
    }

    /**
     * Exit animation that mirrors animateBounds but anchors the wheel and divider outside the
     * parent.
     */
    private fun animateAutoLayout() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.rootLayout) // Clone the existing ConstraintLayout

        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            constraintSet.clear(binding.menuWheel.id, ConstraintSet.TOP)
            constraintSet.clear(binding.menuWheel.id, ConstraintSet.BOTTOM)
            // The wheel's top edge meets the parent's bottom edge, which places the wheel entirely
            // below the visible area.
            constraintSet.connect(binding.menuWheel.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            // attach second divider
            constraintSet.clear(binding.secondDivider.id, ConstraintSet.LEFT)
            constraintSet.clear(binding.secondDivider.id, ConstraintSet.RIGHT)
            // The divider's left edge starts at the parent's right edge, which pushes it off to
            // the right.
            constraintSet.connect(binding.secondDivider.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
        } else {
            constraintSet.clear(binding.menuWheel.id, ConstraintSet.LEFT)
            constraintSet.clear(binding.menuWheel.id, ConstraintSet.RIGHT)
            // In landscape the wheel's left edge sits at the parent's right edge, which puts it
            // just outside on the right.
            constraintSet.connect(binding.menuWheel.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
            // attach second divider
            constraintSet.clear(binding.secondDivider.id, ConstraintSet.LEFT)
            constraintSet.clear(binding.secondDivider.id, ConstraintSet.RIGHT)
            // The divider's right edge ends at the parent's left edge, which places it off the
            // left side.
            constraintSet.connect(binding.secondDivider.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
        }

        // Use a Transition for smoothness.
        val changeBounds: TransitionSet = AutoTransition()
        changeBounds.setDuration(300) // Duration of the animation.
        changeBounds.setInterpolator(AccelerateDecelerateInterpolator())
        changeBounds.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
            }

            override fun onTransitionEnd(transition: Transition) {
                // Hands control to the activity only after the wheel has finished leaving.
                restoreLastTool()
            }

            override fun onTransitionCancel(transition: Transition) {
            }

            override fun onTransitionPause(transition: Transition) {
            }

            override fun onTransitionResume(transition: Transition) {
            }
        })
        // Apply the ConstraintSet with animation.
        TransitionManager.beginDelayedTransition(binding.rootLayout, changeBounds)
        constraintSet.applyTo(binding.rootLayout)
    }

    private fun showToolAt(index: Int) {
        // Only indices from Protractor's ordinal up to the entry count minus one are shown; any
        // other value leaves the labels as they are.
        if (index < ToolListItem.Protractor.ordinal || index >= ToolListItem.entries.size) return

        // Shows a one-based number in the default locale's digits, so index 2 displays "3".
        binding.titleText.text = String.format(Locale.getDefault(), "%d", index + 1)
        binding.valueText.text = getString(ToolListItem.entries[index].stringResId)
        // The icon is removed from layout so the text labels take its place.
        binding.iconView.visibility = View.GONE
    }

    // MARK - Navigation
    private fun handleNavigationClick(v: View) {
        navigateToTool()
    }

    private fun navigateToTool() {
        // Navigates only while the menu is the current destination; once navigation has happened,
        // a later click finds a different destination and does nothing.
        NavHostFragment.findNavController(this).currentDestination?.let {
            if (it.id == R.id.menuFragment) {
                NavHostFragment.findNavController(this).navigate(R.id.settings)
            }
        }
    }

    private fun getActivityViewModel(): ActivityViewModel {
        return viewModel
    }

    private fun stopMenuAnimation() {
        // Starts the shutter opening, whose completion arrives through onShutterOpened.
        binding.menuWheel.shutterView.openShutter()
    }

    /**
     * The shutter has to be visible before it closes, so the closing is seen; completion arrives
     * through onShutterClosed.
     */
    fun showMenu() {
        binding.menuWheel.shutterView.setVisibility(View.VISIBLE)
        binding.menuWheel.shutterView.closeShutter()
    }

    private fun restoreLastTool() {
        val activityViewModel = getActivityViewModel()
        // Falls back to Protractor's ordinal when no tool index has been stored.
        val toolIndex = activityViewModel.preferences.getInt(
            "SETTINGS_GENERAL_LAST_USED_TOOL_KEY",
            ToolListItem.Protractor.ordinal
        )

        // The host must be a MainActivity; the cast throws for any other activity or for a
        // detached fragment.
        val activity = getActivity() as MainActivity

        // Passes both the item now on the wheel and the last-used tool index to the activity.
        activity.showToolPage(binding.menuWheel.currentItem, toolIndex)
    }

    fun refreshCurrentTool() {
        showToolAt(binding.menuWheel.currentItem)
    }

    fun startAutoLayout() {
        animateAutoLayout()
    }

    fun hideMenu() {
        // INVISIBLE keeps the shutter's space in the layout while hiding it.
        binding.menuWheel.shutterView.setVisibility(View.INVISIBLE)
        // Clears the wheel's animating flag, and invalidate makes the wheel redraw in its
        // non-animating state.
        binding.menuWheel.setAnimating(false)
        binding.menuWheel.invalidate()
    }
}
