package com.solvevia.toolbox.utilities

/** Told when an app-open ad has been shown and closed, or could not be shown. */
interface OnShowAdCompleteListener {
    fun onComplete(isAdLoaded: Boolean)
}
