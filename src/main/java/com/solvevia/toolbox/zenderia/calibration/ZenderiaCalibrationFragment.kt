/*
 * Lets the user choose a calibration offset for light readings on a slider, saves it to
 * preferences and copies it into the activity-scoped LuxmeterViewModel. onCreateView inflates the
 * binding. initUI then restores the saved offset and the unit label, attaches the slider listener
 * and sets up the toolbar. observeViewModel shows the live illuminance in the subtitle. A user
 * slider move and a confirmed reset both write the same preference key and calibrationOffset, so
 * the saved and in-memory offsets match.
 */
package com.solvevia.toolbox.zenderia.calibration

import viewmodel.ActivityViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.databinding.SliderPageBinding
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.slider.Slider
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.solvevia.toolbox.R
import com.solvevia.toolbox.utilities.LightIlluminanceUnit
import java.util.Locale
import lux.LuxmeterViewModel

/**
 * Calibration page for the lux meter's offset.
 */
class ZenderiaCalibrationFragment : Fragment() {
    /**
     * Activity-scoped, so its preferences are the same ones other fragments of this activity read.
     */
    private val activityViewModel by activityViewModels<ActivityViewModel>()
    /**
     * Also activity-scoped, so an offset written here stays in effect for the other fragments of
     * this activity.
     */
    private val calibrationViewModel by activityViewModels<LuxmeterViewModel>()
    /**
     * Assigned before initUI and observeViewModel run. The companion lambdas reach it through
     * fragment.binding, so they must not run before onCreateView.
     */
    private lateinit var binding: SliderPageBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = SliderPageBinding.inflate(inflater, container, false)
        // Must follow the binding assignment, because initUI reads binding's views.
        initUI()
        observeViewModel()
        return binding.root
    }

    /**
     * Observe view model.
     */
    private fun observeViewModel() {
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // never writes to a discarded binding. A null value is formatted by String.format as the
        // text "null".
        calibrationViewModel.illuminance.observe(
            viewLifecycleOwner,
            setLiveValueText(this@ZenderiaCalibrationFragment)
        )
    }

    /**
     * Initialize UI.
     */
    private fun initUI() {
        binding.apply {
            // Set footer text
            val unitIndex = activityViewModel.preferences.getInt(
                "settingKeyZenderiaUnit",
                LightIlluminanceUnit.Lux.ordinal
            )
            // The preference holds an ordinal into LightIlluminanceUnit.entries, with Lux's
            // ordinal as the default. The same unit string is reused in every title.
            val unitString = String.format("%s", LightIlluminanceUnit.entries[unitIndex].unit)
            footer.text = unitString

            // Retrieve stored calibration value, kept within the slider's range
            val savedValue = activityViewModel.preferences.getFloat("settingKeyZenderiaCalibOffsetValue", 0.0f)
                .coerceIn(
                    slider.valueFrom,
                    slider.valueTo
                )
            // The %.0f pattern rounds to a whole number and the sign prefix is added only for
            // non-negative values. For example, 12.4 gives "+12", -3.0 gives "-3" from the
            // number's own minus sign, and 0 gives "+0".
            val savedString = String.format(
                Locale.getDefault(),
                "%s: %s%.0f (%s)",
                getString(2132017712),
                if (savedValue >= 0.0f) "+" else "",
                savedValue,
                unitString
            )
            title.text = savedString
            // The saved value was clamped to valueFrom..valueTo above, so the value given to the
            // Material Slider stays within its range. It is set before the listener is added, so
            // restoring it saves nothing.
            slider.value = savedValue

            // Initialize slider
            slider.addOnChangeListener(
                onCalibrationSliderChanged(this, this@ZenderiaCalibrationFragment, unitString)
            )

            // Handle toolbar menu
            setHasOptionsMenu(true)
            (activity as AppCompatActivity).setSupportActionBar(toolbar)
            // The navigation icon pops this destination through the NavController.
            toolbar.setNavigationOnClickListener(onNavigateUpClick(this@ZenderiaCalibrationFragment))
        }
    }

    /**
     * Create menu.
     */
    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        // Only the reset item of this menu is handled in onOptionsItemSelected. Every other item
        // falls through to the superclass.
        inflater.inflate(2131689483, menu)
    }

    /**
     * Handle menu selection.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returning true marks the event as consumed. The reset itself happens only after the
            // dialog is confirmed.
            R.id.menu_calibration_reset -> {
                showResetDialog()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Show reset dialog.
     */
    private fun showResetDialog() {
        val message = getString(2132017497, getString(2132017327))
        MaterialAlertDialogBuilder(requireContext()).apply {
            setMessage(
                String.format(
                    "%s\n\n%s",
                    message,
                    resources.getString(2132017307)
                )
            )
            // The negative handler is empty. The dialog closes on any button, so choosing it
            // leaves the offset unchanged.
            setNegativeButton(resources.getString(2132017333), onDialogIgnoreClick())
            // The positive button runs onResetConfirmed, which zeroes the slider, the title, the
            // preference and the view-model offset.
            setPositiveButton(resources.getString(2132017588), onResetConfirmed(this@ZenderiaCalibrationFragment))
        }.show()

        // Analytics
        Firebase.analytics
            .logEvent(
                "lux_calibration_button_reset_ask", ParametersBuilder()
                    .bundle
            )
    }

    /**
     * The helpers get the fragment and binding as parameters instead of capturing them.
     * onCalibrationSliderChanged builds a fresh applyCalibrationOffset lambda on each change and
     * calls it at once.
     */
    companion object {
        /**
         * Update the title text and store the offset chosen on the slider.
         */
        private fun applyCalibrationOffset(binding: SliderPageBinding, fragment: ZenderiaCalibrationFragment, unitString: String) = { _: Slider, value: Float, fromUser: Boolean ->
            if (fromUser) {
                // This work runs only when fromUser is true. Values set in code, by the restore in
                // initUI or by a reset, do not write the preference again.
                val text = String.format(
                    Locale.getDefault(),
                    "%s: %s%.0f (%s)",
                    fragment.getString(2132017712),
                    if (value >= 0.0f) "+" else "",
                    value,
                    unitString
                )
                binding.title.text = text

                // Save current user calibration value
                fragment.activityViewModel.preferences.edit().putFloat(
                    "settingKeyZenderiaCalibOffsetValue",
                    value
                ).apply()

                // Keeps the view model's offset equal to what was just saved, so both agree
                // without rereading preferences.
                fragment.calibrationViewModel.calibrationOffset = value
            }
        }

        /**
         * Action to be done when navigate up button clicked.
         */
        private fun onNavigateUpClick(fragment: ZenderiaCalibrationFragment) =
            { _: View ->
                fragment.findNavController()
                    .navigateUp()
                Unit
            }

        /**
         * Action to be done when live value is changed.
         */
        private fun setLiveValueText(fragment: ZenderiaCalibrationFragment) =
            { value: Float? ->
                fragment.binding.subtitle.text = String.format(Locale.getDefault(), "%.0f", value)
                Unit
            }

        /**
         * Action to be done when reset is confirmed.
         */
        private fun onResetConfirmed(fragment: ZenderiaCalibrationFragment) =
            { _: DialogInterface, _: Int ->
                fragment.binding.apply {
                    // The unit comes from footer.text, the same label initUI set, and the sign is
                    // fixed at "+" because the value is zero.
                    title.text = String.format(
                        Locale.getDefault(),
                        "%s: %s%.0f (%s)",
                        fragment.getString(2132017712),
                        "+",
                        0.0f,
                        footer.text
                    )

                    // This value is set in code, so fromUser is false and the slider listener
                    // writes nothing. The explicit writes below do the saving.
                    slider.value = 0.0f

                    // Save current user calibration value
                    fragment.activityViewModel.preferences.edit().putFloat(
                        "settingKeyZenderiaCalibOffsetValue",
                        0.0f
                    ).apply()
                    // Logged only on confirmation. The analytics call in showResetDialog fires
                    // every time the dialog opens, whatever the user picks.
                    fragment.calibrationViewModel.calibrationOffset = 0.0f

                    // Analytics
                    Firebase.analytics
                        .logEvent(
                            "lux_calibration_button_reset_ok", ParametersBuilder()
                                .bundle
                        )
                }
                Unit
            }

        /**
         * Action to be done if user decides not to reset.
         */
        private fun onDialogIgnoreClick() = { _: DialogInterface, _: Int ->
        }

        /**
         * Action to be done when slider is moved.
         */
        private fun onCalibrationSliderChanged(binding: SliderPageBinding, fragment: ZenderiaCalibrationFragment, unitString: String) = { it: Slider, value: Float, fromUser: Boolean ->
            applyCalibrationOffset(binding, fragment, unitString)(it, value, fromUser)
        }
    }
}
