/*
 * Holds the optional package name and display resource ids for one card.
 */
package app.cards

data class AppCard (
    val packageName: String?,
    val iconResId:Int?,
    val appNameResId:Int?,
    val appDescResId:Int?,
    val bkgImageResId:Int?,
    val ctaResId:Int?
)
