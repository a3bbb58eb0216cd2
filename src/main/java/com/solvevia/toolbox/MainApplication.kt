package com.solvevia.toolbox

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.preference.PreferenceManager
import com.solvevia.toolbox.utilities.AdmobAppOpenManager
import com.solvevia.toolbox.utilities.NoOpShowAdCompleteListener

/**
 * The app: knows whether this launch is a cold start, until the splash screen hands on, and shows
 * free users an app-open ad when they come back to the app after that.
 */
class MainApplication : Application(), Application.ActivityLifecycleCallbacks {

    private var isColdStart = true
    private val appOpenManager = AdmobAppOpenManager()

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(this)
        if (!isPremium()) appOpenManager.loadAd(this)
    }

    fun setColdStart(coldStart: Boolean) {
        isColdStart = coldStart
    }

    private fun isPremium(): Boolean =
        PreferenceManager.getDefaultSharedPreferences(this).getBoolean("settingKeyIsPremium", false)

    override fun onActivityStarted(activity: Activity) {
        if (!isColdStart && !isPremium()) {
            appOpenManager.showAdIfAvailable(activity, NoOpShowAdCompleteListener())
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
