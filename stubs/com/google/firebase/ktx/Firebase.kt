/*
 * Stand-in for Firebase's Kotlin extensions (com.google.firebase:firebase-common-ktx), which no
 * registry here serves: the entry point that the analytics and database stand-ins hang from.
 */
package com.google.firebase.ktx

object Firebase
