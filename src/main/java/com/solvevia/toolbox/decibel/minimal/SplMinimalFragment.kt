/*
 * Shows the current level from an activity-scoped CalibrationViewModel as a number with one
 * decimal place, and offers a back button. onCreateView inflates the binding before it wires the
 * click listener and the LiveData observer. The companion's static handlers take the fragment as a
 * parameter, so they can reach its private binding and onButtonClose, which pops this screen and
 * logs an analytics event.
 */
package com.solvevia.toolbox.decibel.minimal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.solvevia.toolbox.R
import app.databinding.ImageButtonLabelBinding
import app.spectrum.LevelReading
import app.decibel.listeners.CalibrationViewModel
import com.solvevia.toolbox.decibel.FunctionObserver
import minimal.MinimalFragmentCallback
import minimal.MinimalFragmentClickListener

class SplMinimalFragment : Fragment() {

    private lateinit var binding: ImageButtonLabelBinding

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * readings.
     */
    private val viewModel: CalibrationViewModel by activityViewModels()

    private fun initUI() {
        binding.backButton.setOnClickListener(MinimalFragmentClickListener(this))
    }

    private fun onButtonClose() {

        // Only pop back when this screen is still the current destination
        val currentDest = findNavController().currentDestination
        // If another destination is already current, nothing is navigated, but the analytics event
        // below is still logged.
        if (currentDest != null && currentDest.id == R.id.SPLMinimal) {
            val action = SplMinimalDirections.back()
            findNavController().navigate(action)
        }

        val analytics = Firebase.analytics
        val params = ParametersBuilder().bundle
        analytics.logEvent("spl_button_minimal_close", params)

    }

    private fun observeLevel() {
        // Tied to the view lifecycle, so updates stop when the view is destroyed.
        viewModel.levelReading.observe(viewLifecycleOwner, FunctionObserver(MinimalFragmentCallback(this)))
    }

    // lifecycle functions

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = ImageButtonLabelBinding.inflate(inflater, container, false)
        initUI()
        observeLevel()
        return binding.root

    }

    companion object {
        @JvmStatic
        fun handleReading(f: SplMinimalFragment, reading: LevelReading) {
            // Uses the default locale and one decimal place, so 63.27 becomes 63.3.
            val s = String.format("%.1f", reading.currLvl)
            f.binding.titleText.text = s
        }

        @JvmStatic
        fun handleClick(f: SplMinimalFragment, view: View) {
            f.onButtonClose()
        }
    }

}
