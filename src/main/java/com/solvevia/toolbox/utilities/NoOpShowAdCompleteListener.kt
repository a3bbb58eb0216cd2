/*
 * A listener that ignores the completion result, for callers that need no follow-up.
 */
package com.solvevia.toolbox.utilities

class NoOpShowAdCompleteListener : OnShowAdCompleteListener {
    override fun onComplete(isAdLoaded: Boolean) {}
}
