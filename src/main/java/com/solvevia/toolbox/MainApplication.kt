package com.solvevia.toolbox

import android.app.Application

/** The app: knows whether this launch is a cold start, until the splash screen hands on. */
class MainApplication : Application() {

    private var isColdStart = true

    fun setColdStart(coldStart: Boolean) {
        isColdStart = coldStart
    }
}
