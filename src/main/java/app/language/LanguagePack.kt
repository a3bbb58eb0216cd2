/*
 * Immutable value with structural equality describing one language and its download state.
 */
package app.language

data class LanguagePack(
    val langIndex: Int,
    val langCode: String,
    val countryCode: String,
    val isDownloaded: Boolean
)
