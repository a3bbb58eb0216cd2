/*
 * Keeps at most one app-open ad, loading it on demand and showing it full screen while it is
 * fresh. loadAd is skipped while a load runs or a usable ad is held. showAdIfAvailable reports
 * false and starts a load when no usable ad exists. Once a show ends, successfully or not, the ad
 * is dropped, the showing flag is cleared, the listener is told and a new load begins.
 */
package com.solvevia.toolbox.utilities

import android.app.Activity
import android.content.Context
import android.content.res.Configuration

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import com.solvevia.toolbox.MainApplication
import com.solvevia.toolbox.R

import timber.log.Timber

import java.util.Date

class AdmobAppOpenManager() {

    private var mainApplication: MainApplication? = null
    private var appOpenAd: AppOpenAd? = null

    private var isLoadingAd = false
    private var isShowingAd = false

    /**
     * Wall-clock milliseconds of the last successful load; it is 0 until then.
     */
    private var loadTime: Long = 0

    /**
     * With hoursToExpire 4 the limit is 4 × 3,600,000 = 14,400,000 ms, so an ad loaded 5 hours ago
     * counts as stale.
     */
    private fun isAdFresh(hoursToExpire: Long): Boolean {
        return (Date().time - loadTime) < (hoursToExpire * 3600000)
    }

    fun isAdAvailable(): Boolean {
        return appOpenAd != null && isAdFresh(4)
    }

    fun loadAd(context: Context) {
        if (isLoadingAd || isAdAvailable()) {
            return
        }

        val adUnitId =
            context.getString(R.string.admob_appopen_main_screen_production)

        val orientation = context.resources.configuration.orientation
        // Ad orientation code: 1 for portrait, 2 for landscape
        val screenOrientation = if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            1
        } else {
            2
        }

        // Set before the asynchronous load so a second call made during it returns early; both
        // callbacks clear it.
        isLoadingAd = true
        val adRequest = AdRequest.Builder().build()
        AppOpenAd.load(
            context,
            adUnitId,
            adRequest,
            screenOrientation,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoadingAd = false
                    loadTime = Date().time
                    Timber.d("AdmobAppOpenManager - onAdLoaded")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Timber.d("AdmobAppOpenManager - onAdFailedToLoad: " + loadAdError.message)
                    isLoadingAd = false
                }
            },
        )
    }

    fun setShowingAd(isShowingAd: Boolean) {
        this.isShowingAd = isShowingAd
    }

    fun showAdIfAvailable(
        activity: Activity,
        onShowAdCompleteListener: OnShowAdCompleteListener,
    ) {
        // Returns without calling the listener while an ad is on screen.
        if (isShowingAd) {
            return
        }

        if (!isAdAvailable()) {
            onShowAdCompleteListener.onComplete(false)
            loadAd(activity)
            return
        }

        appOpenAd?.apply {
            setFullScreenContentCallback(
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Clearing the ad makes isAdAvailable false, so the loadAd call below is
                        // not skipped.
                        appOpenAd = null
                        setShowingAd(false)
                        onShowAdCompleteListener.onComplete(true)
                        loadAd(activity)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        appOpenAd = null
                        setShowingAd(false)
                        onShowAdCompleteListener.onComplete(false)
                        loadAd(activity)
                    }

                    override fun onAdShowedFullScreenContent() {
                    }
                },
            )
        }

        // Set before show, so any call that arrives while the ad opens is ignored.
        isShowingAd = true
        appOpenAd!!.show(activity)
    }
}
