package com.solvevia.toolbox.utilities

import X1.b_2
import X1.l_2
import X1.m_2

import android.app.Activity
import android.content.Context
import android.content.res.Configuration

import com.solvevia.toolbox.MainApplication
import com.solvevia.toolbox.R

import java.util.Date

class AdmobAppOpenManager() {

    private var mainApplication: MainApplication? = null
    private var appOpenAd: Z1.a_2? = null

    private var isLoadingAd = false
    private var isShowingAd = false

    private var loadTime: Long = 0

    private fun isAdFresh(hoursToExpire: Long): Boolean {
        // Age in milliseconds against hours times 3,600,000; with 4 hours an ad loaded 14,400,000
        // ms ago or more is stale.
        return (Date().time - loadTime) < (hoursToExpire * 3600000)
    }

    fun isAdAvailable(): Boolean {
        return appOpenAd != null && isAdFresh(4)
    }

    fun loadAd(context: Context) {
        // Skips a second request while one is in flight or a fresh ad is already held.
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

        isLoadingAd = true
        val adRequest = X1.g_2.a_2().g()
        Z1.a_2.a(
            context,
            adUnitId,
            adRequest,
            screenOrientation,
            object : Z1.a_2.a_3() {
                override fun b(ad: Z1.a_2) {
                    appOpenAd = ad
                    isLoadingAd = false
                    loadTime = Date().time
                    k8.a_2.a.a("AdmobAppOpenManager - onAdLoaded")
                }

                // Clearing isLoadingAd on failure lets the next loadAd call try again.
                override fun a(loadAdError: m_2) {
                    k8.a_2.a.a("AdmobAppOpenManager - onAdFailedToLoad: " + loadAdError.c())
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
        // A second call while an ad is on screen is ignored and its listener is never called.
        if (isShowingAd) {
            return
        }

        // Without a fresh ad the caller continues at once with false, and a load starts for the
        // next time.
        if (!isAdAvailable()) {
            onShowAdCompleteListener.onComplete(false)
            loadAd(activity)
            return
        }

        appOpenAd?.apply {
            b(
                object : l_2() {
                    override fun b() {
                        // On dismissal or show failure the used ad is dropped and a new one
                        // requested, since an ad is shown at most once.
                        appOpenAd = null
                        setShowingAd(false)
                        onShowAdCompleteListener.onComplete(true)
                        loadAd(activity)
                    }

                    override fun c(adError: b_2) {
                        appOpenAd = null
                        setShowingAd(false)
                        onShowAdCompleteListener.onComplete(false)
                        loadAd(activity)
                    }

                    override fun e() {
                    }
                },
            )
        }

        // Set before showing so a call arriving during display returns early.
        isShowingAd = true
        appOpenAd!!.c(activity)
    }
}
