// Stand-in for the Firebase Realtime Database Kotlin extension: `Firebase.database` is the process's
// in-memory FirebaseDatabase.
package com.google.firebase.database.ktx

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase

val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.getInstance()
