/*
 * Displays a static glossary screen with a toolbar whose navigation icon returns to the previous
 * destination. In onCreateView the view is inflated and the toolbar installed as the activity's
 * support action bar, and icon clicks go through companion helpers to navigateUp.
 */
package com.solvevia.toolbox.magnetometer.glossary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.databinding.ImageToolbarBinding

class MagnetometerGlossaryFragment : Fragment()
{
    private lateinit var binding: ImageToolbarBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View
    {
        // The view is inflated without attaching it to the container, because the fragment manager
        // adds the returned root itself.
        binding = ImageToolbarBinding.inflate(inflater, container, false)
        initUI()
        return binding.root
    }

    // ---------------------------------------------------------------------------------------------
    // Private Methods
    // ---------------------------------------------------------------------------------------------

    private fun initUI()
    {
        // Set up the toolbar
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // The cast requires an AppCompatActivity host. Because this listener is set after
        // setSupportActionBar, it replaces the action bar's default one for the navigation icon.
        binding.toolbar.setNavigationOnClickListener { onNavigateClick(this, it) }
    }

    // ---------------------------------------------------------------------------------------------
    // Companion Methods
    // ---------------------------------------------------------------------------------------------

    companion object {
        /**
         * The view argument is passed along but plays no part in navigation; the fragment's
         * NavController alone decides the destination.
         */
        fun onNavigateClick(fragment: MagnetometerGlossaryFragment, view: View) {
            navigateBack(fragment, view)
        }

        // Navigate back to the previous page
        private fun navigateBack(fragment: MagnetometerGlossaryFragment, view: View) {
            fragment.findNavController().navigateUp()
        }
    }
}
