/*
 * Tells ListAdapter how to diff LanguagePack lists: rows are the same item when langCode matches,
 * and unchanged only when langCode, countryCode and isDownloaded all match, so a newly downloaded
 * pack is redrawn.
 */
package com.solvevia.toolbox.onboarding.select_language

import androidx.recyclerview.widget.DiffUtil
import app.language.LanguagePack

class LanguageItemDiffCallback: DiffUtil.ItemCallback<LanguagePack>() {
    override fun areItemsTheSame(oldItem:  LanguagePack, newItem:  LanguagePack): Boolean
            = oldItem.langCode == newItem.langCode
    override fun areContentsTheSame(oldItem: LanguagePack, newItem: LanguagePack): Boolean
            = oldItem.langCode == newItem.langCode
            && oldItem.countryCode == newItem.countryCode
            && oldItem.isDownloaded == newItem.isDownloaded
}
