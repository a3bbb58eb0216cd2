/*
 * Shows a settings screen that lists language packs built from two string-array resources. A pack
 * is marked available when a language reported by the host activity's split install manager
 * contains its code. The fragment inflates a toolbar-and-list binding, creates the adapter with
 * the saved language index from the activity-scoped ViewModel's preferences, and then fills the
 * adapter. Selecting a pack or downloading one both pass the pack's index to
 * MainActivity.changeLanguage, and selecting also resets the toolbar title.
 */
package com.solvevia.toolbox.settings.language

import viewmodel.ActivityViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.databinding.RecyclerToolbarBinding
import app.language.LanguagePack
import com.solvevia.toolbox.MainActivity
import com.solvevia.toolbox.R
import com.solvevia.toolbox.onboarding.select_language.LanguagePackListAdapter

class SettingsLanguageFragment : Fragment() {

    // Standard ViewModel stuff
    private val viewModel: ActivityViewModel by activityViewModels()
    /**
     * An alias for viewModel, which is scoped to the hosting activity and so is shared with that
     * activity's other fragments.
     */
    private val activityViewModel get() = viewModel

    // ViewBinding
    private lateinit var binding: RecyclerToolbarBinding

    // Language
    private lateinit var languagePackAdapter : LanguagePackListAdapter
    /**
     * This one list instance is cleared and refilled on each load and is then handed to the
     * adapter.
     */
    private val languagePacks = mutableListOf<LanguagePack>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerToolbarBinding.inflate(inflater, container, false)

        // Initialize UI
        initUI()

        // Return view
        return binding.root
    }


    private fun initUI() {
        // Navigate back
        binding.toolbar.setNavigationOnClickListener { navigateUp() }

        // Language selection list
        languagePackAdapter = LanguagePackListAdapter(activityViewModel.preferences.getInt("settingKeyLanguage", 0))
        binding.recyclerView.adapter = languagePackAdapter
        // loadLanguagePacks uses languagePackAdapter, so it must run after the adapter is created
        // above.
        loadLanguagePacks()

        // Language selected
        languagePackAdapter.setOnLanguageSelectedListener(object: LanguagePackListAdapter.OnLanguageSelectedListener {
            override fun onSelected(languagePack: LanguagePack) {
                (activity as? MainActivity)?.let {
                    // If the host is not MainActivity the change is skipped, but the title is
                    // still updated.
                    it.changeLanguage(languagePack.langIndex)
                }
                updateTitle()
            }
        })

        // Download a new Language Pack
        languagePackAdapter.setOnLanguageDownloadListener(object: LanguagePackListAdapter.OnLanguageDownloadListener {
            override fun onDownload(languagePack: LanguagePack) {
                (activity as? MainActivity)?.changeLanguage(languagePack.langIndex)
            }
        })
    }


    private fun navigateUp() {
        findNavController().navigateUp()
    }


    private fun loadLanguagePacks() {
        // Add language packs
        languagePacks.clear()
        val langCodes = resources.getStringArray(R.array.settings_general_language_codes_array)
        val langRegions = resources.getStringArray(R.array.settings_general_language_code_region_array)
        // This is null when the host is not MainActivity or has no manager, and the resulting
        // empty list marks every pack unavailable.
        val availableLanguages = (activity as? MainActivity)?.splitInstallManager?.installedLanguages
            ?: emptyList()
        // Assumes the region array has at least as many entries as the code array; the index i
        // becomes the pack's langIndex.
        langCodes.indices.forEach { i->
            // A language pack is available when an installed language contains its code
            val isAvailable = availableLanguages.any {
                // This is a substring match, so an installed name such as "en-US" makes code "en"
                // available.
                it.contains(langCodes[i])
            }
            // Add to language pack list
            languagePacks.add(
                LanguagePack(i, langCodes[i], langRegions[i], isAvailable)
            )
        }

        // Display language packs
        languagePackAdapter.submitList(languagePacks)
        // Forces a full rebind, because the list submitted is the same object that was just
        // mutated in place.
        languagePackAdapter.notifyDataSetChanged()
    }


    private fun updateTitle() {
        // Reloads the title from resources after each language selection.
        binding.toolbar.title = getString(R.string.settingLanguage)
    }
}
