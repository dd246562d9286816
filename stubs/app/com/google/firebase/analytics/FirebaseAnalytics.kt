// Stand-in for Firebase Analytics, which the registry doesn't serve (it needs an unserved ads-adservices
// version): it sends nowhere, and keeps nothing.
package com.google.firebase.analytics

import com.google.firebase.Firebase

class FirebaseAnalytics internal constructor() {

    fun setUserId(id: String?) {
        // Sends nowhere
    }

    fun setUserProperty(name: String, value: String?) {
        // Sends nowhere
    }
}

private val instance = FirebaseAnalytics()

/**
 * The library's extension needs the default FirebaseApp to be started first; this one works
 * without it.
 */
val Firebase.analytics: FirebaseAnalytics
    get() = instance
