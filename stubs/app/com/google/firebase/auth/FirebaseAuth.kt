// Stand-in for Firebase Authentication, which the registry doesn't serve and whose sign-in service
// can't be had here: anonymous sign-in succeeds at once, as the app's config reads need nothing more.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {

    fun signInAnonymously(): Task<AuthResult> = Tasks.forResult(object : AuthResult {})

    companion object {
        private val instance = FirebaseAuth()

        // The library's getInstance throws until the default FirebaseApp is started; this one
        // never needs it.
        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
