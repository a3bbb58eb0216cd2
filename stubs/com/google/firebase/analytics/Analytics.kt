/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry
 * here serves: the Kotlin entry points, over the in-memory FirebaseAnalytics.
 */
package com.google.firebase.analytics

import com.google.firebase.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.get()

inline fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) =
    logEvent(name, ParametersBuilder().apply(block).bundle)
