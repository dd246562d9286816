// Stand-in for Firebase Crashlytics, whose service can't be had here (no Firebase project, no
// network): it keeps what the app records in memory so a run can read it back.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    val logs = mutableListOf<String>()
    val keys = mutableMapOf<String, String>()
    val exceptions = mutableListOf<Throwable>()
    var user: String? = null
        private set

    fun log(message: String) {
        logs += message
    }

    fun setCustomKey(key: String, value: String) {
        keys[key] = value
    }

    fun setUserId(identifier: String) {
        user = identifier
    }

    fun recordException(throwable: Throwable) {
        exceptions += throwable
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
