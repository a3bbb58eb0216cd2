/*
 * Stand-in for Firebase Analytics' Kotlin extensions (firebase-analytics-ktx), which no registry
 * here serves: the same entry points on the ktx Firebase object.
 */
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.get()

inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) =
    logEvent(name, ParametersBuilder().apply(block).bundle)
