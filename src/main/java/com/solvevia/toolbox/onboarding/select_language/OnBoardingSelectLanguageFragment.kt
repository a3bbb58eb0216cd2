/*
 * Shows the onboarding language picker. It builds one LanguagePack per configured language code,
 * marks which ones the activity's split install manager reports as installed, and lists them with
 * the saved language preselected. Selecting a row or requesting a download asks MainActivity to
 * change language, and selecting also refreshes the button and description texts. Continue
 * navigates through language_next_action only while this destination is current, then logs an
 * analytics event.
 */
package com.solvevia.toolbox.onboarding.select_language

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.databinding.ButtonListBinding
import app.language.LanguagePack
import viewmodel.ActivityViewModel
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R

class OnBoardingSelectLanguageFragment: Fragment() {
    private lateinit var binding: ButtonListBinding
    private lateinit var languagePackListAdapter: LanguagePackListAdapter
    private val viewModel: ActivityViewModel by activityViewModels()
    private val languagePacks = mutableListOf<LanguagePack>()

    private fun getActivityViewModel() = viewModel

    private fun initUI() {
        // The stored preference, default 0, is used directly as a row position. This lines up
        // because each pack's langIndex equals its list index.
        languagePackListAdapter =
            LanguagePackListAdapter(getActivityViewModel().preferences.getInt("settingKeyLanguage", 0))
        binding.recyclerView.adapter = languagePackListAdapter
        // populateLanguages submits to the adapter, so the adapter must be created above first.
        populateLanguages()
        languagePackListAdapter.setOnLanguageSelectedListener(
            object : LanguagePackListAdapter.OnLanguageSelectedListener {
                override fun onSelected(languagePack: LanguagePack) {
                    // The safe cast means a host that is not MainActivity skips the language
                    // change instead of throwing.
                    val activity = activity as? MainActivity
                    activity?.changeLanguage(languagePack.langIndex)
                    // Re-reads the two texts from resources after the change call; a download
                    // request below does not refresh them.
                    onLanguageSelected(this@OnBoardingSelectLanguageFragment)
                }
            },
        )
        languagePackListAdapter.setOnLanguageDownloadListener(
            object : LanguagePackListAdapter.OnLanguageDownloadListener {
                override fun onDownload(languagePack: LanguagePack) {
                    val activity = activity as? MainActivity
                    activity?.changeLanguage(languagePack.langIndex)
                }
            },
        )
        binding.actionButton.setOnClickListener { view -> onContinueClick(this, view) }
    }

    private fun populateLanguages() {
        languagePacks.clear()

        val langCodeList = resources.getStringArray(R.array.settings_general_language_codes_array)
        // countryCodeList is read with the same index as langCodeList, so it must be at least as
        // long.
        val countryCodeList = resources.getStringArray(R.array.settings_general_language_code_region_array)

        val activity = (activity as? MainActivity)
        // A missing activity or manager gives an empty list, which marks every pack as not
        // downloaded.
        val installedLanguages = activity?.splitInstallManager?.getInstalledLanguages() ?: emptyList()

        for (i in langCodeList.indices) {
            var downloaded = false
            for (langCode in installedLanguages) {
                // Substring match: an installed entry "pt-BR" contains "pt", so the "pt" row
                // counts as downloaded. A short code matches any entry that contains it.
                if (langCode.contains(langCodeList[i])) {
                    downloaded = true
                }
            }
            languagePacks.add(
                LanguagePack(
                    langIndex = i,
                    langCode = langCodeList[i],
                    countryCode = countryCodeList[i],
                    isDownloaded = downloaded,
                ),
            )
        }
        // The same list instance is reused across calls, and ListAdapter ignores a resubmission of
        // the identical list, so notifyDataSetChanged forces every row to rebind.
        languagePackListAdapter.submitList(languagePacks)
        languagePackListAdapter.notifyDataSetChanged()
    }

    private fun updateTexts() {
        binding.actionButton.text = getString(R.string.button_continue)
        binding.emptyText.text = getString(R.string.app_language_desc)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Sets the app oriontation.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        // The binding must exist before initUI, which reads it and the view inside it.
        binding = ButtonListBinding.inflate(inflater, container, false)
        initUI()
        return binding.root
    }

    companion object
    {
        @Suppress("UNUSED_PARAMETER")
        fun onContinueClick(thisFragment: OnBoardingSelectLanguageFragment, view: View) {
            navigateToNext(thisFragment, view)
        }

        fun onLanguageSelected(thisFragment: OnBoardingSelectLanguageFragment) {
            thisFragment.updateTexts()
        }

        private fun navigateToNext(thisFragment: OnBoardingSelectLanguageFragment, view: View) {
            val navController = thisFragment.findNavController()
            // Navigation runs at once, without waiting for resume. The destination check stops a
            // repeated tap from navigating twice.
            if (navController.currentDestination?.id == R.id.onBoardingSelectLanguageFragment) {
                navController.navigate(
                        OnBoardingLanguageDirections.nextAction(),
                )
            }
            // Logged on every click, even when navigation was skipped.
            val analytics: FirebaseAnalytics = Firebase.analytics
            analytics.logEvent("onboarding_language_btn_continue", ParametersBuilder().bundle)
        }
    }
}
