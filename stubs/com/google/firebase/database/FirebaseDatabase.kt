/*
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which no
 * registry here serves and whose server can't be reached here: the members the app calls. Every
 * node is empty, so a listener hears one empty snapshot.
 */
package com.google.firebase.database

class FirebaseDatabase private constructor() {
    val reference = DatabaseReference()

    companion object {
        internal val instance = FirebaseDatabase()
    }
}

class DatabaseReference internal constructor() {
    /**
     * pathString is ignored.
     */
    fun child(pathString: String) = DatabaseReference()

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        // The listener runs at once with an empty snapshot, before this returns; the SDK delivers
        // data later, on the main thread.
        listener.onDataChange(DataSnapshot())
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) {
    }
}

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)

    fun onCancelled(error: DatabaseError)
}

class DataSnapshot internal constructor() {
    val children: Iterable<DataSnapshot> = emptyList()

    fun <T> getValue(valueType: Class<T>): T? = null
}

class DatabaseError
