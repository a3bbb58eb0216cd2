/*
 * Displays language packs as rows, with a radio button for downloaded packs and a download button
 * for the rest, diffed by LanguageItemDiffCallback. The adapter holds the selected row position
 * and the set of langIndex values whose download was started. Each bind reads both, so a recycled
 * row shows the right checked and busy state. Selection and download taps go to optional listeners
 * installed through the setter methods.
 */
package com.solvevia.toolbox.onboarding.select_language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemLanguagePackBinding
import app.language.LanguagePack
import com.solvevia.toolbox.R

/**
 * selectedPosition is a row position, not a langIndex; a row is checked when its bound position
 * equals it.
 */
class LanguagePackListAdapter(var selectedPosition:  Int)
    : ListAdapter< LanguagePack, RecyclerView.ViewHolder>(LanguageItemDiffCallback()) {

    interface OnLanguageSelectedListener {
        fun onSelected(languagePack: LanguagePack)
    }

    var selectedListener: OnLanguageSelectedListener? = null
        private set
    fun setOnLanguageSelectedListener(listener: OnLanguageSelectedListener) {
        this.selectedListener = listener
    }

    interface OnLanguageDownloadListener {
        fun onDownload(languagePack: LanguagePack)
    }

    var downloadListener: OnLanguageDownloadListener? = null
        private set

    // langIndex values of packs whose download was requested from this list.
    private val downloadingIndexes = mutableSetOf<Int>()
    fun setOnLanguageDownloadListener(listener: OnLanguageDownloadListener) {
        this.downloadListener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val langPack = getItem(position)!!
        (holder as LanguagePackViewHolder).bind(langPack, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemLanguagePackBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguagePackViewHolder(binding)
    }

    inner class LanguagePackViewHolder(private val binding: ItemLanguagePackBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Captures the button text and alpha as inflated, before any bind changes them, so a
         * recycled holder can restore them for a pack that is not downloading.
         */
        private val idleButtonText = binding.languageButton.text
        private val idleButtonAlpha = binding.languageButton.alpha

        fun bind(langPack:  LanguagePack, position: Int) {
            val adapter = this@LanguagePackListAdapter
            with(binding) {
                radioButtonItem.alpha = if (langPack.isDownloaded) 1.0f else 0.5f
                val languageNames = root.context.resources.getStringArray(R.array.language_name)
                // The name array is indexed by langIndex, so it needs an entry for every langIndex
                // or the lookup throws.
                radioButtonItem.text = languageNames[langPack.langIndex]
                radioButtonItem.isEnabled = langPack.isDownloaded
                // The old listener is removed before isChecked is set, so the programmatic check
                // does not fire it and report a selection.
                radioButtonItem.setOnCheckedChangeListener(null)
                radioButtonItem.isChecked = (position == adapter.selectedPosition)
                radioButtonItem.setOnCheckedChangeListener { _, _ ->
                    if (bindingAdapterPosition == RecyclerView.NO_POSITION)
                        return@setOnCheckedChangeListener
                    // The previously checked row is rebound so its checkbox is cleared.
                    val previous = adapter.selectedPosition
                    // Example: with row 2 selected, tapping row 5 sets selectedPosition to 5 and
                    // rebinds row 2, which then comes out unchecked. The range check skips -1 or a
                    // stale index past the end.
                    adapter.selectedPosition = bindingAdapterPosition
                    if (previous != bindingAdapterPosition && previous in 0 until adapter.itemCount)
                        adapter.notifyItemChanged(previous)
                    adapter.selectedListener?.onSelected(
                        languagePack = langPack,
                        )
                }

                languageName.alpha = if (langPack.isDownloaded) 1.0f else 0.5f
                languageName.visibility = if (langPack.isDownloaded) View.VISIBLE else View.GONE

                languageButton.visibility = if (langPack.isDownloaded) View.GONE else View.VISIBLE
                // Entries are only added to this set, so the button stays disabled until the pack
                // reports isDownloaded, which hides the button.
                val downloading = langPack.langIndex in adapter.downloadingIndexes
                languageButton.isEnabled = !downloading
                languageButton.alpha = if (downloading) 0.5f else idleButtonAlpha
                languageButton.text = if (downloading)
                    root.context.getString(R.string.button_downloading) else idleButtonText
                // The button is updated at once rather than waiting for a rebind; the set keeps
                // that state if the row is rebound later.
                languageButton.setOnClickListener {
                    adapter.downloadingIndexes.add(langPack.langIndex)
                    languageButton.isEnabled = false
                    languageButton.alpha = 0.5f
                    languageButton.text = root.context.getString(R.string.button_downloading)
                    adapter.downloadListener?.onDownload(
                        languagePack = langPack,
                    )
                }
                // Applies pending binding changes now, so the row is correct before RecyclerView
                // measures it.
                executePendingBindings()

            }
        }
    }
}
