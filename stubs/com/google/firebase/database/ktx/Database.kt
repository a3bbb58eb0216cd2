/*
 * Stand-in for Firebase Realtime Database's Kotlin extensions (firebase-database-ktx), which no
 * registry here serves: the entry point on the ktx Firebase object.
 */
package com.google.firebase.database.ktx

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase

val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.instance
